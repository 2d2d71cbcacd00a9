/*
 * Holds ARouter route paths and extra-key names, plus helpers that turn links, deep links and
 * scheme URIs into screens. http, https and file links go to the webview route
 * NIOPOWER_WEBVIEW3_PATH. nio: and niopower: links that an installed activity can resolve go out
 * as ACTION_VIEW intents. The community and webview hosts map to post detail or the webview. The
 * checks isHttpUrl, isNioScheme and hasWvParameter are shared by openUrl, openUrlSafely,
 * openUrlWithContext and openUrlOrWebView, which differ in the order of checks and in what they do
 * with links they cannot route.
 */
package com.nio.pe.niopower.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.config.AccountConfig
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Locale
import kotlin.jvm.JvmStatic

object Router {
    const val MESSAGE_CENTER_PATH = "/community/message_center"
    /**
     * 私信选择联系人path
     */
    const val CHOICE_CHAT_USER_PATH = "/community/ChoiceChatUserActivity"
    @JvmField
    val MY_INFO_HOME_FRAGMENT_PATH = "/myinfo/homefragment"
    @JvmField
    val USER_CENTER_PATH = "/community/usercenter"

    @JvmField
    val MY_QUOTA_PATH = "/myinfo/my_quota"

    @JvmField
    val PREPAY_DETAIL_PATH = "/myinfo/prepay_detail"

    @JvmField
    val AVATAR_KEY = "avatar"

    @JvmField
    val GENDER_KEY = "gender"

    @JvmField
    val NICKNAME_KEY = "nickname"

    @JvmField
    val EDIT_PROFILE_PATH = "/myinfo/edit_profile"

    @JvmField
    val MY_COUPON_PATH = "/myinfo/my_coupon"

    @JvmField
    val PHONE_NUMBER_KEY = "phoneNumber"

    @JvmField
    val AGREEMENT_INFO_PATH = "/myinfo/agreement_info"

    @JvmField
    val AUTO_PAY_SETTING_PATH = "/myinfo/autopaysetting"

    @JvmField
    val CLIP_IMAGE_PATH = "/myinfo/clip_image"

    @JvmField
    val MAIN_ACTIVITY_PATH = "/app/main_activity"

    @JvmField
    val CHAT_PATH = "/community/chat"

    @JvmField
    val TITLE_KEY = "title"

    @JvmField
    val SHARE_ID_KEY = "shareId"

    @JvmField
    val IM_ID_KEY = "im_id"

    @JvmField
    val MOBILE_PHONE_LOGIN_PATH = "/myinfo/mobile_phone_login"

    const val COUNTRY_CODE_KEY = "country_code"
    const val PRODUCT_DETAIL_PATH = "/myinfo/product_detail"
    const val IMAGE_URL_KEY = "imageurl"
    const val PRODUCT_TITLE_KEY = "title"
    const val ABOUT_PATH = "/myinfo/about"
    const val ONE_KEY_LOGIN_KEY = "oneKeyLogin"
    const val VERIFY_CODE_PATH = "/myinfo/verify_verification_code"
    const val HISTORY_ORDER_PATH = "/myinfo/history_order"


    const val SIMPLE_DATA_KEY = "simple_data"


    const val HTTP_SCHEME = "http:"
    const val HTTPS_SCHEME = "https:"
    const val FILE_SCHEME = "file:"
    const val WEBVIEW_HOST = "webview"

    const val ORDER_ID_KEY = "orderId"
    const val UPDATE_TIME_KEY = "update_time"
    const val CREATE_TIME_KEY = "create_time"


    const val USER_RELATIONSHIP_PATH = "/community/user_relationship"

    const val ACCOUNT_ID_KEY = "account_id"


    /**
     * handleDeepLink compares this host and WEBVIEW_HOST ignoring case; handleSchemeUri compares
     * its literal hosts with exact case.
     */
    const val COMMUNITY_HOST = "community"
    const val CHAT_VALUE = "Chat"
    const val SHARE_VALUE = "Share"
    /**
     * Has the same value as ORDER_ID_KEY, so an extra written under either name is read under the
     * other.
     */
    const val ORDER_ID_KEY_2 = "orderId"


    const val COMMUNITY_HOME_PATH = "/community/home"

