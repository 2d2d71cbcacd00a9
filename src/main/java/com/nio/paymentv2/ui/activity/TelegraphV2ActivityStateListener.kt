/*
 * Implements the edit view's OnStateChangeListener, with the activity exposed as a public
 * property. onStateChanged receives the boolean state and is declared external, so it runs
 * natively.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentv2.ui.view.UserTelegraphV2EditInfoView
import shellsuperv.vmppro

class TelegraphV2ActivityStateListener(val activity: TelegraphV2Activity) : UserTelegraphV2EditInfoView.OnStateChangeListener{

    companion object {
        init {
            vmppro.init(628)
        }
    }

    external override fun onStateChanged(isEditInfo: Boolean)
}
