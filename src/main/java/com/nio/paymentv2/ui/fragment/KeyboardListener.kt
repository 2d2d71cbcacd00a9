/*
 * Soft-keyboard listener for AdjustSizeLinearLayout that is bound to one MultiPayFragment; both
 * the shown and hidden callbacks receive the keyboard height and are external methods.
 */
package com.nio.paymentv2.ui.fragment

import com.nio.paymentv2.ui.view.AdjustSizeLinearLayout
import shellsuperv.vmppro

/**
 * 监听输入法弹出
 */
class KeyboardListener(@JvmField val fragment: MultiPayFragment) : AdjustSizeLinearLayout.SoftkeyBoardListener {
    override external fun onKeyboardShown(height: Int)

    override external fun onKeyboardHidden(height: Int)

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(526)
            vmppro.init(525)
            vmppro.init(524)
            vmppro.init(523)
            vmppro.init(522)
            vmppro.init(521)
        }
    }

}
