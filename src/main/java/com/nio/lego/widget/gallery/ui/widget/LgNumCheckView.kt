/*
 * Draws a fixed-size round selection marker in one of two modes chosen by setCountable. Countable
 * mode shows a filled circle with a number, or an outlined empty circle when the number is
 * UNSET_NUM; non-countable mode shows a check drawable when checked. Paints and colors are built
 * during construction from resource colors and optional styled attributes; onDraw reads the mode
 * and state fields, and the state setters call invalidate. setChecked and setCheckedNum throw in
 * the wrong mode, so setCountable must come first. A touch-down bounces the view when it is
 * enabled and currently unselected.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.gallery.R

class LgNumCheckView : View {

    private var countable = false
    private var checked = false
    /**
     * UNSET_NUM means countable but unselected, and positive values are the displayed number; the
     * field starts at 0, so a countable view draws "0" until setCheckedNum is called.
     */
    private var checkedNum = 0
    private lateinit var strokePaint: Paint
    private var selectedPaint: Paint? = null
    private var textPaint: TextPaint? = null
    private var backgroundPaint: Paint? = null
    private var checkDrawable: Drawable? = null
    private var checkRect: Rect? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var backgroundColor = 0
    /**
     * Separate from View's own enabled state because setEnabled below doesn't call super; only the
     * bounce check reads it.
     */
    private var enabled = true
    /**
     * Side length in pixels: the circle diameter plus the spacing on both sides, e.g. spacing 4
     * and diameter 20 give 28.
     */
    private val size = (
            this.resources.getDimensionPixelSize(R.dimen.lg_widget_core_preview_spacing_top_right_content_block_select) * 2
                    + this.resources.getDimensionPixelSize(R.dimen.lg_widget_core_preview_diameter_content_block_select)
            )

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        strokePaint.strokeWidth = UiUtils.dp2px(context, STROKE_WIDTH).toFloat()

        // The resource defaults are resolved first so ta.getColor falls back to them when an
        // attribute is absent; ta is recycled before the result is applied.
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.LgNumCheckView)
        val strokeColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_preview_bridge_unselected_border)
        backgroundColor =
            ContextCompat.getColor(context, R.color.lg_widget_core_color_preview_bridge_unselected_bg)
        val newStrokeColor = ta.getColor(R.styleable.LgNumCheckView_gallery_stroke_color, strokeColor)
        backgroundColor = ta.getColor(R.styleable.LgNumCheckView_gallery_bg_color, backgroundColor)
        ta.recycle()
        strokePaint.color = newStrokeColor

        checkDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.lg_widget_core_icon_checkbox_selected_20, context.theme)

        // Must follow the color lookups, since the background paint copies backgroundColor once
        // and later changes to the field don't reach it.
        initBackgroundPaint()
        initTextPaint()
        initSelectedPaint()
    }

    private fun initSelectedPaint() {
        if (selectedPaint == null) {
            selectedPaint = Paint()
            selectedPaint!!.isAntiAlias = true
            selectedPaint!!.style = Paint.Style.FILL
            selectedPaint!!.color =
                ContextCompat.getColor(getContext(), R.color.lg_widget_core_color_preview_bridge_selected_bg)
        }
    }

    private fun initBackgroundPaint() {
        if (backgroundPaint == null) {
            backgroundPaint = Paint()
            backgroundPaint!!.isAntiAlias = true
            backgroundPaint!!.style = Paint.Style.FILL
            backgroundPaint!!.color = backgroundColor
        }
    }

    private fun initTextPaint() {
        if (textPaint == null) {
            textPaint = TextPaint()
            textPaint!!.isAntiAlias = true
            textPaint!!.color = ContextCompat.getColor(getContext(), R.color.lg_widget_core_color_preview_bridge_font)
            textPaint!!.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            textPaint!!.textSize = this.resources.getDimension(R.dimen.lg_widget_core_preview_content_block_select_font_size)
        }
    }

    /**
     * Both axes use the same 800 ms keyframes, 1.0 to 1.15 to 0.9 to 1.05 to 1.0; the animators
     * are created once and restarted on each call.
     */
    private fun playBounceAnimation() {
        if (scaleXAnimator == null) {
            scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.15f, 0.9f, 1.05f, 1.0f)
        }
        scaleXAnimator!!.duration = 800
        scaleXAnimator!!.start()

        if (scaleYAnimator == null) {
            scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.15f, 0.9f, 1.05f, 1.0f)
        }
        scaleYAnimator!!.duration = 800
        scaleYAnimator!!.start()
    }

    /**
     * Cached on first use and inset by the spacing on every side, e.g. spacing 4 and size 28 give
     * Rect(4, 4, 24, 24).
     */
    private fun getCheckRect(): Rect {
        if (checkRect == null) {
            val off =
                this.resources.getDimensionPixelSize(R.dimen.lg_widget_core_preview_spacing_top_right_content_block_select)
            checkRect = Rect(off, off, size - off, size - off)
        }
        return checkRect!!
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Center coordinate as well as half the side, since onMeasure forces width and height to
        // size.
        val radius = size.toFloat() / 2
        canvas.drawCircle(
            radius,
            radius,
            UiUtils.dp2px(getContext(), UNCHECKED_RADIUS).toFloat(),
            backgroundPaint!!
        )
        if (countable) {
            if (checkedNum != UNSET_NUM) {
                // The 10 dp fill is slightly larger than the 9.5 dp background, so it covers it
                // fully.
                canvas.drawCircle(
                    radius,
                    radius,
                    UiUtils.dp2px(getContext(), SELECTED_RADIUS).toFloat(),
                    selectedPaint!!
                )
                val text = checkedNum.toString()
                // x centers the measured text width; y places the baseline so glyphs are centered,
                // e.g. height 28, ascent -10, descent 3 give 17.5.
                canvas.drawText(
                    text, (width - textPaint!!.measureText(text)) / 2,
                    (height - textPaint!!.descent() - textPaint!!.ascent()) / 2, textPaint!!
                )
            } else {
                canvas.drawCircle(
                    radius,
                    radius,
                    UiUtils.dp2px(getContext(), UNCHECKED_RADIUS).toFloat(),
                    strokePaint
                )
            }
        } else {
            if (checked) {
                checkDrawable!!.bounds = getCheckRect()
                checkDrawable!!.draw(canvas)
            }
        }
    }

    /**
     * Ignores the parent's constraints and always measures exactly size by size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec =
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(spec, spec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Bounces only on unselected states: countable with UNSET_NUM, or not countable
                // and not checked.
                if (enabled && (checkedNum == UNSET_NUM || (!countable && !checked))) {
                    playBounceAnimation()
                }
            }
        }
        // Delegates so View still handles clicks and listeners.
        return super.onTouchEvent(event)
    }

    fun setChecked(checked: Boolean) {
        check(!countable) { "CheckView is countable, call setCheckedNum() instead." }
        this.checked = checked
        invalidate()
    }

    fun setCheckedNum(checkedNum: Int) {
        check(countable) { "CheckView is not countable, call setChecked() instead." }
        // Accepts UNSET_NUM or a positive number; 0 and other negatives throw
        // IllegalArgumentException.
        require(!(checkedNum != UNSET_NUM && checkedNum <= 0)) { "checked num can't be negative." }
        this.checkedNum = checkedNum
        invalidate()
    }

    fun setCountable(countable: Boolean) {
        // Doesn't invalidate, so the new mode appears on the next redraw.
        this.countable = countable
    }

    override fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
        }
    }

    companion object {

        private const val UNCHECKED_RADIUS = 9.5f
        private const val UNUSED_FLOAT_35 = 35f
        private const val UNUSED_FLOAT_6 = 6f
        /**
         * Public sentinel so callers can pass it to setCheckedNum to clear the number.
         */
        const val UNSET_NUM: Int = Int.MIN_VALUE
        private const val SELECTED_RADIUS = 10f
        private const val UNUSED_INT_20 = 20
        private const val UNUSED_INT_14 = 14
        private const val STROKE_WIDTH = 1f
    }
}
