/*
 * Gson model for a notice: an alert type plus its alert items. Both fields default to null.
 */
package com.nio.pe.niopower.coremodel.notice

import com.google.gson.annotations.SerializedName

data class Notice(
    @SerializedName("alert_type") val noticeType: String? = null,
    @SerializedName("alerts") val noticeItemList: List<NoticeItem>? = null
) {
    companion object {
        const val SCENE_VIP = "vip"
    }
}
