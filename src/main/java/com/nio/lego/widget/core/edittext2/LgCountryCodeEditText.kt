/*
 * Builds a composite input from an inflated label, a country-code text and an LgEditText2, and
 * forwards its property setters to those child views. It draws its own underline under the label
 * and country code: onMeasure sets the line's height and extent, and requestWidthUpdate recomputes
 * the end after the country code text changes. Tapping the country code opens an LgOptionDialog
 * when the list has more than one option. The edit text's clear icon shows only while it is
 * focused and non-empty with showClear true, and clicking it empties the text and calls
 * clearListener.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat

import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener
import com.nio.lego.widget.core.ext.addAfterTextChangedListener
import com.nio.lego.widget.core.token.InputNumberCode
import com.nio.lego.widget.core.utils.resource.applyTextAppearance
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem

import kotlin.math.min

/**
 * 带国家区号的输入组件
 */
class LgCountryCodeEditText : ConstraintLayout, IDesignWidget {
    val labelTv: TextView
    val countryCodeTv: TextView
    val editText: LgEditText2
    var clearListener: (() -> Unit)? = null

    private val underlinePaint: Paint
    /**
     * Underline geometry in this view's pixels. onMeasure sets all three values, onDraw reads
     * them, and requestWidthUpdate later refreshes only the end.
     */
    private var underlineY: Float = 0f
    private var underlineStartX = 0f
    private var underlineEndX = 0f
    private var toggleIcon: Drawable? = null

    var editHint: String? = null
        set(value) {
            field = value
            editText.hint = value
        }

    var editContent: String? = null
        set(value) {
            field = value
            editText.setText(value)
        }

    var errorTextHint: String? = null
        set(value) {
            field = value
            editText.setErrorHint(value)
        }

    var errorText: String? = null
        set(value) {
            field = value
            // A null value leaves any error already on editText in place instead of clearing it.
            value?.apply {
                editText.error = this
            }
        }

    var countryCodeList: List<LgOptionItem>? = null
    var countrySelectListener: ((position: Int, item: LgOptionItem) -> Unit)? = null

    var label: String? = ""
        set(value) {
            field = value
            labelTv.text = field
            labelTv.visibility = if (field.isNullOrEmpty()) GONE else VISIBLE
        }

    /**
     * The getter returns labelTv's laid-out width, not the stored field, so it reads 0 before the
     * first layout. A positive value is capped at labelTv.maxWidth, so 300 with a maxWidth of 200
     * gives 200. Zero or negative values fall back to wrap content.
     */
    var labelWidth: Int = -1
        get() = labelTv.width
        set(value) {
            field = value
            if (field > 0) {
                labelTv.layoutParams.width = min(field, labelTv.maxWidth)
            } else {
                labelTv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            labelTv.requestLayout()
        }

    var showClear = true

    var inputType: Int = -1
        set(value) {
            field = value
            if (field != -1) {
                editText.inputType = field
            }
        }

    var maxLength: Int = -1
        set(value) {
            field = value
            if (field != -1) {
                // This replaces the whole filter array, so any other InputFilter set on editText
                // is dropped. A value of -1 leaves no filters at all.
                editText.filters = arrayOf(InputFilter.LengthFilter(field))
            } else {
                editText.filters = arrayOf()
            }
        }

    var countryCode: String = ""
        get() = countryCodeTv.text.toString()
        set(value) {
            field = value
            countryCodeTv.text = field
            // The underline end depends on countryCodeTv's width, which is only known after
            // layout.
            requestWidthUpdate()
        }

    var enableToggle = true
        set(value) {
            field = value
            // The arrow is attached only when this setter runs. The initial value alone does not
            // run it, and the constructor calls it only when attrs is non-null.
            countryCodeTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, if (field) toggleIcon else null, null
            )
        }

    var imeOptions: Int = -1
        set(value) {
            field = value
            if (field != -1) {
                editText.imeOptions = field
            }
        }

