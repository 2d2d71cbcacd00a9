/*
 * Holds post share data that Gson fills from the annotated snake_case keys; every field is
 * nullable, so an absent key leaves null.
 */
package com.nio.pe.niopower.coremodel.share

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostShareInfo(
        @SerializedName("share_pics")
        val sharePics: List<String>?,
        @SerializedName("qr_code")
        val qrCode: String?,
        @SerializedName("nickname")
        val nickName: String?,
        @SerializedName("desc")
        val description: String?,
        @SerializedName("background")
        val backgroundImage: String?
)
: Serializable
