/*
 * Holds the display fields of a community activity, mapped by Gson from JSON keys; all are
 * nullable, and Parcelize lets it be parcelled inside CommunityActivityBean.
 */
package com.nio.pe.niopower.community.view

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityActivityDetailBean(
    @SerializedName("cover_image")
    var mCoverImage: String?,
    @SerializedName("title")
    var mtitle: String?,
    @SerializedName("show_date")
    var mShowData: String?,
    @SerializedName("address")
    var mAddress: String?,
    @SerializedName("link")
    var mLink: LinkValue?,
): Parcelable
