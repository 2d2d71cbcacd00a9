package cn.com.evsano.chargingmap.chargingpile

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.data.ChargeStatusData
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo.ChargeButtonInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo.MarketInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.charging.ParkingFeeDeductVehicleConfirmActivity
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ActivityPopDialogBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.dialog.LgCustomDialog
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarAddBottomFragmentDialog
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarSelectMyCarLIstBottomFragmentDialog
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarOption
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData.CODE
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData.Content
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData.PayTypes
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.qos.TouchQos
import kotlinx.coroutines.launch

public open class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {

    private var orderId: String = ""

    private var spotId: String = ""

    /**
     * 车牌号
     */
    private var plateNumber: String? = null

    private var selectedCarInfo: UserCarInfo? = null


    private var carSelectDialog: CarSelectMyCarLIstBottomFragmentDialog? = null


    private var chargingDialog: PeChargingDialog? = null

    /**
     * 支付方式选择弹窗
     */
    private var payTypeChoiceDialog: ChargingPayTypeChoiceDialog<PayTypes>? = null

    private var commonDialog: ChargingPileCommonDialog? = null

    /**
     * 充电桩信息
     */
    private var chargingPileInfo: ChargingPileInfo? = null

    /* 是否是自动充电*/
    private var isAutoCharging = false

    /**
     * 缓存值，用于区分预充电与普通充电
     */
    private var cachedFlag: Boolean? = null

    private var containerView: ViewGroup? = null

    private var viewManager: ChargingPileViewManagerKt? = null

    private var stateManager: ChargingPileStateManagerKt? = null

    private var marketInfos: List<MarketInfo>? = null

    private var lgCustomDialog: LgCustomDialog? = null

    private var autoPayEnabled = false



    public override fun onViewReady(view: View) {
        // The managers must exist before the listeners are bound. Otherwise the safe calls in
        // bindViewListeners silently bind nothing.
        initManager(view)
        bindViewListeners()
    }

    private fun initManager(view: View) {
        viewManager = ChargingPileViewManagerKt(getContext(), this, view)
        stateManager = ChargingPileStateManagerKt(getContext(), this)
    }


    fun updateCurrentCar() {
        selectedCarInfo = VehicleManager.getSelectedCar(context)
        // plateNumber mirrors the selected car and is null when no car is selected.
        plateNumber = selectedCarInfo?.plateNumber
        updateVehicleInfo(selectedCarInfo)
    }

    /**
     * The branches are tried in order and only the first match runs: a pending auto-pay comes
     * first, then parking-fee deduction, then pre-payment, and charging starts only when none of
     * them apply.
     */
    fun handleChargeAction(isAutoPay: Boolean, isParkingFee: Boolean, isPrecharge: Boolean) {
        if (isAutoPay && isAutoPayPending()) {
            showAutoPayDialog()
        } else if (isParkingFee && isParkingFeeDeductAvailable()) {
            ParkingFeeDeductVehicleConfirmActivity.start(activity, REQUEST_CODE_ADD_CAR, chargingPileInfo)
        } else if (isPrecharge && chargingPileInfo?.isNeedPrepay == true) {
            TrackerEvent.Precharge(context)
            goToPrePay()
        } else if ((isPrecharge && cachedFlag == true)) {
            TrackerEvent.Precharge(context)
            goToPrePay()
        } else {
            startCharging()
        }
    }

    fun showMyCarSelectDialog(chargingVehicleVin: ChargingVehicleVin) {
        val options = buildMyCarOptions(chargingVehicleVin)
        // With no options, no dialog is shown. Otherwise the first option is preselected.
        if (options.size > 0) {
            try {
                // If the context is not an AppCompatActivity, the cast throws, the catch below
                // ignores it, and no dialog appears.
                val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
                carSelectDialog = CarSelectMyCarLIstBottomFragmentDialog.newInstance()
                        .withOptions(options).withSelectedOption(options[0])
                        .withOnConfirmListener { option ->
                            TrackerEvent.chargingVinCarAddConfirmEvent(context)
                            option?.let {
                                updateCarInfo(chargingVehicleVin.vin, it)
                            }
                        }.withOnActionListener { addVinCar(chargingVehicleVin) }
                carSelectDialog?.show(supportFragmentManager, CarSelectMyCarLIstBottomFragmentDialog.getTag())
            } catch (e: Exception) {
            }
        }
    }

    private var carAddDialog: CarAddBottomFragmentDialog? = null

