/*
 * Gson request body for invite share posters. Only poster type is required; activity code and
 * coordinates default to null.
 */
package com.nio.pe.niopower.coremodel.poster

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * By default Gson skips null fields, so unset optional values are left out of the serialized JSON.
 */
@Keep
data class MemberInviteSharePosterRequest(
    @SerializedName("poster_type")
    val posterType: String,
    @SerializedName("activity_code")
    val activityCode: String? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("latitude")
    val latitude: Double? = null
)
