/*
 * Holds one collected community post as mapped from JSON keys by Gson, and derives its display
 * text from post type and content.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.user.User

/**
 * account defaults to a User made reflectively through its no-argument constructor; resourceId,
 * resourceType, mediaType and postType have no defaults and must be passed.
 */
data class CollectionPostInfo(
    @SerializedName("account")
    var account: User = User::class.java.newInstance(),
    @SerializedName("content")
    var content: String = "",
    @SerializedName("img_url")
    var imgUrl: List<String>? = null,
    @SerializedName("resource_id")
    var resourceId: Int,
    @SerializedName("resource_type")
    var resourceType: Int,
    @SerializedName("media_type")
    val mediaType: ShareMediaType?,
    @SerializedName("post_type")
    val postType: Int?,
){
    companion object {
        /**
         * With postType 0 and content "  ", contentStr returns this label; with postType 1 or
         * null, the same content comes back unchanged.
         */
        private const val defaultPostContent = "动态"
    }
    // Posts of type 0 with blank content fall back to the default label
    val contentStr: String?
        get() = if(postType == 0){ if(!content.isNullOrBlank()) content else defaultPostContent}else content
}
