/*
 * Response envelope mapped by Gson, where the result_code, result_desc and result_data JSON keys
 * bind to the camelCase fields. The type T decides how result_data is read.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponseModel<T>(
    @SerializedName("result_code")
    var resultCode: String,
    @SerializedName("result_desc")
    var resultDesc: String,
    @SerializedName("result_data")
    val resultData: T,
) {
}
