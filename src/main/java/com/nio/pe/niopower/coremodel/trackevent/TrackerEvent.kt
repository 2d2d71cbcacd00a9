/*
 * Records analytics events: it defines the event IDs, page tags, type labels and parameter keys as
 * string constants, and offers one small wrapper per tracked user action. Each wrapper picks an
 * event ID, usually a page tag, and sometimes a parameter map, then calls a sendEvent overload.
 * Every overload ends in the private five-argument sendEvent, which builds a JSONObject holding
 * page_id plus the parameters and hands it to TrackEventSDK.instance.track with the context and
 * event ID. Parameters that must travel as one JSON string go under the "other_para" key, built by
 * orginzeOtherParam or getOtherPara, and the private sender expands that string back into separate
 * fields. A null context reaching the private sender sends nothing, and errors while building the
 * payload are swallowed.
 */
package com.nio.pe.niopower.coremodel.trackevent

import android.content.Context
import android.util.Log
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import org.json.JSONObject
import java.util.Properties

/**
 * Constants are grouped by screen. The bare name (HOMEPAGE, CSCARD, ROUTEMAPPAGE, ...) serves both
 * as the page tag written to page_id and as that screen's view event ID, while suffixed names are
 * the click, drag or duration event IDs for the same screen.
 */
object TrackerEvent {
    var USERCENTER = "Usercenter"
    /**
     * Duration IDs repeat the page name, so USERCENTER and USERCENTER_DURATION both reach the
     * tracker as "Usercenter". A duration event and a view event for the same page therefore share
     * the event ID and page_id, and differ only in the params the caller passes.
     */
    var USERCENTER_DURATION = "Usercenter"
    var USERCENTER_HELP_CLICK = "Usercenter_help_Click"
    var PEAPP_PUSHCALLBACK = "peapp_pushCallBack"
    /**
     * This value is the event ID used by directablePushTrackEvent, which sends it with a
     * directablePushUrl field.
     */
    var STATIONDETAILPAGE_HELP = "peapp_directablePushCallBack"
    var HELPPAGE_CALL = "helpPage_call"
    var USERPAGE_HELP = "userPage_help"
    var PILEDETAILPAGE_HELP = "pileDetailPage_help"
    /**
     * STARTCHARGINGPAGE_HELP and ONCHARGINGPAGE_HELP hold the same string as USERPAGE_HELP. A help
     * event sent with any of the three arrives under one ID.
     */
    var STARTCHARGINGPAGE_HELP = "userPage_help"
    var ONCHARGINGPAGE_HELP = "userPage_help"
    var ENDCHARGINGPAGE_HELP = "endChargingPage_help"

    var HOMEPAGE = "HomePage"
    var HOMEPAGE_SOURCEPOINT_CLICK = "HomePage_SourcePoint_Click"
    var HOMEPAGE_CSCARD_CLICK = "HomePage_CSCard_Click"
    var HOMEPAGE_DURATION = "HomePage"
    var HOMEPAGE_SEARCHINHERE_CLICK = "Homepage_SearchInHere_Click"
    /**
     * Sent by Search with the HOMEPAGE page tag and no parameters.
     */
    val HOMEPAGE_SEARCH_CLICK_EVENT = "HomePage_Search_Click"
    var HOMEPAGE_BANNER_CLICK = "Homepage_Banner_Click"

    var PAGE = "Page"
    var PAGE_SHARE_CLICK = "Page_Share_Click"
    var POWERUPPAYPAGE_HOME = "PowerupPayPage"
    var POWERUPPAYPAGE_DURATION = "PowerupPayPage"
    var ROUTEMAPPAGE = "RoutemapPage"
    var ROUTEMAPPAGE_SOURCEPOINT_CLICK = "RoutemapPage_SourcePoint_Click"
    var ROUTEMAPPAGE_NAVIGATION_CLICK = "RoutemapPage_Navigation_Click"
    /**
     * Holds the same string as ROUTEMAPPAGE_CSCARDFULLROUTE_CLICK_EVENT below.
     * RoutemapPageCSCardFullrouteClick sends this one with a caller map, and CSCardFullroute sends
     * the other one without parameters.
     */
    var ROUTEMAPPAGE_CSCARDFULLROUTE_CLICK = "RoutemapPage_CSCardFullroute_Click"
    var ROUTEMAPPAGE_DURATION = "RoutemapPage"
    var ROUTEMAPPAGE_SERVICEZONESWITCH_CLICK = "RoutemapPage_ServiceZoneSwitch_Click"
    /**
     * Holds the same string as ROUTEMAPPAGE_SERVICE_ZONE_CLICK_EVENT.
     * routePlanHighwayServiceAreaClick uses that constant with a fixed status field.
     */
    var ROUTEMAPPAGE_SERVICEZONE_CLICK = "RoutemapPage_ServiceZone_Click"
    var ROUTEMAPPAGE_ROADNAMESWITCH_CLICK = "RoutemapPage_RoadNameSwitch_Click"
    val ROUTEMAPPAGE_CSCARDFULLROUTE_CLICK_EVENT = "RoutemapPage_CSCardFullroute_Click"
    /**
     * Sent by BeginMileage under the ROUTEMAPPAGE tag with the caller's map.
     */
    val ROUTEMAPPAGE_BEGINMILEAGE_DRAG_EVENT = "RoutemapPage_BeginMileage_Drag"
    val ROUTEMAPPAGE_RETURN_CLICK_EVENT = "RoutemapPage_Return_Click"
    val ROUTEMAPPAGE_SERVICE_ZONE_CLICK_EVENT = "RoutemapPage_ServiceZone_Click"
    val ROUTEMAPPAGE_SERVICE_ZONE_NAVIGATION_CLICK_EVENT = "RoutemapPage_ServiceZoneRoute_Click"


    /**
     * ENDCHARGE and BEGINCHARGE are used only as page tags, by Endcharge and
     * ChargescanBeginChargeClick, and never as event IDs here.
     */
    var ENDCHARGE = "Endcharge"
    var BEGINCHARGE = "BeginCharge"

    var CSCARD = "CSCard"
    var CSCARD_CANCELSAVEBUTTON_CLICK = "CSCard_CancelSaveButton_Click"
    var CSCard_Feedback_Click = "CSCard_Feedback_Click"
    var CSCARD_SUBMITBUTTON_CLICK = "CSCard_SubmitButton_Click"
    var CSCARD_SAVEBUTTON_CLICK = "CSCard_SaveButton_Click"
    var CSCARD_BACK_CLICK = "CSCard_Back_Click"
    var CSCARD_NAVIGATION_CLICK = "CSCard_Navigation_Click"
    /**
     * Holds the same "CSCard" value as CSCARD, so CSCardDuration and CSCardView emit the same
     * event ID.
     */
    var CSCard_Duration = "CSCard"
    val CSCARD_SCANBUTTON_CLICK = "CSCard_Scanbutton_Click"
    val CSCARD_CONTACT_CLICK = "CSCard_Contact_Click"

    var VEFIFICATIONCODEPAGE = "VefificationcodePage"
    var VEFIFICATIONCODEPAGE_Duration = "VefificationcodePage"

    var PHONENUMBERPAGE = "PhonenumberPage"
    var PHONENUMBERPAGE_Duration = "PhonenumberPage"

    var SEARCHPAGE = "SearchPage"
    var SEARCHPAGE_SEARCHPAGE_DURATION = "SearchPage"
    val SEARCHPAGE_POISEARCH_CLICK_EVENT = "SearchPage_POISearch_Click"

    var CHARGESCAN = "ChargeScan"
    var ChargeScan_Duration = "ChargeScan"
    val CHARGESCAN_BEGINCHARGE_CLICK_EVENT = "ChargeScan_BeginCharge_Click"
    val CHARGESCAN_PRECHARGE_CLICK = "ChargeScan_Precharge_Click"
    val CHARGESCAN_ENDCHARGE_CLICK_EVENT = "ChargeScan_Endcharge_Click"
    val CHARGESCAN_CONTACT_CLICK = "ChargeScan_Contact_Click"

