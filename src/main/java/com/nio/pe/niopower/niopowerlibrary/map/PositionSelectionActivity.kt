/*
 * Lets the user pick a vehicle position on a Tencent map and returns it to the calling screen.
 * Once location permission is granted, a single fresh location fix centres the camera and places a
 * user marker and a screen-pinned centre marker. Each finished camera move writes the map centre
 * into viewModel.latLng. The observer of nearbyLocations fills the POI list and selects its first
 * entry. The search bar opens a POI search screen whose result re-centres the camera, and the
 * confirm text returns the adapter's selected location. MapView lifecycle calls are forwarded from
 * the activity's own lifecycle methods.
 */
package com.nio.pe.niopower.niopowerlibrary.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityPositionSelectionBinding
import com.nio.pe.niopower.niopowerlibrary.map.viewmodel.PositionSelectionViewModel
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * ARouter path under which other modules open this screen.
 */
@Route(path = "/niopowerlibrary/position_selection")
class PositionSelectionActivity : TransBaseActivity() {
    private lateinit var binding: NiopowerActivityPositionSelectionBinding
    private lateinit var viewModel: PositionSelectionViewModel
    private lateinit var map: TencentMap
    /**
     * Replaced on every successful location fix, so at most one centre marker is kept on the map.
     */
    private var centerMarker: Marker? = null
    /**
     * Created on the first successful fix only; later fixes move and rotate this same marker.
     */
    var userMarker: Marker? = null

    lateinit var mLocationManager: TencentLocationManager
    lateinit var mLocationRequest: TencentLocationRequest

    private val PermissionRequestCode = 124
    private lateinit var poiAdapter: POIAdapter

    /**
     * Without fine location permission, shows a rationale and then requests it. With permission,
     * asks for one fresh fix, and its callback runs on the main looper so map calls are made on
     * the UI thread.
     */
    @AfterPermissionGranted(124)
    private fun checkPermission() {
        if (!EasyPermissions.hasPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) { // 检查权限状况
            val errorHint = getString(R.string.niopower_location_permission_notice)
            PermissionUtil.showRational(
                this,
                errorHint,
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@PositionSelectionActivity,
                            "您将收到位置信息权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                            PermissionRequestCode,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    }
                })
        } else {
            mLocationManager.requestSingleFreshLocation(
                mLocationRequest,
                object : TencentLocationListener {
                    override fun onLocationChanged(
                        location: TencentLocation?,
                        error: Int,
                        msg: String?
                    ) {
                        // Failed fixes and null locations are ignored, leaving the camera and
                        // markers as they were.
                        if (error == TencentLocation.ERROR_OK && location != null) {
                            val chargingLocation = LatLng(location.latitude, location.longitude)
                            // Zoom 14 is the same level used when centring on a search result in
                            // onActivityResult.
                            var cu = CameraUpdateFactory.newLatLngZoom(chargingLocation, 14.0f)
                            ViewUtil.dp2px(this@PositionSelectionActivity, 44f)
                            map.animateCamera(cu)
                            if (userMarker == null) {
                                userMarker = map.addMarker(
                                    MarkerOptions()
                                        .position(chargingLocation)
                                        .icon(
                                            BitmapDescriptorFactory
                                                .fromResource(R.drawable.niopower_user_location)
                                        )
                                        .anchor(0.5f, 0.5f)
                                )
                            }
                            userMarker?.position = chargingLocation
                            userMarker?.rotation = location.bearing
                            // The old centre marker is removed before a new one is created, so
                            // repeated taps on the location icon do not stack markers.
                            centerMarker?.remove()
                            centerMarker = MapUtil.createCenterLocationMarker(
                                this@PositionSelectionActivity,
                                map,
                                chargingLocation
                            )
                            // A z-index of 20 draws it above markers with a lower z-index, such as
                            // the user marker at the default level.
                            centerMarker?.zIndex = 20
                            // The fixing point pins the marker to screen pixels instead of a map
                            // coordinate, so it stays put while the map pans. For example, a 1080
                            // px wide screen puts it at x = 540, 146 dp from the top.
                            centerMarker?.setFixingPointEnable(true)
                            val screenWidth = ViewUtil.getScreenWidth()
                            centerMarker?.setFixingPoint(
                                screenWidth / 2,
                                ViewUtil.dp2px(
                                    this@PositionSelectionActivity, 146f
                                )
                            )
                        }
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
                },
                Looper.getMainLooper()
            )
        }
    }

