package cn.com.evsano.chargingmap.chargingpile

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.ChargingUIDataFactory
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.ui.ChargingPileOrderDetailActivity
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.map.databinding.ActivityBottomButtonPopDialogBinding
import com.nio.lego.widget.dialog.LgCustomDialog
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.charging.protocol.PeChargingActionProtocol
import com.nio.pe.lib.charging.ui.ACTIONTYPE
import com.nio.pe.lib.charging.ui.ChargingBanner
import com.nio.pe.lib.charging.ui.ChargingParkingFee
import com.nio.pe.lib.charging.ui.ChargingTipItemInfo
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarAddBottomFragmentDialog
import com.nio.pe.niopower.commonbusiness.vehicle.view.CardOption
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyView
import com.nio.pe.niopower.qos.TouchQos

/**
 * Charging pile screen that switches between the ready view, an in-progress placeholder and order
 * detail, depending on what updateChargingState receives.
 */
class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {

    private var chargingPileInfo: ChargingPileInfo? = null
    private lateinit var vehicleApi: VehicleApi
    private var selectedCarInfo: UserCarInfo? = null
    private var isChargingFlagStored = false
    private var containerView: ViewGroup? = null
    private var bottomSheetFragment: CustomBottomSheetDialogFragment? = null
    private var customDialog: LgCustomDialog? = null

    private var viewManager: ChargingPileViewManagerKt? = null
    private var contentView: View? = null
    private var plateNumber: String? = null
    private var carAddDialog: CarAddBottomFragmentDialog? = null
    private var orderId = ""
    private var groupId: String? = null
    private var operatorId: String? = null
    private var spotId = ""
    private var vehicleId = ""
    private var chargingOrder: ChargingOrder? = null
    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null
    private var isAgreementChecked = false
    private var isParkLock = false
    private var chargingSubTag: String = ""
    private var spotName = ""
    private var autoPayEnabled = false
    private var stateManager: ChargingPileStateManagerKt? = null
    private var commonDialog3: ChargingPileCommonDialog? = null
    private var isAutoCharging = false
    private var cachedFlag: Boolean? = null
    private var uiChargingReady: UiChargingReady? = null
    private lateinit var bottomSheetClickListener: NoDoubleClickListener

    fun updateChargingState(chargingPileInfo: ChargingPileInfo?, chargingOrder: ChargingOrder?) {
        // Branch order sets priority: pile info wins over an order, an active order wins over a
        // finished one, and with neither the screen closes only if content was shown before.
        when {
            chargingPileInfo != null -> {
                // Runs before any field below is reassigned, so whatever it clears is refilled
                // from this pile info.
                resetChargingState()
                this.chargingPileInfo = chargingPileInfo
                selectedCarInfo = VehicleManager.getSelectedCar(context)
                plateNumber = selectedCarInfo?.plateNumber
                vehicleId = selectedCarInfo?.vehicleId.orEmpty()
                spotId = chargingPileInfo.spot?.id.orEmpty()
                isParkLock = chargingPileInfo.isParkLockCharger
                chargingSubTag = chargingPileInfo.spot?.mConnectId.orEmpty()
                orderId = chargingPileInfo.orderId.orEmpty()
                spotName = chargingPileInfo.spot?.name.orEmpty()
                operatorId = chargingPileInfo.spot?.operatorId
                groupId = chargingPileInfo.spot?.groupId
                marketInfos = chargingPileInfo.marketInfos
                // Auto-pay and the agreement checkbox both follow the same server switch; a
                // missing value counts as off for both.
                autoPayEnabled = chargingPileInfo.new_charge_load_switch ?: false
                isAgreementChecked = chargingPileInfo.new_charge_load_switch ?: false
                stateManager?.monitorScan(chargingPileInfo.stateInfo?.state)
                context?.let { ensureContext ->
                    MapTrackEvent.onStartStatusDetaiEvent(ensureContext, chargingPileInfo.spot?.id, chargingPileInfo.stateInfo?.type.toString(), chargingPileInfo.chargeButtonInfo?.enabled.toString())
                }
                val uiData = ChargingUIDataFactory.buildUiChargingReady(
                    chargingPileInfo,
                    selectedCarInfo,
                    SharedPreferencesUtil.getCheckAgrement(context),
                    null
                )
                uiChargingReady = uiData
                contentView = viewManager?.createReadyView(
                    uiData!!,
                    chargingPileInfo.spot?.name.orEmpty(),
                    chargingPileInfo.spot?.mOperatorName.orEmpty()
                )
                contentView?.let {
                    replaceContentView(it)
                }
                loadBanners()
                updateChargingUi()
            }
            chargingOrder != null && chargingOrder.isCharging() -> {
                this.chargingOrder = chargingOrder
                chargingSubTag = chargingOrder.mConnectorId
                spotId = chargingOrder.spotId
                orderId = chargingOrder.orderId
                groupId = chargingOrder.mGroupId
                spotName = chargingOrder.mGroupName
                operatorId = chargingOrder.mOperatorId
                isAgreementChecked = false
                showLoading()
                // A blank placeholder keeps contentView non-null while loading, so a later call
                // with no data reaches the finish branch.
                contentView = View(context)
                replaceContentView(contentView!!)
            }
            chargingOrder != null && chargingOrder.isOrderStatus() -> {
                ChargingPileOrderDetailActivity.tryOpenOrderDetail(requireActivity(), chargingOrder, false)
            }
            // On a first call with no pile info and no usable order, contentView is still null and
            // nothing happens.
            contentView != null -> {
                activity?.finish()
            }
        }
        // Runs after every branch, so recommendations load whenever the current view is a ready
        // view.
        if (contentView is PeChargingReadyView) {
            loadChargingReadyRecommend()
        }
    }

