/*
 * Shows a dialog with one text field, either a single-line clearable field or a multi-line one,
 * and hands the entered text to a caller-supplied check when confirm is pressed. Setters only
 * store values in fields. initView2 reads those fields once to pick the field, apply the hint,
 * error hint, input type, filters and starting text, and wire the listeners, so the setters must
 * run before the view is built. The confirm button starts disabled and then follows whether the
 * field is empty. On click, the text goes to onInputConfirm together with a callback that puts an
 * error on the field and records it in lastError.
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

class LgSingleLineInputWithTipsDialog(context: Context? = null) : LgCustomDialog2(context), IDesignWidget {

    private var clearEditText: LgClearAbleEditText2? = null
    private var multiLineEditText: LgMultiLineEditText2? = null
    /**
     * Points at whichever of the two fields initView2 made visible; every later read, listener and
     * error call goes through it, so it stays null until initView2 runs.
     */
    private var editText: LgBaseEditText2? = null

//应该来源于外部数据
    private var hint: String? = null
    private var text: String? = null
    private var inputType: Int? = null
    private var filters: Array<InputFilter>? = null

    /**
     * The check gets the non-empty input and a callback; calling the callback with a message shows
     * it as the field error, stores it in lastError and, when hideButtonOnError is true, disables
     * the confirm button.
     */
    private var onInputConfirm: ((text: String, (result: String) -> Unit) -> Unit)? = null

    private var lastError: String? = null

    private var errorHint: String? = null

    private var dismissOnConfirm: Boolean = false

    private var hideButtonOnError: Boolean = true

    private var multiLine: Boolean = false

    /**
     * Applied only to the multi-line field and only when above zero, so 0 leaves that field's own
     * limit in place.
     */
    private var maxTextLength: Int = 0

    fun getMultiLineEditText(): LgMultiLineEditText2? {
        return this.multiLineEditText
    }

    fun setMultiLineEditText(multiLineEditText: LgMultiLineEditText2?) {
        this.multiLineEditText = multiLineEditText
    }

    fun getMaxTextLength(): Int {
        return this.maxTextLength
    }

    fun setMaxTextLength(maxTextLength: Int) {
        this.maxTextLength = maxTextLength
    }

    fun isMultiLine(): Boolean {
        return this.multiLine
    }

    fun setMultiLine(multiLine: Boolean) {
        this.multiLine = multiLine
    }

    fun isDismissOnConfirm(): Boolean {
        return this.dismissOnConfirm
    }

    fun setDismissOnConfirm(dismissOnConfirm: Boolean) {
        this.dismissOnConfirm = dismissOnConfirm
    }

    override fun initView2() {
        super.initView2()

        val inflate: View =
            getLayoutInflater().inflate(R.layout.lg_widget_core_dialog_single_line_input_with_tips, null)

        clearEditText = inflate.findViewById(R.id.lgcEditText)
        multiLineEditText = inflate.findViewById(R.id.lgMultiEditText)
        // The choice is made once here; changing multiLine after initView2 does not swap the shown
        // field.
        if (multiLine) {
            clearEditText?.visibility = View.GONE
            multiLineEditText?.visibility = View.VISIBLE
            if (maxTextLength > 0) {
                multiLineEditText?.setMaxTextLength(maxTextLength)
            }
            editText = multiLineEditText
        } else {
            clearEditText?.visibility = View.VISIBLE
            multiLineEditText?.visibility = View.GONE
            editText = clearEditText
        }
        editText?.hint = hint
        getErrorHint()?.let { editText?.setErrorHint(it) }
        getInputType()?.let {
            editText?.inputType = it
        }
        getFilters()?.let {
            editText?.filters = it
        }
        // The cursor is put after the preset text, e.g. "abc" gives selection 3.
        getText()?.let {
            editText?.setText(it)
            editText?.setSelection(it.length)
        }
        // This watcher is added after the preset text was set, so that setText does not reach it.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // 输入为空时禁用确认按钮，输入变化时清除之前的错误提示
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isEmpty()) {
                    confirmButton?.let { it.disable() }
                } else {
                    confirmButton?.let { it.enable() }
                }
                // Any edit clears an error the check showed, so the message stays up only until
                // the user changes the text; lastError keeps its value.
                if (!TextUtils.isEmpty(editText?.error ?: "")) {
                    editText?.setError("")
                }
            }

        })

        editText?.requestFocus()
        confirmButton?.setOnClickListener {
            onConfirmClicked()
        }
        // The button is disabled even when preset text fills the field, because the watcher missed
        // that setText; it enables on the first edit that leaves text.
        confirmButton?.let { it.disable() }
        containerView?.addView(inflate)
    }

    private fun onConfirmClicked() {
        // Empty text never reaches onInputConfirm.
        editText?.text?.toString()?.let {
            it.takeIf { input -> input.isNotNullOrEmpty() }?.let { input ->
                // 外部校验失败时通过回调返回错误信息
                onInputConfirm?.invoke(input) { result ->
                    setLastError(result)
                    editText?.setError(result)
                    if (isHideButtonOnError()) {
                        confirmButton?.let { button -> button.disable() }
                    }
                }
            }
        }
        // Dismissal does not wait for the check's callback and also happens when the text was
        // empty and no check ran.
        if (isDismissOnConfirm()) {
            dismiss()
        }
    }

    fun getOnInputConfirm(): ((text: String, (result: String) -> Unit) -> Unit)? {
        return this.onInputConfirm
    }

    fun setOnInputConfirm(function: ((text: String, (result: String) -> Unit) -> Unit)?) {
        this.onInputConfirm = function
    }

    fun getErrorHint(): String? {
        return this.errorHint
    }

    fun setErrorHint(errorHint: String?) {
        this.errorHint = errorHint
    }

    fun isHideButtonOnError(): Boolean {
        return this.hideButtonOnError
    }

    fun setHideButtonOnError(hideButtonOnError: Boolean) {
        this.hideButtonOnError = hideButtonOnError
    }

    fun getLastError(): String? {
        return this.lastError
    }

    fun setLastError(lastError: String?) {
        this.lastError = lastError
    }

    override fun getComponentName(): String {
        return "CustomSheet"
    }

    override fun getDesignToken(): String {
        return CustomSheet.INPUT.token
    }

    /**
     * Each attach reports this dialog to LgTokenManager, which can read the component name and
     * design token given above.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LgTokenManager.report(this)
    }

    fun getHint(): String? {
        return this.hint
    }

    fun setHint(hint: String?) {
        this.hint = hint
    }

    fun getFilters(): Array<InputFilter>? {
        return this.filters
    }

    fun setFilters(filters: Array<InputFilter>?) {
        this.filters = filters
    }

    fun getText(): String? {
        return this.text
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun getInputType(): Int? {
        return this.inputType
    }

    fun setInputType(inputType: Int?) {
        this.inputType = inputType
    }

    fun getClearEditText(): LgClearAbleEditText2? {
        return this.clearEditText
    }

    fun setClearEditText(clearEditText: LgClearAbleEditText2?) {
        this.clearEditText = clearEditText
    }
}
