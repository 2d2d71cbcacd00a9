package cn.com.evsano.chargingmap.chargingpile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import com.nio.lego.widget.core.ext.showToast
import com.nio.pe.debugs.isEmptyValue
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.charging.ui.PeChargingUIData
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarOption
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

open class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {
    private var uiChargingReady: UiChargingReady? = null
    private var chargingPileInfo: ChargingPileInfo? = null
    private var chargingInfo: ChargingInfo? = null
    private var chargingUiData: PeChargingUIData? = null
    private var chargingOrderStaticData: ChargingOrderStaticData? = null
    private var bannerActivityModels: List<BannerActivityModel>? = null
    private var vehicleVin: ChargingVehicleVin? = null
    private var isAutoCharging = false
    private var cachedFlag: Boolean? = null
    private var containerView: ViewGroup? = null
    private var contentView: View? = null
    private var viewManager: ChargingPileViewManagerKt? = null
    private var stateManager: ChargingPileStateManagerKt? = null
    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null
    private var isParkLock = false
    private var chargingOrder: ChargingOrder? = null
    private var isChargingFlagStored = false
    private var autoPayEnabled = false
    private lateinit var lazyDelegate: Lazy<*>
    private var orderId: String = ""
    private var groupId: String? = null
    private var operatorId: String? = null
    /**
     * Must be assigned before goToPrePay, which reads it for tracking and QoS.
     */
    private lateinit var spotId: String
    private lateinit var chargingSubTag: String
    /**
     * Must be assigned before updateCarInfo is called.
     */
    private lateinit var vehicleApi: VehicleApi
    private lateinit var bottomSheetClickListener: NoDoubleClickListener
    fun goToPrePay() {
        // Recommendation tracking is sent only when the charging flag was stored. The tracking
        // calls below always run.
        if (isChargingFlagStored) {
            val params = hashMapOf(
                "recommend_resourceid" to spotId,
                "recommend_start_chrging" to "在推荐的资源枪详情页面点击启动充电"
            )
            MapTrackEvent.sendGunRecommendOperation(
                context,
                params
            )
        }
        TrackerEvent.ChangeScanPrePayPagePrechargePay(context)
        ScanChargingEvent.trackPrechargeClick()
        TouchQos.recordChargeEvent(
            "prepay",
            "go",
            null,
            null,
            spotId,
            operatorId,
            orderId
        )
        val prePayAmount = chargingPileInfo?.preFrozenAmount
        val currentGroupId = chargingPileInfo?.spot?.groupId ?: ""
        val currentSpotId = chargingPileInfo?.spot?.id ?: ""
        // A known pre-frozen amount is passed on with the group and spot id. Both ids fall back to
        // empty strings when the spot is missing.
        if (prePayAmount != null) {
            val intent = Intent(
                activity,
                PrePayActivityKt::class.java
            ).apply {
                putExtra(PrePayActivityKt.getGroupIdKey(), currentGroupId)
                putExtra(PrePayActivityKt.getResourceIdKey(), currentSpotId)
                putExtra(PrePayActivityKt.getResourceTypeKey(), "1")
                putExtra(PrePayActivityKt.getAmountKey(), prePayAmount)
            }
            startActivityForResult(intent, PrePayActivityKt.getRequestCodeCharge())
        } else {
            val intent = Intent(
                activity,
                PrePayActivityKt::class.java
            )
            // Without a pre-frozen amount, the group id comes from the last order received in
            // onChargingOrderStatusChanged. If no order has arrived yet, the page opens with no
            // extras at all.
            groupId?.let {
                intent.putExtra(PrePayActivityKt.getGroupIdKey(), it)
                intent.putExtra(PrePayActivityKt.getResourceIdKey(), currentSpotId)
                intent.putExtra(PrePayActivityKt.getResourceTypeKey(), "1")
            }
            startActivityForResult(intent, PrePayActivityKt.getRequestCodeCharge())
        }
    }

    override fun onErrorCode(errorCode: Int, callTAG: String?, errorMsg: String?) {
        // Falls back to a generic retry message when no error message is given.
        showToast(errorMsg ?: "刷新失败请重新尝试")
    }

    fun getChargingInfo(): ChargingInfo? {
        return chargingInfo
    }

    /**
     * 刷新充电桩状态
     */
    fun refreshChargingReady() {
        val spotId = chargingPileInfo?.spot?.id
        val connectId = chargingPileInfo?.spot?.mConnectId
        val finalLocation = chargingPileInfo?.spot?.location
        val latLng = LocationUtils.parseLatLng(finalLocation)
        val latitude = latLng?.latitude
        val longitude = latLng?.longitude
        // A refresh needs both the spot id and the connector id. Coordinates are optional and stay
        // null when the location cannot be parsed.
        if (spotId != null && connectId != null) {
            stateManager?.refreshScanChargingReady(spotId, connectId, latitude, longitude)
        } else {
            // With nothing to refresh, the refreshing state is cleared here so the indicator does
            // not stay on.
            val chargingLayout = getChargingReadyView()
            chargingLayout?.setRefreshing(false)
        }
    }

