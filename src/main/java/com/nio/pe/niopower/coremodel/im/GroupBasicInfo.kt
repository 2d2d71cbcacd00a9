/*
 * Gson-mapped group id, name and avatar; only the id is declared non-null.
 */
package com.nio.pe.niopower.coremodel.im

import com.google.gson.annotations.SerializedName

data class GroupBasicInfo(
    @SerializedName("group_id") val groupId: String,
    @SerializedName("group_name") val groupName: String?,
    @SerializedName("group_avatar") val groupAvatar: String?)
