/*
 * Draws a selection indicator, optional top and bottom borders and vertical dividers for the tab
 * views held in this LinearLayout. The owner passes the scroll state through
 * setSelectedPositionAndOffset and the look through applyTabStripConfig. Each of these calls only
 * stores fields and invalidates, and drawStrip reads those fields on the next draw.
 * drawOverChildren decides whether onDraw or dispatchDraw runs drawStrip, so the strip sits under
 * or over the tab views. Colors come from tabColorizer, which falls back to the built-in
 * SimpleTabColorizer whose arrays the color setters replace.
 */
package com.nio.lego.widget.core.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import kotlin.math.abs
import kotlin.math.min

/**
 * TabStrip 自定义实现
 */
class LgTabStrip(context: Context, attrs: AttributeSet?) : LinearLayout(context) {
    /**
     * When non-null, tabColorizer returns this instead of defaultColorizer. Both color setters
     * reset it to null.
     */
    private var customColorizer: LgTabLayout.TabColorizer? = null
    /**
     * Starts false, so nothing is drawn until a config with drawEnabled true is applied.
     */
    private var drawEnabled = false
    private var indicatorGravity: Int
    private var indicatorOffsetX: Float
    private var indicatorOffsetY: Float
    /**
     * A width in pixels, or WIDTH_MATCH_PARENT to span the measured tab edges. A value of 0
     * suppresses the indicator.
     */
    private var indicatorWidth: Int
    private var indicatorHeight: Int
    private var horizontalInset: Float
    private var cornerRadius: Float
    private var indicatorColor: Int
    var tabStripConfig = LgTabStripConfig()
        private set

    //选中 selectedPosition
    private var selectedPosition = DEFAULT_SELECTED_POSITION

    //滚动完毕 settledPosition
    private var settledPosition = selectedPosition
    /**
     * How far the scroll has moved from selectedPosition toward the next tab. A value of 0 means
     * the scroll has settled.
     */
    private var positionOffset = 0f

    // 是否 draw indicator over all children
    private var drawOverChildren: Boolean
    private var indicationInterpolator: SmartTabIndicationInterpolator
    private val indicatorRect = RectF()
    private val defaultColorizer: SimpleTabColorizer
    private val topBorderHeight: Int
    private val topBorderColor: Int
    private val bottomBorderHeight: Int
    private val bottomBorderColor: Int
    private val borderPaint: Paint
    val dividerEnabled: Boolean
    /**
     * Always true here. It is passed to Utils.getStart and Utils.getEnd when tab edges are
     * measured.
     */
    private val useContentWidth: Boolean
    /**
     * False, so the borders are painted after the indicator and therefore over it.
     */
    private val drawBordersFirst: Boolean
    private val indicatorPaint: Paint
    private val dividerHeightRatio: Float
    private val dividerPaint: Paint
    private val dividerStrokeWidth: Int

    init {
        indicatorOffsetX = UiUtils.dp2px(context, DEFAULT_OFFSET_X).toFloat()
        indicatorOffsetY = UiUtils.dp2px(context, DEFAULT_OFFSET_Y).toFloat()
        indicatorGravity = GRAVITY_BOTTOM
        indicatorWidth = WIDTH_MATCH_PARENT
        indicatorHeight = UiUtils.dp2px(context, DEFAULT_INDICATOR_HEIGHT).toInt()
        horizontalInset = UiUtils.dp2px(context, DEFAULT_HORIZONTAL_INSET).toFloat()
        cornerRadius = UiUtils.dp2px(context, 0f).toFloat()
        indicatorColor =
            context.getColor(R.color.lg_widget_core_color_text_brand_default)
        // LinearLayout skips onDraw by default. Clearing this flag lets onDraw paint the strip
        // when it is not drawn over the children.
        setWillNotDraw(false)
        val density = resources.displayMetrics.density
        val outValue = TypedValue()
        // The theme's colorForeground supplies the RGB, and fixed alphas turn it into the border
        // and divider colors.
        context.theme.resolveAttribute(
            android.R.attr.colorForeground,
            outValue,
            true
        )
        val colorForeground = outValue.data
        val borderColor = withAlpha(
            colorForeground,
            DEFAULT_BORDER_ALPHA
        )
        val bottomBorderColor =
            withAlpha(colorForeground, DEFAULT_BOTTOM_BORDER_ALPHA)
        val dividerColor =
            withAlpha(colorForeground, DEFAULT_DIVIDER_ALPHA)
        // The first indicator color is DEFAULT_INDICATOR_COLOR, not the indicatorColor resource.
        // applyTabStripConfig later swaps the resource color in.
        val indicatorColors =
            intArrayOf(DEFAULT_INDICATOR_COLOR)
        val dividerColors = intArrayOf(dividerColor)
        defaultColorizer = SimpleTabColorizer()
        defaultColorizer.setIndicatorColors(*indicatorColors)
        defaultColorizer.setDividerColors2(*dividerColors)
        // Both default border heights are 0, so drawTopBorder and drawBottomBorder return without
        // drawing.
        topBorderHeight = (DEFAULT_BORDER_HEIGHT * density).toInt()
        topBorderColor = borderColor
        bottomBorderHeight =
            (DEFAULT_BOTTOM_BORDER_HEIGHT * density).toInt()
        this.bottomBorderColor = bottomBorderColor
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerEnabled = DEFAULT_DIVIDER_ENABLED
        useContentWidth = true
        drawBordersFirst = DEFAULT_DRAW_BORDERS_FIRST
        indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerHeightRatio = DEFAULT_DIVIDER_HEIGHT_RATIO
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Dividers reuse the bottom border height as their stroke width. At the default of 0,
        // drawDividers returns early.
        dividerPaint.setStrokeWidth(bottomBorderHeight.toFloat())
        dividerStrokeWidth = bottomBorderHeight
        drawOverChildren = false
        indicationInterpolator =
            SmartTabIndicationInterpolator.fromId(0)
    }

