/*
 * Describes a post's author by account id, nickname and avatar, read from snake_case JSON keys and
 * Java-Serializable.
 */
package com.nio.pe.niopower.coremodel.community

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Poster(
    @SerializedName("account_id")
    val accountId: String,
    @SerializedName("nickname")
    val nickName: String,
    @SerializedName("avatar")
    val avatar: String
) : Serializable
