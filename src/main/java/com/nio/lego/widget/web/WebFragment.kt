/*
 * Hosts a web page inside a fragment: it picks a WebView, wires clients, JS bridge support,
 * receivers and pull-to-refresh, loads the page with optional auth headers, then mirrors fragment
 * lifecycle and back presses into page events. Control enters through onViewCreated, which calls
 * loadUrl. loadUrl resolves the jump URL, obtains and attaches the WebView, builds the
 * WebviewJSInject, then runs initView and initWeb. initWeb configures the view, registers
 * receivers, loads the page and sends the first appear event. The shared securityCheckManager
 * decides per URL whether the bridge, offline transform and token header are used, and onDestroy
 * tears everything down in reverse.
 */
package com.nio.lego.widget.web

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.utils.SpUtils
import com.nio.lego.widget.core.loading.LgPageLoading
import com.nio.lego.widget.dialog.LgDesignInfoDetailDialog
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.cache.WebViewCacheHolder
import com.nio.lego.widget.web.client.PromotionWebViewClient
import com.nio.lego.widget.web.client.VideoEnabledWebChromeClient
import com.nio.lego.widget.web.client.WebDownloadImpl
import com.nio.lego.widget.web.contract.IBaseActivityPage
import com.nio.lego.widget.web.contract.IBaseBridgePage
import com.nio.lego.widget.web.databinding.LgWidgetWebFragmentCommWebviewBinding
import com.nio.lego.widget.web.inject.DWebViewCustomHolder
import com.nio.lego.widget.web.monitor.WebBaseReport
import com.nio.lego.widget.web.monitor.WebLoadReport
import com.nio.lego.widget.web.offline.Offline
import com.nio.lego.widget.web.register.AppearRegister
import com.nio.lego.widget.web.register.DisappearRegister
import com.nio.lego.widget.web.register.NotifyKeyboardStateChangeRegister
import com.nio.lego.widget.web.register.OnPressBackRegister
import com.nio.lego.widget.web.security.SecurityCheckManager
import com.nio.lego.widget.web.spi.AccessTokenWebApi
import com.nio.lego.widget.web.ui.EmptyLayout
import com.nio.lego.widget.web.utils.AppUtils
import com.nio.lego.widget.web.utils.KeyboardUtils
import com.nio.lego.widget.web.utils.SoftKeyBroadManager
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.utils.checkIsOpaque
import org.json.JSONArray
import java.util.LinkedHashMap
import java.util.ServiceLoader

/**
 * Every method that touches webView, webviewJSInject or webChromeClient assumes loadUrl has
 * already run, since those are lateinit and first assigned there.
 */
open class WebFragment : Fragment(), IBaseBridgePage {
    lateinit var binding: LgWidgetWebFragmentCommWebviewBinding
    private lateinit var webviewJSInject: WebviewJSInject
    private var webCallBackReceiver: WebCallBackReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var networkChangeReceiver: NetworkChangeReceiver? = null
    private var softKeyBroadManager: SoftKeyBroadManager? = null
    private lateinit var promotionWebViewClient: PromotionWebViewClient
    private lateinit var webChromeClient: VideoEnabledWebChromeClient
    private var pageLoading: LgPageLoading? = null
    /**
     * Set only from the URL query hiddenLoading=true in prepareUrl; it makes
     * hidePageLoading(false) keep the loading view on screen.
     */
    private var hiddenLoading = false
    private lateinit var webView: DWebView

    /**
     * Read by the back callback: when true, back skips all page handling and goes straight to the
     * activity.
     */
    var isPageError = false
    /**
     * Hold the WebView size captured on entering video fullscreen, so leaving fullscreen can put
     * the layout back to that size.
     */
    var mWebViewHeight = 0
    var mWebViewWidth = 0
    var startTime: Long = 0
    var initTime: Long = 0
    var endTime: Long = 0
    /**
     * Pull-to-refresh switch set from the page through setPullRefresh; onScrollChanged ORs it with
     * the URL or argument flag.
     */
    private var pullRefresh = false
    var lowMemory = false
    /**
     * True only when the URL carries back_action=1; then back walks WebView history instead of
     * asking the page.
     */
    var backActionEnabled = false

