/*
 * Lets the user pick a point on a Tencent map by dragging the camera under a fixed centre marker,
 * and returns that point with its address to the caller. Camera-stop events drive the work: each
 * stop records the point, asks the view model for its address, and loads nearby resources whose
 * markers are drawn through PowerHomePowerHomeMapHelper. A preset address from the launching
 * intent is shown as is, and the map and location listeners are attached only after the camera
 * reaches it. Otherwise the first location fix centres the map. A POI search screen can also move
 * the camera, and the confirm button sends address, guide, area code and point back through
 * setResult.
 */
package cn.com.evsano.chargingpile.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.PoiSearchActivity
import cn.com.evsano.chargingpile.viewmodel.LocationSelectionVIewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityChargingPileLocationSelectionBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerBitmapUtil
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * State is shared across callbacks on the main thread: selectedLatLng, suppressCameraCallback and
 * firstLocationPending decide whether a camera stop or a location fix may move the map or replace
 * the address.
 */
class LocationSelectionActivity : TransBaseActivity() {

    companion object {

        /**
         * The result intent in finishWithResult uses the same literal keys, so callers can read it
         * back with these constants.
         */
        const val KEY_ADDRESS = "address"
        const val KEY_GUIDE = "guide"
        /**
         * Request code for PoiSearchActivity, checked in onActivityResult.
         */
        const val KEY_POI_SEARCH = 1
        const val KEY_AREA_CODE = "areaCode"
        const val KEY_LATLNG = "latlng"
        const val KEY_DISABLE_ADDRESS_EDIT = "disable_address_edit"

        /**
         * Starts the picker for a result. A non-empty address puts initData on the preset path,
         * and then latLng becomes the starting point. The result returns to the caller's
         * onActivityResult with requestCode.
         */
        @JvmStatic
        fun start(
            context: Activity, requestCode: Int,
            address: String?, guide: String?, areaCode: String?, latLng: LatLng?,
            disableAddressEdit: Boolean,
        ) {
            val intent = Intent(context, LocationSelectionActivity::class.java)
            intent.putExtra(KEY_ADDRESS, address)
            intent.putExtra(KEY_GUIDE, guide)
            intent.putExtra(KEY_AREA_CODE, areaCode)
            // Read back in initData with getParcelableExtra, so the point must travel as a
            // Parcelable.
            intent.putExtra(KEY_LATLNG, latLng)
            intent.putExtra(KEY_DISABLE_ADDRESS_EDIT, disableAddressEdit)
            context.startActivityForResult(intent, requestCode)
        }
    }

    lateinit var markerManeger: MarkerManager
    private lateinit var tencentMap: TencentMap
    private var disableAddressEdit = false
    /**
     * Read once, on first use, and truncated to whole pixels. adjustSearchPanelHeight subtracts it
     * when the keyboard is judged open.
     */
    private val statusBarHeight: Int by lazy {
        resources.getDimension(R.dimen.status_bar_height)
            .toInt()
    }

    lateinit var powerHomeMapHelper: PowerHomePowerHomeMapHelper
    /**
     * The point returned on confirm. It is set from the preset intent, from the first location fix
     * and at every camera stop.
     */
    internal var selectedLatLng: LatLng? = null
    /**
     * Latest successful fix. It stays null until one arrives, so the locate button does nothing
     * before then.
     */
    private var currentLatLng: LatLng? = null
    private var areaCode: String? = null
    private lateinit var binding: ActivityChargingPileLocationSelectionBinding
    /**
     * Only the first successful fix may recentre the map. It is cleared on that fix even when
     * suppression blocked the move, and also by the preset animation's callback.
     */
    private var firstLocationPending = true
    /**
     * One-shot flag: while true, the next camera stop skips the address lookup and resource load,
     * and the first fix does not recentre.
     */
    internal var suppressCameraCallback = false
    var cityCode = "310000"
    var lastLocationText: String? = null
    /**
     * Resources found around the last camera stop. It is cleared before each reload, and a
     * non-empty list makes the confirm button ask before finishing.
     */
    private var recallPowers: List<RecallInfo.Power>? = null

    // ********************************************* 地图相关 start *****************************************
    private val defaultZoom: Float
        get() = 14f

    private val markerClickListener by lazy {
        TencentMap.OnMarkerClickListener { marker ->
            onMarkerClicked(marker)
        }
    }

    /**
     * onCameraChange keeps the centre marker under the moving target. Only onCameraChangeFinished
     * records the point and starts network work, so dragging does not send a request per frame.
     */
    private val cameraChangeListener by lazy {
        object : TencentMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                centerMarker.position = (position.target)
            }

