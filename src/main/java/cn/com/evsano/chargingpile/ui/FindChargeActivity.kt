/*
 * Shows a Tencent map of charging blind spots around the camera, and lets the user pick one to see
 * a bottom card with navigation, poster and report actions. Location fixes move the user marker
 * and feed the view model. Each finished camera move loads the spots for the visible radius and
 * redraws their markers. Tapping a spot marker stores it in viewModel.virtualCharge, and an
 * observer then expands the card. Hiding the card restores the markers and clears that selection.
 * Several lazy map objects read binding, so binding must be set in onCreate before initView
 * touches any of them.
 */
package cn.com.evsano.chargingpile.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.ChooseNaviDialog
import cn.com.evsano.chargingpile.data.model.ChargeFindResources
import cn.com.evsano.chargingpile.data.model.ChargingBlindSpot
import cn.com.evsano.chargingpile.data.model.NaviParaOption
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.chargingpile.viewmodel.FindChargeWinViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityFindChargeBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerBitmapUtil
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventDataHelper
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.qos.TouchQos
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class FindChargeActivity : TransBaseActivity() {
    companion object {
        /**
         * Intent key for the initial camera target; start writes a Parcelable LatLng under it and
         * moveToInitialLocation reads it back.
         */
        private const val LOCATION_EXTRA = "location"

        @JvmStatic
        fun start(context: Context, latLng: LatLng) {
            context.startActivity(Intent(context, FindChargeActivity::class.java).apply {
                putExtra(LOCATION_EXTRA, latLng)
            })
            TrackerEventDataHelper.Map_PreciousActivityIn_Click(context)
        }
    }

    lateinit var binding: ActivityFindChargeBinding
    /**
     * Replaced as a whole by showBlindSpotMarkers and null until the first load completes. The
     * marker of the selected spot stays in the list but is hidden.
     */
    private var blindSpotMarkers: List<Marker>? = null // markers for all spots
    /**
     * Last successful location fix. It stays null until the first fix arrives, and until then the
     * locate button does nothing.
     */
    private var currentLatLng: LatLng? = null
    /**
     * Cleared by every moveCameraTo call. If moveToInitialLocation already moved the camera, no
     * location fix recenters it; otherwise only the first fix does.
     */
    var isFirstcenter = true

    // 更新位置
    private val locationListener by lazy {
        // On success it stores the fix, recenters at zoom 14 only while isFirstcenter holds, turns
        // and moves the user marker, and passes the position to updateInScope. A failed fix shows
        // a toast, and any exception is reported to TouchQos instead of crashing the callback.
        object : TencentLocationListener {
            override fun onLocationChanged(tencentLocation: TencentLocation, errCode: Int, errMsg: String?) {
                try {
                    if (errCode == TencentLocation.ERROR_OK) {
                        currentLatLng = LatLng(tencentLocation.latitude, tencentLocation.longitude)
                        if (isFirstcenter) {
                            moveCameraTo(currentLatLng, 14f)
                        }
                        // The fix's bearing (allowed by setAllowDirection in locationRequest)
                        // turns the user marker.
                        centerMarker.rotation = tencentLocation.bearing
                        centerMarker.position = currentLatLng
                        viewModel.updateInScope(currentLatLng)
                    } else {
                        ToastUtil.showToast(this@FindChargeActivity, "当前位置获取失败")
                    }
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat219", e)
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

            }

        }
    }

    // 定位 manager
    private val locationManager by lazy {
        // GCJ-02 matches the coordinate system used by the Tencent map, so fixes can be put on it
        // directly.
        TencentLocationManager.getInstance(this).apply {
            coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02
        }
    }
    private
    // 定位参数
    val locationRequest: TencentLocationRequest by lazy {
        // Asks for a fix every 2000 ms with direction, GPS and cached results allowed.
        TencentLocationRequest.create().apply {
            requestLevel = TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA
            setAllowDirection(true)
            setAllowGPS(true)
            interval = 2000
            isAllowCache = true
        }
    }

    private val viewModel: FindChargeWinViewModel by lazy {
        ViewModelProvider(this)[FindChargeWinViewModel::class.java];
    }

    /**
     * Lazy, so it is built on first access in initView, after binding exists. Because a drag start
     * calls Backstateexpanded, dragging snaps the card back to expanded. The card leaves that
     * state only through code that sets HIDDEN.
     */
    val bottomSheetbehavior: BottomSheetBehavior<CardView> by lazy {
        BottomSheetBehavior.from(binding.cardLayout).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        Backstateexpanded()
                    } else {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            // Example: map 2000 px tall and card top at 1200 gives cly 800 and cp
                            // 800 / 4000 = 0.2, so the vertical proportion is half the share of
                            // the map the card covers.
                            val cly = (binding.mapView.height - bottomSheet.top)
                            val cp =
                                cly.toFloat() / (binding.mapView.height * 2)//按卡片顶部位置调整地图中心的纵向比例
                            binding.mapView.map.setCameraCenterProportion(
                                .5f,
                                cp,
                                true
                            )
                        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // With the card gone the camera center goes back to the middle of the
                            // map.
                            binding.mapView.map.setCameraCenterProportion(
                                .5f,
                                .5f,
                                true
                            )
                        }
                        // Hiding the card ends the selection: all spot markers come back, the
                        // overlays go, and virtualCharge is cleared. The overlays are hidden
                        // even when no spot markers exist.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            blindSpotMarkers?.forEach {
                                it.setVisible(true)
                            }
                            bigMarker.isVisible = false
                            bigMarkerCircle.setVisible(false)
                            centerMarkerCircle.setVisible(false)
                            viewModel.virtualCharge.value = null
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            state = BottomSheetBehavior.STATE_HIDDEN//初始状态为隐藏
        }
    }

    /**
     * Enlarged marker drawn over the selected spot, at zIndex 100. Being lazy, it is added to the
     * map at the current camera target on first access, from whatever path touches it first, and
     * updateOverlays then moves it.
     */
    private val bigMarker by lazy {
        val position = PeLatLng(
            binding.mapView.map.cameraPosition.target.latitude,
            binding.mapView.map.cameraPosition.target.longitude
        )
        val simpleMarker: MarkerOptions? =
            getRenderSimpleMaker(position, 0.5f, 1f, R.drawable.pe_marker_scal_f_drifting, 100f)
        binding.mapView.map.addMarker(simpleMarker)
    }

    //大marker轨迹
    private val bigMarkerCircle by lazy {
        binding.mapView.map.addCircle(
            CircleOptions().center(currentLatLng).radius(100.0).fillColor(
                Color.parseColor("#0D00BEBE")
            ).strokeColor(Color.parseColor("#0D00BEBE"))
                .strokeWidth(0f).clickable(false).visible(true).zIndex(0)
        )
    }

    //中心点marker轨迹
    private val centerMarkerCircle by lazy {
        binding.mapView.map.addCircle(
            CircleOptions().center(currentLatLng).radius(50.0).fillColor(
                Color.parseColor("#4C57BCFF")
            ).strokeColor(
                Color.parseColor("#4C57BCFF")
            ).strokeWidth(0f).clickable(false).visible(true).zIndex(0)
        )
    }

    /**
     * User position marker, anchored at its center. Its zIndex of Float.MAX_VALUE draws it above
     * the spot markers at 100.
     */
    private val centerMarker by lazy {
        val position = PeLatLng(
            binding.mapView.map.cameraPosition.target.latitude,
            binding.mapView.map.cameraPosition.target.longitude
        )
        val simpleMarker: MarkerOptions? =
            getRenderSimpleMaker(position, 0.5f, 0.5f, R.drawable.pe_marker_user_current, Float.MAX_VALUE)
        binding.mapView.map.addMarker(simpleMarker).apply {
            setVisible(true)
        }
    }


    /**
     * Cleared by a marker click so the camera move that follows does not reload the spots.
     * onCameraChangeFinished sets it back to true after every move.
     */
    var searchAble = true

    /**
     * Bound into the layout through binding.clickHandler. The map click listener calls close.
     */
    val allclick: AllClick = object : AllClick {
        override fun onBackClick() {
            MapTrackEvent.sendDriftingMapBackClick(this@FindChargeActivity)
            finish()
        }

        // Keeps the current zoom. It returns without moving while no fix has arrived.
        override fun onLocateClick() {
            moveCameraTo(currentLatLng)
        }

        override fun onReportClick() {
            MapTrackEvent.sendDriftingMapDirectlyReportClick(this@FindChargeActivity)
            // Without a login the one-key login flow starts instead of the report screen.
            if (PeAccountManager.isLogin2()) {
                ReportVirtualChargerActivity.start(this@FindChargeActivity)
            } else {
                goOneKeyLogin()
            }
        }

        // Acts only when the card is expanded. Inside the find area it asks for a closing reason
        // via showClosedialog; otherwise it hides the card directly.
        override fun close() {
            if (bottomSheetbehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (viewModel.intoFindArea.value == true) {
                    showClosedialog()
                } else
                    bottomSheetbehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        override fun onNaviClick() {
            // Needs a selected ChargingBlindSpot. Its poi and coordinates become the navigation
            // destination and the other options stay null.
            val vc = viewModel.virtualCharge.value as? ChargingBlindSpot ?: return
            ChooseNaviDialog.showDialog(
                this@FindChargeActivity,
                NaviParaOption(
                    null,
                    NaviParaOption.NavNamePointItem(vc.poi, vc.latitude, vc.longitude),
                    null, null
                )
            )
        }

        override fun onPosterClick() {
            // Opens the community post named by poster_id. It does nothing if the resources are
            // not loaded or have no poster id.
            val cfr = viewModel.chargeFindResources.value as? ChargeFindResources ?: return
            cfr.poster_id?.let {
                ARouter.getInstance().build("/community/post_detail").withString("postId", it)
                    .navigation()
            }
        }


        // The tracking events need a spot id, but the report screen opens for the selected spot
        // even without one.
        override fun onReportBlindSpotClick() {
            if (PeAccountManager.isLogin2()) {
                val bs = viewModel.virtualCharge.value as? ChargingBlindSpot ?: return
                bs.let {
                    it.id?.let { id ->
                        MapTrackEvent.sendPreciousPinPageWantReportClick(
                            this@FindChargeActivity,
                            buildTrackParams(it)
                        )
                        TrackerEventDataHelper.PreciousPinDetails_Report_View(
                            this@FindChargeActivity,
                            mapOf("id" to id)
                        )
                    }
                    ReportVirtualChargerActivity.start(this@FindChargeActivity, it)
                }
            } else {
                goOneKeyLogin()
            }
        }

        override fun onInfoClick() {
            ChargingPileCommonDialog.Builder(this@FindChargeActivity)
                .setContent("漂流桩是指用户曾经充过电，但未显示在地图上的无名桩")
                .setSingleButton(
                    "我知道了"
                ) { dialog, _ -> dialog?.dismiss() }
                .build()
                .show()
        }
    }

    interface AllClick {
        fun onBackClick();
        fun onLocateClick();
        fun onReportClick();
        fun onNaviClick();
        fun onPosterClick();
        fun onReportBlindSpotClick()
        fun onInfoClick()
        fun close()
    }

    /**
     * Handles every marker tap, including taps on the user marker and the enlarged marker; see
     * onMarkerClicked.
     */
    private fun handleMarkerClick(marker: Marker?) = onMarkerClicked(marker)

    /**
     * Every map tap, wherever it lands, goes to close.
     */
    private fun onMapClick(latLng: LatLng?) = allclick.close()

    /**
     * Observer of virtualCharge: a selected spot expands the card and null hides it.
     */
    private fun onBlindSpotChanged(it: ChargingBlindSpot?) {
        bottomSheetbehavior.state =
            if (it == null) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * Clears isFirstcenter even when it returns early. The user marker is snapped to the last fix
     * first. The target is latLng, then currentLatLng, else nothing happens. The default zoom is
     * the camera's zoom at call time.
     */
    fun moveCameraTo(latLng: LatLng?, zoom: Float = binding.mapView.map.cameraPosition.zoom) {
        isFirstcenter = false
        currentLatLng?.let {
            centerMarker.position = it
        }
        val update = CameraUpdateFactory.newLatLngZoom(
            latLng ?: currentLatLng ?: return, zoom
        )
        binding.mapView.map.animateCamera(update)
    }

    private fun dismissDialog(di: DialogInterface, int: Int) {
        di.dismiss()
    }

    /**
     * 一键登录
     */
    private fun goOneKeyLogin() {
        // The loading indicator shows until getPhoneInfo answers. Without a phone number the
        // regular login opens; otherwise one-key login uses the returned bean. The popup
        // transition is applied either way.
        showFragmentLoading()
        AccountManager.getInstance()
            .getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                    hideFragmentLoading()
                    if (bean == null || bean.mNumber.isNullOrEmpty()) {
                        PeAccountManager.goLogin()
                    } else {
                        AccountManager.getInstance().goOnkeyLogin(bean)
                    }
                    overridePendingTransition(
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                    )
                }
            })
    }

    // 初始化数据
    private fun initData() {
        // Location updates start here, and onDestroy removes the same listener.
        binding.viewModel = viewModel
        // 开始定位
        locationManager.requestLocationUpdates(locationRequest, locationListener)
    }

    /**
     * Wires the click handler, the map listeners, the selection observer and a second card
     * callback. It then moves to the initial location last, after the camera listener is in place.
     */
    private fun initView() {
        binding.clickHandler = allclick
        // 卡片点击不做处理
        binding.cardLayout.setOnClickListener { }
        binding.mapView.map.setOnMarkerClickListener {
            handleMarkerClick(it)
        }
        binding.mapView.map.setOnMapClickListener {
            onMapClick(it)
        }
        binding.mapView.map.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {

            }

            // Each finished camera move reloads the spots unless a marker click just cleared
            // searchAble. The flag is then reset for the next move.
            override fun onCameraChangeFinished(position: CameraPosition?) {
                if (searchAble) {
                    loadBlindSpots()
                }
                searchAble=true
            }
        })

        bottomSheetbehavior.state = BottomSheetBehavior.STATE_HIDDEN//初始状态为隐藏
        viewModel.virtualCharge.observe(this) {
            onBlindSpotChanged(it as? ChargingBlindSpot)
        }
        // The report button shows only while the card is hidden.
        bottomSheetbehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.reportLayout.visibility = View.VISIBLE
                } else {
                    binding.reportLayout.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        moveToInitialLocation()
    }

    /**
     * The GPS value puts longitude first, e.g. longitude 121.47 and latitude 31.23 give
     * "121.47,31.23".
     */
    private fun buildTrackParams(it: ChargingBlindSpot) = mapOf(
        "driftingpinid" to it.region_id, "driftingpingps" to "${it.longitude},${it.latitude}",
        "driftingpinpoi" to it.poi
    )

    /**
     * Only markers tagged with a ChargingBlindSpot are handled. All spot markers are shown again
     * so a previous selection reappears. The tapped marker is hidden and covered by the enlarged
     * marker and circles, and storing the spot in virtualCharge expands the card. Returning true
     * consumes the tap. Any other marker clears the selection and returns false.
     */
    private fun onMarkerClicked(marker: Marker?): Boolean {
        if (marker != null && marker.tag != null && marker.tag is ChargingBlindSpot) {
            blindSpotMarkers?.forEach {
                it.setVisible(true)
            }
            // Must be set before moveCameraTo, whose camera move would otherwise trigger
            // loadBlindSpots.
            searchAble = false
            marker.tag?.let {
                val bs = it as? ChargingBlindSpot ?: return false
                bs.id?.let { id ->
                    TrackerEventDataHelper.Map_PreciousPin_Click(
                        this@FindChargeActivity,
                        mapOf("ResourcesID" to id)
                    )
                }
            }
            marker.isVisible = false
            val clickedSpot = marker.tag as ChargingBlindSpot
            moveCameraTo(marker.position)
            updateOverlays(marker, true)
            viewModel.virtualCharge.value = clickedSpot
            viewModel.updateInScope(currentLatLng)
            MapTrackEvent.sendDriftingMapPinClick(
                this@FindChargeActivity,
                buildTrackParams(clickedSpot)
            )
            return true
        }
        viewModel.virtualCharge.value = null
        return false
    }

    /**
     * A null marker only changes visibility and leaves the overlays where they were.
     */
    private fun updateOverlays(marker: Marker?, visible: Boolean) {
        marker?.apply {
            bigMarker.position = this.position
            bigMarkerCircle.setCenter(this.position)
            centerMarkerCircle.setCenter(this.position)
        }
        bigMarker.isVisible = visible
        bigMarkerCircle.isVisible = visible
        centerMarkerCircle.isVisible = visible

    }

    /**
     * New markers are added first, then the old ones are hidden and removed and the list is
     * swapped. A spot whose id equals the selected spot's id is added hidden, so the enlarged
     * marker stays alone at that place across reloads.
     */
    private fun showBlindSpotMarkers(spots: List<ChargingBlindSpot>?) {
        val markers = spots?.map { spot ->
            val options = getRenderSimpleMaker(
                PeLatLng(spot.latitude, spot.longitude), 0.5f, 1f, R.drawable.pe_marker_f_drifting,
                100f
            )
            binding.mapView.map.addMarker(options).apply {
                tag = spot
                setVisible(spot.id != (viewModel.virtualCharge.value as? ChargingBlindSpot)?.id)
            }
        }?.toList()
        blindSpotMarkers?.forEach {
            it.setVisible(false)
            it.remove()
        }
        blindSpotMarkers = markers
    }

    /**
     * The search radius is the distance from the camera center to the visible region's southwest
     * corner, so it covers the screen's half-diagonal. Each call observes the LiveData returned
     * for this center and radius.
     */
    private fun loadBlindSpots() {
        val bottomLeft = binding.mapView.map.projection.visibleRegion.latLngBounds.southwest
        val center = binding.mapView.map.cameraPosition.target
        val distance = TencentLocationUtils.distanceBetween(
            center.latitude,
            center.longitude,
            bottomLeft.latitude,
            bottomLeft.longitude
        )
        viewModel.loadChargingBlindSpots(distance, center).observe(this) {
            onBlindSpotsLoaded(it)
        }
    }

    /**
     * A null result leaves the current markers untouched.
     */
    private fun onBlindSpotsLoaded(it: List<ChargingBlindSpot>?) {
        it?.let {
            showBlindSpotMarkers(it)
        }
    }

    /**
     * The intent's location wins, at zoom 14. Otherwise the last known fix is used. With neither,
     * the camera stays put and the first location fix centers it.
     */
    private fun moveToInitialLocation() {
        intent?.getParcelableExtra<LatLng>(LOCATION_EXTRA)?.let { lng ->
            return moveCameraTo(
                LatLng(lng.latitude, lng.longitude),
                14f
            )
        }
        locationManager.lastKnownLocation?.let {
            moveCameraTo(LatLng(it.latitude, it.longitude), 14f)
        }
    }

    /**
     * Called when a drag starts, to keep the card expanded.
     */
    fun Backstateexpanded() {
        bottomSheetbehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Wraps the vector drawable, anchor (ax, ay) and zIndex in PeMarkerOptions, then converts it
     * to Tencent MarkerOptions through the adapter. Anchor (0.5, 1) puts the drawable's bottom
     * center on the point.
     */
    fun getRenderSimpleMaker(
        peLatLng: PeLatLng,
        ax: Float,
        ay: Float,
        @DrawableRes drawable: Int,
        zIndex: Float
    ): MarkerOptions? {
        return PeMarkerOptions(
            peLatLng,
            PeMarkerBitmapUtil.loadVectorBitmap(drawable, this),
            null,
            0f,
            ax,
            ay,
            zIndex
        ).let {
            tencentAdapterUtil.toMarkerOptions(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                // Only request 1000 with RESULT_OK shows the thank-you dialog and hides the card.
                if (resultCode == Activity.RESULT_OK) {
                    ChargingPileCommonDialog.Builder(this)
                            .setContent("感谢上报，请耐心等待运营审核")
                            .setSingleButtonRes(R.string.charging_pile_i_know) { dialog, which ->
                                dismissDialog(dialog, which)
                            }
                            .build()
                            .show()
                    bottomSheetbehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackerEvent.sendEvent(this, "Map_Precious");
        // binding must be assigned before initView, because the lazy map objects and the card
        // behavior read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_charge)
        // Lets LiveData bound in the layout update the views with this activity's lifecycle.
        binding.lifecycleOwner = this
        initView()
        initData()

    }

    override fun onDestroy() {
        viewModel.trackMapActivityOutClick()
        // Stops the updates requested in initData before the map view is destroyed.
        locationManager.removeUpdates(locationListener)
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        binding.mapView.onRestart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Each resume hides the card, and the card callback then clears the selection and restores
        // the markers.
        bottomSheetbehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    /**
     * Asks why the card is being closed. Both answers notify the view model, hide the card and
     * send tracking events for the selected spot. The "没找到桩群" answer also shows a thank-you toast.
     */
    fun showClosedialog() {
        CommonAlertDialog.Builder(this).setContent("关闭的原因")
            .setLeftButton("没找到桩群", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    viewModel.onEnterPage()
                    dialog.cancel()
                    ToastUtil.showToast(this@FindChargeActivity, "感谢反馈")
                    bottomSheetbehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    val bs = viewModel.virtualCharge.value as? ChargingBlindSpot
                    bs?.id?.let {
                        TrackerEventDataHelper.PreciousPinDetails_Notfound_Click(
                            this@FindChargeActivity,
                            mapOf("id" to it)
                        )
                    }
                    // Returns early when no spot is selected, skipping the page tracking event.
                    val bss = viewModel.virtualCharge.value as? ChargingBlindSpot ?: return
                    MapTrackEvent.sendPreciousPinPageNotFoundClick(
                        this@FindChargeActivity,
                        buildTrackParams(bss)
                    )
                }
            })
            .setRightButton("不想上报了", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    viewModel.onLeavePage()
                    dialog.cancel()
                    val bs = viewModel.virtualCharge.value as? ChargingBlindSpot
                    bs?.id?.let {
                        TrackerEventDataHelper.PreciousPinDetails_Exit_Click(
                            this@FindChargeActivity,
                            mapOf("id" to it)
                        )
                    }
                    (viewModel.virtualCharge.value as? ChargingBlindSpot)?.let { bss ->
                        MapTrackEvent.sendPreciousPinPageExitClick(
                            this@FindChargeActivity,
                            buildTrackParams(bss)
                        )
                    }
                    bottomSheetbehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }).build().show()
    }
}
