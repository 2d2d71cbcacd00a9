/*
 * Wraps a user signature string that Gson reads from the JSON field user_sig.
 */
package com.nio.pe.niopower.coremodel.im

import com.google.gson.annotations.SerializedName

data class UserSign(
    @SerializedName("user_sig")
    val sign:String

)
