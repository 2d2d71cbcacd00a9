/*
 * Describes the request body for creating a community post. Gson writes it out using the
 * snake_case keys in each @SerializedName, so the Kotlin property names never reach the JSON.
 * Images, videos and annotations are nested lists of the inner classes. Videos and annotations
 * default to null.
 */
package com.nio.pe.niopower.community.article.model

import com.google.gson.annotations.SerializedName

/**
 * content goes out under the key origin_text, so searching the JSON for "content" will not find
 * it.
 */
data class CreateCommunityRequest(
    @SerializedName("post_type")
    val postType: Int?,

    @SerializedName("post_account_id")
    val post_account_id: String?,

    @SerializedName("origin_text")
    val content: String?,

    @SerializedName("images")
    val images: List<CreatePostImageUrl>?,

    @SerializedName("videos")
    val videos: List<Video>? = null,

    @SerializedName("annotations")
    val annotations: List<Annotation>? = null
){
    /**
     * Each image sends a full URL and a thumbnail URL, and either may be null.
     */
    data class CreatePostImageUrl(
        @SerializedName("image_url")
        val imageUrl:String?,

        @SerializedName("thumbnail_image_url")
        val thumbnailImageUrl:String?
    )

    /**
     * duration is a Double here, while LocalVideoInfo keeps its duration as a Long.
     */
    data class Video(
        @SerializedName("cover_url")
        val cover_url: String?,
        /**
         * 封面缩略图
         */
        @SerializedName("thumbnail_url")
        val thumbnail_url: String?,
        /**
         * 视频地址
         */
        @SerializedName("video_url")
        val video_url: String?,

        @SerializedName("video_id")
        val video_id: String?,
        @SerializedName("duration")//时长
        val duration: Double?
    )

    /**
     * start and end are plain nullable Ints, and nothing here checks their order or range. The
     * user and topic fields are all optional.
     */
    data class Annotation(
        @SerializedName("annotation_type")//类型
        val annotation_type : Int?,
        @SerializedName("start")
        val start : Int?,
        @SerializedName("end")
        val end : Int?,
        @SerializedName("user_id")
        val user_id : String?,
        @SerializedName("post_topic_id") //话题id
        val post_topic_id: String?,
        @SerializedName("name") //话题名称
        val name: String?
    )
}