    /**
     * These two banner-view IDs are sent with an empty page tag, so page_id is "" for them.
     */
    val CHARGE_RESOURCE_CARD_BANNER_VIEW = "peapp_cscard_charge_resourcecardbannerview"
    val CHANGE_RESOURCE_CARD_BANNER_VIEW = "peapp_cscard_change_resourcecardbannerview"

    var CHANGESCANPREPAYPAGE = "ChangeScanPrePayPage"
    var ChangeScanPrePayPage_Duration = "ChangeScanPrePayPage"
    /**
     * Sent under CHANGESCANPREPAYPAGE by ChangeScanPrePayPagePrechaegeBackClick and under PAYPAGE
     * by PrechaegeBack. Only page_id separates the two.
     */
    val CHANGESCANPREPAYPAGE_PRECHAEGEBACK_CLICK = "ChangeScanPrePayPage_PrechaegeBack_Click"
    val CHANGESCANPREPAYPAGE_PRECHARGEBACKCONFIRM_CLICK = "ChangeScanPrePayPage_PrechargeBackConfirm_Click"
    val CHANGESCANPREPAYPAGE_PRECHARGEPAY_CLICK = "ChangeScanPrePayPage_PrechargePay_Click"

    /**
     * Sent by PrechargePay, despite that method's name, together with the caller's map.
     */
    var CHANGESCANPREPAYPAGE_PRECHARGEAMOUNT_CLICK = "ChangeScanPrePayPage_PrechargeAmount_Click"

    /**
     * The value starts with the ChangeScanPrePayPage prefix, and PrechaegeBackReturn sends it
     * under CHANGESCANPREPAYPAGE rather than PAYPAGE.
     */
    val PAYPAGE_PRECHAEGEBACKRETURN_CLICK_EVENT = "ChangeScanPrePayPage_PrechaegeBackReturn_Click"
    var PAYPAGE = "PayPage"
    var PAYPAGE_DURATION = "PayPage"

    var CHARGINGPAGE = "ChargingPage"
    var CHARGINGPAGE_DURATION = "ChargingPage"
    val CHARGINGPAGE_CONTACT_CLICK = "ChargingPage_Contact_Click"
    /**
     * Sent by ChargingBannerView under the literal page tag "ChargingPage_", not CHARGINGPAGE.
     */
    var CHARGING_BANNER_VIEW = "peapp_charging_banner_view"


    /**
     * Used both as the order-detail view ID and as the page tag for the invoice and contact clicks
     * on that screen.
     */
    var ChargeScanOrderDetail_Home = "ChargeScanOrderDetail"
    var CHARGESCANORDERDETAIL_INVOICE_CLICK = "ChargeScanOrderDetail_Invoice_Click"
    val CHARGESCANORDERDETAIL_CONTACT_CLICK = "ChargeScanOrderDetail_Contact_Click"


    var INVOICEPAGE_HOME = "InvoicePage"
    var INVOICEPAGE_HOME_DURATION = "InvoicePage"
    var INVOICEPAGE_SUBMIT_CLICK = "InvoicePage_Submit_Click"

    var BANNERDETAIL_SHARE_CLICK = "BannerDetail_Share_Click"

    /**
     * SHARECONTROLS is the page tag for all six share-control clicks below. Only the three
     * non-invite ones can carry landing-page and ad fields.
     */
    val SHARECONTROLS = "ShareControls"
    var SHARECONTROLS_WECHATFRIENDS_CLICK = "ShareControls_WechatFriends_Click"
    var SHARECONTROLS_WECHATDiscover_CLICK = "ShareControls_WechatDiscover_Click"
    var SHARECONTROLS_DOWNLOAD_CLICK = "ShareControls_Download_Click"
    var SHARECONTROLS_INVITE_WECHATFRIENDS_CLICK = "ShareControls_Invite_WechatFriends_Click"
    var SHARECONTROLS_INVITE_WECHATDiscover_CLICK = "ShareControls_Invite_WechatDiscover_Click"
    var SHARECONTROLS_INVITE_DOWNLOAD_CLICK = "ShareControls_Invite_Download_Click"

    val PATHPLANNING = "Pathplanning"
    var PATHPLANNING_SHARE_CLICK = "Pathplanning_Share_Click"

    val PATHPLANNING_RETURN = "PathplanningReturn"
    var PATHPLANNING_BACK_SHARE_CLICK = "PathplanningReturn_Share_Click"


    var USERCENTER_SHARE_CLICK = "Usercenter_Share_Click"

    /**
     * The value "App" is the page tag for communityTabClick. The forum constants that follow pair
     * a *_View or *_Click event ID with a page-name tag.
     */
    val FORUM = "App"
    val FORUM_RECOMMENDPAGE = "ForumRecommendPage"
    val FORUM_DYNAMIC_PAGE = "ForumDynamicPage"
    val POST_DETAILS_PAGE = "PostDetailsPage"
    val FANS_MESSAGE_CENTER = "FansMessagecenter"
    val COMMEND_MESSAGE_CENTER = "CommendMessagecenter"
    val COMMENT_MESSAGE_CENTER = "CommentMessagecenter"
    val MESSAGE_CENTER = "MessagecenterPage"
    val XIAONENG_CHAT_WINDOW = "XiaonengChatWindow"

    val FORUM_TAB_CLICK = "App_Forum"
    val FORUM_RECOMMENDPAGE_VISIT = "ForumRecommendPage_View"
    val FORUM_DYNAMIC_PAGE_VISIT = "ForumDynamicPage_View"
    val POST_DETAILS_PAGE_VISIT = "PostDetailsPage_View"

    /**
     * Despite the constant's prefix, messageCenterEntryViewClick sends this ID under the
     * FORUM_RECOMMENDPAGE tag.
     */
    val MESSAGE_CENTER_ENTRY_CLICK = "ForumRecommendPage_Messagecenter_Click"
    val FORUM_RECOMMENDPAGE_RECOMMEND_CONTENT_CLICK = "ForumRecommendPage_RecommendContent_Click"
    val FORUM_RECOMMENDPAGE_RECOMMEND_COMMENT_CLICK = "ForumRecommendPage_RecommendComment_Click"

    val FORUM_DYNAMIC_PAGE_DYNAMIC_CONTENT_CLICK = "ForumDynamicPage_DynamicContent_Click"
    val FORUM_DYNAMIC_PAGE_DYNAMIC_COMMENT_CLICK = "ForumDynamicPage_DynamicComment_Click"

    val FANS_MESSAGE_CENTER_VIEW = "FansMessagecenter_View"
    val FANS_MESSAGE_CENTER_FANS_MESSAGE_CLICK = "FansMessagecenter_FansMessage_Click"
    val COMMEND_MESSAGE_CENTER_VIEW = "CommendMessagecenter_View"
    val COMMEND_MESSAGE_CENTER_COMMEND_MESSAGE_CLICK = "CommendMessagecenter_CommendMessage_Click"
    val COMMENT_MESSAGE_CENTER_VIEW = "CommentMessagecenter_View"
    val COMMENT_MESSAGE_CENTER_COMMENT_MESSAGE_CLICK = "CommentMessagecenter_CommentMessage_Click"

    val MOMENT_BANNER_VIEW = "peapp_moment_banner_view"
    val MESSAGE_CENTER_VIEW = "MessagecenterPage_View"

    val XIAONENG_CHAT_WINDOW_PHONE_CLICK = "XiaonengChatWindow_Phone_Click"

    /**
     * The trailing underscore makes this page tag differ from XIAONENG_CHAT_WINDOW. The two
     * consult clicks and the phone click therefore carry different page_id values.
     */
    var XIAONENGPAGE = "XiaonengChatWindow_"
    var XIAONENGCHATWINDOW_RESOURCESCONSULT_CLICK = "XiaonengChatWindow_ResourcesConsult_Click"
    var XIAONENGCHATWINDOW_ORDERSCONSULT__CLICK = "XiaonengChatWindow_OrdersConsult__Click"

