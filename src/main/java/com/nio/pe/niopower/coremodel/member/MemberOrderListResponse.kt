/*
 * Holds a Gson-mapped batch of member orders with a total count and a has-next flag.
 */
package com.nio.pe.niopower.coremodel.member

import com.google.gson.annotations.SerializedName

data class MemberOrderListResponse(
    @SerializedName("total_results")
    val totalResult: Int? = null,

    @SerializedName("has_next")
    val hasNext: Boolean? = null,

    @SerializedName("result_list")
    val orderList: List<MemberOrder>? = null
)
