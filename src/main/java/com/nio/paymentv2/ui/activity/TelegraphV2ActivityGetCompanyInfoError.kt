/*
 * A callback of shape (Throwable) -> Unit that holds one TelegraphV2Activity. Its external invoke
 * receives the thrown error and runs natively.
 */
package com.nio.paymentv2.ui.activity

import shellsuperv.vmppro

internal class TelegraphV2ActivityGetCompanyInfoError(private val activity: TelegraphV2Activity) :
    (Throwable) -> Unit {

    companion object {
        init {
            vmppro.init(351)
            vmppro.init(350)
        }
    }

    external override fun invoke(error: Throwable)
}
