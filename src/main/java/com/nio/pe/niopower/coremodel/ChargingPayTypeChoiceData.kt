/*
 * Holds the server's answer on how a charging session may be paid: a start-at-once flag, display
 * text and the offered pay types. Gson fills each field by its @SerializedName key, and every
 * class is Serializable, so the whole tree travels as one object.
 */
package com.nio.pe.niopower.coremodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChargingPayTypeChoiceData(
    @SerializedName("can_start_immediately")
    val can_start_immediately: Boolean?,
    @SerializedName("content")
    val content: Content?,
    @SerializedName("pay_types")
    val pay_types: List<PayTypes>?
) : Serializable {

    data class Content(
        @SerializedName("title")
        val title: String?,
        @SerializedName("tip_title")
        val tip_title: String?,
        @SerializedName("tip_desc")
        val tip_desc: String?
    ) : Serializable

    data class PayTypes(
        @SerializedName("code")
        val code: CODE?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("checked")
        val checked: Boolean?
    ) : Serializable

    enum class CODE(val code: String) {
        @SerializedName("ali_ns_pay")//支付宝免登录
        ALI_NS_PAY("ali_ns_pay"),
        @SerializedName("wx_ns_pay")
        WX_NS_PAY("wx_pay"),//微信免登录
        @SerializedName("pre_pay")
        PRE_PAY("pre_pay"),//预付费
        @SerializedName("later_pay")
        LATER_PAY("later_pay")//后付费
    }
}
