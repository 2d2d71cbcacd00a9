/*
 * Carries one swap id, which Gson writes under the JSON key swap_id.
 */
package com.nio.pe.lib.resourcecard.model.api

import com.google.gson.annotations.SerializedName

data class VirtualPhoneNumberRequest(
    @SerializedName("swap_id")
    val swapId: String
)
