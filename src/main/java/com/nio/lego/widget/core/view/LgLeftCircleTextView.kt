/*
 * A TextView that paints a filled dot at its left, like a bullet, centred on the first line of
 * text. onMeasure places the dot and widens the left padding to fit it. onDraw then paints the dot
 * over the text, in circleColor when set and otherwise in the secondary text colour.
 */
package com.nio.lego.widget.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.UiUtils

@SuppressLint("AppCompatCustomView")
class LgLeftCircleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr) {

    //    初始化画笔
    private val paint: Paint = Paint()
    /**
     * Defaults to 5dp, the same as the starting centre, so the dot touches the top-left corner
     * until onMeasure moves it.
     */
    var circleRadius: Float = 0f
    private var circleCenterX: Float = 0f
    private var circleCenterY: Float = 0f

    /**
     * Null keeps the paint's current colour. Once a colour has been applied, setting this back to
     * null leaves that last colour in place. Changing it does not invalidate the view.
     */
    @ColorInt
    var circleColor: Int? = null

    init {
        paint.style = Paint.Style.FILL
        paint.color = context.resources.getColor(R.color.lg_widget_core_color_text_secondary)
        paint.isAntiAlias = true
        circleRadius = UiUtils.dpToPx(context, 5.0f).toFloat()
        circleCenterX = UiUtils.dpToPx(context, 5.0f).toFloat()
        circleCenterY = UiUtils.dpToPx(context, 5.0f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        circleColor?.let {
            paint.color = it
        }
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 单行高度
        val fontHeight = getPaint().fontMetrics.bottom - getPaint().fontMetrics.top
        // With no text or no layout lines, the dot keeps its previous position.
        if (lineCount > 0 && !text.isNullOrEmpty()) {
            circleCenterX = circleRadius
            // Example: paddingTop 4px and fontHeight 20px give centreY = 14px.
            circleCenterY = paddingTop + fontHeight / 2f
            // The left padding is raised to at least the dot's diameter. Example: a 10px radius
            // turns a left padding of 12px into 20px.
            if (paddingLeft < circleRadius.toInt() * 2) {
                setPadding(
                    circleRadius.toInt() * 2,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }
        }
    }
}
