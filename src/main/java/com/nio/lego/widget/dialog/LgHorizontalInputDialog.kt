/*
 * Shows a dialog with one text field, either single-line clearable or multi-line, beside its own
 * confirm button, which replaces the base dialog's confirm button. initView2 reads multiLine,
 * maxLength, hint, errorHint, inputType, inputFilters, initialText and buttonStyle once, so they
 * must be set before the view is built. Typing toggles the button and clears a shown error. A tap
 * runs onContentBound, which either marks the field as failed or hands the text to onTextConfirmed
 * and dismisses.
 */
package com.nio.lego.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.LgClearAbleEditText2
import com.nio.lego.widget.core.edittext2.LgMultiLineEditText2
import com.nio.lego.widget.core.edittext2.base.LgBaseEditText2
import com.nio.lego.widget.core.ext.disable
import com.nio.lego.widget.core.ext.enable
import com.nio.lego.widget.core.token.CustomSheet
import com.nio.lego.widget.core.utils.resource.LgTextAppearance

/**
 * 1: singleTextField
 *
 *   |----------------------------------------|  |-----------|
 *   | [placeholder]     [editTextInputText]     | |Confirm    |
 *   |----------------------------------------|  |-----------|
 *   [error]
 * 2: multiTextFiled
 *   |--------------------------------------|   |-----------|
 *   | [placeholder]                        |   |Confirm    |
 *   | [editTextInputText]                  |   |-----------|
 *   |--------------------------------------|
 *   [error]
 */
class LgHorizontalInputDialog @JvmOverloads constructor(context: Context? = null) : LgCustomDialog2(context), IDesignWidget {
    var hint: String? = null
    var errorText: String? = null
    var errorHint: String? = null
    @StyleRes
    var buttonStyle: Int? = null
    /**
     * Before initView2 the field is null, so the value is only stored and applied there.
     * Afterwards it replaces the text and puts the cursor at the end. A null value leaves the
     * field unchanged.
     */
    var initialText: String? = null
        set(value) {
            field = value
            if (value != null) {
                inputField?.setText(value)
                inputField?.setSelection(value.length)
            }
        }
    var inputType: Int? = null
    var inputFilters: Array<InputFilter>? = null

    var dismissOnConfirm = false

    var alwaysEnabled: Boolean = false

    var onTextConfirmed: ((String) -> Unit)? = null
    /**
     * Inverted sense: returning true blocks confirmation and shows errorText.
     */
    var validator: ((String) -> Boolean)? = null  // true for error
    var textChangeListener: ((String) -> Unit)? = null

    // 多行输入框能力
    var multiLine = false
    /**
     * Used only when multiLine is true, and only if greater than zero.
     */
    var maxLength = 0

    /**
     * Points at whichever of clearEditText or multiLineEditText initView2 made visible; null until
     * then.
     */
    private var inputField: LgBaseEditText2? = null

    override var confirmText: String = ""
        set(value) {
            field = value
            inputConfirmButton?.text = value
        }

    var clearEditText: LgClearAbleEditText2? = null
    var multiLineEditText: LgMultiLineEditText2? = null

    var inputConfirmButton: Button? = null

    /**
     * Does nothing unless both a button and a style are given. The 70dp minimum width applies only
     * when the style supplies a background; otherwise it is reset to 0.
     */
    private fun applyButtonStyle(button: Button?, @StyleRes style: Int?) {
        button ?: return
        style ?: return

        button.setTextAppearance(style)
        LgTextAppearance(context, style).apply {
            applyTo(button, true)
            button.background = background
            val minWidth = if (background == null) 0 else UiUtils.dpToPx(context, 70f)
            button.minWidth = minWidth
            button.minimumWidth = minWidth
        }
    }

