/*
 * Describes one picked or uploaded media item, written back to the page as snake_case JSON.
 */
package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * Only url and type are required; when the cover, audit advice, identifier and edit flag are
 * omitted, they stay null or false.
 */
data class ImagePickerData(
    @SerializedName("url")
    var url: String, // 上传后的网关url或者本地的资源路径
    @SerializedName("type")
    var type: String,
    @SerializedName("preview_url")
    var previewUrl: String? = null, // 视频封面
    @SerializedName("audit_suggestion")
    var auditSuggestion: String? = null, // 视频审核建议
    @SerializedName("identifier")
    var identifier: String? = null,
    @SerializedName("edit")
    var edit: Boolean = false
)
