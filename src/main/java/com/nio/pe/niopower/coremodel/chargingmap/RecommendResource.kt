/*
 * Holds one map resource (a charging station or a swap station) as parsed by Gson from JSON, with
 * prices, free and total counts, activities, tags and tips. Fields without @SerializedName are
 * read by Gson under their Kotlin names. The helper methods parse the "x,y" coordinate strings
 * into Tencent LatLng values. They also classify the resource by comparing type, operatorId or
 * equipmentOwnerId against fixed codes, and inspect the activity and tag lists.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class RecommendResource(
    @SerializedName("name")
    var name: String?,  //资源描述(资源icon显示)
    @SerializedName("id")
    var id: String?,  //资源id
    @SerializedName("operator_id")
    val operatorId: String?,  //运营方id
    @SerializedName("type")
    var type: ResourceType?,  //资源类型
    @SerializedName("location")
    var location: String?,  //资源位置坐标x,y
    var offsetLocation: String?, //偏移后的位置坐标，格式为x,y
    var offsetResourceId: String?, //偏移后的资源id
    var isOffsetCenter: Boolean?,
    var isOffsetResource: Boolean?,
    var isRecommend: Boolean?,  //是否为默认推荐电桩
    @SerializedName("distance")
    val distance: Number?,  //资源距离
    @SerializedName("original_fee")
    val originalFee: Float?,  //资源原价
    @SerializedName("current_fee")
    val currentFee: Float?,  //资源现价
    @SerializedName("original_service_fee")
    var originalServiceFee: Float?, // 服务费原始价格
    @SerializedName("current_service_fee")
    var currentServiceFee: Float?,   // 服务费现价
    @SerializedName("original_elec_fee")
    var originalElecFee: Float?,  // 电费原始价格
    @SerializedName("current_elec_fee")
    var currentElecFee: Float?,   // 电费现价
    @SerializedName("service_fee_unit")
    var serviceFeeUnit: String?,   // 服务费 单位 EFFECTIVE_DAY_FEE_UNIT 有效天单位
    @SerializedName("electricity_fee_unit")
    var electricityFeeUnit: String?,  //电费 单位 EFFECTIVE_DAY_FEE_UNIT 有效天单位
    @SerializedName("need_total")
    val needTotal: Boolean = false, //是否展示当前可用和总数
    @SerializedName("free_number")
    val freeNumber: Int?,  //空闲枪数
    @SerializedName("charger_total_number")
    val chargerTotalNumber: Int = 0, //总枪数
    @SerializedName("charger_total_number_dc")
    val chargerTotalNumberDC: Int?, //快充枪数
    @SerializedName("charger_free_number_dc")
    val chargerFreeNumberDC: Int?, //快充空闲枪数
    @SerializedName("charger_total_number_ac")
    val chargerTotalNumberAC: Int = 0, //慢充枪数
    @SerializedName("charger_free_number_ac")
    val chargerFreeNumberAC: Int?, //慢充空闲枪数
    @SerializedName("recommendation_level")
    val recommendationLevel: RecommendationLevel = RecommendationLevel.GENERAL,  //电桩推荐程度
    @SerializedName("is_scannable")
    val isScannable: Boolean = false,  //是否可扫码
    @SerializedName("is_current_useful")
    val isCurrentUseful: Boolean?,  //是否为当前可用资源（false：不可用（置灰展示），true：可用）
    @SerializedName("icon_gray_desc")
    val iconGrayDesc: String? = null,  //灰化原因
    @SerializedName("is_opening")
    val isOpening: Boolean = false, //是否为营业时间
    @SerializedName("swap_wait_count")
    val swapWaitCount: Int?,  //换电等待数
    @SerializedName("swap_total_battery")
    val swapTotalBattery: Int?,  //换电总电池数
    @SerializedName("swap_free_battery")
    val swapFreeBattery: Int?,  //换电空闲电池数
    @SerializedName("resource_role_activity")
    val activities: List<ResourceRoleActivity>?,  //运营角色，当前只支持取第一个
    @SerializedName("tags")
    val tags: List<ResourceTag>?, //标签
    @SerializedName("tips")
    val tips: List<ResourceTip>?,  //资源描述
    @SerializedName("equipment_owner_id")
    val equipmentOwnerId: String?, //资源权限id
    @SerializedName("swap_clone")
    val swapClone: RecallInfo.SwapClone?, //换电克隆
    @SerializedName("deviate_location")
    var deviateLocation: String? = null,  //偏移后的位置坐标，格式为x,y
    @SerializedName("maintain_reason")
    val maintainReason: String?,  //维护原因
    @SerializedName("original_price")
    val originalPrice: String? = null,
    @SerializedName("price")
    val Price: String? = null,
    @SerializedName("is_need_thumb_up")
    var isNeedThumbUp: Boolean = false,
    @SerializedName("recommend_score")
    var recommend_score: String? = null,
    @SerializedName("model_score")
    var model_score: String? = null,
    @SerializedName("icon_url")
    val icon_url: String? = null
) {
    // These are declared in the class body, not the constructor, so the data class equals,
    // hashCode, copy and toString ignore them; the index fields stay -1 until a caller assigns a
    // position.
    var isrecomd = false
    var indexInList = -1
    var indexInRecomdList = -1

    // Falls back to id when no offset id was set, so callers always get the plain id for resources
    // that were never offset.
    fun getOffsetId(): String? {
        return offsetResourceId ?: id
    }

    // Returns null when offsetLocation is null, does not have exactly two comma parts, or fails to
    // parse as doubles.
    fun getOffsetPosition(): LatLng? {
        return offsetLocation?.run {
            try {
                this.split(",").let {
                    if (it.size == 2) {
                        // The return leaves getOffsetPosition itself, not just the let block. The
                        // second part becomes latitude and the first longitude, e.g.
                        // "121.47,31.23" gives LatLng(31.23, 121.47).
                        return LatLng(it[1].toDouble(), it[0].toDouble())
                    }
                }
                // Reached only when the split did not give two parts, e.g. "121.47" or "1,2,3".
                null
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getPosition(): LatLng? {
        // deviateLocation takes priority over location whenever it is non-null; otherwise this
        // parses the same way as getOffsetPosition.
        val nn = deviateLocation ?: location
        return nn?.run {
            try {
                this.split(",").let {
                    if (it.size == 2) {
                        return LatLng(it[1].toDouble(), it[0].toDouble())
                    }
                }
                null
            } catch (e: Exception) {
                null
            }
        }
    }

    // 取最后一个推荐理由标签的名称，没有则为空串
    fun getRecommendReasonTag(): String? {
        // Starts as an empty string, so a null or tagless list returns "" rather than null. Each
        // later RECOMMEND_REASON match overwrites the earlier one.
        var result: String? = ""
        tags?.forEach {
            // Null elements in the list are skipped, and a matching tag with a null name yields
            // "".
            it?.run {
                if (this.type == ResourceTag.Type.RECOMMEND_REASON) {
                    result = this.name ?: ""
                }
            }
        }
        return result
    }

    //是否有红包
    fun hasRedPackActivity(): Boolean {
        // Like the other two checks below, this looks only at the first activity, so [DISCOUNT,
        // RED_PACKET] returns false here.
        return hasActivity(ResourceRoleActivity.Type.RED_PACKET)
    }

    //是否有优惠券
    fun hasCouponGiftActivity(): Boolean {
        return hasActivity(ResourceRoleActivity.Type.COUPON_GIFT)
    }

    //是否有打折优惠
    fun hasDiscountActivity(): Boolean {
        return hasActivity(ResourceRoleActivity.Type.DISCOUNT)
    }

    //是否有活动
    fun isResourceActivity(): Boolean {
        // True only when the list is non-null and has at least one element, whatever its types.
        activities?.let {
            if (activities.isNullOrEmpty()) {
                return false
            }
            return true
        }
        return false
    }

    /**
    返回有没有指定的活动
     */
    fun hasActivity(type: ResourceRoleActivity.Type): Boolean {
        activities?.let {
            if (it.isEmpty()) {
                return false
            }
            // A null first element gives null, which never equals type, so the result is false.
            return it[0]?.type == type
        }
        return false
    }

    fun isNIOPowerSwap(): Boolean {
        return ResourceType.POWER_SWAP == type
    }

    // 假换电
    fun isFake(): Boolean {
        return ResourceType.FAKEPOWER_SWAP == type
    }

    // 是否桩
    fun isChargeStation(): Boolean {
        return ResourceType.CHARGE_STATION == type
    }

    fun isNIOChargeStation(): Boolean {
        // A null operatorId fails this check but passes isOtherChargeStation, so stations with no
        // operator count as other.
        return ResourceType.CHARGE_STATION == type && "NIO" == operatorId
    }

    fun isOtherChargeStation(): Boolean {
        return ResourceType.CHARGE_STATION == type && "NIO" != operatorId
    }

    fun isNIOResource(): Boolean {
        return "NIO" == operatorId
    }

    // 是否wua私桩
    fun isNioVPCPrivateChargeStation(): Boolean {
        return "VPCUPP001" == equipmentOwnerId
    }

    // 是否wua共享私桩
    fun isNioSharePrivateChargeStation(): Boolean {
        // Compares operatorId, whereas isSharePrivate compares equipmentOwnerId against the same
        // code, so the two can disagree.
        return "PHS" == operatorId
    }

    // 是否私桩
    fun isNioPrivateChargeStation(): Boolean {
        return isNioVPCPrivateChargeStation() || isNioSharePrivateChargeStation()
    }

    /**
     * 是否可用
     */
    fun isCurrentUseful_2(): Boolean {
        // A missing is_current_useful value is treated as usable, not greyed out.
        return isCurrentUseful ?: true
    }

    // 私桩
    fun isPrivate(): Boolean {
        return isSharePrivate() || isVPCPrivate()
    }

    // 共享私桩
    fun isSharePrivate(): Boolean {
        return "PHS".equals(equipmentOwnerId)
    }

    // vpc核心私桩
    fun isVPCPrivate(): Boolean {
        return "VPCUPP001".equals(equipmentOwnerId)
    }

    fun isTsl(): Boolean {
        // The comparison ignores case, and a null operatorId becomes "", which never matches.
        return "TSL".equals(operatorId.orEmpty(), true)
    }

    // 是否拥有克隆资源
    fun hasSwapClone(): Boolean {
        // A swapClone on a resource that is not POWER_SWAP, including FAKEPOWER_SWAP, does not
        // count.
        return isNIOPowerSwap() && swapClone != null
    }
}
