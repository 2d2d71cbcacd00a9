/*
 * Wraps a call outcome as a deprecated non-null success, a nullable success or an exception;
 * getters read the value, test the kind and map an exception to a UI error.
 */
package com.nio.pe.niopower.repository

import androidx.annotation.Keep
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException

/**
 * A generic class that holds either a value or an error.
 * @param T type of the held value
 */
@Keep
sealed class Result<out T> {
    @Deprecated("\u542f\u7528 \u63a8\u8350 SuccessNew", replaceWith = ReplaceWith("SuccessNew"))
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class SuccessNew<out T>(val data: T?) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    /**
     * Both success kinds give their data; an Error gives null.
     */
    val dataifExit: T?
        get() = when (this) {
            is Success -> data
            is SuccessNew -> data
            is Error -> null
        }
    /**
     * An Error yields null data plus a UI error; a success yields its data and a null error.
     */
    val responseResult: ResponseResult<T> get() = ResponseResult(dataifExit, toUIError())
    val isError: Boolean
        get() = this is Error
    val isSucess: Boolean
        get() = this is Success || this is SuccessNew

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is SuccessNew -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
    /**
     * 把 Result 转化位 UIError，
     */
    fun toUIError(): UIError? {
        if (this is Error) {
            // Message and code come from the NioPowerException's result when present; other
            // exceptions get the fixed fallback message and a null code.
            val message = if (exception is NioPowerException) {
                ((exception as NioPowerException).result)?.message ?: "\u8bf7\u6c42\u51fa\u9519"
            } else {
                "\u8bf7\u6c42\u51fa\u9519"
            }
            val resultCode =
                if (exception is NioPowerException) ((exception as NioPowerException).result)?.resultCode else null
            return UIError(message, resultCode, exception)
        }
        return null
    }
}
