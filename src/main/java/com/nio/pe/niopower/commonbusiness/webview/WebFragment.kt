/*
 * Hosts a web page in a fragment, reading its URL from the arguments and connecting the WebView to
 * a JS bridge helper, a security check manager, custom web and chrome clients, broadcast receivers
 * and a soft-keyboard watcher. Setup runs in onViewCreated in a fixed order. First the bridge
 * helper is built, then the URL is read and checked, then the views and WebView are configured,
 * the receivers registered and the page loaded. Lifecycle and result callbacks are passed on to
 * the WebView and the bridge helper. Back presses go to the page before the activity, and
 * onDestroy unregisters the receivers and destroys the WebView.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.register.AppearRegister
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessWebFragmentCommWebviewBinding
import com.nio.pe.niopower.niopowerlibrary.keyboard.SoftKeyBroadManager

/**
 * Implements IBaseBridgePage, so bridge code can toggle pull-to-refresh and the loading toast. It
 * is open, so subclasses inherit the whole setup sequence.
 */
open class WebFragment : Fragment(),IBaseBridgePage {

    lateinit var binding: CommonbusinessWebFragmentCommWebviewBinding
    /**
     * When true, a back press skips the page's own back handling and goes straight to the
     * activity.
     */
    var isPageError = false
    private lateinit var promotionWebViewClient: PromotionWebViewClient
    private lateinit var webviewJSInject: WebviewJSInject
    /**
     * The same instance is handed to the web client and to the bridge helper, so all three see the
     * current URL set in checkURLData.
     */
    private var securityCheckManager: ISecurityCheckManager = SecurityCheckManager()

    // 广播接收者
    private var mBroadcastReceiver: WebCallBackReceiver? = null
    private lateinit var webChromeClient: VideoEnabledWebChromeClient

    /**
     * Built on first use from requireActivity(), so showLoading works only while the fragment is
     * attached.
     */
    private val mToastLoading by lazy {
        LgToastLoading(requireActivity())
    }

    companion object {
        private const val SEARCHBOXJAVABRIDGE = "searchBoxJavaBridge_"
        private const val ACCESSIBILITYTRAVERSAL = "accessibilityTraversal"
        private const val ACCESSIBILITY = "accessibility"

        /**
         * The URL is stored under the "url" key, which onViewCreated reads back. A fragment built
         * without it loads an empty string.
         */
        fun createFragment(url: String): WebFragment {
            val webFragment = WebFragment()
            val args = Bundle()
            args.putString("url", url)
            webFragment.arguments = args
            return webFragment
        }
    }

    override fun setPullRefresh(enabled: Boolean) {
        // initView leaves pull-to-refresh disabled until this override turns it on.
        binding.mSwipeRefresh.isEnabled = enabled
    }

    /**
     * Points the security manager at originUrl before anything loads. In both branches mJumpUrl
     * becomes originUrl; a failed bridge check only adds an error log.
     */
    private fun checkURLData() {
        securityCheckManager.setContext(requireActivity())
        securityCheckManager.setCurrentUrl(originUrl)
        if (securityCheckManager.checkCanLoadJsBridge()) {
            mJumpUrl = originUrl
        } else {
            mJumpUrl = originUrl
            MpWebLog.e("The loaded url is not in the whitelist can not load bridge")
        }
    }

