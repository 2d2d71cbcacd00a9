/*
 * Uniform result wrapper whose companion factories fill resultCode, displayMsg, throwable and data
 * from an ErrorData, an ErrorCode, a raw code or success data, while success is derived from
 * resultCode.
 */
package com.nio.lego.lib.polaris

import androidx.annotation.Keep

import com.nio.lego.lib.core.http.ResultCode
import com.nio.lego.lib.core.network.request.ErrorData

/**
 * 获取数据的返回结果，统一返回struct
 */
@Keep
class FetchResult<T> {

    // 返回结果码
    var resultCode: String? = null

    // 返回的数据
    var data: T? = null

    // 展示给用户的信息
    var displayMsg: String? = null

    var throwable: Throwable? = null

    /**
     * Recomputed on every read, so reassigning resultCode after construction changes the outcome.
     */
    val success: Boolean
        get() = resultCode == ResultCode.SUCCESS.value

    override fun toString(): String {
        return "FetchResult(resultCode=${this.resultCode}, data=${this.data}, displayMsg=${this.displayMsg}, throwable=${this.throwable})"
    }

    companion object {
        fun <T> fromError(err: ErrorData, data: T? = null): FetchResult<T> {
            return FetchResult<T>().apply {
                this.resultCode = err.code
                this.displayMsg = err.msg
                this.throwable = err.error
                this.data = data
            }
        }

        /**
         * Unlike fromError, only code and msg are copied here, so throwable stays null.
         */
        fun <T> fromErrorCode(errorCode: ErrorCode, data: T? = null): FetchResult<T> {
            return FetchResult<T>().apply {
                this.resultCode = errorCode.code
                this.displayMsg = errorCode.msg
                this.data = data
            }
        }

        /**
         * Leaves data and throwable null; a code equal to ResultCode.SUCCESS.value still makes
         * success true.
         */
        fun <T> fromCode(code: String, displayMsg: String?): FetchResult<T> {
            return FetchResult<T>().also {
                it.resultCode = code
                it.displayMsg = displayMsg
            }
        }

        /**
         * The data may be null, so a true success does not guarantee a non-null payload.
         */
        fun <T> success(data: T?): FetchResult<T> {
            return FetchResult<T>().also {
                it.resultCode = ResultCode.SUCCESS.value
                it.data = data
            }
        }
    }
}
