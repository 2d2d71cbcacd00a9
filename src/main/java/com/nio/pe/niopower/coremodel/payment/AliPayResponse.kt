/*
 * Holds a Gson-parsed payment response: a channel string and a credential whose "alipay_app"
 * object carries the "orderInfo" string.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName

data class AliPayResponse(
    @SerializedName("channel")
    var channel: String,
    @SerializedName("credential")
    var credential: Credential,
) {
    data class Credential(
        @SerializedName("alipay_app")
        var wechatApp: AlipayApp
    )

    data class AlipayApp(
        @SerializedName("orderInfo")
        var appId: String
    )
}