    private fun configWebView() {
        promotionWebViewClient = PromotionWebViewClient(this, securityCheckManager)
        binding.mWebView.webViewClient = promotionWebViewClient
        webChromeClient = VideoEnabledWebChromeClient(binding.mWebView)
        binding.mWebView.webChromeClient = webChromeClient
        binding.mWebView.setDownloadListener(WebDownloadImpl(requireActivity()))
        // Entering fullscreen records the WebView's current size and switches to landscape.
        // Leaving switches back to portrait, clears the window's fullscreen flag and writes the
        // recorded size back into the WebView's layout params. Any exception is printed and
        // swallowed, so a failed toggle does not end the page.
        webChromeClient.setOnToggledFullscreen(object :
            VideoEnabledWebChromeClient.ToggledFullscreenCallback {
            override fun toggledFullscreen(fullscreen: Boolean) {
                try {
                    MpWebLog.d("toggledFullscreen fullscreen =$fullscreen")
                    if (fullscreen) {
                        mWebViewHeight = binding.mWebView.height
                        mWebViewWidth = binding.mWebView.width
                        activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
                        (activity as? IPageContract)?.setFullScreen(fullscreen)
                    } else {
                        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                        activity?.window?.clearFlags(FLAG_FULLSCREEN)
                        val layoutParams = binding.mWebView.layoutParams
                        (activity as? IPageContract)?.setFullScreen(fullscreen)
                        layoutParams.width = mWebViewWidth
                        layoutParams.height = mWebViewHeight
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        val settings = binding.mWebView.settings
        // Lets page media start playing without a tap.
        settings.mediaPlaybackRequiresUserGesture = false
        //可以去访问文件
        settings.allowFileAccess = true
        // Appends a token to the default user agent, so every request from this WebView carries
        // it.
        settings.userAgentString += " PEApp"
        MpWebLog.d("loadUrl=$mJumpUrl")
    }

    /**
     * Each receiver is unregistered only if one was created, so this can run both before the first
     * registration and at destroy.
     */
    private fun unregisterReceivers() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(mBroadcastReceiver!!)

        }
        if (networkChangeReceiver != null) {
            requireActivity().unregisterReceiver(networkChangeReceiver)
            networkChangeReceiver?.onDestory()
        }
    }

    private fun initBroadcastReceiver() {
        // Clears any earlier registration first, so repeated calls do not leave duplicate
        // receivers.
        unregisterReceivers()
        mBroadcastReceiver = WebCallBackReceiver()
        val filter = IntentFilter()
        // Local broadcasts with this action reach WebCallBackReceiver, whose collected messages
        // onResume passes to the page.
        filter.addAction("com.nio.fd.WEB")
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        localBroadcastManager.registerReceiver(mBroadcastReceiver!!, filter)
        // Connectivity changes are registered on the activity, not through the local manager, and
        // the receiver is given the WebView.
        intentNetFilter = IntentFilter()
        intentNetFilter!!.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        networkChangeReceiver = NetworkChangeReceiver(binding.mWebView, requireActivity())
        requireActivity().registerReceiver(networkChangeReceiver, intentNetFilter)
    }

    private fun initView() {
        // Created here from the root layout; setKeyboardStateListener does nothing before this
        // runs.
        mSoftKeyBroadManager = SoftKeyBroadManager(binding.rootLayout)
        binding.mSwipeRefresh.setOnRefreshListener {
            // Pull-to-refresh is handed to the page through the ON_PULL_REFRESH handler, and the
            // spinner stops only when the page returns a value.
            binding.mWebView.callHandler("ON_PULL_REFRESH", OnReturnValue<Any> {
                binding.mSwipeRefresh.isRefreshing = false
            })
        }
        // Reports the child as able to scroll up whenever the WebView is scrolled down, so a pull
        // triggers refresh only at scrollY 0.
        binding.mSwipeRefresh.setOnChildScrollUpCallback { parent: SwipeRefreshLayout?, child: View? -> binding.mWebView.scrollY > 0 }
        binding.mSwipeRefresh.setColorSchemeColors(Color.parseColor("#09BCC7"))
        binding.mSwipeRefresh.isEnabled = false
    }

    /**
     * Clients and settings are configured and the legacy objects removed before loadUrl is called,
     * and the receivers are registered before it as well.
     */
    private fun initWeb() {
        configWebView()
        removeUnsafeJs()
        initBroadcastReceiver()
        MpWebLog.d("initWeb loadurl mJumpUrl =$mJumpUrl")
        binding.mWebView.loadUrl(mJumpUrl)
    }

    private fun injectBackKey() {
        // Registered with this fragment as lifecycle owner, so the dispatcher calls it only while
        // the fragment is started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                //当页面加载出错时，点击后退直接返回
                if (isPageError) {
                    // Disabling the callback before calling onBackPressed lets the dispatcher pass
                    // the press to the next handler instead of re-entering this one. It is
                    // re-enabled right after for the next press.
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                    return
                }
                // The press goes to the page first, and the activity handles it only if
                // checkIsNeedBack reports false. The chrome client's onBackPressed runs afterwards
                // either way.
                OnPressBackRegister.onPressBack(binding.mWebView, requireActivity())
                if (!OnPressBackRegister.checkIsNeedBack(requireActivity())) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                }
                //退出全屏模式（如果webView全屏状态）
                webChromeClient.onBackPressed()
            }
        }
        )
    }

    /**
     * Reloads mJumpUrl, not originUrl; the error page's refresh calls this.
     */
    private fun onLoadDataErrorRefresh() {
        MpWebLog.d("onLoadDataErrorRefresh loadurl mJumpUrl =$mJumpUrl")
        binding.mWebView.loadUrl(mJumpUrl)
    }

    /**
     * 移除旧版本系统 WebView 默认注入的不安全 JS 对象
     */
    @TargetApi(11)
    private fun removeUnsafeJs() {
        val currentapiVersion = Build.VERSION.SDK_INT
        // Only API levels 11 through 16 take this branch; on any other level the method does
        // nothing.
        if (currentapiVersion >= 11 && currentapiVersion < 17) {
            binding.mWebView.removeJavascriptObject(SEARCHBOXJAVABRIDGE)
            binding.mWebView.removeJavascriptObject(ACCESSIBILITYTRAVERSAL)
            binding.mWebView.removeJavascriptObject(ACCESSIBILITY)
        }
    }

    /**
     * The host activity is told first, when it implements IBaseActivityPage. Showing the error
     * swaps the WebView for the empty layout, whose refresh reloads the page and whose finish
     * closes the activity. Hiding the error reverses the visibility.
     */
    fun showErrorPage(showError: Boolean) {
        val page = activity as? IBaseActivityPage
        page?.showError(showError)
        if(showError){
            binding.emptyLayout.showError()
            binding.emptyLayout.onEmptyViewListener = object :
                EmptyLayout.OnEmptyViewListener {
                override fun onRefresh() {
                    onLoadDataErrorRefresh()
                }

                override fun onFinish() {
                    requireActivity().finish()
                }
            }
            binding.emptyLayout.visibility = View.VISIBLE
            binding.mWebView.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.mWebView.visibility = View.VISIBLE
        }



    }

    override fun showLoading() {
        mToastLoading.showLoading("Loading")
    }

    override fun hideLoading() {
        mToastLoading.dismiss()
        hidePageLoading()
    }

    fun showPageLoading() {
    }

    fun hidePageLoading() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the bridge helper together with the activity and the WebView.
        webviewJSInject.onActivityResult(
            requireActivity(),
            binding.mWebView,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back handling is set up at attach, before the view exists; the callback reads binding
        // only when a press arrives.
        injectBackKey()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommonbusinessWebFragmentCommWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The clients and receivers are released first, then the keyboard listener is removed.
        // Last, the WebView is detached from its parent, stopped, cleared and destroyed.
        promotionWebViewClient.onDestory()
        unregisterReceivers()
        webviewJSInject.onDestroy()
        if (mSoftKeyBroadManager != null) {
            mSoftKeyBroadManager?.removeListener(softKeyboardStateListener)
            mSoftKeyBroadManager = null
        }
        binding.mWebView.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            it.stopLoading()
            it.settings.javaScriptEnabled = false
            it.clearHistory()
            it.clearCache(true)
            it.clearView()
            it.removeAllViews()
            it.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mWebView.onPause()
        // Hides the soft keyboard whenever the fragment pauses.
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results reach the bridge helper before the superclass handles them.
        webviewJSInject.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        binding.mWebView.onResume()
        // Passes the messages collected by the broadcast receiver to the page, then clears them so
        // each is delivered once. If no receiver exists yet, null is passed.
        AppearRegister.registerAppear(binding.mWebView, mBroadcastReceiver?.getMsg())
        mBroadcastReceiver?.getMsg()?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initWeb and before any lifecycle forwarding, because the WebView and the
        // forwarding methods both use it.
        webviewJSInject = WebviewJSInject(this, binding.mWebView)
        webviewJSInject.onCreate()
        webviewJSInject.securityCheckManager = securityCheckManager
        binding.mWebView.setWebviewJSInject(webviewJSInject)
        // A missing argument becomes an empty string.
        originUrl = arguments?.getString("url") ?: ""
        initView()
        checkURLData()
        initWeb()
    }

    /**
     * The URL actually loaded by initWeb and by the error refresh; checkURLData sets it.
     */
    var mJumpUrl: String = ""
    private var mSoftKeyBroadManager: SoftKeyBroadManager? = null

    private var intentNetFilter: IntentFilter? = null
    /**
     * Saved when video enters fullscreen and written back into the layout params when it leaves.
     */
    var mWebViewHeight = 0
    var mWebViewWidth: Int = 0

    private var networkChangeReceiver: NetworkChangeReceiver? = null
    /**
     * Tells the page whether the keyboard is shown. It is added only by setKeyboardStateListener
     * and removed in onDestroy.
     */
    private val softKeyboardStateListener: SoftKeyBroadManager.SoftKeyboardStateListener =
        object :
            SoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onKeyboardShown(height: Int) {
                NotifyKeyboardStateChangeRegister.notifyKeyboardStateChange(binding.mWebView, true)
            }

            override fun onKeyboardHidden() {
                NotifyKeyboardStateChangeRegister.notifyKeyboardStateChange(binding.mWebView, false)
            }
        }
    /**
     * Exposed to Java as a plain field, without getter or setter.
     */
    @JvmField
    var originUrl: String = ""


    /**
     * Has an effect only after initView has created the manager.
     */
    fun setKeyboardStateListener() {
        mSoftKeyBroadManager?.addListener(softKeyboardStateListener)
    }

}
