/*
 * Holds a session token read from the session_token JSON key.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SupplierSts(
    @SerializedName("session_token")
    val sessionToken: String
)
