/*
 * Builds and positions the floating progress tooltip for an LgSlider. It inflates a layout that
 * holds a text bubble and an arrow view, colours them, and shows them in a PopupWindow above the
 * slider. showAtX opens the popup and updateAt moves it; both centre the bubble on an x offset
 * relative to the slider. updateArrow then shifts the arrow when the bubble would cross a screen
 * edge. applyEnabledState swaps between the enabled and disabled colours. indicatorPopWindow is
 * lateinit, so it must be assigned before any method that reads it.
 */
package com.nio.lego.widget.core.view.slider

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.View.inflate
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R

/**
 * triangleColor and textColor are colour resource IDs; textSize is in pixels and defaults to 14dp
 * converted.
 */
class LgSliderIndicator(
    val context: Context,
    val seekBar: LgSlider,
    val triangleColor: Int = R.color.lg_widget_core_color_slider_triangle,
    val textSize: Int = UiUtils.dp2px(context, 14.0f),
    val textColor: Int = R.color.lg_widget_core_color_slider_tip_text
) {
    private val locationOnScreen = intArrayOf(0, 0)
    /**
     * Computed once at construction; it is 0 when there is no default display.
     */
    private val screenWidth: Int = computeScreenWidth()
    /**
     * A 2dp gap added between the bubble and the slider's content top.
     */
    private val offset: Int = UiUtils.dp2px(context, 2.0f)

    lateinit var indicatorView: View
        private set
    private lateinit var indicatorContainer: LinearLayout
    private lateinit var arrowView: LgSliderIndicatorArrowView
    private lateinit var progressTextView: TextView
    private lateinit var indicatorPopWindow: PopupWindow

    init {
        initViews()
    }

    /**
     * Example: popup width 100 (half 50), slider at screen x 10, x 20. Since 30 < 50, move is 20
     * and the arrow's left margin becomes -20. Near the right edge, with screenWidth 1080, start
     * 10 and x 1050, the space left is 20, so move is 30 and the margin becomes +30. Otherwise all
     * arrow margins reset to 0.
     */
    private fun updateArrow(progressViewX: Float) {
        val startX = getCurrentLocationX()
        if (startX + progressViewX < indicatorPopWindow.contentView.measuredWidth / 2) {
            val move = (indicatorPopWindow.contentView.measuredWidth / 2 - startX - progressViewX).toInt()
            setViewMargins(arrowView, -move, -1, -1, -1)
        } else if (screenWidth - startX - progressViewX < indicatorPopWindow.contentView.measuredWidth / 2) {
            val move = (indicatorPopWindow.contentView.measuredWidth / 2 - (screenWidth - startX - progressViewX)).toInt()
            setViewMargins(arrowView, move, -1, -1, -1)
        } else {
            setViewMargins(arrowView, 0, 0, 0, 0)
        }
    }

    private fun getCurrentLocationX(): Int {
        seekBar.getLocationOnScreen(locationOnScreen)
        return locationOnScreen[0]
    }

    private fun computeScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return wm.defaultDisplay?.width ?: 0
    }

    private fun initViews() {
        val context = this.context
        indicatorView = inflate(context, R.layout.lg_widget_core_layout_slider_indicator, null)
        indicatorContainer = indicatorView.findViewById<View>(R.id.llContainer) as LinearLayout
        arrowView = indicatorView.findViewById<View>(R.id.avIndicator) as LgSliderIndicatorArrowView
        arrowView.setColor(context.resources.getColor(triangleColor))
        progressTextView = indicatorView.findViewById<View>(R.id.tvProgress) as TextView
        progressTextView.setTextColor(context.getColor(textColor))
        progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        progressTextView.background = ContextCompat.getDrawable(context, R.drawable.lg_widget_core_shape_bg_slider_indicator)
    }

    /**
     * -1 keeps the current margin. Null views, and views whose params are not MarginLayoutParams,
     * are left unchanged.
     */
    private fun setViewMargins(
        view: View?,
        leftMargin: Int,
        topMargin: Int,
        rightMargin: Int,
        bottomMargin: Int
    ) {
        if (view == null) {
            return
        }
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(
                if (leftMargin == -1) p.leftMargin else leftMargin,
                if (topMargin == -1) p.topMargin else topMargin,
                if (rightMargin == -1) p.rightMargin else rightMargin,
                if (bottomMargin == -1) p.bottomMargin else bottomMargin
            )
            view.requestLayout()
        }
    }

    /**
     * This only reads the property; for lateinit it throws UninitializedPropertyAccessException if
     * the property is unassigned.
     */
    fun checkPopupWindow() {
        indicatorPopWindow
    }

    fun isShowing(): Boolean {
        return indicatorPopWindow.isShowing
    }

    /**
     * The disabled state uses separate disabled resources; the enabled state restores the
     * constructor's colours.
     */
    fun applyEnabledState(enabled: Boolean) {
        if (enabled) {
            progressTextView.setTextColor(ContextCompat.getColor(context, textColor))
            progressTextView.background =
                AppCompatResources.getDrawable(context, R.drawable.lg_widget_core_shape_bg_slider_indicator)
            arrowView.setColor(ContextCompat.getColor(context, triangleColor))
        } else {
            progressTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.lg_widget_core_color_slider_tip_text_disabled
                )
            )
            progressTextView.background = AppCompatResources.getDrawable(
                context,
                R.drawable.lg_widget_core_shape_bg_slider_indicator_disabe
            )
            arrowView.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.lg_widget_core_color_slider_triangle_disabled
                )
            )
        }
    }

    fun setProgressText(text: String) {
        progressTextView.text = text
    }

    /**
     * Runs only when the slider is enabled and visible. Unconstrained measuring refreshes
     * measuredWidth and measuredHeight. For x=200 and width 80, cx=160. For height 60, popup 40,
     * paddingTop 10 and offset 6, yOff is -96. That lifts the drop-down from below the slider to
     * above it.
     */
    fun showAtX(x: Float) {
        if (seekBar.isEnabled && seekBar.visibility == View.VISIBLE) {
            indicatorPopWindow.contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val cx = (x - indicatorPopWindow.contentView.measuredWidth / 2f).toInt()
            val seekBarHeight = seekBar.measuredHeight
            val yOff: Int =
                -(seekBarHeight + indicatorPopWindow.contentView.measuredHeight - seekBar.paddingTop + offset)
            indicatorPopWindow.showAsDropDown(seekBar, cx, yOff)
            updateArrow(x)
        }
    }

    fun updateAt(x: Float) {
        if (seekBar.isEnabled && seekBar.visibility == View.VISIBLE) {
            indicatorPopWindow.contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val cx = (x - indicatorPopWindow.contentView.measuredWidth / 2).toInt()
            val seekBarHeight = seekBar.measuredHeight
            val yOff: Int =
                -(seekBarHeight + indicatorPopWindow.contentView.measuredHeight - seekBar.paddingTop + offset)
            // Passing -1 for width and height keeps the popup's current size.
            indicatorPopWindow.update(seekBar, cx, yOff, -1, -1)
            updateArrow(x)
        }
    }

    /**
     * Changes only the left margin.
     */
    fun setArrowOffset(x: Int) {
        setViewMargins(arrowView, x, -1, -1, -1)
    }

    fun setIndicatorOffset(x: Int) {
        setViewMargins(indicatorView, x, -1, -1, -1)
    }

}
