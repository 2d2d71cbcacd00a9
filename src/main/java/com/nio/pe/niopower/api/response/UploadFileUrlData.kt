package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

/**
 * 上传文件
 */
data class UploadFileUrlData(
    @SerializedName("url")
    var url: String = ""
)
