/*
 * Holds a topic's id, cover image URL, title and detail text, each nullable and filled by Gson
 * from the matching snake_case JSON keys.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicDetailData(
    @SerializedName("post_topic_id")
    var post_topic_id: String?,
    @SerializedName("topic_cover_url")
    var topic_cover_url: String?,
    @SerializedName("topic_title")
    var topic_title: String?,
    @SerializedName("topic_detail")
    var topic_detail: String?
) : Serializable {
}