    const val ONE_CLICK_POWER_HOME_FRAGMENT_PATH = "/oneclickpower/home_fragment"
    const val ONE_CLICK_POWER_HOME_ACTIVITY_PATH = "/oneclickpower/home_activity"
    /**
     * openChatInMainActivity and openMainChat put ROUTE_DESTINATION_CHAT_VALUE under this key when
     * they route through MAIN_ACTIVITY_PATH.
     */
    const val ROUTE_DESTINATION_KEY = "route_destination"
    const val ROUTE_DESTINATION_CHAT_VALUE = "route_destination_chat"

    const val ONE_CLICK_POWER_HOME_ACTIVITY_BUNDLE_PATH = "/oneclickpower/home_activity_bunder"

    const val POST_CREATION_PATH = "/community/post_creation"
    const val URL_KEY = "url"

    const val ACTION_KEY = "action"
    const val CONTEXT_STR_KEY = "context_str"
    const val POSTER_ID_KEY = "posterid"
    const val SHARE_TEMPLATE_ID_KEY = "share_template_id"


    const val TOPIC_DETAIL_PATH = "/community/topic_detail"
    const val TITLE_KEY2 = "title"
    const val POST_ID_KEY = "postId"

    const val PAY_WITH_THIRD_PARTY_PATH = "/commonbusiness/pay_with_third_part_payment"
    const val INVOICE_PATH = "/commonbusiness/invoice"

    // 跳转 IM 密聊页面 Key 常量
    const val IM_USER_ID_KEY = "im_userid"
    /**
     * openChatWithShare writes extras under these exact strings, so the chat screen must read the
     * same spellings.
     */
    const val IM_RESOURCE_TYPE_KEY = "im_resouce_type"
    const val IM_RESOURCE_TITLE_KEY = "im_resouce_title"
    const val IM_RESOURCE_ID_KEY = "im_resouce_id"
    const val CONVERSATION_TYPE_KEY = "conversation_type"
    const val CHARGING_RESOURCE_SHARE_INFO_KEY = "chargingResourceShareInfo"

    //添加好友
    const val ADD_USER_INFO_PATH = "/community/add_user_info"
    const val MOBILE_KEY = "mobile"
    const val MY_FRIEND_PATH = "/community/my_friend"

    const val FIND_MY_FRIEND_PATH = "/community/FindMyFriendActivity"

    /**
     * openWebViewWithShare and openWebViewFromUri pass the link's share_template_id query value to
     * the webview under this longer name.
     */
    const val WEBVIEW_SHARE_TEMPLATE_ID_KEY =  "common_business_niopower_webview_share_template_id"
    const val CHOICE_CHAT_SHARE_CONTENT_KEY = "choice_chatorchat_activity_share_content"

    /**
     * 帖子详情
     */
    const val POST_DETAIL_PATH = "/community/post_detail"

    const val CHARGING_PILE_CARD_GUIDE_PATH = "/chargingmap/charging_pile_crad_guide"
    const val NIOPOWER_INTRODUCE_WEBVIEW_PATH = "/niopowerlibrary/niopower_introduce_webview"
    const val NIOPOWER_WEBVIEW3_PATH = "/commonbusiness/niopower_webview3"

    // ------------------支付传参相关--------------------
    const val PAY_BUSINESS_TYPE_KEY = "common_business_pay_business_type"
    const val PAY_AMOUNT_KEY = "common_business_pay_amount"
    const val PAY_CHANNEL_KEY = "common_pay_channel"
    const val PAY_PRODUCT_ID_KEY = "common_business_pay_product_id"
    const val PAY_PREPAY_GROUP_ID_KEY = "common_business_pay_prepay_group_id"
    const val PAY_PRODUCT_AMOUNT_KEY = "common_business_pay_product_amount"

    /**
     * 群聊相关参数
     */
    const val GROUP_CHAT_HOME_PATH = "/community/groupchathome"
    const val GROUP_ID_KEY = "group_id"
    /**
     * GROUP_ID_KEY and GROUP_ID_KEY_2 are both "group_id", while GROUP_ID_KEY_3 is "groupId", so
     * the two spellings are not interchangeable.
     */
    const val GROUP_ID_KEY_2 = "group_id"
    const val GROUP_IMAGE_KEY = "groupImage"
    const val GROUP_DESC_KEY =  "groupdesc"
    const val GROUP_NAME_KEY = "groupname"
    const val GROUP_ID_KEY_3 = "groupId"

