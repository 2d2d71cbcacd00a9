package cn.com.evsano.chargingmap.chargingpile

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.ChargingUIDataFactory
import cn.com.evsano.chargingmap.chargingpile.chargingready.FlowCountDownUtil
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingmap.data.ChargeStatusData
import cn.com.evsano.chargingmap.viewmodel.ChargingPileFragmentViewModel
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import com.nio.lego.widget.dialog.LgCustomDialog
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.charging.ui.PeChargingUIData
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarAddBottomFragmentDialog
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarSelectMyCarLIstBottomFragmentDialog
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType
import com.nio.pe.niopower.qos.TouchQos

/**
 * Fragment for one charging pile. It receives state callbacks and keeps the current pile, order
 * and button state in fields. The callbacks return early once the fragment is no longer added.
 */
open class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {

    private var isAgreementChecked = false

    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    private var bottomSheetFragment: CustomBottomSheetDialogFragment? = null
    private var commonDialog: ChargingPileCommonDialog? = null
    private var commonDialog2: ChargingPileCommonDialog? = null

    private var lgCustomDialog: LgCustomDialog? = null

    // 选择的车辆信息
    private var selectedCarInfo: UserCarInfo? = null
    private var carAddDialog: CarAddBottomFragmentDialog? = null
    private var carSelectDialog: CarSelectMyCarLIstBottomFragmentDialog? = null
    private var countDownDisposable: FlowCountDownUtil.Disposable? = null
    private var chargingPileInfo: ChargingPileInfo? = null
    private var uiChargingReady: UiChargingReady? = null
    private var chargingInfo: ChargingInfo? = null
    private var chargingUiData: PeChargingUIData? = null
    private var chargingOrderStaticData: ChargingOrderStaticData? = null
    private var isStartButtonShown = false
    private var cachedFlag: Boolean? = null
    private var containerView: ViewGroup? = null
    private var viewManager: ChargingPileViewManagerKt? = null
    private var stateManager: ChargingPileStateManagerKt? = null
    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null
    private var isParkLock: Boolean = false
    private var isChargingFlagStored = false

    private var autoPayEnabled = false


    private val viewModel by lazy {
        ChargingPileFragmentViewModel()
    }

    private var orderId: String = ""

    // 当前stationId
    private var spotId = ""
    private var spotName = ""

    private var groupId: String? = null
    private var operatorId: String? = ""
    private var chargingSubTag: String = ""
    private var vehicleId: String = ""

    /**
     * The stop is prepared before the dialog closes and the stop request goes out. The request
     * carries the current spot, order and agreement flag.
     */
    private fun onStopChargingConfirmed(kt: ChargingPileFragmentKt) {
        kt.prepareStopCharging()
        kt.commonDialog?.dismiss()
        kt.stateManager?.stop(kt.spotId, kt.orderId, kt.isAgreementChecked)
        ScanChargingEvent.onStopChargeEvent(kt.context)
    }

    private fun requestUnfinishedOrder(kt: ChargingPileFragmentKt) {
        kt.businessDispatcher?.getUnfinishedOrder()
    }

    /**
     * The event is recorded before launching. The request code lets the prepay result be matched
     * to this launch.
     */
    private fun goPrepay(kt: ChargingPileFragmentKt) {
        TouchQos.recordChargeEvent("prepay", "go", null, null, kt.spotId, kt.operatorId, kt.orderId)
        kt.startActivityForResult(
            Intent(kt.activity, PrePayActivityKt::class.java),
            PrePayActivityKt.PREPAY_REQUEST_CODE_CHARGE
        )
        kt.commonDialog?.dismiss()
    }

    private fun startCharging(kt: ChargingPileFragmentKt) {
        // Positional arguments: only spot, sub tag, vehicle and the auto-pay flag vary; the other
        // four are always fixed.
        kt.stateManager?.start(
            kt.spotId,
            kt.chargingSubTag,
            kt.vehicleId,
            false,
            "",
            "",
            false,
            kt.autoPayEnabled
        )
    }

    /**
     * A tick and an error both only hide the loading indicator.
     */
    private fun onTimerTick(kt: ChargingPileFragmentKt, value: Long?) {
        kt.hideLoading()
    }

    private fun onTimerError(kt: ChargingPileFragmentKt, e: Throwable?) {
        kt.hideLoading()
    }

    private fun onBindSuccess(kt: ChargingPileFragmentKt, response: BaseResponse<*>?) {
        kt.getChargingView()?.updateAddCarVinHint(false, null)
        ToastUtil.showToast3("绑定成功")
    }

