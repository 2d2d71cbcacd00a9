package com.nio.lego.immersionbar.interfaces

/**
 * 软键盘弹出与收起
 */
interface OnKeyboardListener {
    fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int)
}