            override
            fun onCameraChangeFinished(position: CameraPosition) {
                centerMarker.position = (position.target)
                selectedLatLng = (position.target)
                if (!suppressCameraCallback) {
                    fetchAddressForCenter()
                    loadNearbyPowers()
                }
                // Reset after every stop, so one suppression covers exactly one camera stop.
                suppressCameraCallback = false
            }
        }
    }

    /**
     * GCJ-02 coordinates match the Tencent map, so fixes can be passed to the camera without
     * conversion.
     */
    private val locationManager by lazy {
        TencentLocationManager.getInstance(this@LocationSelectionActivity).apply {
            coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02
        }
    }
    /**
     * Repeated fixes every 20 s, with cached positions allowed. The admin-area level makes results
     * carry administrative fields such as the city code read in the listener.
     */
    private val locationRequest by lazy {
        TencentLocationRequest.create().apply {
            requestLevel = TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA
            isAllowDirection = true
            isAllowGPS = true
            interval = 20 * 1000L
            isAllowCache = true
        }
    }
    /**
     * Created on first access at the current camera target, which needs tencentMap set, so
     * initViews must run first. The anchor 0.5/0.5 centres the icon on the point, and z-index 2999
     * keeps it above resource markers. It is added hidden.
     */
    internal val centerMarker: Marker by lazy {
        val peLatLng = binding.mapView.map.cameraPosition.target.run {
            PeLatLng(
                latitude,
                longitude
            )
        }
        val simpleMaker = getRenderSimpleMaker(
            peLatLng,
            0.5f,
            0.5f,
            R.drawable.chargingmap_recall_center,
            2999f
        )

        val addMarker = tencentMap.addMarker(simpleMaker)
        addMarker.isVisible = false
        addMarker
    }
    private val tencentLocationListener by lazy {
        object : TencentLocationListener {

            override fun onLocationChanged(
                tencentLocation: TencentLocation,
                error: Int,
                reason: String,
            ) {
                // The city code is kept even when the fix itself failed.
                tencentLocation.cityCode?.let {
                    cityCode = it
                }
                // Zero is the SDK's success code. Any other value only shows a toast and leaves
                // currentLatLng unchanged.
                if (error == 0) {
                    currentLatLng = LatLng(tencentLocation.latitude, tencentLocation.longitude)
                    centerMarker.rotation = (tencentLocation.bearing)
                    // 首次定位，自动是定到中心位置
                    if (firstLocationPending && !suppressCameraCallback) {
                        selectedLatLng = LatLng(tencentLocation.latitude, tencentLocation.longitude)
                        // Formatted longitude first: for example, longitude 120.5 and latitude
                        // 30.25 give "120.5,30.25".
                        lastLocationText = StringBuffer()
                            .append(tencentLocation.longitude)
                            .append(",")
                            .append(tencentLocation.latitude).toString()
                        // Once the animation ends, the camera listener records the point and looks
                        // up its address, since suppression is off here.
                        animateCameraTo(selectedLatLng)
                    }
                    firstLocationPending = false
                } else {
                    ToastUtil.showToast("当前位置获取失败")
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

            }
        }
    }

    private val viewModel: LocationSelectionVIewModel by lazy {
        ViewModelProvider(this).get(LocationSelectionVIewModel::class.java)
    }
    /**
     * Confirm handler. With nearby resources loaded it asks for confirmation first; cancelling
     * keeps the screen open, and confirming finishes as in the empty case.
     */
    private val optTextListener by lazy {
        View.OnClickListener {

            if (!recallPowers.isNullOrEmpty()) {
                com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog.Builder(this)
                    .setContent("附近已有类似桩群，继续上报?")
                    .setLeftButton("取消", object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                        }
                    })
                    .setRightButton("确定", object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            finishWithResult()
                        }
                    })
                    .build().show()
            } else {
                finishWithResult()
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSearchEntryClicked(view: View) {
        openPoiSearch()
    }

    /**
     * Runs on every global layout pass. If more than a third of the root height lies below the
     * visible frame, the keyboard is taken as open and the panel fills the root minus the status
     * bar; otherwise it is 256 dp. For example, a root of 2400 px with a visible bottom of 1400 px
     * gives a difference of 1000 > 800, so the keyboard counts as open.
     */
    private fun adjustSearchPanelHeight() {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val rootViewHeight = window.decorView.rootView.height
        //比较Activity根布局与当前布局的大小
        val heightDiff = rootViewHeight - rect.bottom
        var neededHeight = 0
        if (heightDiff > rootViewHeight / 3) {
            neededHeight = binding.root.height - statusBarHeight
        } else {
            var padding = dpToPx(this@LocationSelectionActivity, 256f)
            neededHeight = padding
        }
        val linearLayout = binding.searchInfoLayout?.rootLayout
        val layoutParams = linearLayout?.layoutParams
        // The layout is requested only when the height really changes, because requestLayout
        // triggers another global layout pass and would otherwise loop.
        if (layoutParams == null || layoutParams.height != neededHeight) {
            layoutParams?.height = (neededHeight)
            linearLayout?.requestLayout()
        }
    }

    private fun onLocateClicked(view: View) {
        animateCameraTo(currentLatLng)
    }

    /**
     * Disables confirm until the address returns, so a stale address cannot be submitted. The
     * camera target is read at call time.
     */
    private fun fetchAddressForCenter() {
        setSearchClickable(false)
        val location = tencentMap.cameraPosition.target
        viewModel.getAddress(location.latitude, location.longitude).observe(this) { response ->
            onAddressResult(response)
        }
    }

    /**
     * Re-enables confirm even on a null response, and leaves the text field untouched in that
     * case. The address and POI name are joined and cut to 50 characters: a 62-character join
     * keeps characters 0 to 49.
     */
    private fun onAddressResult(map: Map<String, String?>?) {
        setSearchClickable(true)
        if (map == null) {
            return
        }
        val address = map["address"]
        val poi = map["poi"]
        areaCode = map["area_code"]
        val text = (address ?: "") + (poi ?: "")
        val maxText = if (text.length > 50) {
            text.substring(0, 50)
        } else {
            text
        }
        binding.searchInfoLayout?.etAddress?.setText(maxText)
    }

    private fun createOptTextView(context: Context): TextView {
        val view = FullTextView(context)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        view.id = R.id.amu_text
        view.gravity = Gravity.CENTER
        return view
    }

    /**
     * A null target returns at once without calling function, so the follow-up steps of the preset
     * path never run in that case.
     */
    private fun animateCameraTo(
        lng: LatLng?,
        function: ((() -> Unit))? = null,
    ) {
        if (lng == null) {
            return
        }
        val update = CameraUpdateFactory.newLatLngZoom(lng, defaultZoom)
        centerMarker.position = (selectedLatLng)
        // The follow-up runs on both cancel and finish, so steps chained after the animation still
        // happen if a gesture interrupts it.
        binding.mapView.map.animateCamera(update, object : TencentMap.CancelableCallback {
            override fun onCancel() {
                function?.invoke()
            }

            override fun onFinish() {
                function?.invoke()
            }
        })
    }

    /**
     * Only markers tagged with PeMarkerOptions open the detail route, passing the marker id and
     * the current selected point. Returning true in every case consumes the click, so the map
     * applies no default marker behaviour.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        if (marker.tag == null) {
            return true
        }
        if (marker.tag is PeMarkerOptions) {
            val markerOptions = marker.tag as PeMarkerOptions
            ARouter.getInstance().build("/chargingmap/detail")
                .withSerializable("group_id", markerOptions.peData?.markerId)
                .withParcelable("location",selectedLatLng)
                .navigation()
        }
        return true
    }

    // ********************************************* 地图相关 end *****************************************
    private fun setSearchClickable(clickable: Boolean) {
        // Gates the header's confirm text, which fetchAddressForCenter disables while a lookup is
        // in flight.
        binding.header.optText.isClickable = clickable
    }

    /**
     * The picked place comes back in onActivityResult under KEY_POI_SEARCH and the result code
     * checked there.
     */
    private fun openPoiSearch() {
        val intent = Intent(this, PoiSearchActivity::class.java)
        val param = PoiSearchParams()
        param.poiSearchType = PoiSearchType.location_select
        intent.putExtra("PARAMDATA", param)
        startActivityForResult(intent, KEY_POI_SEARCH)
    }

    /**
     * Needs initViews to have run, since it uses tencentMap through centerMarker and the camera.
     */
    private fun initData() {
        setSearchClickable(true)
        val address = intent.getStringExtra(KEY_ADDRESS) ?: ""
        disableAddressEdit = intent.getBooleanExtra(KEY_DISABLE_ADDRESS_EDIT, false)
        // Only the text field is locked. Dragging the map still rewrites it through
        // onAddressResult, as the changed label says.
        if (disableAddressEdit) {
            binding.searchInfoLayout?.etAddress?.run {
                isEnabled = false
                isFocusable = false
            }
            binding.searchInfoLayout?.tvAddress?.setText("桩群地址  (可拖动地图修改桩群地址)")
        }
        // A non-empty address means an existing point is being edited, so the preset values are
        // shown instead of a geocoded address.
        if (address.isNotEmpty()) {
            binding.searchInfoLayout?.etAddress?.setText(address)
            val guide = intent.getStringExtra(KEY_GUIDE)
            binding.searchInfoLayout?.etGuide?.setText(guide)
            areaCode = intent.getStringExtra(KEY_AREA_CODE)
            selectedLatLng = intent.getParcelableExtra<LatLng>(KEY_LATLNG)
            centerMarker.position = (selectedLatLng)
            // Blocks camera and location callbacks from replacing the preset point until the
            // callback below clears the flag.
            suppressCameraCallback = true
            // Listeners are attached only after the camera reaches the preset point. Because
            // firstLocationPending is already false by then, the first fix does not pull the map
            // away.
            animateCameraTo(selectedLatLng) {
                firstLocationPending = false
                suppressCameraCallback = false
                binding.mapView.map.setOnCameraChangeListener(cameraChangeListener)
                locationManager.requestLocationUpdates(locationRequest, tencentLocationListener)
                viewModel.getVpcAddPowerAroundDistance().observe(this) { addDistance ->
                    this@LocationSelectionActivity.onPowerCountChanged(addDistance)
                }
            }
        } else {
            // A cached fix, if present, gives an immediate jump. The first live fix still
            // recentres, since firstLocationPending is true.
            val lastKnownLocation = locationManager.lastKnownLocation
            if (lastKnownLocation != null) {
                animateCameraTo(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude))
            }
            binding.mapView.map.setOnCameraChangeListener(cameraChangeListener)
            locationManager.requestLocationUpdates(locationRequest, tencentLocationListener)

            viewModel.getVpcAddPowerAroundDistance().observe(this) { addDistance ->
                this@LocationSelectionActivity.onPowerCountChanged(addDistance)
            }
        }
    }

    /**
     * Must run before initData: it assigns tencentMap and powerHomeMapHelper, which later steps
     * use.
     */
    private fun initViews() {
        binding.header.setBackListener { this@LocationSelectionActivity.onBackClicked(it) }
        binding.header.setTitle("桩群位置")
        binding.header.setOptText("确认")
        binding.header.setOptTextVisibility(true)
        binding.header.setOptTextListener(optTextListener)

        tencentMap = binding.mapView.map.apply {
            uiSettings.apply {
                isRotateGesturesEnabled = false
                isCompassEnabled = false
                isMyLocationButtonEnabled = false
                isZoomControlsEnabled = false
            }
            setMyLocationEnabled(true)
        }

        binding.searchInfoLayout?.searchAddress?.setOnClickListener { this.onSearchEntryClicked(it) }
        // Fires after every layout, including keyboard show and hide, which is how the panel
        // height follows the keyboard.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            adjustSearchPanelHeight()
        }
        binding.requestLocationButton2.setOnClickListener { this.onLocateClicked(it) }

        markerManeger = MarkerManager(this)
        powerHomeMapHelper = PowerHomePowerHomeMapHelper(tencentMap, markerManeger)
    }

    /**
     * Sends the text fields as they stand, plus areaCode and selectedLatLng from the last lookup
     * or camera stop.
     */
    private fun finishWithResult() {
        val address: String = binding.searchInfoLayout?.etAddress?.text
            .toString()
        val guide: String = binding.searchInfoLayout?.etGuide?.text
            .toString()
        val intent = Intent()
        intent.putExtra("address", address)
        intent.putExtra("guide", guide)
        intent.putExtra("areaCode", areaCode)
        intent.putExtra("latlng", selectedLatLng)
        setResult(RESULT_OK, intent)
        finish()
    }

    // ********************************************* UI相关 end *****************************************
    private fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * If the search radius is not known yet, it is fetched and the load retried through
     * onMapStatusReady. Otherwise old results are dropped and resources around the camera target
     * are requested within that radius.
     */
    private fun loadNearbyPowers() {
        if (viewModel.vpcAddPowerAroundDistanceLiveData.value == null) {
            viewModel.getVpcAddPowerAroundDistance().observe(this) { addDistance ->
                this@LocationSelectionActivity.onMapStatusReady(addDistance)
            }
            return
        }
        val radius = (viewModel.vpcAddPowerAroundDistanceLiveData.value ?: 100.0)
        recallPowers = null
        val location = binding.mapView.map.cameraPosition.target
        viewModel.getAroundAndRecommendResource(radius, location).observe(this) { events ->
            this@LocationSelectionActivity.onPowerListLoaded(
                events
            )
        }
    }

    /**
     * Falls back to a radius of 100.0 when the fetch yields nothing, so the retry in
     * loadNearbyPowers goes ahead instead of fetching again.
     */
    private fun onMapStatusReady(distance: Int?) {
        if (viewModel.vpcAddPowerAroundDistanceLiveData.value == null) {
            viewModel.vpcAddPowerAroundDistanceLiveData.value = 100.0
        }
        loadNearbyPowers()
    }

    /**
     * Markers and recallPowers are set only when the helper turns the list into marker data. If it
     * returns null, recallPowers stays null from the reload, and confirm finishes without asking.
     */
    private fun onPowerListLoaded(powers: List<RecallInfo.Power>?) {
        val recallGroupMarkers = powerHomeMapHelper
            .getPowerMarkerDataList(powers)
        if (recallGroupMarkers != null) {
            powerHomeMapHelper
                .addMarkersOnly(recallGroupMarkers)
            this.recallPowers = powers
            // The click listener is attached only once markers exist.
            binding.mapView.map.setOnMarkerClickListener(markerClickListener)
        }
    }

    private fun onPowerCountChanged(distance: Int?) {
    }


    // ********************************************* data相关 end *****************************************
    // ********************************************* onActivityResult相关 start *****************************************
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled searches and other request codes. Only the search screen's own result
        // code with data is handled.
        if (requestCode == KEY_POI_SEARCH && data != null && resultCode == PoiSearchActivity.RESULT_POI_SEARCH_CODE) {
            val poiData = data.getSerializableExtra("DATA")
            if (poiData is PoiLocalData) {
                // Each kind of result shows its name and moves the camera. Once the camera stops,
                // the listener's address lookup can replace that name.
                when (poiData.type) {
                    PoiLocalData.Type.poi -> {
                        val poi = poiData.getPoi()
                        poi?.let {
                            binding.searchInfoLayout.etAddress.setText(poi.poiName)
                            animateCameraTo(poi.latLng)
                        }
                    }
                    PoiLocalData.Type.res -> {
                        val res = poiData.getRes()
                        res?.let {
                            binding.searchInfoLayout.etAddress.setText(res.poiName)
                            animateCameraTo(res.latLng)
                        }
                    }
                    PoiLocalData.Type.collect -> {
                        val collect = poiData.getCollect()
                        collect?.let {
                            binding.searchInfoLayout.etAddress.setText(collect.resourceName)
                            animateCameraTo(collect.locations)
                        }
                    }
                    else -> {
                        // nothing
                    }
                }
            }
        }
    }

    // ********************************************* onActivityResult相关 end *****************************************
    // ******************************************** 生命周期函数 **********************************
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@LocationSelectionActivity,
            R.layout.activity_charging_pile_location_selection
        )
        binding.lifecycleOwner = this@LocationSelectionActivity
        initViews()
        initData()
    }

    /**
     * Location updates stop before the activity tears down, so the listener never touches a
     * destroyed map.
     */
    override fun onDestroy() {
        locationManager.removeUpdates(tencentLocationListener)
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    /**
     * The map view follows the activity lifecycle. On pause the soft keyboard is also hidden, so
     * it is not left open over another screen.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        val currentFocusView = getCurrentFocus()
        if (currentFocusView != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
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
     * Both overloads mirror the title into the data-bound header, which needs binding already set.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.header.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.header.setTitle(title.toString())
    }

    // ******************************************** 生命周期函数 end **********************************
    fun getRenderSimpleMaker(
        peLatLng: PeLatLng,
        anchorU: Float,
        anchorV: Float,
        markerDrawableID: Int,
        zIndex: Float,
    ): MarkerOptions? {
        // Wraps the vector drawable in PeMarkerOptions and converts it to Tencent MarkerOptions
        // that carry a tag. The centre marker is built from this.
        val bitmapRender = PeMarkerOptions(
            peLatLng,
            PeMarkerBitmapUtil.loadVectorBitmap(markerDrawableID, this@LocationSelectionActivity),
            anchorU = anchorU,
            anchorV = anchorV,
            zIndex = zIndex
        )
        return tencentAdapterUtil.toMarkerOptionsWithTag(bitmapRender)
    }
}
