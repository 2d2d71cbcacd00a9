/*
 * Plans the return leg of a trip. It reads a start, an end and a city code from the intent extras,
 * makes one planning request in onCreate and shows the answer on the planning card and the map.
 * onCreate builds five cards (planning, POI and three resource cards), gives each its handler
 * objects built with this activity, and registers all five as lifecycle observers. The resource
 * card methods close every other card before opening theirs, while showPoiCard only hides the
 * planning card. Sharing first captures the root view, then fetches invite info and downloads the
 * images inside the Rx chain kept in shareDisposable.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.ChooseNaviDialog
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.NaviParaOption
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityChargingRoutePlanBackBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppEngines
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.api.request.RoutePlanningRequest
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.chargingmap.pemap.routemap.RoutePlanMap
import com.nio.pe.niopower.chargingmap.pemap.routemap.RoutePlanMapDataHelper
import com.nio.pe.niopower.chargingmap.routeplan.viewmodel.RoutePlanningViewModel
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.chargingmap.view.card.PEChargerResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PESwapResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PeSwapCloneResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import io.reactivex.disposables.Disposable

/**
 * The return trip of a planned route: plans from the route's end back to its start and shows the
 * plan's charging stops like the route planning page.
 */
@Route(path = "/chargingmap/route_back_planning")
class RoutePlanBackAcitivity : CommonBaseActivity() {

