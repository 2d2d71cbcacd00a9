package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

/**
 * Description: 文件上传响应
 */
data class UploadImgsResponseData(@SerializedName("file_urls") var mUrl: List<String?> = emptyList())
