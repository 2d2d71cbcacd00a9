/*
 * Gson body for paging through posts; pageSize is sent under the key limit, and every field
 * defaults to null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class PostListRequest(
    @SerializedName("recommendation")
    val recommendation: Int? = null,
    @SerializedName("offset")
    val offset: Int? = null,
    @SerializedName("limit")
    val pageSize: Int? = null
)
