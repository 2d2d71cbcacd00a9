/*
 * Fetches payment credentials and price figures from PaymentApi for scan-charging prepayment and
 * for order payment, in both a LiveData callback form and a suspend form that returns Result. The
 * LiveData entry points pass an Rx stream through RxSchedulers.io_main and handleResult, then hand
 * the JSON or map to a private Loaded/Error pair of methods that post a PayCredential or a price
 * pair, or post null on failure. The suspend entry points wrap the API call in BaseRepository's
 * getResult or getResultNew and turn the payload into Result.Success or SuccessNew, or into
 * Result.Error with a fixed user-facing message. Credential parsing is keyed on the pay channel:
 * one value stores the whole JSON as the wechat payload, and another passes it as the first
 * constructor argument and probes credential.alipay_app.qrcode to set isAliPayYinlian. The only
 * state kept between calls is the api instance, so calls need no particular order.
 */
package com.nio.pe.niopower.commonbusiness.pay.service

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.nio.pe.niopower.api.PaymentApi
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.oneclickpower.BusinessType
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayCredential
import com.nio.pe.niopower.coremodel.payment.PaymentInfo
import com.nio.pe.niopower.coremodel.user.AutoPayInfo
import com.nio.pe.niopower.niopowerlibrary.util.MathUtil
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.repository.Result

class PayWithThirdPartPaymentRepository() : BaseRepository() {

    /**
     * Created once per repository instance from the shared network singleton, and every request in
     * this class goes through it.
     */
    private val api: PaymentApi =
        NioPowerNetwork.getInstance().create(PaymentApi::class.java)

    /**
     * Serializes the whole response object with toString and uses that as the payload, not just
     * its credential field. Channel "1" puts it in the wechat argument, and channel "2" passes it
     * first and then probes for a qrcode. Any other channel posts null, which observers cannot
     * tell apart from a network error.
     */
    private fun onPrePayCredentialLoaded(
        payChannel: String,
        result: MutableLiveData<PayCredential?>,
        jsonObject: JsonObject
    ) {
        val credential = jsonObject.toString()
        var payCredential: PayCredential? = null
        if (payChannel == "1") {
            payCredential = PayCredential(null, false, wechat = credential)
        } else if (payChannel == "2") {
            payCredential = PayCredential(credential, false)
            // Follows the path credential → alipay_app → qrcode. A missing key gives a null
            // element, and a JsonNull or a non-object makes the asJsonObject or asString cast
            // fail. Either case throws here. The catch absorbs it, so the credential is still
            // posted and the flag keeps whatever value the constructor set.
            try {
                val aliPayCredential =
                    jsonObject["credential"].asJsonObject["alipay_app"].asJsonObject
                // A qrcode of "" gives false, and any non-empty string, for example "abc", gives
                // true.
                val isAliYinLian =
                    !TextUtils.isEmpty(aliPayCredential["qrcode"].asString)
                payCredential.isAliPayYinlian = isAliYinLian
            } catch (e: Exception) {

            }
        }
        // LiveData.setValue must run on the main thread. The subscribing methods apply
        // RxSchedulers.io_main upstream for this.
        result.value = payCredential
    }

    /**
     * Drops the throwable, so null is the only failure signal an observer receives.
     */
    private fun onPrePayCredentialError(
        result: MutableLiveData<PayCredential?>,
        throwable: Throwable
    ) {
        result.value = null
    }


    /**
     * Does the same channel parsing as onPrePayCredentialLoaded, but is fed by the V2 prepay
     * endpoint. A change to channel handling has to be repeated in each of these parsers and in
     * both coroutine variants.
     */
    private fun onPrePayCredentialV2Loaded(
        payChannel: String,
        result: MutableLiveData<PayCredential?>,
        jsonObject: JsonObject
    ) {
        val credential = jsonObject.toString()
        var payCredential: PayCredential? = null
        if (payChannel == "1") {
            payCredential = PayCredential(null, false, wechat = credential)
        } else if (payChannel == "2") {
            payCredential = PayCredential(credential, false)
            try {
                val aliPayCredential =
                    jsonObject["credential"].asJsonObject["alipay_app"].asJsonObject
                val isAliYinLian =
                    !TextUtils.isEmpty(aliPayCredential["qrcode"].asString)
                payCredential.isAliPayYinlian = isAliYinLian
            } catch (e: Exception) {
            }
        }
        result.value = payCredential
    }

    private fun onPrePayCredentialV2Error(
        result: MutableLiveData<PayCredential?>,
        throwable: Throwable
    ) {
        result.value = null
    }


