/*
 * Carries a feed entry's thumbnail, cover and video URLs and video id.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills each field from its snake_case key, and any key that is absent leaves null.
 */
data class FeedVideoData(
        @SerializedName("thumbnail_url")
        var thumbnailUrl: String?= null,
        @SerializedName("cover_url")
        var coverUrl: String? = null,
        @SerializedName("video_url")
        var videoUrl: String? = null,
        @SerializedName("video_id")
        var videoId: String? = null
) : Serializable
