/*
 * Pairs the top-level ShareInfo with a list of share picture strings.
 */
package com.nio.pe.niopower.coremodel.share

data class RecommendedComments(
    val share_info: ShareInfo,
    val share_pic: List<String>
)
