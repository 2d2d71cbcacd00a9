/*
 * Drives the forward route planning page. It reads two ends and a city code from the intent
 * extras, hands them to the header view and, when both ends have coordinates, asks the header to
 * plan at once. The header reports through OnGetRoutePlanning: start and finish drive the loading
 * view, and success goes to onPlanned, which stores the answer, takes the ends back from it and
 * refreshes the card and the map. The map's marker and location events, and each card's actions,
 * go to objects built with this activity. showRoutePlanBack opens the return page with the ends
 * swapped.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingmap.ui.businesscomponent.RoutePlanningHeaderView
import cn.com.evsano.chargingpile.RoutPlanningFilterActivity
import cn.com.evsano.chargingpile.ChooseNaviDialog
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.NaviParaOption
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPileActivityRoutePlanBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppEngines
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.chargingmap.pemap.base.RouteMapEvent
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
import io.reactivex.Observable
import java.io.IOException

/**
 * Route planning with charging stops: the header plans between its start and end points, the
 * card lists the plans and their stops, the map shows the chosen plan's stops.
 */
@Route(path = "/chargingmap/route_planning")
class RoutePlanningActivity : CommonBaseActivity() {

    /**
     * Extra keys that the return page reads as well, so both pages must use these constants.
     */
    companion object {
        const val originPointKey = "route_planning_origin_point"
        const val terminalPointKey = "route_planning_terminal_point"
        const val cityCodeKey = "route_planning_city_code"
    }

    /**
     * Called when the share image is ready. RoutePlanShareSheet implements it to open the sheet.
     */
    interface OnShareImageGenerated {
        fun onImageGenerated(bitmap: Bitmap?)
    }

