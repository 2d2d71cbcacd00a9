/*
 * Gson request body holding a group id and its announcement text; either may be null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupAnnouncementUpdateRequest(
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("group_announcement")
    val groupAnnouncement: String?
)
