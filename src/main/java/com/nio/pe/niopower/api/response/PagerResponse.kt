/*
 * Generic page holder for Gson that accepts several server spellings of the total field and the
 * list field.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

class PagerResponse<T>(
    @SerializedName("total_results", alternate = ["total", "total_result", "total_count"])
    val totalResult: Int? = 0,
    @SerializedName("result_list", alternate = ["matching_accounts"])
    val resultList: List<T>? = emptyList(),
    @SerializedName("has_next")
    val hasNext: Boolean = true
)
