/*
 * Carries one community activity entry read by Gson from the type, id and detail keys; Parcelize
 * lets it travel through Intents and Bundles.
 */
package com.nio.pe.niopower.community.view

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityActivityBean(
    @SerializedName("type")
    var mType : String?,
    @SerializedName("id")
    var mId : String?,
    @SerializedName("detail")
    var mDetail : CommunityActivityDetailBean?,

) : Parcelable
