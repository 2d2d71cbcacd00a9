/*
 * Gson request body listing group ids under group_id_list; the list itself cannot be null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupListBasicInfoRequest(
    @SerializedName("group_id_list")
    val groupIdList: List<String>
)