    /// 绘制 indicator
    private fun drawStrip(canvas: Canvas) {
        val viewHeight = height
        val viewWidth = width
        val tabCount = childCount
        val tabStrip = tabColorizer

        val isRtl = Utils.isLayoutRtl(this)
        // Borders drawn here end up under the indicator. Otherwise they are drawn after it, near
        // the end of this method.
        if (drawBordersFirst) {
            // Draw the top border
            drawTopBorder(canvas, 0, viewWidth)
            // Draw the bottom border
            drawBottomBorder(canvas, 0, viewWidth, viewHeight)
        }

        // Colored indicator for the current selection
        if (tabCount > 0) {
            // selectedPosition has to index an existing child here.
            val selectedTab: View = getChildAt(selectedPosition)
            var selectedTabStart: Int
            var selectedTabEnd: Int
            // For an LgTabView, the span runs from the tab's start for the width of its text view,
            // or of its image view when the text is not visible. The indicator therefore follows
            // the content width rather than the whole tab.
            if (selectedTab is LgTabView) {
                val lgTabView = selectedTab as LgTabView
                val view =
                    if (lgTabView.tabViewText.visibility == VISIBLE) lgTabView.tabViewText else lgTabView.tabViewImage
                selectedTabStart = Utils.getStart(selectedTab, useContentWidth)
                val selectedTabWidth = Utils.getWidth(view)
                selectedTabEnd =
                    if (isRtl) selectedTabStart - selectedTabWidth else selectedTabStart + selectedTabWidth
            } else {
                selectedTabStart = Utils.getStart(selectedTab, useContentWidth)
                selectedTabEnd = Utils.getEnd(selectedTab, useContentWidth)
            }
            // In RTL the LgTabView end is computed as start minus width. Swapping the two puts the
            // smaller x first, so they reach drawIndicator as left and right.
            if (isRtl) {
                val temp = selectedTabStart
                selectedTabStart = selectedTabEnd
                selectedTabEnd = temp
            }
            val color = tabStrip.getIndicatorColor(selectedPosition)
            val thickness = indicatorHeight.toFloat()
            // This runs only while a scroll is in progress and a next tab exists. The two edges
            // move toward the next tab's edges by separate left and right interpolations. Example
            // with both interpolations at 0.5: a current span of 0..100 and a next span of
            // 120..200 give 60..150.
            if (positionOffset > 0f && selectedPosition < tabCount - 1) {
                val leftInterpolation: Float =
                    indicationInterpolator.getInterpolationLeft(positionOffset)
                val rightInterpolation: Float =
                    indicationInterpolator.getInterpolationRight(
                        positionOffset
                    )
                val nextTab: View = getChildAt(selectedPosition + 1)
                val nextTabStart: Int
                val nextTabEnd: Int
                if (nextTab is LgTabView) {
                    val lgTabView = nextTab as LgTabView
                    val view =
                        if (lgTabView.tabViewText.visibility == VISIBLE) lgTabView.tabViewText else lgTabView.tabViewImage
                    nextTabStart = Utils.getStart(nextTab, useContentWidth)
                    val selectedTabWidth = Utils.getWidth(view)
                    nextTabEnd =
                        if (isRtl) nextTabStart - selectedTabWidth else nextTabStart + selectedTabWidth
                } else {
                    nextTabStart = Utils.getStart(nextTab, useContentWidth)
                    nextTabEnd = Utils.getEnd(nextTab, useContentWidth)
                }
                // In RTL the roles flip: the right interpolation pulls the start toward the next
                // tab's end, and the left interpolation pulls the end toward its start.
                if (isRtl) {
                    selectedTabStart =
                        (rightInterpolation * nextTabEnd + (1.0f - rightInterpolation) * selectedTabStart).toInt()
                    selectedTabEnd =
                        (leftInterpolation * nextTabStart + (1.0f - leftInterpolation) * selectedTabEnd).toInt()
                } else {
                    selectedTabStart =
                        (leftInterpolation * nextTabStart + (1.0f - leftInterpolation) * selectedTabStart).toInt()
                    selectedTabEnd =
                        (rightInterpolation * nextTabEnd + (1.0f - rightInterpolation) * selectedTabEnd).toInt()
                }
            }
            // thickness equals indicatorHeight, so the rect's vertical size matches the configured
            // height.
            drawIndicator(
                canvas,
                selectedTabStart,
                selectedTabEnd,
                viewHeight,
                thickness,
                color
            )
        }
        if (!drawBordersFirst) {
            // Draw the top border
            drawTopBorder(canvas, 0, viewWidth)
            // Draw the bottom border
            drawBottomBorder(canvas, 0, width, viewHeight)
        }

        // Vertical separators between the titles
        drawDividers(canvas, viewHeight, tabCount)
    }

