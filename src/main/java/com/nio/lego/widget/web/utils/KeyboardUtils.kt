/*
 * Hides the soft keyboard using the focused view's window token, or the decor view's when nothing
 * has focus; without either, nothing happens.
 */
package com.nio.lego.widget.web.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftKeyboard(activity: Activity) = hideKeyboard(activity)
}
