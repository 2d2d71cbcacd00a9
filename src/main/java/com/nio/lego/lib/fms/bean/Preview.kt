package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 上传后文件的预览地址
 */
@Keep
data class Preview(
    @SerializedName("url")
    val url: String
)
