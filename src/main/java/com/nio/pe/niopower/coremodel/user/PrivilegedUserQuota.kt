/*
 * Describes a privileged user's quota amount and text, made Parcelable by the Parcelize plugin so
 * it can travel in Android bundles.
 */
package com.nio.pe.niopower.coremodel.user

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrivilegedUserQuota(
    @SerializedName("quota_amount") val quotaAmount: Double,
    @SerializedName("quota_desc") val quotaDesc: String,
    @SerializedName("expire_soon_available") val expireSoonAvailable: Boolean = false,
    @SerializedName("expire_date") val expireDate: String = ""
) : Parcelable {

    /**
     * Splits on each read; "a\nb" gives [a, b], and text without newlines gives one element.
     */
    val quotaArray: List<String>
        get() = quotaDesc.split("\n")
}
