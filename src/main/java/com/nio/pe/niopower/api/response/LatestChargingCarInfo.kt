/*
 * Serializable pairing of the latest charging model with its brand data, both required and
 * mutable, read from the charging_model and brands keys.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LatestChargingCarInfo(
        @SerializedName(value = "charging_model")
        var latestChargingCardModel: LatestChargingCardModel,
        @SerializedName(value = "brands")
        var chargingCardModelBrands: ChargingCardModelBrands
) : Serializable
