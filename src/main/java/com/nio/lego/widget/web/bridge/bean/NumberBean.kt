/*
 * Holds a number to format with fraction-digit limits and a region; JSON key "number" fills the
 * property named price.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

data class NumberBean(
    @SerializedName(value = "number")
    var price: Float, //数字
    @SerializedName(value = "maximumFractionDigits")
    var maximumFractionDigits: Int = 0, //小数点后最大位数
    @SerializedName(value = "minimumFractionDigits")
    var minimumFractionDigits: Int = 0, //小数点后最小位数,
    @SerializedName(value = "local")
    var local: String? = null, //地区
)
