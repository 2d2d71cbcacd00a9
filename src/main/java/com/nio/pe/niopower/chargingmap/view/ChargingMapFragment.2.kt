package com.nio.pe.niopower.chargingmap.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.hardware.SensorManager
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import cn.com.evsano.chargingmap.ui.MapResourceFilterActivityForHomePage
import cn.com.evsano.chargingmap.ui.MapResourceFilterAdapter
import cn.com.evsano.chargingpile.ItemMarker
import cn.com.evsano.chargingpile.PoiSearchActivity
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.chargingpile.ui.ScanQRCodeActivity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.banner.PeHomePageBannerFragment
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.base.PowerHomeMapEvent
import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.commonbusiness.setCurrentLocation
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.order.ChargingOrder
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationCacheUtils
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.VehicleRepository
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback,
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    companion object {
        const val REQUEST_CODE_PERMISSION = 125
        const val REQUEST_CODE_SETTINGS = 124

        /**
         * These companion fields belong to the class, not the instance, so their values survive
         * the fragment being recreated and are shared by every instance.
         */
        private var isCardShowing = false
        private var firstEnter = true

        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    }

    private lateinit var binding: ChargingmapFragmentChargingmapBinding
    private var firstRecallDone = false
    private var hasLocation = false
    private var dialog: CommonAlertDialog? = null
    private var cameraJob: Job? = null
    private var vehicleRepository: VehicleRepository? = null
    private var versionManager: PowerVersionManager? = null
    private var loadingView: ChargingPileLoadingView? = null
    private var titleView: TextView? = null
    private var activityCallback: MainFragment.MainActivityCallback? = null
    private var cityCode3: String? = null
    private var zoomLevel = 0.0
    private var mapMoving = false
    private var persistenceManager: PersistenceManager? = null
    private var handler: Handler? = null
    private var sensorManager: SensorManager? = null
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null

    private val cardMargin = ViewUtil.dp2px(10f)
    private val disposables: CompositeDisposable? = CompositeDisposable()

    /**
     * Each map Marker is keyed to its ItemMarker; deep-link handling clears the map.
     */
    private var markerItemMap: MutableMap<Marker, ItemMarker> = HashMap()

    private val scanLauncher: ActivityResultLauncher<Intent>
    private val mapEventLazy = lazy { PowerHomeMapEvent() }
    private val homeMap: PowerHomeMap

    private fun setupViews() {
        // The map stays non-interactive from the start of setup.
        setInteractive(false)
        initData()

        vehicleRepository = VehicleRepository()
        RouterManager.getInstance().setOldRouter("/chargingmap/home")
        ChargingMapConfig.init(requireContext().applicationContext)

        registerRefreshReceiver()
        requestLocationUpdates()

        binding.recommend.setOnClickListener(object :NoDoubleClickListener() {
            override fun onViewClick(v: View?) {

                // Recall at the current map target and ask for the more-resources card.
                recall(homeMap.getTargetLatLng(), RecallParam().apply {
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

                // The city code is applied before showInitCard, so the initial card and POI search
                // use the located city.
                location?.cityCode?.let {
                    setSource(it)
                    PoiSearchActivity.setCityCode(it)
                }

                showInitCard()

                // If location or its latLng is null, the first recall still runs, using
                // DEFAULT_LOCATION.
                var latLng = DEFAULT_LOCATION
                location?.latLng?.let {
                    setCurrentLocation(it)
                    homeMap.showCurrentUserLocation(it)
                    homeMap.moveCameraTo(it, getDefaultZoom(), null)
                    latLng = it
                }

                // This is the only recall marked firstRecall; the recommend button recalls at the
                // map centre instead.
                recall(latLng, RecallParam().apply { firstRecall = true })
            }

        })

        // 每个卡片的生命周期和Fragment绑定
        lifecycle.addObserver(homeRecommendCard)
        lifecycle.addObserver(homeMoreRecommendCard)
        lifecycle.addObserver(chargerResourcesCard)
        lifecycle.addObserver(swapResourcesCard)
        lifecycle.addObserver(swapCloneResourcesCard)
    }

    private fun updateBanner(
        list: List<ChargingOrder>?,
        list1: List<UnfinishedOrder.UnfinishedOneClickPowerOrder>
    ) {
        // as? gives null when the banner fragment is absent or of another type, so the update is
        // then skipped.
        val fragment =
            childFragmentManager.findFragmentById(R.id.peapp_banner) as? PeHomePageBannerFragment
        fragment?.submitItems(buildBannerData(list, list1))
    }

    private fun checkPrivacy(callback: PrivacyCallback?) {
        initVersionManager()
        initVersionManager()
        // isCardShowing picks the callback: true calls onConfirm, false calls onAgree; a null
        // callback makes this a no-op.
        if (isCardShowing) {
            callback?.onConfirm()
        } else {
            callback?.onAgree()
        }
    }

    private fun showChargerStationBigCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_CHARGER_STATION_BIG_CARD)
            chargerResourcesCard.showResource(it, data)
        }
    }

    private fun checkLocationPermission() {
        // mapMoving is set before the permission check, so any later call returns at once until
        // something else clears it.
        if (mapMoving) return
        mapMoving = true
        context?.let { ctx ->
            try {
                // Without location permission the method returns silently; the toast and initPage
                // only run when permission is held but no position was obtained.
                if (!EasyPermissions.hasPermissions(ctx, *LOCATION_PERMISSIONS)) {

                    return
                }
                ToastUtil.showToast3("获取当前位置失败");
                initPage()
            } catch (e: Exception) {
                // Errors are reported under the "cat168" tag rather than thrown.
                TouchQos.reportThrowable("cat168", e)
            }
        }
    }

    private var cardShowing = false

    /**
     * A null source does nothing at all, not even the card action; the other show*Card methods
     * follow the same rule.
     */
    private fun showChargerStationSmallCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_CHARGER_STATION_SMALL_CARD)
            chargerResourcesCard.showResource(it, data)
        }
    }


    private fun refreshCurrentCard() {
        val card = viewModel.showingCard.value
        // Only the recommend and charger cards are refreshed here; swap cards and a null value are
        // left as they are.
        when (card) {
            homeRecommendCard -> {
                homeRecommendCard.refreshData()
            }
            homeMoreRecommendCard -> {
                homeMoreRecommendCard.refreshData()
            }
            chargerResourcesCard -> {
                chargerResourcesCard.refreshResource()
            }
            else -> {
            }
        }
    }

    private fun tryLoadOnce() {
        // When activity is null, isFinishing == false is false, so nothing loads; the flag is set
        // only after checkNewestNotice, keeping this to a single run per instance.
        if (activity?.isFinishing == false && !firstRecallDone) {

            checkNewestNotice()

            firstRecallDone = true
        }
    }

    private fun showLoading5() {
        loadingView?.visibility = View.VISIBLE
    }

    private fun showRecommendEmpty() {
        binding.imageView.visibility = View.VISIBLE
        binding.recommend.setButtonText("重新推荐")
        viewModel.showMapTitle.value = true
    }

    private fun showReloginDialog(desc: String?) {
        var tip = desc
        // Covers both a null and an empty desc, which is why tip!! below cannot fail.
        if (TextUtils.isEmpty(tip)) {
            tip = "你的登录信息已过期或已在其他设备登录，请重新登录"
        }
        if (context != null) {
            // The dialog is built only once, so a later call with a different desc still shows the
            // first text.
            if (dialog == null) {
                dialog = CommonAlertDialog.Builder(requireContext()).setContent(tip!!)
                    .setRightButton("重新登录", object : OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, which: Int) {
                            dialogInterface.dismiss()
                            triggerOneKeyLogin()
                        }
                    }).build()
            }
            try {
                dialog?.show()
            } catch (ignored: Exception) {
            }
        }
    }


    private fun showPowerSwapBigCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_POWER_SWAP_BIG_CARD)
            swapResourcesCard.showResource(it, data)
        }
    }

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
                        triggerUnfinishedOrder(unfinishedOneClickPowerOrder)
                        dialog.dismiss()
                    }
                })
            .build().show()
    }

    private fun showPowerSwapCloneBigCard(source: String?, data: HomeMapData?) {
        source?.let {
            triggerCardAction(CardAction.SHOW_POWER_SWAP_CLONE_BIG_CARD)
            swapCloneResourcesCard.showResource(it, data)
        }
    }

    private fun openResourceFilter(openCard: HomeBaseCard?, eventPager: String?) {
        TrackerEvent.sendEvent(
            TrackerEventItem(
                "resourceFilter_click",
                eventPager
            )
        )

        val intent = Intent(context, MapResourceFilterActivityForHomePage::class.java)
        // The list is copied into an ArrayList so it can be passed as a Serializable extra.
        val history = ArrayList<MapResourceFilterAdapter.ResourceFilterItemData>()
        viewModel.filterData.value?.let {
            history.addAll(it)
        }
        intent.putExtra("key_intent_filter_data_history", history)
        intent.putExtra("eventPager", eventPager)

        var context = this@ChargingMapFragment.context

        (context as? CommonBaseActivity)?.addonActivityResultLisenter(object :
            CommonBaseActivity.onActivityResultLisenter(121) {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Only result code 122 applies the returned filter; any other result keeps the
                // current filter.
                if (resultCode == 122) {
                    viewModel.filterData.value =
                        data?.getSerializableExtra("key_intent_filter_data_history") as? List<MapResourceFilterAdapter.ResourceFilterItemData>
                    openCard?.refreshData()
                    // For the more-recommend card the marker cache is cleared as well, so markers
                    // are rebuilt under the new filter.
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
            triggerCardAction(CardAction.SHOW_POWER_SWAP_CLONE_SMALL_CARD)
            swapCloneResourcesCard.showResource(it, data)
        }
    }

    private fun scanQrCode() {
        // The token-expired flag is cleared before scanning starts; tracking is sent even when
        // context is null and nothing launches.
        SgcH5TokenManager.getOnline().setTokenExpired(false)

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
            triggerCardAction(CardAction.SHOW_POWER_SWAP_SMALL_CARD)
            swapResourcesCard.showResource(it, data)
        }
    }

    private fun showResourceDetail(
        source: String?,
        type: ResourceType?, data: HomeMapData?, eventPager: String? = null
    ) {
        // Detail is shown only for a non-empty source and a known type; other types fall through
        // without a card.
        if (source.isEmptyObject() || type == null) {
            return
        }

        TrackerEvent.sendEvent(
            TrackerEventItem(
                "resourceDetail_expo",
                "homepage"
            ).also {
                it.resourceTypeParameter = type
                it.prePageParameter = eventPager
            }
        )

        when (type) {
            ResourceType.CHARGE_STATION -> {
                // prePage is set before the card is shown, so the card already has the previous
                // page when it loads.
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

    /**
     * PowerHomeMapEvent is created on the first read of mapEvent.
     */
    private val mapEvent: PowerHomeMapEvent by mapEventLazy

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

    interface PrivacyCallback {
        fun onAgree()
        fun onConfirm()
    }


    // 解析外部传入的 location / spotid, 并把地图移到该位置
    private fun handleDeepLink(intent: Intent?) : Boolean{
        if (null == intent)
            return true

        // With no data, empty spotid or empty location the method returns false; only a null
        // intent returns true.
        intent.data ?: return false
        val location = intent.data?.getQueryParameter("location")
        val spotId = intent.data?.getQueryParameter("spotid")

        if (spotId.isNullOrEmpty())
            return false

        if (location.isNullOrEmpty())
            return false
        // Location must be exactly "lng,lat", longitude first: "121.47,31.23" becomes
        // LatLng(31.23, 121.47).
        val split = location.split(",").toTypedArray()
        if (split.size != 2)
            return false

        return try {
            val latLng = LatLng(split[1].toDouble(), split[0].toDouble())
            // Marker entries and the card flag are reset before the camera moves, so nothing from
            // the previous map view stays attached.
            markerItemMap.clear()
            cardShowing = false
            // 转移到一键加电位置
            homeMap.moveCameraTo(latLng, getDefaultZoom(), null)
            true
        } catch (e: Exception) {
            false
        }
    }

}