    lateinit var mBinding: ActivityChargingRoutePlanBackBinding
    /**
     * Lazy, so the ViewModelProvider is asked only on first use, after the activity exists. The
     * instance is scoped to this activity's ViewModelStore.
     */
    val viewModel: RoutePlanningViewModel by lazy { ViewModelProvider(this).get(RoutePlanningViewModel::class.java) }
    /**
     * Both ends are set from the intent in onCreate. requestPlanning does nothing unless both
     * carry a latLng.
     */
    var originPoi: PoiSearchItemData? = null
    var terminalPoi: PoiSearchItemData? = null
    var cityCode: String? = null
    /**
     * Holds the last answer's data with both ends written onto it and onto each plan. It is null
     * until the request answers, or when the answer has no data.
     */
    var planningData: RoutePlanningData? = null
    /**
     * The last capture from toShareImage. The share sheet reads it through a lambda when it opens,
     * so it gets the latest capture.
     */
    var shareBitmap: Bitmap? = null
    var shareQrCode: Bitmap? = null
    var shareFlag = false
    /**
     * Kept so that onDestroy can dispose of a share request still in flight.
     */
    private var shareDisposable: Disposable? = null
    /**
     * Every map call goes through ?. so that a null here would just skip the map work.
     */
    var routePlanMap: RoutePlanMap? = RoutePlanMap()
    /**
     * All five cards are built in onCreate. Calling a show or hide method before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routePlanningCard: RoutePlanningCard
    lateinit var poiCard: PePoiCard
    lateinit var chargerCard: PEChargerResourcesCard
    lateinit var swapCard: PESwapResourcesCard
    lateinit var swapCloneCard: PeSwapCloneResourcesCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set first, since everything below reads views from mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_charging_route_plan_back)
        // as? leaves the point null if the extra is missing or of another type, and a null point
        // later stops requestPlanning.
        originPoi = intent.getSerializableExtra(RoutePlanningActivity.originPointKey) as? PoiSearchItemData
        terminalPoi = intent.getSerializableExtra(RoutePlanningActivity.terminalPointKey) as? PoiSearchItemData
        cityCode = intent.getSerializableExtra(RoutePlanningActivity.cityCodeKey) as? String

        routePlanMap?.createRoutePlanMap(mBinding.routeMapView, MarkerManager(this))?.getRoutePlanMap()
        routePlanningCard = RoutePlanningCard(this, mBinding.routePlanning, this).apply {
            openResourcesCardClick = CardRoutePlanningShowResource(this@RoutePlanBackAcitivity)
            routePlanTabClick = CardRoutePlanningUpdateRoute(this@RoutePlanBackAcitivity)
            onPowerClick = CardRoutePlanningMarkerClick(this@RoutePlanBackAcitivity)
            onSwitchClick = CardRoutePlanningNavigation(this@RoutePlanBackAcitivity)
            onExtraClick = CardRoutePlanningShare(this@RoutePlanBackAcitivity)
            onWidgetClick = CardRoutePlanningDestination(this@RoutePlanBackAcitivity)
            // A null event, which happens when there is no data, is replaced by an empty
            // RoutePlanEvent, so the card always gets one.
            getRoutePlanEvent = { buildRoutePlanEvent(it) ?: RoutePlanEvent() }
            setTabVisible(false)
        }
        poiCard = PePoiCard(this, this, mBinding.poiCard).apply {
            cardCloseNow = CardPoiShowBounds(this@RoutePlanBackAcitivity)
            navigation = CardPoiNavi(this@RoutePlanBackAcitivity)
        }
        chargerCard = PEChargerResourcesCard(this, this, mBinding.chargerStationCard).apply {
            closeNowAction = CardChargerStationShowCard(this@RoutePlanBackAcitivity)
            scanQrAction = CardChargerStationScan(this@RoutePlanBackAcitivity)
        }
        swapCard = PESwapResourcesCard(this, this, mBinding.powerswapCard).apply {
            cardCloseNowAction = CardPowerSwapShowCard(this@RoutePlanBackAcitivity)
        }
        swapCloneCard = PeSwapCloneResourcesCard(this, this, mBinding.powerswapCloneCard).apply {
            onCardCloseAction = CardPowerSwapCloneShowCard(this@RoutePlanBackAcitivity)
        }
        // Registered as observers so that each card receives this activity's lifecycle events.
        listOf(routePlanningCard, poiCard, chargerCard, swapCard, swapCloneCard).forEach { lifecycle.addObserver(it) }
        // Runs only after all cards exist, because the answer is bound into routePlanningCard.
        requestPlanning()
    }

    private fun requestPlanning() {
        // Both ends need coordinates. Without either, no request is sent and no loading view
        // appears.
        val orig = originPoi?.latLng ?: return
        val dest = terminalPoi?.latLng ?: return
        // Points go as "longitude,latitude". For example, latitude 31.2 and longitude 121.5 become
        // "121.5,31.2".
        val request = RoutePlanningRequest()
            .orig("${orig.longitude},${orig.latitude}").orig_poi(originPoi?.poiName)
            .des("${dest.longitude},${dest.latitude}").dest_poi(terminalPoi?.poiName)
            .vehicleId(VehicleManager.getSelectedCar(this)?.vehicleId)
        showLoading()
        // Observed with this activity as owner, so the callback runs only while the activity is at
        // least started and stops at destroy.
        viewModel.requestRoutePlanningBack(request).observe(this) {
            // Runs for every answer, including ones without data, so loading never stays up after
            // a reply.
            hideLoading()
            // Each plan names its ends on the card as the header gives them on the way out (attachPoisToPlans).
            planningData = it.data?.apply { mOrigPoi = originPoi; mDesPoi = terminalPoi; plans?.forEach { plan -> plan.mStartPoi = originPoi; plan.mTermPoi = terminalPoi } }
            // The card is given planningData even when it is null.
            routePlanningCard.bindData(planningData)
            // Only the first plan is drawn. With no plans, the map keeps whatever it showed
            // before.
            planningData?.plans?.firstOrNull()?.let { plan -> updateRouteMap(plan) }
            showRoutePlanningCard()
        }
    }

    fun showLoading() {
        mBinding.loading.visibility = View.VISIBLE
        mBinding.loading.showLoading()
    }

    fun hideLoading() {
        mBinding.loading.hide()
    }

    fun Scan() {
        ARouter.getInstance().build("/chargingmap/scancharge").navigation(this)
    }

    /**
     * Every other card closes first, leaving the planning card as the one shown.
     */
    fun showRoutePlanningCard() {
        hideResourceAndPoiCard()
        routePlanningCard.showSmallCard()
    }

    fun hideResourceAndPoiCard() {
        listOf(poiCard, chargerCard, swapCard, swapCloneCard).forEach { it.closeCard() }
    }

