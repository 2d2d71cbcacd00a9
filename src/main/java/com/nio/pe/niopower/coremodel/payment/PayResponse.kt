/*
 * Gson model of a payment channel with its WeChat app credential. It is nested as
 * credential.wechat_app, and the snake-case JSON keys map to camelCase properties.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName

data class PayResponse(
    @SerializedName("channel")
    var channel: String,
    @SerializedName("credential")
    var credential: Credential
) {
    data class Credential(
        @SerializedName("wechat_app")
        var wechatApp: WeChatApp
    )

    data class WeChatApp(
        @SerializedName("appid")
        var appId: String = "YOUR_WECHAT_APP_ID",
        @SerializedName("noncestr")
        var noncestr: String,
        @SerializedName("package")
        var packageName: String,
        @SerializedName("partnerid")
        var partnerId: String,
        @SerializedName("prepayid")
        var prepayId: String = "YOUR_WECHAT_PREPAY_ID",
        @SerializedName("sign")
        var sign: String,
        @SerializedName("timestamp")
        var timestamp: Long
    )
}
