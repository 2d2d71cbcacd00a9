/*
 * Lists the map resource kinds. Each kind carries the name Gson reads and writes and a short code.
 * Lookup from a string covers only two of the kinds.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName

enum class ResourceType(var strname: String, var simplename: String) {
    @SerializedName("ChargeStation")
    CHARGE_STATION("ChargeStation", "cs"),

    @SerializedName("PowerSwap")
    POWER_SWAP("PowerSwap", "ps"),

    @SerializedName("FakePowerSwap")
    FAKEPOWER_SWAP("FakePowerSwap", "ps"),

    @SerializedName("Merged")
    MERGED("Merged", "merge");

    companion object {
        /**
         * Matches exactly "ChargeStation" or "PowerSwap". "FakePowerSwap", "Merged", other casing
         * and null all return null.
         */
        fun fromTypeString(typeString: String?): ResourceType? {
            return if (typeString == "ChargeStation") {
                CHARGE_STATION
            } else if (typeString == "PowerSwap") {
                POWER_SWAP
            } else {
                null
            }
        }
    }

    /**
     * Returns 1 for [FAKEPOWER_SWAP], otherwise 0.
     */
    fun isSwapCloneParamForResourceCollection(): Int = (if (this == FAKEPOWER_SWAP) 1 else 0)
}
