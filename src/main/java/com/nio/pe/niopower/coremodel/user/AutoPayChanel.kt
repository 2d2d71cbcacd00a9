/*
 * Holds one auto top-up payment channel as read by Gson, and classifies it by exact,
 * case-sensitive comparison of its code and status strings.
 */
package com.nio.pe.niopower.coremodel.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 自动充值 支付方
 */
data class AutoPayChanel(
    @SerializedName("code") var payCode: String = "",
    @SerializedName("desc") var desc: String,
    @SerializedName("open_status") var openStatus: String = ""

) : Serializable {

    fun isAlipay(): Boolean {
        return "alipay_ns_pay" == payCode
    }

    /**
     * True only when the channel is alipay_ns_pay and its status is exactly "open".
     */
    fun isAlipayOpen(): Boolean {
        return isAlipay() && "open" == openStatus
    }

    fun isOpen(): Boolean {
        return "open" == openStatus
    }

    /**
     * Not the negation of isAlipayOpen: an empty or unknown status makes both false.
     */
    fun isAlipayClose(): Boolean {
        return isAlipay() && "close" == openStatus
    }
}
