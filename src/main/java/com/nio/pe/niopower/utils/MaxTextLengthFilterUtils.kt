package com.nio.pe.niopower.utils

import android.text.InputFilter
import android.text.Spanned
import com.nio.pe.lib.base.util.ToastUtil

/**
 * Caps the text at maxLength characters; input cut off by the cap shows the message.
 */
class MaxTextLengthFilterUtils(maxLength: Int, private val message: String) : InputFilter.LengthFilter(maxLength) {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        if (result != null) {
            ToastUtil.showToast(message)
        }
        return result
    }
}
