/*
 * Debug screen for opening web pages by hand. One button opens a fixed bridge test page, another
 * opens whatever URL is typed, and each remaining public method fetches a (url, title) pair from
 * H5Link and routes to a web screen through ARouter. Agreement-style links go to
 * /myinfo/agreement_info with title and url extras, while invite and power-share links go to the
 * NIOPowerWebView3Activity route with its share, type and navigator-bar flags. When H5Link returns
 * null, most handlers still navigate, passing a null url and a fallback title.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.widget.web.CommWebViewSdk
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityWebviewDebugBinding
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity
import com.nio.pe.niopower.utils.Router

class webviewDebugActivity : BaseActivity<CommonbusinessActivityWebviewDebugBinding>() {

    companion object {

        /**
         * Launches the screen with a plain explicit intent and no extras.
         */
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,webviewDebugActivity::class.java))
        }
    }


    override fun onCreated(savedInstanceState: Bundle?) {

        v.titleBar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Both open buttons first switch off the CommWebViewSdk debug flag and WebView contents
        // debugging; the WebView setting is process-wide, so it stays in effect for later web
        // views too.
        v.btnOpenUrl.setOnClickListener {
            CommWebViewSdk.getInstance().setDebug(false)
            WebView.setWebContentsDebuggingEnabled(false)
            Router.openUrl("https://app-dev.example/pe/h5/static/h5bridge?wv=lg", this)
        }

        v.openUrl.setOnClickListener {
            CommWebViewSdk.getInstance().setDebug(false)
            WebView.setWebContentsDebuggingEnabled(false)
            val url = v.inputText.text.toString()
            // Only an empty field is rejected with a toast; any other text, even without a scheme,
            // goes to Router.openUrl as typed.
            if (url.isNullOrEmpty()) {
                ToastUtil.showToast("请填写url")
            } else {
                Router.openUrl(url, this)
            }
        }

    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): CommonbusinessActivityWebviewDebugBinding {
        return CommonbusinessActivityWebviewDebugBinding.inflate(inflater)
    }

    /**
     * Falls back to a fixed title when the pair is null, but the url extra is then null; the other
     * agreement_info handlers below follow the same pattern.
     */
    fun getChargingRule(v: View) {
        var pair = H5Link.getChargingRuleLink()
        val title = pair?.second ?: "充值规则"
        ARouter.getInstance().build("/myinfo/agreement_info")
            .withString("title", title).withString("url", pair?.first).navigation()
    }

    fun getInviteCarPurchaseUrl(v: View) {
        var pair = H5Link.getInviteChargingLink()

        // Unlike the other handlers, a missing link becomes an empty url here rather than null.
        val url = pair?.first ?: ""
        ARouter.getInstance().build("/commonbusiness/niopower_webview3")
            .withString(NIOPowerWebView3Activity.WEBVIEW_URL, url)
            .withBoolean(NIOPowerWebView3Activity.IS_SHARE, true)
            .withString(
                NIOPowerWebView3Activity.WEBVIEW_TYPE,
                NIOPowerWebView3Activity.INVITE_CHARGING_TYPE
            )
            .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, "")
            .withBoolean(NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE, false)
            .withBoolean(NIOPowerWebView3Activity.SHOW_NAVIGATOR_BAR, true)
            .withBoolean(NIOPowerWebView3Activity.SHOW_TRANSPARENT_NAVIGATOR_BAR, true)
            .navigation()
    }

    fun getOneClickPowerServiceAgreement(v: View) {
        var pair = H5Link.getPowerServiceAgreementLink()

        // This is the only handler that skips navigation entirely when H5Link returns no pair; a
        // null second still gets a fallback subtitle.
        pair?.let {
            ARouter.getInstance().build("/niopowerlibrary/niopower_introduce_webview")
                .withString("subTitle", it.second ?: "单次一键加电服务规则").withString("url", it.first)
                .navigation()
        }
    }

    fun getPowerServiceAgreement(v: View) {
        var pair = H5Link.getPowerServiceLink()
        val title = pair?.second ?: "充电服务规则"
        ARouter.getInstance().build("/myinfo/agreement_info")
            .withString("title", title).withString("url", pair?.first).navigation()
    }

    /**
     * Opens the same webview3 route with the navigator bar and transparent bar both off, whereas
     * the other two webview3 handlers turn both on.
     */
    fun getPowerShareRegisterUrl(v: View) {
        var pair = H5Link.getPowerShareRegisterLink()
        val title = pair?.second ?: ""
        val url = pair?.first
        ARouter.getInstance().build("/commonbusiness/niopower_webview3")
            .withString(NIOPowerWebView3Activity.WEBVIEW_URL, url)
            .withBoolean(NIOPowerWebView3Activity.IS_SHARE, true)
            .withString(
                NIOPowerWebView3Activity.WEBVIEW_TYPE,
                NIOPowerWebView3Activity.INVITE_CHARGING_TYPE
            )
            .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, "")
            .withBoolean(NIOPowerWebView3Activity.SHOW_NAVIGATOR_BAR, false)
            .withBoolean(NIOPowerWebView3Activity.SHOW_TRANSPARENT_NAVIGATOR_BAR, false)
            .withBoolean(NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE, false).navigation()
    }

    /**
     * Same extras as getInviteCarPurchaseUrl, except the url is passed straight from the pair and
     * may be null.
     */
    fun getPowerShareRegisterUrlNotUsercenter(v: View) {
        var pair = H5Link.getPowerShareRegisterNotUsercenterLink()
        ARouter.getInstance().build("/commonbusiness/niopower_webview3")
            .withString(NIOPowerWebView3Activity.WEBVIEW_URL, pair?.first)
            .withBoolean(NIOPowerWebView3Activity.IS_SHARE, true)
            .withString(
                NIOPowerWebView3Activity.WEBVIEW_TYPE,
                NIOPowerWebView3Activity.INVITE_CHARGING_TYPE
            )
            .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, "")
            .withBoolean(NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE, false)
            .withBoolean(NIOPowerWebView3Activity.SHOW_NAVIGATOR_BAR, true)
            .withBoolean(NIOPowerWebView3Activity.SHOW_TRANSPARENT_NAVIGATOR_BAR, true)
            .navigation()
    }

    /**
     * Follows the agreement_info pattern with its own fallback title.
     */
    fun getPowerUpPlanHelp(v: View) {
        var pair = H5Link.getPowerUpPlanHelpLink()
        val title = pair?.second ?: "加电合伙人"
        ARouter.getInstance().build("/myinfo/agreement_info")
            .withString("title", title).withString("url", pair?.first).navigation()
    }

    fun getPrivacyPolicy(v: View) {
        var pair = H5Link.getPrivacyPolicyLink()
        val title = pair?.second ?: "隐私政策"
        ARouter.getInstance().build("/myinfo/agreement_info")
            .withString("title", title).withString("url", pair?.first).navigation()
    }

    fun getUserAgreementClick(v: View) {
        var pair = H5Link.getUserAgreementLink()
        val title = pair?.second ?: "用户协议"
        ARouter.getInstance().build("/myinfo/agreement_info")
            .withString("title", title).withString("url", pair?.first).navigation()
    }


}
