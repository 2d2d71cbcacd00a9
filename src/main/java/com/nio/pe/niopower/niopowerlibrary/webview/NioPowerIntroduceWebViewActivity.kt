/*
 * Shows a web page under a navigation bar, with the screen set up entirely from intent extras.
 * onCreate calls initView, which sets the content view, reads the isPopup, showCallNioPower, url,
 * title and subTitle extras, and sets up the back icon, the optional customer-service icon, the
 * title and the subtitle strip. loadWebView runs after that: it turns on JavaScript, applies
 * WebViewUtil.disableFileAccess, loads the url if there is one and turns off zoom. When isPopup is
 * set, leaving the screen plays a popup exit animation. contactHelpdesk opens the dialer for the
 * customer-service number if CALL_PHONE is granted; otherwise it shows a rationale before
 * requesting the permission.
 */
package com.nio.pe.niopower.niopowerlibrary.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.graphics.Bitmap
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerBaseWebView
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityNiopowerWebViewBinding
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.utils.WebViewUtil
import pub.devrel.easypermissions.EasyPermissions

/**
 * Registered with ARouter under this path, so callers can open the screen by path string instead
 * of by class.
 */
@Route(path = "/niopowerlibrary/niopower_introduce_webview")
class NioPowerIntroduceWebViewActivity : TransBaseActivity() {
    private lateinit var binding : NiopowerActivityNiopowerWebViewBinding
    private lateinit var webView : NioPowerBaseWebView
    var mTitle : String? = ""
    var mSubTitle : String? = ""
    var mUrl : String? = ""
    /**
     * Read from the "isPopup" extra. It swaps the back icon for a close icon and selects the exit
     * animation in onBackPressed.
     */
    private var isPopup = false
    private var showCallNioPower = false


    fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.niopower_activity_niopower_web_view)
        isPopup = intent.getBooleanExtra("isPopup", false)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        if (isPopup) {
            binding.navigationBar.setBackIcon(R.drawable.niopower_close)
        }
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        // 呼叫电源
        showCallNioPower = intent.getBooleanExtra("showCallNioPower", false)
        // The option icon stays hidden unless the "showCallNioPower" extra is true.
        if (showCallNioPower) {
            binding.navigationBar.setOptIcon(R.drawable.niopower_call_customer_service)
            binding.navigationBar.setOptIconVisibility(true)
            binding.navigationBar.setOptIconListener {
                CustomerServiceUtil.callCustomerService(this)
            }
        }
        mUrl = intent.getStringExtra("url")
        mTitle = intent.getStringExtra("title")
        mSubTitle = intent.getStringExtra("subTitle")
        // If the title is missing or empty, the bar's title is left unchanged.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.navigationBar.setTitle(mTitle)
        }
        // If subTitle is missing or empty, the whole subtitle strip is hidden.
        if (TextUtils.isEmpty(mSubTitle)) {
            binding.titleLayout.visibility = View.GONE
        } else {
            binding.titleLayout.visibility = View.VISIBLE
            binding.titleView.text = mSubTitle
        }
    }
    fun loadWebView() {
        // Must run after initView, because findViewById depends on the content view that initView
        // sets.
        webView = findViewById(R.id.webview_content)
        webView.settings.javaScriptEnabled = true
        WebViewUtil.disableFileAccess(webView.settings)
        // Setting any WebViewClient makes link navigation stay inside this WebView instead of
        // opening an external browser. The overrides only forward to the base class.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        // Without a "url" extra, nothing is loaded and the page stays blank.
        mUrl?.let {
            webView.loadUrl(it)
        }
        val setting = webView.settings
        setting.setSupportZoom(false)
        setting.builtInZoomControls = false
    }

    override fun onBackPressed() {
        // overridePendingTransition has to come right after the finish triggered by
        // super.onBackPressed, so that it replaces the default exit animation for popup screens.
        super.onBackPressed()
        if (isPopup) {
            overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
        }
    }

    /**
     * The order matters: initView creates the content view that loadWebView then looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadWebView()
    }

    fun contactHelpdesk() {
        // When CALL_PHONE is granted, ACTION_DIAL opens the dialer with the number from the string
        // resource filled in as a tel: URI.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            val phoneNumber = ResUtils.getString(R.string.commonbusiness_niopower_customer_service_phone_number)
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            startActivity(callIntent)
        } else {
            // Otherwise a rationale dialog is shown first, and only its callback asks the system
            // for CALL_PHONE, with request code 911.
            PermissionUtil.showRational(
                this,
                "需要先允许加电拨打电话权限",
                callback = object : PermissionUtil.IRationalCallback{
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@NioPowerIntroduceWebViewActivity,
                            "您将收到电话权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                            911,
                            Manifest.permission.CALL_PHONE
                        )
                    }
                }
            )
        }
    }
}