    lateinit var mBinding: ChargingPileActivityRoutePlanBinding
    val viewModel: RoutePlanningViewModel by lazy { ViewModelProvider(this).get(RoutePlanningViewModel::class.java) }
    /**
     * Holds the ends as given by the intent, then as onPlanned takes them from each answer that
     * has data.
     */
    var selectedStartPoi: PoiSearchItemData? = null
    var selectedEndPoi: PoiSearchItemData? = null
    val originPoi: PoiSearchItemData? get() = selectedStartPoi
    val destinationPoi: PoiSearchItemData? get() = selectedEndPoi
    /**
     * The start as "lng,lat", set once in onCreate and passed to the header.
     */
    var locationStr: String? = null
    var cityCode: String? = null
    /**
     * Written by onPlanned on every answer, including null ones.
     */
    var planningResult: RoutePlanningData? = null
    var shareImage: Bitmap? = null
    var cachedShareBitmap: Bitmap? = null
    var shareRequested = false
    private val routePlanMap = RoutePlanMap()
    lateinit var routePlanningCard: RoutePlanningCard
    lateinit var poiCard: PePoiCard
    lateinit var chargerCard: PEChargerResourcesCard
    lateinit var swapCard: PESwapResourcesCard
    lateinit var swapCloneCard: PeSwapCloneResourcesCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.charging_pile_activity_route_plan)
        selectedStartPoi = intent.getSerializableExtra(originPointKey) as? PoiSearchItemData
        selectedEndPoi = intent.getSerializableExtra(terminalPointKey) as? PoiSearchItemData
        cityCode = intent.getSerializableExtra(cityCodeKey) as? String
        // For example, latitude 31.2 and longitude 121.5 give "121.5,31.2". The value is null if
        // the start or its latLng is missing.
        locationStr = selectedStartPoi?.latLng?.let { "${it.longitude},${it.latitude}" }

        // Three handlers are bound: marker taps, map location taps and marker options. Each is
        // built with this activity.
        routePlanMap.createRoutePlanMap(mBinding.routeMapView, MarkerManager(this)).getRoutePlanMap()
            .bindRouteMapEvent(RouteMapEvent().apply {
                setOnMarker(MarkerNaviFunction(this@RoutePlanningActivity))
                setOnLatLng(MapTrafficAreaFunction(this@RoutePlanningActivity))
                setOnMarkerOptions(MarkerClickViewFunction(this@RoutePlanningActivity))
            }).bindMapListeners()

        routePlanningCard = RoutePlanningCard(this, mBinding.routePlanningView, this).apply {
            openResourcesCardClick = RoutePlanningShowResourceCard(this@RoutePlanningActivity)
            routePlanTabClick = RoutePlanningShowRoute(this@RoutePlanningActivity)
            onPowerClick = RoutePlanningPowerSelected(this@RoutePlanningActivity)
            onSwitchClick = RoutePlanningStartNavigation(this@RoutePlanningActivity)
            onExtraClick = RoutePlanningShare(this@RoutePlanningActivity)
            onTabClick = RoutePlanningBack(this@RoutePlanningActivity)
            onWidgetClick = RoutePlanningDestinationAction(this@RoutePlanningActivity)
            getRoutePlanEvent = { buildRoutePlanEvent(it) ?: RoutePlanEvent() }
        }
        poiCard = PePoiCard(this, this, mBinding.poiCard).apply {
            cardCloseNow = PoiShowCards(this@RoutePlanningActivity)
            navigation = PoiShowNaviDialog(this@RoutePlanningActivity)
        }
        chargerCard = PEChargerResourcesCard(this, this, mBinding.chargerStationCard).apply {
            closeNowAction = ChargerStationShowRoutePlanningCard(this@RoutePlanningActivity)
            scanQrAction = ChargerStationScan(this@RoutePlanningActivity)
        }
        swapCard = PESwapResourcesCard(this, this, mBinding.powerswapCard).apply {
            cardCloseNowAction = PowerSwapShowRoutePlanningCard(this@RoutePlanningActivity)
        }
        swapCloneCard = PeSwapCloneResourcesCard(this, this, mBinding.powerswapCloneCard).apply {
            onCardCloseAction = PowerSwapCloneShowRoutePlanningCard(this@RoutePlanningActivity)
        }
        listOf(routePlanningCard, poiCard, chargerCard, swapCard, swapCloneCard).forEach { lifecycle.addObserver(it) }
        // The cards lie below the header here, so their half state takes most of that room: at the default 0.4 it showed only their titles.
        listOf(routePlanningCard, chargerCard, swapCard, swapCloneCard).forEach { it.cardLayout.behavior.halfExpandedRatio = 0.8f }

        // Back in the header finishes this page.
        mBinding.routePlanningHeader.setOnBackClickListener(object : RoutePlanningHeaderView.OnBackClickListener {
            override fun onBackClick(v: View?) = finish()
        })
        // The header makes the request itself, and this activity only reacts. Start and finish
        // toggle loading, success goes to onPlanned, and the settings tap opens the filter. The
        // other three callbacks do nothing here.
        mBinding.routePlanningHeader.setOnGetRoutePlanning(object : RoutePlanningHeaderView.OnGetRoutePlanning {
            override fun onPlanningStart() = showLoading()
            override fun onPlanningFinished() = hideLoading()
            override fun onPlanningSuccess(routePlanningData: RoutePlanningData?) = onPlanned(routePlanningData)
            override fun onRouteSettingClick() = openRouteSetting()
            override fun onVehicleListOpened() {}
            override fun onEditFocused() {}
            override fun onPanelShown() {}
        })
        // Set before the view model so that LiveData used in the layout's expressions is observed
        // with this page's lifecycle.
        mBinding.lifecycleOwner = this
        // A PoiSearchResultViewModel for the layout, separate from the viewModel field above.
        mBinding.setViewModel(ViewModelProvider(this).get(PoiSearchResultViewModel::class.java))
        mBinding.routePlanningHeader.setCityCode(cityCode)
        mBinding.routePlanningHeader.setLocationStr(locationStr)
        // All header inputs are set before the request below is made.
        mBinding.routePlanningHeader.setEndpoints(selectedStartPoi, selectedEndPoi)
        // Planning starts on its own only when both ends carry coordinates.
        if (selectedStartPoi?.latLng != null && selectedEndPoi?.latLng != null) {
            mBinding.routePlanningHeader.requestRoutePlanning()
        }
    }

    /** The route setting (charge now, reserve, target, strategy) is the planning filter; its answer plans again. */
    fun openRouteSetting() {
        // The answer comes back in onActivityResult under filterRequestCode.
        startActivityForResult(Intent(this, RoutPlanningFilterActivity::class.java), RoutPlanningFilterActivity.filterRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the filter's OK answer plans again. A cancel, or any other request code, leaves the
        // current plan as it is.
        if (requestCode == RoutPlanningFilterActivity.filterRequestCode && resultCode == RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val options = data?.getSerializableExtra(RoutPlanningFilterActivity.filterOptionKey) as? HashMap<String, String>
            mBinding.routePlanningHeader.planRoute(options)
        }
    }

    /** A plan came back with its ends (those picked in the header too): the card lists it and the map shows its first route. */
    fun onPlanned(data: RoutePlanningData?) {
        planningResult = data
        // With null data, the old ends stay.
        data?.let { selectedStartPoi = it.mOrigPoi; selectedEndPoi = it.mDesPoi }
        routePlanningCard.bindData(data)
        // Only the first plan reaches the map. With none, the map keeps its markers.
        data?.plans?.firstOrNull()?.let { updateRouteMap(it) }
        showRoutePlanningCard()
    }

    fun getRoutePlanMap(): RoutePlanMap? = routePlanMap

    fun showLoading() {
        mBinding.loadingView.visibility = View.VISIBLE
        mBinding.loadingView.showLoading()
    }

    fun hideLoading() {
        mBinding.loadingView.hide()
    }

    fun Scan() {
        ARouter.getInstance().build("/chargingmap/scancharge").navigation(this)
    }

    /**
     * Every other card closes first, so the planning card is the one left.
     */
    fun showRoutePlanningCard() {
        hideResourceAndPoiCard()
        routePlanningCard.showSmallCard()
    }

    fun hideResourceAndPoiCard() {
        listOf(poiCard, chargerCard, swapCard, swapCloneCard).forEach { it.closeCard() }
    }

    fun showFullScreenMap() {
        // Hides the traffic and service area, the toolbar and the planning card, leaving the map.
        // resetBasicScreen undoes all three.
        mBinding.trafficAndServiceArea.visibility = View.GONE
        mBinding.toolbarContent.visibility = View.GONE
        routePlanningCard.hideCard()
    }

    fun resetBasicScreen() {
        mBinding.trafficAndServiceArea.visibility = View.VISIBLE
        mBinding.toolbarContent.visibility = View.VISIBLE
        // Also closes the POI and resource cards, by way of showRoutePlanningCard.
        showRoutePlanningCard()
    }

    fun showMarkerClickView(options: PeMarkerOptions) {
        // A marker with no data or no id opens nothing. The swap check comes first, and any other
        // marker type opens no card.
        val data = options.peData ?: return
        val id = data.markerId ?: return
        when {
            data.markerType.isPowerSwap() -> showSwapCard(id)
            data.markerType.isChargerStation() -> showChargerCard(id)
        }
    }

    fun showNaviDialog(name: String?, latLng: LatLng?) {
        latLng ?: return
        ChooseNaviDialog.showDialog(this, NaviParaOption(null, NaviParaOption.NavNamePointItem(name ?: "", latLng)))
    }

    fun showOrigPointMapCentenr() {
        // Fixed zoom 14. Without a start latLng, the camera stays put.
        selectedStartPoi?.latLng?.let { routePlanMap.moveLatLngCamera(it, 14f) }
    }

    /**
     * Latitude goes first here, unlike the "lng,lat" strings used elsewhere.
     */
    fun getDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double =
        TencentLocationUtils.distanceBetween(lat1, lng1, lat2, lng2)

    /** Fits the camera to the two "lng,lat" points; a missing one leaves the camera where it is. */
    fun showMapCenterAndLatLngBoundsView(start: String?, end: String?) {
        val startLatLng = PoiSearchItemData.parse(start) ?: return
        val endLatLng = PoiSearchItemData.parse(end) ?: return
        routePlanMap.moveLatLngBoundsRectCamera(startLatLng, endLatLng, 100, 300, 100, 600)
    }

    fun showRoutePlanBack() {
        // The ends are swapped, so this page's end is the return page's start and this page's
        // start is its end. The city code passes unchanged.
        ARouter.getInstance().build("/chargingmap/route_back_planning")
            .withSerializable(originPointKey, selectedEndPoi)
            .withSerializable(terminalPointKey, selectedStartPoi)
            .withSerializable(cityCodeKey, cityCode)
            .navigation(this)
    }

    /**
     * For example, a start named A at longitude 121.5, latitude 31.2 gives a departure of
     * "A/121.5/31.2". An end missing from the data stays null.
     */
    fun buildRoutePlanEvent(data: RoutePlanningData?): RoutePlanEvent? {
        data ?: return null
        return RoutePlanEvent(
            departure = data.mOrigPoi?.let { "${it.poiName}/${it.lng}/${it.lat}" },
            terminal = data.mDesPoi?.let { "${it.poiName}/${it.lng}/${it.lat}" }
        )
    }

    fun showDestArroundPoint(poi: PoiSearchItemData) {
        poi.latLng?.let { routePlanMap.moveLatLngCamera(it, 13f) }
    }

    fun hideWindowMarker() {
        routePlanMap.markerManager?.deselectMarker()
    }

    fun showWindowMarker(id: String?, type: WidowMarkerType) {
        id?.let { routePlanMap.refreshWidowMarker(it, type) }
    }

    fun showWindowIdMarker(id: String?) {
        id?.let { routePlanMap.refreshMarkerById(it) }
    }

    fun showPoiCard(poi: PoiSearchItemData) {
        // Only the planning card is hidden, so a resource card already up stays.
        routePlanningCard.hideCard()
        // The distance is null when the start or the POI lacks coordinates.
        val distance = selectedStartPoi?.latLng?.let { start ->
            poi.latLng?.let { getDistance(start.latitude, start.longitude, it.latitude, it.longitude) }
        }
        poiCard.bindData(poi, distance)
        poiCard.showSmallCard()
    }

    /** Shows the stations around the destination: loading while the stand-in answers, then markers. */
    fun arroundEndResource(poi: PoiSearchItemData) {
        // Without a center, no request is made and no loading view appears.
        val center = poi.latLng ?: return
        showLoading()
        viewModel.getRoutePlanningEndPoiArround(center, VehicleManager.getSelectedCar(this))
            .observe(this) { ArroundEndResourceMarkers(this).invoke(it) }
    }

    fun showChargerCard(id: String?) {
        // The id is checked first, so a null id leaves every card as it was. Then all other cards
        // close before this one opens small and loads.
        id ?: return
        hideResourceAndPoiCard()
        routePlanningCard.hideCard()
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

    fun showResourceCard(id: String, type: ResourceType) {
        // Only the three station kinds open a card. Other types do nothing.
        when (type) {
            ResourceType.CHARGE_STATION -> showChargerCard(id)
            ResourceType.POWER_SWAP -> showSwapCard(id)
            ResourceType.FAKEPOWER_SWAP -> showSwapCloneCard(id)
            else -> {}
        }
    }

    /** Draws the chosen plan's stops and fits the camera to start and end. */
    fun updateRouteMap(plan: RoutePlanningData.RoutePlan) {
        // Recycled first so that stops from an earlier plan don't stay on the map.
        routePlanMap.recycleMarkers()
        plan.resources?.let { routePlanMap.addMarkersFromData(RoutePlanMapDataHelper.buildRoutePlanMarkers(it)) }
        // For the start, the POI's own location string comes first, with its latLng as "lng,lat"
        // as the fallback. The end uses only its latLng.
        showMapCenterAndLatLngBoundsView(selectedStartPoi?.location ?: locationOf(selectedStartPoi), locationOf(selectedEndPoi))
    }

    private fun locationOf(poi: PoiSearchItemData?): String? = poi?.latLng?.let { "${it.longitude},${it.latitude}" }

    fun showAddVehilceDialog() {
        ARouter.getInstance().build("/commonbusiness/vehicle/add").navigation(this)
    }

    fun startBaiduNavi() {
        // Only the end is required. A start without coordinates goes to the dialog as null.
        val end = selectedEndPoi?.latLng ?: return
        ChooseNaviDialog.showDialog(this, NaviParaOption(
            selectedStartPoi?.latLng?.let { NaviParaOption.NavNamePointItem(selectedStartPoi?.poiName ?: "", it) },
            NaviParaOption.NavNamePointItem(selectedEndPoi?.poiName ?: "", end)))
    }

    /**
     * Draws the route screen and, with the user's invite info, builds the share image on it (the QR code and
     * the plan below); the share sheet then opens with it.
     */
    fun toShareImage() {
        val root = mBinding.root
        // A root of zero size can't be captured, so the method returns before loading is shown.
        if (root.width == 0 || root.height == 0) return
        // One ARGB_8888 capture of the whole page. For example, 1080x2340 pixels at 4 bytes each
        // is about 10 MB.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        showLoading()
        // The observer gets the plan container, the capture and the sheet. The sheet reads
        // shareImage when it opens and falls back to the bitmap it is handed.
        PEApi.getShareInfo(MyInviteInfo.Scene.ROUTE).compose(RxSchedulers.handleResult()).compose(RxSchedulers.io_main())
            .subscribe(RoutePlanShareBitmapObserver(this, mBinding.routePlanningContainer, screen, RoutePlanShareSheet(this) { shareImage }))
    }

    /**
     * Written by downloadQrCodeAndBackground and read by renderShareView. It is null when no
     * background url was given or the download returned none.
     */
    private var shareBackground: Bitmap? = null

    /** Downloads the invite's QR code, which it gives, and the QR view's background, kept for [renderShareView]. */
    fun downloadQrCodeAndBackground(qrCode: String?, background: String?): Observable<Bitmap> = Observable.fromCallable {
        // Downloads the background first, and stores it before the QR code is fetched.
        shareBackground = background?.let { AppEngines.imageEngine?.downloadBitmap(this, it) }
        // A missing QR code fails the Observable with an IOException instead of emitting null,
        // which RxJava does not allow.
        AppEngines.imageEngine?.downloadBitmap(this, qrCode) ?: throw IOException("二维码下载失败")
    }

    fun renderShareView(qrCode: ImageView, customView: View, generated: OnShareImageGenerated?) =
        ShareBitmapReady(qrCode, this, customView, generated).invoke(Pair(null, shareBackground))

    fun appendQRCodeToBitmap(bitmap: Bitmap, view: View): Bitmap = appendViewBelow(bitmap, view)

    /**
     * Puts the planning card's list content below the given bitmap.
     */
    fun appendRoutePlanningItemToBitmap(bitmap: Bitmap): Bitmap = appendQRCodeToBitmap(bitmap, mBinding.routePlanningView.routeCardListContent)
}

/** Draws the view below the bitmap, at the bitmap's width (a view not on screen is laid out at that width). */
internal fun appendViewBelow(bitmap: Bitmap, view: View): Bitmap {
    // Width 0 means the view was never laid out. It is measured exactly at the bitmap's width with
    // unbounded height, so a 1080-wide bitmap gives it 1080 px and the height its content needs.
    if (view.width == 0) view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }
    // If the view is still empty, the same bitmap comes back, not a copy.
    if (view.width == 0 || view.height == 0) return bitmap
    // For example, a 1080x2340 bitmap with a 600 px tall view gives a 1080x2940 result.
    val out = Bitmap.createBitmap(bitmap.width, bitmap.height + view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    // The view is drawn without its parents' backgrounds: the part below the bitmap is white, as the card is.
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, 0f, 0f, null)
    // Shifts the origin so the view's top-left sits just under the bitmap.
    canvas.translate(0f, bitmap.height.toFloat())
    // A view that was already laid out keeps its own width, and anything past the bitmap's width
    // is cut off.
    view.draw(canvas)
    return out
}
