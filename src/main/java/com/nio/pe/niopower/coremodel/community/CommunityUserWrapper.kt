/*
 * Gson-mapped, parcelable entry for a community user, with an index, relation, relation text and
 * creation time; disable has no serialized name and defaults to false.
 */
package com.nio.pe.niopower.coremodel.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityUserWrapper(

    @SerializedName("account")
    var account: CommunityUser,

    @SerializedName("index")
    var index: String,

    @SerializedName("relation")
    var relation: Relationship,

    @SerializedName("relation_text")
    var relationText: String,

    @SerializedName("create_time")
    var createTime: String,

    var disable: Boolean = false
) : Parcelable
