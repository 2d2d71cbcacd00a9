package cn.com.evsano.chargingmap.chargingpile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import cn.com.evsano.map.R
import com.nio.lego.widget.core.ext.showToast
import com.nio.paymentsdk.paymode.WxScPay
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.api.response.WxNsPaySignDataResponse
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.pay.AutoPayManager
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.VehicleRepository
import io.reactivex.disposables.Disposable
import java.io.Serializable
import pub.devrel.easypermissions.EasyPermissions

open class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {
    private var stateManager: ChargingPileStateManagerKt? = null
    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    private var disposable: Disposable? = null

    private var chargingDialog: PeChargingDialog? = null
    private var doingContentViewDialog: CustomDoingContentViewDialog? = null

    private var chargingPileInfo: ChargingPileInfo? = null
    private var chargingOrder: ChargingOrder? = null
    private var isAutoCharging: Boolean = false
    private var workState: SpotWorkState = SpotWorkState.FREE

    private var contentView: View? = null

    private var groupId: String? = null
    private var spotId: String = ""
    private var operatorId: String? = null
    private var orderId: String = ""
    private var vehicleId: String = ""
    private var plateNumber: String? = null

    private var selectedCarInfo: UserCarInfo? = null

    fun startChargingPileActivity() {
        val gunSubId = uiChargingReady?.recommendChargerInfo?.resourceSubId
        val gunId = uiChargingReady?.recommendChargerInfo?.resourceId
        val chargingPileToast = uiChargingReady?.recommendChargerInfo?.recommendToast
        // Both gun ids are required before calling the state manager.
        if (isEmptyObject(gunId) || isEmptyObject(gunSubId)) {
            showToast("暂不支持查看")
            return
        }
        showLoading()
        stateManager?.getChargingCommondReadyInfo(gunId!!, gunSubId!!) { it ->
            hideLoading()
            // A non-null first value opens the pile page. Otherwise second carries the message to
            // show.
            if (it.first != null) {
                showToast(chargingPileToast.toString())
                MapTrackEvent.sendGunRecommendAccess(context, gunId ?: "")
                context?.also { ctx -> ChargingPileActivity.startNotSingleTaskActivity(ctx, it.first) }
            } else {
                showToast(it.second.toString())
            }
        }
    }

    private var containerView: ViewGroup? = null

    private var viewManager: ChargingPileViewManagerKt? = null

    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null

    private var uiChargingReady: UiChargingReady? = null
    private var chargingInfo: ChargingInfo? = null
    private var bannerActivityModels: List<BannerActivityModel>? = null

    override fun onOrderCancelled() {
        // Records prepay success before starting the charge. The key is named "vid", but the
        // stored value is the selected plate number; a null plate removes the entry.
        TouchQos.recordChargeEvent("prepay", "success", null, null, spotId, this.operatorId, orderId)
        this@ChargingPileFragmentKt.handleStartCharging()
        this@ChargingPileFragmentKt.handleChargeAction(false, false, false)
        context?.getSharedPreferences("charging_pile_selected_vid", Context.MODE_PRIVATE)?.edit()?.putString("vid", selectedCarInfo?.plateNumber)?.apply()
    }

    private var vehicleVin: ChargingVehicleVin? = null

    fun getVehicleVin(): ChargingVehicleVin? {
        return vehicleVin
    }

    fun onDeleteClicked() {
        TouchQos.logMessage("canDelete", "l108")
        val feedbackLauncher = FeedbackLauncher.getInstance(ChargingStateView::class.java)
        // Fallback order for the group id: charging info, then this fragment's groupId, then the
        // loaded order.
        val fbGroupId = this.chargingInfo?.group_id ?: this.groupId ?: this.chargingOrder?.mGroupId
        feedbackLauncher.launch(activity, fbGroupId, "group", null)
    }

