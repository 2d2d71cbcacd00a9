/*
 * Holds a payment order's channel, mode and raw credential JSON string, and turns them into a
 * PayCredential. toNioPaySdkPayCredential parses the credential string, wraps it as {"channel":
 * payMode, "credential": ...} in a shape chosen by payMode and, for Alipay, by payChannel. It then
 * picks the PayCredential field that receives that JSON text.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.util.GsonCore

data class PayInfoV3(
    @SerializedName("transactionNo")
    val transactionNo: String?,
    @SerializedName("payChannel")
    val payChannel: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("payMode")
    val payMode: String?,
    @SerializedName("credential")
    val credential: String?,
    @SerializedName("channelTransactionNo")
    val channelTransactionNo: String?,
    @SerializedName("status")
    val status: String?
){
    companion object{
        const val PAYCHANNEL_LAKLA = "LAKLA"
        const val PAYCHANNEL_UNION = "UNION_APP"
        const val PAYCHANNEL_ALIPAY = "ALIPAY"

        const val PAYMODE_WECHAT = "wechat_app"
        const val PAYMODE_ALIPAY = "alipay_app"
        const val PAYMODE_NSPAY = "alipay_ns"
    }

    /**
     * Returns null for any payMode other than the three PAYMODE constants. The credential string
     * is parsed before the mode is checked.
     */
    fun toNioPaySdkPayCredential(): PayCredential? {
        val originJson = JsonObject()
        val originCredential = GsonCore.fromJson(credential, JsonObject::class.java)
        originJson.addProperty("channel", payMode)
        when (payMode) {
            PAYMODE_WECHAT -> {
                // WeChat keeps only the inner "credential" member of the parsed object. For
                // example, {"credential":{...}} becomes
                // {"channel":"wechat_app","credential":{...}}.
                originJson.add("credential", originCredential.get("credential"))
            }
            PAYMODE_ALIPAY -> {
                if (payChannel == PAYCHANNEL_LAKLA) {
                    originJson.add("credential", originCredential)
                } else if (payChannel == PAYCHANNEL_UNION) {
                    // UNION_APP nests the payload at aliPay.alipay_app. It is rewrapped as
                    // {"alipay_app": payload} so the output has the same shape as other Alipay
                    // channels.
                    val aliPayDetail =
                        originCredential.getAsJsonObject("aliPay").getAsJsonObject(PAYMODE_ALIPAY)
                    JsonObject().apply {
                        add(PAYMODE_ALIPAY, aliPayDetail)
                    }.run { originJson.add("credential", this) }
                } else {

                    // Any payChannel other than LAKLA and UNION_APP passes the parsed credential
                    // through unchanged, the same as LAKLA.
                    originJson.add("credential", originCredential)
                }
            }
            PAYMODE_NSPAY -> {
                originJson.add("credential", originCredential)
            }
        }

        // Both Alipay modes fill aliPay with isAliPayYinlian set. Only the NS mode also passes its
        // payMode string.
        return when (payMode) {
            PAYMODE_ALIPAY -> {
                PayCredential(aliPay = originJson.toString(), isAliPayYinlian = true)
            }
            PAYMODE_NSPAY -> {
                PayCredential(aliPay = originJson.toString(), payMode = "alipay_ns", isAliPayYinlian = true)
            }
            PAYMODE_WECHAT -> {
                PayCredential(wechat = originJson.toString())
            }
            else -> {
                null
            }
        }
    }
}
