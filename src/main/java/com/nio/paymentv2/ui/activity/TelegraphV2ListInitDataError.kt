/*
 * Failure callback bound to the list activity for a list-load Throwable; invoke is declared
 * external.
 */
package com.nio.paymentv2.ui.activity

internal class TelegraphV2ListInitDataError(
    val activity: TelegraphV2ListActivity
) : (Throwable) -> Unit {

    override external fun invoke(it: Throwable)
    companion object {
        init {
            shellsuperv.vmppro.init(588)
            shellsuperv.vmppro.init(587)
        }

    }
}