    const val GROUP_INFO_EDIT_PATH = "/community/GroupInfoEditActivity"

    /**
     * AVATAR_KEY_2, ACCOUNT_ID_KEY_2 and POST_ID_KEY_2 repeat the values of AVATAR_KEY,
     * ACCOUNT_ID_KEY and POST_ID_KEY.
     */
    const val AVATAR_KEY_2 = "avatar"
    const val ACCOUNT_ID_KEY_2 = "account_id"

    const val VEHICLE_SELECTION_PATH = "/commonbusiness/vehicle_selection"
    const val MY_VEHICLE_LIST_PATH = "/commonbusiness/my_vehicle_list"

    const val POSITION_SELECTION_PATH = "/niopowerlibrary/position_selection"

    const val POST_ID_KEY_2 = "postId"
    const val REPLY_ID_KEY = "replyId"
    const val COMMENT_DETAIL_PATH = "/community/comment_detail"
    const val TRANSFER_COUPON_PATH = "/commonbusiness/transfer_coupon"

    // 可用优惠券页面
    const val AVAILABLE_COUPON_LIST_PATH = "/commonbusiness/available_coupon_list"

    const val POI_SEARCH_PATH = "/chargingmap/poi_search"
    const val ROUTE_PLANNING_PATH = "/chargingmap/route_planning"
    const val ROUTE_BACK_PLANNING_PATH = "/chargingmap/route_back_planning"

    // 充电桩页面
    const val CHARGING_PILE_PATH = "/chargingmap/charging_pile"
    const val CHARGING_PILE_SGC_PATH = "/chargingmap/charging_pile_sgc"


    public const val ROUTE_PLANNING_FILTER_PATH = "/chargingmap/route_planning_filter"

    const val CHARGING_MAP_DETAIL_PATH = "/chargingmap/detail"

    const val PAY_ORDER_PATH = "/oneclickpower/pay_order"
    const val ORDER_DETAIL_PATH = "/oneclickpower/order_detail"

    const val SERVICE_PROGRESS_PATH = "/oneclickpower/service_progress"
    const val COUPON_SELECTION_PATH = "/oneclickpower/coupon_selection"
    const val CHARGING_MAP_HOME_PATH = "/chargingmap/home"
    const val SCAN_CHARGE_PATH = "/chargingmap/scancharge"
    const val CHARGING_MAP_HOME_FRAGMENT_PATH = "/chargingmap/homefragment"
    const val MY_POST_PATH = "/community/my_post"

    // -----------------------------会员相关-------------------------------------
    const val MEMBER_HOME_PATH = "/member/home"
    const val MEMBER_ORDER_DETAIL_PATH = "/member/order_detail"
    // -----------------------------充电指南-------------------------------------
    const val GUIDE_BOOK_PATH = "/chargingmap/guide_book"
    const val CHARGING_MAP_HELP_PATH = "/chargingmap/help"
    // ---------------------------------------------------------------------------
    const val STATION_INFO_USER_MESSAGE_PATH = "/chargingmap/stationinfo/usermessage"
    const val STATION_INFO_USER_CHART_PATH = "/chargingmap/stationinfo/userchart"
    const val STATION_INFO_LIST_PATH = "/chargingmap/stationinfo/list"



    /**
     * These getters expose the private webview keys declared further down. URL_ARG_KEY and
     * TITLE_ARG_KEY hold the same strings as URL_KEY and TITLE_KEY2, so webview extras written
     * under either set of names match.
     */
    fun getTitleArgKey(): String = TITLE_ARG_KEY

    fun getUrlArgKey(): String = URL_ARG_KEY

    fun getShowCustomerServiceIconKey(): String = SHOW_CUSTOMER_SERVICE_ICON_KEY

    fun getShowNavigatorBarKey(): String = SHOW_NAVIGATOR_BAR_KEY

    @JvmStatic
    fun openPostDetail(postId: String, replyId: String?) {
        ARouter.getInstance().build(POST_DETAIL_PATH)
            .withString(POST_ID_KEY, postId)
            .withString(REPLY_ID_KEY, replyId)
            .navigation()
    }

