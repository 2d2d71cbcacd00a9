/*
 * OnStateChangeListener bound to the info activity for the edit view's enable-state changes;
 * onStateChanged is declared external.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentv2.ui.view.UserTelegraphV2EditInfoView

class TelegraphV2InfoStateListener(
    val activity: TelegraphV2InfoActivity
) : UserTelegraphV2EditInfoView.OnStateChangeListener {

    override external fun onStateChanged(isEnable: Boolean)

    companion object {
        init {
            shellsuperv.vmppro.init(343)
        }

    }
}
