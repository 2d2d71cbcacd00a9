/*
 * Gson request body for a profile edit in which nickname and avatar both default to null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class EditUserRequest(
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null
)
