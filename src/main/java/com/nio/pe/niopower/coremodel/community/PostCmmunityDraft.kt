/*
 * Holds a community post draft with text, image URLs or paths, optional video cover and duration,
 * and annotations, mapped to JSON keys by Gson.
 */
package com.nio.pe.niopower.coremodel.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code so the draft can pass through a Bundle; the last three
 * fields default to null.
 */
@Parcelize
data class PostCmmunityDraft(
    @SerializedName("content")
    val content: String?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("videoCover")
    val videoCover: String? = null,
    @SerializedName("videoDuration")
    val videoDuration: Long? = null,
    @SerializedName("annotations")
    val annotations: List<FeedAnnotationsData>? = null
) : Parcelable
