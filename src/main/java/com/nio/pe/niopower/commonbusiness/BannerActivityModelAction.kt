/*
 * Turns a tapped banner into navigation. handleBannerClick checks the link, adds the share
 * template id, then either hands a link that already has an lg parameter to Router or adds a
 * preSource query and passes it on to navigateToLink. navigateToLink calls the banner click
 * tracker, plays video links, starts niopower: links as ACTION_VIEW intents and sends http or
 * https links to the web view route. The extras for that route depend on whether the URL path
 * matches one of the two H5Link invitation paths.
 */
package com.nio.pe.niopower.commonbusiness

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.base.activity.startVideoPlay
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import kotlin.jvm.JvmStatic

/**
 * Stateless; Java callers reach handleBannerClick statically through JvmStatic.
 */
object BannerActivityModelAction {
    @JvmStatic
    fun handleBannerClick(
        context: Context?,
        data: BannerActivityModel,
        enum: AppPreSourceEnum,
        showCustomerService: Boolean = false,
        shareClickEventData: NIOPowerWebView3Activity.ShareClickEventData? = null
    ) {

        // With no context nothing can be started, so the click is dropped without any report.
        if (context == null) {
            return
        }

        var linkUrl: String? = data.linkUrl
        val desc = data.desc
        // Becomes an empty string when the model has no template id, and is sent as the share
        // template extra in the two invitation branches.
        val tempId: String = data.shareTemplateId ?: ""
        // A null or blank link leads to no navigation and no tracking.
        if (linkUrl.isNullOrBlank()) {
            return
        }

        // 加上拼接邀请好友的分享模版id
        if(!TextUtils.isEmpty(data.shareTemplateId)) {
            try {
                if (linkUrl != null) {
                    linkUrl += (when {
                        linkUrl.contains("?") -> {
                            "&share_templet_id=${data.shareTemplateId}"
                        }

                        else -> {
                            "?share_templet_id=${data.shareTemplateId}"
                        }
                    })
                }
            } catch (e: Exception) {
                // A failure is only reported, and the link goes on without the template id.
                TouchQos.reportThrowable("cat111",e)
            }
        }


        // 带不带lg
        if (Router.hasWvParameter(linkUrl,"lg")) {
            Router.openUrl(linkUrl, context)

        } else {
            val url = buildString {
                append(linkUrl)
                // 拼接 preSource
                if (!contains("?")) {
                    append("?")
                }
                if (!endsWith("&") && !endsWith("?")) {
                    append("&")
                }
                append("preSource=${enum.sourceStr}")
            }
            navigateToLink(context, url, desc,data,showCustomerService,tempId,shareClickEventData)
        }
    }

    private fun navigateToLink(
        context: Context?,
        url: String?,
        desc: String?,
        model: BannerActivityModel,
        showCustomerService: Boolean,
        shareTemplateId: String?,
        shareClickEventData: NIOPowerWebView3Activity.ShareClickEventData? = null
    ) {
        // A tracking failure is reported and never stops the navigation; the props map is sent
        // empty.
        try {
            val props = HashMap<String, String>()
            if (context != null) {
                TrackerEvent.ChargingUsercenterBannerClick(context, props)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat112", e)
        }

        // 播放视频
        if (model.linkType?.isVideo == true) {
            model.linkUrl?.let {
                it.startVideoPlay(context)
            }
            return
        }

        if (url == null) {
            return
        }

        //邀请有礼
        val notUserInvite = H5Link.notUserInvite()?.first
        val invitationInfo = H5Link.invitationInfo()?.first
        val urlPath = Uri.parse(url).path
        val notUserInvitePath = Uri.parse(notUserInvite).path
        val invitationInfoPath = Uri.parse(invitationInfo).path

        // The bar shows when show_navigator is missing or exactly true; any other value, such as
        // false or TRUE, hides it.
        val webviews3ShowCustomerService = Uri.parse(url).getQueryParameter("show_navigator")
        val showCustomerServiceNB = (webviews3ShowCustomerService == null || webviews3ShowCustomerService == "true")


        // 内部页面跳转
        if (url.contains("niopower:")) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Starting an activity from a non-Activity context needs a new task flag, or
                // Android throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context?.startActivity(intent)
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat112", e)
            }
        }
        // 跳转h5页面
        else if (url.contains("http:") || url.contains("https:")) {
            // The invite page always opens as shareable, with a transparent bar and the customer
            // service button off, whatever showCustomerService says.
            if (urlPath == notUserInvitePath) {
                ARouter.getInstance()
                    .build("/commonbusiness/niopower_webview3")
                    .withString(NIOPowerWebView3Activity.WEBVIEW_URL, url)
                    .withBoolean(NIOPowerWebView3Activity.IS_SHARE, true)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_BANNER_ID, model.id)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_TYPE, NIOPowerWebView3Activity.INVITE_CHARGING_TYPE)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, "")
                    .withString("common_business_niopower_webview_share_template_id", shareTemplateId)
                    .withSerializable("share_click_event_data", shareClickEventData)
                    .withBoolean(NIOPowerWebView3Activity.SHOW_NAVIGATOR_BAR, showCustomerServiceNB)
                    .withBoolean(NIOPowerWebView3Activity.SHOW_TRANSPARENT_NAVIGATOR_BAR, true)
                    .withBoolean(
                        NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE,
                        false
                    )
                    .navigation()
            }
            else if(urlPath == invitationInfoPath) {

                // Uses the invite extras but with SELL_VEHICLE_TYPE and no transparent bar extra.
                ARouter.getInstance()
                    .build("/commonbusiness/niopower_webview3")
                    .withString(NIOPowerWebView3Activity.WEBVIEW_URL, url)
                    .withBoolean(NIOPowerWebView3Activity.IS_SHARE, true)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_BANNER_ID, model.id)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_TYPE, NIOPowerWebView3Activity.SELL_VEHICLE_TYPE)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, "")
                    .withString("common_business_niopower_webview_share_template_id", shareTemplateId)
                    .withSerializable("share_click_event_data", shareClickEventData)
                    .withBoolean(
                        NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE,
                        false
                    )
                    .withBoolean(NIOPowerWebView3Activity.SHOW_NAVIGATOR_BAR, showCustomerServiceNB)
                    .navigation()
            }
            else {
                // Other pages can be shared only when the model's template id is non-empty, so
                // null gives false. Unlike the invitation branches, this one passes the model's
                // own template id and the caller's showCustomerService.
                val isShare = model.shareTemplateId?.isEmpty() == false
                ARouter.getInstance()
                    .build("/commonbusiness/niopower_webview3")
                    .withString("common_business_niopower_webview_share_template_id", model.shareTemplateId)
                    .withString(
                        NIOPowerWebView3Activity.WEBVIEW_BANNER_ID,
                        model.id
                    )
                    .withString(NIOPowerWebView3Activity.WEBVIEW_URL, url)
                    .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, "")
                    .withBoolean(NIOPowerWebView3Activity.IS_SHARE, isShare)
                    .withSerializable("share_click_event_data", shareClickEventData)
                    .withBoolean(
                        NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE,
                        showCustomerService
                    )
                    .withBoolean(
                        NIOPowerWebView3Activity.SHOW_NAVIGATOR_BAR,
                        showCustomerServiceNB
                    )
                    .navigation()
            }
        }
    }
}
