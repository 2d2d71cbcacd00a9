/*
 * Fires analytics events for the map home, search, route planning, navigation charging,
 * customer-service card and gun detail screens. Most functions build a dedicated event object from
 * the context and payload and call sendEvent on it at once. The object holds no fields, so calls
 * need no order and share no state. The gunDetail helpers build an insertion-ordered string map
 * with nulls turned into empty strings, then go through sendKeyedEvent with a fixed key. The later
 * functions define anonymous TrackAction subclasses inline that override params and eventID; all
 * are sent at once except the two banner factories, which return theirs unsent.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappCardStatus
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomeResListCardEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapPageRecall
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinClick
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinExpo
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

object MapTrackEvent {
    /**
     * Peapp_HomeMap_charging_pinClick
     * 充电pin点埋点

     */
    fun sendChargingPinClick(mContext: Context?, params: PeappHomemapResPinClick?) {
        // A fresh event is built per call and sent right away. params may be null and is passed on
        // unchanged, so how null is handled is up to the event class.
        PeappHomemapChargingpinClickEvent(mContext, params).sendEvent()
    }

    /**
     * Peapp_HomeMap_swapping_pinClick
     * 换电pin点点击埋点

     */
    fun sendSwappingPinClick(mContext: Context?, params: PeappHomemapResPinClick?) {
        // Takes the same PeappHomemapResPinClick payload as the charging variant; the two differ
        // only in the event class they construct.
        PeappHomemapSwappingpinClickEvent(mContext, params).sendEvent()
    }

    /**
     * Peapp_DriftingMap_pinClick
     * 漂移资产pin点点击埋点

     */
    fun sendDriftingMapPinClick(mContext: Context?, params: Map<String, Any>?) {
        // Drifting-map events take a loose Map<String, Any> instead of a typed payload, so the
        // caller chooses every key and value.
        PeappDriftingmapPinClickEvent(mContext, params).sendEvent()
    }

    /**
     * Peapp_DriftingMap_back_click
     * 精准定位尚未找到桩点

     */
    fun sendDriftingMapBackClick(mContext: Context?) {
        // No payload: the event is built from the context alone.
        PeappDriftingmapBackClickTrackAction(mContext).sendEvent()
    }

    /**
     * Peapp_DriftingMap_directlyreport_click
     * 上报二维码

     */
    fun sendDriftingMapDirectlyReportClick(mContext: Context?) {
        PeappDriftingmapDirectlyreportClickTrackAction(mContext).sendEvent()
    }

    /**
     * Peapp_preciouspinpage_wantReport_click
     * 精准定位有效桩点-但不在有效范围内

     */
    fun sendPreciousPinPageWantReportClick(mContext: Context?, params: Map<String, Any>?) {
        // Takes the same untyped params map as the drifting-map pin click, passed through
        // unchanged.
        MapTrackEventPeappPreciouspinpageWantreportClick(mContext, params).sendEvent()
    }

    /**
     * Peapp_preciouspinpage_exit_click
     * 精准定位有效桩点- 不想上报，退出

     */
    fun sendPreciousPinPageExitClick(mContext: Context?, params: Map<String, Any>?) {
        MapTrackEventPeappPreciouspinpageExitClick(mContext, params).sendEvent()
    }

    /**
     * A third precious-pin-page event with the same untyped params as the two above; only the
     * constructed class differs.
     */
    fun sendPreciousPinPageNotFoundClick(mContext: Context?, params: Map<String, Any>?) {
        MapTrackEventPeappPreciouspinpageNotfoundClick(mContext, params).sendEvent()
    }

    /**
     * 搜索页，搜索列表点击
     * @param index 搜索列表第几项
     * @param keyword 搜索关键词
     * @param resourceName 资产名称
     * @param resourceAddress 资产地址
     * @param resourceCode 资产编码
     * @param resourceType 资产类型
     * @param resourceId 资产id
     */
    fun sendSearchPageSearchListClick(mContext: Context?, index: Int?, keyword: String?, resourceId: String?, resourceName: String?, resourceType: String?, resourceCode: String?, resourceAddress: String?) {
        // Arguments go in by position in the order index, keyword, resourceId, resourceName,
        // resourceType, resourceCode, resourceAddress. This is not the order the KDoc lists them,
        // so callers should follow the signature.
        PeappHomemapSearchpageSearchlistClickEvent(mContext, index,
            keyword,
            resourceId,
            resourceName,
            resourceType,
            resourceCode,
            resourceAddress).sendEvent()
    }

    /**
     * 搜索页面进入搜索页

     */
    fun sendSearchPageView(mContext: Context?) {
        PeappHomemapSearchpageViewEvent(mContext).sendEvent()
    }

    /**
     * 首页搜索按钮点击

     */
    fun sendSearchButtonClick(mContext: Context?) {
        PeappHomemapSearchbuttonClickEvent(mContext).sendEvent()
    }

    /**
     * Same seven-argument shape and order as the home search list click, but reported through the
     * path-planning page event class.
     */
    fun sendPathPlanningSearchListClick(mContext: Context?, index: Int?, keyword: String?, resourceId: String?, resourceName: String?, resourceType: String?, resourceCode: String?, resourceAddress: String?) {
        MapTrackEventPeappPathplanningpageSearchpageSearchlistClick(mContext, index,
            keyword,
            resourceId,
            resourceName,
            resourceType,
            resourceCode,
            resourceAddress).sendEvent()
    }

    /**
     * Community search events take a non-null Context and String, unlike their home-map
     * counterparts. A null passed from Java fails Kotlin's parameter check before any event is
     * built.
     */
    fun sendCommunitySearchPageKeywordsInput(mContext: Context, inputKeyword: String) {
        PeappCommunitypagSearchpageKeywordsInputTrackAction(mContext, inputKeyword).sendEvent()
    }

    fun sendCommunityPageSearchPageHotSearchClick(mContext: Context,
                                                  hotKeyword: String) {
        PeappCommunitypageSearchpageHotsearchClickTrackAction(mContext, hotKeyword).sendEvent()
    }

    fun sendCommunityPageSearchListClick(mContext: Context?, index: Int?, keyword: String?, resourceId: String?, resourceName: String?, resourceType: String?, resourceCode: String?, resourceAddress: String?) {
        // Community-page counterpart of the home search list click. trackForumSearchClick below
        // also builds this class.
        PeappCommunitypageSearchpageSearchlistClickTrackAction(mContext, index,
            keyword,
            resourceId,
            resourceName,
            resourceType,
            resourceCode,
            resourceAddress).sendEvent()
    }

    /**
     * 搜索页搜索热词点击

     */
    fun sendSearchPageHotSearchClick(mContext: Context, hotKeyword: String) {
        // The keyword here is non-null, while sendSearchPageKeywordsInput below accepts null for
        // both arguments.
        PeappHomemapSearchpageHotsearchClickEvent(mContext, hotKeyword).sendEvent()
    }

    /**
     * 首页搜索页输入关键词

     */
    fun sendSearchPageKeywordsInput(mContext: Context?, inputKeyword: String?) {
        PeappHomemapSearchpageKeywordsInputEvent(mContext, inputKeyword).sendEvent()
    }

    /**
     * 筛选页搜索点击
     */
    fun sendFilterPageSearchClick(mContext: Context?, keyword: String?) {
        // Only the keyword is recorded for a filter page search.
        PeappHomemapFilterpageSearchClickEvent(mContext, keyword).sendEvent()
    }

    fun sendPageRecall(mContext: Context?, params: PeappHomemapPageRecall?) {
        // The recall payload is passed as a typed object, and null is passed through.
        PeappHomemapPageRecallEvent(mContext, params).sendEvent()
    }

    /**
     * Peapp_HomeMap_pageView
     * 地图首页曝光埋点

     */
    fun sendHomeMapPageView(mContext: Context?) {
        PeappHomemapPageViewEvent(mContext).sendEvent()
    }

    /**
     * Peapp_HomeMap_resource_reportClick
     * 电站上报出现后点击上报按钮点击事件埋点

     */
    fun sendResourceReportClick(mContext: Context?) {
        PeappHomemapResourcereportClickEvent(mContext).sendEvent()
    }

    /**
     * 路线规划点击按钮

     */
    fun sendRoutePlanningClick(mContext: Context?) {
        PeappHomemapRouteplanningClickEvent(mContext).sendEvent()
    }

    /**
     * 首页右上角消息中心入口点击

     */
    fun sendMessageEntryClick(mContext: Context?) {
        PeappHomemapMessageentryClickEvent(mContext).sendEvent()
    }

    /**
     * 扫一扫功能应用入口点击
     */
    fun sendScanButtonClick(mContext: Context?) {
        PeappHomemapScanbuttonClickEvent(mContext).sendEvent()
    }

    /**
     * 地图tab底部导航-论坛入口点击

     */
    fun sendForumClick(mContext: Context?) {
        PeappForumClickEvent(mContext).sendEvent()
    }

    /**
     * 底部导航- 留言tab 点击事件

     */
    fun sendMyClick(mContext: Context?) {
        PeappMyClickEvent(mContext).sendEvent()
    }

    /**
     * 右上角列表切换

     */
    fun sendResourceListSortSwitchEnterClick(mContext: Context?, sortType: String?) {
        // sortType is a raw nullable string; the set of valid values is up to callers.
        PeappHomemapResourcelistsortswitchenterClickEvent(mContext, sortType).sendEvent()
    }

    /**
     * Peapp_navigation_option_click
     * 导航偏好设置点击

     */
    fun sendNavigationOptionClick(mContext: Context?, optionType: String?, beforStatus: String?, afterStatus: String?) {
        // Records a setting change as an option plus its states before and after. All three are
        // nullable strings passed through unchanged, in that order.
        PeappNavigationoptionswindowNavigationoptionClickEvent(mContext, optionType, beforStatus, afterStatus).sendEvent()
    }

    /**
     * Peapp.cscard.view
     * 客服卡片行程000

     */
    fun sendCsCardView(mContext: Context?, params: PeappCardStatus?) {
        // The card events from here through the xiaoneng chat click take the same PeappCardStatus
        // snapshot. Each click type is told apart only by the event class constructed.
        PeappCscardViewTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.eawanttoscan.click
     * 客服卡片行程000

     */
    fun sendCsCardScanClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardScanClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.want to swap.click
     * 客服卡片换电000

     */
    fun sendCsCardWantSwapClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardWantswapClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.scheduleFeedback.click
     * 智能客服手换电资产

     */
    fun sendCsCardWantFeedbackClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardWantfeedbackClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.dropthelock.click
     * 有锁车

     */
    fun sendCsCardDropTheLockClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardDropthelockeClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.equipmentlist.click
     * 换电资产详情资产列表

     */
    fun sendCsCardEquipmentListClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardEquipmentlistClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.equipmentlist.dropthelock.click
     * 智能客服手换电资产

     */
    fun sendCsCardEquipmentListDropTheLockClick(mContext: Context?, resourceId: String?, equipment: String?) {
        // Unlike the other card events, this takes the resource id and equipment directly.
        // sendEquipmentDropTheLockClick below sends fields of the same names under its own fixed
        // event id.
        PeappCscardEquipmentlistdropthelockeClickTrackAction(mContext, resourceId, equipment).sendEvent()
    }

    /**
     * Peapp.cscard.feedback.click
     * 换电资产详情反馈

     */
    fun sendCsCardFeedbackClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardFeedbackClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.collection.click
     * 换电资产详情点击收藏

     */
    fun sendCsCardCollectionClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardCollectionClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.back.click

     */
    fun sendCsCardBackClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardBackClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.activitydetails.click
     * 行程更新获取到行程ID后可点曝光

     */
    fun sendCsCardActivityDetailsClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardActivitydetailsClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.announcement.click
     * 站内抢换电

     */
    fun sendCsCardAnnouncementClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardAnnouncementClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.eachat
     * 卡片里的聊天

     */
    fun sendCsCardChatEntranceClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardChatentranceClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp.cscard.xiaonengchat
     * 卡片里的聊天

     */
    fun sendCsCardXiaonengChatClick(mContext: Context?, params: PeappCardStatus?) {
        PeappCscardXiaonengchatClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * Peapp_homemap_resourcelist_powerexpress_click
     * 抢换电点击

     */
    fun sendResourceListPowerExpressClick(mContext: Context?, params: String) {
        // params is a non-null String here, not a map or payload object.
        MapTrackEventPeappResourcelistPowerexpressClick(mContext, params).sendEvent()
    }

    fun sendPowerClick(mContext: Context?) {
        MapTrackEventPeappPowerClick(mContext).sendEvent()
    }

    fun sendResourceListChargingResourceClick(mContext: Context?, params: PeappHomemapResPinClick?) {
        // Resource list clicks reuse PeappHomemapResPinClick, the same payload type as the map pin
        // clicks above.
        MapTrackEventPeappResourcelistChargingresourceClick(mContext, params).sendEvent()
    }

    fun sendResourceListSwapResourceClick(mContext: Context?, params: PeappHomemapResPinClick?) {
        MapTrackEventPeappResourcelistSwapresourceClick(mContext, params).sendEvent()
    }

    /**
     * App_homemap_resource_list_scrollup
     */
    fun sendResourceListScrollUp(mContext: Context?, params: PeappHomeResListCardEvent?) {
        // Scroll-up and scroll-down both take PeappHomeResListCardEvent; only the event class
        // separates the direction.
        MapTrackEventPeappResourcelistScrollup(mContext, params).sendEvent()
    }

    fun sendResourceListResourceExpo(mContext: Context?, params: PeappHomemapResPinExpo?) {
        // Exposure and navigation-button events share the PeappHomemapResPinExpo payload type.
        MapTrackEventPeappResourcelistResourceExpo(mContext, params).sendEvent()
    }

    fun sendResourceListNavigationButtonsClick(mContext: Context?, params: PeappHomemapResPinExpo?) {
        MapTrackEventPeappResourcelistNavigationbuttonsClick(mContext, params).sendEvent()
    }

    fun sendResourceListMoreClick(mContext: Context?, params: Map<String, Any>?) {
        // The "more" click takes an untyped map, like the drifting-map events.
        MapTrackEventPeappResourcelistMoreClick(mContext, params).sendEvent()
    }

    fun sendResourceListScrollDown(mContext: Context?, params: PeappHomeResListCardEvent?) {
        MapTrackEventPeappResourcelistScrolldown(mContext, params).sendEvent()
    }

    /**
     * route planning page view埋点

     */
    fun sendRoutePlanningView(mContext: Context?, params: RoutePlanEvent?) {
        // The route planning events below take either a RoutePlanEvent snapshot or nothing beyond
        // the context.
        RoutePlanViewTrackAction(mContext, params).sendEvent()
    }

    /**
     * 路径规划重置按钮
     */
    fun sendRoutePlanningRouteResetClick(mContext: Context?) {
        MapTrackEventPeappRouteplanningRouteresetClick(mContext).sendEvent()
    }

    /**
     * 路径设置

     */
    fun sendRoutePlanningRouteSettingClick(mContext: Context?) {
        MapTrackEventPeappRouteplanningRoutesettingClick(mContext).sendEvent()
    }

    /**
     * 回首页

     */
    fun sendRoutePlanningRouteReturnClick(mContext: Context?) {
        MapTrackEventPeappRouteplanningRoutereturnclickClick(mContext).sendEvent()
    }

    /**
     * 路径是否显示常规资产开关

     */
    fun sendRoutePlanningRouteSituationSwitchClick(mContext: Context?, isOpen: Boolean?) {
        // isOpen is a nullable Boolean, so three states can reach the event: true, false and null.
        MapTrackEventPeappRouteplanningRoutesituationswitchClick(mContext, isOpen).sendEvent()
    }

    fun sendRoutePlanningRouteSettingConfirmClick(mContext: Context?, params: RoutePlanEvent?) {
        MapTrackEventPeappRouteplanningRoutesettingconfirmClick(mContext, params).sendEvent()
    }

    fun sendRoutePlanningShareClick(mContext: Context?, params: RoutePlanEvent?) {
        RoutePlanShareClickTrackAction(mContext, params).sendEvent()
    }

    /**
     * The navigation charging events require a non-null Context, unlike most route planning
     * events.
     */
    fun sendNavigationChargingHelpClick(mContext: Context) {
        PeappNavigationChargingHelpClickEvent(mContext).sendEvent()
    }

    fun sendNavigationChargingConfirmKmClick(mContext: Context, km: String?) {
        // km is passed as a nullable string, so any unit or number formatting is done by the
        // caller.
        PeappNavigationChargingConfirmkmClickEvent(mContext, km).sendEvent()
    }

    fun sendNavigationChargingScanClick(mContext: Context) {
        PeappNavigationChargingScanClickEvent(mContext).sendEvent()
    }

    fun sendNavigationChargingOrderClick(mContext: Context) {
        PeappNavigationChargingOrderClickEvent(mContext).sendEvent()
    }

    fun sendNavigationChargingRePlanClick(mContext: Context) {
        PeappNavigationChargingRePlanClickEvent(mContext).sendEvent()
    }

    fun sendRoutePlanningStartNavigationClick(mContext: Context?, args: RoutePlanEvent?) {
        RoutePlanStartNavigationClickTrackAction(mContext, args).sendEvent()
    }

    fun sendRoutePlanningRouteDetailView(mContext: Context?, args: RoutePlanEvent?) {
        MapTrackEventPeappRouteplanningRoutedetailView(mContext, args).sendEvent()
    }

    fun sendRoutePlanningTerminalResourcesRecommendClick(mContext: Context?) {
        RoutePlanTerminalResourcesRecommendClickTrackAction(mContext).sendEvent()
    }

    fun sendRoutePlanningServiceAreaSwitchClick(mContext: Context?,isOpen: Boolean?) {
        // Same nullable-Boolean switch shape as the route situation switch above.
        MapTrackEventPeappRouteplanningRouteserviceareaswitchClick(mContext,isOpen).sendEvent()
    }

    fun sendKeyedEvent(key: String, mContext: Context, map: Map<String, String>) {
        // Generic keyed sender: the caller supplies the event key, not the event class. The map
        // must already hold only strings. The key is the first parameter here but goes in after
        // the context in the constructor call.
        ScanChargingReadyTrackAction(mContext, key, map).sendEvent()
    }

    @JvmStatic
    fun onCouponDetaiEvent(mContext:Context, resourceid:String?,bannerId:String?){
        // A LinkedHashMap keeps resourceid ahead of bannerId in iteration order. Nulls are stored
        // as "" so the map never holds null; for example resourceid "R1" with a null bannerId
        // gives {resourceid=R1, bannerId=}.
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        map["bannerId"]= bannerId ?:""
        sendKeyedEvent("gunDetail_couponDetail",mContext,map)
    }

    @JvmStatic
    fun onPriceDetaiEvent(mContext:Context, resourceid:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // Only resourceid is recorded, with null turned into "".
        sendKeyedEvent("gunDetail_priceDetail",mContext,map)
    }

    @JvmStatic
    fun onActivityDetaiEvent(mContext: Context, resourceid:String?, bannerId:String?){
        // Same keys as the coupon detail event; the two are told apart only by the event key.
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        map["bannerId"]= bannerId ?:""
        sendKeyedEvent("gunDetail_eventDetail",mContext,map)
    }

    @JvmStatic
    fun onStartStatusDetaiEvent(mContext:Context, resourceid:String?, gunStatus:String?, startable:String){
        // startable is non-null and is stored as given, while gunStatus falls back to "". For
        // example gunStatus null with startable "1" gives {resourceid=..., gunStatus=,
        // startable=1}.
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        map["gunStatus"] = gunStatus ?:""
        map["startable"]= startable
        sendKeyedEvent("gunDetail_startStatus",mContext,map)
    }

    /**
     * 锁车按钮事件
     */
    @JvmStatic
    fun onLockDownDetaiEvent(mContext:Context,resourceid:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // Records only the resource id under the lock-down event key.
        sendKeyedEvent("gunDetail_lockDown",mContext,map)
    }

    @JvmStatic
    fun onAnnuncmentDetaiEvent(mContext:Context,resourceid:String?,annuncementContent:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // The key is spelled "annuncementContent", as in the parameter name, and a receiver must
        // match that spelling.
        map["annuncementContent"]= annuncementContent ?:""
        sendKeyedEvent("gunDetail_annuncmentDetail",mContext,map)
    }

    @JvmStatic
    fun onPluginJumpoutDetaiEvent(mContext:Context,resourceid:String?,pluginJumpout:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // The pluginJumpout value is stored as given, with null turned into "".
        map["pluginJumpout"]= pluginJumpout ?:""
        sendKeyedEvent("gunDetail_pluginJumpout",mContext,map)
    }

    @JvmStatic
    fun onPluginJumpoutCloseOperationDetaiEvent(mContext:Context,resourceid:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // All three plugin jump-out operations share one event key. Which action happened shows
        // only in which of jo_close, jo_help or jo_start is present, each with a fixed label
        // value. A reader must check which key is present, not read a single field.
        map["jo_close"]= "（插枪提醒）关闭"
        sendKeyedEvent("gunDetail_pluginJumpoutOperation",mContext,map)
    }

    @JvmStatic
    fun onPluginJumpoutHelpOperationDetaiEvent(mContext:Context,resourceid:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // Same key and map shape as the close operation, with jo_help as the distinguishing key.
        map["jo_help"]= "（插枪提醒）帮助"
        sendKeyedEvent("gunDetail_pluginJumpoutOperation",mContext,map)
    }

    @JvmStatic
    fun onPluginJumpoutStartOperationDetaiEvent(mContext:Context,resourceid:String?){
        val map = LinkedHashMap<String,String>()
        map["resourceid"]= resourceid ?:""
        // Same key and map shape as the close operation, with jo_start as the distinguishing key.
        map["jo_start"]= "（插枪提醒）启动充电"
        sendKeyedEvent("gunDetail_pluginJumpoutOperation",mContext,map)
    }

    @JvmStatic
    fun sendCsCardResourceBannerClick(mContext: Context, adid: String? , landingpageurl:String?,resourcesId:String?,resourcesType:String?,order:String?){
        // The anonymous TrackAction overrides params and eventID in place, and sendEvent is called
        // on the new instance right away. mapOf keeps pair order. Every null becomes "", and the
        // map keys are lower case, so resourcesId is sent as "resourcesid".
        object : TrackAction(mContext){
            override fun params(): Map<String, Any> {
                return mapOf(
                    "adid" to (adid ?: ""),
                    "landingpageurl" to (landingpageurl ?: ""),
                    "resourcesid" to (resourcesId ?: ""),
                    "resourcestype" to (resourcesType ?: ""),
                    "order" to (order ?: ""),
                )
            }

            override fun eventID(): String {
                return "peapp_cscard_resourcecardbannerclick"
            }

        }.sendEvent()
    }


    @JvmStatic
    fun sendLockIdentify(mContext: Context, type:String?){
        object : TrackAction(mContext){
            override fun params(): Map<String, Any> {
                // The type argument is sent under the single key unlockcause, with null turned
                // into "".
                return mapOf(
                    "unlockcause" to (type ?: ""),
                )
            }

            override fun eventID(): String {
                return "pe_lockidentify"
            }
        }.sendEvent()
    }

    @JvmStatic
    fun sendEquipmentDropTheLockClick(mContext: Context?,resourcesId: String?,equipment: String?){
        // Same two fields as sendCsCardEquipmentListDropTheLockClick, but under a fixed event id
        // and with a nullable Context.
        object : TrackAction(mContext){
            override fun params(): Map<String, Any> {
                return mapOf(
                    "resourcesid" to (resourcesId ?: ""),
                    "equipment" to (equipment ?: ""),
                )
            }

            override fun eventID(): String {
                return "peapp_equipmendetails_dropthelocke_click"
            }

        }.sendEvent()
    }

    @JvmStatic
    fun createBannerClickAction(mContext: Context? ,trackData:HashMap<String, String>): TrackAction {
        // Returns the action without sending it; the caller decides when to call sendEvent. params
        // returns trackData itself, not a copy, so changes made to that HashMap after creation are
        // seen whenever params is read.
        return object : TrackAction(mContext){
            override fun params(): HashMap<String, String> {
                return trackData
            }

            override fun eventID(): String {
                return "jiadian_bannerclick"
            }
        }
    }

    @JvmStatic
    fun createBannerAction(mContext: Context? ,trackData:HashMap<String, String>): TrackAction {
        // Same shape as createBannerClickAction but with its own event id, so one trackData map
        // can feed both actions.
        return object : TrackAction(mContext){
            override fun params(): HashMap<String, String> {
                return trackData
            }

            override fun eventID(): String {
                return "jiadian_banner"
            }
        }
    }

    @JvmStatic
    fun sendChargingPageBannerClick(mContext: Context?, adid:String? ,landingpageurl:String? ){
        object : TrackAction(mContext){
            override fun params(): HashMap<String, Any> {
                // Builds a mutable HashMap through apply, so iteration order is not guaranteed,
                // unlike the mapOf used above. Null values fall back to "".
                return HashMap<String, Any>().apply {
                    this["adid"] = adid ?:""
                    this["landingpageurl"] = landingpageurl ?:""
                }
            }

            override fun eventID(): String {
                return "peapp_chargingpagebannerclick"
            }
        }.sendEvent()
    }

    @JvmStatic
    fun sendGunRecommendInfo(mContext: Context?,resourceid:String, recommendResourceid:String,recommendReason:String){
        object : TrackAction(mContext){
            override fun params(): HashMap<String, String> {
                // The parameters are non-null, so the values go in as given with no empty-string
                // fallback. The key "recommend_reseaon" is spelled as written, and consumers must
                // match it exactly.
                return hashMapOf(
                    "resourceid" to resourceid,
                    "recommend_resourceid" to recommendResourceid,
                    "recommend_reseaon" to recommendReason,
                )
            }

            override fun eventID(): String {
                return "gun_recomand_recInfo"
            }
        }.sendEvent()
    }

    @JvmStatic
    fun sendGunRecommendAccess(mContext: Context?,recommendResourceid:String){
        object : TrackAction(mContext){
            override fun params(): HashMap<String, String> {
                // Records only the recommended resource id, under recommend_resourceid.
                return hashMapOf(
                    "recommend_resourceid" to recommendResourceid,
                )
            }

            override fun eventID(): String {
                return "gun_recomand_access"
            }
        }.sendEvent()
    }

    @JvmStatic
    fun sendGunDetailAccess(mContext: Context?,resourceid:String,isRecommend:String){
        object : TrackAction(mContext){
            override fun params(): HashMap<String, String> {
                // is_recommend is sent as whatever string the caller passes, not as a Boolean.
                return hashMapOf(
                    "resourceid" to resourceid,
                    "is_recommend" to isRecommend,
                )
            }

            override fun eventID(): String {
                return "gun_detail_access"
            }
        }.sendEvent()
    }

    @JvmStatic
    fun sendGunRecommendOperation(mContext: Context?,params:HashMap<String,String>?){
        object : TrackAction(mContext){
            /**
             * The caller's map is returned as is, including null, with no copying or default.
             */
            override fun params(): HashMap<String, String>? {
                return params
            }

            override fun eventID(): String {
                return "gun_recomand_recGunOperation"
            }
        }.sendEvent()
    }

    @JvmStatic
    fun sendReportChargePageSubmitClick(mContext: Context?){
        object : TrackAction(mContext){
            override fun params(): Map<String, Any> {
                // The event carries no fields, only its id.
                return emptyMap()
            }

            override fun eventID(): String {
                return "peapp_reportchargepage_submit_click"
            }
        }.sendEvent()
    }


    fun trackRoutePlanSearchClick(mContext: Context?, isSearched: Int?, keywords: String?, searchTypes: String?, resourcesId: String?, poiAddress: String?, peopleId: String?, postId: String?) {
        // Builds the same class as sendPathPlanningSearchListClick. The eight arguments fill its
        // constructor slots strictly by position, whatever their names here.
        MapTrackEventPeappPathplanningpageSearchpageSearchlistClick(mContext, isSearched, keywords, searchTypes, resourcesId, poiAddress, peopleId, postId).sendEvent()
    }

    fun trackForumSearchClick(mContext: Context?, isSearched: Int?, keywords: String?, searchTypes: String?, resourcesId: String?, poiAddress: String?, peopleId: String?, postId: String?) {
        // Builds the same class as sendCommunityPageSearchListClick, filling its slots by position
        // in the same way.
        PeappCommunitypageSearchpageSearchlistClickTrackAction(mContext, isSearched, keywords, searchTypes, resourcesId, poiAddress, peopleId, postId).sendEvent()
    }

    fun trackHomePageSearchClick(mContext: Context?, isSearched: Int?, keywords: String?, searchTypes: String?, resourcesId: String?, poiAddress: String?, peopleId: String?, postId: String?) {
        // Builds the same class as sendSearchPageSearchListClick, filling its slots by position in
        // the same way.
        PeappHomemapSearchpageSearchlistClickEvent(mContext, isSearched, keywords, searchTypes, resourcesId, poiAddress, peopleId, postId).sendEvent()
    }
}
