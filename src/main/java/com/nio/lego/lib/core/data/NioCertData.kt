package com.nio.lego.lib.core.data

import androidx.annotation.Keep

/**
 * 本地保存的客户端证书数据
 */
@Keep
data class NioCertData(
    val cert: String? = null,
    val privateKey: String? = null
) {
    fun isReady(): Boolean = !cert.isNullOrEmpty() && !privateKey.isNullOrEmpty()
}
