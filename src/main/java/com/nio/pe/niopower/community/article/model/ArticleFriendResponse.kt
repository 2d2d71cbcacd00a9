/*
 * Gson model for a friends response, pairing the reported friend count with the list of wrapped
 * users.
 */
package com.nio.pe.niopower.community.article.model

import com.google.gson.annotations.SerializedName

data class ArticleFriendResponse(
    @SerializedName("friends_count")
    val totalCount: Int,
    @SerializedName("friends")
    val userList: List<ArticleUserWrapper>,
)
