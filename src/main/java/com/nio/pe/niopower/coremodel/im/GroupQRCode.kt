package com.nio.pe.niopower.coremodel.im

import com.google.gson.annotations.SerializedName

// 关于二维码的信息
data class GroupQRCode(
    @SerializedName("qr_code")
    val qrCode: String?,
    @SerializedName("expire_date")
    val expireDate: Long?,
    @SerializedName("available_days")
    val availableDays: Int?,
    @SerializedName("group_avatar")
    val groupAvatar: String?,
    @SerializedName("group_name")
    val groupName: String?
)
