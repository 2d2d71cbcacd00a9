/*
 * Hosts a WebFragment that loads a URL taken from the launching intent, optionally adds a native
 * navigation bar configured by that URL's query parameters, and serves the page contract's queries
 * for status and navigation bar heights. In onCreate, getJumpUrl stores the URL in httpUrl before
 * setConfigHeader parses it, so that order must hold. The window-insets listener keeps
 * mStatusHeight and mNavigationBarHeight current and pads the navigation view below the status
 * bar. Several contract callbacks have empty bodies, and goBack finishes the activity whatever the
 * direction.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.bean.NavigationItemBean
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.webview.DWebView
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessWebActivityBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import org.json.JSONException

open class NioPowerWebViewV2Activity : TransBaseActivity(), IBaseActivityPage, IPageContract {
    private lateinit var webFragment: WebFragment
    private var isJackUp: String? = null
    private var mNavigationView: View? = null

    var mStatusHeight = 0
    var mNavigationBarHeight = 0
    var httpUrl: String? = ""
    private var mNavigationBar: DefaultNavigationBar? = null
    var isShow = true

    lateinit var binding: CommonbusinessWebActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonbusinessWebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getJumpUrl also assigns httpUrl here, which setConfigHeader reads a few lines below.
        webFragment = WebFragment.createFragment(getJumpUrl())
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, webFragment).commit()
        checkIsJackUp()
        setConfigHeader()
        // Both heights stay 0 until the first insets dispatch, so getStatusBarHeight and
        // getNaviBarHeight return 0 before then.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v: View?, insets: WindowInsetsCompat ->
            mStatusHeight =
                insets.systemWindowInsetTop
            mNavigationBarHeight = insets.systemWindowInsetBottom
            mNavigationView?.setPadding(0, mStatusHeight, 0, 0)
            // 返回 WindowInsets 对象以确保这些嵌入项也被应用到子视图层次结构中
            insets
        }
    }

    /**
     * isJackUp ends up null when the URL has no such parameter or cannot be parsed.
     */
    private fun checkIsJackUp() {
        isJackUp = getUri(getJumpUrl())?.getQueryParameter(URLParamConstants.IS_KEYBOARD_JACKUP)
        if (!TextUtils.isEmpty(isJackUp)) {
            URLParamConstants.IS_KEYBOARD_JACKUP_DEFAULT.equals(isJackUp, ignoreCase = true)
        }
    }

    /**
     * Removes any earlier bar's view first so repeated calls leave only one navigation view, then
     * places the fragment container below the new one.
     */
    private fun initNavigationBar() {
        val resId = R.drawable.lg_widget_core_icon_back_28
        if (mNavigationBar != null) {
            binding.rootLayout.removeView(mNavigationBar!!.navigationView)
        }
        mNavigationBar = DefaultNavigationBar.Builder(this, binding.rootLayout)
            .setBackIcon(resId)
            .setBackClickListener { view: View? -> onBackPressed() }
            .builder()
        mNavigationView = mNavigationBar?.navigationView
        setNavigationViewLayout()
    }

    /**
     * A missing nav-show parameter means the bar is shown; any value other than IS_NAV_SHOW_TRUE
     * returns early, so no bar is built and the insets listener has no view to pad.
     */
    private fun setConfigHeader() {
        val uri = Uri.parse(httpUrl.orEmpty())
        MpWebLog.d("url : >>>  $httpUrl")
        try {
            val isNavShow = uri.getQueryParameter(URLParamConstants.IS_NAV_SHOW)
            val title = uri.getQueryParameter(URLParamConstants.TITLE)
            isShow = if (TextUtils.isEmpty(isNavShow)) {
                true
            } else {
                URLParamConstants.IS_NAV_SHOW_TRUE == isNavShow
            }
            if (!isShow) {
                return
            }
            val headerBean = HeaderBean()
            val titleBean = NavigationItemBean()
            headerBean.title = titleBean
            headerBean.title?.text = title
            headerBean.isShow = isShow
            // The bar must exist before setHeaderBean, because the header colour is applied to
            // mNavigationView.
            initNavigationBar()
            setHeaderBean(headerBean, null)
        } catch (e: JSONException) {
            e.printStackTrace()
            initNavigationBar()
        } catch (e: UnsupportedOperationException) {
            MpWebLog.e(e.toString())
        } catch (e: NullPointerException) {
            MpWebLog.e(e.toString())
        }
    }


    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColor(color: String) {
        // An unparseable colour string is logged and the current background is kept.
        try {
            val intColor = Color.parseColor(color)
            mNavigationView?.setBackgroundColor(intColor)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            MpWebLog.e("Unknown color")
        }
    }


    /**
     * 根据URI_KEY获取url
     */
    fun getJumpUrl(): String {
        // The "url" extra takes precedence over a "url" query parameter on the intent's data URI;
        // with neither present an empty string is returned.
        if (intent.hasExtra(URI_KEY)) {
            httpUrl = intent.getStringExtra(URI_KEY)
        } else {
            httpUrl = intent.data?.getQueryParameter(URI_KEY)
        }
        return httpUrl ?: ""
    }

    override fun showError(error: Boolean) {

    }

    override fun getNaviBarHeight(): Int = mNavigationBarHeight

    override fun getStatusBarHeight(): Int = mStatusHeight

    override fun setIdentifier(identifier: String) {

    }

    override fun replaceTargetUrl(targetUrl: String) {
        super.replaceTargetUrl(targetUrl)
    }

    override fun setFullScreen(fullScreen: Boolean) {

    }


    override fun goBack(direction: Int) {
        finish()
    }

    /**
     * Every result is forwarded to the web fragment after the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun goBackIdentifier(identifier: String, url: String?) {

    }


    /**
     * 根据HeaderBean设置状态栏颜色和导航栏视图
     */
    override fun setHeaderBean(headerBean: HeaderBean, dWebView: DWebView?) {
        MpWebLog.d("headerSetOption setHeaderBean ")
        // The colour is stored without a leading '#': "ff0000" becomes "#ff0000". Without a colour
        // the bar turns opaque white.
        if (headerBean.color != null) {
            setStatusBarColor("#" + headerBean.color)
        } else {
            setStatusBarColor("#ffffffff")
        }
        // Dynamic header views are added only when a web view is passed; setConfigHeader passes
        // null, so that path applies only the colour.
        dWebView?.let {
            mNavigationBar?.dynamicsAddView(headerBean, it)
        }
    }


    /**
     * 将内容布局置于导航栏下方
     */
    fun setNavigationViewLayout() {
        if (mNavigationView != null
        ) {
            val layoutParams =
                binding.fragmentContainer.layoutParams
            val params =
                if (layoutParams is RelativeLayout.LayoutParams) layoutParams else null
            // The BELOW rule is added only when the container uses RelativeLayout parameters.
            params?.addRule(RelativeLayout.BELOW, mNavigationView!!.id)
            binding.fragmentContainer.layoutParams = params
        }
    }

    companion object {
        val TAG = NioPowerWebViewV2Activity::class.java.simpleName
        val URI_KEY = "url"
        /**
         * A null url, or any exception from parsing, yields null instead of throwing.
         */
        fun getUri(url: String?): Uri? {
            var uri: Uri? = null
            try {
                uri = Uri.parse(url)
            } catch (e: Exception) {
            }
            return uri
        }

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, NioPowerWebViewV2Activity::class.java)
            intent.putExtra(URI_KEY, url)
            context.startActivity(intent)
        }

    }
}
