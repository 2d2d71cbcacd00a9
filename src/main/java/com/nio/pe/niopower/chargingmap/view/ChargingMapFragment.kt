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
import android.content.DialogInterface
import android.text.TextUtils
import cn.com.evsano.chargingmap.ui.MapResourceFilterActivityForHomePage
import cn.com.evsano.chargingmap.ui.MapResourceFilterAdapter
import cn.com.evsano.chargingpile.PoiSearchActivity
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager
import cn.com.evsano.chargingpile.ui.ScanQRCodeActivity
import cn.com.evsano.map.R
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.banner.PeHomePageBannerFragment
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.order.ChargingOrder
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationCacheUtils
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.qos.TouchQos
import android.content.IntentFilter
import android.text.SpannableString
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.SgcUserToken
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.widget.core.banner.PeHomePageBannerAdapter
import com.nio.pe.lib.widget.core.dialog.PeHomePageDialog
import com.nio.pe.lib.widget.core.utils.PeViewUtil
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.LocationQos
import com.tencent.map.geolocation.TencentLocationUtils
import io.reactivex.Observer
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.helper.PermissionHelper
import android.os.Bundle
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.FindChargeActivity
import com.nio.pe.lib.map.api.marker.business.PinIconDownload
import com.nio.pe.niopower.chargingmap.routeplan.RoutePlanningActivity
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.currentLocation
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import cn.com.evsano.link.InputParser
import com.nio.pe.niopower.coremodel.user.LoginInfo
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import cn.com.evsano.chargingpile.AddCardGuideActivity
import cn.com.evsano.chargingpile.GpsUtil
import cn.com.evsano.chargingpile.utils.EventTrackerAgent
import com.jaychang.st.OnTextClickListener
import com.jaychang.st.Range
import com.jaychang.st.SimpleText
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.niopowerlibrary.ServiceException
import com.nio.pe.niopower.niopowerlibrary.dialog.DialogUtils
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResultHelper
import com.tencent.map.geolocation.TencentLocation
import java.lang.ref.WeakReference
import timber.log.Timber
import com.airbnb.lottie.LottieAnimationView
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import android.app.Activity
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity
import cn.com.evsano.chargingpile.SGCActivity
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import androidx.core.content.pm.ShortcutManagerCompat
import cn.com.evsano.chargingmap.data.MapResourceFilterViewDataFactory
import com.nio.pe.niopower.commonbusiness.getCurrentLatLng
import com.nio.pe.niopower.commonbusiness.setCurrentLatLng
import com.nio.pe.niopower.coremodel.location.UserLocation
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarUtils
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.source.getPreSourceFromIntent
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import pub.devrel.easypermissions.AppSettingsDialog
import com.nio.pe.lib.base.util.AppInfoUtils
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory

/**
 * Registered with ARouter under this path so it can be built by route. As the dispatcher callback,
 * the location listener and the EasyPermissions callback, it receives order results, location
 * updates and permission outcomes directly.
 */
