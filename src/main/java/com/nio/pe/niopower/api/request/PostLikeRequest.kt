package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

/**
 * 社区动态点赞/取消点赞
 */
data class PostLikeRequest(
    @SerializedName("resource_id")
    val postId: Long,
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String
)
