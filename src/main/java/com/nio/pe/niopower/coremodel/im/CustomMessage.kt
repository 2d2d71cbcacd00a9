/*
 * A type and content string pair that Gson maps under the same names and that can be passed as a
 * Parcelable.
 */
package com.nio.pe.niopower.coremodel.im

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomMessage(
    @SerializedName("type")
    var type: String,
    @SerializedName("content")
    var content: String,
): Parcelable
