package com.nio.pe.niopower.chargingmap.view

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import cn.com.evsano.chargingpile.PoiSearchActivity
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.chargingpile.ui.ChargingPileRedPacketViewPeapp
import cn.com.evsano.chargingpile.ui.FindChargeActivity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.map.api.marker.business.PinIconDownload
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.routeplan.RoutePlanningActivity
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.currentLocation
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.repository.VehicleRepository
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.Job
import pub.devrel.easypermissions.EasyPermissions

// Excerpt of ChargingMapFragment: the window-insets handling, the recall and
// route-planning entry points, and the icon preloading for the home map.
// Members used here and declared in other parts of the class:
//   private fun recallWithParam(lng: LatLng?, param: RecallParam)
//   private fun registerRefreshReceiver()
//   private val chargerResourcesCard: PEChargerResourcesCard
//   private val homeRecommendCard: HomeRecommendCard
//   private val homeMoreRecommendCard: HomeMoreRecommendCard
//   private val swapResourcesCard: PESwapResourcesCard
//   private val swapCloneResourcesCard: PeSwapCloneResourcesCard
//   private fun showInitCard()
//   fun initDispatcher()
//   fun createMyLocationPoi(): PoiSearchItemData
//   fun setInteractive(enabled: Boolean)
//   val defaultZoom: Float
@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment() : MainFragment(), PeChargingBusinessDispatcher.Callback,
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    companion object {
        private const val PERM_REQ_CODE_BASE = 120

        private const val PERM_REQ_LOCATION = PERM_REQ_CODE_BASE + 4

        private val sPageSource: String = "default"
            get() {
                return field
            }

        private var sFirstEnter: Boolean = true
            get() {
                return field
            }
            private set(value) {
                field = value
            }

        private val sLocationPermissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        lateinit var sDefaultLatLng: LatLng
            private set
    }

    private lateinit var binding: ChargingmapFragmentChargingmapBinding

    private val viewModel: ChargingMapFragmentViewModel by activityViewModels()

    private var versionManager: PowerVersionManager? = PowerVersionManager();

    private var initCityCode: String = "default"

    private lateinit var homeMap: PowerHomeMap

    private var persistenceManager: PersistenceManager? = null;

    private var vehicleRepository: VehicleRepository? = null

    private var loadingView: ChargingPileLoadingView? = null

    private var hintView: View? = null

    private var hintText: TextView? = null

    private var redPacketView: ChargingPileRedPacketViewPeapp? = null

    private var mainActivityCallback: MainFragment.MainActivityCallback? = null

    private var dispatcher: PeChargingBusinessDispatcher? = null

    private var locationManager: TencentLocationManager? = null

    private lateinit var clickListener: NoDoubleClickListener

    private var cameraJob: Job? = null

    private val cardMargin = ViewUtil.a(10F)

    private var hasRecalled = false


    private fun initPage() {
        // Map interaction stays off while the dispatcher and cards are still being set up.
        setInteractive(false)
        initData()
        vehicleRepository = VehicleRepository()
        RouterManager.getInstance().setOldRouter("/chargingmap/home")
        ChargingMapConfig.init(requireContext().applicationContext)
        registerRefreshReceiver()

        binding.recommend.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val latLng = homeMap.getTargetLatLng()
                recallWithParam(latLng, RecallParam().apply {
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
        // sPageSource is a val that always returns "default", so that is the city code handed on
        // here and to route planning.
        initCityCode = sPageSource

        PoiSearchActivity.setCityCode(initCityCode)

        showInitCard()
        // sDefaultLatLng is lateinit, so it must be set before initPage runs or this line throws.
        // The first recall waits until the camera has reached the default position.
        homeMap.moveCameraTo(sDefaultLatLng, defaultZoom) {
            // do first recall
            recallWithParam(sDefaultLatLng, RecallParam().apply {
                firstRecall = true
            })
        }


        // The cards observe the fragment's lifecycle, not the view's, so they follow the fragment
        // itself.
        lifecycle.addObserver(homeRecommendCard)
        lifecycle.addObserver(homeMoreRecommendCard)
        lifecycle.addObserver(chargerResourcesCard)
        lifecycle.addObserver(swapResourcesCard)
        lifecycle.addObserver(swapCloneResourcesCard)

    }

    private suspend fun collectIconUrls(recallInfo: RecallInfo?) {
        // This is an ArrayList, so a URL shared by several entries is added once per entry. Null
        // or empty URLs are skipped.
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
        // When recallInfo is null, this is called with an empty list.
        PinIconDownload.downloadAll(urlSet)
    }


    private fun openMemberHome() {
        // The member page is started with request code 1, so its result comes back to the
        // activity.
        ARouter.getInstance().build("/member/home")
            .withString("preSource", AppPreSourceEnum.SOURCE_INDEX.getSourceStr())
            .navigation(activity, 1)

        TrackerEvent.sendEvent(TrackerEventItem("memberbtn_click", "homepage"))
    }

    private fun onMessageClick() {
        MapTrackEvent.sendMessageEntryClick(context)

        if (PeAccountManager.isLogin()) {
            Router.openMessageCenter()
            TrackerEvent.sendEvent(TrackerEventItem("messagebtn_click", "homepage"))
        } else {
            goOneKeyLogin()
        }
    }

    private fun bindInsetListeners() {
        // This listener replaces the view's own inset handling. Only the top and bottom padding
        // follow the system window insets, and left and right keep their current values.
        binding.cardContainer.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            v.setPadding(
                v.paddingLeft,
                insets.systemWindowInsetTop,
                v.paddingRight,
                insets.systemWindowInsetBottom
            )
            // The insets are returned unconsumed so dispatch carries on to the other views that
            // set their own listeners below.
            insets
        }
        binding.mapLayoutBottom.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            (binding.mapLayoutBottom.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The card margin is subtracted, so this view sits lower than the bare inset. With
                // an inset of 48 and a cardMargin of 30 the margin is 18, and with no bottom inset
                // it goes negative (-30).
                this.bottomMargin = insets.systemWindowInsetBottom - cardMargin
            }
            insets
        }
        mutableListOf<View>(
            binding.aboveCardLeft, binding.iconGroup
        ).forEach {
            it.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                (v.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The icon group and the left button share one offset above the bottom inset,
                    // so they stay level with each other.
                    this.bottomMargin = insets.systemWindowInsetBottom + ViewUtil.a(20F)
                }
                insets
            }
        }

        binding.recommend.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            (v.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The recommend button is lifted further above the bottom inset than the left
                // button and the icon group.
                this.bottomMargin = insets.systemWindowInsetBottom + ViewUtil.a(140F)
            }
            insets
        }

        binding.imageView.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            v.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }
    }


    /**
     * Expects a non-null order. A null argument skips the pay check, reaches the detail branch and
     * throws at the !!.
     */
    private fun navigateToOrder(unfinishedOneClickPowerOrder: UnfinishedOrder.UnfinishedOneClickPowerOrder?) {
        // The pay page opens only for a CREATED order that is still unpaid. Every other status
        // goes to the order detail.
        if (unfinishedOneClickPowerOrder != null && unfinishedOneClickPowerOrder.status == OneClickPowerOrder.Status.CREATED && unfinishedOneClickPowerOrder.isNotPay) {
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
        // Nothing opens when goLoginIfAbsent returns true.
        if (PeAccountManager.goLoginIfAbsent()) {
            return
        } else {
            // latLng only decides whether the page can open. The bundle carries the map's camera
            // target and zoom, not this value.
            if (latLng == null) {
                ToastUtil.showToast("还未获取到定位信息，请稍后")
                return
            } else {
                val bundle = Bundle()
                bundle.putParcelable("position", homeMap.cameraTarget)
                bundle.putFloat("zoom", homeMap.currentZoom)
                ARouter.getInstance().build("/oneclickpower/home_activity")
                    .withBundle("/oneclickpower/home_activity_bunder", bundle).navigation(context)
            }
        }
    }

    private fun checkLocationAndFindCharge() {
        // Without location permission, a rationale is shown first. The system request only goes
        // out with PERM_REQ_LOCATION (120 + 4) after the user acknowledges it.
        if (!EasyPermissions.hasPermissions(context, *sLocationPermissions)) {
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
            // These report-click events are sent before the login check, so logged-out taps are
            // counted too.
            MapTrackEvent.sendResourceReportClick(context)
            TrackerEvent.mappageReportClick(requireContext())

            if (PeAccountManager.isLogin()) {
                val latLng = currentLocation
                // With no known location, the tap does nothing and shows no message.
                if (latLng != null) {
                    FindChargeActivity.startActivity(requireContext(), latLng)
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

    private fun goOneKeyLogin() {
        // The loading view stays up until the phone-info callback arrives.
        showLoading();
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideLoading();
                // With no bean or no phone number, the flow falls back to the regular login page.
                if (bean == null || bean.mNumber == null) {
                    PeAccountManager.goLogin()
                } else {
                    AccountManager.getInstance().goOnkeyLogin(bean);
                }
                // This transition runs after either login route. It assumes the fragment is still
                // attached when the callback arrives.
                activity!!.overridePendingTransition(
                    R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                )
            }
        })
    }

    private fun openRoutePlanning(recall: RecallInfo? = null) {
        MapTrackEvent.sendRoutePlanningClick(context)
        //埋点需求
        val model = NioPowerCollectDataModel(
            context,
            NioPowerCollectDataModel.HomePage,
            NioPowerCollectDataModel.TPYE_Action,
            NioPowerCollectDataModel.HomePage_Routenav_click
        )
        // Tracking is sent before the login check, so clicks by logged-out users are recorded as
        // well.
        TrackerEvent.trackCustomKVEvent(context, "HomePage_Routenav_click", model.getProperty())
        ScanChargingEvent.trackRouteNavClick()
        if (!PeAccountManager.isLogin()) {
            goOneKeyLogin()
            return
        }

        val recallCenter = recall?.recallCenter

        var endPoi: PoiSearchItemData? = null
        // With no recall or no recall center, endPoi stays null and route planning gets no
        // terminal point.
        if (recall != null && null != recallCenter) {
            endPoi = PoiSearchItemData().apply {
                // A missing POI name gets the fixed default label, and a missing address becomes
                // an empty string.
                val poiName = recall.recallInfo?.poi ?: "目的地";
                this.poiName = poiName;
                val poiAddress = recall.recallInfo?.recallAddress ?: "";
                this.address = poiAddress
                // Coordinates are stored as their Double string form, for example 121.47 becomes
                // "121.47".
                this.lng = recallCenter.longitude.toString();
                this.lat = recallCenter.latitude.toString();
            }
        }

        // The origin is always the current-location POI, whatever the recall holds.
        ARouter.getInstance().build("/chargingmap/route_planning")
            .withSerializable(RoutePlanningActivity.originPointKey, createMyLocationPoi())
            .withSerializable(RoutePlanningActivity.terminalPointKey, endPoi)
            .withSerializable(RoutePlanningActivity.cityCodeKey, initCityCode)
            .navigation(activity)
    }

    private fun initData() {
        initDispatcher()
    }
}