    fun startGoToHelpPager() {
        context?.also { WebimBridgeIntent.toWebim(it, activity) { } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PrePayActivityKt.requestCodeCharge) {
            // Paid results are confirmed with the server using groupId.
            if (resultCode == PrePayActivityKt.resultCodePaid) {
                // 支付成功
                stateManager?.checkPrepaymentStatus(groupId)
            } else if (resultCode == PrePayActivityKt.resultCodeCancelled) {
                TouchQos.recordChargeEvent("prepay", "err", "[支付取消或SDK失败]", null, spotId, this.operatorId, orderId)
                onPrepayFailed()
            } else if (resultCode == PrePayActivityKt.resultCodeRetry) {
                TouchQos.recordChargeEvent("prepay", "err", "[支付取消或SDK失败]", null, spotId, this.operatorId, orderId)
                onPrepayFailed()
            }
        }

        // Request code 101 also matches the block further down, which runs later and replaces
        // selectedCarInfo and plateNumber with the car parsed from the result intent. Failures
        // while reloading are reported and do not stop the later blocks.
        if (requestCode == 886 || requestCode == 101) {
            try {
                VehicleRepository().userCarInfoList.observe(this, Observer { userCarInfos: List<UserCarInfo?>? -> onVehicleListLoaded(userCarInfos) })
                selectedCarInfo = VehicleManager.getSelectedCar(context)
                plateNumber = selectedCarInfo?.plateNumber
                vehicleId = selectedCarInfo?.vehicleId ?: ""
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat179", e)
            }
        }

        if (requestCode == REQUEST_CODE_ADD_CAR && resultCode == Activity.RESULT_OK) {
            updateCurrentCar()
            handleChargeAction(false, false, true)
        }

        // Result code 668 clears the plate before the charge action is re-run.
        if (requestCode == REQUEST_CODE_ADD_CAR && resultCode == 668) {
            plateNumber = ""
            handleChargeAction(false, false, true)
        }
        if (requestCode == 100) {
            val userCarInfo = MyCarListActivity.parseUserCarInfo(data)
            // A null parse leaves the current selection unchanged.
            if (userCarInfo != null) {
                selectedCarInfo = userCarInfo
                plateNumber = userCarInfo.plateNumber
                uiChargingReady?.vehicleNumber=userCarInfo.plateNumber
                updateVehicleInfo(selectedCarInfo)
            }
        }
        if (requestCode == 101) {
            selectedCarInfo = EditCarInfoActivity.parseVehicle(data)
            plateNumber = selectedCarInfo?.plateNumber
            updateVehicleInfo(selectedCarInfo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity must be attached; the cast throws on null.
        this.viewManager = ChargingPileViewManagerKt(activity as Context)
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        businessDispatcher = PeChargingBusinessDispatcher(activity)
        // The listener must be set before any state call, or callbacks would not reach this
        // fragment.
        stateManager = ChargingPileStateManagerKt().apply { this.mStateListener = this@ChargingPileFragmentKt }
        containerView = rootView?.findViewById(R.id.charging_pile_view_container)
        initReadyChargingViewClickListener()
        bindActionProtocol()
        bindViewListeners()
        return rootView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                // Only a grant triggers dialing; a denial does nothing.
                this@ChargingPileFragmentKt.dialPhoneWithPermission()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
            }

            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Cancels only when the spot is charging and the dialog currently shows start-phase data.
        if (workState.isCharging && chargingDialog?.currentData != null) {
            val data = chargingDialog!!.currentData
            if (data!!.isStarting) {
                onChargeCancelled()
            }
        }

    }

    override fun onDestroy() {
        // Cleanup failures are reported so that super.onDestroy still runs.
        try {
            stateManager?.clean()
            disposable?.dispose()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat181", e)
        }

        super.onDestroy()
        // The shared WxScPay instance is released after the fragment is destroyed.
        WxScPay.sInstance.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var obj: Serializable? = null
        try {
            // An order argument takes precedence over pile info. If neither is present, the host
            // activity is finished.
            obj = arguments?.getSerializable(CHARGING_ORDER_ARG_KEY)
            if (obj == null)
                obj = arguments?.getSerializable(CHARGING_PILE_INFO_ARG_KEY)
            if (obj == null && activity != null) {
                activity!!.finish()
                return
            }

        } catch (e: Exception) {
            if (activity != null) {
                activity!!.finish()
                return
            }
        }

        try {
            var pile: ChargingPileInfo? = null
            var state: SpotWorkState? = null
            var order: ChargingOrder? = null
            if (obj is ChargingOrder) {
                order = obj
                state = obj.workState
                // A finished or ended order is marked STATUS_FINISHED before the views are built.
                if (obj.workState.isFinished || obj.workState.isEnd) {
                    this.handleOrderStatus(STATUS_FINISHED)
                }

            } else if (obj is ChargingPileInfo) {
                pile = obj
                val stateInfo = pile.stateInfo
                val stateStr = stateInfo?.state ?: ""
                state = SpotWorkState.from(stateStr)
            } else if (activity != null) {
                activity!!.finish()
                return
            }

            AutoPayManager.initAutoPaySettingToSharedPreferences()

            // State data is set first, then views are built, then the work state is applied to
            // them.
            updateChargingState(pile, order)
            initViews()
            handleSpotWorkState(state)

        } catch (e: Exception) {
            TouchQos.reportThrowable("cat186", e)
        }

    }


    override fun showBootomSheetDialogLoading(data: PeChargingDialog.PeChargingDialogUIData) {
        if (activity == null) {
            return
        }
        // Runs before chargingDialog is reassigned, so it still sees the previous dialog.
        this.onChargeCancelled()

        try {

            chargingDialog = PeChargingDialog.instance?.withData(data)
            chargingDialog?.let { dialog ->
                dialog.onCloseListener = { dialog.dismissAllowingStateLoss() }
                dialog.onHelpListener = {
                    trackHelpClick(data)
                    startGoToHelpPager()
                }
            }

            parentFragmentManager.beginTransaction().apply {
                // If PeChargingDialog.instance is null, chargingDialog is null here. The resulting
                // exception is caught and reported as cat192.
                add(chargingDialog!!, PeChargingDialog::class.java.name)
                // The dialog can be added after state was saved, but it may be lost if the
                // fragment manager later restores state.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat192", e)
        }

    }

    fun getBannerModels(): List<BannerActivityModel>? {
        return bannerActivityModels
    }

    fun confirmWxOrder(payData: WxNsPaySignDataResponse?) {
        val queryParam = payData?.queryParam
        if (isEmptyObject(queryParam)) {
            ToastUtil.showToast3("获取凭证失败，请重新尝试")
        } else if (activity is ChargingPileActivity) {
            WxScPay.sInstance.confirmOrder(requireContext(), payData?.appid
                    ?: "YOUR_WX_APP_ID", queryParam!!, object : WxScPay.WxScPayCallback {
                override fun onWxScPayResp(errCode: Int, errMsg: String) {
                    // Only errCode 2000 starts the countdown, using the interval and duration sent
                    // with the sign data. Any other code shows errMsg.
                    if (errCode == 2000) {
                        startCountDown(payData?.loop_interval, payData?.loop_duration)
                    } else {
                        ToastUtil.showToast3(errMsg)
                    }
                }

            })
        }
    }


    fun trackHelpClick(data: PeChargingDialog.PeChargingDialogUIData) {
        // The start-page event is logged only when the data is both in error state and starting.
        // Every other combination logs the end-page event.
        val trackMethodName = if (data.isErrorState && data.isStarting)
            TrackerEvent.STARTCHARGINGPAGE_HELP
        else
            TrackerEvent.ENDCHARGINGPAGE_HELP
        TrackerEvent.helpTrackEvent(trackMethodName)


    }

    override fun onOrderLoaded(chargingOrder: ChargingOrder) {
        hideLoading()
    // The order is stored after loading is hidden.
    this.chargingOrder=chargingOrder
    }

    fun getMarketInfos(): List<ChargingPileInfo.MarketInfo>? {
        return marketInfos
    }

    fun startPrepayCharging() {
        updatePrepayFlag()
        // Without a spot id or connect id, the charge action runs directly and skips the charger
        // status check. updatePrepayFlag has already run either way.
        if(chargingPileInfo?.spot?.id == null||
            isEmptyObject(chargingPileInfo?.spot?.mConnectId)){
            handleChargeAction(true,true,true)
            return
        }
        showLoading()
        stateManager?.checkChargerStatus(chargingPileInfo?.spot?.id!!, chargingPileInfo?.spot?.mConnectId!!, ActionType.PREPAYSTARTCHARGING)
    }
}
