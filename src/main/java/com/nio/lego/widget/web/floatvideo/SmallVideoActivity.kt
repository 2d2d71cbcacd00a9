/*
 * Hosts a web page that plays video in a DWebView. The view is either a fresh one loaded with the
 * launch URL or one reused from PreWebCacheManager when the activity is opened from the floating
 * window. onCreate reads the URL from an intent extra or from the data URI's query. It then wires
 * security checks, JS injection, a loading indicator and a fullscreen callback that flips
 * orientation, and sets keyboard mode and the navigation header from URL query parameters. The
 * activity is also an EventBus subscriber, so the WebVideoEvent posted in onStart reaches
 * onFloatWindowEvent, which re-attaches a cached web view if the container is empty. onResume
 * schedules a one-time overlay permission prompt, and onDestroy releases the cache unless the
 * floating window is still showing.
 */
package com.nio.lego.widget.web.floatvideo

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.android.lego.gray.annotation.LgGray
import com.nio.android.lego.gray.enums.GrayType
import com.nio.lego.lib.core.utils.SpUtils
import com.nio.lego.widget.core.loading.LgPageLoading
import com.nio.lego.widget.web.BaseWebActivity
import com.nio.lego.widget.web.R
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.bean.NavigationItemBean
import com.nio.lego.widget.web.client.VideoEnabledWebChromeClient
import com.nio.lego.widget.web.contract.IBaseActivityPage
import com.nio.lego.widget.web.contract.IBaseBridgePage
import com.nio.lego.widget.web.databinding.LgWidgetWebSmallVideoActivityBinding
import com.nio.lego.widget.web.register.OnPressBackRegister
import com.nio.lego.widget.web.security.SecurityCheckManager
import com.nio.lego.widget.web.ui.DefaultNavigationBar
import com.nio.lego.widget.web.utils.URLParamConstants
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.utils.checkIsOpaque

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

@LgGray(type = GrayType.WEB)
class SmallVideoActivity : BaseWebActivity(), IBaseActivityPage, IBaseBridgePage {

