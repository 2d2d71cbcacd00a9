/*
 * Wraps a list of InviteRecord entries read from result_list, together with total_results and
 * has_next, each left null when absent.
 */
package com.nio.pe.niopower.coremodel.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InviteRecordResponse(
    @SerializedName("total_results")
    val totalResult: Int? = null,
    @SerializedName("has_next")
    val hasNext: Boolean? = null,
    @SerializedName("result_list")
    val inviteRecordList: List<InviteRecord>? = null
)
