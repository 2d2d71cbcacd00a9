/*
 * Carries a post's share title, description, picture and landing page, and classifies the post by
 * two integer codes. media_type picks video or image, and post_type picks dynamic post or note.
 * getShareTypeDesc turns post_type into a Chinese label.
 */
package com.nio.pe.niopower.coremodel.community

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields Gson fills by
 * reflection.
 */
@Keep
data class ShareInfo(
    @SerializedName("share_title") val share_title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("share_pic") val share_pic: String? = null,
    @SerializedName("landing_page") val landing_page: String,
    @SerializedName("media_type") val media_type: Int = 0,
    //0=动态，1=笔记
    @SerializedName("post_type") val post_type: Int = 1,

    @SerializedName("post_id") val post_id: String? = null
) : Serializable {
    /**
     * A media_type of 1 means video and 0 means image, so any other value makes both checks false.
     */
    fun isVideoMediaType() = media_type == 1

    fun isImageMediaType() = media_type == 0

    fun isNotesType() = post_type == 1

    fun isDynamicType() = post_type == 0

    /**
     * Dynamic is checked before note, and post_type values other than 0 or 1 give an empty label;
     * the default of 1 yields the note label.
     */
    fun getShareTypeDesc(): String {
        return when {
            isDynamicType() -> "动态"
            isNotesType() -> "笔记"
            else -> ""
        }
    }

}
