/*
 * Gson model with an optional privacy version string and a compile-time constant key in its
 * companion object.
 */
package com.nio.pe.niopower.coremodel.privacy

import com.google.gson.annotations.SerializedName

data class PrivacyInfo(
    @SerializedName("version")
    val version: String? = null,
) {
    companion object {
        const val PRIVACY_CONFIG_KEY = "agreement"
    }
}
