/*
 * Gson maps a paged list payload onto this generic holder, keeping the server's snake_case field
 * names as the Kotlin property names.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
    @SerializedName("total_results")
    val total_results: Int,
    @SerializedName("result_list")
    val result_list: List<T>,
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("has_full_text")
    val has_full_text: Boolean
)