    var enableErrorTip: Boolean = true
        set(value) {
            field = value
            editText.setEnableErrorTip(field)
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        View.inflate(context, R.layout.lg_widget_core_country_code_et, this)
        labelTv = findViewById(R.id.tv_label)
        countryCodeTv = findViewById(R.id.tv_country_code)
        editText = findViewById(R.id.et_input)

        // A ViewGroup skips onDraw by default. Without this line the underline would never be
        // drawn.
        setWillNotDraw(false)

        underlinePaint = TextPaint().apply {
            style = Paint.Style.STROKE
            strokeWidth = UiUtils.dp2px(context, 1f).toFloat()
        }

        // This must be loaded before enableToggle is applied from attributes, because that setter
        // reads toggleIcon.
        toggleIcon = AppCompatResources.getDrawable(context, R.drawable.lg_widget_core_icon_arrows_down_2xs)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgCountryCodeEditText)
            enableToggle =
                typedArray.getBoolean(R.styleable.LgCountryCodeEditText_lg_cc_enable_toggle, enableToggle)
            showClear = typedArray.getBoolean(R.styleable.LgCountryCodeEditText_lg_cc_show_clear, showClear)
            errorTextHint = typedArray.getString(R.styleable.LgCountryCodeEditText_lg_cc_error_text_hint)
            editHint = typedArray.getString(R.styleable.LgCountryCodeEditText_lg_cc_edit_hint)
            // A missing style attribute yields -1, which leaves the edit text's appearance
            // unchanged.
            typedArray.getResourceId(R.styleable.LgCountryCodeEditText_lg_cc_edit_style, -1).let { style ->
                if (style != -1) {
                    editText.applyTextAppearance(style)
                }
            }
            enableErrorTip =
                typedArray.getBoolean(R.styleable.LgCountryCodeEditText_lg_cc_enable_error_tip, true)
            inputType =
                typedArray.getInt(R.styleable.LgCountryCodeEditText_android_inputType, inputType)
            maxLength =
                typedArray.getInt(R.styleable.LgCountryCodeEditText_android_maxLength, maxLength)
            imeOptions =
                typedArray.getInt(R.styleable.LgCountryCodeEditText_android_imeOptions, imeOptions)
            label = typedArray.getString(R.styleable.LgCountryCodeEditText_lg_cc_label)
            labelWidth = typedArray.getDimensionPixelSize(
                R.styleable.LgCountryCodeEditText_lg_cc_label_width, -1
            )
            // orEmpty turns a missing attribute into an empty string, which still runs the setter
            // and its width update.
            countryCode = typedArray.getString(R.styleable.LgCountryCodeEditText_lg_cc_country_code).orEmpty()
            isEnabled = typedArray.getBoolean(R.styleable.LgCountryCodeEditText_android_enabled, true)
            typedArray.recycle()
        }

        countryCodeTv.setOnClickListener {
            showCountryCodeDialog()
        }
        editText.setIconMargin(
            ContextCompat.getColor(context, R.color.lg_widget_core_color_text_tertiary), 0
        )
        // setIconPadding receives the clear drawable resource, or 0 to show none. The icon appears
        // only for non-empty text in a focused field with showClear on.
        editText.addAfterTextChangedListener { text ->
            if (showClear && editText.isFocused) {
                editText.setIconPadding(
                    if (text.isEmpty()) 0 else R.drawable.lg_widget_core_icon_country_edit_clear, 0
                )
            } else {
                editText.setIconPadding(0, 0)
            }
        }
        // This applies the same rule on focus change, so the icon disappears when focus leaves and
        // returns on refocus if the field holds text.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && showClear) {
                editText.setIconPadding(
                    if (!editText.text.isNullOrEmpty()) R.drawable.lg_widget_core_icon_country_edit_clear else 0,
                    0
                )
            } else {
                editText.setIconPadding(0, 0)
            }
        }
        editText.setOnRightLeftIconClickListener(object : OnIconClickListener {
            override fun onIconClick() {
                // Clearing the text fires the after-text listener above, which hides the icon
                // before clearListener runs.
                editText.setText("")
                clearListener?.invoke()
            }
        })
    }

    private fun getBaseLineColor(): Int {
        return ContextCompat.getColor(
            context, if (isEnabled) R.color.lg_widget_core_color_input_underline_default
            else R.color.lg_widget_core_color_input_underline_disabled
        )
    }

    private fun computeUnderlineEndX(): Float {
        // Here the end is paddingLeft plus the country code's width, plus the label's width and
        // end margin when a label is set. For example, padding 16, code 60, label 80 and margin 8
        // give 164. Without a label the result is 76. These widths come from the last layout pass.
        var endX = underlineStartX + if (label.isNullOrEmpty()) countryCodeTv.width else {
            countryCodeTv.width + labelTv.width
        }
        var endMargin = 0
        // The label's end margin only counts when the label is shown
        if (!label.isNullOrEmpty()) {
            val layoutParams = labelTv.layoutParams
            if (layoutParams is MarginLayoutParams) {
                endMargin = MarginLayoutParamsCompat.getMarginEnd(layoutParams)
            }
        }
        endX += endMargin
        return endX
    }

    private fun requestWidthUpdate() {
        // A fixed-width country code keeps its width, so only wrap content needs a recompute. post
        // defers it until after the pending layout, so the widths are current.
        if (countryCodeTv.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            post {
                underlineEndX = computeUnderlineEndX()
                invalidate()
            }
        }
    }

    private fun showCountryCodeDialog() {
        // A null, empty or single-item list opens no dialog.
        if ((countryCodeList?.size ?: 0) <= 1) return
        LgOptionDialog(context).apply {
            setMode(1)
            setItems(countryCodeList)
            setItemSelectListener { _, position, _ ->
                countrySelectListener?.invoke(position, countryCodeList!![position])
                countryCodeList!!.forEach { it.selected = false }
                countryCodeList!![position].selected = true
                false
            }
            showFromContext()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.instance.report(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The color is chosen on every draw, so setEnabled only needs to invalidate.
        underlinePaint.color = getBaseLineColor()
        canvas.drawLine(
            underlineStartX,
            underlineY,
            underlineEndX,
            underlineY,
            underlinePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The underline sits at the edit text's height plus its scroll offset, minus a bottom
        // spacing that depends on enableErrorTip. For example, a height of 120, scrollY 0 and
        // spacing 24 give 96.
        underlineY = editText.height + editText.scrollY - if (enableErrorTip) {
            resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_underline_bottom)
        } else {
            resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_no_prompt_spacing_underline_bottom)
        }.toFloat()
        // The line starts at the left padding, with no RTL handling.
        underlineStartX = paddingLeft.toFloat()
        underlineEndX = computeUnderlineEndX()
    }

    /**
     * 设置国家区号点击监听
     */
    fun setCountryCodeClickListener(listener: OnClickListener?) {
        // This replaces the constructor's listener, so the country dialog no longer opens on tap.
        countryCodeTv.setOnClickListener(listener)
    }

    /**
     * This propagates the state to all three children, and the invalidate redraws the underline in
     * the enabled or disabled color.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelTv.isEnabled = enabled
        countryCodeTv.isEnabled = enabled
        editText.isEnabled = enabled
        invalidate()
    }

    override fun getComponentName() = "InputNumbercode"
    override fun getDesignToken() = InputNumberCode.BASIC.token
}
