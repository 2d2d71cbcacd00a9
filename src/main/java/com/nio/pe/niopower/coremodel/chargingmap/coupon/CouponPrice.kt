/*
 * Holds a priced charge as strings mapped by Gson. The electricity, service and total amounts are
 * each split into an origin and an actual value. It also lists the UUIDs of the applied coupons
 * and can carry a total that includes the seat fee.
 */
package com.nio.pe.niopower.coremodel.chargingmap.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three price groups and the coupon UUID list are non-null types, while the seat-fee total is
 * nullable, so callers must handle it being missing.
 */
data class CouponPrice(
    @SerializedName("electricity_charge")
    var electricityCharge: ElectricityCharge,
    @SerializedName("service_charge")
    var serviceCharge: ServiceCharge,
    @SerializedName("total_charge")
    var totalCharge: TotalCharge,
    @SerializedName("coupon_uuids")
    var couponUuids: ArrayList<String>,
    @SerializedName("total_charge_include_seat_fee")
    var total_charge_include_seat_fee: TotalChargeIncludeSeatFee?
) : Serializable {
    /**
     * All four nested classes have the same shape. Origin and actual are nullable strings, so
     * numeric use needs parsing and a null check.
     */
    data class ElectricityCharge(
        @SerializedName("origin")
        var origin: String?,
        @SerializedName("actual")
        var actual: String?
    ) : Serializable

    data class ServiceCharge(
        @SerializedName("origin")
        var origin: String?,
        @SerializedName("actual")
        var actual: String?
    ) : Serializable

    data class TotalCharge(
        @SerializedName("origin")
        var origin: String?,
        @SerializedName("actual")
        var actual: String?
    ) : Serializable

    data class TotalChargeIncludeSeatFee(
        @SerializedName("origin")
        var origin: String?,
        @SerializedName("actual")
        var actual: String?
    ) : Serializable
}
