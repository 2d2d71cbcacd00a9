/*
 * Holds a user's VIP status and display text, parsed by Gson from snake_case JSON keys.
 */
package com.nio.pe.niopower.coremodel.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so absent keys give a non-VIP record with null texts.
 */
@Keep
data class VipInfo(
    @SerializedName("is_vip")
    val isVip: Boolean = false,
    @SerializedName("vip_title")
    val vipTitle: String? = null,
    @SerializedName("vip_describe")
    val vipDescription: String? = null,
    @SerializedName("vip_icon")
    val vipIcon: String? = null
) : Serializable