    // 根据payMode返回不同的credential
    private fun parseCredential(jsonObj: JsonObject?): PayCredential? {
        var payCredential: PayCredential? = null
        // Reads payMode and credential with safe calls, so a null jsonObj or a missing payMode key
        // leaves payCredential null.
        val payMode = jsonObj?.get("payMode")?.asString
        val   credential= jsonObj?.get("credential")
        // The payload here is only the credential element, not the whole object, and no qrcode
        // probe is done. Interpolating a null element into "$credential" yields the text null.
        if (payMode == "wechat_app"){
            Log.e("dddd", "credential received")
            //返回 微信payload
            payCredential= PayCredential(null, false, wechat = "$credential")
        }
        else if (payMode == "alipay_app"){
            //返回支付宝 payload
            payCredential= PayCredential("$credential", false)
        }
        return payCredential
    }


    /**
     * Parses an order-payment credential with the same rules as the prepay parsers. It is used by
     * getPayCredential.
     */
    private fun onPayCredentialLoaded(
        payChannel: String,
        result: MutableLiveData<PayCredential?>,
        jsonObject: JsonObject
    ) {
        val credential = jsonObject.toString()
        var payCredential: PayCredential? = null
        if (payChannel == "1") {
            payCredential = PayCredential(null, false, wechat = credential)
        } else if (payChannel == "2") {
            payCredential = PayCredential(credential, false)
            try {
                val aliPayCredential =
                    jsonObject["credential"].asJsonObject["alipay_app"].asJsonObject
                val isAliYinLian =
                    !TextUtils.isEmpty(aliPayCredential["qrcode"].asString)
                payCredential.isAliPayYinlian = isAliYinLian
            } catch (e: Exception) {
            }
        }
        result.value = payCredential
    }

    /**
     * Maps every failure of the v1 order-credential request to a null value.
     */
    private fun onPayCredentialError(result: MutableLiveData<PayCredential?>, throwable: Throwable) {
        result.value = null
    }


    /**
     * Parses the V2 order-payment response with the same channel rules. It is used by
     * getPayCredentialV2.
     */
    private fun onPayCredentialV2Loaded(
        payChannel: String,
        result: MutableLiveData<PayCredential?>,
        jsonObject: JsonObject
    ) {
        val credential = jsonObject.toString()
        var payCredential: PayCredential? = null
        if (payChannel == "1") {
            payCredential = PayCredential(null, false, wechat = credential)
        } else if (payChannel == "2") {
            payCredential = PayCredential(credential, false)
            try {
                val aliPayCredential =
                    jsonObject["credential"].asJsonObject["alipay_app"].asJsonObject
                val isAliYinLian =
                    !TextUtils.isEmpty(aliPayCredential["qrcode"].asString)
                payCredential.isAliPayYinlian = isAliYinLian
            } catch (e: Exception) {
            }
        }
        result.value = payCredential
    }

    private fun onPayCredentialV2Error(
        result: MutableLiveData<PayCredential?>,
        throwable: Throwable
    ) {
        result.value = null
    }

    private fun onFeeInfoLoaded(
        result: MutableLiveData<Pair<Double?, Int?>?>,
        map: Map<String, String?>
    ) {
        val originalPrice =
            map["original_payment_amount"]?.toDoubleOrNull()
        val payPrice = MathUtil.yuanToCents(map["payment_amount"])
        if (payPrice != null) {
            result.value = Pair(originalPrice, payPrice)
            return
        }
        result.value = null
    }

    private fun onFeeInfoError(result: MutableLiveData<Pair<Double?, Int?>?>, throwable: Throwable) {
        result.value = null
    }

    /**
     * Builds the same pair shape from a PaymentInfo. paymentAmount is converted to its string form
     * first, so it passes through the same yuanToCents call as the map-based path.
     */
    private fun onPriceInfoLoaded(
        result: MutableLiveData<Pair<Double?, Int?>?>,
        info: PaymentInfo
    ) {
        val originalPrice = info.originalPaymentAmount
        val payPrice = MathUtil.yuanToCents(info.paymentAmount.toString())
        if (payPrice != null) {
            result.value = Pair(originalPrice, payPrice)
            return
        }
        result.value = null
    }

    private fun onPriceInfoError(result: MutableLiveData<Pair<Double?, Int?>?>, throwable: Throwable) {
        result.value = null
    }

    /**
     * v1
     */
    fun getChargingPrepayInfo(payAmount: Int, payChannel: String): LiveData<PayCredential?> {
        val result = MutableLiveData<PayCredential?>()
        // Every prepay request in this class is sent with BusinessType.SCAN_CHARGING. The LiveData
        // is returned empty right away and filled later by a callback. The Disposable returned by
        // subscribe is not stored.
        api.getChargingPrePayCredential(
            BusinessType.SCAN_CHARGING.type,
            payAmount,
            payChannel
        ).compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({ jsonObject ->
                onPrePayCredentialLoaded(
                    payChannel,
                    result,
                    jsonObject
                )
            }, { throwable ->
                onPrePayCredentialError(
                    result,
                    throwable
                )
            })
        return result
    }

