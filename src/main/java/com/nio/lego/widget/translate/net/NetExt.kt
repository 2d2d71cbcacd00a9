/*
 * Re-emits each upstream response and stops the flow with an HttpException when the request errors
 * or the response reports failure.
 */
package com.nio.lego.widget.translate.net

import com.nio.lego.lib.core.network.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 转换为成功返回的结果，失败直接抛出异常
 */
fun <T> Flow<BaseResponse<T>>.toResult(): Flow<BaseResponse<T>> = flow {
    this@toResult
        .catch {
            // Upstream errors become the cause, so collectors handle a single exception type.
            throw HttpException(throwable = it)
        }
        .collect {
            // This throw sits after catch in the chain, so it is not wrapped a second time.
            if (!it.success()) {
                throw HttpException(response = it)
            }

            emit(it)
        }
}
