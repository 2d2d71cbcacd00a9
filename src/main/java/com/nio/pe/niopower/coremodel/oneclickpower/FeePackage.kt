/*
 * Gson fills this fee package from snake_case JSON: its name, code, price strategy and
 * description, plus current and original fee amounts.
 */
package com.nio.pe.niopower.coremodel.oneclickpower

import com.google.gson.annotations.SerializedName

/**
 * The service option type parses with the same ALL and PM tags as ServiceOption.
 */
data class FeePackage(
    @SerializedName("package_name")
    var packageName:String,
    @SerializedName("package_code")
    var packageCode:String,
    @SerializedName("service_option_type")
    var serviceOptionType:ServiceOption.ServiceOptionType,
    @SerializedName("price_strategy")
    var priceStrategy:Int,
    @SerializedName("price_desc")
    var priceDesc:String,
    @SerializedName("fee_amount")
    var feeAmount:Double,
    @SerializedName("original_fee_amount")
    var originalFeeAmount:Double
) {
}
