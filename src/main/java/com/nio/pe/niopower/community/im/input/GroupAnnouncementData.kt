/*
 * Gson-mapped group announcement payload. The raw update_time stays private, and only its
 * relative-time formatting is exposed.
 */
package com.nio.pe.niopower.community.im.input

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

@Keep
data class GroupAnnouncementData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("notice")
    val notice: String?,
    @SerializedName("update_time")
    private val time: Long?
) {
    /**
     * Recomputed on every read, so the text follows the current time. A null time is passed
     * through to DateTimeUtil.
     */
    val timeStr: String?
        get() {
           return DateTimeUtil.formatRelativeTime(time)
        }

}