    @JvmStatic
    fun openChatWithShare(
        imId: String,
        conversationType: Int,
        resourceType: String?,
        resourceTitle: String?,
        resourceId: String?,
        info: ChargingResourceShareInfo? = null
    ) {
        ARouter.getInstance().build(CHAT_PATH)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString(IM_USER_ID_KEY, imId)
            .withString(IM_RESOURCE_TYPE_KEY, resourceType)
            .withString(IM_RESOURCE_TITLE_KEY, resourceTitle)
            .withString(IM_RESOURCE_ID_KEY, resourceId)
            .withSerializable(CONVERSATION_TYPE_KEY, conversationType)
            .withSerializable(CHARGING_RESOURCE_SHARE_INFO_KEY, info)
            .navigation()
    }

    @JvmStatic
    fun openUserCenter(accountId: String) {
        ARouter.getInstance().build(USER_CENTER_PATH)
            .withString(Router.ACCOUNT_ID_KEY, accountId)
            .navigation()
    }


    @JvmStatic
    fun openMiniProgram(context: Context, path: String?) {
        try {
            val api: IWXAPI =
                WXAPIFactory.createWXAPI(context, AccountConfig.INSTANCE.getWX_APP_ID())
            val req = WXLaunchMiniProgram.Req()
            req.userName = AccountConfig.INSTANCE.getWX_MINI_ID()
            if (path != null) {
                req.path = path
            }
            req.miniprogramType = AccountConfig.INSTANCE.getWX_MINI_TYPE()
            api.sendReq(req)
        } catch (e: Exception) {
            ToastUtil.showToast(context, "需先安装微信才可以打开小程序")
        }
    }

    /**
     * 解析 Deep Link，按 host 分发到帖子详情或 WebView
     *
     * @param intent 携带 Deep Link 数据的 Intent
     */
    @JvmStatic
    fun handleDeepLink(intent: Intent) {
        val uri = intent.data ?: return  // 如果没有 Deep Link 数据，直接返回

        val targetHost = uri.host
        if (targetHost.equals(COMMUNITY_HOST, ignoreCase = true)) {
            // 通用 Post 解析
            openPostFromUri(uri)
        } else if (targetHost.equals(Router.WEBVIEW_HOST, ignoreCase = true)) {
            // 通用 WebView 解析
            openWebViewFromUri(uri)
        }
    }

    @JvmStatic
    fun openUrlWithContext(context: Context, url: String?) {
        if (url == null) return
        when {
            isHttpUrl(url) -> openWebView(url)
            isNioScheme(url,context) -> openExternalUrl(context, url)
            else -> return
        }
    }

    @JvmStatic
    fun canResolveIntent(intent: Intent, context: Context): Boolean {
        val packageManager = context.getPackageManager()
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
        return list.isNotEmpty()
    }

    @JvmStatic
    fun overridePendingTransitionOrRun(activity: Activity?, task: () -> Unit) {
        if (PeAccountManager.goLoginIfAbsent()) {
            activity?.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        } else {
            task()
        }
    }

    /**
     * 打开带分享模板的 WebView
     */
    private fun openWebViewWithShare(url: String) {
        val title = Uri.parse(url).getQueryParameter(TITLE_KEY2)
        val shareTemplateId =  Uri.parse(url).getQueryParameter(SHARE_TEMPLATE_ID_KEY)
        ARouter.getInstance().build(NIOPOWER_WEBVIEW3_PATH)
            .withString(WEBVIEW_SHARE_TEMPLATE_ID_KEY, shareTemplateId)
            .withString(URL_KEY, url)
            .withString(TITLE_KEY2, title)
            .withBoolean(SHOW_NAVIGATOR_BAR_KEY, shouldShowNavigator(url))
            .withBoolean(SHOW_CUSTOMER_SERVICE_ICON_KEY, true)
            .navigation()
    }

    /**
     * These are set during object initialisation, before any method runs, so the methods above can
     * use them. SHOW_NAVIGATOR_BAR_KEY is upper case, and receivers must match that case.
     */
    private val URL_ARG_KEY = "url"
    private val TITLE_ARG_KEY = "title"
    private val SHOW_CUSTOMER_SERVICE_ICON_KEY = "show_customer_service_icon"
    private val SHOW_NAVIGATOR_BAR_KEY = "SHOW_NAVIGATOR_BAR"


