/*
 * Holds a phone number that Gson reads from the JSON key virtual_phone; the field may be null.
 */
package com.nio.pe.lib.resourcecard.model

import com.google.gson.annotations.SerializedName

data class VirtualPhoneNumber(
    @SerializedName("virtual_phone")
    val phoneNumber: String?
)
