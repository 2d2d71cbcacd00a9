/*
 * Order and payment identifiers plus a timeout, defaulting to empty strings and zero.
 */
package com.nio.pe.niopower.member.data.resp

data class MemberPaymentInfoResp(
    val orderNo: String = "",
    val orderTimeout: Long = 0,
    val payOrderNo: String = "",
    val merchantNo: String = ""
)
