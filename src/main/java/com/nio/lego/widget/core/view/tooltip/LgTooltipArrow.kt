/*
 * Draws a small filled triangle, 14dp wide and 6dp high, that points up or down, as the pointer of
 * a tooltip. The direction comes from the arrow_direction attribute of the LgTooltip styleable or
 * from the direction property. Setting the property invalidates the view, and onDraw rebuilds the
 * cached path only when the direction differs from the one the path was last built for. The fill
 * colour starts as a tooltip container colour resource, and setColor can replace it.
 */
package com.nio.lego.widget.core.view.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R

class LgTooltipArrow constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : View(context, attrs, defStyleAttr) {

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    companion object {
        const val DIRECTION_UP = 0
        const val DIRECTION_DOWN = 1
    }

    /**
     * Values other than DIRECTION_UP and DIRECTION_DOWN match no branch in buildPath, so the path
     * has no triangle and nothing visible is drawn.
     */
    var direction: Int = DIRECTION_UP
        set(value) {
            field = value
            invalidate()
        }

    private val arrowWidth = UiUtils.dp2px(context, 14f)
    private val arrowHeight = UiUtils.dp2px(context, 6f)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LgTooltip).apply {
            direction = getInteger(R.styleable.LgTooltip_arrow_direction, DIRECTION_UP)
            recycle()
        }
    }

    // The triangle is built at first draw and rebuilt when the direction changes
    private var pathDirection = direction
    private val pathLazy = lazy { buildPath() }

    private fun buildPath(): Path {
        // Recording the direction here is what lets onDraw notice a later change.
        pathDirection = direction
        return Path().apply {
            when (direction) {
                DIRECTION_UP -> {
                    // For UP the base runs along the bottom edge and the apex sits at the top
                    // centre, at x = 7dp.
                    moveTo(0f, arrowHeight.toFloat())
                    lineTo(arrowWidth.toFloat(), arrowHeight.toFloat())
                    lineTo(arrowWidth / 2f, 0f)
                }
                DIRECTION_DOWN -> {
                    moveTo(0f, 0f)
                    lineTo(arrowWidth.toFloat(), 0f)
                    lineTo(arrowWidth / 2f, arrowHeight.toFloat())
                }
            }
            close()
        }
    }

    private val paintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(
                context,
                R.color.lg_widget_core_color_tooltip_container
            )
            style = Paint.Style.FILL
            strokeWidth = 1.0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pathDirection != direction) {
            // The Path instance held by the lazy is kept and its contents are replaced with the
            // freshly built one.
            pathLazy.value.set(buildPath())
        }
        canvas.drawPath(pathLazy.value, paintLazy.value)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view always reports the arrow's own pixel size
        // whatever the parent offers.
        setMeasuredDimension(arrowWidth, arrowHeight)
    }

    fun setColor(@ColorRes colorRes: Int) {
        paintLazy.value.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

}
