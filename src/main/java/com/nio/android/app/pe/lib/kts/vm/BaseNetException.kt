/*
 * Carries a network failure's business code, HTTP-style status and message, folds all three into
 * the Throwable message and keeps any cause.
 */
package com.nio.android.app.pe.lib.kts.vm

/**
 * 基础异常模型
 **/
class BaseNetException(
    val code: String,
    val netCode: Int = 200,
    val msg: String = "",
    e: Throwable? = null
) : Throwable("NetException:$msg:$code:$netCode", e) {

    companion object {
        const val NET_SUCCESS_CODE = 200
        const val NET_LOGIN_OUT_CODE = 403
        const val NET_EXCEPTION_CODE = -999
        const val NET_EMPTY_CODE = -998
    }
}
