/*
 * Generic Gson wrapper for a server reply, holding request id, result code, server time and a
 * payload of type T.
 */
package com.nio.lego.lib.web.offline.bean

import com.google.gson.annotations.SerializedName

/**
 * Alternate names let camelCase keys, and resultData for data, fill the same fields.
 */
data class BaseResponse<T>(
    @SerializedName(value = "request_id", alternate = ["requestId"])
    val requestId: String,
    @SerializedName(value = "result_code", alternate = ["requestCode"])
    val resultCode: String,
    @SerializedName(value = "server_time", alternate = ["serverTime"])
    val serverTime: String,
    @SerializedName(value = "data", alternate = ["resultData"])
    val data: T
)
