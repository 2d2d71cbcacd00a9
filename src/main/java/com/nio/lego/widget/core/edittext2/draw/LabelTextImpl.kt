/*
 * Draws a horizontal label at the left of a host TextView, optionally followed by a colored
 * required mark. setText or setLabel only stores the text. measureWidth builds the one-line,
 * end-ellipsized StaticLayout and returns the width to reserve. onDraw draws only that layout, so
 * measureWidth must run after each label change, or the previous layout (or nothing) is drawn. The
 * enabled state chooses the paint color at draw time.
 */
package com.nio.lego.widget.core.edittext2.draw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.draw.base.IDrawText
import com.nio.lego.widget.core.utils.BrandUtils

internal class LabelTextImpl(val view: TextView) : IDrawText {

    var isEnabled = true

    private val context: Context = view.context

    // label 颜色
    private var activeColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_input_label)
    /**
     * This color is used whenever isEnabled is false and has no setter.
     */
    private var inactiveColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_text_disabled)

    // 最大长度
    private val maxLabelWidth = context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_max_width_horizontal_label)

    // 左侧间隔
    private val leftSpacing =
        context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_core_spacing_left)

    private var position = PointF()

    private val paint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        // The host's typeface is copied once at construction and does not follow later changes on
        // the view.
        typeface = view.typeface
    }

    // 限制最大宽度
    private var maxWidth = 0

    // label 的实际宽度
    private var labelWidth = 0

    // label
    private var label: CharSequence? = null
    private var layout: StaticLayout? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(R.style.LgInputHorizontalLabelTv, R.styleable.TextAppearance)
        val textSize = typedArray.getDimension(R.styleable.TextAppearance_android_textSize, -1f)
        if (textSize > 0) {
            paint.textSize = textSize
        }
        typedArray.recycle()
    }

    fun measureWidth(): Int {
        if (label.isNullOrEmpty()) {
            return leftSpacing
        }

        // 计算限制宽度，如果外层没有限制宽度，则使用文本实际宽度，且不超过最大长度
        val limitWidth = if (maxWidth > 0) {
            // An outer limit sets the layout width even when the text is shorter; for example,
            // maxWidth 300 with a 200 cap gives 200.
            minOf(maxWidth, maxLabelWidth)
        } else {
            // Without an outer limit the measured width is used up to the cap; for example, 150
            // measured with a 200 cap gives 150.
            minOf(paint.measureText(label, 0, label!!.length).toInt(), maxLabelWidth)
        }
        labelWidth = limitWidth

        layout = StaticLayout.Builder.obtain(
            label!!,
            0,
            label!!.length,
            paint,
            limitWidth
        ).setEllipsize(TextUtils.TruncateAt.END).setMaxLines(1).build()

        // Reserves the left spacing, the label width and the gap before the input text.
        return leftSpacing + labelWidth + context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_gap_horizontal_label_input_text)
    }

    override fun setPosition(position: PointF) {
        this.position = position
    }

    override fun getPaint(): Paint {
        return paint
    }

    /**
     * Stores the plain string with no required mark.
     */
    override fun setText(text: String) {
        label = text
    }

    override fun getText(): CharSequence {
        return label ?: ""
    }

    /**
     * 设置文本内容
     * @param [label] 文本内容
     * @param [isRequired] 是否是必填项
     * @param [mark] 必填项的标注内容
     */
    fun setLabel(
        label: CharSequence,
        isRequired: Boolean = false,
        mark: CharSequence = " *",
        @ColorRes markColor: Int = R.color.lg_widget_core_color_text_error_default,
    ) {
        // The mark is appended only when required and non-empty, and the span covers its last
        // characters; for example, "Name" plus " *" colors positions 4 to 6.
        val text = if (isRequired && mark.isNotEmpty()) {
            val spSpan = SpannableString("$label$mark")
            spSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context , markColor)),
                spSpan.length - mark.length,
                spSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spSpan
        } else {
            label
        }
        this.label = text
    }

    fun setMaxWidth(width: Int) {
        maxWidth = width
    }

    fun setActiveColor(@ColorInt color: Int) {
        activeColor = color
    }

    fun setTextSize(size: Float) {
        paint.textSize = size
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        if (label.isNullOrEmpty()) {
            return
        }
        position.x = view.scrollX.toFloat() + leftSpacing
        /**
         * 不同品牌字体的基线位置不一致，因此分别使用 top、ascent 来计算
         * 文本绘制
         */
        if (BrandUtils.isSpecialBrand()) {
            // Both branches move y from the baseline up to the top of the text so that the
            // layout's first line lands on the host baseline.
            position.y = view.baseline + view.scrollY + paint.fontMetrics.top
        } else {
            position.y = view.baseline + view.scrollY + paint.fontMetrics.ascent
        }

        // The layout draws with this same paint object, so setting its color here recolors the
        // label without a rebuild, while the mark keeps its span color.
        paint.color = if (isEnabled) activeColor else inactiveColor

        // The layout is null until measureWidth has run with a non-empty label.
        layout?.let { textLayout ->
            canvas.save()
            canvas.translate(position.x, position.y)
            textLayout.draw(canvas)
            canvas.restore()
        }
    }
}
