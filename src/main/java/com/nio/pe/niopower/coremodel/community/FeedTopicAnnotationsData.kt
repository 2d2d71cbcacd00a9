/*
 * Serializable topic reference whose mapped fields are nullable and default to null; create has no
 * serialized name and defaults to false.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedTopicAnnotationsData(
    @SerializedName("post_topic_id")
    var post_topic_id: String? = null,

    @SerializedName("topic_title")
    var topic_title: String? = null,

    @SerializedName("topic_index")
    var topic_index: Int? = null,

    var create: Boolean = false // topic是否为自己创建
) : Serializable
