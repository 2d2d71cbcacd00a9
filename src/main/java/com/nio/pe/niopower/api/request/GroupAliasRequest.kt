/*
 * Gson request body that sends memberId under the key group_id, alongside a nickname.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupAliasRequest(
    @SerializedName("group_id")  val memberId:String,
    @SerializedName("nickname")  val nickName:String
)
