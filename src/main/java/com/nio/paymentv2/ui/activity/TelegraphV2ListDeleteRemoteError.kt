/*
 * Failure callback bound to the list activity for a delete request's Throwable; invoke is declared
 * external.
 */
package com.nio.paymentv2.ui.activity

internal class TelegraphV2ListDeleteRemoteError(
    val activity: TelegraphV2ListActivity,
) : (Throwable) -> Unit {

    override external fun invoke(it: Throwable)
    companion object {
        init {
            shellsuperv.vmppro.init(533)
            shellsuperv.vmppro.init(532)
        }

    }
}
