/*
 * Carries a community account's profile from JSON keys plus follow counts and follow state, and is
 * Serializable. A companion factory builds an empty placeholder instance.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * followingCount, followerCount and isFollowing have no serialized names and start at 0, 0 and
 * false.
 */
data class CommunityUser(
    @SerializedName("account_id")
    var accountId: String,
    @SerializedName("nickname")
    var nickName: String?,
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("im_id")
    var imId: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("mobile")
    var mobilePhone: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("create_time")
    var createTime: Long? = null,
    @SerializedName("update_time")
    var updateTime: Long? = null,
    var followingCount: Int? = 0,
    var followerCount: Int? = 0,
    var isFollowing: Boolean = false,
) : Serializable {
    companion object {
        /**
         * Returns an empty accountId and null nickname and avatar, leaving every other field at
         * its default.
         */
        fun createCommunityUser(): CommunityUser {
            return CommunityUser("", null, null)
        }
    }
}
