/*
 * Holds a note draft with title, cover, content and annotations, mapped to JSON keys by Gson.
 */
package com.nio.pe.niopower.coremodel.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes the Parcelable code; only annotations has a default, so callers must pass the
 * other three fields.
 */
@Parcelize
data class PostNoteDraft(
    @SerializedName("title")
    val title: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("annotations")
    val annotations: List<FeedAnnotationsData>? = null
) : Parcelable