    /**
     * v1 协程
     */
    suspend fun getChargingPrepayInfoCoroutine(
        payAmount: Int,
        payChannel: String,
        productId: String?,
        groupId: String?
    ): Result<PayCredential> {
        // The call is wrapped by BaseRepository's getResult. Only Result.Success is parsed, and
        // any other result is cast and passed on as Result.Error.
        return getResult {
            api.getChargingPrePayCredentialCoroutine(
                BusinessType.SCAN_CHARGING.type,
                payAmount,
                payChannel,
                productId,
                groupId
            )
        }.let {
            if (it is Result.Success) {
                val jsonObject = it.data
                // As in the LiveData variant, the full serialized response becomes the payload.
                val credential = jsonObject.toString()
                var payCredential: PayCredential? = null
                // The channel is compared with the PayChannel constants rather than string
                // literals. An unmatched channel leaves payCredential null, which turns into the
                // fixed-message error below.
                if (payChannel == PayChannel.WECHAT.channel) {
                    payCredential = PayCredential(null, false, wechat = credential)
                } else if (payChannel == PayChannel.ALIPAY.channel) {
                    payCredential = PayCredential(credential, false)
                    try {
                        val aliPayCredential =
                            jsonObject["credential"].asJsonObject["alipay_app"].asJsonObject
                        val isAliYinLian =
                            !TextUtils.isEmpty(aliPayCredential["qrcode"].asString)
                        payCredential.isAliPayYinlian = isAliYinLian
                    } catch (e: Exception) {
                    }
                }
                // Turns the nullable parse result into Success, or into an Error whose message
                // asks the user to retry.
                if (payCredential != null) {
                    Result.Success(payCredential)
                } else {
                    Result.Error(NioPowerException.errorWithMessage("获取支付信息失败,请重试"))
                }
            } else {
                it as Result.Error
            }
        }
    }

    /**
     * V2
     */

    fun getChargingPrepayInfoV2(payAmount: Int, payChannel: String): LiveData<PayCredential?> {
        val result = MutableLiveData<PayCredential?>()
        // This is the V2 counterpart of getChargingPrepayInfo, with the same threading and
        // null-on-failure contract.
        api.getChargingPrePayCredentialV2(
            BusinessType.SCAN_CHARGING.type,
            payAmount,
            payChannel
        ).compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({ jsonObject ->
                onPrePayCredentialV2Loaded(
                    payChannel,
                    result,
                    jsonObject
                )
            }, { throwable ->
                onPrePayCredentialV2Error(
                    result,
                    throwable
                )
            })
        return result
    }

    /**
     * V2 协程
     */
    suspend fun getChargingPrepayInfoV2Coroutine(
        payAmount: Int,
        payChannel: String,
        productId: String?,
        groupId: String?
    ): Result<PayCredential> {
        // Uses the V2 coroutine endpoint and applies the same parsing and error mapping as
        // getChargingPrepayInfoV2Coroutine's v1 sibling.
        return getResult {
            api.getChargingPrePayCredentialV2Coroutine(
                BusinessType.SCAN_CHARGING.type,
                payAmount,
                payChannel,
                productId,
                groupId
            )
        }.let {
            if (it is Result.Success) {
                val jsonObject = it.data
                val credential = jsonObject.toString()
                var payCredential: PayCredential? = null
                if (payChannel == PayChannel.WECHAT.channel) {
                    payCredential = PayCredential(null, false, wechat = credential)
                } else if (payChannel == PayChannel.ALIPAY.channel) {
                    payCredential = PayCredential(credential, false)
                    try {
                        val aliPayCredential =
                            jsonObject["credential"].asJsonObject["alipay_app"].asJsonObject
                        val isAliYinLian =
                            !TextUtils.isEmpty(aliPayCredential["qrcode"].asString)
                        payCredential.isAliPayYinlian = isAliYinLian
                    } catch (e: Exception) {
                    }
                }
                if (payCredential != null) {
                    Result.Success(payCredential)
                } else {
                    Result.Error(NioPowerException.errorWithMessage("获取支付信息失败,请重试"))
                }
            } else {
                it as Result.Error
            }
        }
    }

