/*
 * Holds a Gson-mapped list of refund reasons; each item pairs a code with a description.
 */
package com.nio.pe.niopower.coremodel.member

import com.google.gson.annotations.SerializedName

data class RefundReason(
    @SerializedName("refund_reasons")
    val refundReasonList: List<RefundReasonItem>? = null,
) {

    data class RefundReasonItem(
        @SerializedName("reason_code")
        val reasonCode: String? = null,

        @SerializedName("reason_desc")
        val reasonDesc: String? = null
    ) {
        /**
         * 标识是否是“其他”原因
         */
        fun isOtherReason(): Boolean {
            // Plain string equality against a fixed code, so a null reasonCode yields false.
            return reasonCode == "0000"
        }
    }

}
