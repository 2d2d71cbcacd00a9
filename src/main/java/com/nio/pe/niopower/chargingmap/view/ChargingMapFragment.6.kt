package com.nio.pe.niopower.chargingmap.view

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.hardware.SensorEventListener
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.com.evsano.chargingpile.AddCardGuideActivity
import cn.com.evsano.chargingpile.GpsUtil
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.manager.SgcH5Manager
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.chargingpile.utils.EventTrackerAgent
import cn.com.evsano.map.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jaychang.st.OnTextClickListener
import com.jaychang.st.Range
import com.jaychang.st.SimpleText
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.chargingmap.view.card.HomeMoreRecommendCard
import com.nio.pe.niopower.chargingmap.view.card.HomeRecommendCard
import com.nio.pe.niopower.chargingmap.view.card.PEChargerResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PESwapResourcesCard
import com.nio.pe.niopower.chargingmap.view.card.PeSwapCloneResourcesCard
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.ServiceException
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.DialogUtils
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResultHelper
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.VehicleRepository
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback, TencentLocationListener,
    EasyPermissions.PermissionCallbacks {
   
    private var cityCode: String? = null
    private var manualLocating = false
    private var cardGuideShown = false
    private var vehicleRepository: VehicleRepository? = null
    private var powerVersionManager: PowerVersionManager? = null
    private var loadingView: ChargingPileLoadingView? = null
    private var hintTextView: TextView? = null
    private var latitude = 0.0
    private var mainActivityCallback: MainFragment.MainActivityCallback? = null
    private var pendingRunnable: Runnable? = null
    private var cityCode3: String? = null
    private var longitude = 0.0
    private var mapView: TextureMapView? = null
    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    private var locationMarker: Marker? = null
    private var lastRadius = 0.0
    private var cardShowing = false
    private var handler: Handler? = null
    private var lastRequestTime = 0L
    private var sgcH5Manager: SgcH5Manager? = null
    private var firstLocated = false
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private val spacing = ViewUtil.dp2px(10.0f)
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private lateinit var cityCode2: String
    private var mapReady = false

    /**
     * Holds the fragment weakly so the delayed callback does not keep it alive.
     */
    inner class WeakReferenceRunnable(activity: Fragment) : Runnable {
        /**
         * The permission check runs only while this reference still resolves to a fragment. Once
         * it has been cleared, the delayed run does nothing.
         */
        var activityRef: WeakReference<Fragment>? = WeakReference(activity)

        override fun run() {
            if (activityRef?.get() != null) {
                this@ChargingMapFragment.onLocationPermissionCheck()
            }
        }
    }

    enum class CardAction {
        INIT, SHOW_HOME_RECOMMEND_MORE,
        SHOW_CHARGER_STATION_BIG_CARD,
        SHOW_CHARGER_STATION_SMALL_CARD,
        SHOW_POWER_SWAP_BIG_CARD,
        SHOW_POWER_SWAP_SMALL_CARD,
        SHOW_POWER_SWAP_CLONE_BIG_CARD,
        SHOW_POWER_SWAP_CLONE_SMALL_CARD,
        HIDE_CURRENT_CARD
    }

    fun getSearchKeyword() : String {
        // This throws if cityCode2 is read before it has been assigned.
        return cityCode2
    }

    fun getLatitude() : Double {
        return latitude
    }

    fun getLongitude() : Double {
        return longitude
    }

    fun getCityCode() : String? {
        return cityCode3
    }

    fun getChargingBusinessDispatcher() : PeChargingBusinessDispatcher? {
        return businessDispatcher
    }

    private fun openWebView(uri: Uri?) {
        // A null uri throws here. Missing query parameters are passed on as null extras.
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

    private lateinit var sensorListener: SensorEventListener

    /**
     * These lazy holders are lateinit, so any card getter throws until its holder is assigned.
     */
    private lateinit var cardCreatorLazy: Lazy<HomeRecommendCard>


    fun setVehicleRepository(vehicleRepository: VehicleRepository?) {
        this.vehicleRepository = vehicleRepository
    }

    private lateinit var chargerResourcesCardLazy: Lazy<PEChargerResourcesCard>
    private fun getChargerResourcesCard():PEChargerResourcesCard {
        return chargerResourcesCardLazy.value
    }

    private fun getHomeRecommendCard():HomeRecommendCard {
        return cardCreatorLazy.value
    }


    private lateinit var cardLoaderLazy:Lazy<HomeMoreRecommendCard>

    private fun getHomeMoreRecommendCard():HomeMoreRecommendCard {
        return cardLoaderLazy.value
    }

    private lateinit var homeRecommendCardLazy:Lazy<PESwapResourcesCard>

    private fun getSwapResourcesCard(): PESwapResourcesCard {
        return homeRecommendCardLazy.value
    }

    private lateinit var homeMoreRecommendCardLazy:Lazy<PeSwapCloneResourcesCard>

    private fun getSwapCloneResourcesCard(): PeSwapCloneResourcesCard {
        return homeMoreRecommendCardLazy.value
    }

    private fun showServiceError(context: Context, throwable: Throwable) {
        val serviceException = throwable as? ServiceException
        var errorMsg: String? = serviceException?.message()
        var toast = "暂时不支持这个二维码"

        // The server's message is shown only for a ServiceException with a non-empty message.
        // Anything else gets the fixed fallback toast.
        if ((throwable is ServiceException) && !TextUtils.isEmpty(errorMsg)) {
            toast = errorMsg!!
        }
        ToastUtil.showToast5(context, toast)
        return
    }

    private fun showMessage(s:String) {
        showReloginDialog(s)
    }

    private fun handleParseResult(context: Context, result: ParseResult<String>) {
        try {
            ParseResultHelper.startLink(context, result)
        } catch (throwable: ActivityNotFoundException) {
            ToastUtil.showToast5(context, "暂时不支持这个二维码")
        } catch (e: Throwable) {

        }
    }

    /**
     * Only the first call schedules anything: once a handler exists, later calls do nothing. The
     * permission check then runs 5 * 1000 = 5000 ms later on the calling thread's looper.
     */
    private fun scheduleDelayedRefresh() {
        if (handler == null){
            handler = Handler()
            handler?.postDelayed(WeakReferenceRunnable(this),  5 * 1000)
        }
    }

    private fun buildPrivacyText(privacyText: TextView): SimpleText {
        val userAgreementUrl = H5Link.privacyAgreement()


        // If H5Link has no entry, a fixed default title is used and the link URL becomes null.
        val userAgreementTitle = userAgreementUrl?.second ?: "隐私政策"

        val privacyAgreement = getString(R.string.profile_privacy_dialog_desc)


        val userAgreementClickListener =
            OnTextClickListener { clickableText: CharSequence?, range: Range?, index: Any? ->
                val privacyUrl = userAgreementUrl?.first
                ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", userAgreementTitle)
                    .withString("url", privacyUrl)
                    .navigation()
                // This runs after navigation so the popup animation replaces the default
                // transition. requireActivity throws if the fragment is detached when the text is
                // tapped.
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

    private fun showInitCard() {
        applyCardAction(CardAction.INIT, false)
    }

    /**
     * Re-centres on the user's location, asking for the location permission first if it is missing.
     */
    private fun onLocateButtonClick(view: View) {
        if (context == null) {
            return
        }
        context?.let { ctx ->
            if (!EasyPermissions.hasPermissions(ctx, *LOCATION_PERMISSIONS)) {
                try {
                    val notice = getString(R.string.niopower_location_permission_notice)
                    PermissionUtil.requestWithNotice(context, notice) {
                        EasyPermissions.requestPermissions(
                            this@ChargingMapFragment,
                            notice,
                            REQUEST_CODE_LOCATION,
                            *LOCATION_PERMISSIONS
                        )
                    }
                } catch (e: Exception) {
                    // A failure while showing the notice or requesting permissions is reported
                    // under "cat166" instead of crashing the click.
                    TouchQos.reportException("cat166", e)
                }
                return
            }
            GpsUtil.checkGpsOpen(ctx)
            // Nothing is requested, tracked or flagged when the location manager is null.
            locationManager?.let {
                manualLocating = true
                // The single fix arrives on the main looper and goes to this fragment's own
                // onLocationChanged. The manualLocating flag is set just before the request, so
                // the handler sees that the update came from a button press.
                locationManager?.requestSingleFreshLocation(locationRequest, object : TencentLocationListener {
                    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                        this@ChargingMapFragment.onLocationChanged(location, error, reason)
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                    }
                }, Looper.getMainLooper())
                onLocateRequested()
                EventTrackerAgent.onEvent(ctx, "FindPower_Map_LocReset_Click")
            }
        }
    }

    private fun isBannerNoticeRead(banner: Banner?): Boolean {
        val positionCode = banner?.positionCode
        // A null or blank position code counts as unread, so no stored status is looked up.
        return if (positionCode.isNullOrBlank()) false else SharedPreferencesUtil.getPowerHomeNoticeReadStatus(
            context,
            positionCode
        )
    }

    private fun updateHasCards() {
        // Reading the three cards here creates any of them not built yet. The flag is true when at
        // least one of them is not hidden.
        getViewModel().recallCenterHidden.value =
            getChargerResourcesCard().isNotHidden || getSwapResourcesCard().isNotHidden || getSwapCloneResourcesCard().isNotHidden
    }

    fun mapMergeResourceClickGestureGetAroundResource() {
        Timber.d("操作:clieck")
        // The click path waits 400 ms, the move path 500 ms and the zoom-in path 600 ms. Old
        // resources are cleared before the new query.
        delayExecute(400L) {
            Timber.d("执行:clieck")
            clearAroundResource()
            val lng = getPowerHomeMap().getMapCenter()
            val distance = getDistanceToBounds(lng)
            // If getDistanceToBounds returns null, the query falls back to a 1000.0 radius. An
            // empty result hides the current card, and any result shows the small charger card.
            queryGestureAroundInfo(lng, distance ?: 1000.0) { powers ->
                if (powers.isEmpty()) {
                    applyCardAction(CardAction.HIDE_CURRENT_CARD)
                } else {
                    applyCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD)
                }
            }
        }
    }

    fun mapMoveGestureOperatGetAroundResource() {
        Timber.d("操作:move")
        delayExecute(500L) {
            Timber.d("执行:move")
            clearAroundResource()
            val lng = getPowerHomeMap().getMapCenter()
            val distance = getDistanceToBounds(lng)
            queryGestureAroundInfo(lng, distance ?: 1000.0) { powers ->
                if (powers.isEmpty()) {
                    applyCardAction(CardAction.HIDE_CURRENT_CARD)
                } else {
                    applyCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD)
                }
            }
        }
    }

    fun mapZoomInCameraGetAroundResource() {
        Timber.d("操作:zoomIn")
        delayExecute(600L) {
            Timber.d("执行:zoomIn")
            clearAroundResource()
            val lng = getPowerHomeMap().getMapCenter()
            val distance = getDistanceToBounds(lng)
            // Zoom-in uses a wider fallback radius of 5000.0 when no bound distance is available.
            queryGestureAroundInfo(lng, distance ?: 5000.0) { powers ->
                if (powers.isEmpty()) {
                    applyCardAction(CardAction.HIDE_CURRENT_CARD)
                } else {
                    applyCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD)
                }
            }
        }
    }

    /**
     * Opens the add-card guide when a logged-in user has no vehicle bound.
     */
    fun showCardGuideInfoActivity() {
        if (!PeAccountManager.isLogin()) {
            return
        }
        if (shouldSkipCardGuide()) {
            return
        }
        if (cardGuideShown) {
            return
        }
        if (PeAccountManager.isLogin()) {
            // The observer is tied to this fragment's lifecycle, so it stops once the fragment is
            // destroyed.
            vehicleRepository?.getCarList()?.observe(this, Observer<List<UserCarInfo>?> { list ->
                if (list != null && list.size == 0) {
                    PersistenceManager(context).removeCarInfo()
                    ARouter.getInstance().build("/chargingmap/charging_pile_crad_guide")
                        .navigation(activity, AddCardGuideActivity.requestCode)
                }
            })
        }
    }

    companion object {



        private val LAT_LNG_KEY = "LatLng"
        private val WEBVIEW_KEY = "webview"
        private lateinit var PAGE_TAG: String
        private var MAX_ORDER_COUNT: Int = 0
        private var isCardShowing = false;
        /**
         * Permission results must be matched against this code to tell the location request apart.
         */
        const val REQUEST_CODE_LOCATION = 1
        private val LOCATION_PERMISSIONS =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