    /**
     * V3 协程
     */
    suspend fun getChargingPrepayInfoV3(
        payAmount: Int,
        payChannel: String,
        productId: String?,
        groupId: String? = null
    ): Result<PayCredential> {
        // Uses getResultNew and converts the payload with toNioPaySdkPayCredential instead of the
        // channel rules. Whenever dataifExit or the conversion yields null, the result is the same
        // fixed-message error, whatever message or code the server sent.
        return getResultNew {
            api.getChargingPrePayCredentialV3(
                BusinessType.SCAN_CHARGING.type,
                payAmount,
                payChannel,
                productId,
                groupId
            )
        }.let {
            val paySdkCredential = it.dataifExit?.toNioPaySdkPayCredential()
            if (paySdkCredential != null) {
                Result.SuccessNew(paySdkCredential)
            } else {
                Result.Error(NioPowerException.errorWithMessage("获取支付信息失败,请重试"))
            }
        }
    }

    /**
     * V2
     */
    fun getPayCredentialV2(
        orderId: String,
        businessType: BusinessType,
        paymentType: Int,
        payAmount: Int,
        payChannel: String,
        productId: String?
    ): LiveData<PayCredential?> {
        val result = MutableLiveData<PayCredential?>()
        // Requests an order-payment credential for the given business type, and passes productId
        // through even when it is null.
        api.getPayCredentialV2(
            orderId,
            businessType.type,
            paymentType,
            payAmount,
            payChannel,
            productId
        ).compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({ jsonObject ->
                onPayCredentialV2Loaded(
                    payChannel,
                    result,
                    jsonObject
                )
            }, { throwable ->
                onPayCredentialV2Error(
                    result,
                    throwable
                )
            })
        return result
    }

    /** v3 */
    suspend fun getPayCredentialV3(
        orderId: String,
        businessType: BusinessType,
        paymentType: Int,
        payChannel: String
    ): Result<PayCredential> {
        // This call sends no amount or productId, only the order, business type, payment type and
        // channel.
        return getResultNew {
            api.getPayCredentialV3(orderId, businessType.type, paymentType, payChannel)
        }.let {
            val paySdkCredential = it.dataifExit?.toNioPaySdkPayCredential()
            if (paySdkCredential != null) {
                Result.SuccessNew(paySdkCredential)
            } else {
                // Unlike the V3 prepay call, keeps the server's message and error code from
                // toUIError when they are present. It falls back to the fixed retry text and the
                // code "fail" otherwise.
                Result.Error(
                    NioPowerException.errorWithMessageAndCode(
                        it.toUIError()?.message ?: "获取支付信息失败,请重试",
                        it.toUIError()?.errorCode ?: "fail"
                    )
                )

            }
        }
    }


    /**
     * v1
     */
    fun getPayCredential(
        orderId: String,
        businessType: BusinessType,
        paymentType: Int,
        payAmount: Int,
        payChannel: String,
        productId: String?
    ): LiveData<PayCredential?> {
        val result = MutableLiveData<PayCredential?>()
        // This is the v1 order-credential request. Each failure surfaces as a null value through
        // onPayCredentialError.
        api.getPayCredential(
            orderId,
            businessType.type,
            paymentType,
            payAmount,
            payChannel,
            productId
        ).compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({ jsonObject ->
                onPayCredentialLoaded(
                    payChannel,
                    result,
                    jsonObject
                )
            }, { throwable ->
                onPayCredentialError(
                    result,
                    throwable
                )
            })
        return result
    }

    /**
     * productId为空时按订单查询价格，否则预计算费用
     */
    fun preCalculateFeeInfo(
        orderId: String,
        productId: String?
    ): LiveData<Pair<Double?, Int?>?> {
        val result = MutableLiveData<Pair<Double?, Int?>?>()
        // TextUtils.isEmpty treats null and "" alike, so both go to the order price query. A
        // non-empty productId goes to the pre-calculation endpoint. Both branches fill the same
        // LiveData with the same pair shape.
        if (TextUtils.isEmpty(productId)) {
            api.queryPriceByOrderId(orderId)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe({ info ->
                    onPriceInfoLoaded(
                        result,
                        info
                    )
                }, { throwable ->
                    onPriceInfoError(
                        result,
                        throwable
                    )
                })
        } else {
            // productId is known to be non-empty in this branch, but it is still passed with its
            // nullable type.
            api.preCalculateFeeInfo(orderId, productId)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe({ map ->
                    onFeeInfoLoaded(
                        result,
                        map
                    )
                }, { throwable ->
                    onFeeInfoError(
                        result,
                        throwable
                    )
                })
        }
        return result
    }

    /**
     *  获取自动支付设置，失败时返回null
     */
    suspend fun getAutoPaySetting(): AutoPayInfo? {
        // The setting is loaded through getResultNew.
        val autoPayInfoResult = getResultNew {
            api.getAutoPaySetting()
        }
        // The safe cast turns any result other than SuccessNew, Error included, into null, so
        // callers cannot tell a failed request from a missing setting.
        return (autoPayInfoResult as? Result.SuccessNew)?.data
    }

}
