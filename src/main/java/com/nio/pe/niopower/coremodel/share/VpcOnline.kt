/*
 * Holds an ads string, its ShareInfo and a list of share picture strings.
 */
package com.nio.pe.niopower.coremodel.share

data class VpcOnline(
    val ads: String,
    val share_info: ShareInfo,
    val share_pic: List<String>
)
