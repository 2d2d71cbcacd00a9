/*
 * Paged group member response where every field is nullable, so callers must handle a missing
 * count, next-page flag or list.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.im.GroupMember

data class GroupMemberListResponse(
    @SerializedName("total_results")
    val totalResult: Int?,
    @SerializedName("has_next")
    val hasNext: Boolean?,
    @SerializedName("result_list")
    val resultList: List<GroupMember>?
)
