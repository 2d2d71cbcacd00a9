/*
 * A (Throwable) -> Unit callback bound to one TelegraphV2Activity. The external invoke takes the
 * error and runs in native code.
 */
package com.nio.paymentv2.ui.activity

import shellsuperv.vmppro

internal class TelegraphV2ActivityInitDataError(private val activity: TelegraphV2Activity) :
    (Throwable) -> Unit {

    companion object {
        init {
            vmppro.init(196)
            vmppro.init(195)
        }
    }

    external override fun invoke(error: Throwable)
}
