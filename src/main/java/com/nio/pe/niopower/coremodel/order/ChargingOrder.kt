/*
 * Describes a charging order as it arrives in JSON, with Gson's @SerializedName mapping each
 * snake_case key onto a Kotlin property. The order holds its times, energy, price and payment
 * state as plain values, plus nested prepayment details, a list of reward entries and an optional
 * entrance text, while the enum supplies named constants for the status strings.
 */
package com.nio.pe.niopower.coremodel.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON keys spot_id and spot_name are stored in chargerId and chargerName, so searching by key
 * name will not find these properties. status stays a raw String, so compare it with Status.code
 * rather than with the enum itself.
 */
data class ChargingOrder(
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("consume_power")
    var consumePower: Float,
    @SerializedName("display_consume_power")
    var displayConsumePower: String,
    @SerializedName("start_time")
    var startTime: Long,
    @SerializedName("end_time")
    var endTime: Long,
    @SerializedName("create_time")
    var createTime: Long,
    @SerializedName("charge_duration")
    var chargeDuration: Long,
    @SerializedName("operator_id")
    var operatorId: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("pay_status")
    var payStatus: String,
    @SerializedName("pay_status_desc")
    var payStatusDesc: String,
    @SerializedName("spot_id")
    var chargerId: String,
    @SerializedName("spot_name")
    var chargerName: String,
    @SerializedName("group_id")
    var groupId: String,
    @SerializedName("group_name")
    var groupName: String,
    @SerializedName("connector_id")
    var connectorId: String,
    @SerializedName("vehicle_id")
    var vehicleId: String,
    @SerializedName("fee_desc")
    var feeDesc: String,
    @SerializedName("actual_price")
    var actualPrice: Double,
    @SerializedName("rights_type")
    var rightType: String,
    @SerializedName("prepayment")
    var prePayment: PrePayment?, // 预充详情
    @SerializedName("rewards")
    var rewards: List<RewardsDTO>,
    @SerializedName("entrance_text")
    val entranceText: String? = null
) {
    enum class Status(val code: String) {
        @SerializedName("created")
        CREATED("created"),

        @SerializedName("charging")
        CHARGING("charging"),

        @SerializedName("canceled")
        CANCELED("canceled"),

        @SerializedName("finished")
        FINISHED("finished"),

        @SerializedName("except_end")
        EXCEPT_END("except_end")
    }

    //预充账户
    inner class PrePayment(
        @SerializedName("amount")
        var amount: Int, //额定预充金额
        @SerializedName("refund_amount")
        var refundAmount: Int, //退款金额
        @SerializedName("refund_status")
        var refundStatus: Int,
    )

    /**
     * Unlike the enclosing order, reward entries are Serializable. rewardType defaults to 1 only
     * when Kotlin code builds an entry without that argument.
     */
    data class RewardsDTO(
        @SerializedName("reward_type")
        var rewardType : Int = 1,
        @SerializedName("reward_text")
        var rewardText : String,
        @SerializedName("reward_value")
        var rewardValue : String,
        @SerializedName("reward_unit")
        var rewardUnit : String,
        @SerializedName("reward_command_status")
        var rewardCommandStatus : Int
    ) : Serializable

}
