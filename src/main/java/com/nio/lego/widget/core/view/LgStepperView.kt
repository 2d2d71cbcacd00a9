/*
 * A stepper widget: minus and plus image buttons sit around a number field and a unit label, all
 * inflated from a layout in init. The value lives either in integer mode (number) or in
 * two-decimal float mode (numberDecimal). Assigning either one sets isFloat, clamps the value to
 * minNumber..maxNumber, rewrites the text and refreshes the button states. Button clicks step the
 * value through those setters and then call the matching listener. When editing is enabled, losing
 * focus parses the typed text back into whichever mode is active.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Stepper
import java.text.DecimalFormat
import kotlin.math.roundToInt

class LgStepperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), IDesignWidget {

    var ivMinus: ImageView // -
    var ivPlus: ImageView // +
    var etNumber: EditText // 中间数字
    val tvUnit: TextView // 单位

    companion object {
        const val STYLE_MEDIUM = 0
        const val STYLE_SMALL = 1

        // 数值最大值最小值
        const val MIN_LIMIT = -10000
        const val MAX_LIMIT = 10000
    }


    /**
     * Turning this on sets a numeric input type, decimal only in float mode; turning it off sets
     * TYPE_NULL so typing is blocked.
     */
    var enableEdit = false
        set(value) {
            field = value
            updateInputType()
        }
    /**
     * This reads both enableEdit and isFloat, so both setters call it and the input type stays
     * right whichever of them changes last.
     */
    private fun updateInputType() {
        if (enableEdit) {
            if (isFloat) {
                etNumber.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                etNumber.inputType = InputType.TYPE_CLASS_NUMBER
            }
        } else {
            etNumber.inputType = InputType.TYPE_NULL // 禁用编辑
        }
    }



    /**
     * Assigning switches to integer mode and clamps to the current bounds, so set the bounds
     * first. With bounds 0..10, assigning 15 stores 10, shows "10" and disables plus.
     */
    var number: Int = 0
        set(value) {
            isFloat = false

            var lastValue = value
            if (lastValue < minNumber) {
                lastValue = minNumber
            } else if (lastValue > maxNumber) {
                lastValue = maxNumber
            }

            field = lastValue
            etNumber.setText(lastValue.toString())
            updateButtonsEnabled()
        }

    /**
     * Only the lower floor of MIN_LIMIT is enforced here; the current value and the button states
     * are not re-checked when this changes.
     */
    var minNumber: Int = MIN_LIMIT
        set(value) {
            field = if (value < MIN_LIMIT) MIN_LIMIT else value
        }

    var maxNumber: Int = MAX_LIMIT
        set(value) {
            field = if (value > MAX_LIMIT) MAX_LIMIT else value
        }
    /**
     * Changing the mode refreshes the input type so the decimal key is offered only in float mode.
     */
    var isFloat = false
        set(value) {
            field = value
            updateInputType()
        }
    //小数模式
    var numberDecimal: Float = 0f
        set(value) {
            isFloat = true
            // Rounds to two decimals, for example 1.234 becomes 123.4, then 123, then 1.23; the
            // text shown still uses df's pattern.
            var lastValue = (value * 100).roundToInt().toFloat() / 100

            // check range
            if (lastValue < minNumber)
                lastValue = minNumber.toFloat()
            else if (lastValue > maxNumber)
                lastValue = maxNumber.toFloat()

            field = lastValue
            etNumber.setText(df.format(lastValue))
            updateButtonsEnabled()
        }


    var isShowPure: Boolean = false
        set(value) {
            field = value
            applyShowPure()
        }

    /**
     * Pure mode hides the number and the unit and spaces the buttons by half the side spacing;
     * otherwise the spacing comes from stepStyle, where 0 is STYLE_MEDIUM.
     */
    private fun applyShowPure() {
        if (isShowPure) {
            etNumber.isVisible = false
            tvUnit.isVisible = false

            // margin
            val margin = resources.getDimensionPixelSize(R.dimen.lg_widget_core_stepper_action_spacing_side) / 2
            (ivMinus.layoutParams as ConstraintLayout.LayoutParams).marginEnd = margin
            (ivPlus.layoutParams as ConstraintLayout.LayoutParams).marginStart = margin
        } else {
            etNumber.isVisible = true
            tvUnit.isVisible = true

            // margin
            val margin =
                if (stepStyle == 0)
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_stepper_text_spacing_side_m)
                else
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_stepper_text_spacing_side)
            (ivMinus.layoutParams as ConstraintLayout.LayoutParams).marginEnd = margin
            (ivPlus.layoutParams as ConstraintLayout.LayoutParams).marginStart = margin
        }
    }

    fun getEditText(): EditText {
        return etNumber
    }


    var onPlusListener: ((number: Int) -> Unit)? = null
    var onMinusListener: ((number: Int) -> Unit)? = null
    var onEditListener: ((number: Int) -> Unit)? = null
    //小数模式
    var onEditFloatListener: ((number: Float) -> Unit)? = null
    var onPlusFloatListener: ((number: Float) -> Unit)? = null
    var onMinusFloatListener: ((number: Float) -> Unit)? = null
    /**
     * A float step is rounded by the numberDecimal setter, so repeated steps of 0.1 do not build
     * up float error.
     */
    var oneStepFloat = 0.1f

    /**
     *  单位
     */
    var unit: String? = ""
        set(value) {
            field = value
            tvUnit.text = value
            tvUnit.visibility = if (isNotNullOrEmpty(field)) VISIBLE else GONE
        }
    /**
     * Replacing the format immediately re-renders numberDecimal with it.
     */
    var df = DecimalFormat("##0.0")
        set(value) {
            field = value
            etNumber.setText(value.format(numberDecimal))
        }

    /**
     * Sizes are applied before margins because the non-pure margin depends on the style.
     */
    var stepStyle: Int = STYLE_MEDIUM
        set(value) {
            field = value
            applyStepStyle()
            applyShowPure()
        }

    init {
        View.inflate(context, R.layout.lg_widget_core_stepper, this)

        ivMinus = findViewById(R.id.ivMinus)
        ivPlus = findViewById(R.id.ivPlus)
        etNumber = findViewById(R.id.etNumber)
        tvUnit = findViewById(R.id.tvUnit)


        // Bounds are read before number so the initial value clamps against them. showPure is set
        // before style, and the style setter then applies the pure mode again.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgStepperView)
            minNumber =
                ta.getInteger(R.styleable.LgStepperView_lg_sv_minNumber, MIN_LIMIT)
            // limit
            if (minNumber < MIN_LIMIT) {
                minNumber = MIN_LIMIT
            }
            maxNumber =
                ta.getInteger(R.styleable.LgStepperView_lg_sv_maxNumber, MAX_LIMIT)
            if (maxNumber > MAX_LIMIT) {
                maxNumber = MAX_LIMIT
            }
            isShowPure =
                ta.getBoolean(R.styleable.LgStepperView_lg_sv_showPure, false)
            stepStyle =
                ta.getInt(R.styleable.LgStepperView_lg_sv_style, stepStyle)
            enableEdit =
                ta.getBoolean(R.styleable.LgStepperView_lg_sv_enable_edit, enableEdit)
            // The fallback MIN_LIMIT is clamped up to minNumber, so without this attribute the
            // stepper starts at its lower bound with minus disabled.
            number =
                ta.getInteger(R.styleable.LgStepperView_lg_sv_number, MIN_LIMIT)
            ta.recycle()
        }

        ivMinus.setOnClickListener {
            onMinusClick(it)
        }
        ivPlus.setOnClickListener {
            onPlusClick(it)
        }

        //计数器可编辑
        etNumber.setOnFocusChangeListener { v, hasFocus ->
            onEditFocusChange(v, hasFocus)
        }
        etNumber.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }

    /**
     * Any value other than STYLE_MEDIUM gets the small icon size, field width and text style.
     */
    private fun applyStepStyle() {
        if (stepStyle == STYLE_MEDIUM) {
            // icon size
            val iconSize = resources.getDimensionPixelSize(R.dimen.lg_widget_core_stepper_icon_size_m)
            ivMinus.layoutParams.width = iconSize
            ivMinus.layoutParams.height = iconSize
            ivPlus.layoutParams.width = iconSize
            ivPlus.layoutParams.height = iconSize

            // size
            etNumber.layoutParams.width = UiUtils.dp2px(context, 38f)
            // news.lg.code.ignore
            etNumber.setTextAppearance(R.style.LgStepperMediumTv)
            tvUnit.setTextAppearance(R.style.LgStepperMediumTv)
        } else {
            // icon size
            val iconSize = resources.getDimensionPixelSize(R.dimen.lg_widget_core_stepper_icon_size_s)
            ivMinus.layoutParams.width = iconSize
            ivMinus.layoutParams.height = iconSize
            ivPlus.layoutParams.width = iconSize
            ivPlus.layoutParams.height = iconSize

            // size
            etNumber.layoutParams.width = UiUtils.dp2px(context, 28f)
            // news.lg.code.ignore
            etNumber.setTextAppearance(R.style.LgStepperSmallTv)
            tvUnit.setTextAppearance(R.style.LgStepperSmallTv)
        }
    }

    /**
     * Float mode uses strict comparisons. In integer mode number is always clamped, so != acts
     * like the bound checks.
     */
    private fun updateButtonsEnabled() {
        // float mode
        if (isFloat) {
            ivPlus.isEnabled = numberDecimal < maxNumber
            ivMinus.isEnabled = numberDecimal > minNumber
            return
        }

        // int mode
        ivMinus.isEnabled = number != minNumber
        ivPlus.isEnabled = number != maxNumber
    }


    /**
     * 点击减数
     *
     * @param view 减号View
     */
    private fun onMinusClick(view: View) {
        // Clearing focus first runs onEditFocusChange, which commits any typed text before the
        // step is applied to it.
        etNumber.clearFocus()
        hideKeyboard(etNumber)

        //number 的范围是 minNumber~maxNumber
        // float mode
        if (isFloat) {
            // The step goes through the setter, which clamps it, so with bounds 0..10 a step of
            // 0.1 from 0.05 stores 0.
            if (numberDecimal <= minNumber) return

            numberDecimal -= oneStepFloat
            onMinusFloatListener?.invoke(numberDecimal)
            return
        }

        // int mode
        if (number <= minNumber) return

        // The decrement goes through the setter, which updates the text and the buttons before the
        // listener gets the new value.
        number--
        onMinusListener?.invoke(number)
    }

    /**
     * 点击加数
     * @param view 加号View
     */
    private fun onPlusClick(view: View) {
        etNumber.clearFocus()
        hideKeyboard(etNumber)

        // float mode
        if (isFloat) {
            if (numberDecimal >= maxNumber) return

            // With a maximum of 10, stepping 0.1 from 9.95 clamps to 10 and then disables plus.
            numberDecimal += oneStepFloat
            onPlusFloatListener?.invoke(numberDecimal)
            return
        }

        // int mode
        if (number >= maxNumber) return

        number++
        onPlusListener?.invoke(number)
    }

    /**
     * 中间文本框焦点改变
     * @param v View
     *
     * @param hasFocus 是否获得焦点
     */
    private fun onEditFocusChange(v: View, hasFocus: Boolean) {
        // Text is committed only on focus loss with editing enabled. Empty or unparsable text
        // becomes 0 and is then clamped, so "abc" with a minimum of 1 stores 1.
        if (enableEdit && !hasFocus) {
            if (isFloat) {
                numberDecimal = etNumber.text.toString().toFloatOrNull() ?: 0f
                onEditFloatListener?.invoke(numberDecimal)
            } else {
                number = etNumber.text.toString().toIntOrNull() ?: 0
                onEditListener?.invoke(number)
            }
        }
    }

    /**
     * Returning false leaves the editor's default handling in place. Done clears focus, and the
     * focus listener then commits the text.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            etNumber.clearFocus()
            hideKeyboard(etNumber)
        }
        return false
    }


    private fun hideKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getComponentName(): String {
        return "Stepper"
    }

    /**
     * The medium style maps to the BASIC_M token, and every other style maps to BASIC_S.
     */
    override fun getDesignToken(): String {
        return (if (stepStyle == STYLE_MEDIUM) Stepper.BASIC_M else Stepper.BASIC_S).token
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * This sets each child to the given flag, which overrides the bound-based enabled states of
     * the buttons.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ivMinus.isEnabled = enabled
        ivPlus.isEnabled = enabled
        etNumber.isEnabled = enabled
        tvUnit.isEnabled = enabled
    }
}
