/*
 * Gson request body pairing a group id with one member id; both may be null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupOwnerChangeRequest(
    @SerializedName("group_id")   val groupId: String?,
    @SerializedName("member_id") val memberId:String?
)
