/*
 * Serializable, Gson-mapped annotation with a type code, an optional name, user id and topic id,
 * and start and end positions, all mutable.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedAnnotationsData(
    @SerializedName("annotation_type")
       var annotation_type: Int,

    @SerializedName("name")
    var name: String?,

    @SerializedName("user_id")
    var user_id: String?,

    @SerializedName("post_topic_id")
    var post_topic_id: String?,

    @SerializedName("start")
    var start: Int,

    @SerializedName("end")
    var end: Int

) : Serializable
