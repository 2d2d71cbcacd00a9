/*
 * Builds a confirm-style dialog whose content is one text field: either the single-line clearable
 * editor or the multi-line one, chosen by multiLine. The setters only store configuration.
 * initView2 inflates the content, applies that configuration to activeEditText, wires a
 * TextWatcher that enables or disables the confirm button, and adds the content to the container
 * inherited from LgCustomDialog2. Tapping confirm runs onConfirmClicked, which hands validation
 * and the onConfirm callback to onContentBound before it fires onConfirmListener and optionally
 * dismisses. onAttach reports the dialog to LgTokenManager with the INPUT design token.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.LgClearAbleEditText2
import com.nio.lego.widget.core.edittext2.LgMultiLineEditText2
import com.nio.lego.widget.core.edittext2.base.LgBaseEditText2
import com.nio.lego.widget.core.ext.disable
import com.nio.lego.widget.core.ext.enable
import com.nio.lego.widget.core.token.CustomSheet

/**
 * 单行输入弹窗.
 */
class LgSingleLineInputDialog @JvmOverloads constructor(context: Context? = null) :
    LgCustomDialog2(context), IDesignWidget {
    private var singleLineEditText: LgClearAbleEditText2? = null
    private var multiLineEditText: LgMultiLineEditText2? = null
    /**
     * Points at whichever of the two editors initView2 made visible. It stays null until then, so
     * setError and the live part of setInitialText have no effect on any view before initView2.
     */
    private var activeEditText: LgBaseEditText2? = null
    private var onConfirm: ((content: String) -> Unit)? = null
    private var hint: String? = null
    /**
     * A true return marks the input as invalid. onContentBound then shows errorText and keeps the
     * dialog open.
     */
    private var inputValidator: ((String) -> Boolean)? = null
    private var errorText: String? = null
    private var initialText: String? = null
    private var inputType: Int? = null
    private var errorHint: String? = null
    private var inputFilters: Array<InputFilter>? = null
    /**
     * Applied only in multi-line mode and only when it is above 0; the single-line editor never
     * receives it.
     */
    private var maxLength: Int = 0
    /**
     * When true, onConfirmClicked also calls dismiss after onConfirmListener has run.
     */
    private var autoDismiss: Boolean = false
    private var allowEmptyInput = false
    private var textChangedCallback: ((String) -> Unit)? = null
    private var multiLine: Boolean = false

    /**
     * 布局中存在一个title的view.
     */
    override fun initView2() {
        super.initView2()
        val contentView =
            layoutInflater.inflate(R.layout.lg_widget_core_dialog_single_line_input, null)
        singleLineEditText = contentView.findViewById<LgClearAbleEditText2>(R.id.lgcEditText)
        multiLineEditText = contentView.findViewById<LgMultiLineEditText2>(R.id.lgMultiEditText)
        if (multiLine) {
            singleLineEditText?.visibility = View.GONE
            multiLineEditText?.let {
                it.visibility = View.VISIBLE
                if (maxLength > 0) {
                    it.setMaxTextLength(maxLength)
                }
            }
            activeEditText = multiLineEditText
        } else {
            singleLineEditText?.visibility = View.VISIBLE
            multiLineEditText?.visibility = View.GONE
            activeEditText = singleLineEditText
        }
        activeEditText?.hint = hint
        errorHint?.let { activeEditText?.setErrorHint(it) }
        inputType?.let { activeEditText?.inputType = it }

        inputFilters?.let { activeEditText?.filters = it }
        // The cursor is placed after the prefilled text; for example, "abc" gives selection 3.
        initialText?.let {
            activeEditText?.setText(it)
            activeEditText?.setSelection(it.length)
        }
        activeEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text enables confirm only when allowEmptyInput is set. Any non-empty edit
                // clears a shown error and re-enables confirm, which undoes the disable left by a
                // failed validation.
                if (s.toString().isEmpty()) {
                    confirmButton?.isEnabled = allowEmptyInput
                } else {
                    val isError = activeEditText?.error ?: ""
                    if (!TextUtils.isEmpty(isError)) {
                        activeEditText?.error = ""
                    }
                    confirmButton?.enable()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Called after every change with the full current text, not just the changed part.
                textChangedCallback?.invoke(s.toString())
            }
        })
        activeEditText?.requestFocus()
        confirmButton?.setOnClickListener { onConfirmClicked() }
        // This is the starting state. With allowEmptyInput false, confirm starts disabled for a
        // null or empty initialText and enabled for text such as "abc".
        confirmButton?.isEnabled =
            if (allowEmptyInput) true else initialText.isNotNullOrEmpty()
        containerView?.addView(contentView)
    }

    private fun onConfirmClicked() {
        // contentView here is the inherited property, not the local of the same name in initView2.
        // Validation runs first, and a failure disables confirm, so the isEnabled check below
        // skips onConfirmListener and autoDismiss. On success, onContentBound has already called
        // onConfirm and dismiss before onConfirmListener fires.
        onContentBound(contentView)
        if (confirmButton?.isEnabled == false) return
        onConfirmListener?.invoke()
        if (autoDismiss) {
            dismiss()
        }
    }

    /**
     * 校验输入内容，通过后回调确认并关闭弹窗.
     */
    override fun onContentBound(view: View?) {
        super.onContentBound(view)
        // A true from inputValidator means the text is invalid; false or no validator lets it
        // through. With errorText null, the error is set to an empty string.
        if (inputValidator?.invoke(activeEditText?.text.toString()) == true) {
            activeEditText?.error = errorText ?: ""
            confirmButton?.disable()
            //未通过校验，不处理.
            return
        }
        onConfirm?.invoke(activeEditText?.text.toString())
        dismiss()
    }

    fun getOnConfirm(): ((content: String) -> Unit)? = onConfirm
    fun setOnConfirm(function: ((content: String) -> Unit)?) {
        onConfirm = function
    }

    fun getInputValidator(): ((String) -> Boolean)? {
        return inputValidator
    }

    fun setInputValidator(validator: ((String) -> Boolean)?) {
        this.inputValidator = validator
    }


    fun isAllowEmptyInput(): Boolean {
        return allowEmptyInput
    }

    fun setAllowEmptyInput(allowEmptyInput: Boolean) {
        this.allowEmptyInput = allowEmptyInput
    }


    /**
     * 设置错误提示信息.
     */
    fun setError(error: CharSequence?) {
        // Does nothing before initView2 because activeEditText is still null. A null error is
        // shown as an empty string.
        activeEditText?.error = error ?: ""
    }

    override fun getComponentName(): String = "CustomSheet"

    override fun getDesignToken(): String = CustomSheet.INPUT.token

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LgTokenManager.instance.report(this)
    }

    fun getErrorHint(): String? = errorHint
    fun setErrorHint(errorHint: String?) {
        this.errorHint = errorHint
    }

    fun getErrorText(): String? = errorText
    fun setErrorText(errorText: String?) {
        this.errorText = errorText
    }

    fun getHint(): String? {
        return hint
    }

    fun setHint(hint: String?) {
        this.hint = hint
    }

    fun getInputFilters(): Array<InputFilter>? {
        return inputFilters
    }

    fun setInputFilters(inputFilters: Array<InputFilter>?) {
        this.inputFilters = inputFilters
    }

    fun getInitialText(): String? {
        return initialText
    }

    fun setInitialText(initialText: String?) {
        this.initialText = initialText
        // Unlike the other setters, this one also updates the editor once initView2 has run.
        // Passing null only clears the stored value and leaves the editor text as it is.
        if (initialText != null) {
            activeEditText?.setText(initialText)
            activeEditText?.setSelection(initialText.length)
        }
    }

    fun getInputType(): Int? = inputType
    fun setInputType(inputType: Int?) {
        this.inputType = inputType
    }

    fun getSingleLineEditText(): LgClearAbleEditText2? {
        return singleLineEditText
    }

    fun setSingleLineEditText(singleLineEditText: LgClearAbleEditText2?) {
        // initView2 reassigns this field from the layout, and this setter does not change
        // activeEditText.
        this.singleLineEditText = singleLineEditText
    }

    fun getMultiLineEditText(): LgMultiLineEditText2? {
        return multiLineEditText
    }

    fun setMultiLineEditText(multiLineEditText: LgMultiLineEditText2?) {
        this.multiLineEditText = multiLineEditText
    }

    fun getMaxLength(): Int {
        return maxLength
    }

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    fun isMultiLine(): Boolean {
        return multiLine
    }

    fun setMultiLine(multiLine: Boolean) {
        this.multiLine = multiLine
    }

    fun getTextChangedCallback(): ((String) -> Unit)? {
        return textChangedCallback
    }

    fun setTextChangedCallback(callback: ((String) -> Unit)?) {
        textChangedCallback = callback
    }

    fun isAutoDismiss(): Boolean = autoDismiss
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }
}