    var FILTERPAGE_HOME = "FilterPage"
    var FILTERPAGE_CONFIRM_CLICK = "FilterPage_Confirm_Click"

    /**
     * Labels passed as typeAction: "action" for clicks, drags and durations, "view" for page
     * impressions, and "click" only for the commodity-purchase and add-car wrappers.
     */
    var TPYE_Action = "action"
    var TPYE_View = "view"
    var TPYE_Click = "click"

    var HOMEPAGE_BANNER1_CLICK = "HomePage_Banner1_Click"
    var HOMEPAGE_BANNER2_CLICK = "HomePage_Banner2_Click"
    var HOMEPAGE_BANNER3_CLICK = "HomePage_Banner3_Click"

    var BANNER1DETAIL_VIEW = "Banner1Detail_View"
    var BANNER2DETAIL_VIEW = "Banner2Detail_View"
    var BANNER3DETAIL_VIEW = "Banner3Detail_View"

    /**
     * Parameter keys that callers use when filling the maps handed to the map-taking wrappers.
     * They are written as given, except that getKey renames "id" and "resourcesid".
     */
    var POI_SEARCH_KEY = "searchkey"
    var POI_SEARCH_THINK_KEY = "poinames"
    var POI_SEARCH_CLICK_KEY = "poiname"
    var POI_SEARCH_CLICK_ADDRESS = "poinaddress"



    var PRECHARGE_PAY_KEY = "amount"
    /**
     * The key string stands as written, "soc", even though the constant names mileage.
     */
    var BEGIN_MILEAGE_KEY = "soc"
    var STAY_TIME_KEY = "staytime"
    var BANNER_BANNER_NUMBER_KEY = "BannerNumber"
    /**
     * "resouce_id" is neither "id" nor "resourcesid", so getKey leaves it unchanged and it reaches
     * the payload under this exact spelling.
     */
    var RESOUCE_ID = "resouce_id"
    var RESOUCE_NAME = "resouce_name"


    /**
     * Both add-car clicks are sent under the RECOMMENDEDCAR page tag with TPYE_Click and a single
     * gps field.
     */
    var HOMEPAGEADDCAR_RECOMMENDEDCAR_CLICK = "HomepageAddCar_RecommendedCar_Click"
    var HOMEPAGEADDCAR_SKIP_CLICK = "HomepageAddCar_Skip_Click"
    var RECOMMENDEDCAR = "RecommendedCar"


    var CHANGESCANPREPAYPAGE_COMMODITYPURCHASE_CLICK = "ChangeScanPrePayPage_Commoditypurchase_Click"

    /**
     * Sent by shortcutClick with the shortcut type and a fixed shortcutclick marker.
     */
    var SHORTCUTS_CLICK = "peapp_iconshortcutclick"
    var USERPAGE_BANNER_VIEW = "peapp_userpage_banner_view"
    var USERPAGE_VIEW = "peapp_userpage_view"

    var MOMENT_POST_VIEW = "peapp_moment_post_view"

    /**
     * This must equal the literal "other_para" that the private sendEvent compares against. If the
     * two differ, the JSON string is sent as one opaque field instead of being expanded.
     */
    var OTHER_PARA_KEY = "other_para"

    @JvmStatic
    fun helpTrackEvent(helpScen: String) {
        // Uses the application context from PeContext rather than a caller's context, so this can
        // run without a screen. The help scene string itself is the event ID, and page_id is "".
        sendEvent(PeContext.getAppContext(), helpScen)
    }

    @JvmStatic
    fun directablePushTrackEvent(string: String) {
        // The URL string is sent unchanged as the directablePushUrl field under
        // STATIONDETAILPAGE_HELP.
        var map = mapOf("directablePushUrl" to string)
        sendEvent(PeContext.getAppContext(), TrackerEvent.STATIONDETAILPAGE_HELP, map)
    }

    @JvmStatic
    fun scanTipsCouponListEvent(context: Context) {
        // Sends only the event ID. The three-argument sendEvent supplies an empty page tag and an
        // empty map, so the payload holds just page_id "".
        sendEvent(context, "cardcouponclick")

    }

    @JvmStatic
    fun chargerCardCouponListEvent(context: Context) {
        sendEvent(context, "cardcouponresourceclick")
    }

    fun chargerCardCouponTextEvent(context: Context, text: String) {
        sendEvent(context, "cardcouponresource", mapOf("coupon" to text))
    }

    @JvmStatic
    fun carListAddVinCarEvent(context: Context?, vehicleModel: String) {
        // The vehicle model is sent as given. A null context reaches the private sender and
        // results in no event.
        sendEvent(context, "recommand_vin_click", mapOf("vehicleModel" to vehicleModel))
    }

    @JvmStatic
    fun chargingVinCarAddClickEvent(context: Context?, vehicleModel: String) {
        sendEvent(context, "charging_vin_create_click", mapOf("vehicleModel" to vehicleModel))
    }

    @JvmStatic
    fun chargingVinCarAddConfirmEvent(context: Context?) {
        sendEvent(context, "charging_vin_add_confirm")
    }

    /** The add-car sheet's VIN row: true for entering the VIN, false for scanning its code. */
    @JvmStatic
    fun chargingVinCarAddNumberEvent(context: Context?, input: Boolean) {
        // Boolean.toString gives the strings "true" or "false", so the input field is always a
        // string and never a JSON boolean.
        sendEvent(context, "charging_vin_add_number", mapOf("input" to input.toString()))
    }

    @JvmStatic
    fun chargingVinCarAddQrcodeEvent(context: Context?) {
        sendEvent(context, "charging_vin_add_qrcode")
    }

    @JvmStatic
    fun chargingVinCarBindClickEvent(context: Context?, vehicleModel: String) {
        sendEvent(context, "charging_vin_bind_click", mapOf("vehicleModel" to vehicleModel))
    }

    fun cscarddropthelockeclick(context: Context?, resourcesId: String?) {
        sendEvent(context, "cscarddropthelockeclick")
    }

    @JvmStatic
    fun sendCallOwnerEvent(context: Context) {
        // All five PE_PHS_event senders share one event ID and differ only in the event_tracing
        // value, here "Call_Owner". Queries must filter on that field to tell them apart.
        sendEvent(context, "PE_PHS_event", mapOf("event_tracing" to "Call_Owner"))
    }

    @JvmStatic
    fun sendFAQEvent(context: Context) {
        sendEvent(context, "PE_PHS_event", mapOf("event_tracing" to "Click_FAQ"))
    }

    @JvmStatic
    fun sendScanChargeEvent(context: Context) {
        sendEvent(context, "PE_PHS_event", mapOf("event_tracing" to "Scan_PHS_QR"))
    }

    @JvmStatic
    fun sendConnetChargeOwnerEvent(context: Context?) {
        // Takes a nullable context, unlike the three senders above. A null context sends nothing.
        sendEvent(context, "PE_PHS_event", mapOf("event_tracing" to "Click_Contact_Owner"))
    }

    @JvmStatic
    fun sendStartWxPrivateChargerStartCharging(context: Context?) {
        sendEvent(context, "PE_PHS_event", mapOf("event_tracing" to "Call_WXminiAPP"))
    }


    @JvmStatic
    fun trackCustomKVEvent(context: Context?, eventID: String, properties: Properties?) {
        // Copies the Properties into a HashMap, turning each key into a string with toString and
        // keeping values as objects. A null properties argument leaves the map empty, so the event
        // carries only page_id.
        val p = HashMap<String, Any>()
        properties?.forEach {
            p.put(it.key.toString(), it.value)
        }
        // Example: Properties {id=9, from=home} arrives as {"page_id":"", "resourcesid":9,
        // "from":"home"}, because getKey renames "id".
        sendEvent(context, eventID, "", "", p)
    }

    @JvmStatic
    fun shortcutClick(context: Context?, shortcuttype: String) {
        // Both entries are fixed strings except shortcuttype, so every shortcut click carries
        // shortcutclick = "Click_shortcut".
        val map = mapOf(
            "shortcuttype" to shortcuttype, "shortcutclick" to "Click_shortcut"
        )
        sendEvent(context, SHORTCUTS_CLICK, map)
    }

