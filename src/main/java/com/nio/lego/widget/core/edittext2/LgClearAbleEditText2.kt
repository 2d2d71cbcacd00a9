/*
 * Adds a clear icon to LgEditText2 whenever the trimmed text is non-empty, while keeping a
 * caller-set right icon in the other slot. A text watcher calls resetIcons after every change, so
 * the icons follow the content. Tapping the clear icon empties the text unless the listener
 * intercepts, and that empty text then removes the icon through the same watcher.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener

/**
 * 1、有内容展示 删除icon 替换掉原有的icon
 * 2、文本监听，监听left右侧icon
 */
open class LgClearAbleEditText2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : LgEditText2(context, attrs, defStyleAttr) {

    fun interface OnTextClearListener {
        /**
         * 当点击 清除按钮 后，回调
         * */
        fun onTextCleared()

        /**
         * 拦截 文本清除
         * */
        fun shouldInterceptClear(): Boolean = false
    }

    private var rightIconRes: Int = 0
    /**
     * Registered in init on the right-left slot, where resetIcons puts the clear icon, and it
     * reads clearListener at click time.
     */
    private val onLeftIconClickListener: OnIconClickListener by lazy {
        OnIconClickListener {
            if (clearListener == null || !clearListener!!.shouldInterceptClear()) {
                setText("")
                clearListener?.onTextCleared()
            }
        }
    }
    private var clearListener: OnTextClearListener? = null
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                resetIcons()
            }
        }
    }
    private var hasText = false

    init {
        addTextChangedListener(textWatcher)
        setOnRightLeftIconClickListener(onLeftIconClickListener)
        resetIcons()
    }

    override fun resetIcons() {
        super.resetIcons()
        // Whitespace-only text counts as empty, so "  " shows no clear icon.
        hasText = text?.trim().isNullOrEmpty().not()
        if (hasText) {
            setIconPadding(R.drawable.lg_widget_core_icon_edit_clear, rightIconRes)
            // The clear icon also gets the tertiary text colour through setIconMargin.
            setIconMargin(ContextCompat.getColor(context, R.color.lg_widget_core_color_text_tertiary), 0)
        } else {
            setIconPadding(0, rightIconRes)
        }
    }

    @Deprecated("should not be used", ReplaceWith("setRightIcon"))
    override fun setIconPadding(left: Int, right: Int) {
        super.setIconPadding(left, right)
    }

    /**
     * This forwards to the right-right slot, because the right-left slot holds the clear icon.
     */
    fun setOnRightIconClickListener(listener: OnIconClickListener) {
        setOnRightRightIconClickListener(listener)
    }

    @Deprecated("should not be used", ReplaceWith("setOnRightIconClickListener"))
    override fun setOnRightRightIconClickListener(listener: OnIconClickListener?) {
        super.setOnRightRightIconClickListener(listener)
    }

    fun setOnTextClearListener(listener: OnTextClearListener) {
        clearListener = listener
    }

    open fun setRightIcon(right: Int) {
        // The stored id is reapplied by every later resetIcons, whether or not text is present.
        rightIconRes = right
        resetIcons()
    }
}
