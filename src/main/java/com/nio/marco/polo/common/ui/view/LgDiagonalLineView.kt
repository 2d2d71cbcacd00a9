/*
 * Draws one straight line from the bottom-left corner to the top-right corner of the view. Each
 * constructor prepares the paint through initPaint when a context is given. onDraw then uses that
 * paint to stroke the line across the view's current width and height.
 */
package com.nio.marco.polo.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.UiUtils

/**
 * 带有对角线的view
 */
class LgDiagonalLineView : View {

    /**
     * initPaint creates this paint, and onDraw asserts it is non-null.
     */
    private var mPaint: Paint? = null
    private var mColor = 0


    constructor(context: Context?) : super(context) {
        if (context != null) {
            initPaint(context)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null) {
            initPaint(context)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null) {
            initPaint(context)
        }
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (context != null) {
            initPaint(context)
        }
    }


    private fun initPaint(context: Context) {
        mColor = context.resources.getColor(R.color.lg_widget_core_white1_front)
        mPaint = Paint()
        mPaint?.apply {
            isAntiAlias = true
            color = mColor
            // 线宽
            strokeWidth = UiUtils.dp2px(context, 1.5f).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The endpoints are (0, height) and (width, 0). For a 100×40 view, the line runs from
        // (0,40) to (100,0), so it follows the size at every draw.
        canvas.drawLine(0f, height.toFloat(), width.toFloat(), 0f, mPaint!!)
    }
}
