/*
 * Holds one parking-fee deduction result, read by Gson from snake_case JSON keys and Serializable
 * so it can be passed whole. The boolean checks compare the nullable integer deductResult against
 * the codes in DeductResult, so a null or unlisted code makes each of them return false.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ParkingFeeDeductOrderInfo(

        // 抵扣结果
        @SerializedName("deduct_result")
        var deductResult: Int?,

        @SerializedName("vehicle_plate_number")
        var vehiclePlateNumber: String?,

        // 扣费备注信息
        @SerializedName("deduct_note")
        var deductNote: String?,

        // 扣费描述
        @SerializedName("deduct_desc")
        var deductDesc: ArrayList<String>,

        // 扣费类型
        @SerializedName("deduct_type")
        var deductType: String?,

        // 是否可抵扣
        @SerializedName("deduct_available")
        var deductAvailable: Boolean = false,

        // 是否满足条件
        @SerializedName("is_meet_condition")
        var isMeetCondition: Boolean = true
) : Serializable {

    /**
     * Returns isMeetCondition as is; it defaults to true only when the Kotlin constructor is
     * called without that argument.
     */
    fun isConditionPark() : Boolean {
        return isMeetCondition
    }

    fun isParkFeeSucceed(): Boolean {
        return deductResult != null && deductResult == DeductResult.SUCCESS.result
    }

    fun isParkFeeFail(): Boolean {
        return deductResult != null && deductResult == DeductResult.FAIL.result
    }

    fun isParkFeeNotDeducted(): Boolean {
        return deductResult != null && deductResult == DeductResult.NOT_DEDUCTED.result
    }

    fun isDeductResultUnknown(): Boolean {
        return deductResult != null && deductResult == DeductResult.UNKNOWN.result
    }

    /**
     * Constants are matched by their result value, not their ordinal, so deductResult 4 means
     * UNKNOWN while 3 matches no constant.
     */
    enum class DeductResult constructor(val result: Int) {
        SUCCESS(1), // 抵扣成功
        FAIL(2), // 抵扣失败
        NOT_DEDUCTED(0), // 未抵扣
        UNKNOWN(4) // 未知结果
    }

}
