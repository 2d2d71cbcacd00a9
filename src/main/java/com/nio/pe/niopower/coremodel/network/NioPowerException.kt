/*
 * Exception wrapping a BaseResponse whose message and result code it exposes; the companion builds
 * one around a fresh response holding a message, a message and code, or the generic text.
 */
package com.nio.pe.niopower.coremodel.network

import kotlin.jvm.JvmStatic

class NioPowerException(var result: BaseResponse<*>) : Exception() {

    /**
     * A missing message falls back to the generic retry prompt, so message is never null.
     */
    override val message: String
        get() = result.message ?: "请求出错，请稍后再试"

    /**
     * A null result code reads as an empty string.
     */
    val resultCode: String
        get() = result.resultCode ?: ""

    companion object {
        fun errorWithMessage(message: String?): NioPowerException {
            val result = BaseResponse<Any?>()
            result.message = message
            return NioPowerException(result)
        }

        @JvmStatic
        fun errorWithMessageAndCode(message: String, errorCode: String): NioPowerException {
            val result = BaseResponse<Any?>()
            result.message = message
            result.resultCode = errorCode
            return NioPowerException(result)
        }

        @JvmStatic
        fun unknownError(): NioPowerException {
            val unknownError = BaseResponse<Any?>()
            unknownError.message = "请求出错，请稍后再试"
            return NioPowerException(unknownError)
        }
    }
}
