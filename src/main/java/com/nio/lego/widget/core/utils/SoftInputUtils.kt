/*
 * Shows or hides the keyboard through InputMethodManager; if that service is missing, the call is
 * skipped.
 */
package com.nio.lego.widget.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘显示与隐藏
 */
object SoftInputUtils {

    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        // Forcing focusability lets requestFocus succeed on views that are not focusable by
        // default.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // Falls back to the decor view's token when nothing has focus, and returns when there is
        // no window.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
