/*
 * Gson fills currentIndex from the current_index field; exposeds is a nullable list of integers.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

data class PreviewResultBean(
    @SerializedName("current_index")
    val currentIndex: Int,
    val exposeds: List<Int>?
)
