/*
 * Carries optional payment credential fields parsed by Gson, with serverChannel defaulting to
 * "UNION".
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.context.PeContext

data class PayCredential(
    @SerializedName("aliPay")
    var aliPay: String? = null,

    @SerializedName("allInCredit")
    var allInCredit: Boolean? = null,

    @SerializedName("serverChannel")
    var serverChannel: String? = "UNION",

    @SerializedName("wechat")
    var wechat: String? = null,

    @SerializedName("payMode")
    var payMode: String? = null,

    var errorMessage: String? = null,

    var isAliPayYinlian: Boolean = false
) {

    /**
     * Serializes through the shared Gson from PeContext, so the output follows that instance's
     * settings, including how nulls and the two unannotated fields appear.
     */
    override fun toString(): String {
        return PeContext.getGson().toJson(this)
    }
}
