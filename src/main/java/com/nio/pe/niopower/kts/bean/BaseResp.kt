/*
 * Base response carrying a result code and message. Success is either the literal "success" or a
 * code that starts with "0" and converts to zero.
 */
package com.nio.pe.niopower.kts.bean

import com.nio.pe.niopower.kts.exts.global.toIntOrDefault

open class BaseResp(
    val resultCode: String = "",
    val message: String = "",
) {

    companion object {
        const val LOGIN_OUT_CODE = "403"

    }


    /**
     * 成功码是两个，需要同时兼容
     */
    fun isSuccessCode(): Boolean {
        //正常
        return if (resultCode == "success") {
            true
        } else {
            //以0开头的数字码，只有等于0才算成功
            if (resultCode.startsWith("0")) {
                resultCode.toIntOrDefault(-1) == 0
            } else {
                // Any code not starting with "0", "403" included, is a failure.
                false
            }
        }
    }


}
