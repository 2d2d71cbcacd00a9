/*
 * Models the server's JSON response envelope, whose fields Gson fills by their serialized names,
 * together with a client-side throwable set afterwards. Status checks compare resultCode with
 * ResultCode values. display() picks the first non-empty message in a fixed order.
 * checkRequestIdAndShowDisplayMsg starts from that message and either appends the request ID or
 * asks a registered handler for a message. Extra data is turned back into JSON text and parsed
 * into the requested class or type.
 */
package com.nio.lego.lib.core.http

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.lib.core.utils.StringUtils
import java.lang.reflect.Type

/**
 * HTTPRequest请求响应体
 *
 * @param <T> 业务数据类型，一般通过getData()取出
 */
@Keep
open class DataResponse<T> {

    @SerializedName("result_code")
    var resultCode: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("display_msg")
    var displayMsg: String? = null

    @SerializedName("request_id")
    var requestId: String? = null

    @SerializedName("debug_msg")
    var debugMsg: String? = null

    @SerializedName(KEY_DATA)
    var data: T? = null

    @SerializedName("err_data")
    var errData: Map<String, String>? = null

    @SerializedName("server_time")
    var serverTime: Long? = null

    @SerializedName("extra_data")
    var extraData: Any? = null

    /**
     * Has no SerializedName, so Gson matches it only by the field name itself.
     */
    var originalRequestData: Map<String, String>? = null

    //client throwable
    private var throwable: Throwable? = null

    companion object {
        const val KEY_DATA = "data"

        const val KEY_EXTRA_DATA = "extra_data"

        const val KEY_ORIGINAL_URL = "original_url"

        const val KEY_ORIGINAL_TOKEN = "original_token"

        const val KEY_ORIGINAL_REQUEST_DATA = "original_request_data"

        const val KEY_RESULT_CODE="result_code"
    }

    /**
     * A null resultCode never equals the code's value, so this gives false.
     */
    fun success(): Boolean {
        return ResultCode.SUCCESS.value == resultCode
    }

    /**
     * 是否鉴权失败
     *
     * @return boolean
     */
    fun authFail(): Boolean {
        return ResultCode.AUTH_FAILED.value == resultCode
    }

    /**
     * 是否资源404
     *
     * @return boolean
     */
    fun resourceNotFound(): Boolean {
        return ResultCode.RESOURCE_NOT_FOUND.value == resultCode
    }

    fun getThrowable(): Throwable? {
        return throwable
    }

    fun setThrowable(throwable: Throwable?) {
        this.throwable = throwable
    }

    /**
     * get error message
     *
     * @return error message
     */
    open fun display(): String? {
        // Picks the first non-empty field in order. For example, displayMsg null, message "" and
        // resultCode "E1" return "E1". The throwable's message is used only when all four fields
        // are null or empty.
        if (!displayMsg.isNullOrEmpty()) {
            return displayMsg
        } else if (!message.isNullOrEmpty()) {
            return message
        } else if (!resultCode.isNullOrEmpty()) {
            return resultCode
        } else if (!debugMsg.isNullOrEmpty()) {
            return debugMsg
        }
        return throwable?.message
    }

    /**
     * Empty string when there is no extra data, otherwise its JSON text.
     */
    val extraDataJson: String
        get() = if (extraData == null) "" else JsonUtils.toJson(extraData)

    /**
     * Turns the untyped extraData into JSON text and parses it as cls. Returns null when there is
     * no extra data.
     */
    fun <F> getExtraDataObject(cls: Class<F>?): F? {
        return if (extraData == null) null else JsonUtils.fromJson(
            JsonUtils.toJson(extraData),
            cls
        )
    }

    fun <F> getExtraDataObject(type: Type?): F? {
        return if (extraData == null) null else JsonUtils.fromJsonType(
            JsonUtils.toJson(extraData),
            type
        )
    }

    @JvmOverloads
    fun checkRequestIdAndShowDisplayMsg(text: String? = display()): String? {
        var result=text
        // With config enabled, text "Failed" and requestId "r1", this gives "Failed,请求ID:r1". With
        // empty text, resultCode "500" and no handler, it gives "发生错误:500". In other cases the
        // text comes back unchanged.
        result = if (HttpConfig.INSTANCE.enabled && !TextUtils.isEmpty(result) && !TextUtils.isEmpty(requestId)) {
            StringUtils.concat(result!!, ",请求ID:", requestId!!)
        } else if (TextUtils.isEmpty(result) && !TextUtils.isEmpty(resultCode)) {
            // no message: let the registered handler resolve one, else fall back to the result code
            val handler = BaseResultCodeHandleLogic.getInstance().getHandler()
            if (handler != null) {
                handler.resolveErrorMessage(resultCode, this, null)
            } else {
                "发生错误:$resultCode"
            }
        } else result
        return result
    }
}
