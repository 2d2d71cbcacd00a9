/*
 * Declares a shared interface through which library code reaches app-level features: vehicle data,
 * navigation, comments, power swap and Unity screens, tracking and config. Every function has a
 * default body that returns null, false or 0, or does nothing. An implementing class therefore
 * overrides only what it supports, and callers must treat those defaults as "not available". Two
 * nested types ride along: a serializable battery summary for the battery list screen, and an enum
 * that picks the screen startActivity opens.
 */
package com.nio.pe.lib.base.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import cn.com.evsano.chargingmap.data.model.ChargingPileEvalutionItemModel
import cn.com.evsano.chargingmap.data.model.ResourceCardNotificationType
import com.nio.pe.lib.base.bridge.AroundOpen
import com.nio.pe.lib.base.bridge.AroundReq
import com.nio.pe.lib.base.bridge.SubType
import com.nio.pe.lib.base.model.VehicleInfo
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.statistics.ITrackEvent
import java.io.Serializable

interface IPeCommon {

    /**
     * Returns false unless overridden, so without an implementation callers always see no vehicle
     * chosen.
     */
    fun hasChosenVehicle(): Boolean{
        return false
    }

    fun getVehicleInfo(): VehicleInfo?{
        return null
    }

    fun getUnityView(activity: Activity): Any?{
        return null
    }

    fun removeUnityInstance(activity: Activity){

    }

    fun requestDictionaryConfig(){

    }

    /**
     * Defaults to 0, the same value an implementation would report for having no vehicles.
     */
    fun getVehicleCount() : Int{
        return 0
    }

    /**
     * The default body never invokes the callback, so a caller waiting for errCode and errMsg gets
     * no reply unless an implementation calls it.
     */
    fun queryCarLocation(vehicleId:String,function: (errCode:String,errMsg:String) -> Unit){

    }

    fun chooseVehicle(activity: Activity,requestCode:Int){

    }

    fun goToAllResourceComment(
        context: Context,
        resourceId: String,
        resourceData: List<ChargingPileEvalutionItemModel>?,
        isOnline: Boolean,
        isShowOverviewUnity: Boolean,
        isShowDimensionRating: Boolean
    ){

    }

    fun goToPostResourceComment(context: Context, resourceId: String?, resourceData: String?){

    }

    /**
     * batteryInfo is a non-null Any, while summaryData is optional and uses the nested SummaryData
     * type below.
     */
    fun startPowerSwapBatteryListActivity(
        context: Context,
        batteryInfo: Any,
        summaryData: SummaryData?,
        resourceId: String?,
        plugConsc: String?
    ){

    }

    fun startPowerSwapFeeRuleActivity(context: Context, data: Any?){

    }

    fun startResourceFeeActivity(context: Context, data: Any?){

    }

    fun startOpeningHourActivity(context: Context, data: Any?){

    }

    fun openUserMessageActivity(context: Context, data: Any, reportParams: Any?){

    }

    fun openUserChatActivity(context: Context, data: Any, reportParams: Any?){

    }

    fun openV2GActivity(
        context: Context,
        resourceNumber: String?,
        resourceType: ResourceCardNotificationType?,
        type: String?
    ){

    }

    fun getVehicleParams(): Map<String, Any?>?{
        return null
    }

    fun goToPowerSwap(
        context: AppCompatActivity,
        powerSwapResourceId: String,
        onSwapCallback: (() -> Unit)?,
        onReservationCallback: (() -> Unit)?
    ){

    }

    /**
     * plugItemId, vehicleId and vinNumber default to null. Kotlin does not let overriding
     * functions redeclare defaults, so implementations inherit these.
     */
    fun startUnityDetailActivity(
        context: Context,
        sceneUrl: String?,
        operationStatus: String?,
        obuId: String?,
        type: Any?,
        plugItemId: Int? = null,
        preSaleId: String?,
        vehicleId: String? = null,
        vinNumber: String? = null
    ){

    }

    fun startVideoPlayerActivity(context: Context, url: String?){

    }

    fun handleDeepLink(context: Context?, deeplink: String?){

    }

    /**
     * Returning null means there is no permission source at all, which differs from a LiveData
     * that emits false.
     */
    fun getCarPermission(vehicleId: String):LiveData<Boolean>?{
        return null
    }

    fun getPOWER_TRIP_DETAIL_SCHEMA():String?{
        return null
    }

    /**
     * Paired with setLastUnityScene. The defaults store nothing, so this returns null even after a
     * set call.
     */
    fun getLastUnityScene():String?{
        return null
    }

    fun setLastUnityScene(scene: String?){

    }

    fun getTrackEvent(): ITrackEvent?{
        return null
    }

    fun getGaiaConfig(key:String):String?{
        return null
    }

    fun getCurrentVehicleId():String?{
        return null
    }

    fun startNoticeActivity(
        context: Context,
        title: String?,
        url: String?
    ){

    }

    fun showPowerSwapHelp(context: Context, id: String?){

    }

    fun qos(action: String, msg: String, status: String?){

    }

    /**
     * poiPoint and subType default to null, so callers may pass only the first four arguments.
     */
    fun showNaviDailog(context: Context?, title:String?,latlng: String?, poiName:String?, poiPoint: String? = null, subType: SubType? = null){

    }

    fun sendToCar(vin: String?, from: String?, latlng: String, title: String? = null, subType: SubType? = null){

    }

    fun startPoiDetailActivity(context: Context?, aroundReq: AroundReq?, aroundOpen: AroundOpen? = null){

    }

    fun openGuideBook(context: Context?, resourceId: String, platformType: Any?){

    }

    fun getCurrentLocation(): PeLatLng?{
        return null
    }

    fun startRoutePlan(
        context: Context,
        location: String,
        fromName: String?,
        fromAddress: String?,
        destLocation: String,
        toName: String?,
        toAddress: String?
    ){

    }

    fun startChargingpileShareH5Activity(
        context: Context,
        linkUrl: String,
        shareImageWatermark: Boolean,
        from: String?,
        to: String?,
        url: String?,
    ){

    }

    /**
     * Has an overload without params. Neither default forwards to the other, so an implementation
     * must override both to receive events from either call form.
     */
    fun sendAppEvent(event: String, params:Map<String,String>?){

    }

    fun sendAppEvent(event: String){

    }


    /**
     * The default body never calls onCreateIntent, so a caller cannot rely on it to run.
     */
    fun startActivity(context: Context?,type: ResourceCardSecondLevelActivityType,onCreateIntent: ((intent: Intent) -> Unit)? = null){

    }

    /**
     * Serializing succeeds only if the CharSequence values held at runtime are themselves
     * Serializable, as String is. The var fields can be changed after construction; the val fields
     * are fixed once built.
     */
    data class SummaryData(
        val batteryCount: String? = null,
        var batteryValidCount: String? = null,
        var waitInLine: Int? = null,
        val waitInLineDesc: CharSequence? = null,
        var navCount: Int? = null,
        val navCountDesc: CharSequence? = null,
        var estimatedWaitInLine: Int? = null,
        var estimatedWaitInLineDesc: CharSequence? = null
    ) : Serializable

    /**
     * Passed to startActivity to choose which second-level resource card screen to open.
     */
    enum class ResourceCardSecondLevelActivityType{
        RESOURCE_NOTICE,//资源公告
        CHARGING_CONNECTOR_LIST,//资源电堆
    }


    fun startPowerJourney(context: Context, deeplink: Any?){

    }

    fun startPowerTripHomeActivity(activity: Activity){

    }

}
