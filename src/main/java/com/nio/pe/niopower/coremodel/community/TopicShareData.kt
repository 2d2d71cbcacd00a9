/*
 * Carries the data for sharing a topic: its id, picture, title, description and landing page, each
 * nullable and filled by Gson from the matching JSON keys.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicShareData(
    @SerializedName("post_topic_id")
    var post_topic_id: String?,
    @SerializedName("share_pic")
    var share_pic: String?,
    @SerializedName("share_title")
    var share_title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("landing_page")
    var landing_page: String?
) : Serializable {
}
