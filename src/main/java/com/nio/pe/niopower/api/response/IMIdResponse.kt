/*
 * Wraps the server's identifier field as a nullable IM id string.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

data class IMIdResponse(
        @SerializedName("identifier")
        val imId: String? = null
)
