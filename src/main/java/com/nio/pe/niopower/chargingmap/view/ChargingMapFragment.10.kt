package com.nio.pe.niopower.chargingmap.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.chargingpile.ui.ChargingPileRedPacketViewPeapp
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.AppInfoUtils
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.qos.TouchQos
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(),
    PeChargingBusinessDispatcher.Callback,
    TencentLocationListener,
    EasyPermissions.PermissionCallbacks {
    private lateinit var binding: ChargingmapFragmentChargingmapBinding
    private var dialog: CommonAlertDialog? = null
    private var cityCode: String? = null
    private var IS_FIRST_LOAD = false
    private var currentLatLng: LatLng? = null
    private var isChargerOrderFinish = true
    private var versionManager: PowerVersionManager? = null
    private var loadingView: ChargingPileLoadingView? = null
    private var contentView: View? = null
    private var titleView: TextView? = null
    private var redPacketView: ChargingPileRedPacketViewPeapp? = null
    private var pendingRunnable: Runnable? = null
    private var mapView: TextureMapView? = null
    private var centerMarker: Marker? = null
    private var filterViewData: MapresourceFilterViewData? = null
    private var persistenceManager: PersistenceManager? = null
    private var handler: Handler? = null
    private var sensorManager: SensorManager? = null
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var tencentMap: TencentMap? = null
    private lateinit var markerManager: MarkerManager
    private val cardMargin = ViewUtil.dp2px(10f)
    private val disposables: CompositeDisposable? = CompositeDisposable()
    private val homeMap: PowerHomeMap = PowerHomeMap()

    private fun initMap() {
        mapView = binding.mapView
        // Needs the fragment to be attached: with a null context the cast to the non-null
        // SensorManager type throws.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        locationManager = TencentLocationManager.getInstance(context)
        locationManager?.setCoordinateType(1)
        locationRequest = TencentLocationRequest.create()
        locationRequest?.setRequestLevel(3)
        locationRequest?.setAllowDirection(true)
        locationRequest?.setAllowGPS(true)
        // Requests location updates every 5000 ms, that is every 5 seconds.
        locationRequest?.setInterval(5000)
        locationRequest?.setAllowCache(true)
        persistenceManager = PersistenceManager(context)
        binding.requestLocationBtn.setOnClickListener {
            onLocationButtonClick(this,it)
        }
        // Must be created before the next two calls, which both receive it, because reading the
        // lateinit markerManager earlier throws.
        markerManager = MarkerManager(requireContext())
        setMapHelper(PowerHomePowerHomeMapHelper(binding.mapView.map, markerManager))
        homeMap.withEventListener(getMapEvent()).bindMapView(binding.mapView,markerManager).applyUiSettings()
        // The camera starts at the default position and zoom 14 until a location is known.
        val cameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLngZoom(getDefaultLatLng(), getDefaultZoom())
        binding.mapView.map?.animateCamera(cameraUpdate)
    }

    fun setSensorManager(manager: SensorManager?) {
        sensorManager = manager
    }

    fun getLastLatLng(): LatLng? {
        return currentLatLng
    }

    companion object {
        private const val WEBVIEW_KEY = "webview"
        fun getDefaultDesc(): String {
            return getPageSource()
        }

        fun getDefaultLocation(): LatLng {
            return getDefaultLatLng()
        }

        fun isStationMode(): Boolean {
            return isFirstEnter()
        }

        fun isPowerSwapMode(): Boolean {
            return isMapLoaded()
        }

        fun getDefaultAreaCode(): String {
            return getOwnerTag()
        }

        fun getDefaultIconRes(): Int {
            return getMapRequestCode()
        }


        /**
         * The keys below are the ones the fragment arguments are stored under. Null strings are
         * stored as null values.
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

        fun setChatCardShown(isChatCardShow: Boolean) {
            setAutoRecallEnabled(isChatCardShow)
        }

        fun setSwapCardShown(isSwapCardShow: Boolean) {
            setCardShowing(isSwapCardShow)
        }
    }

    // Parses a "lng,lat" string into a LatLng
    fun parseLatLng2(temp: String?): LatLng {
        // A null argument throws NullPointerException here rather than returning a default.
        temp!!
        val split = temp.split(",".toRegex()).toTypedArray()
        // Index 1 becomes the latitude and index 0 the longitude, so "121.47,31.23" gives
        // LatLng(31.23, 121.47). Input with no comma throws IndexOutOfBoundsException, and a
        // non-numeric part throws NumberFormatException.
        return LatLng(split[1].toDouble(), split[0].toDouble())
    }

    /**
     * Reading this before setClickListener is called throws UninitializedPropertyAccessException.
     */
    private lateinit var clickListener:NoDoubleClickListener

    fun setClickListener(listener:NoDoubleClickListener){
        this.clickListener = listener
    }


    fun getContentView(): View? {
        return contentView
    }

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
     * The permission check runs only while the weakly referenced fragment has not been collected.
     * Otherwise run does nothing.
     */
    inner class WeakReferenceRunnable(activity: Fragment) :
        Runnable {
        var activityRef: WeakReference<Fragment>? = null
        override fun run() {
            if (activityRef != null && activityRef!!.get() != null) {
                onLocationPermissionCheck(this@ChargingMapFragment)
            }
        }

        init {
            activityRef = WeakReference(activity)
        }
    }

    interface PrivacyCallback {
        fun onAgree()
        fun onConfirm()
    }

    enum class CardAction {
        INIT,
        SHOW_HOME_RECOMMEND_MORE, SHOW_CHARGER_STATION_BIG_CARD, SHOW_CHARGER_STATION_SMALL_CARD, SHOW_POWER_SWAP_BIG_CARD, SHOW_POWER_SWAP_SMALL_CARD, SHOW_POWER_SWAP_CLONE_BIG_CARD, SHOW_POWER_SWAP_CLONE_SMALL_CARD, HIDE_CURRENT_CARD
    }


    /**
     * Handles the broadcast sent when the account is logged in on another device.
     */
    inner class RefreshPageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action is ignored. The "message" extra may be absent, in which case null
            // is passed on.
            if ("com.nio.pe.niopower.other.device.islogged" == intent.action) {
                triggerMessage(this@ChargingMapFragment,intent.getStringExtra("message"))
            }
        }
    }

    fun getDefaultZoom(): Float {
        return 14.0f
    }

    fun updateVehicle(result: UserCarInfoResponseData?) {
        // An empty result removes the stored card list instead of saving an empty one.
        if (result.isEmptyObject()) {
            VehicleManager.removeMyCardList(requireContext())
        } else {
            VehicleManager.saveMyCardList(requireContext(), result)
        }
    }

    /**
     * Returns true, treating the guide as already shown, when persistenceManager is null or any
     * exception occurs. Otherwise the guide counts as shown only if the stored value equals
     * "<mobile>_<versionName>" for the current user and app version, so a new version or a
     * different account gives false.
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
            // The exception is reported and not rethrown, and control falls through to the final
            // return true.
            TouchQos.reportThrowable("cat167", e)
        }
        return true
    }

    /**
     * A null or empty list clears the selected car. A non-empty list only fills in its first entry
     * when nothing is selected yet, and an existing selection is kept unchanged. Failures are
     * reported, not thrown.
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

}
