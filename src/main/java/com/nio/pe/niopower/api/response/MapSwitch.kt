/*
 * Wraps one code/value switch pair read by Gson and checks it against the automatic payment switch
 * code.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

data class MapSwitch(
    @SerializedName("code")
    var code: String,
    @SerializedName("value")
    var value: String
) {
    fun isAutoPaySwitch(): Boolean {
        return code == "auto_pay_function_switch"
    }

    /**
     * The value must equal "open" exactly, so any other value counts as not open.
     */
    fun isOpenAutoPayFunctionSwitch(): Boolean {
        return code == "auto_pay_function_switch" && value == "open"
    }
}
