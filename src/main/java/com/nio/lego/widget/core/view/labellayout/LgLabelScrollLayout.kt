/*
 * Wraps an LgLabelLayout in a horizontal scroll view and centres the chosen label by scrolling.
 * The inflated layout supplies the inner view, styled attributes are read once in init, and most
 * styling properties pass their new value on to the inner layout through their setters. setData
 * builds a rounded, optionally bordered background the first time it runs, then hands the labels
 * over. Scrolling to a label is posted so that it runs after layout has set the widths it reads,
 * and nothing scrolls while isFixedLabel is true.
 */
package com.nio.lego.widget.core.view.labellayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.multiplyAlpha
import com.nio.lego.widget.core.token.Label

class LgLabelScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * 是否显示边框
     */
    var showBorder: Boolean = true

    /**
     * 未选择的背景透明度 0.0-1.0
     */
    var unSelectedBgAlpha: Float = 1f

    /**
     * container背景
     */
    var radius: Float = resources.getDimension(R.dimen.lg_widget_core_label_container_radius)
        set(value) {
            // Property initializers store into the field without calling the setter, so
            // labelLayout is only touched once init has assigned it.
            field = value
            labelLayout.radius = value
        }
    /**
     * Not passed to labelLayout: borderWidth and borderColor are read only by setData, and only
     * while the view has no background yet.
     */
    var borderWidth: Int = resources.getDimensionPixelSize(R.dimen.lg_widget_core_label_border_width)
    var borderColor: Int =
        ContextCompat.getColor(context, R.color.lg_widget_core_color_label_border)

    /**标签文字颜色*/
    var labelTextColor = ContextCompat.getColor(
        context,
        R.color.lg_widget_core_color_label_idle_legend
    )
        set(value) {
            field = value
            labelLayout.labelTextColor = value
        }

    /**标签选中文字颜色*/
    var labelSelectedTextColor = ContextCompat.getColor(
        context,
        R.color.lg_widget_core_color_label_focus_legend
    )
        set(value) {
            field = value
            labelLayout.labelSelectedTextColor = value
        }

    /**标签左右边距*/
    var labelPaddingHorizontal = resources.getDimensionPixelSize(
        R.dimen.lg_widget_core_label_scrolling_spacing_side
    )
        set(value) {
            field = value
            labelLayout.labelPaddingHorizontal = value
        }

    /**drawable与文字之间的padding*/
    var labelDrawablePadding =
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_2)
        set(value) {
            field = value
            labelLayout.labelDrawablePadding = value
        }

    /**标签文字最大宽度*/
    var maxLabelWidth = UiUtils.dpToPx(context, 166f)
        set(value) {
            field = value
            labelLayout.maxLabelWidth = value
        }

    /** 标签普通背景颜色 */
    var labelNormalBgColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_label_idle_bg)
        set(value) {
            field = value
            labelLayout.labelNormalBgColor = value
        }

    /** 标签选择背景颜色 */
    var labelSelectBgColor = ContextCompat.getColor(context, R.color.lg_widget_core_color_label_focus_bg)
        set(value) {
            field = value
            labelLayout.labelSelectBgColor = value
        }

    /** 标签普通背景Drawable */
    var labelNormalBgDrawable: Drawable? = null
        set(value) {
            field = value
            labelLayout.labelNormalBgDrawable = value
        }
    /** 标签选择背景Drawable */
    var labelSelectBgDrawable: Drawable? = null
        set(value) {
            field = value
            labelLayout.labelSelectBgDrawable = value
        }

    /**
     * setToken writes 0 here for the three OVERFLOW_L tokens and 1 for every other token.
     */
    var labelSize = 1 // 普通文字
        set(value) {
            field = value
            labelLayout.labelSize = value
        }

    /** 是否满屏适配 默认：满屏自适应 */
    var isFixedLabel: Boolean = true
        set(value) {
            field = value
            labelLayout.isFixedLabel = value
        }

    /**
     * Not passed to labelLayout; the wrapper installed in init calls it after scrolling to the
     * clicked index.
     */
    var labelClickListener: ((Int) -> Unit)? = null

    var labelUpdateViewListener: ((position: Int, child: View) -> Unit)? = null
        set(value) {
            field = value
            labelLayout.labelUpdateViewListener = value
        }

    /**
     * Declared without an initializer because init assigns it from the inflated layout before any
     * forwarding setter runs.
     */
    var labelLayout: LgLabelLayout

    init {
        this.isHorizontalScrollBarEnabled = false
        isFillViewport = true

        // Inflating with this as root makes the inflated content a child of this scroll view;
        // setScrollPosition measures it through getChildAt(0).
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_scroll_label, this)
        labelLayout = findViewById(R.id.label_layout)
        labelLayout.apply {
            // The inner layout's click callback first centres the clicked label, then forwards the
            // index to this view's own labelClickListener.
            labelClickListener = {
                this@LgLabelScrollLayout.setScrollPosition(it)
                this@LgLabelScrollLayout.labelClickListener?.invoke(it)
            }
        }
        // These reads must follow the assignment of labelLayout, because each assignment goes
        // through a setter that writes into it.
        val array = context.obtainStyledAttributes(attrs, R.styleable.LgLabelScrollLayout)
        showBorder = array.getBoolean(R.styleable.LgLabelScrollLayout_lg_label_show_border, true)
        unSelectedBgAlpha =
            array.getFloat(R.styleable.LgLabelScrollLayout_lg_label_unselected_bg_alpha, 1f)
        labelSize = array.getInt(R.styleable.LgLabelScrollLayout_lg_label_size, 1)
        radius = array.getDimension(
            R.styleable.LgLabelScrollLayout_lg_label_radius,
            radius
        )
        borderWidth = array.getDimensionPixelSize(
            R.styleable.LgLabelScrollLayout_lg_label_borderWidth,
            borderWidth
        )
        borderColor = array.getColor(
            R.styleable.LgLabelScrollLayout_lg_label_borderColor,
            borderColor
        )

        // When the attribute is absent, the fallback is the secondary text colour rather than the
        // idle legend colour used as the initializer, so the initializer value is always replaced.
        labelTextColor = array.getColor(
            R.styleable.LgLabelScrollLayout_lg_label_textColor, ContextCompat.getColor(context, R.color.lg_widget_core_color_text_secondary)
        )
        labelSelectedTextColor = array.getColor(
            R.styleable.LgLabelScrollLayout_lg_label_selectedTextColor, ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary)
        )

        labelNormalBgColor = array.getColor(
            R.styleable.LgLabelScrollLayout_lg_label_normalBgColor,
            labelNormalBgColor
        )
        labelSelectBgColor = array.getColor(
            R.styleable.LgLabelScrollLayout_lg_label_selectedBgColor,
            labelSelectBgColor
        )

        // getDrawable gives null when the attribute is unset, and that null is passed on to
        // labelLayout.
        labelNormalBgDrawable =
            array.getDrawable(R.styleable.LgLabelScrollLayout_lg_label_normalBgDrawable)
        labelSelectBgDrawable =
            array.getDrawable(R.styleable.LgLabelScrollLayout_lg_label_selectedBgDrawable)

        labelPaddingHorizontal = array.getDimensionPixelSize(
            R.styleable.LgLabelScrollLayout_lg_label_paddingHorizontal,
            labelPaddingHorizontal
        )
        labelDrawablePadding = array.getDimensionPixelSize(
            R.styleable.LgLabelScrollLayout_lg_label_drawablePadding,
            labelDrawablePadding
        )

        maxLabelWidth = array.getDimensionPixelSize(
            R.styleable.LgLabelScrollLayout_lg_label_maxWidth,
            maxLabelWidth
        )
        // Defaults to true, so setScrollPosition does nothing unless the attribute or the property
        // sets this to false.
        isFixedLabel = array.getBoolean(R.styleable.LgLabelScrollLayout_lg_label_fixed, true)

        array.recycle()
    }

    /**
     * Scrolls only when selectItem reports true; the post defers the scroll to a later turn of the
     * message queue.
     */
    fun scrollToPosition(nextIndex: Int) {
        if (labelLayout.selectItem(nextIndex)) {
            post {
                setScrollPosition(nextIndex)
            }
        }
    }

    /**
     * Only asks the inner layout to refresh that item; unlike scrollToPosition it never scrolls.
     */
    fun selectLabel(position: Int) {
        labelLayout.refreshItem(position)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // True only for an exact, positive width such as match_parent or a fixed size;
        // wrap_content (AT_MOST) or UNSPECIFIED gives false. It is set before super measures the
        // child.
        labelLayout.isScrollMatchParent =
            (widthMode == MeasureSpec.EXACTLY) && (width > 0)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setData(labels: ArrayList<LabelItem>) {
        // The background is built only once, so colour, alpha, border or radius changes made after
        // the first call do not reach it.
        if (background == null) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(multiplyAlpha(labelNormalBgColor, unSelectedBgAlpha))
            if (showBorder) {
                gradientDrawable.setStroke(borderWidth, borderColor)
                // Padding equal to the stroke width on every side keeps the labels inside the
                // border; a 2px border insets the content by 2px.
                setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
            } else {
                setPadding(0, 0, 0, 0)
            }
            gradientDrawable.cornerRadius = radius
            background = gradientDrawable
        }
        labelLayout.setTextAndIconData(labels)
        // Posts one scroll for each selected item, in index order.
        labels.forEachIndexed { index, labelItem ->
            if (labelItem.isSelected) {
                post {
                    setScrollPosition(index)
                }
            }
        }
    }

    fun setScrollPosition(index: Int) {
        if (isFixedLabel) return
        // Scrolls only when the content is wider than this view, so there is something to scroll.
        if (getChildAt(0).measuredWidth - measuredWidth > 0) {
            val itemWidth = labelLayout.getChildAt(0).width
            // Uses the first label's width for every index. With itemWidth 100, width 360 and
            // index 5, x = 500 - 130 = 370, which puts that label's left edge 130px from the
            // viewport's left so it sits centred. For index 0 x is -130, and smoothScrollTo clamps
            // it to the scroll range.
            val x =
                index * itemWidth - (width - itemWidth) / 2
            smoothScrollTo(x, 0)
        }
    }

    fun setToken(token: Label) {
        // Maps the token to labelSize, whose setter passes the value on to labelLayout.
        labelSize = when (token) {
            Label.TEXT_OVERFLOW_L, Label.ICON_OVERFLOW_L, Label.CUSTOM_OVERFLOW_L -> 0
            else -> 1
        }
    }
}
