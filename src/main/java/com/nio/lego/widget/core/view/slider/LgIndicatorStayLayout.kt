/*
 * Keeps each LgSlider's indicator content view as a sibling child placed directly above that
 * slider, in a layout that is always vertical. When inflation finishes, onFinishInflate walks the
 * children and inserts each slider's indicator at the slider's own index, which pushes the slider
 * down by one. attachSlider and attachSliderAt do the same for sliders added in code, adding both
 * the indicator and the slider. indicatorShow comes from XML or setIndicatorShow and is handed to
 * each slider as it is attached, so it must be set before inflation finishes or before the slider
 * is attached.
 */
package com.nio.lego.widget.core.view.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.nio.lego.widget.core.R
import java.util.Objects

/**
 * LgIndicatorStayLayout 包含IndicatorSeekBar的Layout。
 * 力求该布局容器在任何滑动情况下能够确保提示框常驻。
 */
class LgIndicatorStayLayout : LinearLayout {
    private var indicatorShow = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        orientation = VERTICAL
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LgIndicatorStayLayout)
        indicatorShow =
            array.getBoolean(R.styleable.LgIndicatorStayLayout_lg_isl_indicator_show, true)
        array.recycle()
    }

    /**
     * Only LgSlider children are handled; other views are skipped. Throws if the slider has no
     * indicator content view, or if that view is itself an LgSlider. The bottom margin is the
     * dimen minus the slider's top padding, so the gap is measured to the slider's content: a
     * dimen of 8px with paddingTop 3px gives 5px.
     */
    private fun addIndicatorView(view: View?, currentIndex: Int) {
        if (view is LgSlider) {
            val seekBar = view
            seekBar.setIndicatorStayAlways(true)
            val indicatorView =
                seekBar.indicatorContentView
                    ?: throw IllegalStateException("Can not find any indicator in the IndicatorSeekBar, please make sure you have called the attr: SHOW_INDICATOR_TYPE for IndicatorSeekBar and the value is not IndicatorType.NONE.")
            if (indicatorView is LgSlider) {
                throw IllegalStateException("LgSlider can not be a contentView for Indicator in case this inflating loop.")
            }
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            val finalParams = MarginLayoutParams(params)
            finalParams.setMargins(
                finalParams.leftMargin,
                finalParams.topMargin,
                finalParams.rightMargin,
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_slider_spacing_tip_dot) - seekBar.paddingTop
            )
            addView(indicatorView, currentIndex, finalParams)
            seekBar.hideIndicator(indicatorShow)
        }
    }

    fun attachSlider(seekBar: LgSlider?) {
        // Any negative index means append at the end.
        attachSliderAt(seekBar, -2)
    }

    fun attachSliderAt(seekBar: LgSlider?, index: Int) {
        Objects.requireNonNull(
            seekBar,
            "the seek bar wanna attach to LgIndicatorStayLayout can not be null value."
        )
        // With 3 children and a negative index, the indicator goes in at 3 and the slider at 4,
        // because the indicator already holds target.
        val target = if (index < 0) childCount else index
        addIndicatorView(seekBar, target)
        addView(seekBar, target + 1)
    }

    override fun onFinishInflate() {
        val count = childCount
        // Walking backward means inserting at i shifts only children at i and later, so the lower
        // indices still to be visited stay valid.
        for (i in count - 1 downTo 0) {
            val view: View = getChildAt(i)
            addIndicatorView(view, i)
        }
        super.onFinishInflate()
    }

    fun setIndicatorShow(show: Boolean) {
        indicatorShow = show
    }

    /**
     * Only VERTICAL is accepted; init sets it through this override.
     */
    override fun setOrientation(orientation: Int) {
        if (orientation != VERTICAL) {
            throw IllegalArgumentException("LgIndicatorStayLayout is always vertical and does not support horizontal orientation")
        }
        super.setOrientation(orientation)
    }
}
