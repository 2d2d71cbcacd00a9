package com.nio.pe.niopower.chargingmap.view

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import cn.com.evsano.chargingmap.data.MapResourceFilterViewDataFactory
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.GpsUtil
import cn.com.evsano.chargingpile.ItemMarker
import cn.com.evsano.chargingpile.PoiSearchActivity
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.commonbusiness.getCurrentLatLng
import com.nio.pe.niopower.commonbusiness.setCurrentLatLng
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.location.UserLocation
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.ChargingOrder
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarUtils
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.LocationQos
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.source.getPreSource
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import java.util.HashMap

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback, TencentLocationListener, EasyPermissions.PermissionCallbacks {
    private lateinit var homeMap: PowerHomeMap
    private var mapView: TextureMapView? = null
    private lateinit var binding: ChargingmapFragmentChargingmapBinding

    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    private lateinit var cityCode2: String
    private var cardShowing: Boolean = false
    private var cityCode3: String? = null
    private var filterViewData: MapresourceFilterViewData? = null
    private var disposable: Disposable? = null
    private var persistenceManager: PersistenceManager? = null
    private var handler: Handler? = null
    private lateinit var sensorListener: SensorEventListener;
    private var sensorManager: SensorManager? = null

    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var tencentMap: TencentMap? = null
    private var hasPermission = false

    private lateinit var markerManager: MarkerManager

    private val cardMargin = ViewUtil.dpToPx(10f)

    private val disposables: CompositeDisposable? = CompositeDisposable()
    private var isLoading: Boolean = false
    private var markerItemMap: Map<Marker, ItemMarker> = HashMap()

    private var activityCallback: MainFragment.MainActivityCallback? = null

    private var firstRecallDone = false

    /**
     * Does nothing once the activity is gone or finishing. A null result means no unfinished order
     * at all, so every dynamic shortcut is removed and the banner is cleared.
     */
    override fun onGetUnfinishedOrder(unfinishedOrder: UnfinishedOrder?) {
        if (activity == null || activity?.isFinishing == true) {
            return
        }

        unfinishedOrder?.let {
            val orders = unfinishedOrder.chargingOrder
            val unfinishedOneClickOrder =
                unfinishedOrder.oneClickPowerOrder
            var chargingOrder: ChargingOrder? = null
            if (orders != null) {
                if (orders.isNotEmpty()) {
                    // Only the first charging order is used for the shortcut event; any later ones
                    // go to the banner alone.
                    chargingOrder = orders[0]
                }
            }
            chargingOrder?.let {
                chargingOrder.orderId?.let {
                    postShortCutEvent(it)
                }
            }
            updateBanner(orders, unfinishedOneClickOrder)
        } ?: run {
            ShortcutManagerCompat.removeAllDynamicShortcuts(
                requireContext().applicationContext
            )
            updateBanner(null, null)
        }
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Recommended cards refresh 1000 ms after every resume, not at once.
        postDelay(1000L) {
            refreshRecommendCards(this)
        }
        RouterManager.getInstance().oldRouter = "/chargingmap/home"
        if (cardShowing) {
            // The stored value is read as "lat,lng", latitude first. For example, "31.23,121.47"
            // moves the camera to latitude 31.23 at the current zoom.
            val firstLatLng = PreferenceManager.getDefaultSharedPreferences(this.getContext())
                .getString("LatLng", "")
            if (firstLatLng!!.isNotEmpty()) {
                val lat = firstLatLng.split(",".toRegex()).toTypedArray()
                val firstLat = lat[0].toDouble()
                val firstLng = lat[1].toDouble()
                val latLng = LatLng(firstLat, firstLng)
                homeMap.moveCameraTo(latLng, homeMap.currentZoom, null)
            }

        }
        requestUnfinishedOrder()
        loadVehicleList()
        // Registered on each resume and unregistered in onPause, so the orientation listener only
        // runs while the fragment is in the foreground.
        sensorManager?.registerListener (
            sensorListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI
        )

    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        isLoading = false
        // Location updates stop on pause, so onLocationChanged cannot touch the map while the
        // fragment is in the background.
        locationManager?.removeUpdates(this)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        sensorManager?.unregisterListener(sensorListener)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>?) {
        // The settings dialog appears only for request 124 when both permissions were denied.
        // setupViews still runs first, so the map is usable without location.
        if (requestCode == 124 && perms != null && perms.size == 2) {
            setupViews()
            AppSettingsDialog.Builder(this)
                .setTitle(R.string.chargingpile_permission_title)
                .setRationale(R.string.chargingpile_permission_rationale)
                .build()
                .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {
        GpsUtil.checkGps(context)
        setupViews()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {
        Timber.d("name %s, status %d, des %s",name, status, desc)
        LocationQos.reportStatusUpdate(name, status, desc)
    }

    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {

        LocationQos.reportLocationChanged(error, reason)

        // Every pending handler callback and message is dropped on any location callback, whether
        // or not the fix succeeded.
        handler?.removeCallbacksAndMessages(null)
        if (error == TencentLocation.ERROR_OK) {
            var newLatLng: LatLng? = null
            try {
                newLatLng = LatLng(location.latitude, location.longitude)
            } catch (t: Throwable) {
                // an unusable location leaves newLatLng empty and is ignored below
            }
            // A fix that could not become a LatLng stops here, before the stored location or the
            // map changes.
            if (newLatLng.isEmptyObject()) {
                return
            }
            UserLocation.setData(context, newLatLng)
            setCurrentLatLng(newLatLng)
            homeMap.centerOn(newLatLng)

            // Falls back to "310000" when the SDK reports no city code.
            cityCode2 = location.cityCode ?: "310000"
            // This string is longitude first, unlike the stored "LatLng" preference. For example,
            // longitude 121.47 and latitude 31.23 give "121.47,31.23".
            val lngLat = StringBuffer().append(location.longitude).append(",")
                .append(location.latitude).toString()
            cityCode3 = lngLat
            PoiSearchActivity.updateLocation(lngLat)
            // This holds only when hasPermission is true and the fix is non-empty. When the camera
            // move finishes, the pending and loaded flags are cleared.
            if (hasPermission && (hasPermission || cardShowing) && !newLatLng.isEmptyObject() ) {
                homeMap.moveCameraTo(newLatLng!!, homeMap
            .currentZoom) {
                    setPending(false)
                    setLoaded(false)
                }
            }

            if (cardShowing) {
                tryLoadOnce()
                cardShowing = true
            }
        } else {
            // Any error code other than ERROR_OK leads back to the permission check.
            checkLocationPermission()
        }
    }

    override fun setNavMainActivityCallback(activityCallback: MainFragment.MainActivityCallback) {
        this.activityCallback = activityCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInsetListeners()
        initObserver()
        // Filter data and the saved filter selection are set before initView and initMap, which
        // run next.
        filterViewData = MapResourceFilterViewDataFactory.getLocalFilterViewData(requireContext())
        getViewModel().getSelectedFilterLiveData().value =  MapResourceFilterViewDataFactory.getFilterSelectedHistory(requireContext())
        initView()
        initMap()
        binding.chargerContainer.setPaddingRelative(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)

        checkPrivacy(object : PrivacyCallback {
            override fun onAgree() {
                // Without location permission, the one-time notice is shown and loading goes ahead
                // without a fix. With permission, GPS is checked before the views are entered.
                if (!EasyPermissions.hasPermissions(context, *getLocationPermissions())) {
                    onConfirm()
                    onResumeLoad(this@ChargingMapFragment)
                } else {
                    GpsUtil.checkGps(context)
                    initViewsEntry(this@ChargingMapFragment)
                }
                arguments?.let {
                    // A missing "isFromChatCard" argument reads as false, so the chat-card branch
                    // is skipped.
                    val isFromChatCard = it.getBoolean("isFromChatCard")
                    getViewModel().getFromChatCardLiveData().value = isFromChatCard
                    if (isFromChatCard) {
                        setPending(false)
                        val areaCode = it.getString("areaCode")
                        val title = it.getString("title")
                        val desc = it.getString("desc")
                        val location = it.getString("location")
                        val poiData = PoiSearchItemData()
                        poiData.setPoiName(title)
                        poiData.setAddress(desc)
                        poiData.area_code = areaCode
                        location?.let {
                            try {
                                val latLng = it.split(",".toRegex()).toTypedArray()
                                // The chat-card location is "lng,lat", so index 1 is latitude.
                                // Anything other than exactly two numeric parts skips the focus
                                // without error.
                                if (latLng.size == 2) {
                                    val lat = latLng[1].toDoubleOrNull()
                                    val lng = latLng[0].toDoubleOrNull()
                                    lat?.let { latd ->
                                        lng?.let { lngd ->
                                            val latLng1 = LatLng(latd, lngd)
                                            focusOnLocation(latLng1, fromChatCard = true)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }

                        }
                    }
                }

                // Each app state change sends a background_homepage event.
                PEContext.addAppStateListener {
                    Timber.d("==== Produce background_homepage event")
                    TrackerEvent.sendEvent(TrackerEventItem("background_homepage", ""))
                }
            }

            override fun onConfirm() {
                handlePrivacyConfirmed(this@ChargingMapFragment)
                context?.let {
                    // The notice appears at most once. The flag is set right after the notice is
                    // shown, not in its callback, so a dismissed notice is not shown again, and
                    // the deep link is handled only from that callback.
                    if (!SharedPreferencesUtil.isChargingMapLocationPermissionRequested(getContext())) {
                        val message = getString(R.string.niopower_location_permission_notice)
                        PermissionUtil.showLocationPermissionNotice(it, message) {
                            handleDeepLink(activity?.intent)

                        }
                        SharedPreferencesUtil.setChargingMapLocationPermissionRequested(getContext(), true)
                    }
                }
            }

        })
    }

    fun hideOverlayView() {
        val top = binding.waveAnimationView.top
        binding.waveAnimationView.visibility = View.GONE

    }

    fun setLocationRequest(locationRequest: TencentLocationRequest?) {
        this.locationRequest = locationRequest
    }

    fun setTencentMap(tencentMap: TencentMap?) {
        this.tencentMap = tencentMap
    }

    /**
     * ScanChargingEvent must be initialised before the page-enter event is sent. The deep link is
     * handled before unfinished orders are requested.
     */
    fun initDispatcher() {
        businessDispatcher = PeChargingBusinessDispatcher(this, getContext())
        ScanChargingEvent.init(requireContext().applicationContext)
        handleDeepLink(activity?.intent)
        ScanChargingEvent.onEnterPowermapPageEvent()
        requestUnfinishedOrder()
    }

    fun setMapView(mapView: TextureMapView?) {
        this.mapView = mapView
    }

    /**
     * With no current location, lat and lng become the string "null", because toString on a null
     * Double gives "null".
     */
    fun createMyLocationPoi(): PoiSearchItemData? {
        val data = PoiSearchItemData()
        data.setPoiName("我的位置")
        val lat = getCurrentLatLng()
        data.lng = lat?.longitude.toString()
        data.lat = lat?.latitude.toString()
        data._needPass = true
        return data
    }

    fun setMarkerItemMap(markerItemMap: Map<Marker, ItemMarker>) {
        this.markerItemMap = markerItemMap
    }

    interface PrivacyCallback {
        fun onAgree()
        fun onConfirm()
    }

    /**
     * Runs on every visibility change, hidden as well as shown, and tags the event with the source
     * taken from the activity intent.
     */
    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        val preSourceParameter = getPreSource(activity?.intent)
        val item = TrackerEventItem("homepage_view", "")
        item.preSourceParameter = preSourceParameter
        TrackerEvent.sendEvent(item)
    }


    /**
     * Gives the distance from the point to the south-west corner of the visible bounds. With no
     * bounds available, the bounds shrink to the point itself, so the result is 0.
     */
    fun getDistanceToBounds(latLng: LatLng): Double? {
        val latLngBounds = homeMap.getVisibleBounds() ?: LatLngBounds(latLng, latLng)
        return TencentLocationUtils.distanceBetween(
            latLng.latitude,
            latLng.longitude,
            latLngBounds.southwest.latitude,
            latLngBounds.southwest.longitude
        )
    }
}
