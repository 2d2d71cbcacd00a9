/*
 * A (Throwable) -> Unit callback bound to one TelegraphV2Activity. Its external invoke gets the
 * error and runs in native code.
 */
package com.nio.paymentv2.ui.activity

import shellsuperv.vmppro

internal class TelegraphV2ActivitySubmitError(private val activity: TelegraphV2Activity) :
    (Throwable) -> Unit {

    companion object {
        init {
            vmppro.init(781)
            vmppro.init(780)
        }
    }

    external override fun invoke(error: Throwable)
}
