/*
 * Pairs a number with its formatted display text, under JSON keys "number" and "number_display".
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

data class NumberData(
    @SerializedName(value = "number")
    var number: Float,
    @SerializedName(value = "number_display")
    var numberDisplay: String
)
