/*
 * Gson-mapped pairing of a community user with an index string, made Parcelable through @Parcelize
 * so it can travel in Intents or Bundles.
 */
package com.nio.pe.niopower.community.article.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.CommunityUser
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ArticleUserWrapper(
    @SerializedName("account")
    var account: CommunityUser,
    @SerializedName("index")
    var index: String
) : Parcelable
