/*
 * Shows a clear icon as the end button only while the field has focus and holds text, and empties
 * the field when the icon is tapped.
 */
package com.nio.lego.widget.core.edittext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import com.nio.lego.widget.core.R
import com.nio.lego.lib.core.utils.ImageUtils

class LgClearableEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) :
    LgSingleLineEditText(context, attrs, defStyleAttr) {

    /**
     * Recomputed on attach, on focus change and on every text change; hasEndButton passes it to
     * the base class.
     */
    private var clearVisible: Boolean = false

    private val clearIcon: Bitmap = ImageUtils.drawableResToBitmap(context, R.drawable.lg_widget_core_icon_edit_clear)

    /**
     * Padding is refreshed at once only when the icon appears. When the icon hides, its reserved
     * space goes away at the next measure.
     */
    private fun updateClearVisibility(visible: Boolean) {
        clearVisible = visible && !text.isNullOrEmpty()
        if (clearVisible) {
            updatePadding()
        }
    }

    override fun getEndButtonBitmap(): Bitmap {
        return clearIcon
    }

    override fun onEndButtonClick() {
        // Clearing the text triggers onTextChanged, which hides the icon again.
        setText("")
    }

    override fun hasEndButton(): Boolean {
        return clearVisible
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateClearVisibility(hasFocus())
        invalidate()
    }

    public override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearVisibility(focused)
    }

    public override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearVisibility(hasFocus())
    }
}
