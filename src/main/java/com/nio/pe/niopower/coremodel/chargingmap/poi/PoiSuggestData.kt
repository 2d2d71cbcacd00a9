/*
 * Holds a search-suggestion response whose fields Gson maps from the JSON keys named in
 * SerializedName: place results, resource results, posts and users. The constructor defaults pois
 * and resources to empty lists. The helper methods classify the response by whether those two
 * lists are empty, and posts and users never affect the result.
 */
package com.nio.pe.niopower.coremodel.chargingmap.poi

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.ShareMediaType
import java.io.Serializable

data class PoiSuggestData(
        @SerializedName("pois") val pois: List<PoiSearchItemData> = emptyList(),
        @SerializedName("resources") val resources: List<PoiSearchItemData> = emptyList(),
        @SerializedName("posts_total") val postsTotal: String? = null,
        @SerializedName("posts") val posts: List<Posts>? = emptyList(),
        @SerializedName("users_total") val usersTotal: String? = null,
        @SerializedName("users") val users: List<User>? = emptyList()
) : Serializable {
    data class Posts(
            @SerializedName("post_id") val postId: String? = null,
            @SerializedName("topic") val topic: String? = null,
            @SerializedName("origin_text") val originText: String? = null,
            @SerializedName("post_account_info") val postAccountInfo: User? = null,
            @SerializedName("public_time") val publicTime: Long? = null,
            @SerializedName("thumbnail_url") val thumbnailUrl: List<String>? = null,
            @SerializedName("media_type") val mediaType: ShareMediaType?
    )
    data class User(
            @SerializedName("account_id") val accountId: String? = null,
            @SerializedName("nickname") val nickname: String? = null,
            @SerializedName("avatar") val avatar: String? = null
    )

    fun isEmptyData() : Boolean{
        /**
         * Returns true only when both lists are empty, so a response with posts or users but no
         * places still counts as empty.
         */
        return resources.size == 0 && pois.size == 0
    }
    fun getHasResources(): Boolean {
        return resources.isNotEmpty()
    }
    fun getHasPois(): Boolean {
        return pois.isNotEmpty()
    }
    /**
     * This check, getHasOnlyPois and getHasResourcesAndPois never hold at the same time, and
     * together with isEmptyData they cover all four combinations of the two lists.
     */
    fun getHasOnlyResources(): Boolean {
        return resources.isNotEmpty() && pois.isEmpty()
    }
    fun getHasOnlyPois(): Boolean {
        return pois.isNotEmpty() && resources.isEmpty()
    }
    fun getHasResourcesAndPois(): Boolean {
        return resources.isNotEmpty() && pois.isNotEmpty()
    }
}
