/*
 * Carries a formatted price result. It pairs the currency code and price with a currency symbol, a
 * price format string and the ready-to-display price text.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

data class CurrencyData(
    @SerializedName("currency_code")
    var currencyCode: String,

    /**
     * 价格
     */
    @SerializedName("price")
    var price: Float,

    /**
     * 货币符号
     */
    @SerializedName("currency_symbol")
    var currencySymbol: String,

    @SerializedName("price_format")
    var priceFormat: String,

    /**
     * 显示价格
     */
    @SerializedName("display_price")
    var displayPrice: String
)