    /**
     * Without coordinates, no dialog opens. A null name becomes empty text, and the start is
     * passed as null.
     */
    fun showNaviDialog(name: String?, latLng: LatLng?) {
        latLng ?: return
        ChooseNaviDialog.showDialog(this, NaviParaOption(null, NaviParaOption.NavNamePointItem(name ?: "", latLng)))
    }

    /** Fits the camera to the two "lng,lat" points; a missing one leaves the camera where it is. */
    fun showMapCenterAndLatLngBoundsView(start: String?, end: String?) {
        val startLatLng = PoiSearchItemData.parse(start) ?: return
        val endLatLng = PoiSearchItemData.parse(end) ?: return
        routePlanMap?.moveLatLngBoundsRectCamera(startLatLng, endLatLng, 100, 300, 100, 600)
    }

    /**
     * Each end becomes "name/lng/lat", for example "Depot/121.5/31.2". An end missing from the
     * data stays null.
     */
    fun buildRoutePlanEvent(data: RoutePlanningData?): RoutePlanEvent? {
        data ?: return null
        return RoutePlanEvent(
            departure = data.mOrigPoi?.let { "${it.poiName}/${it.lng}/${it.lat}" },
            terminal = data.mDesPoi?.let { "${it.poiName}/${it.lng}/${it.lat}" }
        )
    }

    fun showDestArroundPoint(poi: PoiSearchItemData) {
        poi.latLng?.let { routePlanMap?.moveLatLngCamera(it, 13f) }
    }

    fun hideWindowMarker() {
        routePlanMap?.markerManager?.deselectMarker()
    }

    /**
     * A null id leaves the map unchanged.
     */
    fun showWindowMarker(id: String?, type: WidowMarkerType) {
        id?.let { routePlanMap?.refreshWidowMarker(it, type) }
    }

    fun showWindowIdMarker(id: String?) {
        id?.let { routePlanMap?.refreshMarkerById(it) }
    }

    /**
     * Only the planning card is hidden here, so a resource card that is already up stays.
     */
    fun showPoiCard(poi: PoiSearchItemData) {
        routePlanningCard.hideCard()
        // Distance is measured from this page's start. It is null when either point lacks
        // coordinates.
        val distance = originPoi?.latLng?.let { start ->
            poi.latLng?.let { TencentLocationUtils.distanceBetween(start.latitude, start.longitude, it.latitude, it.longitude) }
        }
        poiCard.bindData(poi, distance)
        poiCard.showSmallCard()
    }

    fun arroundEndResource(poi: PoiSearchItemData) {
        // Without a center, no request is made and no loading view appears.
        val center = poi.latLng ?: return
        showLoading()
        viewModel.getRoutePlanningEndPoiArround(center, VehicleManager.getSelectedCar(this)).observe(this) {
            // Every answer goes through both handlers in order, the data handler first and then
            // the completion handler.
            ArroundEndResourceData(this).invoke(it)
            ArroundEndResourceComplete(this).invoke(it)
        }
    }

    fun showChargerCard(id: String?) {
        // The id is checked before any card is touched, so a null id leaves the screen as it is.
        id ?: return
        hideResourceAndPoiCard()
        routePlanningCard.hideCard()
        // The card is opened small first and then given the id to load.
        chargerCard.showSmallCard()
        chargerCard.showCard(id, HomeMapData().fromRouteMapPagePin())
    }

    fun showSwapCard(id: String?) {
        id ?: return
        hideResourceAndPoiCard()
        routePlanningCard.hideCard()
        swapCard.showSmallCard()
        swapCard.onShow(id, HomeMapData().fromRouteMapPagePin())
    }

    fun showSwapCloneCard(id: String?) {
        id ?: return
        hideResourceAndPoiCard()
        routePlanningCard.hideCard()
        swapCloneCard.showSmallCard()
        swapCloneCard.loadResource(id, HomeMapData().fromRouteMapPagePin())
    }