    fun startDelayedRefresh() {
        try {
            // The result is delivered on the main thread after 3 seconds. An exception thrown
            // while subscribing is reported under "cat202" instead of propagating.
            Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDelayedHideLoading(this, it) }, { onHideLoadingError(this, it) })
        } catch (exception: Exception) {
            TouchQos.reportThrowable("cat202", exception)
        }
    }

    fun getChargingOrderStaticData(): ChargingOrderStaticData? {
        return chargingOrderStaticData
    }

    fun postShortCutEvent(orderId: String) {
        EventBus.getDefault()
            .post(
                EventObject(
                    EventID.ShortCut.getShortCutId(),
                    orderId
                )
            )
    }

    override fun showPayTypeChoice(data: ChargingPayTypeChoiceData?) {
        // Loading is hidden first so it is cleared on every branch, including the early returns.
        hideLoading()
        // Null data, an immediate start or an empty list of pay types all go straight to
        // handleChargeAction with the same arguments. Only a non-empty list opens the choice
        // dialog.
        if (data == null) {
            handleChargeAction(false, true, true)
            return
        }
        if (data.can_start_immediately == true) {
            handleChargeAction(false, true, true)
            return
        }
        val payTypes = data.pay_types
        if (payTypes.isNullOrEmpty()) {
            handleChargeAction(false, true, true)
            return
        }
        showPayTypeChoiceDialog(payTypes, data.content)
    }

    fun getChargingReadyUi(): UiChargingReady? {
        return uiChargingReady
    }

    fun setNoDoubleClickListener(listener: NoDoubleClickListener) {
        this.bottomSheetClickListener = listener
    }

    override fun hideChargingDialog() {
        showLoading()
    }

    fun getChargingUiData(): PeChargingUIData? {
        return chargingUiData
    }

    fun setStateManager(stateManager: ChargingPileStateManagerKt?) {
        this.stateManager = stateManager
    }

    fun updateCarInfo(vin: String, option: MyCarOption) {
        vehicleApi.updateUserCar(
            option.vehicleId,
            option.modelId,
            option.nonEmptySubtitle,
            vin
        ).compose(RxSchedulers.io_main())
            .subscribe({
                onBindSuccess(this, it)
            }, {
                onBindFailure(this, it)
            })
    }

    open fun buildMyCarOptions(vehicles: ChargingVehicleVin?): List<MyCarOption> {
        val options = mutableListOf<MyCarOption>()
        // A null or empty vehicle list yields an empty list, and every option starts unselected.
        if (vehicles != null && vehicles.myVehicleList.isNotEmpty()) {
            for (vehicle in vehicles.myVehicleList) {
                val option = MyCarOption(
                    vehicle.modelId,
                    vehicle.plateNumber,
                    vehicle.brand + vehicle.modelSeries,
                    false,
                    vehicle.vehicleId
                )
                options.add(option)
            }
        }
        return options
    }

    fun setViewManager(viewManager: ChargingPileViewManagerKt?) {
        this.viewManager = viewManager
    }

    override fun openChargerLockError(errorCode: String?, tag: String?) {
        // Returns early when the fragment is not added, since requireContext below would throw.
        if (!isAdded) {
            return
        }
        context?.let { MapTrackEvent.sendLockIdentify(it, tag) }
        val chargingLayout = getChargingReadyView()
        // The left button stops loading for every error tag, before the tag-specific feedback.
        chargingLayout?.setLeftButtonLoading(false)
        if ("no_binding_ev_car" == tag) {
            val dialog = CommonAlertDialog.Builder(requireContext())
                .setContent(errorCode ?: "操作失败请重新尝试")
                .setLeftButton("取消") {
                }.setRightButton("添加爱车") {
                }.build()
            dialog.show()
        } else if ("command_lock_state_confilct" == tag) {
            ToastUtil.showToast3("操作成功，请等待地锁完全降下")
        } else {
            context?.let {
                CommonAlertDialog.Builder(it)
                    .setContent(errorCode ?: "操作失败请重新尝试")
                    .setSingleButton("我知道了") {
                    }.build().show()
            }
        }
    }

    fun setChargingPileInfo(chargingPileInfo: ChargingPileInfo?) {
        this.chargingPileInfo = chargingPileInfo
    }

    fun resolvePayTip(status: String): String {
        try {
            // Without a context no preference can be read, so the default tip is used.
            if (context == null) {
                return defaultPayTip
            }
            val mobile = AccountManager.getInstance().userInfo.mobile
            // 是否自动开通 && 是否已认证
            val isEnabledAutoPay =
                context?.let { SharedPreferencesUtil.getAutoPaySetting(it) }
            val isAuthPay =
                context?.let { SharedPreferencesUtil.getNsPaySetting(it) }
            // 是否已开启自动开通并记录下来
            val isRecordEnabledAutoPay =
                context?.let {
                    SharedPreferencesUtil.getRecordedOpenAutoPay(
                        it,
                        "${mobile}_$status"
                    )
                }
            // The opt-in record is keyed by the account mobile and the status, e.g.
            // "<mobile>_<status>", so each account and status keep their own record. Once a record
            // exists, the default tip is always returned.
            if (isRecordEnabledAutoPay!!) {
                return defaultPayTip
            } else if (isEnabledAutoPay != null
                && isAuthPay != null
                && !(isEnabledAutoPay && isAuthPay)
                && !isRecordEnabledAutoPay
            ) {
                return autoPayWarningTip
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat177", e)
        }
        return defaultPayTip
    }

    fun setChargingVehicleVin(chargingVehicleVin: ChargingVehicleVin?) {
        this.vehicleVin = chargingVehicleVin
    }

    fun updateVehicleInfo(userCar: UserCarInfo?) {
        getChargingReadyView()?.apply {
            val brand = userCar?.brand ?: ""
            val series = userCar?.modelSeries ?: ""
            // Display name order: no car gives the add-car prompt, then the plate number,
            // otherwise brand and series joined by a space. When both brand and series are
            // missing, this yields " ".
            val finalName = if (userCar == null) {
                "添加爱车"
            } else if (!userCar.plateNumber.isEmptyValue()) {
                userCar.plateNumber
            } else {
                "${brand} ${series}"
            }
            uiChargingReady?.setVehicleNumber(finalName)
            updateVehicleNumber(uiChargingReady?.charging)
        }
    }

    fun createChargingDialog(errorText: String?): ChargingPileCommonDialog {
        // Only whether errorText is null decides the layout: two buttons (back and customer
        // service) or a single acknowledgement button.
        return if (errorText != null) {
            ChargingPileCommonDialog.Builder(context)
                .setLeftButton("返回") { di, i ->
                    dismissDialogListener(di, i)
                }
                .setRightButton("加电客服") { di, i ->
                    onHelpPagerClick(this, di, i)
                }.create()
        } else {
            ChargingPileCommonDialog.Builder(context)
                .setSingleButton("我知道了") { di, i ->
                    dismissSingleDialog(di, i)
                }.create()
        }
    }

    fun setBannerActivityModels(models: List<BannerActivityModel>?) {
        this.bannerActivityModels = models
    }

    override fun onChargingOrderStatusChanged(
        chargingOrder: ChargingOrder,
        hasCacheDate: Boolean,
        isManualRefresh: Boolean
    ) {
        try {
            hideLoading()
            this.chargingOrder = chargingOrder
            // orderId and groupId kept here are later read by goToPrePay for the QoS record and
            // the pre-pay intent.
            orderId = chargingOrder.orderId
            groupId = chargingOrder.mGroupId
            showChargingOrder(chargingOrder)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat180", e)
        }
    }

    fun setMarketInfos(marketInfos: List<ChargingPileInfo.MarketInfo>?) {
        this.marketInfos = marketInfos
    }

    override fun updateCouponCount(desc: String, id: String) {
    }

    companion object {
        /**
         * defaultPayTip and autoPayWarningTip must be initialized before resolvePayTip runs,
         * because its final return reads defaultPayTip outside the catch.
         */
        private lateinit var defaultPayTip: String

        fun getOrderArgKey(): String {
            return getStationPageName()
        }

        fun getDefaultPayTip(): String {
            return getChargingPageName()
        }

        fun getSpotIdKey(): String {
            return getBannerPageName()
        }

        fun getPayTypeKey(): Int {
            return getDefaultRequestCode()
        }

        fun getResultCodeKey(): Int {
            return getSecondRequestCode()
        }

        fun getPayAmountKey(): String {
            return getPayAmountValue()
        }

        fun getRequestCode(): String {
            return getRequestCodeValue()
        }

        fun getTipKey(): String {
            return getTipKeyValue()
        }

        fun getTypeKey(): String {
            return getTypeKeyValue()
        }

        fun getOtherKey(): String {
            return getOtherKeyValue()
        }

        fun getActivityKey(): String {
            return getActivityKeyValue()
        }

        /**
         * newInstances 传入order
         * */
        fun newInstances(chargingOrder: ChargingOrder): ChargingPileFragmentKt {
            val cpf = ChargingPileFragmentKt()
            val args = Bundle()
            args.putSerializable(
                getOrderArgKey(), chargingOrder
            )
            cpf.arguments = args
            return cpf
        }

        /**
         * newInstances 传入pileInfo
         */
        fun newInstances(model: ChargingPileInfo): ChargingPileFragmentKt {
            val cpf = ChargingPileFragmentKt()
            val args = Bundle()
            args.putSerializable(getDefaultPayTip(), model)
            cpf.arguments = args
            return cpf
        }

        fun setOrderArgKey(key: String) {
            updateOrderArgKey(key)
        }

        fun setDefaultPayTip(tip: String) {
            updateDefaultPayTip(tip)
        }

        fun setAutoPayWarningTip(warningTip: String) {
            updateAutoPayWarningTip(warningTip)
        }

        fun setTrackingKey(trackingKey: String) {
            updateTrackingKey(trackingKey)
        }

        private lateinit var orderArgKey: String

        private lateinit var autoPayWarningTip: String
    }
}