    fun addVinCar(vehicle: ChargingVehicleVin) {
        TrackerEvent.chargingVinCarAddClickEvent(context)
        carAddDialog = CarAddBottomFragmentDialog.newInstance()
                .withOnDismissListener { }
                .withOnActionListener { id: String, action: Boolean ->
                    if (id == CarAddBottomFragmentDialog.Action.CHARGING_CAR_ADD_CAR) {
                    } else if (id == CarAddBottomFragmentDialog.Action.CHARGING_CAR_ADD_VIN) {
                        TrackerEvent.chargingVinCarAddNumberEvent(context, action)
                        if (action) {
                            // The VIN confirm page opens only for a non-empty VIN. carId is passed
                            // empty and needResult false.
                            if (vehicle != null && vehicle.vin?.isNotEmpty()!!) {
                                if (action) {
                                    val activity = activity
                                    if (activity != null && activity is AppCompatActivity) {
                                        ARouter.getInstance().build("/pebase/vinconfirm")
                                                .withString("carId", "")
                                                .withString("carVin", vehicle?.vin)
                                                .withString("plateNumber", selectedCarInfo?.plateNumber)
                                                .withBoolean("needResult", false)
                                                .navigation(activity, VehicleManager.REQUEST_CODE_VIN)
                                    }
                                }
                            }
                        } else {
                            // A false action means scanning a QR code instead, carrying the
                            // current orderId and spotId.
                            TrackerEvent.chargingVinCarAddQrcodeEvent(context)
                            ARouter.getInstance().build(RouterConstant.ROUTE_CAR_QRSCANNING)
                                    .withInt(RouterConstant.QR_PAGE_TYPE, action.let { RouterConstant.Companion.TIQrCodePageType.ADD })
                                    .withInt(RouterConstant.QR_CODE_SCAN_TYPE, action.let { RouterConstant.Companion.TIQrCodePageType.ADD })
                                    .withString(RouterConstant.QR_ORDER_ID, orderId)
                                    .withString(RouterConstant.QR_CHARGE_POINT_ID, spotId)
                                    .navigation(activity, VehicleManager.REQUEST_CODE_QRCODE)
                        }
                    }
                }
        // This cast requires the fragment's context to be an AppCompatActivity.
        carAddDialog?.show((context as AppCompatActivity).supportFragmentManager, CarAddBottomFragmentDialog.getTag())
    }

        fun updateCarInfo(vin: String, option: MyCarOption) {
        // This path is taken only for a proxy option whose plate differs from the selected car's
        // plate. If no car is selected, the comparison yields null rather than false, so the else
        // branch runs.
        if (option.plateNumber != null && selectedCarInfo?.plateNumber?.equals(option.plateNumber) == false && option.proxy) {
            // The VIN is bound to the new plate only when it belongs to the currently selected
            // car. Otherwise nothing changes.
            if (selectedCarInfo?.vin?.equals(vin) == true) {
                if (vin?.isNotEmpty()!!) {
                    val newInfo = VehicleManager.bindVin(vin, option.plateNumber, false)
                    updateVehicleInfo(newInfo)
                }
            }
        } else if (option.plateNumber?.isNotEmpty()!!) {
            selectedCarInfo = option.plateNumber?.let {
                VehicleManager.selectCar(it)
            }
            updateVehicleInfo(selectedCarInfo)
        }
    }

    public fun dialPhone(num: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$num")))
    }

