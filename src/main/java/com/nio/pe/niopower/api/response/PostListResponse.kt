/*
 * Gson maps one page of community posts onto this class, along with the total count and the
 * has_next flag.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.Post

data class PostListResponse(
        @SerializedName("total_results")
        val totalResult: Int,
        @SerializedName("result_list")
        val postList: List<Post>,
        @SerializedName("has_next")
        val hasNext: Boolean
)