    @JvmStatic
    fun chargingProgressCurrentHelp(context: Context?, orderId: String?) {
        // A null orderId is sent as "", so the orderid key is present on every event. Exceptions
        // from the send are caught and dropped.
        try {
            sendEvent(context, "powerchargingcurrenthelp", mapOf("orderid" to (orderId ?: "")))
        } catch (e: Exception) {

        }
    }

    @JvmStatic
    fun equipmentlistdropthelockeclick(
        context: Context?,
        resourcesId: String?,
        equipment: String?
    ) {
        // Null arguments leave their key out entirely. With both null, the payload holds only
        // page_id "", unlike orderpagechargingendreasonview, which sends "".
        val map = HashMap<String, String>()
        resourcesId?.let {
            map["resourcesid"] = it
        }
        equipment?.let {
            map["equipment"] = it
        }
        sendEvent(context, "equipmentlistdropthelockeclick", map)
    }

    @JvmStatic
    fun equipmentpaperdropthelockeclick(
        context: Context?,
        resourcesId: String?,
        equipment: String?
    ) {
        // The same null-omitting map as equipmentlistdropthelockeclick, sent under a different
        // event ID.
        val map = HashMap<String, String>()
        resourcesId?.let {
            map["resourcesid"] = it
        }
        equipment?.let {
            map["equipment"] = it
        }
        sendEvent(context, "equipmentpaperdropthelockeclick", map)
    }

    @JvmStatic
    fun orderpagechargingendreasonview(
        context: Context?,
        resourcesId: String?,
        equipment: String?,
        orderId: String?
    ) {
        // Each null argument becomes "", so resourcesid, equipment and orderid are present on
        // every event even when the values are unknown.
        sendEvent(
            context, "orderpagechargingendreasonview", mapOf(
                "resourcesid" to (resourcesId ?: ""), "equipment" to (equipment ?: ""),
                "orderid" to (orderId ?: "")
            )
        )

    }

    @JvmStatic
    fun orderpagerestartthechargingclick(
        context: Context?,
        resourcesId: String?,
        equipment: String?,
        orderId: String?
    ) {
        sendEvent(
            context, "orderpagerestartthechargingclick", mapOf(
                "resourcesid" to (resourcesId ?: ""), "equipment" to (equipment ?: ""),
                "orderid" to (orderId ?: "")
            )
        )
    }


    @JvmStatic
    fun cscardCollectionlistClick(context: Context, action: String, resourcesid: String) {
        // action and resourcesid are non-null here, so both keys always appear. The empty page tag
        // and type go straight to the private sender.
        val map = mapOf(
            "action" to action, "resourcesid" to resourcesid
        )
        sendEvent(context, "cscardcollectionlistclick", "", "", map)
    }

    fun resourceCardContactClick(context: Context?) {
        // The let guard sends nothing for a null context. The event is CSCARD_CONTACT_CLICK under
        // the CSCARD page tag.
        context?.let {
            sendEvent(it, CSCARD_CONTACT_CLICK, CSCARD, TPYE_Action)
        }
    }

    fun cscardEquipmentlistClick(context: Context, resourcesId: String?) {
        sendEvent(
            context, "cscardequipmentlistclick", "", "", mapOf(
                "resourcesid" to (resourcesId ?: "")
            )
        )
    }

    fun groupchatHomeView(context: Context, groupchatid: String, invitationpersonnelid: String) {
        // Both IDs are non-null parameters and are written under the keys given.
        sendEvent(context, "groupchathomeview", "", "", mapOf(
            "groupchatid" to groupchatid,
            "invitationpersonnelid" to invitationpersonnelid,
        ))
    }

    fun groupchath5HomeView(context: Context, groupchatid: String, invitationpersonnelid: String) {
        sendEvent(context, "groupchath5homeview", "", "", mapOf(
            "groupchatid" to groupchatid,
            "invitationpersonnelid" to invitationpersonnelid,
        ))
    }

    fun groupchatQrcodeShare(context: Context, groupchatid: String, sharingchannels: String) {
        sendEvent(context, "groupchatqrcodeshare", "", "", mapOf(
            "groupchatid" to groupchatid,
            "sharingchannels" to sharingchannels,
        ))
    }

    @JvmStatic
    fun groupChatReportAbuse(context: Context, groupChatId: String?) {
        // The first event, groupchatreportclick, carries groupchatid only when the id is non-null,
        // plus a fixed report = "report" marker.
        val map = mutableMapOf<String, String>()
        groupChatId?.let {
            map["groupchatid"] = it
        }
        map["report"] = "report"
        sendEvent(context, "groupchatreportclick", "", "", map)


        // The second event uses the key "groupchatID", with different capitalisation from the
        // first. A null id leaves this map empty, so groupchat_report is still sent with only
        // page_id.
        val map1 = mutableMapOf<String, String>()
        groupChatId?.let {
            map1["groupchatID"] = it
        }
        sendEvent(context, "groupchat_report", "", "", map1)
    }

    fun cscardChatentranceClick(context: Context, resourcesId: String?, groupChatLink: String?) {
        // Nulls become "", so both keys are present. The key spelling groupchatLink is sent
        // unchanged.
        sendEvent(
            context, "cscardchatentranceclick", "", "", mapOf(
                "resourcesid" to (resourcesId ?: ""), "groupchatLink" to (groupChatLink ?: "")
            )
        )
    }

    fun cscardShareClick(context: Context, resourcesid: String) {
        sendEvent(
            context, "cscardshareclick", "", "", mapOf(
                "resourcesid" to resourcesid
            )
        )
    }

    @JvmStatic
    fun pathplanningchatClick(context: Context, regincode: String, groupchatid: String) {
        // The region code and group chat id are sent under the keys regincode and groupchatid as
        // spelled.
        sendEvent(
            context, "pathplanningchatclick", "", "", mapOf(
                "regincode" to regincode,
                "groupchatid" to groupchatid
            )
        )
    }

    @JvmStatic
    fun poicardchatClick(context: Context, regincode: String, groupchatid: String) {
        sendEvent(
            context, "poicardchatclick", "", "", mapOf(
                "regincode" to regincode,
                "groupchatid" to groupchatid
            )
        )
    }

    @JvmStatic
    fun mappageReportClick(context: Context) {
        // The empty map means the payload holds only page_id "".
        sendEvent(context, "mappagereportclick", "", "", mapOf())
    }

    @JvmStatic
    fun mappageReporSubmit(context: Context, isSuccess: Boolean?) {
        // Only an explicit true gives "1". Both false and null are reported as "0".
        sendEvent(
            context, "mappagereporsubmit", "", "", mapOf(
                "issuccess" to (if (isSuccess == true) "1" else "0")
            )
        )
    }

    fun pageShareClick(context: Context, landingPageUrl: String?, adId: String?) {
        // Landing-page and ad fields are attached only when both are non-null. If either is
        // missing, neither is sent. Example: ("u", "7") produces page_id "Page" plus
        // landingpageURL "u" and adid "7", after the private sender expands other_para.
        if (landingPageUrl != null && adId != null) {
            val map =
                mutableMapOf("landingpageURL" to landingPageUrl, "adid" to adId)
            sendEvent(context, PAGE_SHARE_CLICK, PAGE, TPYE_Action, orginzeOtherParam(map))
        } else {
            sendEvent(context, PAGE_SHARE_CLICK, PAGE, TPYE_Action)
        }

    }

    private fun orginzeOtherParam(map: Map<String, String>): Map<String, String> {
        // Serialises the whole map to one JSON string under OTHER_PARA_KEY, so the result has at
        // most one entry. If serialisation throws, the empty map is returned and the event goes
        // out with only page_id.
        val map1 = mutableMapOf<String, String>()
        try {
            val gson = PeContext.getGson()
            val json = gson.toJson(map)
            map1.put(OTHER_PARA_KEY, json)
        } catch (e: Exception) {

        }

        return map1
    }

