/*
 * Lays out a row of LgDateWheelView wheels, one per format string, inside a padded container with
 * fixed gaps between them. Callers set the formats, time, bounds, time zone and callback, then
 * call invalidateView, which posts rebuildWheels; the setters alone change nothing on screen.
 * rebuildWheels clamps the stored time into the bounds, discards the existing children and creates
 * fresh wheels that split the measured width evenly. When any wheel reports a change, every wheel
 * is moved to the new time and the callback receives it.
 */
package com.nio.lego.widget.core.view.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import java.util.TimeZone

open class LgDatePickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    companion object {
        const val DEFAULT_ITEM_HEIGHT = 60f
        const val DEFAULT_CORNER_RADIUS = 2f
    }

    private var formats: List<String> = ArrayList()
    /**
     * Zero means unset, and rebuildWheels replaces it with the current time; for minTime and
     * maxTime, zero or less means no bound.
     */
    private var timeMillis: Long = 0
    private var minTime: Long = 0
    private var maxTime: Long = 0
    /**
     * This is copied into each wheel only during a rebuild, so a later change reaches the screen
     * only after the next invalidateView.
     */
    var customFormat = false
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var datePickerCallback: ((Long) -> Unit)? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private val bgPaintLazy = lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.lg_widget_core_color_bg_secondary)
        }
    }
    /**
     * These four fields are kept in step by the overridden setPadding, so rebuildWheels subtracts
     * the padding actually applied.
     */
    private var paddingStart: Float = resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_side)
    private var paddingEnd: Float = resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_side)
    private var paddingTop: Float = resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_top_bottom)
    private var paddingBottom: Float = resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_top_bottom)

    private var itemHeight: Int = UiUtils.dp2px(context, DEFAULT_ITEM_HEIGHT)

    private var cornerRadius: Int = UiUtils.dp2px(context, DEFAULT_CORNER_RADIUS)

    private var invalidating = false

    /**
     * The same width sizes the divider drawable, so the gaps the layout inserts between wheels
     * equal the gapTotal that rebuildWheels subtracts.
     */
    private var dividerWidth: Float = resources.getDimension(R.dimen.lg_widget_core_picker_gap_container)

    init {
        showDividers = SHOW_DIVIDER_MIDDLE
        // Only the drawable's intrinsic width is set, and with SHOW_DIVIDER_MIDDLE the layout
        // reserves that many pixels between adjacent children.
        GradientDrawable().apply {
            setSize(dividerWidth.toInt(), 0)
        }.also { dividerDrawable = it }
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.LgDatePickView).apply {
                paddingStart = getFloat(R.styleable.LgDatePickView_lg_date_pick_padding_start, resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_side))
                paddingEnd = getFloat(R.styleable.LgDatePickView_lg_date_pick_padding_end, resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_side))
                paddingTop = getFloat(R.styleable.LgDatePickView_lg_date_pick_padding_top, resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_top_bottom))
                paddingBottom = getFloat(R.styleable.LgDatePickView_lg_date_pick_padding_bottom, resources.getDimension(R.dimen.lg_widget_core_picker_spacing_container_top_bottom))
                recycle()
            }
        }
        // This goes through the override below, which also writes the rounded values back into the
        // padding fields.
        setPadding(paddingStart.toInt(), paddingTop.toInt(), paddingEnd.toInt(), paddingBottom.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private fun drawBackground(canvas: Canvas?) {
        val top = (viewHeight - itemHeight) / 2
        val bottom = (viewHeight + itemHeight) / 2
        val rectF = RectF(0f, top.toFloat(), viewWidth.toFloat(), bottom.toFloat())
        canvas?.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), bgPaintLazy.value)
    }

    // Moves every wheel of this picker to the newly selected time
    private fun updateWheelMillis(view: View, millis: Long) {
        for (child in children) {
            if (child is LgDateWheelView) {
                child.applyMillis(millis)
            }
        }
    }

    fun invalidateView() {
        if (invalidating) return
        invalidating = true
        // Posting defers the rebuild to the message queue so measurement can run first;
        // rebuildWheels does nothing while viewWidth is still 0.
        post { rebuildWheels(this) }
        invalidating = false
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        this.paddingStart = left.toFloat()
        this.paddingEnd = right.toFloat()
        this.paddingTop = top.toFloat()
        this.paddingBottom = bottom.toFloat()
        super.setPadding(left, top, right, bottom)
    }

    fun setFormats(formats: List<String>) {
        this.formats = formats
    }

    fun setFormats(vararg formats: String) {
        this.formats = formats.toList()
    }

    fun setTimeMillis(timeMillis: Long) {
        this.timeMillis = timeMillis
    }

    fun setMinTime(minTime: Long) {
        this.minTime = minTime
    }

    fun setMaxTime(maxTime: Long) {
        this.maxTime = maxTime
    }

    fun setTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These cached sizes are what rebuildWheels reads to compute each wheel's width.
        if (viewWidth != measuredWidth) {
            viewWidth = measuredWidth
        }
        if (viewHeight != measuredHeight) {
            viewHeight = measuredHeight
        }
    }

    fun setOnDatePickerCallBack(dateTimeWheelCallback: ((timeMillis: Long) -> Unit)?) {
        this.datePickerCallback = dateTimeWheelCallback
    }

    private fun rebuildWheels(container: LgDatePickView) {
        if (container.viewWidth <= 0) return
        // The adjustments run in order (now, then minimum, then maximum) and each one fires the
        // callback. For example, with timeMillis 0 and minTime an hour ahead, the time becomes now
        // and then minTime, and the callback fires twice. If minTime exceeds maxTime, maxTime
        // wins.
        if (container.timeMillis == 0L) {
            container.timeMillis = System.currentTimeMillis()
            container.datePickerCallback?.invoke(container.timeMillis)
        }
        if (container.minTime > 0) {
            if (container.timeMillis < container.minTime) {
                container.timeMillis = container.minTime
                container.datePickerCallback?.invoke(container.timeMillis)
            }
        }
        if (container.maxTime > 0) {
            if (container.timeMillis > container.maxTime) {
                container.timeMillis = container.maxTime
                container.datePickerCallback?.invoke(container.timeMillis)
            }
        }
        // Every rebuild discards the old wheels and their listeners and starts from new views.
        container.removeAllViews()

        val count = container.formats.size
        val gapTotal = (count - 1) * (container.dividerWidth)
        // Example: with viewWidth 1000, side paddings of 32 each, three formats and dividerWidth
        // 8, gapTotal is 16 and (1000 − 64 − 16) / 3 = 306.67, which is truncated to 306 px per
        // wheel.
        val itemWidth = ((container.viewWidth - container.paddingStart - container.paddingEnd - gapTotal) / count).toInt()

        // A single LayoutParams object is shared by all wheels added in this pass.
        val lp = LayoutParams(itemWidth, LayoutParams.MATCH_PARENT)

        for (f in container.formats) {
            val wheel = LgDateWheelView(context).apply {
                setMillis(container.timeMillis)
                setFormat(f)
                setTimeZone(container.timeZone)
                setMinMillis(container.minTime)
                setMaxMillis(container.maxTime)
                customFormat = container.customFormat
                setOnDateWheelListener(object : OnDateWheelListener {
                    override fun onDateChanged(millis: Long) {
                        // Every wheel in the container, including the one that fired, is moved to
                        // the new time before the outside callback runs.
                        container.updateWheelMillis(this@apply, millis)
                        container.datePickerCallback?.invoke(millis)
                    }
                })
            }
            // The adapter is refreshed only after time, format, zone and bounds are all set on the
            // wheel.
            wheel.refreshAdapter()
            container.addView(wheel, lp)
        }
    }
}
