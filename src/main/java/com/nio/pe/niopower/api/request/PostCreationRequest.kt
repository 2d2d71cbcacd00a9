/*
 * Gson body for creating a post: a type code, text and images, each of which may be null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class PostCreationRequest(
    @SerializedName("post_type") val postType: Int?,
    @SerializedName("origin_text") val content: String?,
    @SerializedName("images") val images: List<CreatePostImageUrl>?
) {
    /**
     * Each image entry needs both a full URL and a thumbnail URL.
     */
    data class CreatePostImageUrl(
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("thumbnail_image_url") val thumbnailImageUrl: String
    )
}
