/*
 * Holds the overall auto top-up switch and its channel list from Gson; the Alipay helpers look
 * only at the first alipay_ns_pay entry in that list.
 */
package com.nio.pe.niopower.coremodel.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * 自动充值信息
 */
data class AutoPayInfo(
        @SerializedName("auto_pay_open_status") var autoPayOpentatus: String = "close",
        @SerializedName("pay_type") var autoPayChanel: ArrayList<AutoPayChanel>) : Serializable {


    /**
     * Null when no alipay_ns_pay channel exists; with duplicates, the first one's desc wins.
     */
    val alipayDesc: String?
        get() {
            val parakTypes = autoPayChanel.filter { it.payCode == "alipay_ns_pay" }
            return parakTypes.firstOrNull()?.desc
        }

    val hasAlipay: Boolean
        get() = autoPayChanel.any { it.isAlipay() }

    /**
     * False when no Alipay channel exists, so false here does not imply isCloseAlipayNsPay is
     * true.
     */
    fun isOpenAlipayNsPay(): Boolean {
        return autoPayChanel.firstOrNull { it.isAlipay() }?.isAlipayOpen() ?: false
    }

    fun isCloseAlipayNsPay(): Boolean {
        return autoPayChanel.firstOrNull { it.isAlipay() }?.isAlipayClose() ?: false
    }

    fun isOpenAutoPay(): Boolean {
        return "open" == autoPayOpentatus
    }

    /**
     * True if any channel of any code is open, whatever autoPayOpentatus says.
     */
    fun isOpenNsPay(): Boolean {
        return autoPayChanel.any { it.isOpen() }
    }
}
