/*
 * A no-argument callback that holds one TelegraphV2Activity. Its invoke is declared external, so
 * the action runs in native code.
 */
package com.nio.paymentv2.ui.activity

import shellsuperv.vmppro

internal class TelegraphV2ActivityBackPressed(private val activity: TelegraphV2Activity) :
    () -> Unit {

    companion object {
        init {
            vmppro.init(935)
            vmppro.init(934)
        }
    }

    external override fun invoke()
}