    fun <T> getOtherPara(o: T): HashMap<String, String> {
        // Works like orginzeOtherParam but accepts any object and has no try/catch, so a
        // serialisation error reaches the caller. The returned HashMap fits the map-taking
        // wrappers such as communityRecommendBannerView.
        val map = HashMap<String, String>()
        val gson = PeContext.getGson()
        val jsonStr = gson.toJson(o)
        map[OTHER_PARA_KEY] = jsonStr
        return map
    }

    fun communityRecommendBannerView(context: Context, map: HashMap<String, String>) {
        // The caller's map is forwarded unchanged. If it was built by getOtherPara, its other_para
        // entry is expanded into separate fields on the way out.
        sendEvent(context, MOMENT_BANNER_VIEW, map)
    }

    fun communityRecommendBannerClick(
        context: Context,
        adId: String?,
        order: String?,
        landingPageUrl: String?
    ) {
        // Each null argument is sent as "", so adid, order and landingpageurl are present on every
        // click. Note the lowercase landingpageurl key, unlike landingpageURL in the share events.
        sendEvent(
            context,
            "peapp_moment_banner_click",
            "",
            "",
            mapOf(
                "adid" to (adId ?: ""),
                "order" to (order ?: ""),
                "landingpageurl" to (landingPageUrl ?: "")
            )
        )
    }

    fun userCenterShareClick(context: Context?) {
        // Sends USERCENTER_SHARE_CLICK under the USERCENTER tag. A null context sends nothing.
        context?.let {
            sendEvent(it, USERCENTER_SHARE_CLICK, USERCENTER, TPYE_Action)
        }
    }

    fun communityTabClick(context: Context) {
        sendEvent(context, FORUM_TAB_CLICK, FORUM, TPYE_Action)
    }

    fun forumRecommendView(context: Context) {
        sendEvent(context, FORUM_RECOMMENDPAGE_VISIT, FORUM_RECOMMENDPAGE, TPYE_View)
    }

    fun forumDynamicView(context: Context) {
        sendEvent(context, FORUM_DYNAMIC_PAGE_VISIT, FORUM_DYNAMIC_PAGE, TPYE_View)
    }


    fun postDetailView(context: Context, postId: String) {
        sendEvent(context, POST_DETAILS_PAGE_VISIT, POST_DETAILS_PAGE, TPYE_View, mapOf(
            "post_id" to postId
        ))
    }

    /**
     * Exposes the private sender to other code with an explicit page tag and type. params defaults
     * to an empty HashMap, so only page_id is sent when it is omitted.
     */
    fun postEvent(context: Context, eventID: String, pageTag: String, typeAction: String, params: Map<String, String> = HashMap()) {
        sendEvent(context, eventID, pageTag, typeAction, params)
    }

    fun chargeOrderContactClick(context: Context?) {
        context?.let {
            sendEvent(it, CHARGESCANORDERDETAIL_CONTACT_CLICK, ChargeScanOrderDetail_Home, TPYE_Action)
        }
    }

    fun chargePageContactClick(context: Context?) {
        context?.let {
            sendEvent(it, CHARGINGPAGE_CONTACT_CLICK, CHARGINGPAGE, TPYE_Action)
        }
    }

    fun chargeScanContactClick(context: Context?) {
        context?.let {
            sendEvent(it, CHARGESCAN_CONTACT_CLICK, CHARGESCAN, TPYE_Action)
        }
    }

    /**
     * Sends MESSAGE_CENTER_ENTRY_CLICK under FORUM_RECOMMENDPAGE. A null context sends nothing.
     */
    fun messageCenterEntryViewClick(context: Context?) {
        context?.let {
            sendEvent(it, MESSAGE_CENTER_ENTRY_CLICK, FORUM_RECOMMENDPAGE, TPYE_Action)
        }
    }

    fun commentMessageCenterMessageClick(context: Context?) {
        context?.let {
            sendEvent(it, COMMENT_MESSAGE_CENTER_COMMENT_MESSAGE_CLICK, COMMENT_MESSAGE_CENTER, TPYE_Action)
        }
    }

    fun commentMessageCenterView(context: Context?) {
        context?.let {
            sendEvent(it, COMMENT_MESSAGE_CENTER_VIEW, COMMENT_MESSAGE_CENTER, TPYE_View)
        }
    }

    fun communityMomentPostView(context: Context, map: HashMap<String, String>) {
        // Sent with an empty page tag, so page_id is "" and only the caller's map describes the
        // post.
        sendEvent(context, MOMENT_POST_VIEW, "", TPYE_View, map)
    }

    fun fansMessageCenterMessageClick(context: Context?) {
        context?.let {
            sendEvent(it, FANS_MESSAGE_CENTER_FANS_MESSAGE_CLICK, FANS_MESSAGE_CENTER, TPYE_Action)
        }
    }

    fun fansMessageCenterView(context: Context?) {
        context?.let {
            sendEvent(it, FANS_MESSAGE_CENTER_VIEW, FANS_MESSAGE_CENTER, TPYE_View)
        }
    }

    fun likeMessageCenterMessageClick(context: Context?) {
        context?.let {
            sendEvent(it, COMMEND_MESSAGE_CENTER_COMMEND_MESSAGE_CLICK, COMMEND_MESSAGE_CENTER, TPYE_Action)
        }
    }

    fun likeMessageCenterView(context: Context?) {
        context?.let {
            sendEvent(it, COMMEND_MESSAGE_CENTER_VIEW, COMMEND_MESSAGE_CENTER, TPYE_View)
        }
    }

    fun messageCenterView(context: Context?) {
        context?.let {
            sendEvent(it, MESSAGE_CENTER_VIEW, MESSAGE_CENTER, TPYE_View)
        }
    }

    fun xiaonengChatWindowPhoneClick(context: Context?) {
        context?.let {
            sendEvent(it, XIAONENG_CHAT_WINDOW_PHONE_CLICK, XIAONENG_CHAT_WINDOW, TPYE_Action)
        }
    }

    fun xiaoNengChartPanelResourceConsult(context: Context) {
        // Uses XIAONENGPAGE, the underscore-suffixed tag, as page_id, unlike
        // xiaonengChatWindowPhoneClick.
        sendEvent(context, XIAONENGCHATWINDOW_RESOURCESCONSULT_CLICK, XIAONENGPAGE,TPYE_Action)
    }

    fun xiaoNengChartPanelOrderConsult(context: Context) {
        sendEvent(context, XIAONENGCHATWINDOW_ORDERSCONSULT__CLICK, XIAONENGPAGE,TPYE_Action)
    }

    fun dynamicPostClick(context: Context?, postId: String) {
        context?.let {
            // The post id goes into post_id under the dynamic-page tag. A null context sends
            // nothing.
            sendEvent(it, FORUM_DYNAMIC_PAGE_DYNAMIC_CONTENT_CLICK, FORUM_DYNAMIC_PAGE, TPYE_Action, mapOf(
                "post_id" to postId
            ))
        }
    }

    fun dynamicPostCommentClick(context: Context?, postId: String) {
        context?.let {
            sendEvent(it, FORUM_DYNAMIC_PAGE_DYNAMIC_COMMENT_CLICK, FORUM_DYNAMIC_PAGE, TPYE_Action, mapOf(
                "post_id" to postId
            ))
        }
    }

    fun recommendPostClick(context: Context?, postId: String) {
        context?.let {
            sendEvent(it, FORUM_RECOMMENDPAGE_RECOMMEND_CONTENT_CLICK, FORUM_RECOMMENDPAGE, TPYE_Action, mapOf(
                "post_id" to postId
            ))
        }
    }

    fun recommendPostCommentClick(context: Context?, postId: String) {
        context?.let {
            sendEvent(it, FORUM_RECOMMENDPAGE_RECOMMEND_COMMENT_CLICK, FORUM_RECOMMENDPAGE, TPYE_Action, mapOf(
                "post_id" to postId
            ))
        }
    }

    fun myCollectionpostClick(context: Context, postid: String) {
        context?.let {
            // The event carries only postid, with empty page tag and type.
            sendEvent(it, "mycollectionpostclick", "", "", mapOf(
                "postid" to postid
            ))
        }
    }