    private fun drawIndicator(
        canvas: Canvas, left: Int, right: Int,
        tStripHeight: Int, thickness: Float, @ColorInt color: Int
    ) {
        // Nothing is drawn when the height is not positive or the width is 0.
        if (indicatorHeight > 0) {
            if (indicatorWidth == 0) {
                return
            }
            // draw the main indicator
            val indicatorThickness: Int = indicatorHeight
            // indicatorTop is really the vertical center of the bar. For TOP it sits half the
            // thickness below the top, for CENTER at the strip's middle, and for any other gravity
            // half the thickness above the bottom. With a 48 px strip and a 6 px height, TOP gives
            // 3, CENTER gives 24 and BOTTOM gives 45, each then shifted by indicatorOffsetY.
            val indicatorTop: Float = when (indicatorGravity) {
                GRAVITY_TOP -> {
                    indicatorThickness / 2f
                }

                GRAVITY_CENTER -> {
                    (tStripHeight / 2f)
                }

                else -> (tStripHeight - indicatorThickness / 2f)
            }
            val indicatorCenterY = indicatorTop + indicatorOffsetY
            val radius = thickness / 2f
            // indicatorLeft and indicatorRight are the rect's top and bottom: the center minus and
            // plus half the thickness. For the BOTTOM case above, that is 42 to 48.
            val indicatorLeft = indicatorCenterY - radius
            val indicatorRight = indicatorCenterY + radius
            indicatorPaint.setColor(color)
            // In match-parent mode the bar spans the given edges, shrunk by horizontalInset on
            // both sides and shifted by indicatorOffsetX.
            if (indicatorWidth == WIDTH_MATCH_PARENT) {
                indicatorRect[left + horizontalInset + indicatorOffsetX, indicatorLeft, right - horizontalInset + indicatorOffsetX] =
                    indicatorRight
            } else {
                // A fixed width is centred in the span. For example, left 100, right 200 and width
                // 40 give an indicatorStart of 30 and a bar from 130 to 170 before inset and
                // offset. A width larger than the span makes indicatorStart negative, which widens
                // the bar past the edges.
                val indicatorStart: Float =
                    (abs(left - right) - indicatorWidth) / 2f
                indicatorRect[left + indicatorStart + horizontalInset + indicatorOffsetX, indicatorLeft, right - indicatorStart - horizontalInset + indicatorOffsetX] =
                    indicatorRight
            }
            // Corners are rounded only when cornerRadius is positive.
            if (cornerRadius > 0) {
                canvas.drawRoundRect(
                    indicatorRect,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    indicatorPaint
                )
            } else {
                canvas.drawRect(indicatorRect, indicatorPaint)
            }
        }
    }

