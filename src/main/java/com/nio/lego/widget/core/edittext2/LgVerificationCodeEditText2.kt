/*
 * Implements a six-cell verification-code input. A hidden EditText catches each typed or pasted
 * string. The text watcher clears the field and appends the characters to codeChars, and the key
 * listener removes the last one on delete. After every change, refreshViews redraws each cell and
 * indicator from codeChars and reports the joined code to the OnVerifyCodeListener. codeChars is
 * the single state that all of these paths share. A countdown view, an error text, and showing the
 * soft keyboard on attach and hiding it on detach complete the widget.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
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

class LgVerificationCodeEditText2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IVerificationCodeEditText2, IDesignWidget {

    private var verifyCodeListener: OnVerifyCodeListener? = null

    private val inputEditText: EditText
    private val countDownView: LgCountDownTextView
    /**
     * Sized by codeLength, but init fills slots 0 to 5 by fixed ids and refreshViews walks every
     * slot, so changing codeLength also needs matching layout ids and assignments.
     */
    private val codeViews = arrayOfNulls<TextView?>(codeLength)
    private val indicatorViews = arrayOfNulls<View?>(codeLength)
    private val errorView: TextView
    /**
     * One single-character string per accepted character, in typing order; setCode checks the size
     * before each add, so it never holds more than codeLength entries.
     */
    private val codeChars = mutableListOf<String>() //代表当前有多少个验证码

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.lg_widget_core_edittext_verification_code2,
            this
        )
        inputEditText = view.findViewById(R.id.edt_container)
        countDownView = view.findViewById(R.id.lcdTextView)
        errorView = view.findViewById(R.id.tvError)
        codeViews[0] = view.findViewById(R.id.textView0)
        codeViews[1] = view.findViewById(R.id.textView1)
        codeViews[2] = view.findViewById(R.id.textView2)
        codeViews[3] = view.findViewById(R.id.textView3)
        codeViews[4] = view.findViewById(R.id.textView4)
        codeViews[5] = view.findViewById(R.id.textView5)

        indicatorViews[0] = view.findViewById(R.id.view0)
        indicatorViews[1] = view.findViewById(R.id.view1)
        indicatorViews[2] = view.findViewById(R.id.view2)
        indicatorViews[3] = view.findViewById(R.id.view3)
        indicatorViews[4] = view.findViewById(R.id.view4)
        indicatorViews[5] = view.findViewById(R.id.view5)

        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.LgVerificationCodeEditText2)
            val inputType =
                typedArray.getInt(R.styleable.LgVerificationCodeEditText2_android_inputType, InputType.TYPE_CLASS_NUMBER)
            // Read only when XML attributes are present; without the attribute the type falls back
            // to the number class.
            setInputType(inputType)
            typedArray.recycle()
        }

        // Start every cell in the empty, unfocused style: a normal-colour outline with no fill.
        for (codeView in codeViews) {
            codeView?.background = createPinBackground(false, false)
        }

        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Emptying the field after each non-empty change keeps it ready for the next
                // keystroke; the nested change caused by setText("") arrives empty and is skipped
                // by this check.
                if (s.isNotEmpty()) {
                    inputEditText.setText("")
                    // Once six characters are held, further input is discarded; pasting
                    // "123456789" into an empty widget keeps "123456".
                    if (codeChars.size < codeLength) {
                        setCode(s.toString())
                    }
                }
            }
        })

        // Deleting from an already empty field changes no text, so the watcher never sees it;
        // removal is driven by the raw key event instead.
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

        // The size check runs per character: with four held and value "789", "7" and "8" are added
        // and "9" is dropped.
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
        // Only ACTION_DOWN is handled, so a single press removes one character rather than one on
        // down and another on up. When nothing is held, false is returned and the event goes on to
        // default handling.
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
        // A new drawable is built for each call. Focused gives an active-colour stroke and no
        // fill, pinned gives a solid fill with no stroke, and neither gives a normal-colour
        // stroke. The 1dp stroke is converted with the system display metrics and rounded, so a
        // density of 2.75 gives 3 px.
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


    /**
     * Reset at the start of each refreshViews and used only there.
     */
    private  var focusedView : View? = null

    /**
     * 刷新界面视图显示
     * 该方法用于更新输入框视图的显示状态，包括背景、文本和焦点状态
     */
    private fun refreshViews() {
        focusedView = null // 重置焦点视图

        // With codeChars ["1","2"], cells 0 and 1 are filled, cell 2 gets the active border and
        // its indicator is selected, and cells 3 to 5 stay normal. When empty, no cell is marked
        // active; when full, there is no empty cell to mark.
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
        // Because of the cap this always holds, so onCodeChanged fires on every refresh, including
        // an empty string after clearCode or deleting the last character.
        if (codeChars.size <= codeLength) {
            verifyCodeListener?.onCodeChanged(currentCode)
        }
        // Refreshes come only from an add, a delete or a clear, so this fires when the sixth
        // character arrives.
        if (codeChars.size == codeLength) {
            verifyCodeListener?.onComplete(currentCode)
        }
    }

    /**
     * 设置倒计时/发送按钮是否显示
     *
     * @param enable 为false时隐藏，其余情况显示
     */
    override fun setSendEnabled(enable: Boolean?) {
        // A null argument counts as enabled.
        countDownView.visibility = if (enable != false) View.VISIBLE else View.GONE
    }

    /**
     * 停止倒计时
     */
    override fun stopCountDown() {
        // 停止倒计时
        countDownView.stopTimer()
    }

    /**
     * 清除验证码
     */
    override fun clearCode() {
        // 准备清空验证码
        codeChars.clear() // 清空验证码数组
        // The listener therefore receives onCodeChanged with an empty string.
        refreshViews() // 刷新所有对应的view
    }

    /**
     * 获取组件令牌
     */
    override fun getComponentToken(): String {
        return super<IDesignWidget>.getComponentToken()
    }

    /**
     * 获取容器名称
     *
     * @return 容器的名称，类型为String
     */
    override fun getContainerName(): String {
        return super<IDesignWidget>.getContainerName()
    }

    /**
     * 获取设计令牌
     */
    override fun getDesignToken(): String {
        return InputPincode.BASIC_REGULAR.token
    }

    /**
     * Text set on the returned field passes through the same watcher and is moved into the cells.
     */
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
     * 开始倒计时
     *
     *
     * 此方法用于启动一个倒计时器，倒计时结束后可能执行特定的回调操作
     *
     */
    override fun startCountDown(millisInFuture: Long, onCountDownListener: LgCountDownTextView.OnCountDownListener?) {
        countDownView.start(millisInFuture, onCountDownListener)
    }

    /**
     * 设置倒计时文本的前缀
     *
     * @param description 前缀文本
     */
    override fun setPhoneNumber(description: String) {
        // The description becomes the countdown view's text prefix.
        countDownView.textPrefix = description
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach reports the widget, focuses the hidden field and opens the keyboard, so
        // typing goes straight into the cells.
        LgTokenManager.report(this)
        inputEditText.requestFocus()
        SoftInputUtils.showSoftInput(context, inputEditText)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The keyboard is hidden only when an activity can be found from the context.
        context.findActivity()?.let { SoftInputUtils.hideSoftInput(it) }
    }

    /**
     * 设置错误信息
     *
     * @param value 错误信息字符串
     */
    override fun setError(value: String?) {
        errorView.text = value
    }

    /**
     * 设置输入框输入类型
     *
     * @param inputType 输入类型
     */
    fun setInputType(inputType: Int) {
        // Sets the type on the hidden input field and on the cell views.
        inputEditText.inputType = inputType
        // Cells share the hidden field's input type.
        for (editText in codeViews) {
            editText?.inputType = inputType
        }
    }

    /**
     * 设置发送按钮的点击事件监听器
     *
     * @param listener 实现OnClickListener接口的监听器对象，用于处理发送按钮的点击事件
     */
    override fun setOnSendClickListener(listener: OnClickListener) {
        countDownView.setOnClickListener(listener)
    }

    /**
     * 设置验证码输入监听器
     *
     * @param listener 实现OnVerifyCodeListener接口的监听器对象，用于处理验证码输入事件
     */
    override fun setOnVerifyCodeListener(listener: OnVerifyCodeListener?) {
        verifyCodeListener = listener
    }

    override fun getComponentName(): String {
        return "InputPincode"
    }

    companion object {
         /**
          * Must match the number of cell and indicator ids wired in init.
          */
         const val codeLength = 6

    }


}