    /**
     * Called at the end of loadUrl with the fully configured WebView, so callers can adjust it
     * after setup but no earlier.
     */
    var webViewCallback: ((DWebView) -> Unit)? = null

    /**
     * One instance shared by the WebView client, the permission checker and the JS inject object,
     * so they all judge the same current URL.
     */
    private var securityCheckManager: ISecurityCheckManager = SecurityCheckManager()
    /**
     * The URL actually loaded: the offline-transformed form of url when the bridge is allowed,
     * otherwise url unchanged; set by checkURLData.
     */
    var mJumpUrl = ""
    @JvmField
    var url = ""
    /**
     * Forwards keyboard show and hide with height to the page; attached only by
     * setKeyboardStateListener and detached in onDestroy.
     */
    private val keyboardStateListener = object : SoftKeyBroadManager.SoftKeyboardStateListener {
        override fun onKeyboardStateChanged(isKeyboardShow: Boolean, keyboardHeight: Int) {
            NotifyKeyboardStateChangeRegister.notifyKeyboardState(webView, isKeyboardShow, keyboardHeight)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back callback is added here so it exists before any view or page is set up; it is
        // scoped to this fragment's lifecycle.
        injectBackKey()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MpWebLog.i("WEB INIT (Step 0) App Info >> ${WebBaseReport()}")
        MpWebLog.i("WEB INIT Network Status >> ${AppUtils.getNetworkSpeedInfo(requireContext())}")
        MpWebLog.i("WEB INIT Memory Status >> ${AppUtils.getMemoryUsage(requireContext())}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LgWidgetWebFragmentCommWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Compares the app version name with targetVersion part by part. Example: current 2.10.0 vs
     * target 2.9.5 gives 2 = 2, then 10 > 9, so true. Equal versions reach the final true. A part
     * that is not a plain integer makes toInt throw NumberFormatException.
     */
    private fun isVersionAtLeast(targetVersion: String): Boolean {
        val currentVersion = AppUtils.getVersionName(AppContext.getApp())
        val currentParts = currentVersion.split(".")
        val targetParts = targetVersion.split(".")

        // Versions with different part counts are never compared, so 2.10 vs 2.10.1 returns false.
        if (currentParts.size == targetParts.size) {
            for (i in currentParts.indices) {
                val currentPart = currentParts[i].toInt()
                val targetPart = targetParts[i].toInt()
                if (currentPart > targetPart) {
                    return true
                } else if (currentPart != targetPart) {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun reportWebViewVersion() {
        // WebView.getCurrentWebViewPackage exists only from API 26, so on older devices nothing is
        // reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val statMap = WebLoadReport(url, mJumpUrl, 0L, 0L).statMap
            val webViewPackage = WebView.getCurrentWebViewPackage()
            statMap["package_name"] = webViewPackage?.packageName ?: "null"
            statMap["version_code"] = webViewPackage?.versionCode ?: "null"
            statMap["version_name"] = webViewPackage?.versionName ?: "null"
            LgDevStat.trackEvent("web_create", statMap)
            MpWebLog.i("WEB INIT WebView Version (Step 1) >> packageName: ${webViewPackage?.packageName}; versionCode: ${webViewPackage?.versionCode}; versionName: ${webViewPackage?.versionName}; ${System.currentTimeMillis()}")
        }
    }

    /**
     * Takes the first AccessTokenWebApi found by ServiceLoader; with no provider on the classpath
     * it returns an empty string and no header is sent.
     */
    private fun fetchAccessToken(): String {
        val providers = ServiceLoader.load(AccessTokenWebApi::class.java).iterator()
        return if (providers.hasNext()) {
            providers.next().getAccessToken()
        } else ""
    }

    /**
     * Reads display flags from the query of url, not of mJumpUrl, then logs whether an offline
     * package is used and returns mJumpUrl. It is also reused on error refresh, so these flags are
     * re-applied on every reload.
     */
    private fun prepareUrl(): String {
        val uri = Uri.parse(url)
        val keyBottomPadding = "showBottomPadding"
        val showBottomPadding = uri.checkIsOpaque()?.getQueryParameter(keyBottomPadding)
        val keyHiddenLoading = "hiddenLoading"
        var hiddenLoadingValue = uri.checkIsOpaque()?.getQueryParameter(keyHiddenLoading)
        if ("true" == hiddenLoadingValue) {
            hiddenLoading = true
        }
        // Only the exact value 0 removes the container padding; any other value leaves the
        // layout's padding as it is.
        if (showBottomPadding != null) {
            if (showBottomPadding == "0") {
                binding.containerLayout.setPadding(0, 0, 0, 0)
            }
        }
        // A jump URL starting with file is treated as served from an offline package, and only
        // then is its module version looked up for the log.
        val useOffline = mJumpUrl.startsWith("file")

        val offlineLogBase = "\u662f\u5426\u4f7f\u7528\u79bb\u7ebf\u5305: $useOffline; ${System.currentTimeMillis()}"
        val offlineLog = if (useOffline) {
            val moduleInfo = Offline.buildModuleInfo(url)
            "$offlineLogBase \u79bb\u7ebf\u5305\u7248\u672c: ${moduleInfo.version}"
        } else {
            offlineLogBase
        }
        MpWebLog.i("loadUrl (Step 2) >> $offlineLog")
        return mJumpUrl
    }

    /**
     * The token header is added only for URLs that pass the bridge check, so pages that fail it
     * never receive the access token. Insertion order is kept by the LinkedHashMap.
     */
    private fun buildHeaders(): MutableMap<String, String> {
        val map = LinkedHashMap<String, String>()
        if (!securityCheckManager.checkCanLoadJsBridge()) {
            return map
        }
        val token = fetchAccessToken()
        if (token.isNotEmpty() && token.isNotNull()) {
            map["NIO-Authorization-Token"] = token
        }
        return map
    }

    /**
     * Must run after url is set and before the WebView loads, since it feeds securityCheckManager
     * the context and URL that later bridge, header and permission checks depend on.
     */
    private fun checkURLData() {
        securityCheckManager.setContext(requireActivity())
        securityCheckManager.setCurrentUrl(url)

        if (securityCheckManager.checkCanLoadJsBridge()) {
            mJumpUrl = Offline.transformUrl(url)
        } else {
            mJumpUrl = url
            MpWebLog.e("The loaded url is not in the whitelist can not load bridge")
        }
    }

    /**
     * Installs the client, the chrome client, the permission checker and the download handler. It
     * then applies settings driven by the URL query, so it must run before the page is loaded in
     * initWeb.
     */
    private fun configWebView() {
        promotionWebViewClient = PromotionWebViewClient(this, securityCheckManager)
        webView.setWebViewClient(promotionWebViewClient)

        webChromeClient = VideoEnabledWebChromeClient(webView)
        webView.setWebChromeClient(webChromeClient)

        webView.setPermissionChecker(securityCheckManager)

        webView.setDownloadListener(WebDownloadImpl(requireActivity()))

        // Entering fullscreen saves the current size and forces landscape. Leaving it forces
        // portrait, clears the fullscreen window flag and writes the saved size back into the
        // layout params. Any exception is only printed, so a failed toggle never crashes the page.
        webChromeClient.setFullscreenCallback(object : VideoEnabledWebChromeClient.ToggledFullscreenCallback {
            override fun toggledFullscreen(fullScreen: Boolean) {
                try {
                    MpWebLog.d("toggledFullscreen fullscreen =$fullScreen")
                    if (fullScreen) {
                        mWebViewHeight = webView.height
                        mWebViewWidth = webView.width
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        (activity as? IPageContract)?.setFullScreen(fullScreen)
                    } else {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        val layoutParams = webView.layoutParams
                        (activity as? IPageContract)?.setFullScreen(fullScreen)
                        layoutParams.width = mWebViewWidth
                        layoutParams.height = mWebViewHeight
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        val webSettings = webView.getSettings()
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.setAllowFileAccess(true)
        // fix_font=true pins text zoom at 100 so the system font size does not rescale the page.
        val keyZoom = "fix_font"
        val zoom = Uri.parse(url).checkIsOpaque()?.getQueryParameter(keyZoom)
        if ("true" == zoom) {
            webSettings.setTextZoom(100)
        }
        val keyBackAction = "back_action"
        val backAction = Uri.parse(url).checkIsOpaque()?.getQueryParameter(keyBackAction)
        backActionEnabled = "1" == backAction
        MpWebLog.d("loadUrl=$mJumpUrl")
    }

    private fun initPageIndicator() {
        if (AppContext.isProd() || !SpUtils(requireContext()).getBoolean("lg_widget_ui_show_page_indicator")) {
            binding.debugView.visibility = View.GONE
        } else {
            binding.debugView.visibility = View.VISIBLE
            binding.debugButton.setOnClickListener(::onContainerInfoClick)
            binding.closeImage.setOnClickListener(::onIndicatorCloseClick)
        }
    }

    private fun onContainerInfoClick(view: View) {
        val info = mutableMapOf(
            "container" to activity?.javaClass?.name.orEmpty(),
            "type" to "H5",
            "URL" to url
        )
        LgDesignInfoDetailDialog(context, info).showFromContext()
    }

    private fun onIndicatorCloseClick(view: View) {
        binding.debugView.visibility = View.GONE
    }

    /**
     * Pull-to-refresh is wanted when either the URL query or the fragment arguments set
     * need_pull_refresh; a missing value counts as false in both.
     */
    private fun initView(url: String) {
        val uri = Uri.parse(url)
        val uriPullRefresh = uri.checkIsOpaque()?.getBooleanQueryParameter(needPullRefreshKey, false) ?: false
        val bundlePullRefresh = arguments?.getBoolean(needPullRefreshKey) ?: false
        val needPullRefresh = uriPullRefresh || bundlePullRefresh

        softKeyBroadManager = SoftKeyBroadManager(binding.containerLayout)
        binding.swipeRefresh.setOnRefreshListener(::onPullRefresh)
        // Stops the refresh spinner once the page finishes loading, covering refreshes that end in
        // a reload.
        webView.setDoWhenFinished {
            binding.swipeRefresh.setRefreshing(false)
        }
        // The swipe gesture starts only when the WebView is scrolled to the top, because any
        // positive scrollY reports that the child can still scroll up.
        binding.swipeRefresh.setOnChildScrollUpCallback(::canChildScrollUp)
        webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(needPullRefresh, v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        binding.swipeRefresh.isEnabled = needPullRefresh
        initPageIndicator()
    }

    /**
     * Tells the page through the bridge that a pull happened and stops the spinner when the page
     * answers. The WebView itself is reloaded only when the arguments flag is set; the URL flag
     * alone does not reload.
     */
    private fun onPullRefresh() {
        webView.callHandler("ON_PULL_REFRESH", object : OnReturnValue<Any> {
            override fun onValue(value: Any?) {
                binding.swipeRefresh.setRefreshing(false)
            }
        })
        if (arguments?.getBoolean(needPullRefreshKey) == true) {
            webView.reload()
        }
    }

    private fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        return webView.scrollY > 0
    }

    /**
     * Re-evaluated on every scroll. Refresh is enabled only at scrollY 0 and when the URL or
     * argument flag or the page's own setPullRefresh allows it. Example: scrolling to y=120
     * disables it, and returning to 0 re-enables it.
     */
    private fun onScrollChanged(
        needPullRefresh: Boolean,
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        Log.i("hw", "--->scrollY= $scrollY")
        Log.i("hw", "----->refreshEnable=${scrollY == 0 && (needPullRefresh || pullRefresh)}")
        binding.swipeRefresh.isEnabled = scrollY == 0 && (needPullRefresh || pullRefresh)
    }

    /**
     * Safe to call when nothing is registered yet: each receiver is unregistered only if it was
     * created.
     */
    private fun unregisterReceivers() {
        val webCallback = this.webCallBackReceiver
        if (webCallback != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(webCallback)
        }

        if (networkChangeReceiver != null) {
            requireActivity().unregisterReceiver(networkChangeReceiver)
            networkChangeReceiver?.clearReferences()
        }
    }

    /**
     * Unregisters first, so calling loadUrl again does not leave a second pair of receivers
     * registered. One receiver listens on a local broadcast action; the other is a system receiver
     * for connectivity changes.
     */
    private fun initBroadcastReceiver() {
        unregisterReceivers()
        webCallBackReceiver = WebCallBackReceiver()
        val filter = IntentFilter()
        filter.addAction("com.nio.fd.WEB")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(webCallBackReceiver!!, filter)

        intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        networkChangeReceiver = NetworkChangeReceiver(webView, requireActivity())
        requireActivity().registerReceiver(networkChangeReceiver, this.intentFilter)
    }

    /**
     * The order matters: settings and the client must exist before loadUrl, and mJumpUrl is final
     * only after prepareUrl returns. That is why jumpUrl is copied to the inject object after the
     * load call.
     */
    private fun initWeb() {
        configWebView()
        removeUnsafeJs()
        initBroadcastReceiver()
        initTime = System.currentTimeMillis()
        reportWebViewVersion()
        webView.loadUrl(prepareUrl(), buildHeaders())
        webviewJSInject.jumpUrl = mJumpUrl
        AppearRegister.registerAppear(webView, emptyMap())
    }

    /**
     * Three paths follow. On an error page, back goes straight to the activity. With
     * back_action=1, back walks WebView history and leaves the page once history runs out.
     * Otherwise the page is told about the press and may prevent the default action.
     */
    private fun injectBackKey() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isPageError) {
                    // The callback is disabled around onBackPressed so the dispatcher skips it and
                    // falls through to the next handler, instead of calling back into this method;
                    // it is re-enabled right after.
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                    return
                }
                if (backActionEnabled) {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        isEnabled = false
                        requireActivity().onBackPressed()
                        isEnabled = true
                    }
                } else {
                    // The page is notified first, and only when it did not mark the press as
                    // prevented does the activity handle back.
                    OnPressBackRegister.registerPressBack(webView, requireActivity())
                    if (!OnPressBackRegister.isPreventDefault(requireActivity())) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                        isEnabled = true
                    }
                    // Runs on this path whether or not the page prevented the default action.
                    webChromeClient.scheduleHideCustomView()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Removes JS interfaces that older WebView versions expose by default.
     */
    @TargetApi(11)
    private fun removeUnsafeJs() {
        // Applies only from API 11 up to but not including API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptObject(javaBridgeNamePrefix)
            webView.removeJavascriptObject(accessibilityTraversalName)
            webView.removeJavascriptObject(accessibilityName)
        }
    }

    /**
     * The client drops its references first and receivers are unregistered, then the WebView is
     * detached from its parent, stopped, blanked and destroyed. The global request and override
     * listeners are cleared last. Each isInitialized check covers a fragment destroyed before
     * loadUrl ever ran.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::promotionWebViewClient.isInitialized) {
            promotionWebViewClient.clearReferences()
        }

        unregisterReceivers()
        if (::webviewJSInject.isInitialized) {
            webviewJSInject.onDestroy()
        }
        if (softKeyBroadManager != null) {
            softKeyBroadManager?.removeListener(keyboardStateListener)
            softKeyBroadManager = null
        }

        // Schedules a preload in the WebView cache holder, from which loadUrl obtains its view
        // when no custom one is requested.
        WebViewCacheHolder.schedulePreload()

        if (::webView.isInitialized) {
            webView.parent?.let {
                val parent = it as ViewGroup
                parent.removeView(webView)
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.webChromeClient = null
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
            webView.removeAllViews()
            webView.destroy()
        }

        CommWebViewSdk.getInstance().setRequestListener(null)
        CommWebViewSdk.getInstance().setOverrideUrlListener(null)
    }

    /**
     * Only records the flag; nothing in this fragment frees memory in response.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        lowMemory = true
    }

    /**
     * Pauses the WebView, hides the keyboard and sends the page a disappear event, the counterpart
     * of the appear event sent in onResume.
     */
    override fun onPause() {
        super.onPause()
        webView.onPause()
        KeyboardUtils.hideSoftKeyboard(requireActivity())
        DisappearRegister.registerDisappear(webView)
    }

    /**
     * Permission results go to the inject object before the default fragment handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        webviewJSInject.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Sends an appear event carrying whatever data the broadcast receiver has collected, then
     * clears that data so the next resume does not deliver it again.
     */
    override fun onResume() {
        super.onResume()
        webView.onResume()
        AppearRegister.registerAppear(webView, webCallBackReceiver?.getData()?.toMap())
        webCallBackReceiver?.getData()?.clear()
    }

    /**
     * The URL comes from the url argument, as set by newInstance; without it an empty URL is
     * loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl(arguments?.getString("url")?:"")
    }

    /**
     * Entry point for showing a page; it can also be called again on the same fragment. The order
     * is fixed: skip-inject decision, URL check, WebView choice, attach, inject object, view
     * wiring, then the load itself.
     */
    fun loadUrl(url: String) {
        this.url = url
        startTime = System.currentTimeMillis()
        var injectNoBridge = false
        // The skip-inject config is honoured only when the custom value is a JSONArray; any other
        // type leaves the bridge injected.
        val noInjectConfig = AppContext.getCustomValue("lg-web-no-inject-config")
        if (noInjectConfig is JSONArray) {
            injectNoBridge = shouldSkipInject(this.url, noInjectConfig)
        }
        checkURLData()
        // A biz_custom_webview argument asks the custom holder for a WebView; when it is absent or
        // yields none, a view comes from the cache holder.
        val webview = arguments?.getString("biz_custom_webview")?.let {
            DWebViewCustomHolder.createWebView(it, url, context)
        }
        webView = webview ?: WebViewCacheHolder.obtainWebView(requireContext())
        webView.setInjectNoBridge(injectNoBridge)
        binding.contentFrame.addView(webView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT))
        // The inject object gets the same securityCheckManager and the raw url, not mJumpUrl, as
        // its origin.
        webviewJSInject = WebviewJSInject(this, webView).apply {
            onCreate()
            this.securityCheckManager = this@WebFragment.securityCheckManager
            originUrl = this@WebFragment.url
        }
        webView.setWebviewJSInject(webviewJSInject)
        webView.setCacheMode()
        initView(url)
        initWeb()
        webViewCallback?.invoke(webView)
    }

    /**
     * 判断是否应该跳过 JS Bridge 注入
     * injectNoBridge 返回 true 表示不注入 JS Bridge（跳过注入）
     */
    private fun shouldSkipInject(url: String, noInjectConfig: JSONArray): Boolean {
        // Entries are checked in order, and the first whose pattern occurs in the URL with a
        // version the app meets wins. Example: pattern /promo/ with version 5.2.0 and app 5.3.0
        // gives true; app 5.1.0 moves on to the next entry.
        for (i in 0 until noInjectConfig.length()) {
            val item = noInjectConfig.getJSONObject(i)
            val pattern = item.optString("pattern", "")
            if (TextUtils.isEmpty(pattern)) {
                continue
            }

            // 匹配到 url
            if (url.contains(pattern)) {
                val version = item.optString("version", "")

                // 没有版本号，忽略该项
                if (TextUtils.isEmpty(version)) {
                    continue
                }

                // 版本号大于等于配置的版本号，没有注入
                if (isVersionAtLeast(version)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only has an effect after initView has created softKeyBroadManager; before that the call does
     * nothing.
     */
    fun setKeyboardStateListener() {
        softKeyBroadManager?.setListener(keyboardStateListener)
    }

    /**
     * Sets the swipe state right away and stores the flag so later scroll events keep honouring
     * it.
     */
    override fun setPullRefresh(enabled: Boolean) {
        binding.swipeRefresh.isEnabled = enabled
        pullRefresh = enabled
    }

    /**
     * Toggles between the empty view and the WebView and lets a hosting IBaseActivityPage react
     * too. Its retry button reloads through onLoadDataErrorRefresh.
     */
    open fun showErrorPage(isShow: Boolean) {
        (activity as? IBaseActivityPage)?.showError(isShow)
        if (isShow) {
            // Hosts that implement IBaseActivityPage get a network-based status; any other host
            // gets a reset status.
            if (this.activity is IBaseActivityPage) {
                binding.emptyView.updateStatusByNetwork()
            } else {
                binding.emptyView.resetAndUpdateStatus()
            }
            binding.emptyView.onEmptyViewListener = object : EmptyLayout.OnEmptyViewListener {
                override fun onFinish() {
                    requireActivity().finish()
                }

                override fun onRefresh() {
                    onLoadDataErrorRefresh()
                }
            }
            binding.emptyView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads with prepareUrl, so query flags are applied again. No headers are passed here,
     * unlike the first load in initWeb.
     */
    private fun onLoadDataErrorRefresh() {
        val surl = prepareUrl()
        MpWebLog.d("onLoadDataErrorRefresh loadurl mJumpUrl =$surl")
        webView.loadUrl(surl)
    }

    /**
     * Throws if called before loadUrl has assigned the WebView.
     */
    fun requireWebView() = webView

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading(){
        hidePageLoading()
    }

    /**
     * The loading view is built once on the fragment's root view. When it is already showing, the
     * call returns; otherwise it is dismissed and shown again to start from a clean state.
     */
    open fun showPageLoading() {
        if (pageLoading == null) {
            pageLoading = LgPageLoading(view as ViewGroup).apply {
                isCancelable = false
            }
        } else if (pageLoading?.getIsShowing() == true) {
            return
        }
        pageLoading?.dismiss()
        pageLoading?.show()
    }

    /**
     * A forced hide always dismisses; a non-forced hide is ignored while the URL asked for
     * hiddenLoading.
     */
    open fun hidePageLoading(force: Boolean = true) {
        if (force) {
            pageLoading?.dismiss()
        } else {
            if (!hiddenLoading) {
                pageLoading?.dismiss()
            }
        }
    }

    /**
     * The chrome client gets the result first; only results it does not consume are passed on to
     * the inject object.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (webChromeClient.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        webviewJSInject.onActivityResult(requireActivity(), webView, requestCode, resultCode, data)
    }

    companion object {
        private val javaBridgeNamePrefix = "searchBoxJavaBridge_"
        private val accessibilityTraversalName = "accessibilityTraversal"
        private val accessibilityName = "accessibility"
        /**
         * Argument and URL query key shared by initView and onPullRefresh for the pull-to-refresh
         * flag.
         */
        private val needPullRefreshKey = "need_pull_refresh"
        /**
         * The URL is trimmed before it is stored, so surrounding whitespace never reaches the
         * parsing in loadUrl.
         */
        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString("url", url.trim())
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
