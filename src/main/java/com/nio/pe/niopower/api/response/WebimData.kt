package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @className: WebimData
 * @description: 客服配置
 */
data class WebimData(
    /**
     * 客服地址
     */
    @SerializedName("web_link_url")
    val web_link_url: String?,
    /**
     * 客服电话
     */
    @SerializedName("phone")
    val phone: String?
) : Serializable {
}
