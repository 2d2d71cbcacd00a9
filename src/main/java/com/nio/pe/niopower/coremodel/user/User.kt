/*
 * Describes a user profile that Gson fills from a JSON object with snake_case keys. Several
 * property names differ from their JSON keys, such as "account_id" to profileId and "nickname" to
 * name, so check each @SerializedName to find the field on the wire.
 */
package com.nio.pe.niopower.coremodel.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * String fields default to empty and isNickname to false, and residentRegion defaults to a
 * ResidentRegion with empty code and name. vipInfo and the three read-only nickname-change fields
 * default to null.
 */
@Keep
data class User(
   
        @SerializedName("avatar")
        var headImageUrl: String = "",
        @SerializedName("country_code")
        var countryCode: String = "",
        @SerializedName("account_id")
        var profileId: String = "",
        @SerializedName("network")
        var network: String = "",
        @SerializedName("mobile")
        var mobile: String = "",
        @SerializedName("gender")
        var gender: String = "",
        @SerializedName("nickname")
        var name: String = "",
        @SerializedName("birthday")
        var birthday: String = "",
        @SerializedName("is_default_nickname")
        var isNickname: Boolean = false,
        @SerializedName("resident_region")
        var residentRegion: ResidentRegion = ResidentRegion("", ""),
        @SerializedName("vip_info")
        var vipInfo: VipInfo? = null,
        @SerializedName("allow_change_nickname")
        val allowChangeNickname: Boolean? = null,
        @SerializedName("nickname_change_desc")
        val nicknameChangeDesc: String? = null,
        @SerializedName("nickname_change_fre_desc")
        val nicknameChangeFreDesc: String? = null
) : Serializable
