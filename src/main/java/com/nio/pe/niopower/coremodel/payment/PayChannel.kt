/*
 * Enumerates two parcelable payment channels whose Gson name and toString output both equal their
 * channel code, "1" or "2".
 */
package com.nio.pe.niopower.coremodel.payment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class PayChannel(val channel: String) : Parcelable {
    @SerializedName("1")
    WECHAT("1"),

    @SerializedName("2")
    ALIPAY("2");

    override fun toString(): String {
        return channel
    }
}
