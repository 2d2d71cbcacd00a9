package com.nio.pe.niopower.chargingmap.view

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.view.View
import android.widget.TextView
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.ItemMarker
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.manager.SgcH5Manager
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import java.util.HashMap

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback,
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    companion object {
        private val PAGE_TAG = "CHARGINGMAP"
        private val MAX_ORDER_COUNT = 1
    }

    private lateinit var binding: ChargingmapFragmentChargingmapBinding
    private var longitude: Double = 0.0
    private var mapView: TextureMapView? = null
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var tencentMap: TencentMap? = null
    private var titleView: TextView? = null
    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    private var zoomLevel: Double = 0.0
    lateinit var mHelperPowerHome: PowerHomePowerHomeMapHelper
    private var filterViewData: MapresourceFilterViewData? = null
    private var disposable: Disposable? = null
    private var activityCallback: MainFragment.MainActivityCallback? = null
    private var mapMoving: Boolean = false

    private var pendingRunnable: Runnable? = null
    private var handler: Handler? = null
    private var h5Manager: SgcH5Manager? = null
    private var sensorManager: SensorManager? = null
    private var gestureJob: Job? = null
    private var cameraJob: Job? = null

    private val cardMargin = ViewUtil.dpToPx(10F)
    private val disposables = CompositeDisposable()

    private var markerItemMap: MutableMap<Marker, ItemMarker> = HashMap()

    private lateinit var homeMap: PowerHomeMap
    private lateinit var mMarkerManager: MarkerManager

    private var cardShowing = false
    private var hasPermission = false
    private lateinit var sensorListener: SensorEventListener

    fun zoomOutAndQueryResources() {
        Timber.d("操作:zoomOut")
        // Zoom-outs less than 600 ms apart collapse into a single query.
        runDelayedCall(600L) {
            Timber.d("执行:zoomOut")
            // Stops gesture and camera jobs before the new query is issued.
            cancelJobs()
            val target = homeMap.targetLatLng
            // Falls back to a 5000.0 radius when no distance to the bounds is available.
            queryGestureAroundInfo(target, getDistanceToBounds(target)?.toDouble() ?: 5000.0) { powers ->
                showAroundResources(powers)
            }
        }
    }

    private var isLoading = false
    private lateinit var clickListener: NoDoubleClickListener

    fun getFilterViewData(): MapresourceFilterViewData? = filterViewData

    fun isRecommendVisible(): Boolean = mapMoving

    fun showLoadingAnimation() {
        // The overlay is hidden before the wave animation is shown.
        hideOverlayView()
        binding.waveAnimationView.visibility = View.VISIBLE
        playLottieAnimation(binding.waveAnimationView, PAGE_TAG, MAX_ORDER_COUNT)
    }

    fun isTracking() = cardShowing
    fun isMapReady() = hasPermission

    fun getZoomLevel(): Double = zoomLevel
    fun getLocationManager(): TencentLocationManager? = locationManager
    fun getLocationRequest(): TencentLocationRequest? = locationRequest

    fun getTencentMap(): TencentMap? = tencentMap

    /** Parses a "longitude,latitude" string; returns null when it cannot be parsed. */
    fun parseLatLng(location: String): LatLng? {

        return try {
            val latLngArray = location.split(",".toRegex()).toTypedArray()
            // Element 0 is longitude and element 1 is latitude. Fewer than two parts or a
            // non-numeric part throws and yields null. Parts after the second are ignored.
            val latitude = latLngArray[1].toDouble()
            val longitude = latLngArray[0].toDouble()
            LatLng(latitude, longitude)
        } catch (e: Exception) {
            null
        }
    }


    fun getMapView(): TextureMapView? = mapView

    fun playLottieAnimation(view: LottieAnimationView?, animationJson: String, repeatCount: Int) {
        // A null view makes this a no-op. Playback runs at 1.5x speed.
        view?.let {
            with(it) {
                setAnimation(animationJson)
                speed = 1.5f
                playAnimation()
            }
        }
    }

    fun getMarkerItems() = markerItemMap

    suspend fun renderHomeMapAroundPeMarkers(
        second: List<PeMarkerData>,
        type: PowerHomePowerHomeMapHelper.RenderHomeMapAroundType?,
    ) {
        // Marker rendering runs on Dispatchers.Default. The caller suspends until it completes.
        withContext(Dispatchers.Default) {
            mHelperPowerHome.renderAroundMarkers(second, type)
        }
    }



    fun getSensorListener(): SensorEventListener {
        return sensorListener
    }

    fun getSensorManager(): SensorManager? {
        return sensorManager
    }

    suspend fun renderHomeMapRecommendPeMarkers(data: List<PeMarkerData>) {
        withContext(Dispatchers.Default) {
            mHelperPowerHome.renderRecommendMarkers(data)
        }
    }

    fun queryGestureAroundInfo(
        mapCenter: LatLng,
        radius: Double,
        call: (List<RecallInfo.Power>) -> Unit,
    ) {
        show(viewModel.queryAroundRecallInfo(mapCenter,
            radius,
            homeMap.getRecallMakeupCircleCenter(),
            homeMap.getRecallMakeupRadius(),
            getUserCarInfo()), this) {
            // The callback runs only on success. A null result or null power list is passed on as
            // an empty list.
            success { recallInfo ->
                call(recallInfo?.powers.orEmpty())
            }
        }
    }


    suspend fun showResourceRecallInfo(recallInfo: RecallInfo) {
        val resourceId = recallInfo.recallParam?.resourceId
        val resourceType = recallInfo.recallParam?.resourceType

        // A blank id or missing type ends the call with no map change.
        if (resourceId.isNullOrBlank() || resourceType == null) {
            return
        }
        // The marker cache is cleared before the marker lookup below.
        homeMap.clearMarkerCache()
        val markerTag = mMarkerManager.findMarker(resourceId,
            resourceType.strname)
        val markerOptions = markerTag?.tag

        // With no matching marker, or a tag that is not PeMarkerOptions, the card opens directly
        // for the recalled resource id.
        if (markerTag == null || markerOptions !is PeMarkerOptions) {
            showResourceCard(resourceId,
                resourceType,
                buildHomeMapData(resourceId).fromMapSearchPage())
            return
        }
        val defaultAnimationDuration = 1000L
        // The marker is selected only after a one-second pause.
        delay(defaultAnimationDuration)
        val markerId = markerOptions.peData?.markerId
        val markerType = markerOptions.peData?.markerType
        // If the marker data lacks an id or a type, nothing is selected and no card is shown.
        if (markerId != null && markerType != null) {
            homeMap.selectMarker(markerId, markerType)
            showResourceCard(markerId,
                resourceType,
                buildHomeMapData(markerId).fromMapSearchPage())
        }
    }

    fun buildHomeMapData(resourceId: String?): HomeMapData {
        val data = HomeMapData.create()
        val recallInfo = HomeTrackInfo.recallinfo
        data.recallCenter = recallInfo?.recallCenter
        // searchCenter takes the map center of the freshly created data.
        data.searchCenter = data.mapCenter
        // The recommendation fields are looked up by resourceId, which may be null.
        data.recommendIndex = HomeTrackInfo.indexofrecomd(resourceId)
        data.recommendPosition = HomeTrackInfo.positionofrecomd(resourceId)
        data.recommendReasons = HomeTrackInfo.recreasonsbyid(resourceId)
        return data
    }

    suspend fun updateRecallCircle(recallCenter: LatLng, recallDistance: Int?, doNotMoveCemera: Boolean) {
        withContext(Dispatchers.Default) {
            homeMap.updateRecallCircle(recallCenter, recallDistance, doNotMoveCemera)
        }
    }

    fun getDelayedRunnable() = pendingRunnable

    /** Replaces any pending delayed call with [call], run after [delayInMilliseconds]. */
    fun runDelayedCall(delayInMilliseconds: Long, call: () -> Unit) {
        pendingRunnable?.let {
            remove(it)
        }
        // Each call gets its own Runnable instance, so the next call's remove affects only this
        // pending call and no other posted work.
        val invoke = Runnable { call() }
        // Stored before posting, so a call arriving during the delay can cancel this one. Only the
        // latest call within the window runs.
        this.pendingRunnable = invoke
        postDelay(delayInMilliseconds, invoke)
    }

    fun getClickListener() = clickListener
    fun cancelJobs() {
        // The overlay is hidden and interaction re-enabled whenever a gesture job reference
        // exists, even one that already finished. The reference is not cleared, so every later
        // call repeats this.
        gestureJob?.let {
            it.cancel()
            hideOverlayView()
            setInteractive(true)
        }
        cameraJob?.cancel()
    }

    fun getMainHandler2(): Handler? = handler


}
