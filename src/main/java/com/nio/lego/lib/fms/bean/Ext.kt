/*
 * Extra settings, with the preview_expire_sec JSON key mapped to previewExpireSec as an Int.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Ext(
    @SerializedName("preview_expire_sec")
    val previewExpireSec: Int
)
