/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the given
 * view or context. Each method stands alone and shares no state.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object SoftInputUtils {


    /**
     * 隐藏软键盘，与getSystemService(Context.INPUT_METHOD_SERVICE)中的context相对应的
     */
    @JvmStatic
    fun hideSoftInput(view: View?) {
        val imm =
            view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the view's window token; a null view or a missing service makes this a no-op.
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * 强制控制键盘的显示与隐藏
     */
    @JvmStatic
    fun toggleSoftInput(context: Context?) {
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 弹出键盘
     */
    @JvmStatic
    fun showSoftInput(context: Context, editText: EditText) {
        // Focus is taken first because the input method only shows for the view that has focus.
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
