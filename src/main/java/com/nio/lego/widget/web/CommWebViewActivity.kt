/*
 * Hosts a WebFragment for one URL and draws a native navigation bar above it, configured by the
 * URL's query parameters. onCreate reads the URL from the intent, reuses or adds the fragment,
 * then applies keyboard handling and header settings. replaceTargetUrl repeats those steps for a
 * new URL and loads it into the same fragment. The bar's status-bar view is padded by the window's
 * top inset, and the fragment container is laid out below it. Back requests arrive both as
 * activity results and through ActivityBackManager in onResume.
 */
package com.nio.lego.widget.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.android.lego.gray.annotation.LgGray
import com.nio.android.lego.gray.enums.GrayType
import com.nio.lego.widget.core.utils.back.ActivityBackManager
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.bean.NavigationItemBean
import com.nio.lego.widget.web.contract.IBaseActivityPage
import com.nio.lego.widget.web.databinding.LgWidgetWebActivityBinding
import com.nio.lego.widget.web.ui.DefaultNavigationBar
import com.nio.lego.widget.web.ui.IScreenshot
import com.nio.lego.widget.web.utils.URLParamConstants
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.utils.checkIsOpaque
import org.json.JSONException

@LgGray(type = GrayType.WEB)
open class CommWebViewActivity : BaseWebActivity(), IBaseActivityPage, IScreenshot {
    /**
     * Current page URL, set by the jumpUrl getter and by replaceTargetUrl and read by
     * setConfigHeader.
     */
    var httpUrl: String? = ""

    var mStatusHeight: Int = 0 // 状态栏高度
    var mNavigationBarHeight: Int = 0 // 底部虚拟键高度

    private lateinit var webFragment: WebFragment
    /**
     * Raw keyboard jack-up query value of the last checked URL, reused later by getImmersionBar.
     */
    private var isJackUp: String? = null
    private var mNavigationView: View? = null

    override fun getWebContainer(): Int {
        return R.id.web_container
    }

    lateinit var binding: LgWidgetWebActivityBinding

    private var mNavigationBar: DefaultNavigationBar? = null
    /**
     * Whether the URL asked for the header; setFullScreen and showError bring the bar back only
     * when this is true.
     */
    var isShow = true // 是否展示头部

    private fun checkIsJackUp(url: String?) {
        isJackUp = parseUri(url)?.checkIsOpaque()?.getQueryParameter(URLParamConstants.keyboardJackupParam)
        // A URL that fails to parse, or a missing or empty parameter, counts the same as the
        // jack-up value (compared ignoring case), and all of these enable ImmersionBar keyboard
        // handling. Any other value leaves it off.
        if (isJackUp.isNullOrEmpty() || URLParamConstants.keyboardJackupValue.equals(isJackUp, true)) {
            immersionBar()?.keyboardEnable(true)?.init()
        } else {
            immersionBar()?.init()
        }
    }

    private fun initNavigationBar(text: String? = null) {
        val leadingIcon = R.drawable.lg_widget_core_icon_nav_top_leading
        // The previous bar's view is removed first, so rebuilding the bar for each new URL leaves
        // only one bar in the root layout.
        mNavigationBar?.let { binding.rootLayout.removeView(it.getStatusBarView()) }
        mNavigationBar = DefaultNavigationBar.Builder(this, binding.rootLayout)
            .setBackIconRes(leadingIcon)
            .setBackClickListener {
                onBackPressed()
            }.setTitle(text).build()
        mNavigationView = mNavigationBar?.getStatusBarView()
        // Places the fragment container below the new bar's view.
        setNavigationViewLayout()
    }

    private fun setConfigHeader() {
        val uri = Uri.parse(httpUrl.orEmpty())
        MpWebLog.d("url : >>>  $httpUrl")
        try {
            val titleStr = uri.getQueryParameter(URLParamConstants.navShowParam)
            val title = uri.getQueryParameter(URLParamConstants.titleParam)
            // An absent parameter shows the header; otherwise the header shows only when the value
            // equals navShowValue exactly.
            isShow = if (TextUtils.isEmpty(titleStr)) {
                true
            } else {
                URLParamConstants.navShowValue == titleStr
            }
            // Hiding returns before any bar is built, so on first load there is no bar to hide and
            // the page simply has none.
            if (!isShow) {
                mNavigationBar?.setBarVisible(false)
                return
            }
            val headerBean = HeaderBean()
            headerBean.title = NavigationItemBean()
            headerBean.title?.text = title
            headerBean.isShow = isShow
            initNavigationBar(title)
            // No web view is passed, so this only colors the status-bar view; the bean has no
            // color set, which gives white.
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

    private fun setStatusBarColor(color: String) {
        try {
            // parseColor throws on formats it doesn't know; the background is then left unchanged
            // and the error is only logged.
            val colorInt = Color.parseColor(color)
            mNavigationView?.setBackgroundColor(colorInt)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            MpWebLog.e("Unknown color")
        }
    }

    companion object {
        const val FRAGMENT_TAG = "com.nio.lego.web.fragment"

        private val URI_KEY: String = "url"

        private val TAG = CommWebViewActivity::class.java.simpleName

        val tag: String
            get() = TAG

        val uriKey: String
            get() = URI_KEY

        /**
         * Any parse failure returns null instead of throwing, and callers' safe calls then treat
         * the parameter as missing.
         */
        fun parseUri(url: String?): Uri? {
            return try {
                Uri.parse(url)
            } catch (e: java.lang.Exception) {
                null
            }
        }

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, CommWebViewActivity::class.java)
            intent.putExtra(uriKey, url)
            context.startActivity(intent)
        }
    }