    fun myCollectionresourcesClick(context: Context, resourcesid: String) {
        context?.let {
            sendEvent(it, "mycollectionresourcesclick", "", "", mapOf(
                "resourcesid" to resourcesid
            ))
        }
    }

    fun myCollectionpostDelete(context: Context, postid: String) {
        context?.let {
            sendEvent(it, "mycollectionpostdelete", "", "", mapOf(
                "postid" to postid
            ))
        }
    }

    fun myCollectionresourcesDelete(context: Context, resourcesid: String) {
        context?.let {
            sendEvent(it, "mycollectionresourcesdelete", "", "", mapOf(
                "resourcesid" to resourcesid
            ))
        }
    }

    fun myCollectionClick(context: Context) {
        context?.let {
            // An empty map, so the payload is just page_id "".
            sendEvent(it, "mycollectionclick", "", "", mapOf())
        }
    }

    @JvmStatic
    fun postReportAbuse(context: Context, postId: String, posterId: String) {
        // First sends groupchatreportclick, the same event ID the group-chat report uses, carrying
        // postid instead of groupchatid. It then sends a second, community_post_report event.
        val map = mutableMapOf<String, String>()
        map["postid"] = postId
        map["report"] = "report"
        sendEvent(context, "groupchatreportclick", "", "", map)

        /*
        帖子id: 帖子ID
        被举报用户ID: 被举报用户ID（帖子所有人）
         */
        val map1 = mutableMapOf<String, String>()
        map1["postid"] = postId
        map1["beReportedUserID"] = posterId
        sendEvent(context, "community_post_report", "", "", map1)
    }

    @JvmStatic
    fun postReportUser(context: Context, beReportedUserID: String) {
        // A single-field event keyed by the reported user's ID.
        val map1 = mutableMapOf<String, String>()
        map1["beReportedUserID"] = beReportedUserID
        sendEvent(context, "user_report", "", "", map1)
    }

    @JvmStatic
    fun postReportComment(
        context: Context,
        commentid: String,
        commentWithinPostID: String,
        beReportedUserID: String
    ) {
        // All three IDs are non-null and written under the keys given. The payload has no page
        // tag.
        val map1 = mutableMapOf<String, String>()
        map1["commentid"] = commentid
        map1["commentWithinPostID"] = commentWithinPostID
        map1["beReportedUserID"] = beReportedUserID
        sendEvent(context, "community_comment_report", "", "", map1)
    }

    fun postDetailscollectionClick(context: Context, action: String, postid: String) {
        // action and postid are forwarded as given, with empty page tag and type.
        sendEvent(
            context, "postdetailscollectionclick", "", "", mapOf(
                "action" to action,
                "postid" to postid
            )
        )
    }

    fun billSubmitClick(context: Context?) {
        context?.let {
            // Sends only page_id "" and nothing for a null context.
            sendEvent(it, "billsubmitclick", "", "", mapOf())
        }
    }

    fun billHistoryView(context: Context) {
        sendEvent(context, "billhistoryview", "", "", mapOf())
    }

    fun orderListbillClick(context: Context?) {
        context?.let {
            sendEvent(it, "orderlistbillclick", "", "", mapOf())
        }
    }

    fun myinfoMemberEntranceClickEvent(context: Context?) {
        context?.let {
            // The page tag is the literal "personalcenterpage", which is defined nowhere among the
            // constants.
            sendEvent(it, "PEAPP_personalcenterpage_menberentrance_btnclick", "personalcenterpage", TPYE_Action)
        }
    }

    fun BeginMileage(context: Context, map: HashMap<String, String>) {
        // The caller's map is sent as is, apart from getKey renaming any "id" key to
        // "resourcesid".
        sendEvent(context, ROUTEMAPPAGE_BEGINMILEAGE_DRAG_EVENT, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun CSCardBackClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCARD_BACK_CLICK, CSCARD, TPYE_Action, map)
    }

    fun CSCardCancelSaveButtonClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCARD_CANCELSAVEBUTTON_CLICK, CSCARD, TPYE_Action, map)
    }

    fun CSCardDuration(context: Context, map: HashMap<String, String>) {
        // Emits "CSCard", the same ID CSCardView uses. Only the caller's map distinguishes a
        // duration from a view.
        sendEvent(context, CSCard_Duration, CSCARD, TPYE_Action, map)
    }

    fun CSCardFeedbackClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCard_Feedback_Click, CSCARD, TPYE_Action, map)
    }

    fun CSCardFullroute(context: Context) {
        // Sends the full-route click without parameters, whereas RoutemapPageCSCardFullrouteClick
        // sends the same ID with a map.
        sendEvent(context, ROUTEMAPPAGE_CSCARDFULLROUTE_CLICK_EVENT, ROUTEMAPPAGE, TPYE_Action)
    }

    fun CSCardNavigationClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCARD_NAVIGATION_CLICK, CSCARD, TPYE_Action, map)
    }

    fun CSCardSaveButtonClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCARD_SAVEBUTTON_CLICK, CSCARD, TPYE_Action, map)
    }

    fun CSCardSubmitButtonClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCARD_SUBMITBUTTON_CLICK, CSCARD, TPYE_Action, map)
    }

    fun CSCardView(context: Context) {
        // CSCARD serves as both event ID and page tag for the card impression.
        sendEvent(context, CSCARD, CSCARD, TPYE_View)
    }

    fun ChangeResourceCardBannerView(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CHANGE_RESOURCE_CARD_BANNER_VIEW, "", TPYE_View, map)
    }

    fun ChangeScanPrePayPageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ChangeScanPrePayPage_Duration, CHANGESCANPREPAYPAGE, TPYE_Action, map)
    }

    fun ChangeScanPrePayPagePrechaegeBackClick(context: Context) {
        sendEvent(context, CHANGESCANPREPAYPAGE_PRECHAEGEBACK_CLICK, CHANGESCANPREPAYPAGE, TPYE_Action)
    }

    fun ChangeScanPrePayPagePrechargePay(context: Context?) {
        // The context is nullable here and passed straight through. A null context reaches the
        // private sender and sends nothing.
        sendEvent(context, CHANGESCANPREPAYPAGE_PRECHARGEPAY_CLICK, CHANGESCANPREPAYPAGE, TPYE_Action)
    }

    fun ChangeScanPrepayPageView(context: Context) {
        sendEvent(context, CHANGESCANPREPAYPAGE, CHANGESCANPREPAYPAGE, TPYE_View)
    }

    fun ChargeResourceCardBannerView(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CHARGE_RESOURCE_CARD_BANNER_VIEW, "", TPYE_View, map)
    }

    fun ChargeScanDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ChargeScan_Duration, CHARGESCAN, TPYE_Action, map)
    }

    fun ChargeScanOrderDetail(context: Context) {
        sendEvent(context, ChargeScanOrderDetail_Home, ChargeScanOrderDetail_Home, TPYE_View)
    }

    fun ChargeScanOrderDetailInvoiceClick(context: Context) {
        sendEvent(context, CHARGESCANORDERDETAIL_INVOICE_CLICK, ChargeScanOrderDetail_Home, TPYE_Action)
    }

    fun ChargeScanView(context: Context) {
        sendEvent(context, CHARGESCAN, CHARGESCAN, TPYE_View)
    }

    fun ChargescanBeginChargeClick(context: Context?) {
        context?.let {
            // Sends under the BEGINCHARGE page tag, not CHARGESCAN, and only for a non-null
            // context.
            sendEvent(it, CHARGESCAN_BEGINCHARGE_CLICK_EVENT, BEGINCHARGE, TPYE_Action)
        }
    }

    fun ChargingBannerClick(context: Context, map: HashMap<String, String>) {
        // The event ID is a literal with no constant. The page tag "ChargingPage_" is shared only
        // with ChargingBannerView.
        sendEvent(context, "peapp_charging_banner_click", "ChargingPage_", TPYE_Action, map)
    }

    fun ChargingBannerView(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CHARGING_BANNER_VIEW, "ChargingPage_", TPYE_View, map)
    }

    fun ChargingPageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CHARGINGPAGE_DURATION, CHARGINGPAGE, TPYE_Action, map)
    }

    fun ChargingUserCenter(context: Context, map: HashMap<String, String>) {
        // Sends USERPAGE_VIEW under the literal tag "Usercenter_", which differs from USERCENTER
        // by its trailing underscore.
        sendEvent(context, USERPAGE_VIEW, "Usercenter_", TPYE_View, map)
    }

    fun ChargingUserCenterBannerView(context: Context, map: HashMap<String, String>) {
        sendEvent(context, USERPAGE_BANNER_VIEW, "Usercenter_", TPYE_View, map)
    }

    fun ChargingUsercenterBannerClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, "peapp_userpage_banner_click", "Usercenter_", TPYE_Action, map)
    }

    fun Endcharge(context: Context) {
        // The end-charge click carries ENDCHARGE as page_id rather than CHARGESCAN.
        sendEvent(context, CHARGESCAN_ENDCHARGE_CLICK_EVENT, ENDCHARGE, TPYE_Action)
    }

    fun FilterPage(context: Context) {
        sendEvent(context, FILTERPAGE_HOME, FILTERPAGE_HOME, TPYE_View)
    }

    fun FilterPageConfirmClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, FILTERPAGE_CONFIRM_CLICK, FILTERPAGE_HOME, TPYE_Action, map)
    }

    fun HomePageCSCardClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, HOMEPAGE_CSCARD_CLICK, HOMEPAGE, TPYE_Action, map)
    }

    fun HomePageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, HOMEPAGE_DURATION, HOMEPAGE, TPYE_Action, map)
    }

    fun HomePageSourcePointClick(context: Context?, map: HashMap<String, String>) {
        // A null context sends nothing. The map usually carries the clicked point's fields, with
        // any "id" key renamed by getKey.
        context?.let {
            sendEvent(it, HOMEPAGE_SOURCEPOINT_CLICK, HOMEPAGE, TPYE_Action, map)
        }
    }

    fun HomeView(context: Context) {
        sendEvent(context, HOMEPAGE, HOMEPAGE, TPYE_View)
    }

    @Deprecated("迭代后弃用")
    fun HomepageBannerClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, HOMEPAGE_BANNER_CLICK, HOMEPAGE, TPYE_Action, map)
    }

    fun HomepageSearchInHereClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, HOMEPAGE_SEARCHINHERE_CLICK, HOMEPAGE, TPYE_Action, map)
    }

    fun InvoicePageSubmitClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, INVOICEPAGE_SUBMIT_CLICK, INVOICEPAGE_HOME, TPYE_Action, map)
    }

    fun InvoicepageHomeDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, INVOICEPAGE_HOME_DURATION, INVOICEPAGE_HOME, TPYE_Action, map)
    }

    fun POISearch(context: Context, map: HashMap<String, String>) {
        sendEvent(context, SEARCHPAGE_POISEARCH_CLICK_EVENT, SEARCHPAGE, TPYE_Action, map)
    }

    fun POISearchDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, SEARCHPAGE_SEARCHPAGE_DURATION, SEARCHPAGE, TPYE_Action, map)
    }

    fun PayPageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, PAYPAGE_DURATION, PAYPAGE, TPYE_Action, map)
    }

    fun PayPageView(context: Context) {
        sendEvent(context, PAYPAGE, PAYPAGE, TPYE_View)
    }

    fun PhonenumberPageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, PHONENUMBERPAGE_Duration, PHONENUMBERPAGE, TPYE_Action, map)
    }

    fun PoiSearchView(context: Context) {
        sendEvent(context, SEARCHPAGE, SEARCHPAGE, TPYE_View)
    }

    fun PowerupPayPageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, POWERUPPAYPAGE_DURATION, POWERUPPAYPAGE_HOME, TPYE_Action, map)
    }

    fun PrechaegeBack(context: Context) {
        // Same event ID as ChangeScanPrePayPagePrechaegeBackClick, but under the PAYPAGE tag, so
        // page_id is the only difference.
        sendEvent(context, CHANGESCANPREPAYPAGE_PRECHAEGEBACK_CLICK, PAYPAGE, TPYE_Action)
    }

    fun PrechaegeBackReturn(context: Context) {
        sendEvent(context, PAYPAGE_PRECHAEGEBACKRETURN_CLICK_EVENT, CHANGESCANPREPAYPAGE, TPYE_Action)
    }

    fun Precharge(context: Context?) {
        // Accepts a nullable context, and a null one sends nothing.
        sendEvent(context, CHARGESCAN_PRECHARGE_CLICK, CHARGESCAN, TPYE_Action)
    }

    fun PrechargeBackConfirm(context: Context) {
        sendEvent(context, CHANGESCANPREPAYPAGE_PRECHARGEBACKCONFIRM_CLICK, CHANGESCANPREPAYPAGE, TPYE_Action)
    }

    fun PrechargePay(context: Context, map: HashMap<String, String>) {
        // Sends the precharge amount click ID, not the precharge pay ID, with the caller's map
        // under CHANGESCANPREPAYPAGE.
        sendEvent(context, CHANGESCANPREPAYPAGE_PRECHARGEAMOUNT_CLICK, CHANGESCANPREPAYPAGE, TPYE_Action, map)
    }

    fun Return(context: Context) {
        sendEvent(context, ROUTEMAPPAGE_RETURN_CLICK_EVENT, ROUTEMAPPAGE, TPYE_Action)
    }

    fun RoutemapPageCSCardFullrouteClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_CSCARDFULLROUTE_CLICK, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun RoutemapPageNavigationClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_NAVIGATION_CLICK, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun RoutemapPageRoadNameSwitchClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_ROADNAMESWITCH_CLICK, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun RoutemapPageServiceZoneClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_SERVICEZONE_CLICK, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun RoutemapPageServiceZoneSwitchClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_SERVICEZONESWITCH_CLICK, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun RoutemapPageSourcePointClick(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_SOURCEPOINT_CLICK, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun RoutemapPageView(context: Context) {
        sendEvent(context, ROUTEMAPPAGE, ROUTEMAPPAGE, TPYE_View)
    }

    fun RoutemappageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, ROUTEMAPPAGE_DURATION, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun Scanbutton(context: Context, map: HashMap<String, String>) {
        sendEvent(context, CSCARD_SCANBUTTON_CLICK, CSCARD, TPYE_Action, map)
    }

    fun Search(context: Context) {
        sendEvent(context, HOMEPAGE_SEARCH_CLICK_EVENT, HOMEPAGE, TPYE_Action)
    }

    fun UsercenterDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, USERCENTER_DURATION, USERCENTER, TPYE_Action, map)
    }

    fun UsercenterHelpClick(context: Context?) {
        context?.let {
            sendEvent(it, USERCENTER_HELP_CLICK, USERCENTER, TPYE_Action)
        }
    }

    fun VefificationcodePageDuration(context: Context, map: HashMap<String, String>) {
        sendEvent(context, VEFIFICATIONCODEPAGE_Duration, VEFIFICATIONCODEPAGE, TPYE_Action, map)
    }

    fun changescanprepaypageCommoditypurchaseClick(context: Context, gps: String) {
        // The gps string is sent as given. This wrapper and the two add-car wrappers are the only
        // ones using TPYE_Click.
        val map = mapOf("gps" to gps)
        sendEvent(context, CHANGESCANPREPAYPAGE_COMMODITYPURCHASE_CLICK, CHANGESCANPREPAYPAGE, TPYE_Click, map)
    }

    fun homepageAddCarRecommendedCarClick(context: Context, gps: String) {
        val map = mapOf("gps" to gps)
        sendEvent(context, HOMEPAGEADDCAR_RECOMMENDEDCAR_CLICK, RECOMMENDEDCAR, TPYE_Click, map)
    }

    fun homepageAddCarSkipClick(context: Context, gps: String) {
        val map = mapOf("gps" to gps)
        sendEvent(context, HOMEPAGEADDCAR_SKIP_CLICK, RECOMMENDEDCAR, TPYE_Click, map)
    }

    fun routePlanBackShareClick(context: Context) {
        sendEvent(context, PATHPLANNING_BACK_SHARE_CLICK, PATHPLANNING_RETURN, TPYE_Action)
    }

    fun routePlanHighwayServiceAreaClick(context: Context) {
        // The status field is always the string "true". The event does not report a switched-off
        // state.
        val map = mapOf("status" to "true")
        sendEvent(context, ROUTEMAPPAGE_SERVICE_ZONE_CLICK_EVENT, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun routePlanHighwayServiceAreaNavigationClick(
        context: Context,
        serviceAreaName: String,
        serviceAreaLocation: String
    ) {
        // The area's name and location string go into name and coordinate. No parsing or
        // validation happens here.
        val map = mapOf("name" to serviceAreaName, "coordinate" to serviceAreaLocation)
        sendEvent(context, ROUTEMAPPAGE_SERVICE_ZONE_NAVIGATION_CLICK_EVENT, ROUTEMAPPAGE, TPYE_Action, map)
    }

    fun routePlanShareClick(context: Context) {
        sendEvent(context, PATHPLANNING_SHARE_CLICK, PATHPLANNING, TPYE_Action)
    }

    fun shareControlsDownloadClick(context: Context, landingPageUrl: String? = null, adId: String? = null) {
        // The same all-or-nothing rule as pageShareClick: both landing page and ad id must be
        // non-null, or no extra fields are sent.
        if (landingPageUrl != null && adId != null) {
            val map = mutableMapOf("landingpageURL" to landingPageUrl, "adid" to adId)
            sendEvent(context, SHARECONTROLS_DOWNLOAD_CLICK, SHARECONTROLS, TPYE_Action, orginzeOtherParam(map))
        } else {
            sendEvent(context, SHARECONTROLS_DOWNLOAD_CLICK, SHARECONTROLS, TPYE_Action)
        }
    }

    fun shareControlsInviteDownloadClick(context: Context) {
        sendEvent(context, SHARECONTROLS_INVITE_DOWNLOAD_CLICK, SHARECONTROLS, TPYE_Action)
    }

    fun shareControlsInviteWechatDiscoverClick(context: Context) {
        sendEvent(context, SHARECONTROLS_INVITE_WECHATDiscover_CLICK, SHARECONTROLS, TPYE_Action)
    }

    fun shareControlsInviteWechatFriendsClick(context: Context) {
        sendEvent(context, SHARECONTROLS_INVITE_WECHATFRIENDS_CLICK, SHARECONTROLS, TPYE_Action)
    }

    fun shareControlsWechatDiscoverClick(context: Context, landingPageUrl: String? = null, adId: String? = null) {
        // Both optional fields default to null, so a plain call sends only the page tag and event
        // ID.
        if (landingPageUrl != null && adId != null) {
            val map = mutableMapOf("landingpageURL" to landingPageUrl, "adid" to adId)
            sendEvent(context, SHARECONTROLS_WECHATDiscover_CLICK, SHARECONTROLS, TPYE_Action, orginzeOtherParam(map))
        } else {
            sendEvent(context, SHARECONTROLS_WECHATDiscover_CLICK, SHARECONTROLS, TPYE_Action)
        }
    }

    fun shareControlsWechatFriendsClick(context: Context, landingPageUrl: String? = null, adId: String? = null) {
        // With both values present, the two fields travel inside other_para and are expanded into
        // separate keys by the private sender.
        if (landingPageUrl != null && adId != null) {
            val map = mutableMapOf("landingpageURL" to landingPageUrl, "adid" to adId)
            sendEvent(context, SHARECONTROLS_WECHATFRIENDS_CLICK, SHARECONTROLS, TPYE_Action, orginzeOtherParam(map))
        } else {
            sendEvent(context, SHARECONTROLS_WECHATFRIENDS_CLICK, SHARECONTROLS, TPYE_Action)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventID: String, pageTag: String = "", params: TrackerEventItem.() -> Unit = {}) {
        // Creates the item from the ID and tag, runs the caller's block on it to fill its params,
        // and only then sends. @JvmOverloads lets Java omit the tag and the block.
        val item = TrackerEventItem(eventID, pageTag)
        params.invoke(item)
        sendEvent(item)
    }

    @JvmStatic
    fun sendEvent(item: TrackerEventItem) {
        // Always uses AppContext.getApp() as the context and an empty type, and forwards the
        // item's ID, tag and params to the private sender.
        sendEvent(
            context = AppContext.getApp(),
            eventID = item.eventID,
            pageTag = item.pageTag,
            typeAction = "",
            item.params
        )
    }

    @JvmStatic
    fun sendEvent(context: Context?, eventID: String, exrtra: Map<String, Any>?) {
        try {
            // A null map is replaced by an empty one, and page tag and type are empty. Exceptions
            // from the send are caught here.
            sendEvent(context, eventID, "", "", exrtra ?: mapOf())
        } catch (e: Exception) {

        }
    }

    /**
     * 单独加入事件id的方法
     */
    @JvmStatic
    fun sendEvent(context: Context?, eventID: String) {
        try {
            // Sends with an empty map, empty page tag and empty type. The try/catch swallows any
            // exception.
            sendEvent(context, eventID, "", "", mapOf())
        } catch (e: Exception) {

        }
    }

    private fun getKey(key: String): String {
        // Matches case-insensitively. "id", "ID" and "ResourcesId" all become "resourcesid", and
        // other keys pass through. If a map holds both "id" and "resourcesid", both land on one
        // JSON key and the one written last wins.
        return if (key.equals("id", true) || key.equals("resourcesid", true)) "resourcesid" else key
    }

    private fun getParams(
        context: Context,
        eventId: String,
        pageTag: String,
        typeAction: String
    ): Properties {
        // Builds a NioPowerCollectDataModel from context, tag, type and ID, and returns its
        // property set.
        return NioPowerCollectDataModel(
            context,
            pageTag,
            typeAction,
            eventId
        ).property
    }

    private fun getBasicParams(
        context: Context,
        eventId: String,
        pageTag: String,
        typeAction: String
    ): Properties {
        // Same construction as getParams, but returns the model's basicProperty instead.
        return NioPowerCollectDataModel(
            context,
            pageTag,
            typeAction,
            eventId
        ).basicProperty
    }

    private fun sendEvent(
        context: Context?,
        eventID: String,
        pageTag: String,
        typeAction: String,
        params: Map<String, Any> = HashMap()
    ) {
        // A null context skips everything, including the track call, so no event is recorded.
        context?.let {
            // A fresh JSONObject per call. page_id is written first, so a params key named
            // "page_id" replaces it.
            var dataModel = JSONObject()
            try {
                dataModel.put("page_id", pageTag)

                // Params are written in the map's iteration order, which for HashMap is
                // unspecified. That order decides which value wins when keys collide after getKey.
                params.forEach {
                    // The comparison is exact and case-sensitive, so only the key "other_para" is
                    // expanded.
                    if (it.key.equals("other_para")) {
                        // other_para 为 JSON 字符串，展开后逐项写入
                        val map =
                            GsonCore.fromJsonType(it.value.toString(), Map::class.java) as Map<String, Any>?
                        Log.i("TrackerEvent", "other_para=${it.value}")
                        // A null parse result writes nothing. If parsing throws, the outer catch
                        // stops the loop, and params not yet written are left out, but the event
                        // is still sent.
                        map?.forEach {
                            dataModel.put(getKey(it.key), it.value)
                        }
                    } else {
                        // Ordinary params are written directly after key renaming. JSONObject.put
                        // replaces any earlier value under the same key.
                        dataModel.put(getKey(it.key), it.value)
                    }
                }
            } catch (e: Exception) {

            }
            // Here `it` is the context from the outer let. The call runs even when building
            // dataModel failed part way, so the event may go out with only some fields.
            TrackEventSDK.instance.track(it, eventID, dataModel)
        }

    }

}
