/*
 * Drives a one-click power-up home screen. The chosen POI, the car and the typed remaining range
 * feed `serviceOptionTrigger`, which asks the repository for service options once all three are
 * present. The selected option, the coupon and the coupon-priced fee package then decide the shown
 * fee, price note and coupon row. Every derived value is a LiveData chain (map, switchMap,
 * MediatorLiveData) that only computes while something observes it. `networkStatus` is shared by
 * the requests, which set LOADING before asking and SUCCESS when a result arrives. The last block
 * re-exposes the same objects under the names the screen binds to, so a write through any alias
 * changes the original.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.coremodel.location.POI
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.ValidationException
import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption.ServiceOptionType.ALL
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption.ServiceOptionType.PM
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.Province
import com.nio.pe.niopower.niopowerlibrary.loading.NetworkStatus
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository
import com.nio.pe.niopower.oneclickpower.service.request.OneClickPowerServiceRequest
import com.nio.pe.niopower.oneclickpower.service.request.ServiceOptionRequest
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.regex.Pattern

class OneClickPowerHomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The map location the user picked. It is also what `latLngMerged` republishes when the car
     * changes.
     */
    var latLng = MutableLiveData<LatLng>()

    fun selectedLocation(): MutableLiveData<LatLng> = latLng
    var poi = MutableLiveData<POI>()
    var remark = MutableLiveData<String>()
    var userCarInfo = MutableLiveData<UserCarInfo>()
    /**
     * A change of the selected location or of the car republishes the selected location, so the
     * car marker follows both.
     */
    var latLngMerged = MediatorLiveData<LatLng>().apply {
        addSource(latLng) {
            value = selectedLocation().value
        }
        addSource(userCarInfo) {
            value = selectedLocation().value
        }
    }

    /**
     * Emits only after `userCarInfo` has a value. The second init block sets that value to null,
     * so observers first see false.
     */
    var hasVehicle = userCarInfo.map {
        it != null
    }
    /**
     * A pair of POI and remaining-range text. The init sources and `refresh()` write it, and each
     * write reruns the `serviceOption` request.
     */
    private val serviceOptionTrigger = MediatorLiveData<Pair<POI?, String?>>()

    private val repository = OneClickPowerRepository()

    var serviceOption: LiveData<OneClickPowerServiceOption?> = Transformations
        .switchMap(serviceOptionTrigger) { pair ->
            if (pair.first != null && !TextUtils.isEmpty(pair.second) &&
                poi.value != null && userCarInfo.value != null
            ) {

                val req = ServiceOptionRequest(
                        poi.value!!,
                        userCarInfo.value!!.vehicleId,
                        userCarInfo.value!!.plateNumber,
                        pair.second!!.toDouble(),
                        AccountManager.getInstance().userInfo.mobile)

                // Set before the request. It falls back only through the `map` below, which runs
                // solely while `serviceOption` is observed.
                networkStatus.value = NetworkStatus.LOADING
                val r = repository.getServiceOption2(
                        poi.value!!.areaCode,
                        pair.first?.latitude!!,
                        pair.first?.longitude!!,
                        req)
                // Any emission of the repository result, including a null one, switches the status
                // to SUCCESS and passes the value through unchanged.
                r.map {
                    networkStatus.value = NetworkStatus.SUCCESS
                    it
                }
            } else {
                null
            }
        }
    var note = MutableLiveData<String>()
    var remainingRange = MutableLiveData<String>()

    var coupon = MutableLiveData<Coupon>()
    /**
     * Coupons are fetched again on every serviceOption emission, including null ones. A failed
     * request gives null.
     */
    var availableCoupons: LiveData<List<Coupon>?> = serviceOption.switchMap {
        repository.getAvailableCoupon() as LiveData<List<Coupon>?>
    }

    /**
     * Exactly one of `isEmptyCoupon`, `hasAvailableOnly` and `hasSelected` is true for any pair.
     * For example, no selected coupon and a list of 3 gives `hasAvailableOnly`, with the text "3
     * 张卡券可用".
     */
    data class CouponViewInfo(
        val selectedCoupon: Coupon?,
        val availableCoupon: List<Coupon>?) {
        fun isEmptyCoupon(): Boolean = selectedCoupon == null && (availableCoupon == null || availableCoupon.isEmpty())
        fun hasAvailableOnly(): Boolean = selectedCoupon == null && availableCoupon != null && !availableCoupon.isEmpty()
        fun hasSelected(): Boolean = selectedCoupon != null
        /**
         * A selected coupon's name wins even when the available list is null or empty.
         */
        fun displayText(): String? =
                if (selectedCoupon != null) {
                    selectedCoupon.name
                } else if (availableCoupon.isNullOrEmpty()) {
                    "暂无卡券可用"
                } else {
                    "${availableCoupon.size} 张卡券可用"
                }

        // The coupon row of the layout: its hint, and which of its views show.
        fun getCouponHint(): String? = displayText()
        fun getOpenCouponButton(): Boolean = hasSelected()
        fun getShowCouponTitle(): Boolean = hasAvailableOnly()
        fun getShowOpenButton(): Boolean = isEmptyCoupon()
    }
    /**
     * Each source rebuilds the info from the other's current value. Until `availableCoupons` has
     * emitted, its value is null, so a selected coupon still shows by name and otherwise the empty
     * state shows.
     */
    val couponViewInfo: LiveData<CouponViewInfo> = MediatorLiveData<CouponViewInfo>().apply {
        addSource(coupon) {
            value = CouponViewInfo(it, availableCoupons.value)
        }
        addSource(availableCoupons) {
            value = CouponViewInfo(coupon.value, it)
        }
    }

    /**
     * Both sources compute the same text from current values, not from the emitted one. A selected
     * coupon gives the change-coupon label instead of its name. With no coupon and 2 available it
     * gives "2张卡券可用", with no space, unlike `displayText`.
     */
    var couponText = MediatorLiveData<String?>().apply {
        addSource(availableCoupons) {
            value = if (coupon.value != null) {
                "更改卡券"
            } else if (availableCoupons.value != null && availableCoupons.value!!.isNotEmpty()) {
                "${availableCoupons.value!!.size}张卡券可用"
            } else {
                "暂无卡券可用"
            }
        }
        addSource(coupon) {
            value = if (coupon.value != null) {
                "更改卡券"
            } else if (availableCoupons.value != null && availableCoupons.value!!.isNotEmpty()) {
                "${availableCoupons.value!!.size}张卡券可用"
            } else {
                "暂无卡券可用"
            }
        }
    }

    private val assets = application.assets

    var plateNumber = MutableLiveData<String>()
    var province = MutableLiveData<Province>()
    var vehicleModel = MutableLiveData<VehicleBrand.Series.Model>()

    /**
     * Joins brand, series and model with single spaces. A null model gives null.
     */
    var vehicleModelInfo = vehicleModel.map {
        it?.let { "${it.brand} ${it.modelSeries} ${it.model}" }
    }

    private fun isValidPlate(plate: String?): Boolean {
        if (TextUtils.isEmpty(plate)) {
            return false
        }
        val p = Pattern.compile("[A-Z]{1}[A-HJ-NP-Z0-9]{2}[0-9]{3}[A-HJ-NP-Z0-9]{1}")
        val pe = Pattern.compile("[A-Z]{1}[A-HJ-NP-Z0-9]{5}")
        return p.matcher(plate!!).matches() || pe.matcher(plate).matches()
    }

    private fun isBusinessOpenAt(latitude: Double, longitude: Double): LiveData<Boolean> {
        return repository.isOneClickPowerBusinessOpen(latitude, longitude)
    }

    private val persistenceManager = PersistenceManager(application)

    /**
     * This yields null when there is no coupon, no selected option type or no poi, or when the
     * request fails.
     */
    var couponFeePackage: LiveData<FeePackage?> = coupon.switchMap { c ->
        if (c == null || selectedServiceOption.value?.serviceOptionType == null || poi.value == null) {
            // Emitting null at once lets `feePackage` fall back to the plain package fee of the
            // selected option.
            MutableLiveData<FeePackage?>().apply { value = null }
        } else {
            repository.getCouponFeePackage(
                    poi.value?.areaCode!!,
                    selectedServiceOption.value?.serviceOptionType!!,
                    c.couponUUID
            ) as LiveData<FeePackage?>
        }
    }

    /**
     * Needs `poi`, `userCarInfo`, a non-empty range and a `selectedServiceOption`. When all are
     * present, it sets LOADING and returns the repository's (exception, string) pair, setting
     * SUCCESS on emission. Each call starts a new request.
     */
    fun callOneClickPower(): LiveData<Pair<NioPowerException?, String?>> {
        if (poi.value != null && userCarInfo.value != null && !TextUtils.isEmpty(remainingRange.value) &&
                selectedServiceOption.value != null) {
            val req = OneClickPowerServiceRequest(
                    poi.value!!,
                    userCarInfo.value!!.vehicleId,
                    AccountManager.getInstance().userInfo.mobile,
                    remainingRange.value!!.toDouble(),
                    selectedServiceOption.value!!
            )
            networkStatus.value = NetworkStatus.LOADING
            return repository.callOneClickPower(req).map {
                networkStatus.value = NetworkStatus.SUCCESS
                it
            }
        } else { // param check's fail
            // Only the first missing input is reported, in the same order as the check. For
            // example, a POI with no car gives the choose-a-car message. No request is made and
            // `networkStatus` is left untouched.
            val error = when {
                poi.value == null -> {
                    NioPowerException.errorWithMessage("请选择车辆位置")
                }
                userCarInfo.value == null -> {
                    NioPowerException.errorWithMessage("请选择车辆")
                }
                TextUtils.isEmpty(remainingRange.value) -> {
                    NioPowerException.errorWithMessage("请选择剩余续航")
                }
                selectedServiceOption.value == null -> {
                    NioPowerException.errorWithMessage("不能获取周边服务信息")
                }
                else -> {
                    NioPowerException.errorWithMessage("数据校验出错")
                }
            }
            error.result.resultCode = "niopower_validation_error_abcdefg_hijkmnl_tyd"
            // An already-set LiveData, so the first observer receives the error pair at once.
            return MutableLiveData<Pair<NioPowerException?, String?>>().apply {
                value = Pair(error, null)
            }
        }
    }

    fun deductCoupon(orderId: String, couponUUID: String) = repository.deductCoupon(orderId, couponUUID)

    /**
     * Declared below `serviceOption`, but it is used only inside lambdas that run after
     * construction.
     */
    var networkStatus = MutableLiveData<NetworkStatus>()

    /**
     * Null when the option is null, its PM description is empty, or it has no PM package options.
     * The null check on the option comes first, so the `!!` is only reached with an option
     * present. Only the first PM option's ratio is used. Percent formatting multiplies by 100, so
     * a ratio of 0.1 shows as 10%.
     */
    var powerMobileAddMoney: LiveData<String?> = serviceOption.map {
        if (it?.pmPriceUpDesc.isNullOrEmpty() || it!!.pmPackageOption.isNullOrEmpty()) {
            null
        } else {
            val pmRatio = NumberFormat.getPercentInstance().format(
                    BigDecimal(it.pmPackageOption!![0].priceUpRatio)
            )
            "超过20%剩余续航里程，支付宝车服务流量包可享${pmRatio}加价优惠"
        }
    }

    /**
     * False unless both the all-package fee and the PM-package fee are present. Otherwise it also
     * writes `hasPmPackageOption` on the option object as the opposite of the result. For example,
     * fees of 100 and 100 give true and set `hasPmPackageOption` to false. That write happens only
     * while this is observed.
     */
    var pmFeeSameWithAllFee: LiveData<Boolean> = serviceOption.map {
        if (it?.allPackageFee == null || it?.pmPackageFee == null) {
            false
        } else {
            val sameFee = sameFeeAmount(it.allPackageFee, it.pmPackageFee)
            it.hasPmPackageOption = if (sameFee.not()) {
                true
            } else {
                false
            }
            sameFee
        }
    }

    /**
     * Compares `feeAmount` with `==`, which is `equals`. A missing package or a missing amount on
     * either side always gives false.
     */
    private fun sameFeeAmount(fp0: FeePackage?, fp1: FeePackage?): Boolean {
        if (fp0 != null && fp1 != null) {
            if (fp0.feeAmount != null) {
                if (fp1.feeAmount == null) {
                    return false
                } else {
                    return fp1.feeAmount == fp0.feeAmount
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }

    var isBusinessOpen: LiveData<Boolean> = serviceOption.map {
        OneClickPowerServiceOption.isBusinessOpen(it)
    }

    /**
     * True only for a non-null option whose list is null or empty. A null option gives false. The
     * tracking event is sent on every recompute that gives true.
     */
    var hasNoResource = serviceOption.map {
        if (it != null && (it.serviceOptionList == null || it.serviceOptionList!!.size <= 0)) {
            //无资源可用
            val data = NioPowerCollectDataModel(getApplication<Application>(),
                    NioPowerCollectDataModel.PowerupPage,
                    NioPowerCollectDataModel.TPYE_Action,
                    NioPowerCollectDataModel.PowerupPage_NoResource_Click)
            TrackerEvent.trackCustomKVEvent(getApplication<Application>(),
                    "PowerupPage_NoResource_Click",
                    data.property)

            true
        } else {
            false
        }
    }

    /**
     * The open case says the battery needs no power-up. The closed case points to the road-rescue
     * package. A null state gives an empty string.
     */
    var noServiceOrResourceMessage = isBusinessOpen.map {
        when {
            it == null -> ""
            it == true -> {
                "此时车辆电池状态良好，无需约车补能"
            }
            else -> {
                "由于无周边服务区可响应续航补能需求，可先呼叫支付宝车服务，道路救援流量包为您服务"
            }
        }
    }

    /**
     * Each call writes true again. Since `switchMap` does not skip equal values, an observed
     * `userVehicleList` refetches every time.
     */
    fun loadUserVehicleIfLogin() {
        if (PeAccountManager.isLogin2()) {
            triggerUserVehicle.value = true
        }
    }

    fun poiForLatLng(latitude: Double, longitude: Double) = repository.getPOIForLatlng(latitude, longitude)

    /**
     * The rule is: no resources gives true; otherwise an open or unknown business gives false; a
     * closed one gives true. For example, resources present and business closed gives true. Both
     * sources apply the same rule to current values, and it starts as false before either emits.
     */
    var powerMobileEnabled = MediatorLiveData<Boolean?>().apply {
        addSource(hasNoResource) {
            val noResource = hasNoResource.value
            val businessOpen = isBusinessOpen.value
            value = if (noResource != null && noResource) {
                true
            } else if (businessOpen == null || businessOpen) {
                false
            } else {
                true
            }
        }
        addSource(isBusinessOpen) {
            val noResource = hasNoResource.value
            val businessOpen = isBusinessOpen.value
            value = if (noResource != null && noResource) {
                true
            } else if (businessOpen == null || businessOpen) {
                false
            } else {
                true
            }
        }

        value = false
    }

    /**
     * The power-mobile switch. Off by default, so several options resolve to the ALL package.
     */
    var powerMobileSelected = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Both sources use the same rule. No options gives null. A single option is taken whatever its
     * type and whatever the switch says. With several options, the last one whose type is PM
     * (switch on) or ALL (switch off) is taken, and null if none matches. For example, [ALL, PM]
     * with the switch off gives ALL, and with it on gives PM.
     */
    var selectedServiceOption = MediatorLiveData<ServiceOption?>().apply {
        addSource(serviceOption) {
            value = if (it == null || it.serviceOptionList == null || it.serviceOptionList!!.size <= 0) {
                null
            } else if (it.serviceOptionList != null && it.serviceOptionList!!.size == 1) {
                //只有一个选项
                it.serviceOptionList?.first()
            } else {
                //混合可用
                var selected: ServiceOption? = null
                it.serviceOptionList!!.forEach { option ->
                    if (powerMobileSelected.value == true) {
                        //选中 PM 套餐
                        if (option.serviceOptionType == PM) {
                            selected = option
                        }
                    } else {
                        //默认选中 all 套餐
                        if (option.serviceOptionType == ALL) {
                            selected = option
                        }
                    }
                }
                selected
            }
        }

        addSource(powerMobileSelected) {
            value = if (serviceOption.value == null
                    || serviceOption.value!!.serviceOptionList == null
                    || serviceOption.value!!.serviceOptionList!!.size <= 0) {
                null
            } else if (serviceOption.value!!.serviceOptionList != null && serviceOption.value!!.serviceOptionList!!.size == 1) {
                //只有一个选项
                serviceOption.value?.serviceOptionList?.first()
            } else {
                //混合可用
                var selected: ServiceOption? = null
                serviceOption.value!!.serviceOptionList!!.forEach { option ->
                    if (powerMobileSelected.value == true) {
                        //选中 PM 套餐
                        if (option.serviceOptionType == PM) {
                            selected = option
                        }
                    } else {
                        //默认选中 all 套餐
                        if (option.serviceOptionType == ALL) {
                            selected = option
                        }
                    }
                }
                selected
            }
        }
    }

    /**
     * False when there are no options, otherwise whether any option has type PM. The no-mobile
     * tracking event is sent in both false cases.
     */
    var hasPowerMobileOption = serviceOption.map {
        if (it == null || it.serviceOptionList == null || it.serviceOptionList!!.size <= 0) {
            //无资源可用
            val data = NioPowerCollectDataModel(getApplication<Application>(),
                    NioPowerCollectDataModel.PowerupPage,
                    NioPowerCollectDataModel.TPYE_Action,
                    NioPowerCollectDataModel.PowerupPage_Nomobilechargingcar_appear)
            TrackerEvent.trackCustomKVEvent(getApplication<Application>(),
                    "PowerupPage_Nomobilechargingcar_appear",
                    data.property)
            false
        } else {
            val has = it.serviceOptionList!!.any {
                it.serviceOptionType == ServiceOption.ServiceOptionType.PM
            }
            if (!has) {
                //无移动补能选项
                val data = NioPowerCollectDataModel(getApplication<Application>(),
                        NioPowerCollectDataModel.PowerupPage,
                        NioPowerCollectDataModel.TPYE_Action,
                        NioPowerCollectDataModel.PowerupPage_Nomobilechargingcar_appear)
                TrackerEvent.trackCustomKVEvent(getApplication<Application>(),
                        "PowerupPage_Nomobilechargingcar_appear",
                        data.property)
            }

            has

        }
    }

    /**
     * A coupon-priced package wins. Otherwise the package matching the selected option's type is
     * read from the current `serviceOption`, and an unknown or null type gives null.
     */
    var feePackage = MediatorLiveData<FeePackage>().apply {
        addSource(selectedServiceOption) {
            if (couponFeePackage.value != null) {
                value = couponFeePackage.value
            } else {
                if (it?.serviceOptionType == ALL) {
                    value = serviceOption.value?.allPackageFee
                } else if (it?.serviceOptionType == PM) {
                    value = serviceOption.value?.pmPackageFee
                } else {
                    value = null
                }
            }
        }

        addSource(couponFeePackage) {
            value = if (couponFeePackage.value != null) {
                couponFeePackage.value
            } else {
                if (selectedServiceOption.value?.serviceOptionType == ALL) {
                    serviceOption.value?.allPackageFee
                } else if (selectedServiceOption.value?.serviceOptionType == PM) {
                    serviceOption.value?.pmPackageFee
                } else {
                    null
                }
            }
        }
    }

    var hasFeePackage = feePackage.map {
        it != null
    }

    /**
     * A selected coupon shows the after-coupon label even before its package has loaded. Otherwise
     * a non-empty `priceDesc` shows in parentheses, so "X" gives "(X)", and an empty one shows
     * nothing.
     */
    var priceDescText = MediatorLiveData<String>().apply {
        addSource(feePackage) {
            value = if (coupon.value != null) {
                "(券后价)"
            } else if (feePackage == null || TextUtils.isEmpty(feePackage.value?.priceDesc)) {
                ""
            } else {
                "(${feePackage.value!!.priceDesc})"
            }
        }
        addSource(coupon) {
            value = if (coupon.value != null) {
                "(券后价)"
            } else if (feePackage == null || TextUtils.isEmpty(feePackage.value?.priceDesc)) {
                ""
            } else {
                "(${feePackage.value!!.priceDesc})"
            }
        }
    }

    /**
     * False for a null package. Otherwise true when the current and original amounts are equal.
     */
    var isPriceSame = feePackage.map { it != null && it.feeAmount == it.originalFeeAmount }

    init {
        // Every POI emission refires the request, even the same POI again, paired with the current
        // range.
        serviceOptionTrigger.addSource(poi) {
            serviceOptionTrigger.value = Pair(it, remainingRange.value)
        }

        // Fires only for non-null text that differs from the text already in the trigger. Retyping
        // the same range makes no new request.
        serviceOptionTrigger.addSource(remainingRange) {
            if (it != null && it != serviceOptionTrigger.value?.second) {
                serviceOptionTrigger.value = Pair(poi.value, it)
            }
        }

        // A car change refires only once both a POI and a range are already known.
        serviceOptionTrigger.addSource(userCarInfo) {
            if (it != null && poi.value != null && remainingRange.value != null) {
                serviceOptionTrigger.value = Pair(poi.value, remainingRange.value)
            }
        }
    }

    /**
     * Starts as a placeholder.
     */
    var priceDisplay = MutableLiveData<String>().apply {
        value = "--"
    }

    private val triggerUserVehicle = MutableLiveData<Boolean>()
    /**
     * Only the first vehicle is used; a failed request gives null. A null or false trigger leaves
     * no source.
     */
    var userVehicleList: LiveData<UserCarInfo?> = Transformations.switchMap(triggerUserVehicle) { dataTrigger ->
        if (dataTrigger == null || !dataTrigger) {
            null
        } else {
            repository.getUserVehicleList().map {
                it?.firstOrNull()
            }
        }
    }

    /**
     * This must stay below `triggerUserVehicle`. Kotlin runs initializers and init blocks in text
     * order, and `loadUserVehicleIfLogin` writes to that field. Clearing the car makes
     * `hasVehicle` start as false.
     */
    init {
        userCarInfo.value = null
        province.value = Province.SHANGHAI
        loadUserVehicleIfLogin()
    }

    /**
     * The plate is uppercased before validation. Checks run in order: model, province, plate, and
     * the first failure becomes a `ValidationException` in an already-set LiveData. On success the
     * vehicle is created with the model id and the province description followed by the plate, so
     * "ad12345" is sent as that description plus "AD12345". Each call makes a new request.
     */
    fun addVehicle(): LiveData<Pair<Exception?, UserCarInfo?>> {
        var plate = plateNumber.value
        if(plate != null) {
            plate = plate.uppercase()
        }
        return if (vehicleModel.value == null || province.value == null || !isValidPlate(plate)) {
            MutableLiveData<Pair<Exception?, UserCarInfo?>>().apply {
                val errorStr = when {
                    vehicleModel.value == null -> {
                        "请选择车型"
                    }
                    province.value == null -> {
                        "请选择省份"
                    }
                    !isValidPlate(plate) -> {
                        "请输入正确的车牌号"
                    }
                    else -> {
                        ""
                    }
                }
                value = Pair<Exception?, UserCarInfo?>(
                        ValidationException(errorStr),
                        null)
            }
        } else {
            repository.createVehicle(
                    vehicleModel.value!!.modelId, "${province.value?.description}$plate"
            ).map {
                // The car comes back as a success pair; the exception slot is always null here.
                Pair<Exception?, UserCarInfo?>(null, it)
            }
        }
    }

    /**
     * Asks the repository to remove the car only when a car with an id is set. `userCarInfo`
     * itself is left unchanged here.
     */
    fun clearUserCar() {
        if (userCarInfo.value != null && userCarInfo.value!!.vehicleId != null) {
            repository.removeUserCar(userCarInfo.value!!.vehicleId!!)
        }
    }

    /**
     * This gives null when the request fails.
     */
    fun loadOrderInfo(orderId: String): LiveData<OneClickPowerOrder?> {
        return repository.getOrderInfo(orderId) as LiveData<OneClickPowerOrder?>
    }

    /**
     * Only checks that the text is not empty. It does not check whether the text is a number.
     */
    fun remainingRangeCheck(): Pair<Boolean, String> {
        return if(TextUtils.isEmpty(remainingRange.value)) {
            Pair(false, "请填写剩余续航")
        } else {
            Pair(true, "")
        }
    }


    // The state above under the names the home fragment and its layout read it by.

    private val lastSearch = MutableLiveData<String?>()
    private val locationNameData = MutableLiveData<String?>()

    /** The remaining range being typed, and the last one confirmed. */
    fun searchText(): MutableLiveData<String> = remainingRange
    fun lastSearchText(): MutableLiveData<String?> = lastSearch
    fun networkStatus(): LiveData<NetworkStatus> = networkStatus
    fun carInfo(): MutableLiveData<UserCarInfo> = userCarInfo
    fun carSeries(): MutableLiveData<VehicleBrand.Series.Model> = vehicleModel
    fun provinceSelected(): MutableLiveData<Province> = province
    fun bindCarInfo(): MutableLiveData<String> = plateNumber
    fun poi(): MutableLiveData<POI> = poi
    fun position(): MutableLiveData<LatLng> = latLng
    fun locationName(): MutableLiveData<String?> = locationNameData
    /**
     * Republished on a change of location or car, as `latLngMerged` does.
     */
    fun powerLocation(): LiveData<LatLng> = latLngMerged

    /** Whether the power-mobile package is picked, and whether it can be. */
    fun switchChecked(): MutableLiveData<Boolean> = powerMobileSelected
    fun agreementChecked(): LiveData<Boolean> = hasPowerMobileOption
    fun agreementState(): LiveData<Boolean> = hasVehicle

    /** The user's first car, once loaded, becomes the selected car. */
    private val carInfoFromList: LiveData<UserCarInfo?> = userVehicleList.map {
        // Runs only while `carInfoLiveData` is observed, since otherwise `userVehicleList` never
        // fetches. A null result leaves the current car in place.
        if (it != null) userCarInfo.value = it
        it
    }

    fun carInfoLiveData(): LiveData<UserCarInfo?> = carInfoFromList
    /**
     * Each call validates and, if valid, creates a vehicle again.
     */
    fun bindCarResult(): LiveData<Pair<Exception?, UserCarInfo?>> = addVehicle()
    fun resetCar() = clearUserCar()
    fun checkCallPower(): Pair<Boolean, String> = remainingRangeCheck()
    /**
     * Each call validates and, if valid, sends a new power-up request.
     */
    fun callPowerResult(): LiveData<Pair<NioPowerException?, String?>> = callOneClickPower()
    fun useCoupon(orderId: String, couponUUID: String) = deductCoupon(orderId, couponUUID)
    fun getOrder(orderId: String): LiveData<OneClickPowerOrder?> = loadOrderInfo(orderId)
    fun queryPoi(latitude: Double, longitude: Double): LiveData<POI> = poiForLatLng(latitude, longitude)

    /** Loads the car again and asks for the service options of the current place and range. */
    fun refresh() {
        loadUserVehicleIfLogin()
        serviceOptionTrigger.value = Pair(poi.value, remainingRange.value)
    }

    val couponInfo: LiveData<CouponViewInfo> = couponViewInfo
    /**
     * True only while the status is LOADING, false for any other status.
     */
    val loadingFlag: LiveData<Boolean> = networkStatus.map { it == NetworkStatus.LOADING }
    val enabledFlag: LiveData<Boolean> = hasPowerMobileOption
    val titleText: LiveData<String> = priceDescText
    val toggleState: LiveData<Boolean?> = powerMobileEnabled
    val boolFlag: LiveData<Boolean> = hasFeePackage
    /**
     * The same object as `remainingRange` and `searchText`, so a write through any of them is seen
     * by all three.
     */
    val selectedPlate: MutableLiveData<String> = remainingRange
    val service: LiveData<ServiceOption?> = selectedServiceOption
    val couponHint: LiveData<String?> = couponText
    val plateText: LiveData<String?> = userCarInfo.map { it?.plateNumber }
    val timeText: LiveData<String?> = powerMobileAddMoney
    val visibility: LiveData<Boolean> = hasVehicle.map { !it }
    /**
     * The same object as `plateNumber` and `bindCarInfo`.
     */
    val addressText: MutableLiveData<String> = plateNumber
    val provinceText: LiveData<String?> = province.map { it?.description }
    val errorText: LiveData<String> = noServiceOrResourceMessage
    /**
     * Recomputed on each range change: empty text gives the fill-in prompt, any other text gives
     * an empty string.
     */
    val remainingText: LiveData<String> = remainingRange.map { remainingRangeCheck().second }
}
