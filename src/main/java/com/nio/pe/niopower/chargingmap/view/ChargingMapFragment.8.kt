package com.nio.pe.niopower.chargingmap.view

import android.app.Activity
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.AddCardGuideActivity
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity
import cn.com.evsano.chargingpile.SGCActivity
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.PowerSwapOrderDetail
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData
import cn.com.evsano.chargingpile.manager.SgcH5Manager
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.chargingpile.ui.ChargingPileRedPacketViewPeapp
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.map.api.marker.business.PinIconDownload
import com.nio.pe.lib.widget.core.PeBottomSheetBehaviorHelper
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.repository.VehicleRepository
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback, TencentLocationListener,
    EasyPermissions.PermissionCallbacks {

    companion object {
        private const val REQUEST_CODE: Int = 100

        /**
         * Kept in the companion object, so it is shared by all instances and outlives a recreated
         * fragment within the same process.
         */
        private var firstEnter = true
    }

    private lateinit var binding: ChargingmapFragmentChargingmapBinding
    lateinit var mapHelper: PowerHomePowerHomeMapHelper

    /**
     * 是否有定位权限
     */
    var hasPermission = false

    /**
     * 车辆列表
     */
    var vehicleRepository: VehicleRepository? = null

    private lateinit var homeMap: PowerHomeMap

    /**
     * 当前位置经纬度
     */
    var currentLatLng: LatLng? = null

    private lateinit var clickListener: NoDoubleClickListener

    /**
     * 版本升级管理
     */
    private var versionManager: PowerVersionManager? = null

    private var loadingView: ChargingPileLoadingView? = null

    var contentView: View? = null
    var titleView: TextView? = null

    private var redPacketView: ChargingPileRedPacketViewPeapp? = null
    var latitude: Double = 0.0
    var cityCode3: String? = null
    lateinit var cityCode2: String
    var longitude: Double = 0.0
    private var mapView: TextureMapView? = null
    var businessDispatcher: PeChargingBusinessDispatcher? = null

    var centerMarker: Marker? = null

    var cardShowing = false

    var zoomLevel = 0.0

    var filterViewData: MapresourceFilterViewData? = null
    private var disposable: Disposable? = null
    var mapMoving = false

    private var persistenceManager: PersistenceManager? = null

    private var handler: Handler? = null

    private lateinit var markerManager: MarkerManager

    private var refreshReceiver: RefreshPageReceiver? = null

    private var h5Manager: SgcH5Manager? = null

    private lateinit var bottomSheetHelper: PeBottomSheetBehaviorHelper
    private val cardMargin = ViewUtil.dp2px(10f)

    fun setInteractive(interactive: Boolean) {
        // Turning interaction on also marks the page as recalled, and turning it off clears that
        // mark.
        hasRecalled = interactive
        homeRecommendCard.setClickEnabled(interactive)
        homeMoreRecommendCard.setClickEnabled(interactive)
        binding.recommend.isClickable = interactive
        binding.requestLocationBtn.isClickable = interactive
        homeMap.setGesturesEnabled(interactive)
    }

    private var sensorManager: SensorManager? = null
    var locationManager: TencentLocationManager? = null
    private val disposables: CompositeDisposable? = CompositeDisposable()
    private var hasRecalled: Boolean = false

    fun notifyCardVinBadge(userCarInfo: UserCarInfoResponseData) {
        // 通知个人中心更新VIN标记
        val hasLatestChargingCarVinInfo = userCarInfo.hasLatestChargingCarVinInfo()
        Timber.tag("checkCardVinBadgeNotify").d(hasLatestChargingCarVinInfo.toString())
        LocalGloalBroadcastManager.getInstance().sendBooleanBroadcast(
            LocalGloalBroadcastManager.addCarBadgeAction,
            LocalGloalBroadcastManager.addCardBadgeValueAction, hasLatestChargingCarVinInfo
        )
    }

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

    suspend fun downloadPinIcons(powerList: List<RecallInfo.Power>?) {
        // A null list downloads nothing. An empty list still reaches downloadAll with no icons.
        powerList?: return
        var icons = mutableListOf<String>()
        powerList.forEach {
            val originIcon = it.icon_url
            // Null or empty URLs are skipped, but duplicates are kept.
            if (originIcon != null && originIcon.isNotEmpty()){
                icons.add(originIcon)
            }
        }
        PinIconDownload.downloadAll(icons)
    }

    fun initView() {
        binding.menuContainer.setData(HomePageMenuView.Data(::reportVirtualChargerClick,
            ::messageClick,
            ::memberClick))
        // The order bar stays hidden and disabled until an order is shown.
        contentView?.visibility = View.GONE
        contentView?.isEnabled = false
        loadingView = binding.root.findViewById<ChargingPileLoadingView>(R.id.loading_content)
        h5Manager = SgcH5Manager.getInstance()
        h5Manager!!.setCallback(object : SgcH5Manager.SgcH5ManagerCallback {
            override fun b(
                order: ChargingOrder
            ) {
            }

            // Both callbacks stop the loading view and open the SGC page in "INIT" mode.
            override fun c(urlStr: String) {
                stopLoading()
                SGCActivity.start(context, urlStr, "INIT")
            }

            override fun onStart(urlStr: String) {
                stopLoading()
                SGCActivity.start(context, urlStr, "INIT")
            }

            // The message is shown as a toast before the loading view stops.
            override fun a(message: String) {
                ToastUtil.showToast3(message)
                stopLoading()
            }

        })
        contentView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View) {
                // The title tag decides which detail screen opens. The click event is reported for
                // any tag.
                val tag = titleView!!.tag
                if (tag is ChargingOrder) {
                    // The application context is used to start the screen instead of the
                    // fragment's context.
                    ChargingPileActivity.start(context!!.applicationContext, tag)
                }
                if (tag is PowerSwapOrderDetail) {
                    PowerSwapOrderDetailActivity.launch(context!!.applicationContext, tag)
                }
                ScanChargingEvent.onMapChargingBarClickEvent(context!!.applicationContext)
            }
        })
        setViewModelFlag(firstEnter)
        // The height views size the sheet, the translated views move with it, and the card layouts
        // receive slide events. start needs the host activity.
        bottomSheetHelper
            .setHeightViews(listOf(binding.mapLayoutBottom))
            .setTranslatedViews(listOf(binding.aboveCardLeft, binding.iconGroup))
            .setSlideCallbacks(listOf(
                binding.homepageRecommend.cardLayout,
                binding.aroundRecommend.cardLayout,
                binding.chargerStationCard.cardLayout,
                binding.powerswapCard.cardLayout
            ))
            .setRootGroup(binding.rootView)
            .start(activity)
        binding.routePlanning.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                openRoutePlanning()
            }
        })

        binding.scan.setOnClickListener(clickListener)

        binding.imageViewBadge.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                // Clicking the badge closes the host activity, not only this fragment.
                activity?.finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8686 && resultCode == Activity.RESULT_OK) {
            versionManager!!.cancelDownload()
        }
        if (requestCode == 16 && resultCode == 18) {
            var serializableExtra: Any? = null
            // Reading the extra can throw when it cannot be deserialized. Returning here also
            // skips the add-card handling below for this result.
            try {
                serializableExtra = data?.getSerializableExtra("result_feedback_activity")
            } catch (e1: Exception) {
                return
            }

            if (serializableExtra is FeedbackResponseData) {
                // Every "success" entry is applied to the same view, so with several the last one
                // wins.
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
                // A missing extra defaults to true, which shows the success toast.
                val addCardStatus = data.getBooleanExtra("addCardStatus", true)
                // The list is reloaded whatever the status is.
                loadVehicleList()
                if (!addCardStatus) {
                    ToastUtil.showToast3("车牌不正确")
                } else {
                    ToastUtil.showToast3("保存车型成功")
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
        binding =
            DataBindingUtil.inflate(inflater, R.layout.chargingmap_fragment_chargingmap, container, false)
        // A lifecycle owner is required for LiveData in the layout to update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so none runs after the fragment
        // is destroyed.
        handler?.removeCallbacksAndMessages(null)
        cancelJobs()
        mapView?.onDestroy()
        // Nulling the view turns later mapView?.… calls into no-ops.
        mapView = null
        businessDispatcher?.clear()
        // Zero is the field default, so a zero in either coordinate is treated as no fix and
        // nothing is saved. Saved as "latitude,longitude", for example 31.2 and 121.5 give
        // "31.2,121.5".
        if (latitude != 0.0 && longitude != 0.0) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().apply {
                    putString("LatLng", "${(latitude)}" + "," + "${longitude}")
                    // commit() writes synchronously, so the value is on disk before onDestroy
                    // returns.
                    commit()
                }
        }
        // Both single and grouped subscriptions are released so that no callback touches views
        // that are gone.
        disposable?.dispose()
        disposables?.dispose()

    }

}
