package com.nio.paymentv2.ui.fragment

import android.view.View
import shellsuperv.vmppro

/**
 * The View parameter is non-null here, unlike the View? taken by MultiPayFragment.onClick.
 */
internal class ViewClickAction(@JvmField val fragment: MultiPayFragment) : (View) -> Unit {

    override external fun invoke(view: View)

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(944)
            vmppro.init(943)
        }
    }
}
