package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 直传（http 上传）地址
 */
@Keep
data class SupplierHttp(
    @SerializedName("url")
    val url: String
)
