/*
 * Holds one nullable token, read by Gson from the JSON key "token".
 */
package com.nio.pe.niopower.coremodel.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuickBindTokenBean(
    @SerializedName("token")
    var mToken: String? = null
    ) : Serializable