    fun bindActionProtocol() {
        viewManager?.setChargingActionProtocol(object: PeChargingActionProtocol {
            override fun onAttach() {
                activity?.finish()
            }

            override fun onDetach() {
                onDeleteClicked()
            }

            override fun onRefresh() {
                context?.let { startHelpPage() }
            }

            override fun onTipItemClick(item: ChargingTipItemInfo) {
                handleTipClick(item)
            }

            override fun onBannerClick(banner: ChargingBanner) {
                handleBannerClick(banner)
            }

            override fun onActionClick(type: ACTIONTYPE) {
                handleActionClick(type)
            }

            override fun onStop() {
                handleVehicleVin(getVehicleVin())
            }

            // Parking fee clicks are ignored here.
            override fun onParkingFeeClick(parkingFee: ChargingParkingFee) {
            }
        })
    }

    fun showBottomSheetDialog(view: View) {
        try {
            // Any previous sheet is dismissed first so only one is ever shown.
            dismissBottomSheet()
            bottomSheetFragment = CustomBottomSheetDialogFragment.newInstance()
            parentFragmentManager.let { fragmentManager ->
                try {
                    bottomSheetFragment?.setCustomView(view)
                    bottomSheetFragment?.setNullableTitle("先充电后支付")
                    // bottomSheetClickListener is lateinit; if it is not yet set, the exception is
                    // caught just below and reported.
                    bottomSheetFragment?.setClickListener(bottomSheetClickListener)
                    bottomSheetFragment?.show(fragmentManager, "showCustomBottomSheetDialogFragment")
                } catch (ex: Exception) {
                    TouchQos.reportThrowable("cat194", ex)
                }
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat195", ex)
        }
    }

    fun addUserCar(vin: String, cardOption: CardOption) {
        vehicleApi.addUserCar(cardOption.modelId, null, vin)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(::onUserCarAdded, ::onAddCarError)
    }

    fun loadChargingOrderStaticData(call: (ChargingOrderStaticData) -> Unit) {
        try {
            // With a null or empty groupId no request is made and the callback is never called;
            // request errors also skip it.
            if (!TextUtils.isEmpty(groupId)) {
                PEApi.getChargingOrderStaticData(groupId!!)
                    .compose(RxSchedulers.io_main())
                    .compose(RxSchedulers.handleResult())
                    .subscribe({
                        call.invoke(it)
                    }, ::ignoreRequestError)
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat150", ex)
        }
    }

    fun showFlaggedDialog(title: String?, content: String?, flag: Boolean?, positiveText: String?, tagKey: String?) {
        // Every branch builds the same dialog; the tag key is kept only when flag is non-null.
        commonDialog3 = when {
            flag != null && flag -> createCommonDialog(title, content, positiveText, null, tagKey)
            flag != null && flag.not() -> createCommonDialog(title, content, positiveText, null, tagKey)
            flag == null -> createCommonDialog(title, content, positiveText, null, null)
            else -> createCommonDialog(title, content, positiveText, null, null)
        }
    }

    fun createCommonDialog(title: CharSequence?, content: CharSequence?, leftText: CharSequence?, rightText: CharSequence?, tagKey: String?): ChargingPileCommonDialog? {
        // Other dialogs are closed first so at most one is visible.
        dismissCarAddDialog()
        dismissCustomDialog()
        dismissCommonDialog()
        // Any failure is reported and yields null, which is then stored by callers such as
        // showFlaggedDialog.
        return try {
            val errorView = inflateErrorView(title, content, leftText, rightText)
            createChargingDialog(tagKey).apply {
                show()
                setCustomContent(errorView.root)
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat196", ex)
            null
        }
    }

    fun showBottomButtonDialog(titleText: String, message: String, buttonDesc: String) {
        // The previous dialog is dismissed before its reference is replaced, so it is not left on
        // screen.
        customDialog?.dismiss()
        val binding = ActivityBottomButtonPopDialogBinding.inflate(layoutInflater)
        customDialog = LgCustomDialog(requireContext()).apply {
            setTitle(titleText)
            setContentView2(binding.root)
            confirmButton?.visibility = View.GONE
        }
        binding.let {
            it.textContainer.text = message
            it.leftBtn.visibility = View.GONE
            it.tipIcon.visibility = View.VISIBLE
            it.rightBtn.text = buttonDesc
            it.rightBtn.isEnabled = true
            it.rightBtn.setOnClickListener { view -> onRightButtonClick(view) }
        }
        customDialog?.show()
        customDialog?.confirmButton?.visibility = View.GONE
    }

    /**
     * A null vin, or one that is neither add nor bind, shows nothing; add is checked before bind.
     */
    fun handleVehicleVin(vin: ChargingVehicleVin?) {
        if (vin != null) {
            if (vin.isAdd()) {
                showAddCarDialog(vin)
            } else if (vin.isBind()) {
                showMyCarSelectDialog(vin)
            }
        }
    }
}
