package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.payment.PayChannel

/**
 * 支付渠道返回DTO类
 */
data class PayChannelResponse(
        @SerializedName("desc")
        val desc: String,
        @SerializedName("sub_desc")
        val subDesc: String = "",
        @SerializedName("value")
        val payType: PayChannel
)
