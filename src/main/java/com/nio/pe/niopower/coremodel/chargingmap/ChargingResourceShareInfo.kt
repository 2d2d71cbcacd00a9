/*
 * Builds a serializable share card for a charging resource, a community post, a guide-book entry
 * or a map POI, so that it can be shared or sent in a chat. Each companion factory takes its
 * source data, builds the deep-link URL that goes into link_value, and fills the card's fields.
 * The instance predicates then sort a card by comparing icon_type with the IconType constants, and
 * media_type with 0 or 1. The optional post fields keep their empty defaults unless one of the
 * post factories fills them.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import android.net.Uri
import androidx.annotation.Keep
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.httpschema.HttpSchemaManager
import java.io.Serializable

/**
 * Fields stay mutable or defaulted so that one class serves every card kind. Because the class is
 * Serializable, any field type added here must also be serializable.
 */
@Keep
data class ChargingResourceShareInfo(
    val description: String,
    val icon_type: String, // article,moment,cs,ps,poi,ps_clone
    val link_value: String,
    val title: String,
    var image: String = "",
    var post_id: String = "",
    var post_type: Int? = null,
    var post_account_id: String = "",
    var media_type: Int? = null,
) : Serializable {

    /**
     * The predicates compare icon_type with these strings using exact equality, so any icon_type
     * value set elsewhere must match them exactly, including case.
     */
    class IconType {
        companion object {
            const val article = "article"
            const val moment = "moment"
            const val poi = "poi"
            const val ps = "ps"
            const val cs = "cs"
            const val ps_clone = "ps_clone"
        }
    }

    fun isArticle() = icon_type == IconType.article
    fun isMoment() = icon_type == IconType.moment
    /**
     * True for the cards that fromShareInfo and fromGuideBook build, since both set icon_type to
     * either article or moment.
     */
    fun isPostSharInfoType() = isMoment() || isArticle()
    /**
     * A null media_type makes both this check and isImageMediaType false.
     */
    fun isVideoMediaType() = media_type == 1
    fun isImageMediaType() = media_type == 0
    fun isPoi() = icon_type == IconType.poi
    fun isps() = icon_type == IconType.ps
    fun iscs() = icon_type == IconType.cs
    fun isps_clone() = icon_type == IconType.ps_clone

    companion object {

        /**
         * Returns null when no detail URL can be built for the resource. A null description
         * becomes an empty string.
         */
        fun createResourceShareInfo(
            resourceName: String,
            description: String?,
            resourceId: String,
            resourceType: String,
            iconType: String,
            isFake: Boolean?,
        ): ChargingResourceShareInfo? {
            // A null isFake counts as false. For example, isFake = null takes the else branch and
            // calls buildSourceUrl(resourceId, resourceType).
            val url = if (isFake == true) {
                HttpSchemaManager.ChargingMapFakePowerDetailActivity.buildDetailUrl(resourceId)
            } else {
                HttpSchemaManager.ChargingMapResourceDetailActivityKt.buildSourceUrl(resourceId, resourceType)
            }
            // The card exists only when the schema manager returned a URL.
            return if (url != null) {
                ChargingResourceShareInfo(
                    description = description ?: "",
                    icon_type = iconType,
                    link_value = url,
                    title = resourceName,
                )
            } else {
                null
            }

        }

        fun fromShareInfo(shareData: ShareInfo, accountId: String?): ChargingResourceShareInfo? {
            // Inside run, names such as post_id, description and share_pic resolve to the
            // ShareInfo receiver. The bare return exits fromShareInfo itself, so the result here
            // is never null.
            return shareData.run {
                val iconType = if (isNotesType()) {
                    ChargingResourceShareInfo.IconType.article
                } else {
                    ChargingResourceShareInfo.IconType.moment
                }
                // The link carries post_id, post_type and the caller's accountId as query
                // parameters. Uri.Builder percent-encodes each of them.
                val url = Uri.parse("niopower://community/postdetail").buildUpon()
                    .appendQueryParameter("post_id", post_id)
                    .appendQueryParameter("post_type", post_type.toString())
                    .appendQueryParameter("post_account_id", accountId).build().toString()
                return ChargingResourceShareInfo(
                    description = description ?: "",
                    icon_type = iconType,
                    link_value = url,
                    title = share_title ?: "",
                    image = share_pic ?: "",
                    post_id = post_id ?: "",
                    post_type = post_type,
                    media_type = media_type,
                )

            }
        }

        fun fromGuideBook(shareData: ShareInfo, accountId: String?): ChargingResourceShareInfo? {
            return shareData.run {
                val iconType = if (isNotesType()) {
                    ChargingResourceShareInfo.IconType.article
                } else {
                    ChargingResourceShareInfo.IconType.moment
                }
                // The link carries only post_id, under the key "id". The card's own post_id is
                // then left empty.
                val url = Uri.parse("niopower://peservice/sourcebook").buildUpon()
                    .appendQueryParameter("id", post_id).build().toString()
                return ChargingResourceShareInfo(
                    description = description ?: "",
                    icon_type = iconType,
                    link_value = url,
                    title = share_title ?: "",
                    image = share_pic ?: "",
                    post_id = "",
                    post_type = post_type,
                    media_type = media_type,
                )

            }
        }

        fun fromPoi(poiInfo: PoiSearchItemData?): ChargingResourceShareInfo? {
            // A null poiInfo skips the block and yields null. Otherwise the link packs the name,
            // address, location, area code and id as query parameters.
            return poiInfo?.run {
                val imUrl = Uri.parse("niopower://chargemap/inIM").buildUpon()
                    .appendQueryParameter("title", poiName)
                    .appendQueryParameter("desc", address)
                    .appendQueryParameter("location", location)
                    .appendQueryParameter("areacode", area_code)
                    .appendQueryParameter("pid", id)
                    .build().toString()
                // The literal "poi" equals IconType.poi, so isPoi() is true on the result. Null
                // name and address become empty strings.
                ChargingResourceShareInfo(title = poiName ?: "", description = address ?: "", icon_type = "poi", link_value = imUrl)
            }
        }
    }
}
