/*
 * A (View) -> Unit click callback holding one TelegraphV2Activity. Its invoke receives the clicked
 * view and is declared external, so it runs natively.
 */
package com.nio.paymentv2.ui.activity

import android.view.View
import shellsuperv.vmppro

internal class TelegraphV2ActivityInitViewClick(private val activity: TelegraphV2Activity) :
    (View) -> Unit {

    companion object {
        init {
            vmppro.init(355)
            vmppro.init(354)
        }
    }

    external override fun invoke(it: View)
}