    @JvmStatic
    fun handleSchemeUri(uri:Uri?){
        if(uri != null){
            var scheme = uri.scheme
            var host= uri.host

            val path2 = uri.path


            if(scheme == "niopower" && host == "community"){

                if(path2 == "/commentdetail"){
                    var comment_id = uri.getQueryParameter("comment_id")
                    var post_id = uri.getQueryParameter("post_id")
                    ARouter.getInstance().build(Router.COMMENT_DETAIL_PATH)
                        .withString("post_id",post_id)
                        .withString("comment_id",comment_id)
                        .withBoolean("show_original_post", true)
                        .navigation()
                }else if(path2 == "/postdetail"){
                    // Reads the query parameter "post_id" but passes it under POST_ID_KEY
                    // ("postId"), which is what the post detail route receives elsewhere in this
                    // object.
                    var id =  uri.getQueryParameter("post_id")
                    ARouter.getInstance().build(Router.POST_DETAIL_PATH)
                        .withString(Router.POST_ID_KEY,id).navigation()
                }
                else{
                    ToastUtil.showToast("请升级版本后重试")
                }
            }
            else if(scheme == "niopower" && host == "message_center" ){
                // The device-brand check chooses between the standalone message center and the
                // chat destination inside the main activity.
                if (DeviceBrandUtil.isSpecialBrand()){
                    Router.openMessageCenter()
                }else{
                    Router.openMainChat()
                }
            }
            else{
                ToastUtil.showToast("请升级版本后重试")
            }
        }
    }


    @JvmStatic
    fun isHttpUrl(urls: String): Boolean {
        /**
         * 判断是否是 http、https 或 file 链接
         */
        return (urls.lowercase(Locale.ROOT).startsWith(HTTP_SCHEME)
                || urls.lowercase(Locale.ROOT).startsWith(HTTPS_SCHEME)
                || urls.lowercase(Locale.ROOT).startsWith(FILE_SCHEME)
                )
    }

    @JvmStatic
    fun isNioScheme(urls: String, context: Context): Boolean {
        /**
         * 判断是否是 nio scheme 链接
         */
        if ((urls.startsWith("nio:")) || urls.startsWith("niopower:")) {
            val uri = Uri.parse(urls)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (canResolveIntent(intent, context)) {
                return true
            }
        }
        return false

    }

    @JvmStatic
    fun hasWvParameter(url: String, wvValue: String): Boolean {
        val wvParam = Uri.parse(url).getQueryParameter("wv")
        return !wvParam.isEmptyObject() && wvValue == wvParam
    }





    @JvmStatic
    private fun openPostFromUri(uri: Uri) {
        // 从 URI 中提取 postId 参数
        val postId = uri.getQueryParameter(POST_ID_KEY) ?: uri.getQueryParameter(POST_ID_KEY)

        // 检查参数有效性
        if (!TextUtils.isEmpty(postId)) {
            // 跳转帖子详情并传递参数
            ARouter.getInstance().build(POST_DETAIL_PATH)
                .withString(Router.POST_ID_KEY, postId)
                .navigation()
        }
    }

    private fun openWebViewFromUri(uri: Uri) {
        // 从 URI 中提取 url、title 和分享模板参数
        val url = uri.getQueryParameter(URL_KEY)
        val title = uri.getQueryParameter(TITLE_KEY2)
        val shareTemplateId =  uri.getQueryParameter(Router.SHARE_TEMPLATE_ID_KEY)
        ARouter.getInstance().build(NIOPOWER_WEBVIEW3_PATH)
            .withString(WEBVIEW_SHARE_TEMPLATE_ID_KEY,shareTemplateId)
            .withString(URL_KEY, url)
            .withString(TITLE_KEY2, title)
            .withBoolean(SHOW_CUSTOMER_SERVICE_ICON_KEY, true)
            .navigation()
    }

