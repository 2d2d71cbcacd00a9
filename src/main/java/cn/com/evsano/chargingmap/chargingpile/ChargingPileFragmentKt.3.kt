package cn.com.evsano.chargingmap.chargingpile

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.ChargingUIDataFactory
import cn.com.evsano.chargingmap.ui.fragment.ChargingMapFullScreenFragmentDialog
import cn.com.evsano.chargingmap.ui.fragment.FullScreenFragmentListener
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.map.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.pe.lib.charging.ui.AddCarInfo
import com.nio.pe.lib.charging.ui.PeChargingUIData
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarAddBottomFragmentDialog
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.PosterRequest
import com.nio.pe.niopower.viewmodel.PostersViewModel
import io.reactivex.disposables.Disposable
import kotlin.Lazy
import kotlin.Unit

/**
 * Charging pile fragment. Handles charging state updates, the order and banner
 * loading, vehicle selection and the dialogs.
 */
class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {

    private var containerView: View? = null
    private var chargingDialog: PeChargingDialog? = null
    private var commonDialog3: ChargingPileCommonDialog? = null

    // 充电信息
    private var chargingInfo: ChargingInfo? = null
    private var chargingUiData: PeChargingUIData? = null

    // 车辆信息
    private var vehicleVin: ChargingVehicleVin? = null

    private var isAutoCharging = false

    private var cachedFlag: Boolean? = null

    // 状态管理器
    private var stateManager: ChargingPileStateManagerKt? = null
    private var carAddDialog: CarAddBottomFragmentDialog? = null

    // 底部Sheet对话框
    private var bottomSheetFragment: CustomBottomSheetDialogFragment? = null

    // 车辆信息
    private var selectedCarInfo: UserCarInfo? = null

    // 加载中
    private var loadingDialog2: ChargingMapLoadingFragmentDialog? = null
    private var loadingDialog: CustomDoingContentViewDialog? = null
    private var disposable: Disposable? = null

    // new_charge_load_switch 的值，缺省为 true
    private var isAgreementChecked = false

    // 充电桩市场信息
    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null

    // 视图管理器
    private var viewManager: ChargingPileViewManagerKt? = null

    private lateinit var lazyDelegate: Lazy<*>

    private lateinit var orderId: String
    private var groupId: String? = null
    private var operatorId: String? = null
    private lateinit var spotId: String
    private lateinit var chargingSubTag: String
    private lateinit var spotName: String
    private lateinit var workState: SpotWorkState

    private lateinit var vehicleApi: VehicleApi

    override fun onChargingInfoUpdated(chargingInfo: ChargingInfo) {
        // Updates can arrive after the fragment is detached, and the steps below use
        // parentFragmentManager and viewLifecycleOwner, which need an attached fragment with a
        // view, so such updates are dropped.
        if (!isAdded) return

        hideLoading()

        // A missing new_charge_load_switch counts as checked (true).
        isAgreementChecked = chargingInfo.new_charge_load_switch ?: true
        workState = chargingInfo.workState


        // Lock subscriptions are cleared on every update, whatever the new state is.
        stateManager?.cleanLockDisposables()

        // 充电结束或完成时关闭弹框
        if (workState.isEnd || workState.isFinished) {
            dismissLoadingDialog()
        }
        // An update with an empty or null orderId keeps the previously stored orderId instead of
        // clearing it.
        if (!TextUtils.isEmpty(chargingInfo.orderId)) {
            this@ChargingPileFragmentKt.orderId = chargingInfo.orderId
        }

        if (workState.isCharging) showAutoPayHint(TAG_PREFIX)

        if (chargingInfo.workState == SpotWorkState.STATE_CHARGING) {
            chargingInfo.orderId?.let {
                postShortCutEvent(it)
            }
        }
        // 充电中状态
        if (chargingInfo.workState == SpotWorkState.STATE_CHARGING) {
            val newUiData = ChargingUIDataFactory.instance.getOnChargingData(chargingInfo)
            this.chargingInfo = chargingInfo
            this.chargingUiData = newUiData

            val chargingView = getChargingView()
            // Only the first STATE_CHARGING update builds the view and starts the vehicle,
            // order-data and banner loads. Later updates only refresh the existing view, so those
            // loads are not repeated on each update.
            if (chargingView != null) {
                // 视图已存在，增量更新
                chargingView.updateChargingInfo(newUiData)
                chargingView.updateRecommendSoc(newUiData.recommendSoc)
            } else {
                // 视图不存在，创建新视图
                initImmersionBar()
                // Any open charging dialog is closed before the content view is replaced.
                dismissChargingDialog()
                val view = viewManager?.createChargingView(newUiData)
                if (view != null) {
                    containerView = view
                    replaceContentView(view)
                    onChargeCancelled()
                    loadVehicleVin {
                        Log.d("VehicleHint", "${it.showHint}")
                        updateVehicleVin(it)
                    }
                    loadChargingOrderStaticData {
                        setChargingOrderStaticData(it)
                        val activityTips = ChargingUIDataFactory.instance.getTipItems(it)
                        getChargingUiData()?.setTipItems(activityTips)
                        // The callbacks update the view created in this branch and also store the
                        // tips and banners in the UI data.
                        view.updateActivityTips(activityTips)
                    }
                    initChargingBanner {
                        this@ChargingPileFragmentKt.setBannerActivityModels(it)
                        val activityBanners = ChargingUIDataFactory.instance.getActivityBanners(
                            this@ChargingPileFragmentKt.getBannerModels())
                        getChargingUiData()?.setBanners(activityBanners)
                        view.updateBannerList(activityBanners)
                    }
                }
            }
        }
    }