    private fun onBindFailed(kt: ChargingPileFragmentKt, e: Throwable?) {
        kt.hideLoading()
        ToastUtil.showToast3("绑定失败")
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun loadBanners() {
        // With no known location, both coordinates are passed as null.
        val liveData = viewModel.getBanners(
            getCurrentLocation()?.latitude,
            getCurrentLocation()?.longitude
        )
        // Bound to the view lifecycle, so results arriving after the view is destroyed are not
        // delivered. Failure and loading leave the banners unchanged.
        liveData.observeResponse(viewLifecycleOwner, object : LiveDataListener<PEResponse<List<Banner>>> {
            override fun success(data: PEResponse<List<Banner>>) {
                getPileViewManager()?.setBanners(data.data)
            }

            override fun fail(data: PEResponse<List<Banner>>) {
            }

            override fun loading() {
            }
        })
    }

    fun setChargingInfo(info: ChargingInfo?) {
        chargingInfo = info
    }

    override fun onOperationFinished(message: String?) {
        // Callbacks can arrive after the fragment is detached; the UI is left untouched then.
        if (!isAdded) {
            return
        }
        // A null message falls back to the same default text for both the tip data and the view.
        uiChargingReady?.setTipText(message ?: "已操作完成")
        uiChargingReady?.setLoading(false)
        uiChargingReady?.setCompleted(true)
        getChargingReadyView()?.let { view ->
            view.bindAll(uiChargingReady)
            view.updateTipState(false, message ?: "已操作完成", true)
        }
    }

    fun setChargingOrderStaticData(data: ChargingOrderStaticData?) {
        chargingOrderStaticData = data
    }

    override fun onActionSuccess(type: ActionType?) {
        if (!isAdded) {
            return
        }
        // Prepay-start success moves on to the pay mode choice. Every other action refreshes the
        // charging page. Both paths hide loading first.
        if (type == ActionType.PREPAYSTARTCHARGING) {
            hideLoading()
            stateManager?.checkPayModeChoiceType()
        } else {
            hideLoading()
            refreshChargingPage(true, true, true)
        }
    }

    fun setUiChargingReady(ready: UiChargingReady?) {
        uiChargingReady = ready
    }

    override fun onLoadingEnd() {
        hideLoading()
    }

    fun dismissCarAddDialog() {
        carAddDialog?.dismiss()
    }

    fun setChargingUiData(data: PeChargingUIData?) {
        chargingUiData = data
    }

    override fun checkChargeStatuAndPopSummary(data: ChargeStatusData?) {
        if (!isAdded) {
            return
        }
        hideLoading()
        // The dialog button refreshes the pile only when a summary exists.
        showChargeStatusDialog(data, data?.btnInfo) {
            commonDialog?.dismiss()
            if (data?.popSummary != null) {
                refreshPileInfo()
            }
        }
        // This refresh runs at once, independent of the button, so a flagged summary can trigger
        // two refreshes.
        if (data?.popSummary?.need_refresh == true) {
            refreshPileInfo()
        }
        context?.let {
            MapTrackEvent.onPluginJumpoutDetaiEvent(
                it,
                chargingPileInfo?.spot?.id,
                data?.popSummary?.desc
            )
        }
    }

    fun dismissCarSelectDialog() {
        carSelectDialog?.dismiss()
    }

    fun saveDefaultCar(cards: List<UserCarInfo>) {
        try {
            val context = context
            if (context != null) {
                // Empty list clears the selection; otherwise the first car is saved as the
                // default.
                if (cards.size == 0) {
                    VehicleManager.clearSelectedCar(context)
                } else if (cards.size == 1) {
                    VehicleManager.saveSelectedCar(context, cards[0])
                } else if (cards.size > 1) {
                    VehicleManager.saveSelectedCar(context, cards[0])
                }
            }
        } catch (e: Exception) {
            // Failures are reported, not rethrown.
            TouchQos.reportException("cat187", e)
        }
    }

    override fun onChargingPileInfo(info: ChargingPileInfo) {
        if (!isAdded) {
            return
        }
        chargingPileInfo = info
        // Missing spot fields become empty strings, except groupId and operatorId, which are set
        // the same way but stay nullable.
        spotId = info.spot?.id ?: ""
        isParkLock = info.isParkLockCharger
        chargingSubTag = info.spot?.mConnectId ?: ""
        orderId = info.orderId ?: ""
        spotName = info.spot?.name ?: ""
        operatorId = info.spot?.operatorId ?: ""
        groupId = info.spot?.groupId ?: ""
        marketInfos = info.marketInfos
        // Auto-pay and the agreement flag both follow the same switch; null counts as off.
        autoPayEnabled = info.new_charge_load_switch ?: false
        isAgreementChecked = info.new_charge_load_switch ?: false
        // keep the recommendation of the previous ready data when it is rebuilt
        val recommendInfo = uiChargingReady?.getRecommendChargerInfo()
        // The ready data is rebuilt on every pile update. Its agreement state comes from shared
        // preferences, not from isAgreementChecked.
        uiChargingReady = ChargingUIDataFactory.createChargingReadyData(
            info,
            selectedCarInfo,
            SharedPreferencesUtil.getCheckAgrement(context),
            recommendInfo
        )
        getChargingReadyView()?.let { view ->
            view.bindAll(uiChargingReady)
            view.bindRecommendCharger(uiChargingReady)
        }
        refreshViews()
        afterPileInfoUpdated()
    }

    fun resetChargingView() {
        getChargingView()?.reset()
    }

    fun showStartChargingButton() {
        try {
            chargingPileInfo?.chargeButtonInfo?.buttonType == "start"
            // The right button is forced to "start charging" regardless of the current button
            // type.
            isStartButtonShown = true
            getChargingReadyView()?.let { view ->
                uiChargingReady?.setRightBtnActionType(ActionType.STARTCHARGING)
                uiChargingReady?.setRightBtnText("开始充电")
                view.updateRightButton(
                    uiChargingReady?.isRightBtnVisible(),
                    uiChargingReady?.getRightBtnText(),
                    uiChargingReady?.isRightBtnEnabled()
                )
            }
        } catch (e: Exception) {
            TouchQos.reportException("cat188", e)
        }
    }

    fun dismissCommonDialog() {
        // Dismisses only a dialog that is currently showing.
        if (commonDialog != null && commonDialog!!.isShowing) {
            commonDialog!!.dismiss()
        }
    }

    fun updatePrepayFlag() {
        // True only when the button type is exactly "prepay_start".
        cachedFlag = chargingPileInfo?.chargeButtonInfo!!.buttonType == "prepay_start"
    }
}
