/*
 * No-argument callback bound to a TelegraphV2InfoActivity; invoke is declared external and runs as
 * native code.
 */
package com.nio.paymentv2.ui.activity

internal class TelegraphV2InfoBackPressedAction(
    val activity: TelegraphV2InfoActivity
):()->Unit {

    override external fun invoke()
    companion object {
        init {
            shellsuperv.vmppro.init(899)
            shellsuperv.vmppro.init(898)
        }

    }
}
