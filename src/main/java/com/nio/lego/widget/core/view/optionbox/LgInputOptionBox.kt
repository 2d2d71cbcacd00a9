/*
 * Stacks an editable LgOptionBox above an error label in a vertical layout and forwards each
 * public property to one of those two child views. The checked look follows focus and content.
 * Gaining focus checks the box, and losing it leaves it checked only if text remains. The IME Done
 * action and clearFocus() also drop focus, recompute checked from the text and hide the keyboard.
 * XML attributes are applied through the same setters, so the child views must be looked up before
 * they are read.
 */
package com.nio.lego.widget.core.view.optionbox

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R

/**
 * 输入字段LgInputOptionBox，用于控制 LgOptionBox 的状态变化
 */
class LgInputOptionBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val optionBox: LgOptionBox
    val tvError: TextView
    private var leftIcon: Drawable? = null
        set(value) {
            field = value
            if (value != null) optionBox.setCompoundDrawablesWithIntrinsicBounds(
                value, null, null, null
            )
        }

    var checked: Boolean = false
        set(value) {
            field = value
            optionBox.checked = value
        }

    var enableClose: Boolean = false
        set(value) {
            field = value
            optionBox.enableClose = value
        }

    var enableEdit: Boolean = true
        set(value) {
            field = value
            optionBox.enableEdit = value
        }

    /**
     * The getter reads the live text from optionBox, so the backing field is written but never
     * returned; this gives null only if the child's text is null.
     */
    var text: String? = ""
        get() = optionBox.text?.toString()
        set(value) {
            field = value
            optionBox.setText(value)
        }

    var hint: String? = ""
        set(value) {
            field = value
            optionBox.hint = value
        }

    /**
     * A null or empty value hides the label and any other value shows it. errorVisible changes the
     * same visibility, so whichever of the two is set last wins.
     */
    var errorText: String? = ""
        set(value) {
            field = value
            tvError.text = value
            tvError.isVisible = !TextUtils.isEmpty(value)
        }

    var errorVisible: Boolean = false
        set(value) {
            field = value
            tvError.isVisible = value
        }

    var onEditActionListener: ((LgOptionBox, actionId: Int, event: KeyEvent?) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_input_option_box, this)
        optionBox = findViewById(R.id.option_box)
        tvError = findViewById(R.id.tv_error)
        // Without attrs these setters never run. A missing hint or text attribute yields null,
        // which is passed on to optionBox as it is.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.LgInputOptionBox)
            this.checked = ta.getBoolean(R.styleable.LgInputOptionBox_lg_input_option_checked, false)
            this.hint = ta.getString(R.styleable.LgInputOptionBox_lg_input_option_hint)
            this.text = ta.getString(R.styleable.LgInputOptionBox_lg_input_option_text)
            this.leftIcon = ta.getDrawable(R.styleable.LgInputOptionBox_lg_input_option_left_icon)

            ta.recycle()
        }
        // Property initializers do not call setters, so these assignments are what push the
        // default close and edit flags into optionBox.
        enableClose = false
        enableEdit = true
        optionBox.setHintTextColor(
            ContextCompat.getColorStateList(
                context, R.color.lg_widget_core_selector_option_hint_color
            )
        )
        // While editing is disabled, focus changes leave checked alone. For example, losing focus
        // with text "abc" keeps it checked, while losing focus with empty text unchecks it.
        optionBox.setOnFocusChangeListener { _, hasFocus ->
            if (!enableEdit) return@setOnFocusChangeListener
            this.checked = hasFocus || !TextUtils.isEmpty(optionBox.text)
        }
        optionBox.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditActionListener?.invoke(optionBox, actionId, keyEvent)
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearFocus()
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs after the callback.
            false
        }
    }

    /**
     * When editing is enabled, this sets the child's checked state directly from whether text is
     * present, then hides the keyboard for optionBox.
     */
    override fun clearFocus() {
        super.clearFocus()
        if (enableEdit) {
            optionBox.clearFocus()
            optionBox.checked = !TextUtils.isEmpty(optionBox.text)
            UiUtils.hideKeyboard(context, optionBox)
        }
    }

    /**
     * Only optionBox is toggled. The error label keeps its own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        optionBox.isEnabled = enabled
    }

}
