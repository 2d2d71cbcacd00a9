package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName

/**
 * 标签信息
 */
data class Tag(
        @SerializedName("tag_id")
        val tagId: Int?,
        @SerializedName("tag_name")
        val tagName: String?
)