    override fun getNaviBarHeight(): Int {
        return mNavigationBarHeight
    }

    override fun getStatusBarHeight(): Int {
        return mStatusHeight
    }

    val jumpUrl: String
        get() {
            if (intent.hasExtra(URI_KEY)) {
                httpUrl = intent.getStringExtra(URI_KEY)
            } else {
                httpUrl = intent.data?.checkIsOpaque()?.getQueryParameter(URI_KEY)
            }
            return httpUrl ?: ""
        }

    fun getImmersionBar(): ImmersionBar? {
        // Applies the same rule as checkIsJackUp but returns the builder without init, so callers
        // can add settings before applying it.
        if (isJackUp.isNullOrEmpty() || URLParamConstants.keyboardJackupValue.equals(isJackUp, true)) {
            return immersionBar()?.keyboardEnable(true)
        }
        return immersionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LgWidgetWebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager may already hold the fragment under FRAGMENT_TAG;
        // reusing it keeps the page instead of adding a second one.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        webFragment = (fragment as? WebFragment) ?: WebFragment.newInstance(jumpUrl)
        val transaction = supportFragmentManager.beginTransaction()
        val fragmentContainer: Int = R.id.fragment_container
        if (webFragment.isAdded) {
            transaction.show(webFragment)
        } else {
            transaction.add(
                fragmentContainer,
                webFragment,
                FRAGMENT_TAG
            )
        }
        // commit runs asynchronously, so the fragment may not be attached yet when the header
        // steps below run.
        transaction.commit()
        checkIsJackUp(jumpUrl)
        // Must come after jumpUrl has been read, because it parses httpUrl, which that getter
        // sets.
        setConfigHeader()
        //监听root view的insets变化
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            mStatusHeight = insets.systemWindowInsetTop
            // The top and bottom insets are stored for getStatusBarHeight and getNaviBarHeight.
            // The top inset also pads the bar's view so it covers the status-bar area, and the
            // insets are returned unconsumed.
            mNavigationBarHeight = insets.systemWindowInsetBottom

            // 设置状态栏的height
            mNavigationView?.setPadding(0, mStatusHeight, 0, 0)
            insets
        }
    }

    override fun replaceTargetUrl(targetUrl: String) {
        // Runs the same URL-driven setup as onCreate, then loads the new URL into the existing
        // fragment instead of starting a new page.
        httpUrl = targetUrl
        checkIsJackUp(targetUrl)
        setConfigHeader()
        webFragment.loadUrl(targetUrl)
    }

    override fun setFullScreen(fullscreen: Boolean) {
        // Header visibility is toggled only when the URL enabled the header, so a hidden header
        // stays hidden after leaving full screen.
        getImmersionBar()?.fullScreen(fullscreen)?.init()
        if (isShow) {
            mNavigationBar?.setBarVisible(!fullscreen)
        }
    }

    override fun setHeaderBean(headerBean: HeaderBean, webView: DWebView?) {
        MpWebLog.d("headerSetOption setHeaderBean ")
        // 设置导航栏颜色
        val color = headerBean.color
        // The header color is given without a hash; for example, FF0000 becomes #FF0000, and no
        // color means opaque white.
        if (color != null) {
            setStatusBarColor("#$color")
        } else {
            setStatusBarColor("#FFFFFFFF")
        }
        // Without a web view the bar is only recolored and is not bound to the header.
        if (webView != null) {
            mNavigationBar?.bindHeader(headerBean, webView)
        }
    }

    fun setNavigationViewLayout() {
        mNavigationView?.run {
            val fragmentContainer =
                binding.fragmentContainer.layoutParams as? RelativeLayout.LayoutParams
            // Anchors the fragment container below the bar's view through that view's id.
            fragmentContainer?.addRule(RelativeLayout.BELOW, id)
            binding.fragmentContainer.layoutParams = fragmentContainer
        }
    }

    override fun setStatusBarStyle(isDarkFont: Boolean, hide: Boolean) {
        //设置状态栏深色字体显示
        getImmersionBar()?.apply {
            statusBarDarkFont(isDarkFont) // 深色字体显示
            if (hide) {
                hideBar(BarHide.FLAG_HIDE_BAR) // 隐藏状态栏
            } else {
                hideBar(BarHide.FLAG_SHOW_BAR) // 显示状态栏
            }
        }?.init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles any back request first; the fragment still receives every result.
        webFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Fetches the pending back result stored under this page's identifier. It is applied only
        // when its map names this same identifier, and then its target_url is loaded.
        val result = ActivityBackManager.removeResult(webpageIdentifier)
        val content = result?.getOrNull() as? HashMap<*, *>
        if (content != null &&
            content["webpage_identifier"] == webpageIdentifier
        ) {
            content["target_url"]?.let {
                replaceTargetUrl(it.toString())
            }
        }
    }

    override fun showError(isError: Boolean) {
        // An error hides the bar; on recovery the bar shows again only if the URL enabled the
        // header.
        if (isError) {
            mNavigationBar?.setBarVisible(false)
        } else {
            mNavigationBar?.setBarVisible(isShow)
        }
    }
}