    /**
     * 关闭底部弹框
     */
    fun dismissBottomSheet() {
        bottomSheetFragment?.dismiss()
    }

    /**
     * 显示自动支付错误信息
     */
    fun showAutoPayError() {
        // Failures are reported under their own code instead of being thrown to the caller.
        try {
            loadingDialog2?.hideLoading()
            // Pending work is disposed before the error dialog shows, so it cannot act after the
            // user is told to pay by hand.
            disposable?.dispose()
            context?.let {
                CommonAlertDialog.Builder(it)
                    .setContent("自动支付超时， 请手动完成支付")
                    .setSingleButton("我知道了", AutoPayErrorListener())
                    .build()
                    .show()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat189", e)
        }
    }

    /**
     * 关闭通用对话框
     */
    fun dismissCommonDialog3() {
        // Dismisses only a dialog that is currently showing.
        val isShow = commonDialog3?.isShowing ?: false
        if (commonDialog3 != null && isShow) {
            commonDialog3?.dismiss()
        }
    }

    /**
     * 显示自动支付提示
     */
    fun showAutoPayNotice() {
        try {
            SharedPreferencesUtil.storeSShPayFragmentDialog(context, true)
            val dialog = ChargingMapFullScreenFragmentDialog.newInstance(
                    R.drawable.auto_pay_info_background, "知晓并开始充电"
            )
            dialog.setListener(object : FullScreenFragmentListener {
                override fun onEnterFullScreen() {
                    this@ChargingPileFragmentKt.handleChargeAction(false, true, true)
                }

                override fun onExitFullScreen() {
                    dialog.dismiss()
                }
            })
            dialog.show(parentFragmentManager, "notice")
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat190", e)
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true)
            .fullScreen(true)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .transparentStatusBar()
            .init()
    }

    /**
     * 显示自动支付提示信息
     */
    fun showAutoPayHint(status: String) {
        // Does nothing while the auto-pay switch is off.
        if (!SharedPreferencesUtil.getAutoPaySwitch(context)) {
            return
        }

        // The sheet shows only when the resolved tip for this status equals autoPayWarningTip.
        if (resolvePayTip(status) == autoPayWarningTip) {
            val mobile = AccountManager.getInstance().userInfo.mobile
            // The record key joins the mobile number and the status with "_", for example status
            // "S" gives "<mobile>_S", so each account and status is recorded separately.
            SharedPreferencesUtil.storeRecordedOpenAutoPay(
                context, true, "${mobile}_$status"
            )
            val dialog = inflateAutoPayHitDialog(
                    "开通先充电后支付功能，即可无需预充值，直接开启充电"
            )
            showBottomSheetDialog(dialog.root)
        }
    }

    /**
     * 页面布局，同时上报扫码页浏览事件
     */
    override fun getLayoutId(): Int {
        // The view event is reported each time the layout id is requested, and only when a context
        // is attached.
        context?.let {
            TrackerEvent.ChargeScanView(it)
        }
        return R.layout.fragment_charging_pile_info
    }

    /**
     * 关闭充电对话框
     */
    fun dismissChargingDialog() {
        chargingDialog?.let {
            if (it.isVisible) {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws
                // after the state is saved. The reference is cleared only when the dialog was
                // visible; a hidden dialog stays referenced.
                it.dismissAllowingStateLoss()
                chargingDialog = null
            }
        }
    }

    /**
     * 显示支付加载中
     */
    fun showPaymentLoading() {
        try {
            // The old loading dialog is hidden before it is replaced, so only one is left open and
            // referenced.
            loadingDialog2?.hideLoading()
            loadingDialog2 = ChargingMapLoadingFragmentDialog.newInstance("支付中")
            loadingDialog2?.show(parentFragmentManager, "ChargingMapLoadingFragmentDialog")
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat191", e)
        }
    }

    /**
     * 关闭加载中
     */
    fun dismissLoadingDialog() {
        // This also dismisses the car add and car select dialogs, not just the loading dialog.
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        dismissCarAddDialog()
        dismissCarSelectDialog()
    }

    /**
     * 隐藏底部按钮loading
     */
    fun hideBottomLoading() {
        getChargingView()?.hideBottomButtonLoading()
    }

    /**
     * 初始化充电轮播
     */
    fun initChargingBanner(call: (List<BannerActivityModel>?) -> Unit) {
        val request = PosterRequest(
            PosterRequest.BUSINESS_MODULE.resource_charging, groupId, 2, null,
            null
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. It
        // must be called only while a view exists, or viewLifecycleOwner throws.
        PostersViewModel.obtain(this)
            .getPosters(request).observe(
                viewLifecycleOwner,
                ChargingBannerCallback(call)
            )

    }

    /**
     * Adapts the lambda to an Observer, passing each posted list through unchanged.
     */
    class ChargingBannerCallback(
        private val invoke: (List<BannerActivityModel>?) -> Unit
    ) : Observer<List<BannerActivityModel>> {
        override fun onChanged(items: List<BannerActivityModel>) {
            invoke(items)
        }
    }

    /**
     * 显示车辆选择弹框
     */
    fun showCarTypeSelectDialog(chargingVehicleVin: ChargingVehicleVin) {
        // Shows nothing when no options can be built for this vehicle.
        val options = buildCardOptions(chargingVehicleVin)?:return
        try {
            val fragmentManager = parentFragmentManager
            carAddDialog = CarAddBottomFragmentDialog.newInstance()
                .withOptions(options).withOnOptionSelected(
                CarTypeSelectListener(chargingVehicleVin, this)
            )
            carAddDialog?.show(fragmentManager, CarAddBottomFragmentDialog.getTag())
        } catch (e: Exception) {
        }
    }


    /**
     * 同步状态管理器
     */
    fun syncStateManager() {
        // Returns without syncing while there is no state manager.
        val element = stateManager as? ChargingPileStateManagerKt
        if (element == null) {
            return
        }
        // chargingSubTag, spotName, orderId and spotId are lateinit and must all be assigned
        // before this runs, or it throws.
        element.setMConnectId(chargingSubTag)
        // A null group or operator id is passed on as an empty string.
        element.setMGroupId(groupId?:"")
        element.setMOperatorId(operatorId?:"")
        element.setMSpotName(spotName)
        element.setMOrderId(orderId)
        element.setMSpotId(spotId)
        context?.let {
            val deviceID = RequestParameterInterceptor.getDeviceID(it)
            element.setMDeviceId(deviceID)
        }
    }

    /**
     * 更新车辆视图
     */
    fun updateVehicleVin(chargingVehicleVin: ChargingVehicleVin) {
        vehicleVin = chargingVehicleVin
        getChargingView()?.updateAddCarVinHint(
            chargingVehicleVin.showHint,
            AddCarInfo(chargingVehicleVin.hintText,
                chargingVehicleVin.tagText)
        )
    }

    /**
     * 加载车辆信息
     */
    fun loadVehicleVin(call: (ChargingVehicleVin) -> Unit) {
        // orderId is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException rather than skipping. Request errors go to
        // ignoreSubscribeError and call is not invoked.
        orderId?.let {
            PEApi.getChargingPileVehicleVin(it).compose(RxSchedulers.io_main()).compose(
                RxSchedulers.handleResult()
            ).subscribe({ notifyVehicleVin(call, it) }, { ignoreSubscribeError(it) })
        }
    }

    /**
     * 显示通用对话框
     */
    fun showCommonDialog(
        left: CharSequence,
        right: CharSequence,
        content: CharSequence,
        runnable: Runnable?,
        request: ChargingActionRequest?,
        s: String?
    ): ChargingPileCommonDialog? {
        var dialog:ChargingPileCommonDialog? = null
        try {
            dismissChargingDialog()
            dismissLoadingDialog()
            dismissCommonDialog3()

            // Other dialogs are closed first, so this is the only dialog showing. If any step
            // throws, the error is reported and null is returned.
            dialog = ChargingPileCommonDialog.Builder(context)
                .setLeftButton(left) { di, i ->
                    onLeftButtonClick(di, i)
                }
                .setRightButton(right) { di, i ->
                    onRightButtonClick(runnable, di, i)
                }
                .setContent(content)
                .build()
            dialog.show()

            // An error event is recorded only when s is given and the request is a start or a stop
            // request. The dialog content is used as the message.
            if (s != null) {
                if (request != null && request.isStartRequest) {
                    TouchQos.recordChargeEvent(
                        "start",
                        "err",
                        content.toString(),
                        s,
                        spotId,
                        operatorId,
                        orderId
                    )
                } else if (request != null && request.isStopRequest) {
                    TouchQos.recordChargeEvent(
                        "stop",
                        "err",
                        content.toString(),
                        s,
                        spotId,
                        operatorId,
                        orderId
                    )
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat193", e)
            dialog = null
        }
        return dialog
    }


    companion object {
        private lateinit var TAG_PREFIX: String
        private lateinit var autoPayWarningTip: String
    }

}
