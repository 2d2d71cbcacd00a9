/*
 * Collects a four-character verification code through a hidden EditText and shows it in four
 * TextViews with underlines. Each typed or pasted character is moved out of the EditText into
 * codes, so the field stays empty. Delete removes the last entry. Every change goes through
 * refreshCodeViews, which repaints digits and underlines and reports the joined code to
 * onChangedListener.
 */
package com.nio.lego.widget.core.edittext

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.SoftInputUtils

class LgVerificationCodeShortEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val editText: EditText
    /**
     * Both arrays are indexed by code position and filled in init from four fixed layout ids, so
     * changing CODE_LENGTH also needs matching views.
     */
    private val codeViews = arrayOfNulls<TextView>(CODE_LENGTH)
    private val underlineViews = arrayOfNulls<View>(CODE_LENGTH)

    /**
     * Holds one single-character string per entered position, in input order, and never grows past
     * CODE_LENGTH.
     */
    private val codes = mutableListOf<String>()

    // 验证码变化监听
    var onChangedListener: ((String) -> Unit)? = null

    private fun getCode(): String {
        val code = StringBuilder()
        codes.forEach {
            code.append(it)
        }
        return code.toString()
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.lg_widget_core_edittext_verification_code_short, this, true)
        editText = findViewById(R.id.edt_container)

        codeViews[0] = findViewById(R.id.textView0)
        codeViews[1] = findViewById(R.id.textView1)
        codeViews[2] = findViewById(R.id.textView2)
        codeViews[3] = findViewById(R.id.textView3)

        underlineViews[0] = findViewById(R.id.view0)
        underlineViews[1] = findViewById(R.id.view1)
        underlineViews[2] = findViewById(R.id.view2)
        underlineViews[3] = findViewById(R.id.view3)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Clearing the field fires this callback again with empty text, and this check
                // makes that pass a no-op.
                if (s.isNotEmpty()) {
                    editText.setText("")
                    if (codes.size < CODE_LENGTH) {
                        setCode(s.toString())
                    }
                }
            }
        })
        editText.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                codes.removeLast()
                refreshCodeViews()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        editText.requestFocus()
        SoftInputUtils.showSoftInput(context, editText)
    }

    private fun setCode(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        text?.let {
            // Extra characters are dropped: pasting "123456" into an empty code adds 1 to 4,
            // giving "1234".
            for (element in it) {
                if (codes.size < CODE_LENGTH) {
                    codes.add(element.toString())
                }
            }
        }
        refreshCodeViews()
    }

    private fun updateUnderlines() {
        for (index in 0 until CODE_LENGTH) {
            underlineViews[index]?.let {
                // With two codes, underlines 0 and 1 get the primary colour and 2 and 3 the front
                // colour.
                it.setBackgroundColor(context.getColor(
                    if (index < codes.size)
                        R.color.lg_widget_core_color_basic_primary
                    else
                        R.color.lg_widget_core_mb3_front))
            }
        }
    }

    private fun refreshCodeViews() {
        for (index in 0 until CODE_LENGTH) {
            codeViews[index]?.let {
                if (codes.size > index) {
                    it.text = codes[index]
                } else {
                    it.text = ""
                }
            }
        }
        updateUnderlines()

        if (codes.size <= CODE_LENGTH) {
            this.onChangedListener?.invoke(getCode())
        }
    }

    /**
     * The listener is still notified and receives an empty string.
     */
    fun clearCode() {
        codes.clear()
        refreshCodeViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        SoftInputUtils.hideSoftInput(context as Activity)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 确保测量规格中的宽度为 EXACTLY 模式，高度为 AT_MOST 模式
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
