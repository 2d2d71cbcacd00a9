/*
 * Reads a page URL and a title from the launching intent, loads that URL into a JavaScript-enabled
 * web view and shows the title in a text view. onCreate calls initView before loadWebView, and
 * that order matters: loadWebView reads mUrl, mTitle and the binding, which initView sets. The web
 * view client moves a loading view through numbered statuses as the page starts, finishes or
 * fails. Going back closes the screen with a popup exit animation.
 */
package com.nio.pe.niopower.myinfo.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.ActivityAgreementInfoBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerBaseWebView
import com.nio.pe.niopower.utils.WebViewUtil

@Route(path = "/myinfo/agreement_info")
class AgreementInfoActivity : TransBaseActivity() {

    /**
     * Assigned in initView; loadWebView and the web client callbacks use it, so they must not run
     * before initView.
     */
    private lateinit var binding: ActivityAgreementInfoBinding

    /**
     * The value injected under "title" does not last, because initView overwrites it with the
     * intent's "title" extra, or with "" when that extra is missing.
     */
    @JvmField
    @Autowired(name = "title")
    var mTitle: String = ""

    var mUrl: String = ""

    lateinit var webView: NioPowerBaseWebView

    fun initView() {
        val dataBinding: ActivityAgreementInfoBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_agreement_info)
        binding = dataBinding
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.navigationBar.setBackIcon(R.drawable.niopower_close)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        // A missing or empty extra becomes "", so loadUrl receives an empty string rather than
        // null.
        var url = intent.getStringExtra("url")
        var title = intent.getStringExtra("title")
        if (TextUtils.isEmpty(url)) {
            url = ""
        }
        // With no title, the title view is hidden and given empty text.
        if (TextUtils.isEmpty(title)) {
            binding.contentText.visibility = View.GONE
            title = ""
        }
        mUrl = url ?: ""
        mTitle = title ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebView() {
        // The view is looked up by id rather than through the binding; the lateinit field can only
        // be read after this line.
        webView = findViewById(R.id.webview_content)
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        WebViewUtil.disableFileAccess(webView.settings)
        // Each page event sets the loading view to a status: 0 when a page starts, 2 when it
        // finishes and 1 on an error.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, s: String?) {
                super.onPageFinished(view, s)
                binding.loadingView.setStatus(2)
            }

            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
                binding.loadingView.setStatus(0)
            }

            // This overload is called for failed subresources as well as the main page, so one
            // failed image also sets status 1.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                binding.loadingView.setStatus(1)
            }
        }
        webView.loadUrl(mUrl)
        binding.contentText.text = mTitle
        // Zoom is turned off on the same settings object after loadUrl has been issued.
        val settings = webView.settings
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called right after the back handling finishes the activity, so the close uses these
        // animations.
        overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadWebView()
    }

}