    @JvmStatic
    fun openUrl(url: String, context: Context) {
        when {
            // 1. 可处理的 nio scheme 链接
            isNioScheme(url, context) -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            // 2. http/https + wv=lg 或 wv=business → 带分享的 WebView
            isHttpUrl(url) && (
                    hasWvParameter(url, "lg") || hasWvParameter(url, "business")
            ) -> {
                openWebViewWithShare(url)
            }

            // 3. http/https + wv=postDetail → 直接打开帖子详情
            isHttpUrl(url) && hasWvParameter(url, "postDetail") -> {
                val uri = Uri.parse(url)
                openPostFromUri(uri)
            }

            // 4. 其他链接 → WebView
            else -> {
                openWebView(url)
            }
        }

    }

    @JvmStatic
    fun openGroupChat(context: Context?, chatgroupId: String){
        ARouter.getInstance()
            .build(Router.GROUP_CHAT_HOME_PATH)
            .withString(Router.GROUP_ID_KEY, chatgroupId)
            .navigation(context)

    }




    @JvmStatic
    fun openUrlSafely(context: Context, url: String): Boolean {
        try {
            when {
                isHttpUrl(url) -> {
                    openWebView(url)
                    return true
                }
                isNioScheme(url, context) -> {
                    val deepLinkUri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, deepLinkUri)
                    context.startActivity(intent)
                    return true
                }
                else -> {
                    ToastUtil.showToast("打开地址无效，请升级app")
                    return false
                }
            }
        } catch (e: Exception) {
            return false
        }


    }

    @JvmStatic
    fun openExternalUrl(context: Context?, scmehe: String, integer: Int? = 0) {
        try {
            val uri = Uri.parse(scmehe)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if(context != null){
                if (context is Activity) {
                    context.startActivityForResult(intent, integer ?: 0)
                } else {
                    context.startActivity(intent)
                }
            }

        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun openWebView(urls: String) {
        val postcard = ARouter.getInstance().build(NIOPOWER_WEBVIEW3_PATH).withString(TITLE_ARG_KEY, "")
        postcard.withBoolean(
            SHOW_NAVIGATOR_BAR_KEY, shouldShowNavigator(urls)
        ).withString(URL_ARG_KEY, urls).navigation()
    }

    @JvmStatic
    fun openUrlOrWebView(context: Context?, url:String?){
       if(url != null && context != null){
           if(Router.isNioScheme(url, context)){
               val intent = Intent().apply {
                   action = Intent.ACTION_VIEW
                   data = Uri.parse(url)
               }
               context.startActivity(intent)
           } else if(Router.isHttpUrl(url)){
               ARouter.getInstance().build(Router.NIOPOWER_WEBVIEW3_PATH)
                   .withString(Router.URL_KEY, url)
                   .withBoolean(Router.SHOW_CUSTOMER_SERVICE_ICON_KEY, false)
                   .withBoolean(SHOW_NAVIGATOR_BAR_KEY, true)
                   .navigation()
           }
       }
    }


    /**
     * 解析链接中的 show_navigator 参数，决定是否显示原生导航栏。
     */
    private fun shouldShowNavigator(url: String?): Boolean {
        if (url.isNullOrBlank()) return true
        return try {
            Uri.parse(url).getQueryParameter("show_navigator") != "false"
        } catch (e: Exception) {
            true
        }
    }

    @JvmStatic
    fun openChat(imId: String, conversationType: Int) {
        ARouter.getInstance().build(CHAT_PATH)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString(IM_USER_ID_KEY, imId)
            .withSerializable(CONVERSATION_TYPE_KEY, conversationType)
            .navigation()
    }

    @JvmStatic
    fun openChatInMainActivity(imId: String, conversationType: Int) {
        ARouter.getInstance()
            .build(MAIN_ACTIVITY_PATH)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString(ROUTE_DESTINATION_KEY, ROUTE_DESTINATION_CHAT_VALUE)
            .withString(IM_USER_ID_KEY, imId)
            .withSerializable(CONVERSATION_TYPE_KEY, conversationType)
            .navigation()
    }

    @JvmStatic
    fun openMainChat() {
        ARouter.getInstance()
            .build(MAIN_ACTIVITY_PATH)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString(ROUTE_DESTINATION_KEY, ROUTE_DESTINATION_CHAT_VALUE)
            .navigation()
    }

    @JvmStatic
    fun openMessageCenter() {
        ARouter.getInstance()
            .build(MESSAGE_CENTER_PATH)
            .navigation()
    }


}
