/*
 * Holds a stored string value and two Long expiry fields, each defaulting to zero, under the same
 * Gson key names.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

data class H5StoreData(
    @SerializedName("value")
    var value: String = "",
    @SerializedName("expire")
    var expire: Long = 0L,
    @SerializedName("expireTime")
    var expireTime: Long = 0L
)
