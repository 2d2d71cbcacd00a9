/*
 * Holds a guide book decoded from JSON, with each field bound to its wire key through Gson's
 * SerializedName. The text detail and the author list are nested data classes. Both nested classes
 * are Serializable, so they can be written along with the outer object.
 */
package net.cyvevan

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import java.io.Serializable

/**
 * Every field except show_map is nullable, so callers must handle any missing key; show_map is
 * false only when Kotlin code leaves it out.
 */
data class GuideBookData(

    @SerializedName("roadbook_id")
    val roadbook_id : String? ,
    @SerializedName("h5_url")
    val h5_url : String? ,
    @SerializedName("show_map")
    val show_map : Boolean = false,
    @SerializedName("start_location")
    val start_location : String? ,
    @SerializedName("start_address")
    val start_address: String? ,
    @SerializedName("resource")
    val resource: RecallInfo.Power? ,
    @SerializedName("like_num")
    val like_num : Long? ,
    @SerializedName("current_user_liked")
    val current_user_liked : Boolean? ,
    @SerializedName("detail")
    val detail : GuideDetailDTO? ,
    @SerializedName("author_list")
    val author_list: List<GuideAuthorData>?

) : Serializable {

    /**
     * Both image_url and its entries' list can be null as well as empty.
     */
    data class GuideDetailDTO(
        @SerializedName("title")
        val title: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("start_location")
        val start_location: String?,
        @SerializedName("image_url")
        val image_url: List<String>?
    ) : Serializable

    /**
     * One entry of author_list, identified by account_id.
     */
    data class GuideAuthorData(

        @SerializedName("account_id")
        val account_id: String?,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("nickname")
        val nickname: String?
    ): Serializable

}