    /**
     * Draws the top border.
     */
    private fun drawTopBorder(canvas: Canvas, left: Int, right: Int) {
        if (topBorderHeight <= 0) {
            return
        }
        borderPaint.setColor(topBorderColor)
        // The border spans the width less horizontalInset on each side, from y 0 down to
        // topBorderHeight.
        canvas.drawRect(
            left + horizontalInset, 0F,
            right - horizontalInset, topBorderHeight.toFloat(), borderPaint
        )
    }

    /**
     * Draw the divider between tab titles.
     */
    private fun drawDividers(canvas: Canvas, height: Int, childCount: Int) {
        if (dividerStrokeWidth <= 0) {
            return
        }
        // The ratio is clamped to 0..1. With 0.5 and a 48 px height, the divider is 24 px tall and
        // runs from 12 to 36.
        val clampedRatio = min(Math.max(0f, dividerHeightRatio), 1f)
        val dividerHeight: Int = (clampedRatio * height).toInt()
        val tabStrip = tabColorizer
        val dividerTop = (height - dividerHeight) / 2
        val dividerBottom = dividerTop + dividerHeight

        // Isolate RTL state so we do not repeatedly call this method in the loop
        val isRtl = Utils.isLayoutRtl(this)
        // One divider is drawn after each tab except the last, so none are drawn for zero or one
        // child.
        for (i in 0 until childCount - 1) {
            val child: View = getChildAt(i)
            val paddingStart = Utils.getPaddingStart(child)
            val contentWidth = Utils.getContentWidth(child)
            // Each divider sits at the child's padding start plus its content width, or minus it
            // in RTL, as Utils reports them.
            val dividerPosition: Int =
                if (isRtl) (paddingStart - contentWidth) else (paddingStart + contentWidth)
            dividerPaint.setColor(tabStrip.getDividerColor(i))
            canvas.drawLine(
                dividerPosition.toFloat(),
                dividerTop.toFloat(),
                dividerPosition.toFloat(),
                dividerBottom.toFloat(),
                dividerPaint
            )
        }
    }

    /**
     * Draws the bottom border.
     */
    private fun drawBottomBorder(canvas: Canvas, left: Int, right: Int, height: Int) {
        if (bottomBorderHeight <= 0) {
            return
        }
        borderPaint.setColor(bottomBorderColor)
        // The border fills the last bottomBorderHeight pixels of the strip, inset horizontally
        // like the top border.
        canvas.drawRect(
            left + horizontalInset,
            height - bottomBorderHeight.toFloat(),
            right - horizontalInset,
            height.toFloat(),
            borderPaint
        )
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // super draws the children first, so drawStrip here paints over them. onDraw covers the
        // other case, so each frame draws the strip at most once.
        super.dispatchDraw(canvas)
        // 绘制 indicator
        if (!drawEnabled) return
        if (drawOverChildren) {
            drawStrip(canvas)
        }
    }

    /**
     * Called as the scroll moves; offset is the fraction of the way toward position + 1.
     */
    fun setSelectedPositionAndOffset(position: Int, offset: Float) {
        selectedPosition = position
        positionOffset = offset
        // settledPosition only moves once the offset has returned to exactly 0.
        if (offset == 0f && settledPosition != position) {
            settledPosition = position
        }
        invalidate()
    }

    val tabColorizer: LgTabLayout.TabColorizer
        get() = customColorizer ?: defaultColorizer

    /**
     * This converts dp to pixels with the view's context. indicatorHeight is truncated to Int. A
     * config with drawEnabled false stops all strip drawing. Its indicator color replaces any
     * colors given to setSelectedIndicatorColors before.
     */
    fun applyTabStripConfig(config: LgTabStripConfig) {
        // Kept so that tabStripConfig returns the config applied most recently.
        tabStripConfig = config
        drawEnabled = config.drawEnabled
        drawOverChildren = config.drawOverChildren
        indicatorGravity = config.indicatorGravity
        indicatorOffsetX = UiUtils.dp2px(context, config.indicatorOffsetX).toFloat()
        indicatorOffsetY = UiUtils.dp2px(context, config.indicatorOffsetY).toFloat()
        // indicatorWidth is copied as given, in pixels, unlike the dp values converted around it.
        indicatorWidth = config.indicatorWidth
        indicatorHeight = UiUtils.dp2px(context, config.indicatorHeight).toInt()
        horizontalInset = UiUtils.dp2px(context, config.horizontalInset).toFloat()
        cornerRadius = UiUtils.dp2px(context, config.cornerRadius).toFloat()
        indicatorColor =
           context.getColor(config.indicatorColor)
        defaultColorizer.setIndicatorColors(indicatorColor)
        invalidate()
    }

