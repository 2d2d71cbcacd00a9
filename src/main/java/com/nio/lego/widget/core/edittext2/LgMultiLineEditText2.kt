/*
 * A multi-line edit text at least three lines tall, with text anchored top-start and the no-label
 * textarea token. It also has a helper that caps the character count.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.base.LgBaseEditText2
import com.nio.lego.widget.core.token.Input

/**
 * 多行输入框，可限制最大字数
 */
open class LgMultiLineEditText2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : LgBaseEditText2(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        isSingleLine = false
        minLines = 3
        gravity = Gravity.TOP or Gravity.START
    }

    /**
     * 最大字数，替换已有的长度限制，保留其它过滤器
     */
    fun setMaxTextLength(maxLength: Int) {
        // Example: filters [AllCaps, LengthFilter(10)] with setMaxTextLength(50) give [AllCaps,
        // LengthFilter(50)]. The new limit is appended last, and repeated calls never stack
        // limits.
        filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
    }

    override fun getDesignToken(): String = Input.TEXTAREA_NO_LABEL.token
}
