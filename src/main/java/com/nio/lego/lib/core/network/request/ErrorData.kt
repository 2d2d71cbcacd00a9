package com.nio.lego.lib.core.network.request

import androidx.annotation.Keep

/**
 * 请求错误信息
 */
@Keep
data class ErrorData(
    val errorType: ErrorType,
    val code: String,
    val msg: String?,
    val error: Throwable? = null
) {
    fun isEmptyData(): Boolean = errorType == ErrorType.API && code == ErrorCode.CODE_2001

    companion object {
        fun emptyData(): ErrorData = ErrorData(ErrorType.API, ErrorCode.CODE_2001, "empty data")
    }
}