    companion object {
        val tag: String = SmallVideoActivity::class.java.simpleName

        /**
         * Used both as the intent extra key written by start and as the query parameter name read
         * from a deep-link URI in getJumpUrl.
         */
        val urlKey: String = "url"

        /**
         * Any exception thrown while parsing is turned into null, so callers can chain with ?.
         * instead of handling failures.
         */
        fun parseUri(url: String?): Uri? {
            return try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, SmallVideoActivity::class.java).apply {
                putExtra(urlKey, url)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before any method that reads it runs.
     */
    lateinit var binding: LgWidgetWebSmallVideoActivityBinding

    private var pageLoading: LgPageLoading? = null
    private var pageParam: String? = null

    private var navigationView: View? = null
    private var navigationBar: DefaultNavigationBar? = null

    /**
     * Filled from window insets in onApplyWindowInsets and reported through getStatusBarHeight and
     * getNaviBarHeight; both stay 0 until the first insets dispatch.
     */
    var mStatusHeight = 0
    var mNavigationBarHeight = 0
    /**
     * Whether the header is shown, decided by setConfigHeader; setFullScreen and showError also
     * consult it when toggling the bar.
     */
    var isShow = true

    var webHandler: Handler? = null
    private var jumpUrl: String? = null
    /**
     * True when the intent carries "from_window"; the web view is then taken from the cache as
     * already loaded, and loadUrl is skipped.
     */
    private var fromWindow: Boolean = false
    private var webView: DWebView? = null
    private var jsInject: WebviewJSInject? = null
    /**
     * Set from the back_action query parameter; when true, back presses walk the page history
     * before leaving.
     */
    var isAutoBack = false
    var isPageError: Boolean = false
    private var fragmentContainer: FrameLayout? = null
    private var holderFragment: HolderFragment? = null
    /**
     * Uses the inverse of checkIsJackUp's test: a non-empty pageParam that differs, ignoring case,
     * from keyboardJackupValue gives the plain bar. An empty or matching value gives a bar with
     * keyboard handling enabled.
     */
    val immersionBar: ImmersionBar?
        get() {
            return if (!TextUtils.isEmpty(pageParam) && !URLParamConstants.keyboardJackupValue.equals(
                    pageParam,
                    true
                )
            ) {
                immersionBar()
            } else {
                immersionBar()?.keyboardEnable(true)
            }
        }
    override fun getNaviBarHeight(): Int = mNavigationBarHeight

    override fun getStatusBarHeight(): Int = mStatusHeight

    /**
     * Web view size captured on entering fullscreen, so it can be restored when fullscreen ends.
     */
    private var savedWebViewHeight = 0
    private var savedWebViewWidth = 0

    /**
     * One instance is shared by the web view's permission checker and the JS injector; onCreate
     * gives it the context and the current URL.
     */
    private var securityCheckManager: ISecurityCheckManager = SecurityCheckManager()
    private val searchBoxBridgeName: String = "searchBoxJavaBridge_"
    private val accessibilityTraversalBridgeName: String = "accessibilityTraversal"
    private val accessibilityBridgeName: String = "accessibility"
    /**
     * Current page URL: set by getJumpUrl, replaced by replaceTargetUrl, and parsed by
     * setConfigHeader.
     */
    var httpUrl: String? = ""

    /**
     * Stores the keyboard jackup query value in pageParam, which the immersionBar getter reads
     * later. An absent value or one equal to keyboardJackupValue (case-insensitive) enables
     * keyboard handling; any other value initialises the bar plainly.
     */
    private fun checkIsJackUp(url: String?) {
        pageParam = parseUri(url)
            ?.checkIsOpaque()
            ?.getQueryParameter(URLParamConstants.keyboardJackupParam)
        if (TextUtils.isEmpty(pageParam)
            || URLParamConstants.keyboardJackupValue.equals(pageParam, true)
        ) {
            immersionBar()?.keyboardEnable(true)?.init()
        } else {
            immersionBar()?.init()
        }
    }

    /**
     * The callback is enabled from the start. For a default back press it disables itself for the
     * call, so onBackPressed reaches the next handler instead of re-entering here, and then
     * re-enables itself.
     */
    private fun addBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isPageError) {
                    isEnabled = false
                    onBackPressed()
                    isEnabled = true
                }
                if (isAutoBack) {
                    // With back_action=1, earlier pages in the history are visited first, and the
                    // activity is only left once there is nothing to go back to.
                    if (webView!!.canGoBack()) {
                        webView!!.goBack()
                    } else {
                        isEnabled = false
                        onBackPressed()
                        isEnabled = true
                    }
                } else {
                    // Otherwise the page's registered press-back handler is consulted, and the
                    // default back runs only if that handler did not prevent it.
                    OnPressBackRegister.registerPressBack(webView!!, this@SmallVideoActivity)
                    if (!OnPressBackRegister.isPreventDefault(this@SmallVideoActivity)) {
                        isEnabled = false
                        onBackPressed()
                        isEnabled = true
                    }
                }
            }
        }
        // Tied to this activity's lifecycle; it is added from onAttachedToWindow rather than
        // onCreate.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun onNavigationBackClick(activity: SmallVideoActivity, v: View) {
        activity.onBackPressed()
    }

    /**
     * Records the top and bottom system insets and pads the header down by the status bar height,
     * for example a top inset of 72 px becomes a top padding of 72. The insets are returned
     * unconsumed.
     */
    private fun onApplyWindowInsets(
        activity: SmallVideoActivity,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        activity.run {
            mStatusHeight = insets.systemWindowInsetTop
            mNavigationBarHeight = insets.systemWindowInsetBottom
            navigationView?.setPadding(0, mStatusHeight, 0, 0)
        }
        return insets
    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    /**
     * Acts only on API levels 11 through 16, because the check is HONEYCOMB <= SDK_INT <
     * JELLY_BEAN_MR1; on other versions nothing is removed.
     */
    @TargetApi(11)
    private fun removeJavascriptBridges() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
        ) {
            webView?.removeJavascriptObject(searchBoxBridgeName)
            webView?.removeJavascriptObject(accessibilityTraversalBridgeName)
            webView?.removeJavascriptObject(accessibilityBridgeName)
        }
    }

    private fun showFloatWindowIfNeeded(activity: SmallVideoActivity) {
        if (!VideoWindowManager.canDrawOverlays(activity)) {
            VideoWindowManager.showPermissionDialog(activity)
            // Once this flag is stored, onResume stops scheduling further checks, so the dialog is
            // offered at most once per saved preference.
            SpUtils(activity).putBoolean("window_video_show", true)
        }
    }

    private fun scheduleWindowVideoCheck() {
        if (!VideoWindowManager.canDrawOverlays(this)) {
            // The prompt runs 3000 ms later; onDestroy clears pending posts through
            // removeCallbacksAndMessages(null).
            webHandler?.postDelayed({ showFloatWindowIfNeeded(this@SmallVideoActivity) }, 3000)
        }
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * A present extra wins even when its value is null. Otherwise the "url" query parameter of the
     * intent's data URI is used. The result is also stored in httpUrl, and null becomes an empty
     * string.
     */
    fun getJumpUrl(): String {
        val intent = intent
        if (intent.hasExtra(urlKey)) {
            httpUrl = intent.getStringExtra(urlKey)
        } else {
            val manyLink = intent.data?.checkIsOpaque()?.getQueryParameter(urlKey)
            httpUrl = manyLink
        }
        return httpUrl.orEmpty()
    }

    /**
     * An empty navShow means the header is shown; otherwise it is shown only when navShow equals
     * navShowValue exactly, which is case-sensitive, unlike the keyboard check. When shown, a
     * fresh bar is built with the title, and a header with a null view applies only the status
     * colour. When hidden, nothing here changes.
     */
    private fun setConfigHeader() {
        val uri = Uri.parse(httpUrl.orEmpty())
        MpWebLog.d("url : >>>  $httpUrl")
        try {
            val navShow = uri.getQueryParameter(URLParamConstants.navShowParam)
            val title = uri.getQueryParameter(URLParamConstants.titleParam)
            isShow = if (TextUtils.isEmpty(navShow)) {
                true
            } else {
                URLParamConstants.navShowValue == navShow
            }
            if (isShow) {
                val h5HeaderBean = HeaderBean()
                h5HeaderBean.title = NavigationItemBean()
                h5HeaderBean.title?.text = title
                h5HeaderBean.isShow = isShow
                initNavigationBar(title)
                setHeaderBean(h5HeaderBean, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // On a JSON failure the bar is rebuilt without a title.
            initNavigationBar()
        } catch (e: UnsupportedOperationException) {
            MpWebLog.e(e.toString())
        } catch (e: NullPointerException) {
            MpWebLog.e(e.toString())
        }
    }

    private fun setStatusBarColor(statusBarColor: String?) {
        try {
            // parseColor throws IllegalArgumentException for text it cannot read; that is logged,
            // and the header background is left as it was.
            val statusColor = Color.parseColor(statusBarColor)
            navigationView?.setBackgroundColor(statusColor)
        } catch (ignored: IllegalArgumentException) {
            ignored.printStackTrace()
            MpWebLog.e("Unknown color")
        }
    }

    /**
     * Removes the previous bar's status view from the root layout before building a new one, so
     * repeated calls such as those from replaceTargetUrl do not stack headers. The content
     * container is then laid out below the new header.
     */
    private fun initNavigationBar(title: String? = null) {
        @DrawableRes val backIconRes = R.drawable.lg_widget_core_icon_back_28
        navigationBar?.let {
            binding.rootLayout.removeView(it.getStatusBarView())
        }
        navigationBar = DefaultNavigationBar.Builder(this, binding.rootLayout)
            .setBackIconRes(backIconRes)
            .setBackClickListener { v: View -> onNavigationBackClick(this, v) }
            .setTitle(title)
            .build()
        navigationView = navigationBar?.getStatusBarView()
        setNavigationViewLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LgWidgetWebSmallVideoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The handler has to exist before onResume, which posts the delayed permission check
        // through it.
        webHandler = Handler()
        fromWindow = intent.getBooleanExtra("from_window", false)
        // The URL is resolved first, because the security manager, the JS injector and the
        // query-parameter checks below all read jumpUrl.
        jumpUrl = getJumpUrl()
        securityCheckManager.setContext(this)
        securityCheckManager.setCurrentUrl(jumpUrl)
        fragmentContainer = findViewById(R.id.fragment_container)
        // A view coming from the floating window is reused without a URL. Otherwise the window is
        // hidden and the cache released, and a new view is obtained for jumpUrl.
        if (fromWindow) {
            webView = PreWebCacheManager.obtainWebView(this, null)
        } else {
            VideoWindowManager.hideWindow()
            PreWebCacheManager.release()
            webView = PreWebCacheManager.obtainWebView(this, jumpUrl)
        }
        // onFloatWindowEvent uses the child count of this container to tell whether the web view
        // has been taken away.
        fragmentContainer?.addView(webView)
        holderFragment = HolderFragment()
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_fragment_placeholder,
            holderFragment!!
        ).commitAllowingStateLoss()
        // The injector is built with the fragment committed just above and the web view, and is
        // then given the same security manager and URL.
        jsInject = WebviewJSInject(holderFragment!!, webView!!)
        jsInject?.onCreate()
        jsInject?.securityCheckManager = securityCheckManager
        jsInject?.originUrl = jumpUrl
        jsInject?.jumpUrl = jumpUrl
        webView?.setWebviewJSInject(jsInject)
        webView?.setCacheMode()
        webView?.setPermissionChecker(securityCheckManager)
        webView?.webViewClient = object : WebViewClient() {
            // The loading indicator is shown only for the first page start seen by this client,
            // while every page finish hides it.
            private var pageStarted = false
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!pageStarted) {
                    showLoading()
                    pageStarted = true
                }
            }
        }
        webView?.let {
            val mWebChromeClient = VideoEnabledWebChromeClient(webView)
            mWebChromeClient.setFullscreenCallback(object :
                VideoEnabledWebChromeClient.ToggledFullscreenCallback {
                override fun toggledFullscreen(fullscreen: Boolean) {
                    try {
                        MpWebLog.d("toggledFullscreen fullscreen =$fullscreen")
                        if (fullscreen) {
                            // The size is captured before the orientation change, so leaving
                            // fullscreen can put the original dimensions back.
                            savedWebViewHeight = webView!!.height
                            savedWebViewWidth = webView!!.width
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            setFullScreen(fullscreen)
                        } else {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                            val layoutParams = webView!!.layoutParams
                            setFullScreen(fullscreen)
                            layoutParams.width = savedWebViewWidth
                            layoutParams.height = savedWebViewHeight
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            it.webChromeClient = mWebChromeClient
        }
        val s: WebSettings? = webView?.settings
        // Lets media start without a user gesture.
        s?.mediaPlaybackRequiresUserGesture = false
        s?.allowFileAccess = true
        val uri = Uri.parse(jumpUrl)
        val fontSizeStr = uri?.checkIsOpaque()?.getQueryParameter("fix_font")
        // fix_font=true pins text zoom at 100%, so the system font scale does not affect the page.
        if ("true" == fontSizeStr && s != null) {
            s.textZoom = 100
        }
        val autoBackStr = uri?.checkIsOpaque()?.getQueryParameter("back_action")
        isAutoBack = "1" == autoBackStr
        removeJavascriptBridges()
        checkIsJackUp(jumpUrl)
        setConfigHeader()
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            onApplyWindowInsets(this, v, insets)
        }
        // A view reused from the window already holds its page, so only fresh views are loaded
        // here.
        if (!fromWindow) {
            webView?.loadUrl(jumpUrl!!)
        }
        // Registered last, before onStart posts the WebVideoEvent that this activity receives
        // itself.
        registerEventBus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addBackPressedCallback()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFloatWindowEvent(event: WebVideoEvent) {
        if (fragmentContainer?.childCount == 0) {
            webView = PreWebCacheManager.obtainWebView(this, null)
            PreWebCacheManager.notifyPipStatus("21001")
            fragmentContainer?.addView(
                webView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Since this activity is a subscriber, the post also triggers its own onFloatWindowEvent.
        EventBus.getDefault().post(WebVideoEvent())
    }

    override fun onResume() {
        super.onResume()
        // After the permission dialog has been shown once, the preference stays true and no
        // further checks are scheduled.
        if (SpUtils(this).getBoolean("window_video_show", false)) {
            return
        }
        scheduleWindowVideoCheck()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed permission prompt. The cache is kept while the floating window
        // shows, so playback can continue there.
        webHandler?.removeCallbacksAndMessages(null)
        if (!VideoWindowManager.isWindowShowing()) {
            PreWebCacheManager.release()
        }
        unregisterEventBus()
    }

    /**
     * Creates a non-cancelable loader on first use and returns early if it is already showing. A
     * loader that exists but is hidden is dismissed and shown again.
     */
    override fun showLoading() {
        fragmentContainer?.let {
            if (pageLoading == null) {
                pageLoading = LgPageLoading(it)
                pageLoading?.isCancelable = false
            } else if (pageLoading!!.getIsShowing()) {
                return
            }
            pageLoading?.dismiss()
            pageLoading?.show()
        }
    }

    override fun hideLoading() {
        if (fragmentContainer != null) {
            // The instance is discarded, so the next showLoading builds a new loader.
            pageLoading?.dismiss()
            pageLoading = null
        }
    }

    /**
     * Reapplies keyboard mode and header settings for the new URL; this method does not load the
     * URL itself.
     */
    override fun replaceTargetUrl(targetUrl: String) {
        httpUrl = targetUrl
        checkIsJackUp(targetUrl)
        setConfigHeader()
    }

    override fun setFullScreen(fullScreen: Boolean) {
        // The header is hidden during fullscreen only when the page has the header enabled.
        immersionBar?.fullScreen(fullScreen)?.init()
        if (isShow) {
            navigationBar?.setBarVisible(!fullScreen)
        }
    }

    override fun setHeaderBean(headerBean: HeaderBean, view: DWebView?) {
        MpWebLog.d("headerSetOption setHeaderBean ")
        if (headerBean.color != null) {
            // The colour value is prefixed with "#", so "FF0000" becomes "#FF0000"; a null colour
            // falls back to opaque white.
            setStatusBarColor("#" + headerBean.color)
        } else {
            setStatusBarColor("#FFFFFFFF")
        }
        // Header contents are bound only when a web view is supplied, and setConfigHeader passes
        // null, so it sets only the colour.
        view?.let {
            navigationBar?.bindHeader(headerBean, it)
        }
    }

    fun setNavigationViewLayout() {
        navigationView?.let {
            // Adds a BELOW rule against the header view's id, so the small fragment container sits
            // under the header.
            binding.smallFragmentContainer.layoutParams =
                (binding.smallFragmentContainer.layoutParams as? RelativeLayout.LayoutParams)
                    ?.apply {
                        addRule(RelativeLayout.BELOW, it.id)
                    }
        }
    }

    override fun setStatusBarStyle(darkFont: Boolean, hideBar: Boolean) {
        // hideBar picks between FLAG_HIDE_BAR and FLAG_SHOW_BAR, and the builder is applied with
        // init.
        immersionBar?.statusBarDarkFont(darkFont)?.hideBar(if (hideBar) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)?.init()
    }

    override fun setPullRefresh(enabled: Boolean) {}

    /**
     * An error always hides the bar; clearing it restores the bar to the isShow setting.
     */
    override fun showError(error: Boolean) {
        if (error) {
            navigationBar?.setBarVisible(false)
        } else {
            navigationBar?.setBarVisible(isShow)
        }
    }
}
