package com.nio.lego.lib.core.network.request

import androidx.annotation.Keep

/**
 * 请求状态与结果：LOADING / SUCCESS 携带 data / FAILURE 携带 error
 */
@Keep
class RequestData<T>(
    val state: RequestState,
    val data: T? = null,
    val error: ErrorData? = null
) {
    companion object {
        fun <T> loading(): RequestData<T> = RequestData(RequestState.LOADING)

        fun <T> start(): RequestData<T> = loading()

        fun <T> success(data: T?): RequestData<T> = RequestData(RequestState.SUCCESS, data)

        fun <T> failure(error: ErrorData?): RequestData<T> = RequestData(RequestState.FAILURE, error = error)

        fun <T> error(error: ErrorData?): RequestData<T> = failure(error)
    }
}
