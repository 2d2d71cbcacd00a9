/*
 * Holds one charging resource card as Gson maps it from JSON, with computed properties built on
 * the raw fields. Charger counts arrive as strings and are parsed on each read by feeCharge and
 * totalCharge. The location text is turned into a map coordinate by position. Operator and owner
 * ids are compared against fixed strings to classify the resource. The nested OwnerInfo and
 * PlugCharging hold owner contact data and a text/link pair, and every type here implements
 * Serializable, so a whole card can be written with Java serialization.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.Serializable

data class ChargerStationCardData(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    var name: String?,
    @SerializedName("type")
    val type: ResourceType?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("guide")
    val guide: String?,
    @SerializedName("background_image")
    val backgroundImage: String?,
    @SerializedName("charger_total_number_dc")
    var chargerTotalDC: String?,
    @SerializedName("charger_free_number_dc")
    var chargerFreeDC: String?,
    @SerializedName("charger_total_number_ac")
    var chargerTotalAC: String?,
    @SerializedName("charger_free_number_ac")
    var chargerFreeAC: String?,
    @SerializedName("operator_id")
    val operatorId: String?,
    @SerializedName("operator_name")
    val operatorName: String?,
    @SerializedName("notification")
    val notification: String?,
    @SerializedName("notification_type")
    var notificationType: ResourceCardNotificationType?,
    @SerializedName("range")
    var notificationRange: String?,
    @SerializedName("recommendation_level")
    var recommendationLevel: RecommendationLevel?,
    @SerializedName("recommendation_score")
    var recommendationScore: Float?,
    @SerializedName("is_scannable")
    var isScannable: Boolean?,
    @SerializedName("origin_poi")
    val originPoi: String?,
    @SerializedName("navigation_distance")
    var distanceToOrigin: Int?,
    @SerializedName("unscannable_desc")
    var unscannableDesc: String?,
    @SerializedName("image")
    var imageList: List<String>?,
    @SerializedName("image_large")
    val imageLargeList: List<String>?,
    @SerializedName("tips")
    val tips: List<PeResTip>?,
    @SerializedName("tags")
    var tags: List<ResourceTag>?,
    @SerializedName("fee")
    val fee: ResourceFee?,
    @SerializedName("opening_hours")
    var openingHour: ResourceOpeningHour?,
    @SerializedName("comment_summary")
    var commentSummary: ChargingPileEvalutionDataModel?,
    @SerializedName("comment_total")
    val commentTotal: String?,
    @SerializedName("comment_list")
    var commentList: List<ChargerComment>?,
    @SerializedName("feedback_total")
    var feedbackTotal: String?,
    @SerializedName("feedback_list")
    var feedbackList: List<ChargerComment>?,
    @SerializedName("contributors")
    var contributorList: List<Contributor>?,
    @SerializedName("owner_info")
    var ownerInfo: OwnerInfo?,
    @SerializedName("is_collected")
    var isCollected: Boolean?,
    @SerializedName("park_lock_available")
    var parkLockAvailable: Boolean?,
    @SerializedName("activities")
    var activities: List<ChargingPileActivityModel>?,
    @SerializedName("equipment_owner_id")
    var equipmentOwnerId: String = "",
    @SerializedName("owner_id")
    var ownerId: String,
    @SerializedName("valid_chat_id")
    var validChatId: String,
    @SerializedName("plug_charging")
    var plugCharging: PlugCharging,
    @SerializedName("chat_info")
    var chatInfo: ChartInfo? = null,
    @SerializedName("charge_connector_info")
    var chargeConnectorInfo: ChargeConnectorInfo?,
    @SerializedName("staff")
    var staff: PowerSwapInfo.Staff? = null,
    // banner
    @SerializedName("posters")
    var posterList: List<BannerActivityModel>? = null,
    // VPC专用
    @SerializedName("vpc_owner_available")
    var vpcOwnerAvailable: Boolean? = null,
    // 路书
    @SerializedName("roadbook_v2")
    var roadbook_v2: RoadBookV2Data? = null
) : Serializable {

    // A null or empty list gives null.
    val selectedActivity: ChargingPileActivityModel?
        get() = activities?.firstOrNull()

    // Returns ownerId under another name; no separate account field is read.
    val accountId: String?
        get() = ownerId

    // Sums the free AC and DC counts, treating a side that does not parse as absent. For example,
    // AC "2" and DC "5" give 7, AC "3" and DC "x" give 3, and two unparseable sides give null.
    val feeCharge: Int?
        get() = when {
            // The !! operators in the else branch cannot throw, because reaching it means both
            // strings parsed in these checks.
            chargerFreeAC?.toIntOrNull() == null && chargerFreeDC?.toIntOrNull() == null -> null
            chargerFreeAC?.toIntOrNull() == null -> chargerFreeDC?.toIntOrNull()
            chargerFreeDC?.toIntOrNull() == null -> chargerFreeAC?.toIntOrNull()
            else -> (chargerFreeAC!!.toIntOrNull()!! + chargerFreeDC!!.toIntOrNull()!!)
        }

    // Checks raw nullity before parsing, so it behaves differently from feeCharge. AC null with DC
    // "4" gives 4, but AC "abc" with DC "4" reaches the else branch and gives null, because the
    // let chain stops at the failed parse.
    val totalCharge: Int?
        get() = when {
            chargerTotalAC == null && chargerTotalDC == null -> null
            chargerTotalAC == null -> chargerTotalDC?.toIntOrNull()
            chargerTotalDC == null -> chargerTotalAC?.toIntOrNull()
            else -> chargerTotalAC!!.toIntOrNull()?.let { ac -> chargerTotalDC!!.toIntOrNull()?.let { ac + it } }
        }

    // location is "longitude,latitude"
    val position: LatLng?
        get() = try {
            // For "121.47,31.23" the split gives two parts, and LatLng takes its latitude from the
            // second part and its longitude from the first.
            val list = location?.split(",")
            // Any other part count, such as "1,2,3" or text without a comma, gives null.
            if (list?.size == 2) LatLng(list[1].toDouble(), list[0].toDouble()) else null
        } catch (e: Exception) {
            null
        }

    // Exact, case-sensitive match against the companion constant; a null operatorId is compared as
    // an empty string and gives false.
    val isNIOSharePrivate: Boolean
        get() = SHARE_PRIVATE_CHARGER_ID.equals((operatorId ?: ""), false)

    // Same case-sensitive check, here against equipmentOwnerId and the second companion constant.
    val isNIOVPCPrivate: Boolean
        get() = VPC_PRIVATE_CHARGER_ID.equals((equipmentOwnerId ?: ""), false)

    val isNIOPrivate: Boolean
        get() = isNIOSharePrivate || isNIOVPCPrivate

    // Ignores case, unlike the private checks, so any casing of the literal in operatorId matches.
    val isNio: Boolean
        get() = "nio".equals((operatorId ?: ""), true)

    // Also ignores case; a null operatorId gives false.
    val isTsl: Boolean
        get() = "TSL".equals((operatorId ?: ""), true)

    // True only when none of the other classifications matches, and that includes both private
    // kinds.
    val isOther: Boolean
        get() = isNio.not() && isTsl.not() && isNIOPrivate.not()

    val isOwnerInfo: Boolean
        get() = ownerInfo != null


    data class OwnerInfo(
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("nick_name")
        val nickName: String?,
        @SerializedName("remark")
        val remark: String?,
        @SerializedName("anonymous_available")
        val anonymousAvailable: Boolean = false,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("contact_available")
        val contactAvailable: Boolean?,
        @SerializedName("dis_contact_desc")
        val disContactDesc: String?,
        @SerializedName("identity_desc")
        val identityDesc: String?,
        @SerializedName("wxname")
        val wxname: String?,
        @SerializedName("wechat_id")
        val wxnumber: String?
    ) : Serializable {
        /**
         * Requires contactAvailable to be explicitly true, so null counts as false, and a phone
         * that is neither null nor empty.
         */
        val isPhoneContact: Boolean
            get() = contactAvailable == true && phone.isNullOrEmpty().not()
    }

    // A display text and link pair; the card's plugCharging parameter is non-null and has no
    // default.
    data class PlugCharging(
        @SerializedName("text")
        val text: String?,
        @SerializedName("link")
        val link: String?
    ) : Serializable

    // Fixed ids used by the private checks; they are plain vals rather than const and are read
    // through the companion.
    companion object {
        // 个桩
        val SHARE_PRIVATE_CHARGER_ID = "PHS"

        // VPC
        val VPC_PRIVATE_CHARGER_ID = "VPCUPP001"
    }
}
