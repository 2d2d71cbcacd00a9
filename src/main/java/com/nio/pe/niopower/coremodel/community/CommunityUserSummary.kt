/*
 * Holds a Gson-mapped, parcelable summary of a community user: the account, its relation, follower
 * and following counts, and blacklist state.
 */
package com.nio.pe.niopower.coremodel.community

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityUserSummary(

    @SerializedName("account")
    val account: CommunityUser,

    @SerializedName("relation")
    val relation: Relationship,

    @SerializedName("following_count")
    val followingCount: Int,

    @SerializedName("followers_count")
    val followerCount: Int,

    @SerializedName("blacklist_relation")
    val blacklistRelation: Int,

    @SerializedName("add_blacklist")
    val addBlacklist : Boolean

) : Parcelable {

    companion object {
        const val RELATION_DEF = 0        // 默认
        const val RELATION_BLACKLIST_MY = 1
        const val RELATION_BLACKLIST_OTHER = 2
        const val RELATION_BLACKLIST_ALL = 3 // 我与对方双方互为黑名单
    }

    /**
     * True only for FOLLOWING or FRIEND, so a friend also counts as followed; any other
     * Relationship value gives false.
     */
    fun isFollowing(): Boolean {
        return relation == Relationship.FOLLOWING || relation == Relationship.FRIEND
    }

}
