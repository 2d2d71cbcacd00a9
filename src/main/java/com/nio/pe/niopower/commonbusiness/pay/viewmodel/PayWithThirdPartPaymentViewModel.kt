/*
 * Backs a third-party payment screen. orderInfo holds an order id and an amount, and together with
 * selectedPayType it drives price, which priceInYuan turns into display text. requestPayCredential
 * uses the order id, the price amount and apiVersion to pick a credential endpoint and records its
 * template in payPath. getPrePayInfo looks up the API version itself, then fetches prepay info and
 * records each request in requestPath. selectedPayType must be set before orderInfo changes, and
 * fetchPayApiVersion should finish before requestPayCredential; otherwise the price branch or the
 * versioned credential path is missed.
 */
package com.nio.pe.niopower.commonbusiness.pay.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.response.PayApiVersion
import com.nio.pe.niopower.commonbusiness.pay.service.PayWithThirdPartPaymentRepository
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.oneclickpower.BusinessType
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayCredential
import com.nio.pe.niopower.coremodel.payment.PayResult
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.coremodel.payment.PaymentInfo
import com.nio.pe.niopower.niopowerlibrary.util.MathUtil
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.PaymentRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class PayWithThirdPartPaymentViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Path of the latest request in getPrePayInfo. If a prepay call throws, it stays at the
     * version lookup path.
     */
    var requestPath: String? = null
    /**
     * Endpoint template of the credential request chosen by requestPayCredential. On the V3
     * branches it is set only once the response arrives.
     */
    var payPath: String? = null
    private var payRepository = PayWithThirdPartPaymentRepository()
    private var paymentRepository = PaymentRepository()
    /**
     * The first value is the order id; the second is an amount that priceInYuan treats as cents.
     */
    var orderInfo = MutableLiveData<Pair<String?, Int?>>()
    var selectedPayType = MutableLiveData<PayType?>()
    var pendingPayType = MutableLiveData<PayType?>() 
    val promoCode = MutableLiveData<String?>()
    var loading = MutableLiveData<Boolean?>()
    var enabled = MutableLiveData<Boolean?>().apply {
        value = true
    }
    /**
     * Filled by fetchPayApiVersion and read by requestPayCredential to choose an endpoint.
     */
    val apiVersion = MutableLiveData<PayApiVersion.Version?>() 

    /**
     * The second value is the amount used for credentials and display. The first value is non-null
     * only when it comes from the pre-calculated fee.
     */
    var price : LiveData<Pair<Double?, Int?>?>
    init {
        loading.value = true
    }

    init {
        price = Transformations.switchMap(orderInfo) { pair ->
            pair?.let { pairs ->
                try {
                    // selectedPayType is read only when orderInfo emits, so changing it later does
                    // not recompute price until orderInfo is set again.
                    if (selectedPayType.value == PayType.ONE_CLICK_POWER_PAY){
                        return@switchMap Transformations.map(payRepository.preCalculateFeeInfo(
                            pairs.first!!,
                            null
                        )) {
                            return@map it
                        }
                    }
                    // Passes the amount through unchanged: orderInfo ("A1", 1500) gives price
                    // (null, 1500).
                    if (selectedPayType.value == PayType.CHARGING_PRE_PAY){
                        return@switchMap MutableLiveData<Pair<Double?, Int?>?>().apply {
                            this.value = Pair(null, pairs.second)
                        }
                    }
                    if (selectedPayType.value == PayType.CHARGING_ORDER){
                        return@switchMap MutableLiveData<Pair<Double?, Int?>?>().apply {
                            this.value = Pair(null, pairs.second)
                        }
                    }
                } catch (e: Exception) {
                    // Failures such as a null order id hitting !! are reported and fall through to
                    // the null source.
                    TouchQos.reportThrowable("cat131", e)
                }
            }
           // With a null source, switchMap drops the previous source and price keeps its last
           // value.
           return@switchMap null
        }
    }

    val priceInYuan = liveData {
        emitSource(Transformations.map(price) {
            // Shows an empty string when the conversion gives null.
            MathUtil.centsToYuan(it?.second)?.toString() ?: ""
        })
    }

    suspend fun checkPayable(orderId: String): Boolean =
        paymentRepository.getChargingOrderStatus(orderId)

    fun reportPayOrderResult(
        businessType: BusinessType,
        payChannel: PayChannel,
        apiVersion: PayApiVersion.Version?,
        payResult: PayResult
    ) {
        // Fire-and-forget; the report result is ignored and is cancelled with the ViewModel.
        viewModelScope.launch {  
            paymentRepository.reportPayOrderResult(businessType, payChannel, apiVersion, payResult)
        }
    }

    fun reportPrepayResult(
        businessType: BusinessType,
        payChannel: PayChannel,
        apiVersion: PayApiVersion.Version?,
        payResult: PayResult
    ) {
        viewModelScope.launch {  
            paymentRepository.reportPrepayResult(businessType, payChannel, apiVersion, payResult)
        }
    }

    suspend fun fetchPaymentInfo(): PaymentInfo? =
        if (!TextUtils.isEmpty(orderInfo.value?.first)) {
             // Only reached with a non-empty order id; otherwise no request is made and null is
             // returned.
             paymentRepository.getOneClickPowerPaymentInfo(orderInfo.value?.first!!)
        } else {
            null
        }
    fun fetchPayApiVersion() {
        viewModelScope.launch {  
            // A response without a version leaves the previous apiVersion untouched.
            paymentRepository.getPayApiVersion().dataifExit?.version?.let {
                this@PayWithThirdPartPaymentViewModel.apiVersion.value = it
            }
        }
    }

    fun requestPayCredential(
        payChannel: PayChannel,
        businessType: BusinessType
    ): LiveData<Pair<PayCredential?, UIError?>?> {
        if (orderInfo.value != null && orderInfo.value?.first != null) {
            // Only ALIPAY maps to "2"; every other channel maps to "1".
            val channelId = if (payChannel == PayChannel.ALIPAY) "2" else "1"
            // price computes only while it has an active observer, so an unobserved or
            // not-yet-computed price reads as 0 here and falls through to the empty result.
            val amount = price.value?.second ?: 0
            if (amount > 0) {
                // The V3 branch returns an empty LiveData at once and fills it from a coroutine
                // with the data and any UI error.
                if (businessType == BusinessType.SCAN_CHARGING && apiVersion.value == PayApiVersion.Version.V3) {
                    return MutableLiveData<Pair<PayCredential?, UIError?>?>().apply {
                        viewModelScope.launch {  
                            payRepository.getPayCredentialV3(
                                orderInfo.value?.first!!,
                                businessType,
                                1,
                                channelId
                            ).let {
                                payPath =
                                    "/pe/app/payment/v3/{orderId}/pay"
                                this@apply.value = Pair(it.dataifExit, it.toUIError())
                            }
                        }
                    }
                }
                // The V2 request takes the amount, while the V3 calls do not.
                if (businessType == BusinessType.SCAN_CHARGING && apiVersion.value == PayApiVersion.Version.V2) {
                    payPath =
                        "/pe/app/payment/v2/{orderId}/pay"
                    return Transformations.map(
                        payRepository.getPayCredentialV2(
                        orderInfo.value?.first!!,
                        businessType,
                        amount,
                        1,
                        channelId,
                        ""
                    )) {
                        // V2 and V1 results never carry a UIError here, so callers see failures
                        // only as a null credential.
                        return@map Pair(it, null)
                    }
                }
                if (businessType == BusinessType.ONECLICKPOWER && apiVersion.value == PayApiVersion.Version.V3) {
                    return MutableLiveData<Pair<PayCredential?, UIError?>?>().apply {
                        viewModelScope.launch {  
                            payRepository.getPayCredentialV3(
                                orderInfo.value?.first!!,
                                businessType,
                                1,
                                channelId
                            ).let {
                                payPath =
                                    "/pe/app/payment/v3/{orderId}/pay"
                                this@apply.value = Pair(it.dataifExit, it.toUIError())
                            }
                        }
                    }
                }
                // Fallback for every other case: V1, a null apiVersion, ONECLICKPOWER with V2, and
                // any other business type.
                payPath =
                    "/pe/app/payment/v1/{orderId}/pay"
                return Transformations.map(
                    payRepository.getPayCredential(
                    orderInfo.value?.first!!,
                    businessType,
                    amount,
                    1,
                    channelId,
                    ""
                )) {
                    return@map Pair(it, null)
                }
            }
        }
        // With no order id or a non-positive amount, the result is (null, null) immediately.
        return MutableLiveData<Pair<PayCredential?, UIError?>?>().apply { value = Pair(null, null) }
    }

    fun getPrePayInfo(
        price: Int,
        payChannel: PayChannel,
        productId: String?,
        preference: Int = 0
    ): LiveData<PayCredential?> {
        // Queries the API version fresh instead of reading apiVersion, so this path does not
        // depend on fetchPayApiVersion having run.
        return MutableLiveData<PayCredential?>().apply {
            viewModelScope.launch {  
                try {
                    paymentRepository.getPayApiVersion().let {
                        requestPath = "/pe/app/conf/v1/app-pay/version"
                        // The discount is subtracted before sending: price 1000 with preference
                        // 200 sends 800.
                        val moneyInFeng = price - preference
                        when (it.dataifExit?.version) {
                            PayApiVersion.Version.V3 -> {
                                payRepository.getChargingPrepayInfoV3(
                                    moneyInFeng, payChannel.channel, productId, promoCode.value
                                ).let { result ->
                                    requestPath = "/pe/app/payment/v3/charge/prePay"
                                    // V3 unwraps with dataifExit, while V2 and V1 below keep data
                                    // only from a Result.Success.
                                    this@apply.value = result.dataifExit
                                }
                            }
                            PayApiVersion.Version.V2 -> {
                                val result = payRepository.getChargingPrepayInfoV2Coroutine(
                                    moneyInFeng, payChannel.channel, productId, promoCode.value
                                )
                                requestPath = "/pe/app/payment/v2/charge/prePay"
                                this@apply.value = (result as? Result.Success)?.data
                            }
                            PayApiVersion.Version.V1 -> {
                                val result = payRepository.getChargingPrepayInfoCoroutine(
                                    moneyInFeng, payChannel.channel, productId, promoCode.value
                                )
                                requestPath = "/pe/app/payment/v1/charge/prePay"
                                this@apply.value = (result as? Result.Success)?.data
                            }
                            else -> this@apply.value = null
                        }
                    }
                } catch (e: Exception) {
                    // On an exception the returned LiveData is never given a value.
                    TouchQos.reportThrowable("cat130", e)
                }
            }
        }
    }

    /**
     * A null or blank promo code gives false without any network call.
     */
    suspend fun validatePromoCode(): Boolean {
        val code = promoCode.value
        return if (code.isNullOrBlank()) {
            false
        } else paymentRepository.getScanChargingPrePayStatus(code)
    }
}
