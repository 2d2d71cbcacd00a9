/*
 * Wraps a DataResponse with a RequestStatus so callers can tell loading, success, server failure,
 * auth failure and exception apart, and turns result codes into text shown to users. Companion
 * factories build each state; the failure ones reuse an earlier response through mapResponse,
 * which copies every field except data into a new instance of the wanted type, and then overwrite
 * status. display picks the message for users, and ServiceException exposes it as a throwable
 * message when a non-successful response is converted with asServiceException.
 */
package com.nio.lego.lib.core.network

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.R
import com.nio.lego.lib.core.http.DataResponse
import com.nio.lego.lib.core.http.ResultCode
import com.nio.lego.lib.core.utils.DeviceUtils

@Keep
open class BaseResponse<T> : DataResponse<T>() {

    var status: RequestStatus? = null

    companion object {


        //资源不存在
        private const val RESOURCE_NOT_FOUND = "resource_not_found"

        //登录失败
        private const val AUTH_FAILED = "auth_failed"

        //签名失败
        private const val SIGN_FAILED = "sign_failed"

        //请求禁止
        private const val REQUEST_FORBIDDEN = "request_forbidden"

        //请求参数有误
        private const val INVALID_PARAM = "invalid_param"

        //服务器内部错误
        private const val INTERNAL_ERROR = "internal_error"

        //操作过于频繁
        private const val FREQUENT_OPERATION = "frequent_operation"

        /**
         * Built once, when the companion is first used, so AppContext must already hold the
         * application by then; the strings are resolved in the locale current at that moment.
         */
        private val RES_CODE_MSG_MAP: Map<String, String> = mapOf(
            RESOURCE_NOT_FOUND to getAppString(R.string.lg_lib_core_network_res_not_found),
            AUTH_FAILED to getAppString(R.string.lg_lib_core_network_auth_failed),
            SIGN_FAILED to getAppString(R.string.lg_lib_core_network_sign_failed),
            REQUEST_FORBIDDEN to getAppString(R.string.lg_lib_core_network_request_forbidden),
            INVALID_PARAM to getAppString(R.string.lg_lib_core_network_invalid_param),
            INTERNAL_ERROR to getAppString(R.string.lg_lib_core_network_internal_error),
            FREQUENT_OPERATION to getAppString(R.string.lg_lib_core_network_frequent_operation)
        )

        fun getAppString(@StringRes strId: Int): String {
            return AppContext.getApp().getString(strId)
        }

        /**
         * 创建正在加载的状态值
         */
        fun <T> loading(data: T? = null): BaseResponse<T> {
            return BaseResponse<T>().apply {
                this.status = RequestStatus.LOADING
                this.data = data
            }
        }


        /**
         * 创建成功的状态值
         */
        fun <T> success2(data: T? = null): BaseResponse<T> {
            return BaseResponse<T>().apply {
                this.status = RequestStatus.SUCCESS
                this.resultCode = ResultCode.SUCCESS.value
                this.data = data
            }
        }

        /**
         * 创建业务失败的状态值
         */
        fun <T> serverFailed(response: BaseResponse<*>?): BaseResponse<T> {
            // Keeps the original data, cast unchecked to T; with a null response a blank instance
            // is used, so only status is set.
            return (response?.mapResponse(response.data as T?) ?: BaseResponse<T>()).apply {
                this.status = RequestStatus.SERVER_FAIL
            }
        }


        /**
         * 创建异常失败的状态值
         */
        fun <T> exception(exception: Throwable?): BaseResponse<T> {
            return BaseResponse<T>().apply {
                this.status = RequestStatus.EXCEPTION_FAIL
                // The throwable's message fills resultCode, debugMsg and displayMsg alike; a null
                // throwable leaves all three null.
                this.resultCode = exception?.message
                this.debugMsg = exception?.message
                this.displayMsg = exception?.message
                this.setThrowable(exception)
            }
        }

        /**
         * 创建带数据的业务失败的状态值
         */
        fun <T> serverFailedWithData(response: BaseResponse<*>?, data: T? = null): BaseResponse<T> {
            // Unlike serverFailed, the caller's data replaces the original response's data.
            return (response?.mapResponse(data) ?: BaseResponse<T>()).apply {
                this.status = RequestStatus.SERVER_FAIL
            }
        }

        /**
         * 创建权限校验失败的状态值
         */
        fun <T> authFailed(response: BaseResponse<*>? = null): BaseResponse<T> {
            return (response?.mapResponse(response.data as T?) ?: BaseResponse<T>()).apply {
                this.status = RequestStatus.AUTH_FAIL
            }
        }


        fun getResCodeMsgMap(): Map<String, String> {
            return RES_CODE_MSG_MAP
        }
    }

    fun setRequestSuccess() {
        this.status = RequestStatus.SUCCESS
    }

    fun setRequestServerFail() {
        this.status = RequestStatus.SERVER_FAIL
    }

    fun isNetworkError(): Boolean {
        return DeviceUtils.isNetworkException(getThrowable())
    }

    fun isStatusSuccess(): Boolean {
        return this.status == RequestStatus.SUCCESS
    }

    override fun display(): String? {
        // An empty string from the parent counts as missing, so the fallbacks below still run.
        super.display()?.let {
            if (it.isNotEmpty()) {
                return it
            }
        }
        // Fallback order is the known result code text, then empty text for a successful response,
        // then the generic server error; for example resultCode auth_failed gives the auth-failed
        // string, while an unknown code on a failed response gives the server error string.
        return resultCode?.let { RES_CODE_MSG_MAP[it] } ?: (
                if (success()) {
                    ""
                } else {
                    getAppString(R.string.lg_lib_core_network_server_error)
                })
    }

    /**
     * Status is copied too, so factories that call this set their own status afterwards.
     */
    fun <D> mapResponse(data: D? = null): BaseResponse<D> {
        return BaseResponse<D>().also {
            it.status = this.status
            it.resultCode = this.resultCode
            it.data = data
            it.setThrowable(this.getThrowable())
            it.debugMsg = this.debugMsg
            it.requestId = this.requestId
            it.serverTime = this.serverTime
            it.displayMsg = this.displayMsg
            it.extraData = this.extraData
            it.originalRequestData = this.originalRequestData
            it.message = this.message
            it.errData = this.errData
        }
    }

    fun asServiceException(): ServiceException? {
        // Any status other than SUCCESS, including null or LOADING, yields an exception.
        return if (isStatusSuccess()) {
            null
        } else {
            ServiceException(this)
        }
    }

    class ServiceException(val response: BaseResponse<*>) : Throwable() {
        /**
         * Computed on each access from display(), so later changes to the response show up in the
         * message.
         */
        override val message: String?
            get() {
                return response.display()
            }
    }
}
