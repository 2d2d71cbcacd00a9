package com.nio.pe.niopower.chargingmap.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.ItemMarker
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.data.model.SgcUserToken
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.widget.core.banner.PeHomePageBannerAdapter
import com.nio.pe.lib.widget.core.dialog.PeHomePageDialog
import com.nio.pe.lib.widget.core.utils.PeViewUtil
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.ChargingOrder
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.LocationQos
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), PeChargingBusinessDispatcher.Callback,
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    private lateinit var binding: ChargingmapFragmentChargingmapBinding

    private var persistenceManager: PersistenceManager? = null

    private var gestureJob: Job? = null
    private lateinit var markerManager: MarkerManager
    private val homeMap = PowerHomeMap()

    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var isLoading = false

    private var cityCode: String = ""
    private var qrCode: String? = null
    private var versionManager: PowerVersionManager? = null

    private var titleView: TextView? = null

    private var contentView: View? = null

    private var filterViewData: MapresourceFilterViewData? = null

    private var markerItemMap: Map<Marker, ItemMarker> = HashMap()
    private val disposables: CompositeDisposable? = CompositeDisposable()

    private var refreshReceiver: RefreshPageReceiver? = null

    private var currentLatLng: LatLng? = null

    private var latitude = 0.0
    private var longitude = 0.0

    private val cardMargin = ViewUtil.dp2px(10f)
    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    /**
     * Lazily read once, on first access.
     */
    private val userCarInfo: UserCarInfo? by lazy {
        VehicleManager.getSelectedCar(context)
    }

    inner class RefreshPageReceiver : BroadcastReceiver() {
        /**
         * 接收充电地图刷新页面广播
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Only this action is handled; the message extra may be null.
            if ("com.nio.pe.niopower.other.device.islogged" == intent.action) {
                val message = intent.getStringExtra("message")
                this@ChargingMapFragment.triggerMessage(message)
            }
        }
    }

    private fun requestSgcLogin() {
        PEApi.getSGCLogin("INIT")
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(Rx2Helper.extractData())
            .subscribe(object :Observer<SgcUserToken> {
                override fun onSubscribe(d: Disposable) {
                }
                // The token fields are written to the shared manager, and the expired flag is
                // cleared, before navigating to the SGC screen. That screen opens with progress
                // on, prepayment off and an empty QR code.
                override fun onNext(sgcUserToken: SgcUserToken) {
                    SgcH5TokenManager.instance.userToken = (sgcUserToken.userToken)
                    SgcH5TokenManager.instance.userTokenAvailableTime = (sgcUserToken.userTokenAvailableTime)
                    SgcH5TokenManager.instance.userTokenAvailableTime = (sgcUserToken.userTokenAvailableTime)
                    SgcH5TokenManager.instance.isTokenExpired = false
                    SgcH5TokenManager.instance.url = (sgcUserToken.url)
                    hideLoading()
                    ARouter.getInstance().build("/chargingmap/charging_pile_sgc")
                        .withBoolean(ChargingSGCActitity.getProgressExtraKey(),true)
                        .withBoolean(ChargingSGCActitity.getPrepaymentExtraKey(),false)
                        .withString(ChargingSGCActitity.getQrCodeExtraKey(), "")
                        .navigation()
                }

                // Failure only hides loading and shows a toast; no navigation happens.
                override fun onError(e: Throwable) {
                    hideLoading()
                    ToastUtil.showToast(context, "国网登陆失败")
                }

                override fun onComplete() {
                }
            })
    }

    private fun recall(latLng: LatLng?, param: RecallParam? = null) {
        cancelJobs()
        currentLatLng = latLng
        // With no param the recall is not silent and does not prefetch piles; a silent recall
        // skips the loading animation.
        val silent = param?.doNotMoveCamera ?: false
        val prefetchPile = param?.showMoreResourceCard ?:false
        if (!silent)
            showLoadingAnimation()

        val target = homeMap.cameraTarget
        val bounds = homeMap.visibleBounds
        // The visible radius is the distance from the camera centre to the south-west corner, i.e.
        // half the screen diagonal. cameraTarget and visibleBounds must be non-null here, or the
        // !! throws.
        val visibleRadius = TencentLocationUtils.distanceBetween(
                target!!.latitude, target.longitude, bounds!!.southwest.latitude, bounds.southwest.longitude
        )

        // Searches 20% beyond the visible radius so results near the screen corners are included;
        // a visible radius of 5000 gives a range of 6000, in the unit distanceBetween returns.
        val rangeRadius = visibleRadius * 1.2

        // Read fresh on every recall, unlike the lazy userCarInfo, which keeps the car selected at
        // its first access.
        val data = VehicleManager.getSelectedCar(context)
        show(
                viewModel.fetchRecallInfo(
                        true, latLng, rangeRadius, data, prefetchPile, silent, param
                ),
                this
        ) {
            loading { }
            // Each successful response replaces the reference kept in gestureJob.
            success { gestureJob = lifecycleScope.launch { collectIconUrls(it) } }
            fail { hideLoading() }
        }
    }

    private fun recallAndOpenResourceCard(latLng: LatLng?, siteId:String?=null,
                                  resourceType: ResourceType?=null,
                                  showMore:Boolean=false) {
        latLng?.let {
            // The recall runs only after the camera move completes, so it reads the target and
            // bounds of the new position. A null latLng does nothing.
            homeMap.moveCameraTo(it, this.getDefaultZoom()) {
                recall(latLng, RecallParam(siteId = siteId, resourceType = resourceType, showMoreResourceCard = showMore))
            }
        }
    }

    /**
     * 权限申请
     */
    private fun Scan() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Both camera and storage permissions are required. Otherwise a rationale is shown first,
        // and the request with code 125 reports back through the PermissionCallbacks methods.
        if (EasyPermissions.hasPermissions(context, *permissions)) {
            //含有所有的权限

            scanQrCode()
        } else {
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
        this.refreshReceiver = RefreshPageReceiver()
        val filter = IntentFilter()
        filter.addAction("com.nio.pe.niopower.other.device.islogged")
        // Registered with LocalBroadcastManager, so only broadcasts sent within this process reach
        // the receiver.
        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(refreshReceiver!!, filter)
    }

    /**
     * 获取订单
     */
    private fun requestUnfinishedOrder() {
        // Logged-out users and the case without a dispatcher both report no unfinished order.
        if (!PeAccountManager.isLogin()) {
            onGetUnfinishedOrder(null)
            return
        }

        // With a dispatcher, the result arrives later through the dispatcher callback, and
        // onGetUnfinishedOrder is not called here.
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
        context?: return

        // isLoading is set before requesting, so a second call made while it is true starts no
        // duplicate location request.
        if (EasyPermissions.hasPermissions(context!!, *LOCATION_PERMISSIONS) && !isLoading) {
            LocationQos.reportRequestLocation()
            isLoading = true
            locationManager?.requestLocationUpdates(locationRequest, this)
            scheduleDelayedRefresh()
        }
    }

    private fun updateLoadingState(z: Boolean) {
        viewModel.loadingState.value = z
    }

    /**
     * 获取弹窗公告数据
     */
    private fun checkNewestNotice() {
        // The observation is bound to the view lifecycle, so the response is dropped once the view
        // is destroyed.
        val lifecycleOwner = this.viewLifecycleOwner ?: return
        val finalSource = viewModel.getBanner(getCurrentLocation()?.latitude, getCurrentLocation()?.longitude)
        observeResponse(finalSource, lifecycleOwner, object : LiveDataListener<PEResponse<List<Banner>>> {

            override fun loading() {}

            override fun success(data: PEResponse<List<Banner>>) {
                data.data?.let { list ->
                    val banners = list.filter {
                        // Only banners with both a position address and a position code can be
                        // shown.
                        !isBannerVisible(it) &&  !isEmptyObject(it.positionAddress) && !isEmptyObject(it.positionCode)
                    }
                    // At most one notice is shown per check: the first that qualifies.
                    val first = banners.firstOrNull() ?: return
                    // Marked as read before the dialog is shown, so a failed show still counts as
                    // read.
                    saveNoticeReadStatus(first.positionCode)
                    val dialog = PeHomePageDialog.newInstance(PeHomePageDialog.HomePageDialogData(
                        first.positionCode ?: "", null, first.positionAddress, null))
                    dialog.setOnClick {
                        val clickItem = TrackerEventItem("popup_clk", "homepage")
                        clickItem.set("adtitle", first.title ?: "")
                        TrackerEvent.sendEvent(clickItem)
                    }

                    // show can throw, for example after the fragment state is saved. The exposure
                    // event is sent only when show returned normally.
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

    private fun postShortCutEvent(poiWithQr: String?) {
        EventBus.getDefault().post(
            EventObject(
                EventID.ShortCut.getShortCutId(),
                poiWithQr
            )
        )
    }

    private fun saveNoticeReadStatus(positionCode: String?) {
        // A null position code stores no read status.
        if (positionCode != null) {
            SharedPreferencesUtil.setPowerHomeNoticeReadStatus(context, positionCode)
        }
    }

    /**
     * Charging orders come first, then one-click power orders. A null list adds nothing, so both
     * null gives an empty list. Items without entrance text get empty text, and their click
     * handlers do nothing.
     */
    private fun buildBannerData(orders: List<ChargingOrder>?, unfinishedOneClickPowerOrders: List<UnfinishedOrder.UnfinishedOneClickPowerOrder>?): List<PeHomePageBannerAdapter.Data> {
        val data = mutableListOf<PeHomePageBannerAdapter.Data>()
        if (orders != null) {
            val chargingOrders = orders.map {
                PeHomePageBannerAdapter.Data.create(
                    SpannableString(it.entranceText ?: ""), { },
                    PeViewUtil.dp2px(10f)
                )
            }
            data.addAll(chargingOrders)
        }

        if (unfinishedOneClickPowerOrders != null) {
            val oneClickPowerOrders = unfinishedOneClickPowerOrders.map {
                PeHomePageBannerAdapter.Data.create(
                    SpannableString(it.entranceText ?: ""), { },
                    PeViewUtil.dp2px(10f)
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
        val activity = requireActivity()
        versionManager = PowerVersionManager(activity)
        versionManager!!.listener = object : PowerVersionManager.VersionListener {
            override fun onCheckResult(needUpgrade: Boolean) {

                // When an upgrade is needed, the card guide is not shown. Cancelling the upgrade
                // clears the first-load flag and shows the guide.
                if (needUpgrade) {
                    setFirstLoad(needUpgrade)
                } else {
                    showCardGuideIfNeeded()
                }
            }

            override fun cancel() {
               setFirstLoad(false)
                showCardGuideIfNeeded()
            }
        }
        versionManager!!.checkUpgrade()
    }

    companion object {
        private const val REQUEST_CODE = 100

        var isFirstEnter = false

        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

}
