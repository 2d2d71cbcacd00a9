/*
 * Wraps one signature string, read by Gson from the JSON key "signBody".
 */
package com.nio.pe.niopower.coremodel.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignData(
    @SerializedName("signBody")
    var sign: String = ""
    ) : Serializable
