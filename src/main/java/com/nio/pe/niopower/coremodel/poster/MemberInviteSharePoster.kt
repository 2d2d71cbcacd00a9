/*
 * Gson model for a member invite poster response: an optional list of posters, each pairing a
 * background image with a QR code image string, plus an optional avatar and nickname for a user.
 */
package com.nio.pe.niopower.coremodel.poster

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberInviteSharePoster(
    @SerializedName("posters")
    val posters: List<Poster>? = null,
    @SerializedName("user_info")
    val userInfo: UserInfo? = null,
) {
    @Keep
    data class Poster(
        @SerializedName("background_image")
        val backgroundImage: String? = null,
        @SerializedName("qr_code_img")
        val qrCode: String? = null,
    )

    @Keep
    data class UserInfo(
        @SerializedName("avatar")
        val avatar: String? = null,
        @SerializedName("nick_name")
        val nickName: String? = null,
    )
}
