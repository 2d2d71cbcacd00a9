/*
 * Wraps a server reply (result code, message, payload and metadata) together with a UI status. The
 * success and error factories set code, status and data together.
 */
package com.nio.pe.lib.net.models

import androidx.annotation.Keep
import com.nio.pe.lib.net.UIStatus

@Keep
class PEResponse<T> {
    private var successFlag = false
    var result_code: String? = null
    var message: String? = null
    /**
     * Stays LOADING until a factory or a caller sets it.
     */
    var status: UIStatus = UIStatus.LOADING
    var data: T? = null
    var server_time: Long? = null
    var encrypt_type: Int? = null
    var request_id: String? = null
    var isCancel = false

    // Derived from result_code; the stored flag is not read
    val success: Boolean
        get() = SUCCESS_CODE == result_code

    fun setSuccess(success: Boolean) {
        successFlag = success
    }

    companion object {
        const val SUCCESS_CODE = "success"
        const val DEFAULT_ERROR_CODE = "error"
        var DEFAULT_MSG = DEFAULT_ERROR_CODE
        /**
         * success(null) still counts as success, since only result_code is checked.
         */
        fun <T> success(data: T?): PEResponse<T> {
            val response = PEResponse<T>()
            response.result_code = SUCCESS_CODE
            response.status = UIStatus.SUCCESS
            response.data = data
            return response
        }

        fun <T> error(data: T?, message: String?, errCode: String? = DEFAULT_ERROR_CODE): PEResponse<T> {
            val response = PEResponse<T>()
            // A null errCode still gives "error", so success stays false; for example, error(null,
            // "x", null) has result_code "error".
            response.result_code = errCode ?: DEFAULT_ERROR_CODE
            response.message = message
            response.status = UIStatus.FAIL
            response.data = data
            return response
        }
    }
}
