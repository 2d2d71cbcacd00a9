package com.nio.pe.niopower.chargingmap.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.ItemMarker
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.manager.SgcH5Manager
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.chargingpile.ui.ChargingPileRedPacketViewPeapp
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.PeBottomSheetBehaviorHelper
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel
import com.nio.pe.niopower.chargingmap.pemap.base.PowerHomeMapEvent
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.chargingmap.view.card.HomeMoreRecommendCard
import com.nio.pe.niopower.chargingmap.view.card.HomeRecommendCard
import com.nio.pe.niopower.chargingmap.view.card.PEChargerResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PESwapResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PeSwapCloneResourcesCard
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.repository.VehicleRepository
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.Stack
import kotlin.math.abs
import kotlinx.coroutines.Job
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback,
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    inner class RefreshPageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only this action is handled and other broadcasts are ignored. getStringExtra returns
            // null when the extra is absent, so triggerMessage can receive null.
            if ("com.nio.pe.niopower.other.device.islogged" == intent.action) triggerMessage(
                intent.getStringExtra("message")
            )
        }
    }

    companion object {
        private const val REQUEST_CODE = 100
        const val REQUEST_CODE_PERMISSION = 125
        const val REQUEST_CODE2 = 124
        /**
         * Companion vars are shared by every instance of this fragment and keep their values when
         * the fragment is recreated in the same process.
         */
        private var mapReadyFlag = false
        private const val LAT_LNG_KEY = "LatLng"
        private const val WEBVIEW_KEY = "webview"
        const val REQUEST_CODE_LOCATION = 1
        private var firstEnter = true
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        private val PAGE_TAG = "wave.json"
        private val MAX_ORDER_COUNT = 10
        private val DEFAULT_LOCATION = LatLng(39.91889826094551, 116.39728900526005)
        private val PAGE_NAME = "110000"
    }

    private lateinit var binding: ChargingmapFragmentChargingmapBinding
    lateinit var mapHelper: PowerHomePowerHomeMapHelper
    private var hasLocation = false
    private var hasPermission = false
    private var dialog: CommonAlertDialog? = null
    private var gestureJob: Job? = null
    private var queryJob: Job? = null
    private var cityCode: String? = null
    private var gestureEnabled = false
    private var isLoading = false
    private var mapMoving = false
    private var vehicleRepository: VehicleRepository? = null
    private var currentLatLng: LatLng? = null
    private var versionManager: PowerVersionManager? = null
    private var loadingView: ChargingPileLoadingView? = null
    private var contentView: View? = null
    private var titleView: TextView? = null
    private var redPacketView: ChargingPileRedPacketViewPeapp? = null
    private var latitude: Double = 0.0
    private var activityCallback: MainFragment.MainActivityCallback? = null
    private var pendingRunnable: Runnable? = null
    private var cityCode3: String? = null
    private var longitude: Double = 0.0
    private var mapView: TextureMapView? = null
    var businessDispatcher: PeChargingBusinessDispatcher? = null
    private var centerMarker: Marker? = null
    var zoomLevel: Double = 0.0
    private var filterViewData: MapresourceFilterViewData? = null
    private var disposable: Disposable? = null
    private var firstRecallDone = false
    private var persistenceManager: PersistenceManager? = null
    private var handler: Handler? = null
    private var refreshReceiver: RefreshPageReceiver? = null
    private var lastRequestTime = 0L
    private var h5Manager: SgcH5Manager? = null
    private var cardGuideShown = false
    private var sensorManager: SensorManager? = null
    var locationManager: TencentLocationManager? = null
    var locationRequest: TencentLocationRequest? = null
    var tencentMap: TencentMap? = null
    private lateinit var markerManager: MarkerManager

    /**
     * The margin is converted from 10 dp to pixels once, when the fragment is constructed.
     */
    private val cardMargin = ViewUtil.dp2px(10f)
    private val disposables: CompositeDisposable? = CompositeDisposable()
    /**
     * Keyed by the map's Marker objects, and an entry may hold a null item.
     */
    private var markerItemMap: MutableMap<Marker, ItemMarker?> = HashMap()

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance is returned
     * for the fragment's lifetime. It is lazy so the provider is first queried on use rather than
     * during construction.
     */
    private val viewModel: ChargingMapFragmentViewModel by lazy {
        ViewModelProvider(this).get(ChargingMapFragmentViewModel::class.java)
    }

    /**
     * The selected car is read once on first access, so later changes to the selection are not
     * seen by this fragment instance.
     */
    private val useCarInfo: UserCarInfo? by lazy {
        VehicleManager.getSelectedCar(context)
    }

    private var hasRecalled = true

    /**
     * registerForActivityResult must be called before the fragment reaches CREATED, so it is done
     * in a property initializer that runs at construction rather than in a click handler.
     */
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it) }

    /**
     * The map callbacks are bound once, on first use of mMapEvent, and every route goes back into
     * this fragment's methods.
     */
    private val mMapEvent: PowerHomeMapEvent by lazy {
        PowerHomeMapEvent().apply {
            setOnSearch { openSearch() }
            setOnMapLoaded { onMapLoaded() }
            setOnBackClick { back2CurrentLocation() }
            setOnPowerClick { onPowerClick() }
            setOnMarkerClick { onMarkerClick(it) }
            // Map clicks are accepted but trigger no action.
            setOnMapClick { }
        }
    }

    private var cityCode2 = "310000"

    /**
     * Cards are stacked as they are opened, and each card's back listener calls popCard to return
     * to the card beneath it.
     */
    private val cardStack: Stack<HomeBaseCard> = Stack()
    private var bottomSheetHelper = PeBottomSheetBehaviorHelper()
    private val powerHomeMap = PowerHomeMap()

    /**
     * Each card is built on first access from binding and requireContext(), so it must not be
     * touched before binding is assigned and the fragment is attached. Because lazy runs once,
     * each card adds itself as a lifecycle observer only once.
     */
    private val cardHomeRecommend: HomeRecommendCard by lazy {
        HomeRecommendCard(requireContext(), binding.homepageRecommendCard, this).apply {
            setOnMoreClickListener { showMoreRecommendCard() }
            setOnSearchClickListener { openSearch() }
            setOnItemClickListener { onRecommendItemClick(this) }
            setOnNavigationClickListener { startNavigation() }
            setOnCloseListener { hideAllCard() }
            setOnStateChangedListener { onCardStateChanged(this) }
            this@ChargingMapFragment.lifecycle.addObserver(this)
        }
    }

    private val cardHomeRecommendMore: HomeMoreRecommendCard by lazy {
        HomeMoreRecommendCard(requireContext(), binding.aroundRecommendCard, this).apply {
            setOnBackClickListener { popCard() }
            setOnItemClickListener { onMoreRecommendItemClick(this) }
            setOnNavigationClickListener { startNavigation() }
            setOnCloseListener { hideAllCard() }
            setOnFilterClickListener { showFilter() }
            setOnRefreshListener { refreshRecommend() }
            this@ChargingMapFragment.lifecycle.addObserver(this)
        }
    }

    private val cardChargerStation: PEChargerResourcesCard by lazy {
        PEChargerResourcesCard(requireContext(), this, binding.chargerstationCard).apply {
            setOnBackClickListener { popCard() }
            setOnNavigationClickListener { startNavigation() }
            setOnDetailClickListener { openResourceDetail() }
            setOnStateChangedListener { onCardStateChanged() }
            setOnCloseListener { hideAllCard() }
            this@ChargingMapFragment.lifecycle.addObserver(this)
        }
    }

    private val cardPowerSwap: PESwapResourcesCard by lazy {
        PESwapResourcesCard(requireContext(), this, binding.powerswapCard).apply {
            setOnBackClickListener { popCard() }
            setOnNavigationClickListener { startNavigation() }
            setOnDetailClickListener { openResourceDetail() }
            this@ChargingMapFragment.lifecycle.addObserver(this)
        }
    }

    private val cardPowerSwapClone: PeSwapCloneResourcesCard by lazy {
        PeSwapCloneResourcesCard(requireContext(), this, binding.powerswapCloneCard).apply {
            setOnBackClickListener { popCard() }
            setOnNavigationClickListener { startNavigation() }
            setOnDetailClickListener { openResourceDetail() }
            this@ChargingMapFragment.lifecycle.addObserver(this)
        }
    }

    private var clickListener = object : NoDoubleClickListener() {
        override fun onViewClick(v: View) {
            // The tracker event is sent before the scan starts, so a click is recorded even if the
            // scan then fails.
            TrackerEvent.sendEvent(TrackerEventItem("scanbtn_click", "homepage"))
            invokeScan()
        }
    }

    private var cardShowing: Boolean = true

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            // Only the first value of the event is read, so any other axes the sensor reports are
            // ignored.
            val value = sensorEvent.values[0].toDouble()
            // Only redraw the user location marker once the reading has moved by more than 1
            if (abs(value - zoomLevel) > 1.0) {
                // The first argument is null and only the reading is passed, converted back to
                // Float.
                powerHomeMap.showCurrentUserLocation(null, value.toFloat())
            }
            // zoomLevel takes every reading, even one that did not redraw, so the threshold
            // compares against the previous reading rather than the last drawn one. Readings 10.0,
            // 10.6, 11.2 never redraw, because each step is only 0.6.
            zoomLevel = value
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }
}
