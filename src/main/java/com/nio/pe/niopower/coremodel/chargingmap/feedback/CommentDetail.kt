/*
 * Holds one feedback comment parsed by Gson from the JSON keys in its annotations, with a helper
 * that turns the comma-joined picture text into a list.
 */
package com.nio.pe.niopower.coremodel.chargingmap.feedback

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class CommentDetail(
    /**
     * 分数
     */
    @SerializedName("rating")
    var rating: Double,
    /**
     * 评论内容
     */
    @SerializedName("commentary_text")
    var text: String,
    /**
     * 评论ID
     */
    @SerializedName("commentary_id")
    var id: String,
    /**
     * 评论图片
     */
    @SerializedName("commentary_picture")
    var pictures: String,
    /**
     * 用户是否删除
     */
    @SerializedName("is_deleted_by_user")
    var isDeleted: Boolean,
    /**
     * 标签
     */
    @SerializedName("tags")
    var tags: List<FeedbackExperience.Tag>
) {
    fun getImageList(): List<String>? {
        if (!TextUtils.isEmpty(pictures)) {
            // Splits on bare commas with no trimming, so "a.jpg,b.jpg" gives two entries; empty or
            // null pictures return null rather than an empty list.
            return pictures.split(",")
        }
        return null
    }
}
