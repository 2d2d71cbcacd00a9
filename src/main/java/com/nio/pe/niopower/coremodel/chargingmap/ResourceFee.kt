/*
 * Holds a charging resource's fee breakdown, read through Gson from the JSON keys named in each
 * SerializedName. It carries overall fees, per-period FeeDetail rows, seat-fee texts and unit
 * strings. The methods only compare original against current service and electricity fees, so a
 * caller can choose between a struck-through original price, a single current price, or neither.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every fee, text and list is nullable, so any key may be absent. hasSeatFee and needTotal default
 * to false in the Kotlin constructor.
 */
data class ResourceFee(
    @SerializedName("original_fee")
    val originalFee: Double?,
    @SerializedName("current_fee")
    val currentFee: Double?,
    @SerializedName("original_service_fee")
    var originalServiceFee: Double?,
    @SerializedName("current_service_fee")
    val currentServiceFee: Double?,
    @SerializedName("original_elec_fee")
    var originalElecFee: Double?,
    @SerializedName("current_elec_fee")
    val currentElecFee: Double?,
    @SerializedName("detail")
    val detailList: List<FeeDetail>?,
    @SerializedName("fee_special_desc")
    val feeSpecialDesc: String?, // 优惠文案
    @SerializedName("has_seat_fee")
    val hasSeatFee: Boolean = false,
    @SerializedName("seat_fee_out_show")
    val seatFeeOutShow: String?, // 车位费
    @SerializedName("seat_fee_special_desc_array")
    val seatFeeSpecialDescArr: List<String>?, // 车位费详情
    @SerializedName("fee_special_desc_array")
    val feeSpecialDescArr: List<String>?, // 非车位费详情
    @SerializedName("seat_fee_detail")
    val seatFeeDetail: List<FeeDetail>?,
    @SerializedName("service_fee_unit")
    var serviceFeeUnit: String?,
    @SerializedName("electricity_fee_unit")
    var electricityFeeUnit: String?,
    @SerializedName("need_total")
    val needTotal: Boolean = false,
) : Serializable {

    /**
     * A single row of the per-period fee table, with the same original and current split as the
     * outer object, plus the period text and unit strings.
     */
    data class FeeDetail(
        @SerializedName("original_fee")
        val originalFee: Double?,
        @SerializedName("current_fee")
        val currentFee: Double?,
        // 计费时段
        @SerializedName("time_period")
        val timePeriod: String?,
        // 服务费原价
        @SerializedName("original_service_fee")
        val originalServiceFee: Double?,
        // 电费原价
        @SerializedName("original_elec_fee")
        val originalElecFee: Double?,
        // 电费现价
        @SerializedName("current_elec_fee")
        val currentElecFee: Double?,
        // 服务费现价
        @SerializedName("current_service_fee")
        val currentServiceFee: Double?,
        // 现价电费和服务费合计
        @SerializedName("fee_unit")
        val feeUnit: String?,
        // 服务费单价
        @SerializedName("service_fee_unit")
        val serviceFeeUnit: String?,
        // 电费单价
        @SerializedName("electricity_fee_unit")
        val electricityFeeUnit: String?,
        @SerializedName("need_total")
        val needTotal: Boolean = false,
    ) : Serializable

    /**
     * 费用详情
     */
    fun getFeeDetailList(): List<FeeDetail> {
        // Gives an empty list when detail is missing, so callers can loop over the rows without a
        // null check.
        return detailList ?: emptyList()
    }

    /**
     * 服务费现价 与 服务费原价，有差异
     */
    fun isServiceFeeReality(): Boolean {
        // True only for a real reduction. For example, original 0.8 and current 0.6 gives true,
        // while original 0.6 and current 0.8 gives false. If either value is null, the result is
        // false.
        return isServiceFeeSame().not()
                && originalServiceFee != null
                && currentServiceFee != null
                && originalServiceFee!! > currentServiceFee
    }

    /**
     * 服务费现价 和 原价 是否相同
     */
    fun isServiceFeeSame(): Boolean {
        // Uses equals on the boxed Double? values, so two nulls count as the same, while one null
        // and one number do not.
        return originalServiceFee == currentServiceFee
    }

    /**
     * 电费现价 和 原价 是否相同
     */
    fun isElecFeeSame(): Boolean {
        // As with the service fee, two nulls count as the same, so a missing electricity fee pair
        // is never reported as a difference.
        return originalElecFee == currentElecFee
    }


    /**
     * 电费现价 和 原价 有差异时，为现价
     */
    fun isElecFeeReality(): Boolean {
        // Same rule as isServiceFeeReality: the result is true only when both values exist and the
        // current fee is below the original.
        return isElecFeeSame().not()
                && originalElecFee != null
                && currentElecFee != null
                && originalElecFee!! > currentElecFee
    }

    /**
     * 仅显示现价
     */
    fun isOnlyCurrentFee(): Boolean {
        // True only when all four service and electricity fields are null, meaning there is no
        // split to show.
        return originalElecFee == null
                && currentElecFee == null
                && originalServiceFee == null
                && currentServiceFee == null
    }

    /**
     * 仅显示现价，中间无分割
     */
    fun isOneCurrentFee(): Boolean {
        // Requires all four split fields to be null before the single current price is shown
        // without a divider.
        return originalServiceFee == null
                && currentServiceFee == null
                && originalElecFee == null
                && currentElecFee == null
    }

}
