/*
 * Banner response whose fields all default to empty strings.
 */
package com.nio.pe.niopower.member.data.resp

data class BannerResp(
    val positionCode: String = "",
    val positionAddress: String = "",
    val linkAddress: String = "",
    val title: String = ""
)