@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback,
    TencentLocationListener, EasyPermissions.PermissionCallbacks {
    /**
     * Handles the broadcast sent when the account is logged in on another device.
     */
    inner class RefreshPageReceiver : BroadcastReceiver() {
        /**
         * 接收充电地图刷新页面广播
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Only the action that registerRefreshReceiver subscribes to is acted on. A null or
            // empty message extra falls back to the default re-login text inside
            // showReloginDialog.
            if ("com.nio.pe.niopower.other.device.islogged" == intent.action) {
                val message = intent.getStringExtra("message")
                this@ChargingMapFragment.showReloginDialog(message)
            }
        }
    }

    /**
     * Members here are static, so every instance of the fragment in the process shares them. Flags
     * such as mapReadyFlag, isCardShowing and sFirstEnter therefore outlive a destroyed fragment.
     */
    companion object {
        /**
         * Only returned by getDefaultIconRes.
         */
        private const val REQUEST_CODE = 100
        const val REQUEST_CODE_PERMISSION = 125

        const val REQUEST_CODE2 = 0b1111100

        /**
         * Set to true by the map-loaded event in mMapEvent and read through isPowerSwapMode.
         * Nothing in this class sets it back to false, so once one map has loaded it stays true
         * for later instances too.
         */
        private var mapReadyFlag = false
        private const val LAT_LNG_KEY = "LatLng"
        private const val WEBVIEW_KEY = "webview"

        /**
         * Request code used when onLocateButtonClick asks for location. onPermissionsGranted does
         * not look at the code, so a grant here runs setupViews.
         */
        const val REQUEST_CODE_LOCATION = 1

        /**
         * No code in this class assigns it, so initView sets viewModel.fromChatBack to false.
         * onAgree may then overwrite that value from the fragment arguments.
         */
        private var firstEnter = true

        /**
         * EasyPermissions.hasPermissions is true only when every entry is granted. A user who
         * allows only approximate location is therefore treated as having no location permission
         * by every check in this class.
         */
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        /**
         * Lottie asset name that showLoadingAnimation plays over the map while a recall is
         * loading.
         */
        private val PAGE_TAG = "wave.json"
        private val MAX_ORDER_COUNT = 10
        /**
         * Fallback point: initMap animates the camera here at the default zoom, initPage recalls
         * around it, and recall uses it when given a null position.
         */
        private val DEFAULT_LOCATION = LatLng(39.91889826094551, 116.39728900526005)
        /**
         * Only returned by getDefaultAreaCode.
         */
        private val PAGE_NAME = "110000"
        const val REQUEST_CODE_SETTINGS = 124

        /**
         * Chooses the branch of checkPrivacy: true calls onConfirm and false calls onAgree. Only
         * setSwapCardShown writes it.
         */
        private var isCardShowing = false
        /**
         * Public, and only read here through isStationMode.
         */
        var isFirstEnter = false
        private const val PERM_REQ_CODE_BASE = 120
        /**
         * Works out to 120 + 4 = 124, the same value as REQUEST_CODE_SETTINGS. onPermissionsDenied
         * compares with the literal 124, so denying both permissions asked for by
         * checkLocationAndFindCharge reruns setupViews and opens the app settings dialog.
         */
        private const val PERM_REQ_LOCATION = PERM_REQ_CODE_BASE + 4

        /**
         * The custom getter just returns the backing field. The value read by getDefaultDesc and
         * initPage is therefore always "default".
         */
        private val sPageSource: String = "default"
            get() {
                return field
            }

        /**
         * Written only through setChatCardShown, because its setter is private. The getter adds
         * nothing to the backing field.
         */
        private var sFirstEnter: Boolean = true
            get() {
                return field
            }
            private set(value) {
                field = value
            }

        /**
         * Same pair as LOCATION_PERMISSIONS. checkLocationAndFindCharge checks it and requests it
         * under PERM_REQ_LOCATION.
         */
        private val sLocationPermissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * Assigned only in initPage, and the private setter keeps other classes from assigning it.
         * Reading it before initPage has run throws UninitializedPropertyAccessException.
         */
        lateinit var sDefaultLatLng: LatLng
            private set

        // Keeps the view 137dp above the bottom system window inset.
        private fun applyBottomInsets(v: View, insets: WindowInsets): WindowInsets {
            // Only a ConstraintLayout child gets the margin; other views pass through unchanged.
            // The insets are returned unconsumed so later listeners still see them. Example: a 48
            // px bottom inset on a screen where 137 dp is 274 px gives a bottom margin of 322 px.
            val params = v.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.bottomMargin = insets.systemWindowInsetBottom + ViewUtil.dpToPx(137.0f)
            }
            return insets
        }

        /**
         * Returns sPageSource, which is fixed at "default".
         */
        fun getDefaultDesc(): String {
            return sPageSource
        }

        fun getDefaultLocation(): LatLng {
            return DEFAULT_LOCATION
        }

        /**
         * Returns the companion flag isFirstEnter.
         */
        fun isStationMode(): Boolean {
            return isFirstEnter
        }

        /**
         * Returns mapReadyFlag, which turns true once any instance's map reports it has loaded.
         */
        fun isPowerSwapMode(): Boolean {
            return mapReadyFlag
        }

        fun getDefaultAreaCode(): String {
            return PAGE_NAME
        }

        /**
         * Returns the request-code constant REQUEST_CODE, 100.
         */
        fun getDefaultIconRes(): Int {
            return REQUEST_CODE
        }

        /**
         * Packs the chat-card entry into arguments, which onAgree reads back. When isFromChatCard
         * is true and location parses as "lng,lat" (longitude first), the map recalls around that
         * point. title, desc and areaCode are copied into a PoiSearchItemData there.
         */
        fun newInstance(
            isFromChatCard: Boolean, title: String?, desc: String?, location: String?, areaCode: String?
        ): ChargingMapFragment {
            val fragment = ChargingMapFragment()
            val args = Bundle()
            args.putBoolean("isFromChatCard", isFromChatCard)
            args.putString("title", title)
            args.putString("desc", desc)
            args.putString("location", location)
            args.putString("areaCode", areaCode)
            fragment.arguments = args
            return fragment
        }

        /**
         * Writes sFirstEnter, which all instances share.
         */
        fun setChatCardShown(isChatCardShow: Boolean) {
            sFirstEnter = isChatCardShow
        }

        /**
         * Sets isCardShowing, which checkPrivacy reads the next time a view is created. It must be
         * called before onViewCreated to affect that instance.
         */
        fun setSwapCardShown(isSwapCardShow: Boolean) {
            isCardShowing = isSwapCardShow
        }
    }

    /**
     * Inflated in onCreateView. The lazy cards, setInteractive and every view access depend on it,
     * so none of them may run before onCreateView.
     */
    lateinit var binding: ChargingmapFragmentChargingmapBinding

    /**
     * Created in initMap around the map and markerManager. The recallInfo observer uses it, which
     * works because LiveData only delivers once the view lifecycle is started, after onViewCreated
     * has run initMap.
     */
    lateinit var mapHelper: PowerHomePowerHomeMapHelper

    private var hasLocation = false

    /**
     * 是否有定位权限
     */
    private var hasPermission = false

    /**
     * Built on the first call to showReloginDialog and reused afterwards. A later call therefore
     * shows the text of the first message, not its own.
     */
    private var dialog: CommonAlertDialog? = null

    /**
     * Holds the pin-icon download started by the latest successful recall. cancelJobs cancels it
     * and, only when it is set, re-enables the controls.
     */
    private var gestureJob: Job? = null

    private var queryJob: Job? = null

    /**
     * City code of the first location result in setupViews. The same value goes to
     * PoiSearchActivity.cityCode.
     */
    private var cityCode: String? = null

    private var gestureEnabled = false

    /**
     * Keeps requestLocationUpdates from subscribing twice. onPause clears it, and so does the
     * camera move after a result requested by the locate button.
     */
    private var isLoading = false

    /**
     * A latch for checkLocationPermission. It is set on the first entry and blocks later calls
     * until a manual relocation finishes its camera move or a chat-card start clears it.
     * isRecommendVisible reports it.
     */
    private var mapMoving = false

    /**
     * 车辆列表
     */
    private var vehicleRepository: VehicleRepository? = null

    /**
     * 当前位置经纬度
     */
    private var currentLatLng: LatLng? = null

    /**
     * 版本升级管理
     */
    private var versionManager: PowerVersionManager? = null

    /**
     * Found in initView. showLoadingView and hideLoadingView only change its visibility and do
     * nothing while it is null.
     */
    private var loadingView: ChargingPileLoadingView? = null

    private var contentView: View? = null

    private var titleView: TextView? = null

    private var redPacketView: ChargingPileRedPacketViewPeapp? = null

    private var latitude: Double = 0.0

    /**
     * Set by setNavMainActivityCallback. triggerCardAction hides the host's bottom navigation when
     * a card opens and shows it again when the recommend card is back on top. While it is null
     * those calls are skipped.
     */
    private var activityCallback: MainFragment.MainActivityCallback? = null

    /**
     * The one Runnable that runDelayedCall has posted and not yet replaced. Keeping it lets the
     * next call remove it.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Holds the "longitude,latitude" text of the latest location, e.g. "120.5,30.25", and
     * getCityCode returns exactly that.
     */
    private var cityCode3: String? = null

    private var longitude: Double = 0.0

    /**
     * Set in initMap. The lifecycle overrides forward start, resume, pause, stop and destroy to
     * it, and onDestroy nulls it after destroying it.
     */
    private var mapView: TextureMapView? = null

    /**
     * Created by initDispatcher with this fragment as its callback. getUnfinishedOrder answers
     * asynchronously through onGetUnfinishedOrder, and onDestroy clears the dispatcher.
     */
    var businessDispatcher: PeChargingBusinessDispatcher? = null

    private var centerMarker: Marker? = null

    /**
     * Holds the last orientation-sensor reading written by sensorListener, not a camera zoom.
     */
    private var zoomLevel: Double = 0.0

    /**
     * Loaded from local storage in onViewCreated and only exposed through getFilterViewData.
     */
    private var filterViewData: MapresourceFilterViewData? = null

    /**
     * Disposed in onPause while still live, and again in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * Makes tryLoadOnce run checkNewestNotice at most once per fragment instance.
     */
    private var firstRecallDone = false

    /**
     * Created in initMap. isStoreCardGuideShown treats a null manager as the guide already shown.
     */
    private var persistenceManager: PersistenceManager? = null

    /**
     * Created by the first scheduleDelayedRefresh. onLocationChanged removes all its callbacks, so
     * the 5 s fallback check only runs when no location callback has arrived first.
     */
    private var handler: Handler? = null

    /**
     * The receiver from registerRefreshReceiver; onDestroy unregisters and nulls it.
     */
    private var refreshReceiver: RefreshPageReceiver? = null

    private var lastRequestTime = 0L

    /**
     * Created in initView. Its callbacks open the page for a returned URL or toast the failure.
     */
    private var h5Manager: SgcH5Manager? = null

    /**
     * When true, showCardGuideInfoActivity returns before looking at the car list.
     */
    private var cardGuideShown = false

    /**
     * Looked up in initMap. onResume registers sensorListener for the orientation sensor and
     * onPause unregisters it.
     */
    private var sensorManager: SensorManager? = null

    /**
     * Configured in initMap. requestLocationUpdates subscribes this fragment for repeated updates,
     * onLocateButtonClick asks for a single fresh one, and onPause removes the subscription.
     */
    private var locationManager: TencentLocationManager? = null

    /**
     * Built in initMap and shared by the continuous and the single-shot location requests.
     */
    private var locationRequest: TencentLocationRequest? = null

    private var tencentMap: TencentMap? = null

    /**
     * Created in initMap and shared by mapHelper and homeMap. Pins drawn through one are therefore
     * in the cache that showResourceRecallInfo looks up.
     */
    private lateinit var markerManager: MarkerManager

    /**
     * 10 dp in pixels. bindInsetListeners subtracts it from the bottom inset for maplayoutBottom.
     */
    private val cardMargin = ViewUtil.dp2px(10f)

    /**
     * Disposed in onDestroy.
     */
    private val disposables: CompositeDisposable? = CompositeDisposable()

    /**
     * Cleared by handleDeepLink before it moves the camera. setMarkerItemMap can swap in another
     * map.
     */
    private var markerItemMap: MutableMap<Marker, ItemMarker?> = HashMap()

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so it
     * survives configuration changes of this fragment. onCreateView also hands it to the data
     * binding.
     */
    val viewModel: ChargingMapFragmentViewModel by lazy {
        ViewModelProvider(this).get(ChargingMapFragmentViewModel::class.java)
    }

    /**
     * Read once, on first access, and cached by lazy. A car selected later is not seen through
     * this property.
     */
    private val useCarInfo: UserCarInfo? by lazy {
        VehicleManager.getSelectedCar(context)
    }

    /**
     * Mirrors the last value given to setInteractive.
     */
    private var hasRecalled = true

    /**
     * Registered while the fragment is constructed, which meets the rule that
     * registerForActivityResult is called before the fragment is created. scanQrCode launches it
     * and the result goes to onScanResult.
     */
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it.resultCode, it.data) }

    /**
     * Wires the map's callbacks to this fragment. initMap hands it to homeMap, so the handlers
     * only fire after initMap. A plain map tap is ignored.
     */
    private val mMapEvent: PowerHomeMapEvent by lazy {
        PowerHomeMapEvent().apply {
            // Opens the search through the recommend card's search entry.
            setOnSearch { openSearch() }
            // A pan or zoom that settles the camera elsewhere recalls the stations around the new
            // centre.
            setOnRefresh { mapMoveGestureOperatGetAroundResource() }
            // Writes the companion flag, so it stays true for every later instance as well.
            setOnMapLoaded { mapReadyFlag = true }
            // Moves back to the user's known location; without one nothing happens.
            setOnBackClick { back2CurrentLocation() }
            // Debounced by 400 ms through runDelayedCall before the stations around the camera
            // target are queried.
            setOnPowerClick { mapMergeResourceClickGestureGetAroundResource() }
            // A tapped pin opens the card of its station; see onMapMarkerClick.
            setOnMarkerClick { onMapMarkerClick(it) }
            setOnMapClick { }
        }
    }

    /**
     * City code text that starts as "310000". Each location update replaces it with its city code,
     * or with the same default when the update carries none. getSearchKeyword returns it.
     */
    private var cityCode2 = "310000"

    /**
     * History of bottom cards, with the current one on top. INIT pushes the recommend card as the
     * base. Opening a station card pushes it over a recommendation card but replaces another
     * station card, and HIDE_CURRENT_CARD pops. viewModel.homeBaseCard follows the top.
     */
    private val cardStack: Stack<HomeBaseCard> = Stack()

    /**
     * Configured and started in initView with the card headers that report slides and the views
     * that move with them.
     */
    private var bottomSheetHelper = PeBottomSheetBehaviorHelper()

    /**
     * Public read-only access to homeMap.
     */
    val powerHomeMap: PowerHomeMap get() = homeMap

    /**
     * Built on first use, so binding must already exist. Its callbacks: one-click charging at the
     * user's location, search, filters, a tapped resource opening its station card with "homepage"
     * as the previous page, the header end opening the longer list, and close popping the card.
     */
    val cardHomeRecommend: HomeRecommendCard by lazy {
        HomeRecommendCard(requireContext(), binding.homepageRecommend, this).apply {
            oneClickChargeCallback = { openOneClickHome(getCurrentLatLng()) }
            poiSearchCallback = PoiSearchEntryAction(this@ChargingMapFragment, this)
            filterCallback = { openResourceFilter(this, it) }
            // The third callback argument is not used. The card data comes from the latest recall,
            // looked up by resource id.
            resourceClickCallback = { id, type, _ -> showResourceDetail(id, type, buildHomeMapData(id).fromRecList(), "homepage") }
            resourcHeaderEndClickCallback = { triggerCardAction(CardAction.SHOW_HOME_RECOMMEND_MORE, false) }
            closeCallback = { triggerCardAction(CardAction.HIDE_CURRENT_CARD, false) }
        }
    }

    /**
     * Same pattern for the longer recommendation list. A tapped resource opens with "resourceList"
     * as the previous page, and route planning gets the recall the card passes.
     */
    val cardHomeRecommendMore: HomeMoreRecommendCard by lazy {
        HomeMoreRecommendCard(requireContext(), binding.aroundRecommend, this).apply {
            filterClick = { openResourceFilter(this, it) }
            closeClick = { triggerCardAction(CardAction.HIDE_CURRENT_CARD, false) }
            goToRoutePlanningClick = { openRoutePlanning(it) }
            openResourcesCardClick = { id, type, _ -> showResourceDetail(id, type, buildHomeMapData(id).fromRecList(), "resourceList") }
        }
    }

    /**
     * Station card for charger groups. Its scan action goes through Scan's permission check, and
     * close pops it off cardStack.
     */
    private val cardChargerStation: PEChargerResourcesCard by lazy {
        PEChargerResourcesCard(requireContext(), this, binding.chargerStationCard).apply {
            closeNowAction = { triggerCardAction(CardAction.HIDE_CURRENT_CARD, false) }
            scanQrAction = { Scan() }
        }
    }

    /**
     * Swap-station card; closing it pops it off cardStack.
     */
    private val cardPowerSwap: PESwapResourcesCard by lazy {
        PESwapResourcesCard(requireContext(), this, binding.powerswapCard).apply {
            cardCloseNowAction = { triggerCardAction(CardAction.HIDE_CURRENT_CARD, false) }
        }
    }

    /**
     * Card for the pin type that onMapMarkerClick maps to FAKEPOWER_SWAP; closing it pops it off
     * cardStack.
     */
    private val cardPowerSwapClone: PeSwapCloneResourcesCard by lazy {
        PeSwapCloneResourcesCard(requireContext(), this, binding.powerswapCloneCard).apply {
            onCardCloseAction = { triggerCardAction(CardAction.HIDE_CURRENT_CARD, false) }
        }
    }

    /**
     * Scan button listener: it logs scanbtn_click, then goes through Scan's permission check.
     * setClickListener can replace it before initView binds it.
     */
    private var clickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onViewClick(v: View) {
            TrackerEvent.sendEvent(TrackerEventItem("scanbtn_click", "homepage"))
            Scan()
        }
    }

    /**
     * Starts true, and only handleDeepLink sets it false. While it is true, onResume restores the
     * camera to the saved position and each location update calls tryLoadOnce. isTracking reports
     * it.
     */
    private var cardShowing: Boolean = true

    /**
     * Orientation readings keep the heading of the user-location marker current. It is registered
     * in onResume and unregistered in onPause.
     */
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            val value = sensorEvent.values[0].toDouble()
            // Only redraw the user location marker once the reading has moved by more than 1
            if (abs(value - zoomLevel) > 1.0) {
                powerHomeMap.showCurrentUserLocation(null, value.toFloat())
            }
            // zoomLevel takes every reading, so the threshold compares with the previous reading
            // rather than the last drawn one. Readings of 90.0, then 90.8, then 91.6 never redraw
            // although the heading moved 1.6; 90.0 then 91.2 redraws.
            zoomLevel = value
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }

    /**
     * Coroutine that draws the recall circle and then opens a picked station's card. cancelJobs
     * cancels it, so an older recall result cannot finish after a newer one.
     */
    private var cameraJob: Job? = null

    private val mapEventLazy = lazy { PowerHomeMapEvent() }

    /**
     * Map wrapper bound to binding.mapView and markerManager in initMap. The camera, marker and
     * bounds calls in this class are made after that.
     */
    private val homeMap = PowerHomeMap()

    /**
     * Setup used when the page starts with location handling. It can run more than once: from
     * onAgree, from onConfirm, on each permission grant and on a denial with code 124.
     * registerRefreshReceiver drops the previous receiver and LifecycleRegistry ignores an
     * observer it already has, but each run asks for a location again and starts another first
     * recall.
     */
    private fun setupViews() {
        // The controls stay disabled until cancelJobs later finds a gestureJob. That is the first
        // place here that passes true to setInteractive.
        setInteractive(false)
        initData()

        // Car lists are read through this repository. loadVehicleList and
        // showCardGuideInfoActivity do nothing before it exists.
        vehicleRepository = VehicleRepository()
        RouterManager.getInstance().setOldRouter("/chargingmap/home")
        ChargingMapConfig.init(requireContext().applicationContext)

        registerRefreshReceiver()
        // Subscribes only when both location permissions are granted and no subscription is
        // active.
        requestLocationUpdates()

        binding.recommend.setOnClickListener(object :NoDoubleClickListener() {
            override fun onViewClick(v: View?) {

                // Recalls around the camera target with showMoreResourceCard set. The recallInfo
                // observer turns that into the longer recommendation card.
                recall(homeMap.targetLatLng, RecallParam().apply {
                    this.showMoreResourceCard = true
                })
                TrackerEvent.sendEvent(
                    TrackerEventItem(
                        "recommend_click",
                        "homepage"
                    )
                )
            }

        })

        // 先请求一次定位, 拿到结果后移动地图并按该位置召回资源
        TimeRecorder.Recall.markRecallStart()
        LocationCacheUtils.getInstanceLazy().requestLocation(requireActivity(), object :
            LocationCacheUtils.ILocationCacheUtils {
            override fun onLocationResult(location: LocationUtilV2.CurrentLocation?) {
                TimeRecorder.Recall.markLocationEnd()

                // A null result or a null city code keeps the previous cityCode.
                location?.cityCode?.let {
                    cityCode = it
                    PoiSearchActivity.cityCode = it
                }

                // The recommend card goes on the stack before the recall starts, so the card logic
                // in the recallInfo observer has a base to work from.
                showInitCard()

                // Without a position, the first recall is centred on DEFAULT_LOCATION and the
                // camera stays where initMap put it, which is that same point at the default zoom.
                var latLng = DEFAULT_LOCATION
                location?.latLng?.let {
                    setCurrentLatLng(it)
                    homeMap.showCurrentUserLocation(it, null)
                    homeMap.moveCameraTo(it, getDefaultZoom(), null)
                    latLng = it
                }

                // isFirstRecall makes the observer record pin and list draw times and post the app
                // event once the list has drawn.
                recall(latLng, RecallParam().apply { isFirstRecall = true })
            }

        })

        // 每个卡片的生命周期和Fragment绑定
        lifecycle.addObserver(homeRecommendCard)
        lifecycle.addObserver(homeMoreRecommendCard)
        lifecycle.addObserver(chargerResourcesCard)
        lifecycle.addObserver(swapResourcesCard)
        lifecycle.addObserver(swapCloneResourcesCard)
    }

    /**
     * Finds the banner child fragment by id. When it is not attached, the order items are dropped.
     */
    private fun updateBanner(
        orders: List<ChargingOrder>?,
        unfinishedOneClickPowerOrders: List<UnfinishedOrder.UnfinishedOneClickPowerOrder>?
    ) {
        val fragment =
            childFragmentManager.findFragmentById(R.id.peapp_banner) as? PeHomePageBannerFragment
        fragment?.submitItems(buildBannerData(orders, unfinishedOneClickPowerOrders))
    }

    /**
     * Starts the version check first, then calls back at once without waiting for the check's
     * result. isCardShowing true calls onConfirm; false calls onAgree.
     */
    private fun checkPrivacy(callback: PrivacyCallback?) {
        initVersionManager()
        if (isCardShowing) {
            callback?.onConfirm()
        } else {
            callback?.onAgree()
        }
    }

    /**
     * A null source shows nothing and a null data becomes an empty HomeMapData. The card action
     * runs first, so cardStack and homeBaseCard already point at the card when it loads.
     */
    private fun showChargerStationBigCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_CHARGER_STATION_BIG_CARD, false)
            chargerResourcesCard.showCard(it, data ?: HomeMapData())
        }
    }

    /**
     * Fallback for when no usable location has come in. WeakReferenceRunnable calls it 5 s after
     * updates are requested, and onLocationChanged calls it on an error.
     */
    private fun checkLocationPermission() {
        // mapMoving lets only one call through until something clears it.
        if (mapMoving) return
        mapMoving = true
        context?.let { ctx ->
            try {
                // Without both permissions it returns quietly and the latch stays set.
                if (!EasyPermissions.hasPermissions(ctx, *LOCATION_PERMISSIONS)) {

                    return
                }
                // With permissions granted but no position, it tells the user and restarts the
                // page through initPage, centred on DEFAULT_LOCATION.
                ToastUtil.showToast("获取当前位置失败");
                initPage()
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat168", e)
            }
        }
    }

    /**
     * Same as the big-card variant, but the card opens in its small state.
     */
    private fun showChargerStationSmallCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD, false)
            chargerResourcesCard.showCard(it, data ?: HomeMapData())
        }
    }

    /**
     * Called 1 s after onResume. Only the recommend card, the longer list and the charger card are
     * refreshed, from the stored recallInfo. Swap cards and a null value fall to the empty branch.
     */
    private fun refreshCurrentCard() {
        val card = viewModel.homeBaseCard.value
        when (card) {
            homeRecommendCard -> {
                homeRecommendCard.updateRecallInfo(viewModel.recallInfo.value)
            }
            homeMoreRecommendCard -> {
                homeMoreRecommendCard.bindRecallInfo(viewModel.recallInfo.value)
            }
            chargerResourcesCard -> {
                chargerResourcesCard.refreshAction.invoke()
            }
            else -> {
            }
        }
    }

    /**
     * Runs on location updates while cardShowing is true. The first one that finds the activity
     * alive checks for a home notice, and firstRecallDone blocks all later ones.
     */
    private fun tryLoadOnce() {
        if (activity?.isFinishing == false && !firstRecallDone) {

            checkNewestNotice()

            firstRecallDone = true
        }
    }

    private fun showLoadingView() {
        loadingView?.visibility = View.VISIBLE
    }

    /**
     * Shows the empty image and turns the recommend button into a retry button.
     */
    private fun showRecommendEmpty() {
        binding.imageView.visibility = View.VISIBLE
        binding.recommend.showRetry("重新推荐")
    }

    /**
     * Needs an attached context; with none, nothing is shown.
     */
    private fun showReloginDialog(desc: String?) {
        var tip = desc
        if (TextUtils.isEmpty(tip)) {
            tip = "你的登录信息已过期或已在其他设备登录，请重新登录"
        }
        if (context != null) {
            // Built only once; see the dialog field.
            if (dialog == null) {
                dialog = CommonAlertDialog.Builder(requireContext()).setContent(tip!!)
                    .setRightButton("重新登录", object : OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, which: Int) {
                            dialogInterface.dismiss()
                            goOneKeyLogin()
                        }
                    }).build()
            }
            // Any exception from show is caught and ignored.
            try {
                dialog?.show()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Opens the swap-station card in its collapsed big state. A null source shows nothing and a
     * null data becomes empty.
     */
    private fun showPowerSwapBigCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_POWER_SWAP_BIG_CARD, false)
            swapResourcesCard.onShow(it, data ?: HomeMapData())
        }
    }

    /**
     * Asks whether to open the running one-click order. The right button routes by the order's
     * status through navigateToOrder; the left one just closes the dialog.
     */
    private fun showOneClickOrderExist(unfinishedOneClickPowerOrder: UnfinishedOrder.UnfinishedOneClickPowerOrder?) {
        CommonAlertDialog.Builder(requireContext())
            .setContent("存在正在进行中的一键加电订单，是否立即查看?")
            .setLeftButtonRes(
                R.string.charging_back,
                object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                }
            )
            .setRightButtonRes(
                R.string.view_charging_task,
                object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        navigateToOrder(unfinishedOneClickPowerOrder)
                        dialog.dismiss()
                    }
                })
            .build().show()
    }

    /**
     * Same two-step pattern for the swap clone card: the card action, then the load.
     * showPowerSwapCloneSmallCard below differs only in the card action.
     */
    private fun showPowerSwapCloneBigCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_POWER_SWAP_CLONE_BIG_CARD, false)
            swapCloneResourcesCard.loadResource(it, data ?: HomeMapData())
        }
    }

    /**
     * Opens the resource filter screen with the current selections and stores what it returns.
     * Only a host activity of type CommonBaseActivity can register the result listener and start
     * the screen; with any other host nothing opens.
     */
    fun openResourceFilter(openCard: HomeBaseCard?, eventPager: String?) {
        TrackerEvent.sendEvent(
            TrackerEventItem(
                "resourceFilter_click",
                eventPager ?: ""
            )
        )

        val intent = Intent(context, MapResourceFilterActivityForHomePage::class.java)
        val history = ArrayList<MapResourceFilterAdapter.ResourceFilterItemData>()
        // The history is copied into an ArrayList so that it can go into the intent as a
        // Serializable extra.
        viewModel.resourceFilterItems.value?.let {
            history.addAll(it)
        }
        intent.putExtra("key_intent_filter_data_history", history)
        intent.putExtra("eventPager", eventPager)

        var context = this@ChargingMapFragment.context

        (context as? CommonBaseActivity)?.addonActivityResultLisenter(object :
            CommonBaseActivity.onActivityResultLisenter(121) {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Only result code 122 applies the returned selections. Assigning them fires the
                // resourceFilterItems observer, which recalls around the camera target without
                // moving it. A result that does not cast gives null, which still fires the
                // observer.
                if (resultCode == 122) {
                    viewModel.resourceFilterItems.value =
                        data?.getSerializableExtra("key_intent_filter_data_history") as? List<MapResourceFilterAdapter.ResourceFilterItemData>
                    // When the filter was opened from the longer list, the marker cache is cleared
                    // before that recall draws.
                    if (openCard == homeMoreRecommendCard){
                        homeMap.clearMarkerCache()
                    }
                }
            }

        })
        (context as? CommonBaseActivity)?.startActivityForResult(
            intent,
            121
        )
        (context as? CommonBaseActivity)?.overridePendingTransition(
            R.anim.activity_popup_enter_in,
            R.anim.activity_popup_silent
        )
    }

    private fun showPowerSwapCloneSmallCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_POWER_SWAP_CLONE_SMALL_CARD, false)
            swapCloneResourcesCard.loadResource(it, data ?: HomeMapData())
        }
    }

    /**
     * Clears the expired-token flag, logs the scan entry and launches the scanner. The code comes
     * back through scanLauncher to onScanResult. Without a context nothing is launched.
     */
    private fun scanQrCode() {
        SgcH5TokenManager.instance.tokenExpired = false

        val model = NioPowerCollectDataModel(context,
                NioPowerCollectDataModel.ChargeScan,
                NioPowerCollectDataModel.TPYE_View,
                NioPowerCollectDataModel.ChargeScan)
        TrackerEvent.trackCustomKVEvent(context, "ChargeScan", model.property)
        context?.let {
            scanLauncher.launch(ScanQRCodeActivity.createIntent(it))
        }
    }

    private fun showPowerSwapSmallCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_POWER_SWAP_SMALL_CARD, false)
            swapResourcesCard.onShow(it, data ?: HomeMapData())
        }
    }

    /**
     * Shared entry for opening a station card from lists, pins and picked stations. A null or
     * empty source or a null type stops here. Otherwise the exposure is logged with the type and
     * previous page before the card opens.
     */
    private fun showResourceDetail(
        source: String?,
        type: ResourceType?, data: HomeMapData?, eventPager: String? = null
    ) {
        if (source.isEmptyObject() || type == null) {
            return
        }

        TrackerEvent.sendEvent(
            TrackerEventItem(
                "resourceDetail_expo",
                "homepage"
            ).also {
                it.setResourceTypeParameter(type)
                it.setPrePageParameter(eventPager)
            }
        )

        // Each station card gets the previous page before it is shown, so its own events carry it.
        // Other resource types are logged but open nothing.
        when (type) {
            ResourceType.CHARGE_STATION -> {
                chargerResourcesCard.prePage = eventPager
                showChargerStationSmallCard(source, data)
                return
            }
            ResourceType.POWER_SWAP -> {
                swapResourcesCard.prePage = eventPager
                showPowerSwapSmallCard(source, data)
            }
            ResourceType.FAKEPOWER_SWAP -> {
                swapCloneResourcesCard.prePage = eventPager
                showPowerSwapCloneSmallCard(source, data)
            }
            else -> {
            }
        }
    }

    private val mapEvent: PowerHomeMapEvent by mapEventLazy

    /**
     * Card transitions that triggerCardAction understands. BIG variants open a station card
     * collapsed and SMALL variants in its small state. INIT sets up the base card and
     * HIDE_CURRENT_CARD pops the top one.
     */
    enum class CardAction {
        INIT,
        SHOW_HOME_RECOMMEND_MORE,
        SHOW_CHARGER_STATION_BIG_CARD,
        SHOW_CHARGER_STATION_SMALL_CARD,
        SHOW_POWER_SWAP_BIG_CARD,
        SHOW_POWER_SWAP_SMALL_CARD,
        SHOW_POWER_SWAP_CLONE_BIG_CARD,
        SHOW_POWER_SWAP_CLONE_SMALL_CARD,
        HIDE_CURRENT_CARD
    }

    /**
     * checkPrivacy calls exactly one of these, synchronously. onAgree also calls onConfirm itself
     * when location permission is not granted.
     */
    interface PrivacyCallback {
        fun onAgree()
        fun onConfirm()
    }

    // 解析外部传入的 location / spotid, 并把地图移到该位置
    private fun handleDeepLink(intent: Intent?) : Boolean{
        // Reads location and spotid from the launch intent's data URI and centres the map there.
        // Returns true for a null intent or a successful move. Returns false for no data, an empty
        // spotid or location, a location not made of two parts, or numbers that do not parse.
        if (null == intent)
            return true

        intent.data ?: return false
        val location = intent.data?.getQueryParameter("location")
        val spotId = intent.data?.getQueryParameter("spotid")

        if (spotId.isNullOrEmpty())
            return false

        if (location.isNullOrEmpty())
            return false
        // location is longitude first: "120.5,30.25" gives LatLng(30.25, 120.5).
        val split = location.split(",").toTypedArray()
        if (split.size != 2)
            return false

        return try {
            val latLng = LatLng(split[1].toDouble(), split[0].toDouble())
            // Before the move, the pin map is emptied and cardShowing is turned off. That stops
            // onResume from restoring the saved position and stops location updates from calling
            // tryLoadOnce.
            markerItemMap.clear()
            cardShowing = false
            // 转移到一键加电位置
            homeMap.moveCameraTo(latLng, getDefaultZoom(), null)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A scanned code kept while the user signs in. The login observer in initObserver parses it
     * and clears it.
     */
    private var qrCode: String? = null

    /**
     * Same cached selected car as useCarInfo, read once. queryGestureAroundInfo sends it with each
     * query.
     */
    private val userCarInfo: UserCarInfo? by lazy {
        VehicleManager.getSelectedCar(context)
    }

    /**
     * Fetches a token for the "INIT" scene on the IO thread and handles it on the main thread.
     * Success stores the token, its expiry and the URL, clears the expired flag, and opens the
     * charging page with progress on, prepayment off and an empty QR code. An error toasts. Both
     * paths call hideLoading.
     */
    private fun requestSgcLogin() {
        PEApi.getSGCLogin("INIT")
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe(object :Observer<SgcUserToken> {
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(sgcUserToken: SgcUserToken) {
                    SgcH5TokenManager.instance.userToken = (sgcUserToken.userToken)
                    SgcH5TokenManager.instance.userTokenAvailableTime = (sgcUserToken.userTokenAvailableTime)
                    SgcH5TokenManager.instance.userTokenAvailableTime = (sgcUserToken.userTokenAvailableTime)
                    SgcH5TokenManager.instance.tokenExpired = false
                    SgcH5TokenManager.instance.url = (sgcUserToken.url)
                    hideLoading()
                    ARouter.getInstance().build("/chargingmap/charging_pile_sgc")
                        .withBoolean(ChargingSGCActitity.progressExtraKey,true)
                        .withBoolean(ChargingSGCActitity.prepaymentExtraKey,false)
                        .withString(ChargingSGCActitity.qrCodeExtraKey, "")
                        .navigation()
                }

                override fun onError(e: Throwable) {
                    hideLoading()
                    ToastUtil.showToast(context, "国网登陆失败")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Central station query. It cancels older jobs, records the point, sizes the query from the
     * visible map and sends it with the selected car. Its result goes into viewModel.recallInfo,
     * whose observer draws everything, so callers just pass a point and options. It needs a bound
     * map with a camera target and visible bounds.
     */
    fun recall(latLng: LatLng?, param: RecallParam? = null) {
        cancelJobs()
        currentLatLng = latLng
        // doNotMoveCamera makes the recall silent, with no wave animation.
        val silent = param?.doNotMoveCamera ?: false
        val prefetchPile = param?.showMoreResourceCard ?:false
        if (!silent)
            showLoadingAnimation()

        // The radius comes from the current camera, not from latLng, so recalling a far point uses
        // the size of the area on screen.
        val target = homeMap.cameraTarget
        val bounds = homeMap.visibleBounds
        val visibleRadius = TencentLocationUtils.distanceBetween(
                target!!.latitude, target.longitude, bounds!!.southwest.latitude, bounds.southwest.longitude
        )

        // The distance from the camera target to the south-west corner of the visible bounds is
        // grown by 20 %: 3000 becomes 3600.
        val rangeRadius = visibleRadius * 1.2

        val data = VehicleManager.getSelectedCar(context)
        // The view model gets the point (DEFAULT_LOCATION when null), the radius, the car, the
        // prefetch flag, the silent flag and the whole param.
        viewModel.getRecallInfo(
                true, latLng ?: DEFAULT_LOCATION, rangeRadius, data, prefetchPile, silent, param
        ).show(this) {
            loading { }
            success {
                hideOverlayView()
                // The latest result is kept in HomeTrackInfo, so buildHomeMapData can look up
                // recommendation order and reasons by resource id.
                it.data?.let { info -> HomeTrackInfo.recallinfo = info }
                // Setting the value runs the recallInfo observer immediately, before the icon
                // download below is launched.
                viewModel.recallInfo.value = it.data
                // The icon job replaces gestureJob. The next cancelJobs stops it and re-enables
                // the controls.
                gestureJob = lifecycleScope.launch { collectIconUrls(it.data) }
            }
            // A failure only hides the wave and calls hideLoading; the previous result stays
            // drawn.
            fail { hideOverlayView(); hideLoading() }
        }
    }

    /**
     * Moves the camera to the point at the default zoom first, and recalls only when the move
     * completes, so recall sizes its radius from the new view. The resource id and type let the
     * observer open that station's card. A null point does nothing.
     */
    private fun recallAndOpenResourceCard(latLng: LatLng?, siteId:String?=null,
                                  resourceType: ResourceType?=null,
                                  showMore:Boolean=false) {
        latLng?.let {
            homeMap.moveCameraTo(it, this.getDefaultZoom()) {
                recall(latLng, RecallParam().apply { this.resourceId = siteId; this.resourceType = resourceType; this.showMoreResourceCard = showMore })
            }
        }
    }

    /**
     * 权限申请
     */
    fun Scan() {
        // The scanner needs both camera and storage permission.
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            //含有所有的权限

            scanQrCode()
        } else {
            // Without them, a rationale is shown, then permission is asked for directly with code
            // 125. The answer comes back through onRequestPermissionsResult to the EasyPermissions
            // callbacks.
            PermissionUtil.showRational(
                context,
                getString(R.string.niopower_record_camera_and_file_permission_notice),
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        //权限申请
                        PermissionHelper.newInstance(this@ChargingMapFragment)
                            .directRequestPermissions(
                                125,
                                *permissions
                            )
                    }
                })
        }
    }

    /**
     * 注册页面刷新广播
     */
    private fun registerRefreshReceiver() {
        // Unregisters any earlier receiver first, so repeated setup leaves exactly one registered.
        // LocalBroadcastManager only delivers broadcasts sent inside this app's process.
        refreshReceiver?.let {
            LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(it)
        }
        this.refreshReceiver = RefreshPageReceiver()
        val filter = IntentFilter()
        filter.addAction("com.nio.pe.niopower.other.device.islogged")
        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(refreshReceiver!!, filter)
    }

    /**
     * 获取订单
     */
    fun requestUnfinishedOrder() {
        // A signed-out user is handled as having no orders, which clears the shortcuts and empties
        // the banner.
        if (!PeAccountManager.isLogin2()) {
            onGetUnfinishedOrder(null)
            return
        }

        // With a dispatcher, the answer arrives later in onGetUnfinishedOrder; without one, the
        // call is handled as no orders.
        businessDispatcher?.let {
            it.getUnfinishedOrder()
            return
        }
        onGetUnfinishedOrder(null)
    }

    /**
     * 开始请求定位
     */
    private fun requestLocationUpdates() {
        // Nothing happens without a context.
        context?: return

        // Subscribes only with both permissions granted and no active subscription. isLoading is
        // set before subscribing, so a second call in between is ignored.
        if (EasyPermissions.hasPermissions(context!!, *LOCATION_PERMISSIONS) && !isLoading) {
            LocationQos.reportRequestLocation()
            isLoading = true
            // Updates arrive in onLocationChanged at the interval set in initMap, 5000 ms.
            locationManager?.requestLocationUpdates(locationRequest, this)
            // Arms the 5 s fallback check, which is cancelled as soon as any location callback
            // arrives.
            scheduleDelayedRefresh()
        }
    }

    private fun updateLoadingState(loading: Boolean) {
        isLoading = loading
    }

    /**
     * 获取弹窗公告数据
     */
    private fun checkNewestNotice() {
        // Returns when there is no view owner to scope the observation to.
        val lifecycleOwner = this.viewLifecycleOwner ?: return
        // Banners are requested for the current location; either coordinate may be null.
        val finalSource = viewModel.getBanner(getCurrentLocation()?.latitude, getCurrentLocation()?.longitude)
        finalSource.observeResponse(lifecycleOwner, object : LiveDataListener<PEResponse<List<Banner>>> {

            override fun loading() {}

            override fun success(data: PEResponse<List<Banner>>) {
                data.data?.let { list ->
                    val banners = list.filter {
                        // A banner is eligible only if it is not marked read and has both an
                        // address and a position code.
                        !isBannerNoticeRead(it) &&  !it.positionAddress.isEmptyObject() && !it.positionCode.isEmptyObject()
                    }
                    // Only the first eligible banner is shown per call. The rest wait for another
                    // call, but tryLoadOnce makes only one.
                    val first = banners.firstOrNull() ?: return
                    // The banner is marked read before it is shown, so even a failed show does not
                    // bring it back later.
                    saveNoticeReadStatus(first.positionCode)
                    val dialog = PeHomePageDialog.newInstance(PeHomePageDialog.HomePageDialogData(
                        first.positionCode ?: "", null, first.positionAddress, null))
                    dialog.onClick = { _, _ ->
                        val clickItem = TrackerEventItem("popup_clk", "homepage")
                        clickItem.set("adtitle", first.title ?: "")
                        TrackerEvent.sendEvent(clickItem)
                    }

                    // The exposure event is sent only when show did not throw; exceptions are
                    // ignored.
                    try {
                        dialog.show(parentFragmentManager, "notice_view")
                        val item = TrackerEventItem("popup_expo", "homepage")
                        item.set("adtitle", first.title ?: "")
                        TrackerEvent.sendEvent(item)
                    } catch (ignore: Exception) {
                    }
                }
            }

            override fun fail(data: PEResponse<List<Banner>>) {}

        })
    }

    /**
     * Posts the order id on the EventBus under the shortcut event id. onGetUnfinishedOrder sends
     * the first charging order's id.
     */
    private fun postShortCutEvent(poiWithQr: String?) {
        EventBus.getDefault().post(
            EventObject(
                EventID.ShortCut.INSTANCE.getShortCutId(),
                poiWithQr
            )
        )
    }

    /**
     * A null code is not stored. isBannerNoticeRead later reads the same per-code flag.
     */
    private fun saveNoticeReadStatus(positionCode: String?) {
        if (positionCode != null) {
            SharedPreferencesUtil.setPowerHomeNoticeReadStatus(context, positionCode)
        }
    }

    /**
     * Charging orders come first, then one-click power orders. A null list adds nothing, so both
     * null gives an empty list. Items without entrance text get empty text. A tap opens the
     * order: a charging order's charging page, a one-click power order's pay page or detail.
     */
    private fun buildBannerData(orders: List<ChargingOrder>?, unfinishedOneClickPowerOrders: List<UnfinishedOrder.UnfinishedOneClickPowerOrder>?): List<PeHomePageBannerAdapter.Data> {
        val data = mutableListOf<PeHomePageBannerAdapter.Data>()
        if (orders != null) {
            val chargingOrders = orders.map {
                PeHomePageBannerAdapter.Data.createOrder(
                    SpannableString(it.entranceText ?: ""),
                    { ARouter.getInstance().build("/chargingmap/charging_pile").withString("orderId", it.orderId).navigation() },
                    ViewUtil.dp2px(10f)
                )
            }
            data.addAll(chargingOrders)
        }

        if (unfinishedOneClickPowerOrders != null) {
            val oneClickPowerOrders = unfinishedOneClickPowerOrders.map {
                PeHomePageBannerAdapter.Data.createOrder(
                    SpannableString(it.entranceText ?: ""), { navigateToOrder(it) },
                    ViewUtil.dp2px(10f)
                )
            }
            data.addAll(oneClickPowerOrders)
        }
        return data
    }

    /**
     * 初始化最新版本 升级
     */

    private fun initVersionManager() {
        // Needs an attached activity. A needed upgrade sets the first-load flag and skips the card
        // guide. No upgrade, or a cancelled one, leads to the guide check, and the cancel path
        // also clears the flag.
        val activity = requireActivity()
        versionManager = PowerVersionManager(activity)
        versionManager!!.setListener(object : PowerVersionManager.VersionListener {
            override fun onCheckResult(needUpgrade: Boolean) {

                if (needUpgrade) {
                    setFirstLoad(needUpgrade)
                } else {
                    showCardGuideInfoActivity()
                }
            }

            override fun cancel() {
               setFirstLoad(false)
                showCardGuideInfoActivity()
            }
        })
        versionManager!!.checkUpgrade()
    }

    /**
     * Starts as "default", and initPage copies sPageSource, also "default", into it.
     * openRoutePlanning passes it as the city code.
     */
    private var initCityCode: String = "default"

    private var hintView: View? = null

    private var hintText: TextView? = null

    private var mainActivityCallback: MainFragment.MainActivityCallback? = null

    private var dispatcher: PeChargingBusinessDispatcher? = null

    /**
     * Startup without a usable location: the same setup as setupViews without the location
     * requests, centred on DEFAULT_LOCATION. checkLocationPermission calls it when permissions are
     * granted but no position came in.
     */
    private fun initPage() {
        setInteractive(false)
        initData()
        vehicleRepository = VehicleRepository()
        RouterManager.getInstance().setOldRouter("/chargingmap/home")
        ChargingMapConfig.init(requireContext().applicationContext)
        registerRefreshReceiver()

        binding.recommend.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val latLng = homeMap.targetLatLng
                recall(latLng, RecallParam().apply {
                    showMoreResourceCard = true
                })
                // send track event
                TrackerEvent.sendEvent(
                    TrackerEventItem(
                        "recommend_click",
                        "homepage"
                    )
                )
            }
        })
        // PoiSearchActivity.cityCode gets this value too, replacing any code from an earlier
        // location result.
        initCityCode = sPageSource

        PoiSearchActivity.cityCode = initCityCode

        // The recommend card is pushed before the first recall result arrives.
        showInitCard()
        // sDefaultLatLng is lateinit, so it is set here before it is read.
        // The first recall waits until the camera has reached the default position.
        sDefaultLatLng = DEFAULT_LOCATION
        homeMap.moveCameraTo(sDefaultLatLng, getDefaultZoom()) {
            // do first recall
            recall(sDefaultLatLng, RecallParam().apply {
                isFirstRecall = true
            })
        }


        // LifecycleRegistry ignores an observer it already has, so a run after setupViews does not
        // add the cards twice.
        lifecycle.addObserver(homeRecommendCard)
        lifecycle.addObserver(homeMoreRecommendCard)
        lifecycle.addObserver(chargerResourcesCard)
        lifecycle.addObserver(swapResourcesCard)
        lifecycle.addObserver(swapCloneResourcesCard)

    }

    /**
     * Gathers every non-empty icon URL from the powers and from both the recommended and
     * non-recommended resources, skipping null resources, and downloads them as one batch. A URL
     * used by several stations is listed once for each.
     */
    private suspend fun collectIconUrls(recallInfo: RecallInfo?) {
        val urlSet = ArrayList<String>()
        recallInfo?.let {
            it.powers?.forEach { power ->
                if (!TextUtils.isEmpty(power.icon_url)) {
                    power.icon_url?.let { iconUrl ->
                        urlSet.add(iconUrl)
                    }
                }
            }
            it.recallInfo?.let { resInfo ->
                resInfo.recommendResources?.forEach { resource ->
                    resource?.let { res ->
                        if (!TextUtils.isEmpty(res.icon_url)) {
                            res.icon_url?.let { iconUrl ->
                                urlSet.add(iconUrl)
                            }
                        }
                    }
                }
                resInfo.unRecommendResources?.forEach { resource ->
                    resource?.let { res ->
                        if (!TextUtils.isEmpty(res.icon_url)) {
                            res.icon_url?.let { iconUrl ->
                                urlSet.add(iconUrl)
                            }
                        }
                    }
                }
            }
        }
        PinIconDownload.downloadAll(urlSet)
    }

    /**
     * Opens the member home with the index page as pre-source. Request code 1 is tied to the host
     * activity.
     */
    fun openMemberHome() {
        ARouter.getInstance().build("/member/home")
            .withString("preSource", AppPreSourceEnum.SOURCE_INDEX.sourceStr)
            .navigation(activity, 1)

        TrackerEvent.sendEvent(TrackerEventItem("memberbtn_click", "homepage"))
    }

    /**
     * A signed-in user gets the message center and a logged click; a signed-out user gets one-key
     * login. The entry click is logged in both cases.
     */
    fun onMessageClick() {
        MapTrackEvent.sendMessageEntryClick(context)

        if (PeAccountManager.isLogin2()) {
            Router.openMessageCenter()
            TrackerEvent.sendEvent(TrackerEventItem("messagebtn_click", "homepage"))
        } else {
            goOneKeyLogin()
        }
    }

    /**
     * Edge-to-edge insets for the map page. Each listener reapplies its rule on every inset
     * dispatch and returns the insets unconsumed, so the next view sees them too.
     */
    private fun bindInsetListeners() {
        // The card container is padded by the top inset and the bottom inset.
        binding.cardContainer.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            v.setPadding(
                v.paddingLeft,
                insets.systemWindowInsetTop,
                v.paddingRight,
                insets.systemWindowInsetBottom
            )
            insets
        }
        binding.maplayoutBottom.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            (binding.maplayoutBottom.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The bottom area sits cardMargin lower than the inset. With a 48 px inset and a
                // 30 px cardMargin the margin is 18 px; with no inset it is -30 px.
                this.bottomMargin = insets.systemWindowInsetBottom - cardMargin
            }
            insets
        }
        // The two floating groups above the card keep the bottom inset plus ViewUtil.a(20F) as
        // margin; recommend below uses ViewUtil.a(140F) the same way.
        mutableListOf<View>(
            binding.aboveCardLeft, binding.iconGroup
        ).forEach {
            it.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                (v.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    this.bottomMargin = insets.systemWindowInsetBottom + ViewUtil.a(20F)
                }
                insets
            }
        }

        binding.recommend.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            (v.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                this.bottomMargin = insets.systemWindowInsetBottom + ViewUtil.a(140F)
            }
            insets
        }

        // The empty-state image is padded instead of moved.
        binding.imageView.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            v.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }
    }

    private fun navigateToOrder(unfinishedOneClickPowerOrder: UnfinishedOrder.UnfinishedOneClickPowerOrder?) {
        // A created, unpaid one-click order opens the pay page; any other status opens the detail
        // page. The order must not be null, because the else branch asserts it.
        if (unfinishedOneClickPowerOrder != null && unfinishedOneClickPowerOrder.status == OneClickPowerOrder.Status.CREATED && unfinishedOneClickPowerOrder.isNotPay()) {
            // pay order
            ARouter.getInstance().build("/oneclickpower/pay_order")
                .withString("orderId", unfinishedOneClickPowerOrder.orderId)
                .navigation()
        } else {
            // order detail
            ARouter.getInstance().build("/oneclickpower/order_detail")
                .withString("orderId", unfinishedOneClickPowerOrder!!.orderId)
                .navigation()
        }
    }

    // 打开一键加电页面
    private fun openOneClickHome(latLng: LatLng?) {
        // When goLoginIfAbsent returns true, nothing else happens.
        if (PeAccountManager.goLoginIfAbsent()) {
            return
        } else {
            // With no position yet, only a hint is shown.
            if (latLng == null) {
                ToastUtil.showToast("还未获取到定位信息，请稍后")
                return
            } else {
                val bundle = Bundle()
                // The one-click page receives the camera target and zoom, not latLng, so it opens
                // on what the map shows.
                bundle.putParcelable("position", homeMap.cameraTarget)
                bundle.putFloat("zoom", homeMap.getCurrentZoom())
                ARouter.getInstance().build("/oneclickpower/home_activity")
                    .withBundle("/oneclickpower/home_activity_bunder", bundle).navigation(context)
            }
        }
    }

    fun checkLocationAndFindCharge() {
        // Without both location permissions, a rationale is shown and then the request goes out
        // with PERM_REQ_LOCATION, 124, whose denial onPermissionsDenied handles.
        if (!EasyPermissions.hasPermissions(requireContext(), *sLocationPermissions)) {
            PermissionUtil.showRational(
                context,
                getString(R.string.niopower_location_permission_notice),
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@ChargingMapFragment,
                            getString(R.string.chargingpile_request_location_perm),
                            PERM_REQ_LOCATION,
                            *sLocationPermissions
                        )
                    }
                })
        } else {
            MapTrackEvent.sendResourceReportClick(context)
            TrackerEvent.mappageReportClick(requireContext())

            // Reporting a station needs a signed-in user and a known current location. Without a
            // location, nothing opens and no click event is sent.
            if (PeAccountManager.isLogin2()) {
                val latLng = currentLocation
                if (latLng != null) {
                    FindChargeActivity.start(requireContext(), latLng)
                    TrackerEvent.sendEvent(
                        TrackerEventItem(
                            "resourceReport_click",
                            "homepage"
                        )
                    )
                }
            } else {
                goOneKeyLogin()
            }
        }
    }

    /**
     * Shows loading while phone info is fetched. No info or no number falls back to the normal
     * login screen; otherwise one-key login runs. The popup transition is applied to the activity,
     * which must still be attached when the answer comes.
     */
    private fun goOneKeyLogin() {
        showLoading();
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideLoading();
                if (bean == null || bean.mNumber == null) {
                    PeAccountManager.goLogin()
                } else {
                    AccountManager.getInstance().goOnkeyLogin(bean);
                }
                activity!!.overridePendingTransition(
                    R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * Logs the route entry and needs a signed-in user. The start is always the user's own position
     * from createMyLocationPoi. The end is the recall centre, named after the recalled poi or a
     * default, when a recall with a centre is given; otherwise it is null.
     */
    private fun openRoutePlanning(recall: RecallInfo? = null) {
        MapTrackEvent.sendRoutePlanningClick(context)
        //埋点需求
        val model = NioPowerCollectDataModel(
            context,
            NioPowerCollectDataModel.HomePage,
            NioPowerCollectDataModel.TPYE_Action,
            NioPowerCollectDataModel.HomePage_Routenav_click
        )
        TrackerEvent.trackCustomKVEvent(context, "HomePage_Routenav_click", model.getProperty())
        ScanChargingEvent.trackRouteNavClick()
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }

        val recallCenter = recall?.recallCenter

        var endPoi: PoiSearchItemData? = null
        if (recall != null && null != recallCenter) {
            endPoi = PoiSearchItemData().apply {
                val poiName = recall.recallInfo?.poi ?: "目的地";
                this.poiName = poiName;
                val poiAddress = recall.recallInfo?.recallAddress ?: "";
                this.address = poiAddress
                this.lng = recallCenter.longitude.toString();
                this.lat = recallCenter.latitude.toString();
            }
        }

        ARouter.getInstance().build("/chargingmap/route_planning")
            .withSerializable(RoutePlanningActivity.originPointKey, createMyLocationPoi())
            .withSerializable(RoutePlanningActivity.terminalPointKey, endPoi)
            .withSerializable(RoutePlanningActivity.cityCodeKey, initCityCode)
            .navigation(activity)
    }

    /**
     * Only creates the dispatcher and sends its first order request.
     */
    private fun initData() {
        initDispatcher()
    }

    private lateinit var chargerResourcesCardLazy: Lazy<PEChargerResourcesCard>

    private lateinit var homeRecommendCardLazy: Lazy<HomeRecommendCard>

    private lateinit var homeMoreRecommendCardLazy: Lazy<HomeMoreRecommendCard>

    /**
     * The private function getSwapCloneResourcesCard has the JVM signature this property's getter
     * would get, so the getter is renamed; the same applies to the four properties below. Each
     * read builds the lazy card on first use.
     */
    private val swapCloneResourcesCard: PeSwapCloneResourcesCard
        @JvmName("swapCloneResourcesCardValue") get() = getSwapCloneResourcesCard()

    private val swapResourcesCard: PESwapResourcesCard
        @JvmName("swapResourcesCardValue") get() = getSwapResourcesCard()

    private val chargerResourcesCard: PEChargerResourcesCard
        @JvmName("chargerResourcesCardValue") get() = getChargerResourcesCard()

    private val homeMoreRecommendCard: HomeMoreRecommendCard
        @JvmName("homeMoreRecommendCardValue") get() = getHomeMoreRecommendCard()

    private val homeRecommendCard: HomeRecommendCard
        @JvmName("homeRecommendCardValue") get() = getHomeRecommendCard()

    /**
     * Connects the view model's LiveData to the map and the cards, scoped to the view lifecycle.
     * It must run before onViewCreated assigns the saved filter history. Its callbacks need
     * initMap to have run, which LiveData's start-only delivery ensures.
     */
    private fun initObserver() {
        viewModel.recallInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                // When no marker data can be built, the pins, the circle and the picked card are
                // skipped, but the cards below still get the result.
                val pair = mapHelper.buildMarkerData(it)
                if (pair != null) {
                    // The recommended stations are drawn outside the marker cache (the cache is
                    // cleared when a picked station's card opens), the plain powers into it.
                    mapHelper.addMarkersOnly(pair.first)
                    mapHelper.renderHomeMapAroundPeMakers(pair.second)
                    // Cancels the previous icon and camera jobs, which also re-enables controls
                    // locked by setupViews or initPage.
                    cancelJobs()
                    cameraJob = lifecycleScope.launch {
                        // The circle is drawn before the picked station's card opens. Both stop if
                        // a newer result cancels cameraJob.
                        updateRecallCircle(it.recallCenter, it.recallInfo?.recallDistance, it.doNotMoveCamera)
                        // A recall for a picked station (search, favourites) opens its card.
                        showResourceRecallInfo(it)
                    }
                    val recallParam = it.recallParam
                    // Pin drawing of the first recall is timed here.
                    if (recallParam?.isFirstRecall == true) {
                        TimeRecorder.Recall.markPinDrawEnd()
                    }
                }
            }
            // Both recommendation cards get every value, null included.
            homeRecommendCard.updateRecallInfo(it)
            homeMoreRecommendCard.bindRecallInfo(it)
            // The first recall's list is timed, and the app-wide event is posted once it has
            // drawn.
            if (it?.recallParam?.isFirstRecall == true) {
                TimeRecorder.Recall.markRecommendDrawEnd()
                EventBus.getDefault().post(EventObject(EventID.App.INSTANCE.getAppId()))
            }
            // A recall that asks for the longer list opens it. When the recall came from a search,
            // triggerCardAction first resets the recommend card to small.
            if ((it != null) && it.showMoreResourceCard) {
                triggerCardAction(
                    CardAction.SHOW_HOME_RECOMMEND_MORE,
                    it.recallParam?.isResourceOrPoiSearch == true
                )
            } else {
                // Otherwise the longer list shows small if its behavior state is 4; in any other
                // state the recommend card shows small.
                if (homeMoreRecommendCard.cardLayout.behavior
                        .state == 4
                ) {
                    homeMoreRecommendCard.showSmallCard()
                } else {
                    homeRecommendCard.showSmallCard()
                }
            }

            // The longer list's extra text appears only for a recall that asks for route planning.
            if (it?.recallParam?.showRoutePlanning == true) {
                getHomeMoreRecommendCard().binding.moreText.visibility = View.VISIBLE
            } else {
                getHomeMoreRecommendCard().binding.moreText.visibility = View.GONE
            }
        }
        // The map overlay shows for the recommendation cards and hides while a station card is
        // current.
        viewModel.homeBaseCard.observe(viewLifecycleOwner) {
            if (it != chargerResourcesCard && it != swapResourcesCard && it != swapCloneResourcesCard) {
                binding.mapOverlayLayout.visibility = View.VISIBLE
            } else {
                binding.mapOverlayLayout.visibility = View.GONE
            }
        }
        // A filter change recalls around the camera target without moving it or animating. This
        // also fires once the view starts, because onViewCreated assigns the saved history.
        // Nothing happens while the camera target is null.
        viewModel.resourceFilterItems.observe(viewLifecycleOwner) {
            val lng = homeMap.cameraTarget
            if (lng != null) {
                val param = RecallParam()
                param.doNotMoveCamera = true
                // Tells the view model whether the longer list is current.
                if (viewModel.homeBaseCard.value == homeMoreRecommendCard) {
                    param.isCurrentInMoreResourceCard = true
                } else {
                    param.isCurrentInMoreResourceCard = false
                }
                recall(lng, param)
            }
        }
        // A point moves the camera there at the present zoom; null goes back to the user's
        // location.
        viewModel.latLng.observe(viewLifecycleOwner) {
            if (it != null) {
                homeMap.moveCameraTo(it, homeMap.getCurrentZoom(), null)
            } else {
                back2CurrentLocation()
            }
        }
        AccountManager.getInstance().loginLiveData.observe(viewLifecycleOwner) { loginInfo: LoginInfo? ->
            if (loginInfo != null) {
                // A code scanned while signed out (held in qrCode) is parsed once per login
                // emission and is cleared only if a context is attached; without one it stays
                // pending for the next emission.
                qrCode?.takeIf { it.isNotBlank() }?.let { city ->
                    val scanner = ChargingMapQRCodeScanner()
                    context?.let { ctx ->
                        scanner.parse(ctx, city)
                            .compose(Rx2Helper.applyIoToMainThread<ParseResult<String>>())
                            .subscribe({ result ->
                                handleParseResult(ctx, result)
                            }, { error: Throwable ->
                                showServiceError(ctx, error)
                            })
                        // Cleared right after the parse is subscribed; the parse result arrives
                        // later on the main thread.
                        qrCode = null
                    }

                }
            }
        }
    }

    /**
     * 页面卡片切换
     */
    fun triggerCardAction(cardAction: CardAction?, isResourceOrPoiSearch: Boolean) {
        // Every transition runs inside this try. cardStack.peek on an empty stack throws
        // EmptyStackException, so a show action before INIT is reported under cat165 after hiding
        // the bottom navigation. Trace: [recommend], then SHOW_CHARGER_STATION_SMALL_CARD gives
        // [recommend, charger], SHOW_POWER_SWAP_BIG_CARD gives [recommend, swap], and
        // HIDE_CURRENT_CARD gives [recommend] with the bottom navigation shown.
        try {
            when (cardAction) {
                // Pushes the recommend card as the base and leaves it hidden until a recall result
                // asks it to show small.
                CardAction.INIT -> {
                    cardStack.push(homeRecommendCard)
                    homeRecommendCard.hideCard()
                    viewModel.homeBaseCard.value = (homeRecommendCard)
                }
                CardAction.SHOW_HOME_RECOMMEND_MORE -> {
                    activityCallback?.hideBottomNavView()

                    // Pushes only when the longer list is not already on top. In that case the
                    // recommend card is paused and hidden and the previous top's layouts are
                    // reset. When the list is already on top, it is just shown small again.
                    val top = cardStack.peek()
                    if (top != homeMoreRecommendCard) {
                        cardStack.push(homeMoreRecommendCard)
                        homeRecommendCard.onPauseCard()

                        // For a search origin, the recommend card is put back to its small state
                        // before it is hidden.
                        if (isResourceOrPoiSearch) {
                            homeRecommendCard.resumeToSmallCard()
                        }
                        homeRecommendCard.hideCard()
                        top?.resetLayouts()
                    }
                    homeMoreRecommendCard.showSmallCard()
                    viewModel.homeBaseCard.value = (homeMoreRecommendCard)
                }
                // Opening a station card: a different station card on top is popped, reset and
                // replaced, while a recommendation card on top stays underneath, paused and
                // hidden. If this card is already on top, only its state changes. The five SHOW
                // cases below follow the same scheme.
                CardAction.SHOW_CHARGER_STATION_BIG_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== chargerResourcesCard) {
                        if (swapResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(chargerResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(chargerResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.onPauseCard()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.onPauseCard()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    // The BIG variants collapse the card; the SMALL ones call showSmallCard
                    // instead.
                    chargerResourcesCard.collapseCard()
                    viewModel.homeBaseCard.value = (chargerResourcesCard)
                }
                CardAction.SHOW_CHARGER_STATION_SMALL_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== chargerResourcesCard) {
                        if (swapResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(chargerResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(chargerResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.onPauseCard()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.onPauseCard()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    chargerResourcesCard.showSmallCard()
                    viewModel.homeBaseCard.value = (chargerResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_BIG_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapResourcesCard) {
                        if (chargerResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.onPauseCard()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.onPauseCard()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapResourcesCard.collapseCard()
                    viewModel.homeBaseCard.value = (swapResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_SMALL_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapResourcesCard) {
                        if (chargerResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.onPauseCard()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.onPauseCard()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapResourcesCard.showSmallCard()
                    viewModel.homeBaseCard.value = (swapResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_CLONE_BIG_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapCloneResourcesCard) {
                        if (chargerResourcesCard === top || swapResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapCloneResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapCloneResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.onPauseCard()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.onPauseCard()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapCloneResourcesCard.collapseCard()
                    viewModel.homeBaseCard.value = (swapCloneResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_CLONE_SMALL_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapCloneResourcesCard) {
                        if (chargerResourcesCard === top || swapResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapCloneResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapCloneResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.onPauseCard()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.onPauseCard()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapCloneResourcesCard.showSmallCard()
                    viewModel.homeBaseCard.value = (swapCloneResourcesCard)
                }
                CardAction.HIDE_CURRENT_CARD -> {
                    // Nothing to hide on an empty stack.
                    if (cardStack.size == 0) {
                        return
                    }
                    // The new top takes over. The recommend card brings the bottom navigation
                    // back, and both recommendation cards run any action they were holding. A
                    // station card left on top does not update homeBaseCard.
                    cardStack.pop().resetLayouts()
                    if (cardStack.size > 0) {
                        val current = cardStack.peek()
                        if (current == homeRecommendCard) {
                            activityCallback?.showBottomNavView()
                            homeRecommendCard.runPendingAction()
                            viewModel.homeBaseCard.value = (homeRecommendCard)
                        } else if (current == homeMoreRecommendCard) {
                            homeMoreRecommendCard.runPendingAction()
                            viewModel.homeBaseCard.value = (homeMoreRecommendCard)
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Exceptions are reported under cat165 instead of reaching the caller.
            TouchQos.reportThrowable("cat165", e)
        }
    }

    /**
     * Set by the locate button and consumed by the next location update, which then moves the
     * camera.
     */
    private var manualLocating = false

    private var powerVersionManager: PowerVersionManager? = null

    private var hintTextView: TextView? = null

    private var locationMarker: Marker? = null

    private var lastRadius = 0.0

    private var sgcH5Manager: SgcH5Manager? = null

    private var firstLocated = false

    private val spacing = ViewUtil.dp2px(10.0f)

    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    private var mapReady = false

    /**
     * Holds the fragment weakly so the delayed callback does not keep it alive.
     */
    inner class WeakReferenceRunnable(activity: Fragment) : Runnable {
        var activityRef: WeakReference<Fragment>? = WeakReference(activity)

        override fun run() {
            // Runs the check only while the weak reference still returns the fragment.
            if (activityRef?.get() != null) {
                this@ChargingMapFragment.checkLocationPermission()
            }
        }
    }

    /**
     * Returns cityCode2, the city code of the latest location update or its default.
     */
    fun getSearchKeyword() : String {
        return cityCode2
    }

    fun getLatitude() : Double {
        return latitude
    }

    fun getLongitude() : Double {
        return longitude
    }

    /**
     * Returns cityCode3, the "longitude,latitude" text of the latest update, under the JVM name
     * getCityCode3.
     */
    @JvmName("getCityCode3")
    fun getCityCode() : String? {
        return cityCode3
    }

    fun getChargingBusinessDispatcher() : PeChargingBusinessDispatcher? {
        return businessDispatcher
    }

    /**
     * Opens the in-app web page from the URI's url, title and share_template_id parameters, with
     * customer service hidden. uri must not be null.
     */
    private fun openWebView(uri: Uri?) {
        val url: String? = uri!!.getQueryParameter("url");
        val title : String? = uri.getQueryParameter("title")

        val shareTemplateId = uri.getQueryParameter("share_template_id")
        ARouter.getInstance().build("/commonbusiness/niopower_webview3")
            .withString("common_business_niopower_webview_share_template_id", shareTemplateId)
            .withString(NIOPowerWebView3Activity.WEBVIEW_URL, url)
            .withString(NIOPowerWebView3Activity.WEBVIEW_TITLE, title)
            .withBoolean(NIOPowerWebView3Activity.SHOW_CUSTOMER_SERVICE, false)
            .navigation()
    }

    private lateinit var cardCreatorLazy: Lazy<HomeRecommendCard>

    fun setVehicleRepository(vehicleRepository: VehicleRepository?) {
        this.vehicleRepository = vehicleRepository
    }

    /**
     * The five getters here return the lazily built cards. The first call constructs the card, so
     * binding must exist by then.
     */
    private fun getChargerResourcesCard():PEChargerResourcesCard {
        return cardChargerStation
    }

    private fun getHomeRecommendCard():HomeRecommendCard {
        return cardHomeRecommend
    }

    private lateinit var cardLoaderLazy:Lazy<HomeMoreRecommendCard>

    fun getHomeMoreRecommendCard():HomeMoreRecommendCard {
        return cardHomeRecommendMore
    }

    private fun getSwapResourcesCard(): PESwapResourcesCard {
        return cardPowerSwap
    }

    private fun getSwapCloneResourcesCard(): PeSwapCloneResourcesCard {
        return cardPowerSwapClone
    }

    /**
     * Only a ServiceException with a non-empty message replaces the default unsupported-code text.
     */
    fun showServiceError(context: Context, throwable: Throwable) {
        val serviceException = throwable as? ServiceException
        var errorMsg: String? = serviceException?.message()
        var toast = "暂时不支持这个二维码"

        if ((throwable is ServiceException) && !TextUtils.isEmpty(errorMsg)) {
            toast = errorMsg!!
        }
        ToastUtil.showToast(context, toast)
        return
    }

    /**
     * Any text passed here is shown in the re-login dialog.
     */
    fun showMessage(s:String) {
        showReloginDialog(s)
    }

    /**
     * Opens the parsed link. When no activity can handle it, the unsupported-code toast appears.
     * Any other throwable goes to showServiceError, which also falls back to that text unless it
     * is a ServiceException with a message.
     */
    fun handleParseResult(context: Context, result: ParseResult<String>) {
        try {
            ParseResultHelper.startLink(context, result)
        } catch (throwable: ActivityNotFoundException) {
            ToastUtil.showToast(context, "暂时不支持这个二维码")
        } catch (e: Throwable) {
            showServiceError(context, e)
        }
    }

    /**
     * Only the first call creates the handler and posts the check, 5 * 1000 = 5000 ms later. While
     * handler stays non-null, later calls post nothing, so the check is armed at most once unless
     * setHandler(null) resets it.
     */
    private fun scheduleDelayedRefresh() {
        if (handler == null){
            handler = Handler()
            handler?.postDelayed(WeakReferenceRunnable(this),  5 * 1000)
        }
    }

    /**
     * Builds the privacy text with two links, the privacy policy and the user agreement. Each is
     * titled from its H5Link pair or a default, wrapped in 《》, and opens the agreement page with
     * its URL.
     */
    private fun buildPrivacyText(privacyText: TextView): SimpleText {
        val userAgreementUrl = H5Link.privacyAgreement()


        val userAgreementTitle = userAgreementUrl?.second ?: "隐私政策"

        val privacyAgreement = getString(R.string.profile_privacy_dialog_desc)


        // A link tap needs an attached activity for the transition.
        val userAgreementClickListener =
            OnTextClickListener { clickableText: CharSequence?, range: Range?, index: Any? ->
                val privacyUrl = userAgreementUrl?.first
                ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", userAgreementTitle)
                    .withString("url", privacyUrl)
                    .navigation()
                requireActivity().overridePendingTransition(
                    R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                )
            }

        val servicesAgreementUrl = H5Link.powerServicesAgreement()
        val serviceTitle = servicesAgreementUrl?.second ?: "用户协议"

        val servicesAgreementClickListener =
            OnTextClickListener { clickableText: CharSequence?, range: Range?, index: Any? ->
                ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", serviceTitle)
                    .withString("url", servicesAgreementUrl?.first)
                    .navigation()
                requireActivity().overridePendingTransition(
                    R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                )
            }



        return DialogUtils.createDoubleLinkPrivacyText(
            privacyText,
            privacyAgreement,
            "《" + userAgreementTitle + "》",
            "《" + serviceTitle + "》",
            userAgreementClickListener,
            servicesAgreementClickListener
        )
    }

    private fun hideLoadingView() {
        loadingView?.visibility = View.GONE
    }

    /**
     * INIT pushes the recommend card onto cardStack each time this is called.
     */
    private fun showInitCard() {
        triggerCardAction(CardAction.INIT, false)
    }

    /**
     * Re-centres on the user's location, asking for the location permission first if it is missing.
     */
    private fun onLocateButtonClick(view: View) {
        // Returns without a context.
        if (context == null) {
            return
        }
        context?.let { ctx ->
            if (!EasyPermissions.hasPermissions(ctx, *LOCATION_PERMISSIONS)) {
                // Without both permissions: a rationale, then a request with
                // REQUEST_CODE_LOCATION. A grant reaches onPermissionsGranted, which prompts for
                // GPS and runs setupViews. Failures are reported under cat166.
                try {
                    val notice = getString(R.string.niopower_location_permission_notice)
                    PermissionUtil.showRational(context, notice, object : PermissionUtil.IRationalCallback { override fun callback() {
                        EasyPermissions.requestPermissions(
                            this@ChargingMapFragment,
                            notice,
                            REQUEST_CODE_LOCATION,
                            *LOCATION_PERMISSIONS
                        )
                    } })
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat166", e)
                }
                return
            }
            // With permission, the GPS prompt comes first, then one fresh location is requested on
            // the main looper.
            GpsUtil.promptEnableGps(ctx)
            locationManager?.let {
                // manualLocating tells onLocationChanged that this result should move the camera.
                manualLocating = true
                locationManager?.requestSingleFreshLocation(locationRequest, object : TencentLocationListener {
                    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                        // A null location is dropped, and a null reason becomes an empty string
                        // before the shared handler runs.
                        if (location != null) this@ChargingMapFragment.onLocationChanged(location, error, reason ?: "")
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                    }
                }, Looper.getMainLooper())
                EventTrackerAgent.onEvent(ctx, "FindPower_Map_LocReset_Click")
            }
        }
    }

    /**
     * A null or blank code counts as unread. checkNewestNotice drops such banners anyway, because
     * it requires a code.
     */
    private fun isBannerNoticeRead(banner: Banner?): Boolean {
        val positionCode = banner?.positionCode
        return if (positionCode.isNullOrBlank()) false else SharedPreferencesUtil.getPowerHomeNoticeReadStatus(
            context,
            positionCode
        )
    }

    /**
     * recallCenterHidden becomes true when any of the three station cards reports it is not
     * hidden.
     */
    private fun updateHasCards() {
        viewModel.recallCenterHidden.value =
            getChargerResourcesCard().isNotHidden() || getSwapResourcesCard().isNotHidden() || getSwapCloneResourcesCard().isNotHidden()
    }

    /**
     * Debounced station query after a tap on the power control. 400 ms after the last call, the
     * pins are cleared and the stations around the camera target are queried, with the distance to
     * the view's corner as radius. An empty answer closes the top card; any station opens the
     * charger card small.
     */
    fun mapMergeResourceClickGestureGetAroundResource() {
        Timber.d("操作:clieck")
        // All gesture queries share pendingRunnable. A tap at 0 ms is due at 400 ms; a pan at 100
        // ms removes it and schedules its own query for 600 ms.
        runDelayedCall(400L) {
            Timber.d("执行:clieck")
            homeMap.clearMarkers()
            val lng = homeMap.targetLatLng
            val distance = getDistanceToBounds(lng)
            queryGestureAroundInfo(lng, distance ?: 1000.0) { powers ->
                if (powers.isEmpty()) {
                    triggerCardAction(CardAction.HIDE_CURRENT_CARD, false)
                } else {
                    triggerCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD, false)
                }
            }
        }
    }

    /**
     * Same as the tap variant, for a pan, with a 500 ms delay.
     */
    fun mapMoveGestureOperatGetAroundResource() {
        Timber.d("操作:move")
        runDelayedCall(500L) {
            Timber.d("执行:move")
            homeMap.clearMarkers()
            val lng = homeMap.targetLatLng
            val distance = getDistanceToBounds(lng)
            queryGestureAroundInfo(lng, distance ?: 1000.0) { powers ->
                if (powers.isEmpty()) {
                    triggerCardAction(CardAction.HIDE_CURRENT_CARD, false)
                } else {
                    triggerCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD, false)
                }
            }
        }
    }

    /**
     * Same for a zoom-in, with a 600 ms delay and 5000 as the fallback radius.
     */
    fun mapZoomInCameraGetAroundResource() {
        Timber.d("操作:zoomIn")
        runDelayedCall(600L) {
            Timber.d("执行:zoomIn")
            homeMap.clearMarkers()
            val lng = homeMap.targetLatLng
            val distance = getDistanceToBounds(lng)
            queryGestureAroundInfo(lng, distance ?: 5000.0) { powers ->
                if (powers.isEmpty()) {
                    triggerCardAction(CardAction.HIDE_CURRENT_CARD, false)
                } else {
                    triggerCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD, false)
                }
            }
        }
    }

    /**
     * Opens the add-card guide when a logged-in user has no vehicle bound.
     */
    fun showCardGuideInfoActivity() {
        // Three guards must pass: the user is signed in, no guide is stored for this user and app
        // version, and the in-memory flag is not set.
        if (!PeAccountManager.isLogin2()) {
            return
        }
        if (isStoreCardGuideShown()) {
            return
        }
        if (cardGuideShown) {
            return
        }
        if (PeAccountManager.isLogin2()) {
            // The car list is observed with the fragment as owner. Only an empty list clears the
            // stored car info and opens the add-card guide with its request code, whose result
            // onActivityResult handles. A null list does nothing.
            vehicleRepository?.getUserCarInfoList()?.observe(this, androidx.lifecycle.Observer<List<UserCarInfo>?> { list ->
                if (list != null && list.size == 0) {
                    PersistenceManager(context).removeCarInfo()
                    ARouter.getInstance().build("/chargingmap/charging_pile_crad_guide")
                        .navigation(activity, AddCardGuideActivity.guideRequestCode)
                }
            })
        }
    }

    lateinit var mHelperPowerHome: PowerHomePowerHomeMapHelper

    private lateinit var mMarkerManager: MarkerManager

    /**
     * Zoom-out variant: a 600 ms debounce that cancels running jobs instead of clearing pins, with
     * 5000 as the fallback radius.
     */
    fun zoomOutAndQueryResources() {
        Timber.d("操作:zoomOut")
        runDelayedCall(600L) {
            Timber.d("执行:zoomOut")
            cancelJobs()
            val target = homeMap.targetLatLng
            queryGestureAroundInfo(target, getDistanceToBounds(target)?.toDouble() ?: 5000.0) { powers ->
                if (powers.isEmpty()) triggerCardAction(CardAction.HIDE_CURRENT_CARD, false) else triggerCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD, false)
            }
        }
    }

    fun getFilterViewData(): MapresourceFilterViewData? = filterViewData

    /**
     * Returns mapMoving, the checkLocationPermission latch.
     */
    fun isRecommendVisible(): Boolean = mapMoving

    /**
     * Shows the wave animation over the map at 1.5× speed; hideOverlayView hides it when a recall
     * ends.
     */
    fun showLoadingAnimation() {
        hideOverlayView()
        binding.waveAnimationView.visibility = View.VISIBLE
        playLottieAnimation(binding.waveAnimationView, PAGE_TAG, MAX_ORDER_COUNT)
    }

    /**
     * Returns cardShowing.
     */
    fun isTracking() = cardShowing

    /**
     * Returns hasPermission.
     */
    fun isMapReady() = hasPermission

    /**
     * Returns the last orientation reading; see zoomLevel.
     */
    fun getZoomLevel(): Double = zoomLevel

    fun getLocationManager(): TencentLocationManager? = locationManager

    fun getLocationRequest(): TencentLocationRequest? = locationRequest

    fun getTencentMap(): TencentMap? = tencentMap

    /** Parses a "longitude,latitude" string; returns null when it cannot be parsed. */
    fun parseLatLng(location: String): LatLng? {

        // "120.5,30.25" gives LatLng(30.25, 120.5). "120.5" fails on the second index and gives
        // null, as does any non-number.
        return try {
            val latLngArray = location.split(",".toRegex()).toTypedArray()
            val latitude = latLngArray[1].toDouble()
            val longitude = latLngArray[0].toDouble()
            LatLng(latitude, longitude)
        } catch (e: Exception) {
            null
        }
    }

    fun getMapView(): TextureMapView? = mapView

    /**
     * A null view does nothing. The asset is loaded by name and played at 1.5× speed.
     */
    fun playLottieAnimation(view: LottieAnimationView?, animationJson: String, repeatCount: Int) {
        view?.let {
            with(it) {
                setAnimation(animationJson)
                speed = 1.5f
                playAnimation()
            }
        }
    }

    fun getMarkerItems() = markerItemMap

    /**
     * Runs the helper's pin drawing on the Default dispatcher and resumes the caller when it
     * finishes.
     */
    suspend fun renderHomeMapAroundPeMarkers(
        second: List<PeMarkerData>,
        type: PowerHomePowerHomeMapHelper.RenderHomeMapAroundType?,
    ) {
        withContext(Dispatchers.Default) {
            mapHelper.renderHomeMapAroundPeMakers(second, type)
        }
    }

    fun getSensorListener(): SensorEventListener {
        return sensorListener
    }

    fun getSensorManager(): SensorManager? {
        return sensorManager
    }

    /**
     * Same as above, without a render type.
     */
    suspend fun renderHomeMapRecommendPeMarkers(data: List<PeMarkerData>) {
        withContext(Dispatchers.Default) {
            mapHelper.renderHomeMapAroundPeMakers(data)
        }
    }

    /**
     * Queries stations around a point, also sending the current recall circle's centre and radius
     * and the cached car. Only a success calls back, with null powers turned into an empty list. A
     * failure calls nothing, so the open card stays as it was.
     */
    fun queryGestureAroundInfo(
        mapCenter: LatLng,
        radius: Double,
        call: (List<RecallInfo.Power>) -> Unit,
    ) {
        viewModel.getAroundInfo(mapCenter,
            radius,
            homeMap.recallCircleCenter,
            homeMap.recallCircleRadius,
            userCarInfo).show(this) {
            success { response ->
                call(response.data?.powers.orEmpty())
            }
        }
    }

    /**
     * Needs a resource id and type in the recall param; without them it returns.
     */
    suspend fun showResourceRecallInfo(recallInfo: RecallInfo) {
        val resourceId = recallInfo.recallParam?.resourceId
        val resourceType = recallInfo.recallParam?.resourceType

        if (resourceId.isNullOrBlank() || resourceType == null) {
            return
        }
        // The cached pin is looked up by id and the type's strname.
        val markerTag = markerManager.getCachedMarker(resourceId,
            resourceType.strname)
        // The marker cache is cleared after the lookup, as a recommended station's pick does.
        homeMap.clearMarkerCache()
        val markerOptions = markerTag?.tag

        // No pin, or a pin whose tag is not PeMarkerOptions, opens the card at once with
        // search-page data.
        if (markerTag == null || markerOptions !is PeMarkerOptions) {
            showResourceDetail(resourceId,
                resourceType,
                buildHomeMapData(resourceId).fromMapSearchPage())
            return
        }
        // With a pin, it waits 1000 ms before selecting it. The wait runs inside cameraJob, so a
        // newer result cancels it.
        val defaultAnimationDuration = 1000L
        delay(defaultAnimationDuration)
        val markerId = markerOptions.peData?.markerId
        val markerType = markerOptions.peData?.markerType
        // The card opens with the pin's own id and the requested type, and only when the pin
        // carries both an id and a type.
        if (markerId != null && markerType != null) {
            homeMap.selectMarker(markerId, markerType)
            showResourceDetail(markerId,
                resourceType,
                buildHomeMapData(markerId).fromMapSearchPage())
        }
    }

    fun buildHomeMapData(resourceId: String?): HomeMapData {
        val data = HomeMapData()
        // Reads the latest recall stored by recall(), which may differ from the recall that showed
        // this station.
        val recallInfo = HomeTrackInfo.recallinfo
        data.location = recallInfo?.recallCenter
        // The recommendation fields are looked up by resourceId, which may be null; the cards
        // report count, subtitle and title as the sort, position and reasons.
        data.count = HomeTrackInfo.indexofrecomd(resourceId)
        data.subtitle = HomeTrackInfo.positionofrecomd(resourceId)
        data.title = HomeTrackInfo.recreasonsbyid(resourceId)
        return data
    }

    /**
     * Draws the recall circle on the Default dispatcher; doNotMoveCemera is passed through as
     * given.
     */
    suspend fun updateRecallCircle(recallCenter: LatLng, recallDistance: Int?, doNotMoveCemera: Boolean) {
        withContext(Dispatchers.Default) {
            homeMap.addRecallCircle(recallCenter, recallDistance, doNotMoveCemera)
        }
    }

    fun getDelayedRunnable() = pendingRunnable

    /** Replaces any pending delayed call with [call], run after [delayInMilliseconds]. */
    fun runDelayedCall(delayInMilliseconds: Long, call: () -> Unit) {
        // The stored object is the one that was posted, so removing it by reference cancels
        // exactly that call.
        pendingRunnable?.let {
            remove(it)
        }
        val invoke = Runnable { call() }
        this.pendingRunnable = invoke
        postDelay(delayInMilliseconds, invoke)
    }

    fun getClickListener() = clickListener

    /**
     * Stops the icon download and the camera job. The controls are re-enabled only when gestureJob
     * has been set; it is not cleared afterwards, so every later call re-enables them too.
     */
    fun cancelJobs() {
        gestureJob?.let {
            it.cancel()
            hideOverlayView()
            setInteractive(true)
        }
        cameraJob?.cancel()
    }

    fun getMainHandler2(): Handler? = handler

    /**
     * Locks or unlocks both recommendation cards, the recommend and locate buttons and the map
     * gestures together. It touches the lazy cards, so it builds them if they do not exist yet.
     */
    fun setInteractive(interactive: Boolean) {
        hasRecalled = interactive
        homeRecommendCard.binding.root.isEnabled = interactive
        homeMoreRecommendCard.binding.root.isEnabled = interactive
        binding.recommend.isClickable = interactive
        binding.requestLocationBtn.isClickable = interactive
        homeMap.setMapGesturesEnabled(interactive)
    }

    /**
     * Sends the VIN flag from the car info as a boolean local broadcast, after logging it.
     */
    fun notifyCardVinBadge(userCarInfo: UserCarInfoResponseData) {
        // 通知个人中心更新VIN标记
        val hasLatestChargingCarVinInfo = userCarInfo.hasLatestChargingCarVinInfo()
        Timber.tag("checkCardVinBadgeNotify").d(hasLatestChargingCarVinInfo.toString())
        LocalGloalBroadcastManager.getInstance().sendBooleanBroadcast(
            LocalGloalBroadcastManager.addCarBadgeAction,
            LocalGloalBroadcastManager.addCardBadgeValueAction, hasLatestChargingCarVinInfo
        )
    }

    /**
     * For a signed-in user, each emission selects a default car, stores the list and sends the VIN
     * badge flag. For a signed-out user, the badge flag is broadcast as false.
     */
    fun loadVehicleList() {
        when(PeAccountManager.isLogin2()){
            true->{
                //登录状态
                vehicleRepository?.getUserCarInfo()?.observe(this) { userCarInfo: UserCarInfoResponseData ->
                    selectDefaultCar(userCarInfo.resultList)
                    updateVehicle(userCarInfo)
                    notifyCardVinBadge(userCarInfo)
                }
            }
            else->{
                //未登录状态,不显示小红点
                LocalGloalBroadcastManager.getInstance().sendBooleanBroadcast(
                    LocalGloalBroadcastManager.addCarBadgeAction,
                    LocalGloalBroadcastManager.addCardBadgeValueAction, false)
            }
        }
    }

    /**
     * Downloads the non-empty icon URLs of the given powers in one batch; a null list does
     * nothing.
     */
    suspend fun downloadPinIcons(powerList: List<RecallInfo.Power>?) {
        powerList?: return
        var icons = mutableListOf<String>()
        powerList.forEach {
            val originIcon = it.icon_url
            if (originIcon != null && originIcon.isNotEmpty()){
                icons.add(originIcon)
            }
        }
        PinIconDownload.downloadAll(icons)
    }

    /**
     * Wires the menu, the order bar, the SGC H5 callbacks, the bottom-sheet helper and the
     * buttons. onViewCreated runs it before initMap.
     */
    fun initView() {
        binding.menuContainer.setData(HomePageMenuView.Data(::checkLocationAndFindCharge,
            ::onMessageClick,
            ::openMemberHome))
        // The order bar starts hidden and disabled.
        contentView?.visibility = View.GONE
        contentView?.isEnabled = false
        loadingView = binding.root.findViewById<ChargingPileLoadingView>(R.id.loading_content)
        h5Manager = SgcH5Manager.create()
        // Message and start both hide loading and open the page for the URL, and failure toasts
        // the message. Order callbacks are ignored.
        h5Manager!!.setCallback(object : SgcH5Manager.SgcH5ManagerCallback {
            override fun onOrder(
                order: cn.com.evsano.chargingpile.data.model.ChargingOrder
            ) {
            }

            override fun onMessage(urlStr: String) {
                hideLoading()
                SGCActivity.start(context, urlStr, "INIT")
            }

            override fun onStart(urlStr: String) {
                hideLoading()
                SGCActivity.start(context, urlStr, "INIT")
            }

            override fun onFailure(message: String) {
                ToastUtil.showToast(message)
                hideLoading()
            }

        })
        contentView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View) {
                // The bar opens a charging order or a swap order detail, depending on what
                // titleView's tag holds; the click event is logged either way.
                val tag = titleView!!.tag
                if (tag is cn.com.evsano.chargingpile.data.model.ChargingOrder) {
                    ChargingPileActivity.start(context!!.applicationContext, tag)
                }
                if (tag is PowerSwapOrderDetail) {
                    PowerSwapOrderDetailActivity.launch(context!!.applicationContext, tag)
                }
                ScanChargingEvent.onMapChargingBarClickEvent(context!!.applicationContext)
            }
        })
        viewModel.fromChatBack.value = !firstEnter
        // Height follows maplayoutBottom, the two floating groups move with the sheet, and the
        // headers or layouts of four cards report their slides.
        bottomSheetHelper
            .setHeightViews(listOf(binding.maplayoutBottom))
            .setTranslatedViews(listOf(binding.aboveCardLeft, binding.iconGroup))
            .setSlideCallbacks(listOf(
                binding.homepageRecommend.bottomSheetHeader,
                binding.aroundRecommend.moreRecommend,
                binding.chargerStationCard.cardLayout,
                binding.powerswapCard.cardLayout
            ))
            .setRootGroup(binding.root as ViewGroup)
            .start(activity)
        binding.routePlanning.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                openRoutePlanning()
            }
        })

        binding.scan.setOnClickListener(clickListener)

        // The badge image closes the host activity.
        binding.imageViewBadge.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                activity?.finish()
            }
        })
    }

    /**
     * Three results are handled. 8686 with RESULT_OK cancels the version download. 16 with result
     * 18 shows the red packet for each successful feedback entry. The add-card guide result
     * reloads the cars and toasts by addCardStatus, which is true when absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8686 && resultCode == Activity.RESULT_OK) {
            versionManager!!.cancelDownload()
        }
        if (requestCode == 16 && resultCode == 18) {
            var serializableExtra: Any? = null
            // A failing read of the extra ends the whole method, so the guide branch is not
            // reached.
            try {
                serializableExtra = data?.getSerializableExtra("result_feedback_activity")
            } catch (e1: Exception) {
                return
            }

            if (serializableExtra is FeedbackResponseData) {
                // Each successful entry overwrites the red packet's activity and description, so
                // the last one stays visible.
                serializableExtra.activity_result.forEach { queueActivityResult ->
                    if ("success" == queueActivityResult.activity_result) {
                        redPacketView?.setActivity(queueActivityResult)
                        redPacketView?.visibility = View.VISIBLE
                        queueActivityResult.activityNotes.let { it ->
                            redPacketView?.setDescText(it)
                        }
                    }
                }
            }
        }
        if (requestCode == AddCardGuideActivity.guideRequestCode && data != null) {
            //更新车型数据
            try {
                val addCardStatus = data.getBooleanExtra("addCardStatus", true)
                loadVehicleList()
                if (!addCardStatus) {
                    ToastUtil.showToast("车牌不正确")
                } else {
                    ToastUtil.showToast("保存车型成功")
                }
            } catch (e2: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with data binding. The lifecycle owner lets bound LiveData update the layout,
        // and the view model goes into the binding.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.chargingmap_fragment_chargingmap, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Tears down in this order: pending handler callbacks, jobs, the receiver, the map view and
     * the dispatcher; then it saves the position and disposes Rx work.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        cancelJobs()
        refreshReceiver?.let { receiver ->
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
        }
        refreshReceiver = null
        mapView?.onDestroy()
        mapView = null
        businessDispatcher?.clear()
        // The position is saved as "latitude,longitude" only when both are non-zero, e.g.
        // "30.25,120.5". onResume reads it back in that order, and commit writes synchronously.
        if (latitude != 0.0 && longitude != 0.0) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().apply {
                    putString("LatLng", "${(latitude)}" + "," + "${longitude}")
                    commit()
                }
        }
        disposable?.dispose()
        disposables?.dispose()

    }

    /**
     * Ignored once the activity is gone or finishing.
     */
    override fun onGetUnfinishedOrder(unfinishedOrder: UnfinishedOrder?) {
        if (activity == null || activity?.isFinishing == true) {
            return
        }

        // With orders, the first charging order's id, if there is one, goes out as the shortcut
        // event, and both lists fill the banner.
        unfinishedOrder?.let {
            val orders = unfinishedOrder.chargingOrder
            val unfinishedOneClickOrder =
                unfinishedOrder.oneClickPowerOrder
            var chargingOrder: ChargingOrder? = null
            if (orders != null) {
                if (orders.isNotEmpty()) {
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
            // Without orders, all dynamic shortcuts are removed and the banner is emptied.
            ShortcutManagerCompat.removeAllDynamicShortcuts(
                requireContext().applicationContext
            )
            updateBanner(null, null)
        }
    }

    /**
     * Forwards stop to the map view.
     */
    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Forwards start to the map view.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    /**
     * On each resume, the current card refreshes after 1 s and the saved position is restored
     * while cardShowing is true. Orders and cars are reloaded, and orientation updates are
     * registered at UI rate.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        postDelay(1000L) {
            refreshCurrentCard()
        }
        RouterManager.getInstance().oldRouter = "/chargingmap/home"
        if (cardShowing) {
            val firstLatLng = PreferenceManager.getDefaultSharedPreferences(this.getContext())
                .getString("LatLng", "")
            // An empty value skips the restore; otherwise the text is split latitude first, the
            // format onDestroy writes.
            if (firstLatLng!!.isNotEmpty()) {
                val lat = firstLatLng.split(",".toRegex()).toTypedArray()
                val firstLat = lat[0].toDouble()
                val firstLng = lat[1].toDouble()
                val latLng = LatLng(firstLat, firstLng)
                homeMap.moveCameraTo(latLng, homeMap.getCurrentZoom(), null)
            }

        }
        requestUnfinishedOrder()
        loadVehicleList()
        sensorManager?.registerListener (
            sensorListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI
        )

    }

    /**
     * Stops location updates and clears isLoading so requestLocationUpdates can subscribe again.
     * It also disposes the pending Rx request and unregisters the sensor.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        isLoading = false
        locationManager?.removeUpdates(this)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        sensorManager?.unregisterListener(sensorListener)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only code 124 with both permissions denied is handled. Setup still runs, and the
        // settings dialog offers a way to grant the permissions.
        if (requestCode == 124 && perms.size == 2) {
            setupViews()
            AppSettingsDialog.Builder(this)
                .setTitle(R.string.chargingpile_permission_title)
                .setRationale(R.string.chargingpile_permission_rationale)
                .build()
                .show()
        }
    }

    /**
     * Any granted request, whatever its code, prompts for GPS and runs setupViews.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        GpsUtil.promptEnableGps(context)
        setupViews()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {
        Timber.d("name %s, status %d, des %s",name, status, desc)
    }

    /**
     * Shared handler for continuous updates and updates requested by the locate button.
     */
    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {

        // Errors are reported first. Any callback, successful or not, then cancels the 5 s
        // fallback.
        if (error != TencentLocation.ERROR_OK) LocationQos.reportLocationError(error, reason)

        handler?.removeCallbacksAndMessages(null)
        if (error == TencentLocation.ERROR_OK) {
            var newLatLng: LatLng? = null
            try {
                newLatLng = LatLng(location.latitude, location.longitude)
            } catch (t: Throwable) {
                // an unusable location leaves newLatLng empty and is ignored below
            }
            // A result that could not be turned into a LatLng stops here.
            if (newLatLng.isEmptyObject()) {
                return
            }
            // The position is stored for the app and through setCurrentLatLng, and the user dot is
            // drawn.
            UserLocation.setData(context, newLatLng)
            setCurrentLatLng(newLatLng)
            homeMap.showCurrentUserLocation(newLatLng, null)

            // An update with no city code puts back the default.
            cityCode2 = location.cityCode ?: "310000"
            // For example, longitude 120.5 and latitude 30.25 give "120.5,30.25", which is stored
            // in cityCode3 and for the POI search.
            val lngLat = StringBuffer().append(location.longitude).append(",")
                .append(location.latitude).toString()
            cityCode3 = lngLat
            PoiSearchActivity.latLonStr = lngLat
            // This holds only for a fix asked for with the locate button, and a non-empty one. When
            // the camera move finishes, the pending and loaded flags are cleared.
            if (manualLocating && (hasPermission || cardShowing) && !newLatLng.isEmptyObject() ) {
                manualLocating = false
                homeMap.moveCameraTo(newLatLng!!, homeMap
            .getCurrentZoom()) {
                    mapMoving = false
                    isLoading = false
                }
            }

            // While cardShowing is true, tryLoadOnce checks the notice on the first update.
            if (cardShowing) {
                tryLoadOnce()
                cardShowing = true
            }
        } else {
            // An error falls back to checkLocationPermission, subject to its mapMoving latch.
            checkLocationPermission()
        }
    }

    override fun setNavMainActivityCallback(activityCallback: MainFragment.MainActivityCallback) {
        this.activityCallback = activityCallback
    }

    /**
     * Order matters. Insets come first, then observers, then the saved filter history, whose
     * assignment triggers the first filter recall once the view starts, then views and map.
     * checkPrivacy comes last, because its callbacks call setupViews against the bound map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInsetListeners()
        initObserver()
        filterViewData = MapResourceFilterViewDataFactory.getLocalFilterViewData(requireContext())
        viewModel.resourceFilterItems.value =  MapResourceFilterViewDataFactory.getFilterSelectedHistory(requireContext())
        initView()
        initMap()
        // The charger container is pushed below the status bar.
        binding.chargerContainer.setPaddingRelative(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0)

        checkPrivacy(object : PrivacyCallback {
            override fun onAgree() {
                // Without permission, onConfirm runs, with setup and the one-time notice, and then
                // setupViews runs again. With permission, the GPS prompt comes before setupViews.
                if (!EasyPermissions.hasPermissions(requireContext(), *LOCATION_PERMISSIONS)) {
                    onConfirm()
                    setupViews()
                } else {
                    GpsUtil.promptEnableGps(context)
                    setupViews()
                }
                // Arguments from newInstance: a chat-card entry recalls around its location,
                // clearing the mapMoving latch first.
                arguments?.let {
                    val isFromChatCard = it.getBoolean("isFromChatCard")
                    viewModel.fromChatBack.value = isFromChatCard
                    if (isFromChatCard) {
                        mapMoving = false
                        val areaCode = it.getString("areaCode")
                        val title = it.getString("title")
                        val desc = it.getString("desc")
                        val location = it.getString("location")
                        val poiData = PoiSearchItemData()
                        poiData.poiName = title
                        poiData.address = desc
                        poiData.area_code = areaCode
                        location?.let {
                            try {
                                val latLng = it.split(",".toRegex()).toTypedArray()
                                // Only a two-part "lng,lat" where both parts parse is used;
                                // anything else is ignored.
                                if (latLng.size == 2) {
                                    val lat = latLng[1].toDoubleOrNull()
                                    val lng = latLng[0].toDoubleOrNull()
                                    lat?.let { latd ->
                                        lng?.let { lngd ->
                                            val latLng1 = LatLng(latd, lngd)
                                            // No resource id is given, so the recall opens no
                                            // station card.
                                            recallAndOpenResourceCard(latLng1)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }

                        }
                    }
                }

                // The listener logs background_homepage each time it is called.
                PEContext.setAppStateListener {
                    Timber.d("==== Produce background_homepage event")
                    TrackerEvent.sendEvent(TrackerEventItem("background_homepage", ""))
                }
            }

            override fun onConfirm() {
                setupViews()
                context?.let {
                    // The notice appears only the first time. The flag is stored right after the
                    // notice is shown, so it is not shown again.
                    if (!SharedPreferencesUtil.isChargingMapLocationPermissionRequested(getContext())) {
                        val message = getString(R.string.niopower_location_permission_notice)
                        PermissionUtil.showLocationPermissionNotice(it, message) {
                            // Granted here, the map is set up as on a grant asked by locate-me.
                            if (EasyPermissions.hasPermissions(it, *LOCATION_PERMISSIONS)) onPermissionsGranted(REQUEST_CODE_LOCATION, LOCATION_PERMISSIONS.toMutableList())
                            // After the notice, the launch intent's deep link is handled.
                            handleDeepLink(activity?.intent)

                        }
                        SharedPreferencesUtil.setChargingMapLocationPermissionRequested(getContext(), true)
                    }
                }
            }

        })
    }

    /**
     * Hides the wave animation shown by showLoadingAnimation.
     */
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
     * Each call creates a new dispatcher, handles the launch intent's deep link and asks for
     * unfinished orders.
     */
    fun initDispatcher() {
        businessDispatcher = PeChargingBusinessDispatcher(this, getContext())
        ScanChargingEvent.setContext(requireContext().applicationContext)
        handleDeepLink(activity?.intent)
        ScanChargingEvent.onEnterPowermapPageEvent()
        requestUnfinishedOrder()
    }

    fun setMapView(mapView: TextureMapView?) {
        this.mapView = mapView
    }

    /**
     * Names the point "我的位置" and sets _needPass. With no known position, both coordinates become
     * the text "null".
     */
    fun createMyLocationPoi(): PoiSearchItemData? {
        val data = PoiSearchItemData()
        data.poiName = "我的位置"
        val lat = getCurrentLatLng()
        data.lng = lat?.longitude.toString()
        data.lat = lat?.latitude.toString()
        data._needPass = true
        return data
    }

    fun setMarkerItemMap(markerItemMap: MutableMap<Marker, ItemMarker?>) {
        this.markerItemMap = markerItemMap
    }

    /**
     * Logs homepage_view with the pre-source from the activity's intent on every call, whether
     * visible is true or false.
     */
    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        val preSourceParameter = getPreSourceFromIntent(activity?.intent)
        val item = TrackerEventItem("homepage_view", "")
        item.setPreSourceParameter(preSourceParameter)
        TrackerEvent.sendEvent(item)
    }

    /**
     * Distance from a point to the south-west corner of the visible bounds. Without bounds it
     * measures to the point itself, giving 0.
     */
    fun getDistanceToBounds(latLng: LatLng): Double? {
        val latLngBounds = homeMap.visibleBounds ?: LatLngBounds(latLng, latLng)
        return TencentLocationUtils.distanceBetween(
            latLng.latitude,
            latLng.longitude,
            latLngBounds.southwest.latitude,
            latLngBounds.southwest.longitude
        )
    }

    /**
     * Set by the version check: true when an upgrade is needed, false after a cancel.
     */
    private var IS_FIRST_LOAD = false

    private var isChargerOrderFinish = true

    /**
     * Binds the map page: map view, sensors, location client, persistence, locate button, marker
     * manager, helper and map wrapper. It then animates the camera to DEFAULT_LOCATION at zoom 14.
     * It must run before anything that moves the camera or reads markerManager or mapHelper.
     */
    private fun initMap() {
        mapView = binding.mapView
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        locationManager = TencentLocationManager.getInstance(context)
        locationManager?.setCoordinateType(1)
        locationRequest = TencentLocationRequest.create()
        locationRequest?.setRequestLevel(3)
        locationRequest?.setAllowDirection(true)
        locationRequest?.setAllowGPS(true)
        // Continuous updates every 5000 ms, with direction, GPS and cached positions allowed.
        locationRequest?.setInterval(5000)
        locationRequest?.setAllowCache(true)
        persistenceManager = PersistenceManager(context)
        binding.requestLocationBtn.setOnClickListener {
            onLocateButtonClick(it)
        }
        markerManager = MarkerManager(requireContext())
        mapHelper = PowerHomePowerHomeMapHelper(binding.mapView.map, markerManager)
        // homeMap gets the event wiring from mMapEvent and the shared markerManager, then applies
        // its UI settings.
        homeMap.withEventListener(mMapEvent).bindMapView(binding.mapView,markerManager).applyUiSettings()
        val cameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLngZoom(DEFAULT_LOCATION, getDefaultZoom())
        binding.mapView.map?.animateCamera(cameraUpdate)
    }

    fun setSensorManager(manager: SensorManager?) {
        sensorManager = manager
    }

    fun getLastLatLng(): LatLng? {
        return currentLatLng
    }

    // Parses a "lng,lat" string into a LatLng
    fun parseLatLng2(temp: String?): LatLng {
        // Unlike parseLatLng, it throws on null, on fewer than two parts or on non-numbers; the
        // order is also longitude first.
        temp!!
        val split = temp.split(",".toRegex()).toTypedArray()
        return LatLng(split[1].toDouble(), split[0].toDouble())
    }

    fun setClickListener(listener:NoDoubleClickListener){
        this.clickListener = listener
    }

    fun getContentView(): View? {
        return contentView
    }

    /**
     * Reports the flag set by the version check.
     */
    fun isFirstLoadValue(): Boolean {
        return IS_FIRST_LOAD
    }

    fun setFirstLoad(firstLoad: Boolean) {
        IS_FIRST_LOAD = firstLoad
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    fun setHandler(mHandler: Handler?) {
        handler = mHandler
    }

    fun onBackPressed() {

    }

    override fun onGetCharingPileOrder(chargingOrders: List<cn.com.evsano.chargingpile.data.model.ChargingOrder>) {
    }

    override fun allOrderFinished(allOrderFinished: Boolean) {
    }

    override fun onGetPowerSwapOrder(orderData: PowerSwapOrderDetail) {
    }

    /**
     * Zoom 14 is used for the first camera, relocations, deep links and recalls that move to a
     * point.
     */
    fun getDefaultZoom(): Float {
        return 14.0f
    }

    /**
     * A result that isEmptyObject treats as empty removes the stored list; otherwise the list is
     * saved.
     */
    fun updateVehicle(result: UserCarInfoResponseData?) {
        if (result.isEmptyObject()) {
            VehicleManager.removeMyCardList(requireContext())
        } else {
            VehicleManager.saveMyCardList(requireContext(), result)
        }
    }

    /**
     * The guide counts as shown when the stored guide version equals "<mobile>_<versionName>",
     * e.g. "m_2.0" for mobile m and version 2.0, so a new app version makes it due again. No
     * persistence manager, or any exception (reported under cat167), counts as shown.
     */
    fun isStoreCardGuideShown(): Boolean {
        try {
            var storeCardGuideShown = true
            if (persistenceManager != null) {
                val versionName = AppInfoUtils.getVersionName()
                val mobile = AccountManager.getInstance().userInfo.mobile
                storeCardGuideShown = persistenceManager!!.storeCardGuideVersion == "${mobile}_$versionName"
            }
            return storeCardGuideShown
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat167", e)
        }
        return true
    }

    /**
     * An empty list removes the selected car. Otherwise the first car is selected, but only when
     * none is selected yet. Exceptions are reported under cat170.
     */
    fun selectDefaultCar(list: List<UserCarInfo>?) {
        try {
            if (list.isEmptyObject()) {
                VehicleManager.removeCar(requireContext())
            } else {
                val selectedCar = VehicleManager.getSelectedCar(requireContext())
                if (selectedCar == null) {
                    VehicleManager.saveSelectedCar(requireContext(), list!![0])
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat170", e)
        }
    }

    fun getCenterMarker(): Marker? {
        return centerMarker
    }

    fun setPendingRunnable(runnable: Runnable?) {
        pendingRunnable = runnable
    }

    /** Opens the place and station search for the city the map is in; its pick comes back to the map. */
    private fun openSearch() {
        // Uses the recommend card's search entry with the search page's hint texts; the false
        // argument is passed as given.
        cardHomeRecommend.poiSearchCallback(PoiSearchActivity.hintTexts, false)
    }

    /** The search opens once the map's recall has come back (PoiSearchEntryAction). */
    val isRecallShown: Boolean get() = viewModel.recallInfo.value != null

    /** A picked place or station: the camera goes there and the stations around it are recalled, with the station's card. */
    fun moveToLocation(latLng: LatLng?, code: String? = null, type: ResourceType? = null, isAutoFindStation: Boolean = false) {
        // Delegates to recallAndOpenResourceCard, with the code as the resource id.
        recallAndOpenResourceCard(latLng, code, type)
    }

    /** Moves the map back to the user's own location, when one is known. */
    private fun back2CurrentLocation() {
        getCurrentLatLng()?.let { homeMap.moveCameraTo(it, getDefaultZoom(), null) }
    }

    /** A pin on the map opens the card of its station: charger groups, swap stations and clones. */
    private fun onMapMarkerClick(pin: PeMarkerOptions?) {
        // A pin without an id or a type is ignored.
        val markerId = pin?.peData?.markerId ?: return
        val markerType = pin.peData?.markerType ?: return
        val type = when {
            // The clone check comes first, so a type that also answers as a swap station is
            // treated as a clone. Other types open nothing.
            markerType.isPowerSwapClone() -> ResourceType.FAKEPOWER_SWAP
            markerType.isPowerSwap() -> ResourceType.POWER_SWAP
            markerType.isChargerStation() -> ResourceType.CHARGE_STATION
            else -> return
        }
        // Opened with pin-page data and "resourceMap" as the previous page.
        showResourceDetail(markerId, type, buildHomeMapData(markerId).fromMapPagePin(), "resourceMap")
    }

    /** A scanned code goes through the scanner's parser, like a code from a chat link. */
    private fun onScanResult(resultCode: Int, data: Intent?) {
        val code = data?.getStringExtra(ScanQRCodeActivity.RESULT_KEY)
        val ctx = context
        // A cancelled scan, an empty code or a missing context does nothing.
        if (resultCode != Activity.RESULT_OK || code.isNullOrEmpty() || ctx == null) return
        // The scanner hands a code back only to a signed-out user: it waits for the sign-in.
        if (!PeAccountManager.isLogin2()) { qrCode = code; PeAccountManager.goLogin(); return }
        // For a signed-in user, the code is parsed on the IO thread and handled on the main
        // thread; failures go to showServiceError.
        ChargingMapQRCodeScanner().parse(ctx, code)
            .compose(Rx2Helper.applyIoToMainThread<ParseResult<String>>())
            .subscribe({ handleParseResult(ctx, it) }, { showServiceError(ctx, it) })
    }
}