    private fun initView() {
        binding.navigationBar.setTitle("车辆位置")
        binding.navigationBar.setOptTextVisibility(true)
        binding.navigationBar.setOptText("确定")
        binding.navigationBar.setOptTextColor(ContextCompat.getColor(this, R.color.niopower_nio))
        binding.navigationBar.setOptTextListener {
            // Confirm does nothing until the adapter has a selected location; the list observer
            // selects index 0 whenever data arrives.
            if (poiAdapter.selectedLocation != null) {
                val intent = Intent()
                intent.putExtra("location", poiAdapter.selectedLocation)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.searchLayout.setOnClickListener {
            // latLng is only set once a camera move has finished, so tapping search before that
            // opens nothing.
            val longitude = viewModel.latLng.value?.longitude
            val latitude = viewModel.latLng.value?.latitude
            if (longitude != null && latitude != null) {
                val poiSearchParams = PoiSearchParams()
                poiSearchParams.poiSearchType = PoiSearchType.location_select
                // Sent as "longitude,latitude", e.g. "121.47,31.23", in that order.
                val currentLoc = "$longitude,$latitude"
                poiSearchParams.mCurrentLatLonStr = currentLoc
                // Opened for a result with KEY_POI_SEARCH, so the chosen place comes back through
                // onActivityResult.
                ARouter.getInstance().build("/chargingmap/poi_search")
                    .withSerializable("PARAMDATA", poiSearchParams)
                    .navigation(this, KEY_POI_SEARCH)
            }
        }
        map = binding.mapView.map
        mLocationManager = TencentLocationManager.getInstance(this)
        // GCJ-02 coordinates are requested so that fixes line up with the Tencent map's coordinate
        // system.
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
        mLocationRequest = TencentLocationRequest.create()
        mLocationRequest.setRequestLevel(3)
        mLocationRequest.setAllowDirection(true)
        mLocationRequest.isAllowGPS = true
        mLocationRequest.interval = 1000
        mLocationRequest.isAllowCache = true
        // Runs before poiAdapter is assigned at the end of this method. The location callback and
        // the LiveData observer only fire later, after initView has returned.
        checkPermission()
        // LiveData delivers to this observer only once the activity is started, which is after
        // poiAdapter has been set below.
        viewModel.nearbyLocations.observe(this) {
            Log.d("locationList", GsonCore.toJson(it))
            // A null or empty list hides the RecyclerView and shows the empty-state layout
            // instead.
            if (it != null && it.size > 0) {
                binding.poiList.visibility = View.VISIBLE
                binding.noDataLayout.visibility = View.GONE
                poiAdapter.replaceData(it)
                poiAdapter.selectPosition(0)
            } else {
                binding.poiList.visibility = View.GONE
                binding.noDataLayout.visibility = View.VISIBLE
            }
            // Scrolls back to the top on every update, including an empty one.
            binding.poiList.smoothScrollToPosition(0)
        }
        map.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {

            }

            // Only finished moves update latLng, so a drag does not emit intermediate centres. A
            // null position writes null.
            override fun onCameraChangeFinished(position: CameraPosition?) {
                viewModel.latLng.value = position?.target
            }
        })
        binding.currentLocationIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Re-runs the permission check and the single location fix, re-centring the map on
                // the device.
                checkPermission()
            }
        })
        poiAdapter = POIAdapter(R.layout.niopower_recycler_item_poi, null)
        binding.poiList.layoutManager = LinearLayoutManager(this)
        binding.poiList.adapter = poiAdapter
    }

    /**
     * Handles only the POI search launched above, and only when it returns RESULT_POI_SEARCH_CODE
     * with data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == KEY_POI_SEARCH && data != null && resultCode == RESULT_POI_SEARCH_CODE) {
            var localData = data.getSerializableExtra(KEY_POI_RESULT_PARAM)
            if (localData is PoiLocalData) {
                when (localData.type) {
                    PoiLocalData.Type.poi -> {
                        // For a POI result the camera moves only when both lat and lng are
                        // present. The name is stored either way.
                        localData.getPoi()?.let {
                            viewModel.poiName.value = it.poiName
                            if (it.lat != null && it.lng != null) {
                                val cu = CameraUpdateFactory.newLatLngZoom(it.latLng, 14f)
                                map.animateCamera(cu)
                            }
                        }
                    }
                    PoiLocalData.Type.res -> {
                        // Unlike the POI branch, a resource result recentres without checking its
                        // coordinates.
                        localData.getRes()?.let {
                            viewModel.poiName.value = it.poiName
                            val cu = CameraUpdateFactory.newLatLngZoom(it.latLng, 14f)
                            map.animateCamera(cu)
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and view model must exist before initView, which reads both.
        binding = DataBindingUtil.setContentView(this, R.layout.niopower_activity_position_selection)
        viewModel = ViewModelProvider(this).get(PositionSelectionViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle override forwards to the MapView after calling super.
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then invokes the @AfterPermissionGranted(124)
        // method when the permission was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onRestart() {
        super.onRestart()
        binding.mapView.onRestart()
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
     * Assigning latLng its own current value makes LiveData notify its observers again with the
     * same centre.
     */
    fun refresh(view: View) {
        viewModel.latLng.value = viewModel.latLng.value
    }

    val KEY_POI_SEARCH_RESULT_DATA = "poi_search_result_data"
    val KEY_POI_SEARCH_RESULT_NAME = "poi_search_result_name"
    val KEY_POI_SEARCH_RESULT_LOCATION = "poi_search_result_location"
    val KEY_POI_SEARCH_IS_FAKE = "key_poi_search_is_fake"
    val KEY_POI_SEARCH_RESOURCE = "key_poi_search_resource"
    /**
     * The request code and the expected result code are both 1. onActivityResult checks both
     * before reading KEY_POI_RESULT_PARAM.
     */
    val KEY_POI_SEARCH = 1
    val RESULT_POI_SEARCH_CODE = 1
    /**
     * Extra key under which the search screen's PoiLocalData is read in onActivityResult.
     */
    val KEY_POI_RESULT_PARAM = "DATA"
}
