package com.nio.pe.niopower.repository

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.api.PaymentApi
import com.nio.pe.niopower.api.response.PayApiVersion
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrder
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.oneclickpower.BusinessType
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayResult
import com.nio.pe.niopower.coremodel.payment.PaymentInfo
import com.nio.pe.niopower.coremodel.payment.Product
import com.nio.pe.niopower.utils.AESUtils
import java.io.IOException

class PaymentRepository : BaseRepository() {
    private val paymentApi = NioPowerNetwork.getInstance().create(PaymentApi::class.java)

    suspend fun getChargingGroupPayChannel(groupId: String?): Result<List<PayChannel?>> {
        // Channels without a payType are dropped, so the list holds only non-null values despite
        // its declared element type.
        return when (val result = getResult { paymentApi.getChargeingGroupPayChannel(groupId) }) {
            is Result.Success -> Result.Success(result.data.filter { it.payType != null }.map { it.payType })
            is Result.Error -> result
        }
    }

    suspend fun getChargingGroupProductInfo(
        groupId: String?,
        instantPower: String?,
        businessType: String?
    ): BaseResponse<List<Product>>? {
        try {
            val result = paymentApi.getChargingGroupProductInfo(groupId, instantPower, businessType)
            // the payload arrives encrypted
            val decrypted = AESUtils.decrypt(result.data)
            val gson = PeContext.getGson()
            gson.fromJson<List<Product>>(decrypted, object : TypeToken<List<Product>>() {}.type)
            // A fresh response keeps the envelope's requestId, message and resultCode but carries
            // the decoded list instead of the encrypted string.
            val response = BaseResponse<List<Product>>()
            val model = gson.fromJson<List<Product>>(decrypted, object : TypeToken<List<Product>>() {}.type)
            response.data = model
            response.requestId = result.requestId
            response.message = result.message
            response.resultCode = result.resultCode
            Log.d("==ProductInfo==", response.toString())
            return response
        } catch (e: Exception) {
            // Any failure in the request, decryption or parsing returns null, so callers cannot
            // tell which step failed or see the server's result code.
            return null
        }
    }

    suspend fun getChargingOrderStatus(orderId: String): Boolean {
        val result = try {
            val result = paymentApi.getChargingOrder(orderId)
            if (result.isSuccess()) {
                // The body is decrypted only after the server reports success; success with no
                // order is still treated as an error.
                val data = RxSchedulers.decryptResult(result, ChargingOrder::class.java).data
                if (data != null) {
                    Result.Success(data)
                } else {
                    Result.Error(NioPowerException(result))
                }
            } else {
                Result.Error(NioPowerException(result))
            }
        } catch (e: Exception) {
            // Thrown failures become an IOException with an empty message; the original exception
            // is kept as the cause.
            Result.Error(IOException("", e))
        }

        val order = (result as? Result.Success)?.data


        // Any error or missing order reads as unpaid, and a null isAllPaid also counts as false.
        return if (order != null) {
            order.isAllPaid == true
        } else {
            false
        }
    }

    suspend fun getOneClickPowerPaymentInfo(orderId: String): PaymentInfo? {
        val result = getResult { paymentApi.getOneClickPowerOrderPaymentInfo(orderId) }
        return (result as? Result.Success)?.data
    }

    suspend fun getPayApiVersion(): Result<PayApiVersion> {
        return getResultNew  { paymentApi.getPayApiVersion() }
    }

    suspend fun getScanChargingPrePayStatus(groupId: String): Boolean {
        val result = getResult { paymentApi.getScanChargingPrePayStatus(groupId) }
        return when (result) {
            is Result.Success -> {
                // An error or an empty body both read as not prepaid.
                if (result.data != null) {
                    result.data.paid
                } else {
                    false
                }
            }
            is Result.Error -> false
        }
    }

    /**
     * Exceptions are not caught here and reach the caller.
     */
    suspend fun reportPayOrderResult(type: BusinessType, channel: PayChannel, version: PayApiVersion.Version?, result: PayResult) {
        paymentApi.reportPayOrderResult(type, channel, version, result)
    }

    suspend fun reportPrepayResult(type: BusinessType, channel: PayChannel, version: PayApiVersion.Version?, result: PayResult) {
        paymentApi.reportPrepayResult(type, channel, version, result)
    }
}
