/*
 * Holds the payment signing data returned by the server. It can tell whether the order is paid and
 * can rebuild a query string from the signing fields. It also carries the interval and total
 * duration used when polling.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

/**
 * 订单签名信息
 */
data class WxNsPaySignDataResponse(
        @SerializedName("appId")
        val appid: String?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("mchId")
        val mch_id: String?,
        @SerializedName("packageCode")
        val package_code: String?,
        @SerializedName("nonceStr")
        val nonce_str: String?,
        @SerializedName("sign")
        val sign: String?,
        @SerializedName("signType")
        val sign_type: String?,
        @SerializedName("timestamp")
        val timestamp: String?,
        /**
         * 循环轮询间隔
         */
        val loop_interval: Int = 4,
        /**
         * 循环轮询总时长
         */
        val loop_duration: Int = 20
) {
    /**
     * Needs an exact, case-sensitive match with "PAID". A null status gives false.
     */
    val isPaid: Boolean
        get() = status == "PAID"

    fun getQueryParam(): String {
        // Fields go in as they are, in this fixed order, with no URL encoding. A null field shows
        // up as the text "null". appid and status are left out.
        return "mch_id=$mch_id&package=$package_code&timestamp=$timestamp&nonce_str=$nonce_str&sign_type=$sign_type&sign=$sign"
    }

}
