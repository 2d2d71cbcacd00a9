/*
 * Carries a currency formatting request: a currency code and price, optional limits on fraction
 * digits, and an optional locale read from the JSON key local.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

data class CurrencyBean(
    @SerializedName("currency_code")
    var currencyCode: String,

    /**
     * 价格
     */
    @SerializedName("price")
    var price: Float,

    /**
     * 最大的小数位数
     */
    @SerializedName("maximumFractionDigits")
    var maximumFractionDigits: Int?,

    /**
     * 最小的小数位数
     */
    @SerializedName("minimumFractionDigits")
    var minimumFractionDigits: Int?,

    /**
     * 国际化语言
     */
    @SerializedName("local")
    var local: String? = null
)
