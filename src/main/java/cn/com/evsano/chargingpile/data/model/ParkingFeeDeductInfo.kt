/*
 * Gson model of a parking fee deduction outcome, where three checks compare the integer
 * deductResult against the codes in DeductResult.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ParkingFeeDeductInfo(
        @SerializedName("deduct_result")
        var deductResult: Int,

        @SerializedName("vehicle_plate_number")
        var vehiclePlateNumber: String,

        @SerializedName("deduct_note")
        var deductNote: String,

        @SerializedName("deduct_desc")
        var deductDesc: ArrayList<String>,

        @SerializedName("deduct_type")
        var deductType: String,

        @SerializedName("deduct_available")
        var deductAvailable: Boolean = false ) : Serializable {

        /**
         * Maps each outcome to its integer code, and because the checks compare raw ints, an
         * unknown code makes all three false.
         */
        enum class DeductResult(val result: Int) {

                SUCCESS(2),
                FAIL(1),
                UNRESULT(0)
        }

        /**
         * For example, a deductResult of 1 makes only this check true.
         */
        fun isParkFeeFail(): Boolean {
                return deductResult == DeductResult.FAIL.result
        }

        fun isParkFeeNot(): Boolean {
                return deductResult == DeductResult.UNRESULT.result
        }

        fun isParkFeeSucceed(): Boolean {
                return deductResult == DeductResult.SUCCESS.result
        }
}