    fun bindViewListeners() {
        viewManager?.mBackClickListener = object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                ScanChargingEvent.onBackButtonEvent(context)
                activity?.finish()
            }
        }
        viewManager?.mStopClickListener = object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                TrackerEvent.Endcharge(view!!.context)
                // Charging stops only after the user confirms. The dialog is dismissed before the
                // stop request is sent.
                commonDialog = showTwoButtonDialog("取消", "确定", "确定结束充电吗？", Runnable {
                    commonDialog?.dismiss()
                    stateManager?.stop(spotId, orderId, isAutoCharging)
                    ScanChargingEvent.onStopChargeEvent(context)
                })
            }
        }
    }



    /*显示支付方式选择弹窗*/
    fun showPayTypeChoiceDialog(payTypes: List<PayTypes>, content: Content?) {
        val items = payTypes.map {
            // A null name, desc or icon becomes "", and a null checked flag counts as unchecked.
            PayMentAdapter.Data(it, it.checked == true, it.name
                    ?: "", it.desc ?: "", true, it.icon ?: "")
        }.toMutableList()
        // The old dialog is dismissed before the field is replaced, otherwise it would stay
        // visible with no reference to it.
        payTypeChoiceDialog?.dismiss()
        payTypeChoiceDialog = ChargingPayTypeChoiceDialog(
            context!!,
            title = content?.title
                ?: "支付方式",
            items,
            confirm = {
                when (it?.code) {
                    CODE.ALI_NS_PAY -> {
                        ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                    }
                    CODE.WX_NS_PAY -> {
                        lifecycleScope.launch { handleWxNsPay(context) }
                    }
                    CODE.PRE_PAY -> {
                        // Set before the call so the cachedFlag branch of handleChargeAction fires
                        // when isNeedPrepay is not true. Passing isAutoPay false skips the
                        // auto-pay check, and isParkingFee true still lets parking-fee deduction
                        // take priority.
                        cachedFlag = true
                        handleChargeAction(false, true, true)
                    }
                    CODE.LATER_PAY -> {
                        handleChargeAction(false, true, false)
                    }
                    else -> {
                        //  未选择支付方式时预充电
                        handleChargeAction(false, true, true)
                    }
                }
            },
            help = {
                showBottomButtonDialog(content?.title
                        ?: "支付说明",
                        content?.tip_desc
                                ?: "自动支付时系统会使用临近过期卡券，如有多种卡券可在24小时内手动结算", "我知道了")
            }
        )
        payTypeChoiceDialog?.showFromContext()
    }


    fun handleAutoNsFailed(order: ChargingOrder?) {
        try {
            // Nothing happens unless the order is non-null and isAutoNsFailed is true. Any
            // exception is reported to TouchQos instead of being thrown.
            if (order?.isAutoNsFailed == true) {
                hideLoading()
                clearAutoPayState()
                startAutoPayTimer()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat175", e)
        }

    }

    fun handleSpotWorkState(spotWorkState: SpotWorkState?) {
        // START_OCCUPY and CMD_ALARM trigger a command-status check. Every other state, including
        // null, pulls the charging status.
        when (spotWorkState) {
            SpotWorkState.START_OCCUPY, SpotWorkState.CMD_ALARM -> {
                stateManager?.checkCommandStatus(orderId)
            }
            else -> {
                stateManager?.pullChargingStatus(orderId)
            }
        }

    }

    fun showPopDialog(data: ChargeStatusData?, chargeButtonInfo: ChargeButtonInfo?,
                               call: () -> Unit) {
        // The previous pop dialog is dismissed first so that only one is ever on screen.
        lgCustomDialog?.dismiss()
        val warningTitle = data?.popSummary?.title ?: ""
        val popDesc = data?.popSummary?.desc ?: ""
        val buttonDesc: String? = data?.popSummary?.customButtonText
        // A null or blank customButtonText means there is no custom button. The right button then
        // falls back to chargeButtonInfo's text, and the help button may appear.
        val isShowConfirmBtn = !(buttonDesc == null || buttonDesc.isBlank())
        val stringList = data?.popSummary?.desc_array?.run {
            map {
                (layoutInflater.inflate(R.layout.chargingmap_message_text_view, null)).apply {
                    findViewById<TextView>(R.id.tv_explain_item).apply {
                        minHeight = 50
                        text = it.toString()
                    }
                }
            } as ArrayList
        }

        val textViewContent = TextView(context).apply {
            setTextColor(Color.parseColor("#040B29"))
            minHeight = 50
            text = popDesc
        }
        val helpButtonText = data?.popSummary?.help_button_desc
        lgCustomDialog = LgCustomDialog(this@ChargingPileFragmentKt.requireContext()).apply {
            setTitle(warningTitle)
            // xml 布局
            // 设置内容区
            val binding = ActivityPopDialogBinding.inflate(this@ChargingPileFragmentKt.layoutInflater)
            binding.chargerInfoPanel.removeAllViews()
            // The desc_array lines replace the plain desc text, so exactly one of the two is
            // shown.
            if (stringList.isEmptyObject()) {
                binding.chargerInfoPanel.addView(textViewContent)
            } else {
                stringList?.forEachIndexed { index, it ->
                    binding.chargerInfoPanel.addView(it, index)
                }
            }
            setContentView2(binding.root)
            getConfirmButton()?.visibility = View.GONE
            setOnCloseListener {
                dismiss()
            }
            lgCustomDialog = this
            // 设置按钮
            binding.let {
                it.leftBtn.apply {
                    // The help button shows only when there is no custom button text and
                    // help_button_desc is non-empty.
                    visibility = if (isShowConfirmBtn || !helpButtonText.isNotNullOrEmpty()) View.GONE else View.VISIBLE
                    text = helpButtonText
                    setOnClickListener { v ->
                        onHelpClicked(this@ChargingPileFragmentKt,v)
                    }
                }
                it.rightButton.apply {
                    text = if (isShowConfirmBtn) buttonDesc else chargeButtonInfo?.buttonDesc
                    // When chargeButtonInfo is null, the button stays enabled.
                    isEnabled = chargeButtonInfo?.enabled ?: true
                    setOnClickListener { v ->
                        onPopConfirmClicked(this@ChargingPileFragmentKt,isShowConfirmBtn,call,v)
                    }
                }
            }
        }
        lgCustomDialog?.show()
        // The built-in confirm button is hidden again after show, so only the binding's own
        // buttons act.
        lgCustomDialog?.getConfirmButton()?.visibility = View.GONE
    }



    companion object {
        private val REQUEST_CODE_ADD_CAR = 110

        private val secondRequestCode = 111
        private val STATUS_FINISHED = "2"

        private lateinit var defaultPayTip: String
    }


}
