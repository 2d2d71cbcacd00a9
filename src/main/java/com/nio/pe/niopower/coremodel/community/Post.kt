/*
 * Post models a community feed entry whose fields map to JSON keys through Gson's SerializedName,
 * and it serves as a multi-item list entity. getItemType picks a layout constant from postType,
 * then videos, then imageList. isMyPost compares the current account's profileId with the poster's
 * accountId, and isPostPass reads publicStatus. createFakePost builds a local placeholder entry
 * from the signed-in user, marked with isFake.
 */
package com.nio.pe.niopower.coremodel.community

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.coremodel.network.AccountManager
import java.io.Serializable

data class Post(

    @SerializedName("post_id")
    var postId: Long,
    @SerializedName("post_type")
    var postType: Int,
    @SerializedName("account")
    var poster: CommunityUser,
    @SerializedName("relationship")
    var relationship: Relationship,
    @SerializedName("post_topic")
    var title: String,
    @SerializedName("image_list")
    var imageList: List<String>?,
    @SerializedName("reply_count")
    var commentCount: Int,
    @SerializedName("thumb_count")
    var likeCount: Int = 0,
    @SerializedName("public_time")
    var createTime: Long,
    @SerializedName("self_private")
    var selfPrivate: Int,
    @SerializedName("portal_have_read")
    var portalHaveRead: Int,
    @SerializedName("public_status")
    var publicStatus: Int = 0,
    @SerializedName("recommendation")
    var recommendation: Int,
    @SerializedName("portal_hidden_status")
    var portalHiddenStatus: Int,
    @SerializedName("has_thumb_up")
    var hasLiked: Boolean = false,
    @SerializedName("annotations")
    var annotations:List<FeedAnnotationsData>,
    @SerializedName("topic_annotation")
    var topic_annotation: FeedTopicAnnotationsData?,
    @SerializedName("videos")
    var videos: List<FeedVideoData>,
    @SerializedName("post_content")
    var content: String,
    @SerializedName("cover_url")
    var coverUrl: String,

    var isFake: Boolean = false

) : MultiItemEntity, Serializable {

    /**
     * Derived on each read from poster, so it follows any reassignment of poster.
     */
    val posterId: String get() = poster.accountId

    // Notes first, then videos, then layout by the number of images
    override fun getItemType(): Int {
        return when {
            // A postType of 1 wins over any videos or images, so a note with attachments still
            // uses the FEED_NOTE layout.
            postType == 1 -> FEED_NOTE
            !videos.isEmptyObject() -> VIDEO_POST
            !imageList.isEmptyObject() -> {
                // Seven images give FOUR_AND_MORE_IMAGE_POST. A null list counts as size 0 and
                // falls to else, which is NO_IMAGE_POST.
                when (imageList?.size ?: 0) {
                    1 -> ONE_IMAGE_POST
                    2 -> TWO_IMAGE_POST
                    3 -> THREE_IMAGE_POST
                    in 4..Int.MAX_VALUE -> FOUR_AND_MORE_IMAGE_POST
                    else -> NO_IMAGE_POST
                }
            }
            else -> NO_IMAGE_POST
        }
    }

    fun isMyPost(): Boolean {
        // When userInfo is null, run is skipped and the elvis returns false, so no post counts as
        // the user's own.
        return AccountManager.getInstance().userInfo?.run {
            profileId == poster.accountId
        } ?: false
    }

    fun isPostPass():Boolean{
        // Only the value 1 counts as passed; the default of 0 does not.
        return publicStatus==1
    }

    companion object {
        /**
         * These values are the item types returned by getItemType; each is distinct, from 0 to 6.
         */
        const val NO_IMAGE_POST = 0
        const val ONE_IMAGE_POST = 1
        const val TWO_IMAGE_POST = 2
        const val THREE_IMAGE_POST = 3
        const val FOUR_AND_MORE_IMAGE_POST = 4
        const val VIDEO_POST = 5
        const val FEED_NOTE = 6
        fun createFakePost(
            content: String?,
            imageUrlList: List<String>?
        ): Post {
            val user = AccountManager.getInstance().userInfo
            // Arguments are positional: post id -1, postType 0, zero counts, createTime now and
            // isFake true. Videos are empty, so getItemType decides by imageList: two URLs give
            // TWO_IMAGE_POST.
            return Post(
                -1, 0,
                CommunityUser(
                    user.profileId,user.name,user.headImageUrl
                ),
                Relationship.SELF,
                content ?: "",
                imageUrlList,
                0,
                0,
                System.currentTimeMillis(),
                0,
                0,
                0,
                0,
                0,
                false,
                arrayListOf(),
                null,
                arrayListOf(),"","",true
            )
        }

    }
}
