/*
 * Maps resource-kind strings to enum constants in two ways: Gson serialized names when parsing
 * JSON, and fromString, which returns null for any unknown or null string.
 */
package com.nio.pe.lib.base.ui.data

import com.google.gson.annotations.SerializedName

enum class ResourceType(val str: String) {
    @SerializedName("ChargeStation")
    POWER_CHARGER("ChargeStation"),

    @SerializedName("PowerSwap")
    POWER_SWAP("PowerSwap"),
    /**
     * This constant has no SerializedName, so Gson uses the constant name rather than its str
     * value; fromString still matches its str value.
     */
    POWER_SWAP_CLONE("PowerSwapClone");

    companion object {
        fun fromString(str: String?): ResourceType? {
            return when (str) {
                POWER_CHARGER.str -> POWER_CHARGER
                POWER_SWAP.str -> POWER_SWAP
                POWER_SWAP_CLONE.str -> POWER_SWAP_CLONE
                else -> {
                    return null
                }
            }
        }
    }
}
