/*
 * Holds the is_business_online flag that Gson reads from JSON.
 */
package com.nio.pe.niopower.coremodel

import com.google.gson.annotations.SerializedName

data class OneClickPowerBusinessStatus(
    @SerializedName("is_business_online")
    var isBusinessOnline: Boolean
)
