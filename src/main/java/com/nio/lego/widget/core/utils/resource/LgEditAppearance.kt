/*
 * Reads the input type, editable flag and hint from a style resource once at construction, and
 * apply copies them onto an EditText.
 */
package com.nio.lego.widget.core.utils.resource

import android.content.Context
import android.widget.EditText
import androidx.annotation.StyleRes
import com.nio.lego.widget.core.R

/**
 * desc: 编辑框样式的属性封装
 */
class LgEditAppearance(context: Context, @StyleRes styleRes: Int) {

    val inputType: Int
    val isEditable: Boolean
    val hint: String?

    init {
        val a = context.obtainStyledAttributes(styleRes, R.styleable.LgEditAppearance)
        // -1 marks an input type absent from the style, so apply leaves the field's current type
        // alone.
        inputType = a.getInt(R.styleable.LgEditAppearance_android_inputType, -1)
        isEditable = a.getBoolean(R.styleable.LgEditAppearance_android_editable, true)
        hint = a.getString(R.styleable.LgEditAppearance_android_hint)
        a.recycle()
    }

    fun apply(editText: EditText) {
        if (inputType != -1) {
            editText.inputType = inputType
        }
        // Editability is expressed through focusability; because the default is true, apply always
        // overwrites both focus flags.
        editText.isFocusable = isEditable
        editText.isFocusableInTouchMode = isEditable
        hint?.let { editText.hint = it }
    }
}
