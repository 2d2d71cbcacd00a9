/*
 * Envelope for API replies that Gson fills from JSON: message, request id, server time, payload
 * and result code come from the wire, while displayMsg and status are set only by code. Companion
 * factories build local responses for loading, exception and success states, and newBaseResponse
 * moves metadata from an encrypted reply onto its decoded form. The outcome checks all read
 * resultCode.
 */
package com.nio.pe.niopower.coremodel.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.api.ext.RequestStatus

/**
 * Api返回基类
 *
 */
@Keep
open class BaseResponse<T> {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("request_id")
    var requestId: String? = null

    @SerializedName("server_time")
    var serverTime: Long? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("result_code")
    var resultCode: String? = null

    /**
     * 用于区分具体ui显示什么内容
     */
    var displayMsg: String? = null

    var status: RequestStatus? = null

    override fun toString(): String {
        return "resultcode:$resultCode, data:$data"
    }

    companion object {
        const val VALIDATION_ERROR_RESULT_CODE = "niopower_validation_error_abcdefg_hijkmnl_tyd"
        const val RESULT_SUCCESS = "success"

        /**
         * 用于占位
         */
        fun <D> newLoading(data: D? = null): BaseResponse<D> {
            // No resultCode is set, so isSuccess() and success() both return false for this
            // placeholder.
            val baseResponse = BaseResponse<D>()
            baseResponse.status = RequestStatus.LOADING
            baseResponse.data = data
            return baseResponse
        }

        fun <D> newException(e: Throwable?): BaseResponse<D> {
            val baseResponse = BaseResponse<D>()
            baseResponse.status = RequestStatus.EXCEPTION_FAIL
            // The throwable's message fills both resultCode and displayMsg, so a failure's result
            // code holds free text rather than a server code; a null throwable leaves both null.
            baseResponse.resultCode = e?.message
            baseResponse.displayMsg = e?.message
            return baseResponse
        }

        fun <D> newSuccess(data: D? = null): BaseResponse<D> {
            val baseResponse = BaseResponse<D>()
            baseResponse.status = RequestStatus.SUCCESS
            baseResponse.resultCode = RESULT_SUCCESS
            baseResponse.data = data
            return baseResponse
        }

        fun <T> newBaseResponse(
            baseResponse: BaseResponseED<T>,
            data: T?
        ): BaseResponse<T> {
            // Copies every field except message, which stays null on the decoded response.
            val baseResponse1 = BaseResponse<T>()
            baseResponse1.status = baseResponse.status
            baseResponse1.resultCode = baseResponse.resultCode
            baseResponse1.data = data
            baseResponse1.requestId = baseResponse.requestId
            baseResponse1.serverTime = baseResponse.serverTime
            baseResponse1.displayMsg = baseResponse.displayMsg
            return baseResponse1
        }
    }

    fun authFail(): Boolean {
        // Ignores case, so "AUTH_FAILED" also matches; a null resultCode gives false.
        return ERROR.AUTH_FAILED.value.equals(resultCode, ignoreCase = true)
    }

    fun isSuccess(): Boolean {
        // Exact match: "SUCCESS" passes success() but fails here; both give false for a null
        // resultCode.
        return RESULT_SUCCESS == resultCode
    }

    fun success(): Boolean {
        return ERROR.SUCCESS.value.equals(resultCode, ignoreCase = true)
    }


    /**
     * toString returns the wire value, so string templates print auth_failed rather than
     * AUTH_FAILED.
     */
    @Keep
    enum class ERROR(val value: String) {
        SUCCESS("success"),
        FREQUENT_OPERATION("frequent_operation"),
        EMAIL_REGISTERED("email_registered"),
        RESOURCE_NOT_FOUND("resource_not_found"),
        AUTH_FAILED("auth_failed");

        override fun toString(): String {
            return this.value
        }


    }
}
