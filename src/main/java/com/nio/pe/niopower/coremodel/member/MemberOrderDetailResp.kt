/*
 * Holds the Gson-mapped detail of one member order, combining the order record with a nested block
 * of VIP status and refund display fields.
 */
package com.nio.pe.niopower.coremodel.member

import com.google.gson.annotations.SerializedName

/**
 * Both parts default to null, so a response missing either key still deserializes, and callers
 * must null-check each part.
 */
data class MemberOrderDetailResp(
    @SerializedName("order_info")
    val orderInfo: MemberOrderDetail? = null,

    @SerializedName("vip_info")
    val vipInfo: MemberOrderVipInfo? = null
) {
    /**
     * Every field is nullable and defaults to null, so absent JSON keys stay null; for
     * showRefundEntrance, null stays distinct from false.
     */
    data class MemberOrderVipInfo(
        /**
         * 退款说明
         */
        @SerializedName("refund_desc")
        val refundDesc: String? = null,

        /**
         * 是否显示退款入口
         */
        @SerializedName("show_refund_entrance")
        val showRefundEntrance: Boolean? = null,

        /**
         * 退款入口说明
         */
        @SerializedName("refund_entrance_desc")
        val refundEntranceDesc: String? = null,

        /**
         * vip天数
         */
        @SerializedName("vip_days")
        val vipDays: Long? = null,

        /**
         * vip生效时间
         */
        @SerializedName("vip_effective_time")
        val vipEffectiveTime: Long? = null,

        /**
         * vip状态
         */
        @SerializedName("vip_status")
        val vipStatus: Int? = null,

        /**
         * vip状态描述
         */
        @SerializedName("vip_status_desc")
        val vipStatusDesc: String? = null,

        /**
         * vip类型描述
         */
        @SerializedName("vip_type_desc")
        val vipTypeDesc: String? = null
    )
}
