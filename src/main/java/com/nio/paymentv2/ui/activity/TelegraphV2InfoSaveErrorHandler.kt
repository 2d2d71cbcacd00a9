/*
 * Failure callback bound to the info activity that takes the Throwable from a save request; invoke
 * is declared external.
 */
package com.nio.paymentv2.ui.activity

internal class TelegraphV2InfoSaveErrorHandler(val activity: TelegraphV2InfoActivity) : Function1<Throwable, Unit> {

    override external fun invoke(throwable: Throwable)
    companion object {
        init {
            shellsuperv.vmppro.init(468)
            shellsuperv.vmppro.init(467)
        }

    }
}
