/*
 * Carries one payment request's settings as a Parcelable value that can be passed between Android
 * components. It is built through the primary constructor, through Builder.build(), or through the
 * secondary constructor that copies a Builder. Both Builder paths pass the same eleven values in
 * the same order.
 */
package com.nio.paymentv2.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import com.nio.paymentsdk.bean.ChannelConfig
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
@SuppressLint("ParcelCreator")
class PayParams constructor(
    var merchantNo: String?,
    var payOrderNo: String?,
    var terminalType: String?,
    var source: String?,
    var limitInputAmount: Double,
    var scene: String?,
    var signScene: String?,
    var signStatus: String?,
    var signTerminalType: String?,
    var userAccount: String?,
    var config: ChannelConfig?
) : Parcelable {

    /**
     * Copies every Builder field into the primary constructor, giving the same result as
     * builder.build(), so a new field must be added in both places.
     */
    constructor(builder: Builder) : this(
        builder.merchantNo,
        builder.payOrderNo,
        builder.terminalType,
        builder.source,
        builder.limitInputAmount,
        builder.scene,
        builder.signScene,
        builder.signStatus,
        builder.signTerminalType,
        builder.userAccount,
        builder.config
    )

    class Builder {
        // @JvmField exposes merchantNo and payOrderNo as plain public fields to Java callers; the
        // other Builder properties go through generated getters and setters.
        @JvmField
        var merchantNo: String? = null
        @JvmField
        var payOrderNo: String? = null
        var terminalType: String = "APP"
        var source: String = "NIOAPP_Android"
        // Used whenever the caller leaves it unset; build() passes it through unchanged.
        var limitInputAmount: Double = 1000.0
        var scene: String = "Default"
        var signScene: String? = null
        var signStatus: String? = null
        var signTerminalType: String = "nioapp"
        var userAccount: String? = null
        var config: ChannelConfig? = null

        fun setMerchantNo(merchantNo: String?) = apply { this.merchantNo = merchantNo }

        fun setPayOrderNo(payOrderNo: String?) = apply { this.payOrderNo = payOrderNo }

        fun build(): PayParams {
            return PayParams(
                merchantNo = merchantNo,
                payOrderNo = payOrderNo,
                terminalType = terminalType,
                source = source,
                limitInputAmount = limitInputAmount,
                scene = scene,
                signScene = signScene,
                signStatus = signStatus,
                signTerminalType = signTerminalType,
                userAccount = userAccount,
                config = config
            )
        }
    }
}
