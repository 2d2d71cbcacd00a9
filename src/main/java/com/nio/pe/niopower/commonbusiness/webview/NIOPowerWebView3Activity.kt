/*
 * Hosts a web page whose address comes from the launching intent, and rewrites that address before
 * the base activity reads it. onCreate checks the address, sets a navigation-bar parameter in it,
 * and puts it back into the intent before calling super. A fragment lifecycle callback then
 * catches the WebFragment, adds a version suffix to its user agent, and attaches a JavaScript
 * bridge only when the host was judged trusted. The login helpers start a login flow; Loginreload
 * first registers a listener keyed by request code, which onActivityResult calls and then discards
 * with every other listener.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.utils.IntentUtils
import com.nio.lego.widget.web.CommWebViewActivity
import com.nio.lego.widget.web.WebFragment
import com.nio.lego.widget.web.utils.URLParamConstants
import com.nio.lego.widget.web.webview.utils.AppUtils
import com.nio.pe.niopower.commonbusiness.share.ShareMultipleImageActivity
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.share.PostShareInfo
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.utils.PEContext
import java.io.Serializable
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/commonbusiness/niopower_webview3")
class NIOPowerWebView3Activity : CommWebViewActivity() {
    /**
     * Set only once the WebFragment's view exists; until then it is null, so a reload through it
     * does nothing.
     */
    private var webFragment: WebFragment? = null
    /**
     * Listeners keyed by request code: registering a second listener with the same code replaces
     * the first, and the map is emptied after any result.
     */
    private val lisenters: MutableMap<Int, CommonBaseActivity.onActivityResultLisenter> =
        HashMap<Int, CommonBaseActivity.onActivityResultLisenter>()

    /**
     * EasyPermissions calls this again once permission request 911 is granted, but only because
     * onRequestPermissionsResult forwards results to it.
     */
    @AfterPermissionGranted(911)
    private fun callCustomerService() {
        CustomerServiceUtil.callCustomerService(this)
    }

    /**
     * True if SecurityCheckManager allows the URL, or if its host equals the backend host,
     * ignoring case; a URL with no host fails the second test.
     */
    private fun isTrustedHost(url: String): Boolean {
        return SecurityCheckManager.checkCanLoadJsBridge(this, url) ||
            Uri.parse(url).host?.equals(Uri.parse(PEContext.getBackendEnv2().backendUrl()).host, true) == true
    }

    /**
     * 修改或添加 URL 中的指定参数
     */
    private fun modifyOrAddShowNavigationBarParameter(
        originalUrl: String,
        paramName: String,
        paramValue: String
    ): String {
        // Rebuilds the query so that paramName appears exactly once, at the end, e.g.
        // "p?a=1&nav=0&a=2" with nav=1 becomes "p?a=1&a=2&nav=1"; the repeated values of other
        // names are all kept.
        val uri = Uri.parse(originalUrl)
        val builder = uri.buildUpon().clearQuery()

        // 保留除 paramName 之外已存在的所有参数
        uri.queryParameterNames.forEach { name ->
            if (name != paramName) {
                uri.getQueryParameters(name).forEach { value ->
                    builder.appendQueryParameter(name, value)
                }
            }
        }

        // 添加需要更新的参数值
        builder.appendQueryParameter(paramName, paramValue)

        return builder.build().toString()
    }

    /**
     * Sets the route to open after login, starts login, and finishes this page at once without
     * waiting for the login outcome.
     */
    fun Login() {
        RouterManager.getInstance().setTargetRouter("/chargingmap/home")
        goOneKeyLogin()
        finish()
    }

    /**
     * The listener must be registered before login starts so the result for 1001 finds it; the
     * page reloads whatever the result code is.
     */
    fun Loginreload() {
        RouterManager.getInstance().setTargetRouter("/chargingmap/home")
        addonActivityResultLisenter(object : CommonBaseActivity.onActivityResultLisenter(1001) {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                webFragment?.requireWebView()?.reload()
            }
        })
        goOneKeyResultLogin(1001)
    }

    /**
     * Gives the listener this activity as its context before storing it under its own request
     * code.
     */
    fun addonActivityResultLisenter(lisenter: CommonBaseActivity.onActivityResultLisenter) {
        lisenter.setContext(this)
        lisenters[lisenter.requestCode] = lisenter
    }

    /**
     * When the phone info has a non-empty number, one-key login is used; otherwise the ordinary
     * login is used, and both get the popup transition.
     */
    fun goOneKeyLogin() {
        showLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideLoading()
                if (bean != null && !bean.mNumber.isNullOrEmpty()) {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                } else {
                    AccountManager.getInstance().goLogin()
                }
                overridePendingTransition(
                    R.anim.activity_popup_enter_in,
                    R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * Like goOneKeyLogin, but opens the phone-login route for a result with requestCode, passing
     * the bean under "oneKeyLogin" only when it has a number.
     */
    fun goOneKeyResultLogin(requestCode: Int) {
        showLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideLoading()
                if (bean != null && !bean.mNumber.isNullOrEmpty()) {
                    val form = ARouter.getInstance()
                        .build("/myinfo/mobile_phone_login")
                        .withSerializable("oneKeyLogin", bean)
                    form.navigation(this@NIOPowerWebView3Activity, requestCode)
                } else {
                    val form = ARouter.getInstance()
                        .build("/myinfo/mobile_phone_login")
                    form.navigation(this@NIOPowerWebView3Activity, requestCode)
                }
                overridePendingTransition(
                    R.anim.activity_popup_enter_in,
                    R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * Only the listener whose key matches requestCode is called, yet clear() then drops every
     * registered listener, so each registration serves one result at most.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (key in lisenters.keys) {
            if (key == requestCode) {
                lisenters[key]!!.onActivityResult(requestCode, resultCode, data)
            }
        }
        lisenters.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because the URL must be rewritten before the base activity
        // uses it; a null or blank URL ends the page.
        val url = IntentUtils().getStringParam(getIntent(), uriKey)

        if (url.isNullOrBlank()) {
            finish()
            return
        }
        // Trust is judged on the URL as it arrived, before the navigation parameter is rewritten.
        val trustedHost = isTrustedHost(url)
        // 获取原始的 show_navigator 参数
        val showNavigator = Uri.parse(url).getQueryParameter("show_navigator") != "false"
        // 构造新的 URL
        val value = Uri.parse(url).getQueryParameter(URLParamConstants.navShowParam)
            ?: showNavigator.toString()
        // An existing navShowParam value is kept; otherwise it comes from show_navigator, where
        // anything except "false", including a missing value, gives "true". E.g.
        // "?show_navigator=false" yields "false".
        val newUrl = modifyOrAddShowNavigationBarParameter(
            url,
            URLParamConstants.navShowParam,
            value
        )

        // 替换原始的 Intent 参数
        getIntent().putExtra(uriKey, newUrl)

        // Must follow putExtra, so that the base activity reads the rewritten URL.
        super.onCreate(savedInstanceState)
        // Passing true makes the callback fire for nested fragments too, so a WebFragment inside
        // another fragment is still found.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if (f is WebFragment) {
                    webFragment = f
                    val jsBridge = NioPowerJSBridge(this@NIOPowerWebView3Activity)
                    // The suffix is appended without a separating space, e.g.
                    // "...Safari/537.36VendorApp-Android appversion(1.2.3)".
                    with(f.requireWebView().settings) {
                        userAgentString =
                            "${userAgentString}VendorApp-Android appversion(${
                                AppUtils.getVersionName(
                                    this@NIOPowerWebView3Activity
                                )
                            })"
                    }
                    // The bridge is exposed to page scripts under "PEJsBridge" only for hosts that
                    // passed isTrustedHost.
                    if (trustedHost) {
                        f.requireWebView()?.addJavascriptInterface(jsBridge, "PEJsBridge")
                    }
                }
            }
        }, true)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes results to EasyPermissions so that methods marked @AfterPermissionGranted with
        // the matching code run.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@NIOPowerWebView3Activity
        )
    }

    /**
     * An empty URL opens nothing; otherwise a new instance of this route opens with a blank title.
     */
    fun openNewWebViewPage(url: String) {
        if (url.isNotEmpty()) {
            ARouter.getInstance().build("/commonbusiness/niopower_webview3")
                .withString(WEBVIEW_TITLE, "")
                .withString(WEBVIEW_URL, url)
                .navigation()
        }
    }

    /**
     * Serializable so that it can be carried as an intent extra.
     */
    data class ShareClickEventData(
        val bannerType: String?,
        val adid: String?,
        val landingPageUrl: String?,
        val resourcesId: String?
    ) :
        Serializable

    @AfterPermissionGranted(120)
    private fun saveImage() {
    }

    fun shareLandingPage(info: ShareInfo?) {
    }

    fun share() {

        // The branch is chosen by the WEBVIEW_TYPE extra; a missing extra matches no branch.
        val bannerType = intent.getStringExtra(WEBVIEW_TYPE)
        when (bannerType) {
            INVITE_CHARGING_TYPE, BANNER_TYPE -> {
            }

            SELL_VEHICLE_TYPE -> {
            }
        }
    }

    /**
     * A null info does nothing; otherwise the multi-image share screen opens with the popup
     * transition.
     */
    fun sharePostInfo(info: PostShareInfo?) {
        info?.let {
            ShareMultipleImageActivity.startForShareInfo(this, it)
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun showLoading() {
    }

    fun hideLoading() {
    }

    /**
     * Intent extra keys, banner type values and request codes shared by callers of this page.
     */
    companion object {
        val WEBVIEW_URL = "url"
        val WEBVIEW_TITLE = "title"
        val WEBVIEW_TYPE = "webview_type"
        val IS_SHARE = "is_share"
        val BANNER_TYPE = "banner_url"
        val INVITE_CHARGING_TYPE = "invite_register_charging_type"
        val SELL_VEHICLE_TYPE = "sell_vehicle_type"
        val SHOW_CUSTOMER_SERVICE = "show_customer_service_icon"
        var SHOW_NAVIGATOR_BAR: String = "SHOW_NAVIGATOR_BAR"
        const val NIO_HOST = "vendor.example"
        const val INVALID_SHARE_TEMPLATE_ID = "0"
        const val BANNER_TYPE_Personalcenterbanner = "Personalcenterbanner"
        const val BANNER_TYPE_communitybanner: String = "communitybanner"
        const val BANNER_TYPE_chargingbanner: String = "chargingbanner"
        const val BANNER_TYPE_resourcecardbanner = "resourcecardbanner"

        var SHOW_TRANSPARENT_NAVIGATOR_BAR: String = "SHOW_TRANSPARENT_NAVIGATOR_BAR"
        const val SHARE_CLICK_EVENT_DATA = "share_click_event_data"
        const val RC_FILE_CHOOSER = 101
        const val RC_CAMER_AND_STORAGE_PERMISSION = 102
        const val RC_STORAGE_PERMISSION = 120
        var WEBVIEW_BANNER_ID: String = "webview_banner_id"
        /**
         * Same behaviour as the instance method, usable without an activity instance.
         */
        fun openNewWebViewPage(url: String) {
            if (url.isNotEmpty()) {
                ARouter.getInstance().build("/commonbusiness/niopower_webview3")
                    .withString(WEBVIEW_TITLE, "")
                    .withString(WEBVIEW_URL, url)
                    .navigation()
            }
        }

        /**
         * Puts the URL under WEBVIEW_URL; a context that is not an Activity has no task of its
         * own, so FLAG_ACTIVITY_NEW_TASK is added.
         */
        fun start(context: Context, url: String?) {
            val intent = Intent(context, NIOPowerWebView3Activity::class.java)
            intent.putExtra(WEBVIEW_URL, url)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
