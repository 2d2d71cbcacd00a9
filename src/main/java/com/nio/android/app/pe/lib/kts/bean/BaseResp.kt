/*
 * Response base holding a result code and message; isSuccessCode accepts the literal "success" or
 * a code starting with "0" whose parseIntOrDefault(-1) result equals 0.
 */
package com.nio.android.app.pe.lib.kts.bean

import com.nio.android.app.pe.lib.kts.exts.global.parseIntOrDefault

open class BaseResp(val resultCode: String = "", val message: String = "") {


    fun isSuccessCode(): Boolean {
        if (resultCode == "success") {
            return true
        }
        if (resultCode.startsWith("0")) {
            val intCode = resultCode.parseIntOrDefault(-1)
            return intCode == 0
        }
        return false
    }

    companion object {
        const val LOGIN_OUT_CODE = "403"
    }

}
