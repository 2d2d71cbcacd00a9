package net.cyvevan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One share poster: its background, the sharer's avatar and name, the text lines and the QR code image.
 */
data class PosterShareData(
    @SerializedName("background_image")
    val background_image: String?,
    @SerializedName("qr_code_img")
    val qr_code_img: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: List<String>?,
    @SerializedName("sub_title")
    val sub_title: List<String>?,
    @SerializedName("invite_desc")
    val invite_desc: List<String>?
) : Serializable