    /**
     * A ViewGroup runs onDraw before drawing its children, so a strip drawn here lies beneath
     * them.
     */
    public override fun onDraw(canvas: Canvas) {
        if (!drawEnabled) return
        if (!drawOverChildren) {
            drawStrip(canvas)
        }
    }

    /**
     * Divider colors cycle by divider index, in the same way as the indicator colors.
     */
    fun setDividerColors(vararg colors: Int) {
        customColorizer = null
        defaultColorizer.setDividerColors2(*colors)
        invalidate()
    }

    fun setIndicationInterpolator(indicationInterpolator: SmartTabIndicationInterpolator) {
        this.indicationInterpolator = indicationInterpolator
        invalidate()
    }

    fun setSelectedIndicatorColors(vararg colors: Int) {
        // Make sure that the custom colorizer is removed
        customColorizer = null
        defaultColorizer.setIndicatorColors(*colors)
        invalidate()
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    class SimpleTabColorizer : LgTabLayout.TabColorizer {
        private lateinit var indicatorColors: IntArray
        private lateinit var dividerColors: IntArray
        /**
         * Colors wrap around: with three colors, position 4 uses index 1. An empty array makes the
         * modulo divide by zero and throw. Reading before the setter has run throws, because the
         * array is lateinit.
         */
        override fun getIndicatorColor(position: Int): Int {
            return indicatorColors.get(position % indicatorColors.size)
        }

        override fun getDividerColor(position: Int): Int {
            return dividerColors[position % dividerColors.size]
        }

        fun setIndicatorColors(vararg colors: Int) {
            indicatorColors = colors
        }

        fun setDividerColors2(vararg colors: Int) {
            dividerColors = colors
        }
    }

    companion object {
        /**
         * These values line up with LgTabStripConfig: indicatorWidth -1 there means match-parent
         * here, and indicatorGravity 0 means bottom.
         */
        const val WIDTH_MATCH_PARENT = -1
        const val GRAVITY_BOTTOM = 0
        const val GRAVITY_TOP = 1
        const val GRAVITY_CENTER = 2
        const val DEFAULT_USE_CONTENT_WIDTH = false
        const val DEFAULT_SELECTED_POSITION = 0
        const val DEFAULT_INDICATOR_HEIGHT = 2f
        const val DEFAULT_OFFSET_X = 0f
        const val DEFAULT_OFFSET_Y = 0f
        const val DEFAULT_HORIZONTAL_INSET = 0f
        private const val DEFAULT_BORDER_HEIGHT = 0
        private const val DEFAULT_BORDER_ALPHA = 0x26.toByte()
        private const val DEFAULT_BOTTOM_BORDER_HEIGHT = 0
        private const val DEFAULT_BOTTOM_BORDER_ALPHA = 0x26.toByte()
        /**
         * Used as the indicator color until applyTabStripConfig or setSelectedIndicatorColors
         * replaces it.
         */
        private const val DEFAULT_INDICATOR_COLOR = -0xcc4a1b

        private const val DEFAULT_DIVIDER_HEIGHT = 0
        private const val DEFAULT_DIVIDER_ALPHA = 0x20.toByte()

        private const val DEFAULT_DIVIDER_HEIGHT_RATIO = 0.5f
        private const val DEFAULT_DIVIDER_ENABLED = false
        private const val DEFAULT_DRAW_BORDERS_FIRST = false
        private const val DEFAULT_DRAW_ENABLED = true

        /**
         * Create a color value with the specified alpha value.
         *
         * @param color color to convert
         * @param alpha alpha value to set
         * @return the color with the alpha value applied
         */
        private fun withAlpha(color: Int, alpha: Byte): Int {
            // Only the red, green and blue channels of color are kept; its own alpha is discarded.
            return Color.argb(
                alpha.toInt(), Color.red(color),
                Color.green(color), Color.blue(color)
            )
        }

        /**
         * Each channel weights color1 by ratio and color2 by 1 - ratio, and the result is opaque.
         * For example, reds of 200 and 100 at a ratio of 0.25 give 125.
         */
        private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
            val inverseRatio = 1f - ratio
            val r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio
            val g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio
            val b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio
            return Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }
}