    /**
     * Only the three station kinds open a card. Any other ResourceType is ignored.
     */
    fun showResourceCard(id: String, type: ResourceType) {
        when (type) {
            ResourceType.CHARGE_STATION -> showChargerCard(id)
            ResourceType.POWER_SWAP -> showSwapCard(id)
            ResourceType.FAKEPOWER_SWAP -> showSwapCloneCard(id)
            else -> {}
        }
    }

    fun updateRouteMap(plan: RoutePlanningData.RoutePlan) {
        // Old markers are recycled before the new plan's markers are added, so stops from an
        // earlier plan don't linger.
        routePlanMap?.recycleMarkers()
        plan.resources?.let { routePlanMap?.addMarkersFromData(RoutePlanMapDataHelper.buildRoutePlanMarkers(it)) }
        // The camera fits this page's two ends. They are passed as "lng,lat" strings and parsed
        // back in showMapCenterAndLatLngBoundsView.
        showMapCenterAndLatLngBoundsView(locationOf(originPoi), locationOf(terminalPoi))
    }

    /**
     * Null when the POI or its latLng is null, which makes the camera step return early.
     */
    private fun locationOf(poi: PoiSearchItemData?): String? = poi?.latLng?.let { "${it.longitude},${it.latitude}" }

    fun showAddVehilceDialog() {
        ARouter.getInstance().build("/commonbusiness/vehicle/add").navigation(this)
    }

    fun startBaiduNavi() {
        // Only the end is required. A start without coordinates is passed as null.
        val end = terminalPoi?.latLng ?: return
        ChooseNaviDialog.showDialog(this, NaviParaOption(
            originPoi?.latLng?.let { NaviParaOption.NavNamePointItem(originPoi?.poiName ?: "", it) },
            NaviParaOption.NavNamePointItem(terminalPoi?.poiName ?: "", end)))
    }

    /**
     * Captures the route screen as the share image and, with the user's invite info (its QR code and the QR
     * view's background), builds the share image on it (the QR code and the plan below); the share sheet then
     * opens with it.
     */
    fun toShareImage() {
        val root = mBinding.root
        // A root that is not yet laid out has zero size, and createBitmap would throw for it, so
        // the method does nothing.
        if (root.width == 0 || root.height == 0) return
        // Captures the current screen in ARGB_8888, 4 bytes per pixel. For example, a 1080x2340
        // root takes 1080*2340*4 = 10,108,800 bytes.
        shareBitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        shareQrCode = shareBitmap
        showLoading()
        // Inflated without a parent, so its width stays 0 until something measures it.
        val qrCodeView = LayoutInflater.from(this).inflate(R.layout.niopower_view_share_qrcode, null)
        // The result is kept so that onDestroy can dispose of it.
        shareDisposable = PEApi.getShareInfo(MyInviteInfo.Scene.ROUTE).compose(RxSchedulers.handleResult())
            .map {
                qrCodeView.findViewById<TextView>(R.id.user_name).text = it.nickname
                // Puts the QR code first and the background second in the Pair. Either is null
                // when its url is null or no image engine is set.
                Pair(download(it.personalQrcode), download(it.backgroundPicture))
            }.compose(RxSchedulers.io_main())
            .subscribe(ShareBitmapReady(qrCodeView.findViewById(R.id.qrcode), this, qrCodeView, RoutePlanShareSheet(this) { shareBitmap }), ShareBitmapError(this))
    }

    override fun onDestroy() {
        // Disposed before super, so an answer arriving during teardown is dropped. The field is
        // cleared so the disposable isn't held afterwards.
        shareDisposable?.dispose()
        shareDisposable = null
        super.onDestroy()
    }

    /**
     * Null for a null url, or when AppEngines has no image engine.
     */
    private fun download(url: String?): Bitmap? = url?.let { AppEngines.imageEngine?.downloadBitmap(this, it) }

    fun appendQRCodeToBitmap(bitmap: Bitmap, view: View): Bitmap = appendViewBelow(bitmap, view)

    /**
     * Puts the planning card's list content below the given bitmap.
     */
    fun appendRoutePlanningItemToBitmap(bitmap: Bitmap): Bitmap = appendQRCodeToBitmap(bitmap, mBinding.routePlanning.routeCardListContent)
}
