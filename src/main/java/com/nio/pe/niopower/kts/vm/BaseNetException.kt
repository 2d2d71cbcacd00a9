/*
 * Exception carrying a business code string, an HTTP-style net code that defaults to 200, and a
 * message; its companion names the net codes used elsewhere.
 */
package com.nio.pe.niopower.kts.vm

/**
 * All three fields go into the Throwable message; code "", netCode -998 and msg "x" give
 * NetException:x::-998.
 */
open class BaseNetException(
    val code: String, val netCode: Int = NET_SUCCESS_CODE,
    val msg: String = "", cause: Throwable? = null
) : Throwable("NetException:${msg}:${code}:${netCode}", cause) {
    companion object {
        //未登录的code
        const val NET_LOGIN_OUT_CODE = 403

        //成功的code
        const val NET_SUCCESS_CODE = 200

        //数据为空的code
        const val NET_EMPTY_CODE = -998

        //异常的code
        const val NET_EXCEPTION_CODE = -999
    }
}