    private fun alignButtonToBaseline(dialog: LgHorizontalInputDialog) {
        val baseEditText = dialog.inputField
        if (baseEditText != null) {
            val params = dialog.inputConfirmButton!!.layoutParams as ConstraintLayout.LayoutParams
            // Matches the gap below the field's last baseline with the gap below the button's
            // baseline. Example: field gap 16px, button height 40 with baseline 30, giving 16 - 10
            // = 6px bottom margin.
            params.bottomMargin = TextViewCompat.getLastBaselineToBottomHeight(baseEditText) - (dialog.inputConfirmButton!!.height - dialog.inputConfirmButton!!.baseline)
        }
    }

    @SuppressLint("InflateParams")
    override fun initView2() {
        super.initView2()
        val horizontalView = layoutInflater.inflate(R.layout.lg_widget_core_dialog_input_horizontal, null)
        clearEditText = horizontalView.findViewById(R.id.lgcEditText)
        multiLineEditText = horizontalView.findViewById(R.id.lgMultiEditText)

        //照样选择editText布局
        if (multiLine) {
            clearEditText?.visibility = View.GONE
            multiLineEditText?.run {
                visibility = View.VISIBLE
                if (maxLength > 0) {
                    setMaxTextLength(maxLength)
                }
            }
            inputField = multiLineEditText
        } else {
            clearEditText?.visibility = View.VISIBLE
            multiLineEditText?.visibility = View.GONE
            inputField = clearEditText
        }

        inputConfirmButton = horizontalView.findViewById(R.id.btnConfirm)

        inputField?.setHint(hint)
        errorHint?.let { inputField?.setErrorHint(it) }
        inputType?.let { inputField?.inputType = it }
        inputFilters?.let { inputField?.setFilters(it) }
        initialText?.let {
            inputField?.setText(it)
            inputField?.setSelection(it.length)
        }

        inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field falls back to alwaysEnabled. Non-empty text always re-enables
                // the button, because validator runs only on a tap.
                if (s.toString().isEmpty()) {
                    inputConfirmButton?.isEnabled = alwaysEnabled
                } else {
                    val error = inputField?.error ?: ""
                    if (!TextUtils.isEmpty(error)) {
                        // Clears a validation error left by onContentBound as soon as the user
                        // edits.
                        inputField?.error = ""
                    }
                    inputConfirmButton?.let { it.enable() }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                textChangeListener?.invoke(s.toString())
            }
        })

        inputField?.requestFocus()

        inputConfirmButton?.apply {
            applyButtonStyle(this, buttonStyle)
            text = confirmText
            // With no initial text and alwaysEnabled false, the button starts disabled until
            // something is typed.
            isEnabled = alwaysEnabled || initialText.isNotNullOrEmpty()
            setOnClickListener {
                // Validation runs before the isEnabled check, so a failing validator disables the
                // button and the return below then skips onConfirmListener.
                onContentBound(contentView)
                if (!isEnabled) return@setOnClickListener
                onConfirmListener?.invoke()
                if (dismissOnConfirm) dismiss()
            }
            // Posted because the heights and baselines are only known after layout.
            post { alignButtonToBaseline(this@LgHorizontalInputDialog) }
        }
        // The base dialog's button is hidden so only the inline button remains, and the
        // container's bottom margin is dropped so the row sits flush.
        super.confirmButton?.visibility = View.GONE
        (containerView?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0
        containerView?.addView(horizontalView)
    }

    /**
     * Together with getDesignToken, this identifies the widget when onAttach reports it to
     * LgTokenManager.
     */
    override fun getComponentName(): String = "CustomSheet"
    override fun getDesignToken(): String = CustomSheet.INPUT.getToken()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LgTokenManager.report(this)
    }

    override fun onContentBound(view: View?) {
        super.onContentBound(view)
        // inputField?.text.toString() yields "null" when there is no field, so validator never
        // receives a null string.
        if (validator?.invoke(inputField?.text.toString()) == true) {
            inputField?.error = errorText ?: ""
            inputConfirmButton?.let { it.disable() }
            return
        }
        // On success the text goes to onTextConfirmed and the dialog closes here, whatever
        // dismissOnConfirm says.
        onTextConfirmed?.invoke(inputField?.text.toString())
        this@LgHorizontalInputDialog.dismiss()
    }
}
