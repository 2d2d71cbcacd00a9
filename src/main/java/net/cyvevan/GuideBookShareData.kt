/*
 * Carries the share payload for a guide book, with each field mapped to its JSON key through Gson;
 * it is Serializable so Java serialization can write it.
 */
package net.cyvevan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GuideBookShareData(
    @SerializedName("resource_id")
    val resource_id : String?,
    @SerializedName("share_title")
    val share_title : String?,
    @SerializedName("share_image")
    val share_image : String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("landing_page")
    val landing_page : String?
    ): Serializable
