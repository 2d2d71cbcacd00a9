/*
 * Implements a four-cell verification-code input with the same flow as the six-cell widget. A
 * hidden EditText's watcher empties the field and appends the characters to codeChars, up to
 * codeLength. A delete key press removes the last character. refreshViews then redraws the cells
 * and indicators and notifies the OnVerifyCodeListener. Countdown, error text and keyboard
 * handling also match, but no input type is read from XML attributes, and setSendEnabled uses the
 * opposite sense.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.base.IVerificationCodeEditText2
import com.nio.lego.widget.core.edittext2.interfaces.OnVerifyCodeListener
import com.nio.lego.widget.core.ext.findActivity
import com.nio.lego.widget.core.token.InputPincode
import com.nio.lego.widget.core.utils.SoftInputUtils
import com.nio.lego.widget.core.view.LgCountDownTextView
import kotlin.math.roundToInt

class LgVerificationCodeShortEditText2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IVerificationCodeEditText2, IDesignWidget {

    private var verifyCodeListener: OnVerifyCodeListener? = null

    private val inputEditText: EditText
    private val countDownView: LgCountDownTextView
    /**
     * Sized by codeLength, and init fills slots 0 to 3; refreshViews reads every slot, so the
     * layout ids must match the constant.
     */
    private val codeViews = arrayOfNulls<TextView?>(codeLength)
    private val indicatorViews = arrayOfNulls<View?>(codeLength)
    private val errorView: TextView

    /**
     * Holds the accepted characters in order, never more than codeLength because setCode checks
     * the size before each add.
     */
    private val codeChars = mutableListOf<String>()

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.lg_widget_core_edittext_verification_code_short2,
            this,
            true
        )

        inputEditText = view.findViewById(R.id.edt_container)
        countDownView = view.findViewById(R.id.lcdTextView)
        errorView = view.findViewById(R.id.tvError)
        codeViews[0] = view.findViewById(R.id.textView0)
        codeViews[1] = view.findViewById(R.id.textView1)
        codeViews[2] = view.findViewById(R.id.textView2)
        codeViews[3] = view.findViewById(R.id.textView3)

        indicatorViews[0] = view.findViewById(R.id.view0)
        indicatorViews[1] = view.findViewById(R.id.view1)
        indicatorViews[2] = view.findViewById(R.id.view2)
        indicatorViews[3] = view.findViewById(R.id.view3)

        // Every cell starts with the empty style, a normal outline with no fill.
        for (codeView in codeViews) {
            codeView?.background = createPinBackground(false, false)
        }

        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The field is emptied after each non-empty change; the nested empty change from
                // setText("") is skipped. Pasting "123456" into an empty widget keeps "1234".
                if (s.isNotEmpty()) {
                    inputEditText.setText("")
                    if (codeChars.size < codeLength) {
                        setCode(s.toString())
                    }
                }
            }
        })

        // Delete on an empty field changes no text, so the key event is the only signal for
        // removing a character.
        inputEditText.setOnKeyListener { _, keyCode, event ->
            handleDeleteKey(keyCode, event)
        }
    }

    /**
     * @param value 输入框中输入的验证码字符串
     *
     * 设置验证码
     *
     * - 如果传入的字符串为空，则直接返回，不进行任何处理
     * - 遍历字符串的每一个字符，将其添加到codeChars列表中
     * - 达到最大长度codeLength位后不再添加
     */
    private fun setCode(value: String) {
        if (TextUtils.isEmpty(value)) {
            return
        }

        // With three held and value "56", only "5" is added.
        for (char in value) {
            if (codeChars.size < codeLength) {
                codeChars.add(char.toString())
            }
        }

        refreshViews()
    }

    /**
     * 处理删除键事件
     * 当按下删除键时，如果当前codeChars列表不为空，则移除最后一个元素，
     * 并刷新视图显示
     *
     * @param keyCode 按键的键码
     * @param keyEvent 按键事件信息
     * @return 如果成功处理了删除键事件返回true，否则返回false
     */
    private fun handleDeleteKey(keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Handling only ACTION_DOWN removes one character per press; when nothing is held the
        // event is left to default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN && codeChars.size > 0) {
            codeChars.removeLast()
            refreshViews()
            return true
        }
        return false
    }

    /**
     * 创建一个PIN码背景Drawable
     *
     * @param pinned 指示该位是否已填入，用于确定是否显示填充颜色
     * @param focused 指示该位是否为当前输入位，用于确定边框颜色
     * @return 返回一个GradientDrawable对象，表示PIN码背景
     */
    private fun createPinBackground(pinned: Boolean, focused: Boolean): GradientDrawable {
        // Focused gives an active-colour 1dp stroke, pinned gives a solid fill without a stroke,
        // and otherwise a normal-colour 1dp stroke. The stroke width is rounded from system
        // display metrics.
        val drawable = GradientDrawable()
        drawable.cornerRadius = resources.getDimension(R.dimen.lg_widget_core_input_pin_radius_atom)
        if (focused) {
            drawable.setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                ContextCompat.getColor(context, R.color.lg_widget_core_color_input_pin_border_active_atom)
            )
        } else {
            if (pinned) {
                drawable.setColor(
                    ContextCompat.getColor(context, R.color.lg_widget_core_color_input_pin_bg_atom)
                )
            } else {
                drawable.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    ContextCompat.getColor(context, R.color.lg_widget_core_color_input_pin_border_normal_atom)
                )
            }
        }
        return drawable
    }

    private var focusedView : View? = null

    /**
     * 刷新界面视图显示
     * 该方法用于更新输入框视图的显示状态，包括背景、文本和焦点状态
     */
    private fun refreshViews() {
        focusedView = null // 重置焦点视图

        // With codeChars ["7"], cell 0 shows "7" filled, cell 1 gets the active border with its
        // indicator selected, and cells 2 and 3 stay normal. When empty or full, no cell is
        // active.
        for (i in 0..<codeLength) {
            val codeView = codeViews[i]
            val indicatorView = indicatorViews[i]
            indicatorView?.isSelected = false // 取消选中状态
            if (codeChars.size > i) { // 检查索引是否在有效范围内
                codeView?.text = codeChars[i]
                codeView?.background = createPinBackground(true, false)
            } else {
                codeView?.background = createPinBackground(false, false)
                if (codeChars.size > 0 && focusedView == null) {
                    focusedView = indicatorView
                    codeView?.background = createPinBackground(false, true)
                }
                codeView?.text = ""
            }
        }
        focusedView?.isSelected = true
        val currentCode = codeChars.joinToString(separator = "")
        // Always true under the cap, so every refresh reports the current code, including an empty
        // one.
        if (codeChars.size <= codeLength) {
            verifyCodeListener?.onCodeChanged(currentCode)
        }
        // Fires when the fourth character arrives, since a full widget accepts no more input until
        // a delete or clear.
        if (codeChars.size == codeLength) {
            verifyCodeListener?.onComplete(currentCode)
        }
    }

    override fun setSendEnabled(enable: Boolean?) {
        // true hides the countdown view; false or null shows it.
        countDownView.visibility = if (enable== true) View.GONE else View.VISIBLE
    }

    override fun stopCountDown() {
        countDownView.stopTimer()
    }

    override fun clearCode() {
        // 准备清空验证码
        codeChars.clear() // 清空验证码数组
        // The listener then receives onCodeChanged with an empty string.
        refreshViews() // 刷新所有对应的view
    }

    override fun startCountDown(millisInFuture: Long, onCountDownListener: LgCountDownTextView.OnCountDownListener?) {
        countDownView.start(millisInFuture, onCountDownListener)
    }

    override fun getComponentToken(): String {
        return super<IDesignWidget>.getComponentToken()
    }

    override fun getContainerName(): String {
        return super<IDesignWidget>.getContainerName()
    }

    override fun getDesignToken(): String {
        // Uses the same design token and component name as the six-cell widget.
        return InputPincode.BASIC_REGULAR.token
    }

    fun getEditText(): EditText {
        return inputEditText
    }

    /**
     * 获取全名
     *
     * @return String 返回对象的全名
     */
    override fun getFullName(): String {
        return super<IDesignWidget>.getFullName()
    }

    /**
     * The description becomes the countdown text prefix.
     */
    override fun setPhoneNumber(description: String) {
        countDownView.textPrefix = description
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
        // Each attach focuses the hidden field and opens the keyboard.
        inputEditText.requestFocus()
        SoftInputUtils.showSoftInput(context, inputEditText)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The keyboard is hidden only if an activity can be found from the context.
        context.findActivity()?.let { SoftInputUtils.hideSoftInput(it) }
    }

    override fun setError(value: String?) {
        errorView.text = value
    }

    override fun setOnSendClickListener(listener: OnClickListener) {
        countDownView.setOnClickListener(listener)
    }

    override fun setOnVerifyCodeListener(listener: OnVerifyCodeListener?) {
        verifyCodeListener = listener
    }

    override fun getComponentName(): String {
        return "InputPincode"
    }

    companion object {
        /**
         * Must match the four cell and indicator ids wired in init.
         */
        const val codeLength = 4
    }
}
