/*
 * Draws a page indicator for a `ViewPager2`, either as a centred row of dots or as horizontal bars
 * along the bottom edge. The choice between the two is made by a float dimension resource.
 * `sizeMode` and `darkMode` rebuild the two paints and the gap through `updatePaints`. Page
 * position and scroll fraction arrive through `updatePageState`, either from the pager callback
 * installed by the `viewPager` setter or from direct calls. `onDraw` turns that state into dot or
 * bar geometry. `onMeasure` forces an exact height that depends on the same shape and size mode.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.PageControl
import kotlin.math.roundToInt

/**
 * ViewPager2 页面指示器
 */
class LgViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IDesignWidget {

    companion object {
        //细实心线
        const val STROKE_WIDTH_THIN = 1F

        //粗实心线
        const val STROKE_WIDTH_THICK = 4F

        //细实心线
        const val STROKE_WIDTH_MEDIUM = 2F

        //点大小
        const val DOT_SIZE_DP = 2F
    }

    /**ovalShape*/
    private val ovalShape: Float by lazy {
        // The dimension is read as a raw float rather than converted to pixels; `isOvalShape`
        // compares it with exactly 1.
        val typeValue = TypedValue()
        context.resources.getValue(R.dimen.lg_widget_core_page_control_circle, typeValue, true)
        typeValue.float
    }

    /**
     * sizeMode，1：小尺寸
     **/
    var sizeMode: Int = 0
        set(value) {
            // Every mode change rebuilds paint colours, alpha, stroke widths and the gap before
            // the redraw.
            field = value
            updatePaints()
            postInvalidate()
        }

    /**
     * darkMode，1：浅色，2：深色
     */
    var darkMode: Int = 0
        set(value) {
            field = value
            updatePaints()
            postInvalidate()
        }

    /**
     * Only its sign is used, in `drawBar`: a positive value selects round line caps.
     */
    private val dotRadius = resources.getDimension(R.dimen.lg_widget_core_page_control_radius)

    /**
     * This is the dot diameter in `drawDots`. It is also the bar height in `onMeasure` when not in
     * small mode.
     */
    private val dotHeight = resources.getDimension(R.dimen.lg_widget_core_page_control_height)

    /**当前页*/
    private var currentPage = 0

    /**位移偏移量*/
    private var pageOffset = 0F

    /**总页码*/
    private var pageCount = 0

    /**当前项宽*/
    private var itemWidth = 0F

    /**offset值*/
    private var offsetX = 0F

    /**未选中Paint*/
    private val idlePaint = android.graphics.Paint()

    /**选中Paint*/
    private val selectedPaint = android.graphics.Paint()

    /**间距*/
    private var spacing = 0F

    /**
     * Recomputed in every `drawBar` call from the stroke width of the paint being drawn.
     */
    private var lineY = 0F

    var viewPager: ViewPager2? = null
        set(value) {
            field = value
            // The state resets to page 0 with no offset as soon as a pager is attached.
            pageCount = viewPager?.adapter?.itemCount ?: 0
            updatePageState(0, pageCount, 0F)

            viewPager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The item count is re-read on every scroll, so adapter size changes are
                    // picked up while paging.
                    pageCount = viewPager?.adapter?.itemCount ?: 0
                    updatePageState(position, pageCount, positionOffset)
                }
            })
        }

    init {
        // Without attrs neither setter runs, so the paints are set up here for the default modes.
        updatePaints()
        if (attrs != null) {
            // Each assignment below runs the property setter, so `updatePaints` runs again with
            // the XML values.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgViewPagerIndicator)
            sizeMode = ta.getInt(R.styleable.LgViewPagerIndicator_lg_sizeMode, sizeMode)
            darkMode = ta.getInt(R.styleable.LgViewPagerIndicator_lg_darkMode, darkMode)
            ta.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With zero or one page nothing is drawn, matching `updatePageState`, which skips the
        // invalidate in that case.
        if (pageCount <= 1) return

        if (isOvalShape()) {
            drawDots(canvas)

        } else {
            // 小模式下按块绘制，块之间留间距
            if (sizeMode == 1) {
                // 计算单个块的长度
                itemWidth = (width.toFloat() - (pageCount - 1) * spacing) / pageCount
                // 偏移量
                offsetX = currentPage * spacing + currentPage * itemWidth + pageOffset * itemWidth
                // 画未选中的块
                for (i in 0 until pageCount) {
                    // Idle blocks are laid out as width w with gap s between them. For example,
                    // width 32, 3 pages and s=1 give w=10 and blocks at 0–10, 11–21 and 22–32.
                    drawBar(
                        canvas = canvas,
                        start = i * itemWidth + spacing * i,
                        end = (i + 1) * itemWidth + spacing * i,
                        paint = idlePaint
                    )
                }
                // 一共20px宽，10px一段，偏移量是12，画的起始点是 12，画到22。画到的大于你需要画到的宽度20，所以只需要画两段，按顺序是 22-20+12,12到20，0,2-12= -10 +20=10
                if (width.toFloat() - offsetX > itemWidth) {
                    // 大于，直接画
                    drawBar(
                        canvas = canvas,
                        start = offsetX,
                        end = (currentPage + 1) * itemWidth + currentPage * spacing,
                        paint = selectedPaint
                    )

                    // This draws the part of the selection that spills past the current block,
                    // starting after the gap; the end simplifies to `offsetX + itemWidth +
                    // spacing`. For example, with w=10, s=1, page 0 and offset 0.5, offsetX=5: the
                    // first bar covers 5–10 and this one 11–16.
                    drawBar(
                        canvas = canvas,
                        start = (currentPage + 1) * itemWidth + currentPage * spacing + spacing,
                        end = itemWidth + offsetX - ((currentPage + 1) * itemWidth + currentPage * spacing) + (currentPage + 1) * itemWidth + currentPage * spacing + spacing,
                        paint = selectedPaint
                    )

                } else {
                    //分两段绘制，第一段20-12，第二段，第二段就是从12开始画，18之前就是前一个数据块20开始往前数的18
                    drawBar(
                        canvas = canvas,
                        start = offsetX,
                        end = width.toFloat(),
                        paint = selectedPaint
                    )

                    // This is the wrap-around part at the left edge. For example, with width 32,
                    // w=10, s=1, page 2 and offset 0.5, offsetX=27: the bars cover 27–32 and then
                    // 0–5.
                    drawBar(
                        canvas = canvas,
                        start = 0F,
                        end = itemWidth - (width - offsetX),
                        paint = selectedPaint
                    )
                }
            } else {
                // 计算单个块的长度
                itemWidth = width.toFloat() / pageCount
                // 偏移量
                offsetX = currentPage * itemWidth + pageOffset * itemWidth
                // 画未选中的块
                drawBar(
                    canvas = canvas,
                    start = 0F,
                    end = width.toFloat(),
                    paint = idlePaint
                )

                // 一共20px宽，10px一段，偏移量是12，画的起始点是 12，画到22。画到的大于你需要画到的宽度20，所以只需要画两段，按顺序是 22-20+12,12到20，0,2-12= -10 +20=10
                if (width.toFloat() - offsetX > itemWidth) {
                    // 大于，直接画
                    drawBar(
                        canvas = canvas,
                        start = offsetX,
                        end = itemWidth + offsetX,
                        paint = selectedPaint
                    )

                } else {
                    //分两段绘制，第一段20-12，第二段，第二段就是从12开始画，18之前就是前一个数据块20开始往前数的18
                    drawBar(
                        canvas = canvas,
                        start = offsetX,
                        end = width.toFloat(),
                        paint = selectedPaint
                    )

                    // With width 300 and 3 pages, w=100. On page 2 with offset 0.5, offsetX=250,
                    // so the selection is drawn at 250–300 and then 0–50.
                    drawBar(
                        canvas = canvas,
                        start = 0F,
                        end = itemWidth - (width - offsetX),
                        paint = selectedPaint
                    )
                }
            }
        }
    }

    private fun drawDots(canvas: Canvas) {
        // The dot row is centred on both axes of the view.
        val cy = height / 2f
        val cx = width / 2f
        val radius = dotHeight / 2
        // With no positive spacing (bar mode does not set it), the gap falls back to 4dp rounded
        // to whole pixels.
        val gap = if (spacing <= 0) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
        } else {
            spacing.toInt()
        }

        // For example, radius 3, gap 4 and 3 pages give step 10 and a total of 26, so the dot
        // centres sit at cx-10, cx and cx+10.
        val step = radius * 2 + gap
        val totalWidth = step * pageCount - gap
        val start = cx - totalWidth / 2f

        for (i in 0 until pageCount) {
            val left = start + radius.toFloat() + i * step
            // Only the current page is highlighted; `pageOffset` plays no part in the dot drawing.
            val paint = if (i == currentPage) this@LgViewPagerIndicator.selectedPaint else idlePaint
            canvas.drawCircle(left, cy, radius.toFloat(), paint)
        }
    }

    private fun isOvalShape(): Boolean {
        return ovalShape == 1F
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always forced to an EXACTLY spec, while the width passes through from the
        // parent.
        val hPx = if (isOvalShape()) {
            val diameter = DOT_SIZE_DP

            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                diameter,
                Resources.getSystem().displayMetrics
            ).roundToInt() + dotHeight / 2
        } else {
            if (sizeMode == 1) UiUtils.dp2px(context, STROKE_WIDTH_MEDIUM).toFloat() else dotHeight
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                hPx.roundToInt(),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * 根据page进行更新，刷新视图
     *
     * @param currentPage 当前选中的页
     * @param pageCount   总页数
     * @param pageOffset  页数偏移，主要用于滑动过程中，对应viewpage的回调
     */
    fun updatePageState(currentPage: Int, pageCount: Int, pageOffset: Float) {
        this.pageCount = pageCount
        // The page count is always stored, but position and offset change, and the view redraws,
        // only when there are at least two pages.
        if (this.pageCount > 1) {
            this.currentPage = currentPage
            this.pageOffset = pageOffset
            invalidate()
        }
    }

    private fun updatePaints() {
        if (sizeMode == 1) {
            // A `darkMode` value other than 1 or 2, including the default 0, uses the dark
            // colours.
            idlePaint.color = when (darkMode) {
                1 -> context.getColor(R.color.lg_widget_core_color_page_control_light_bar)
                2 -> context.getColor(R.color.lg_widget_core_color_page_control_dark_bar)
                else -> context.getColor(R.color.lg_widget_core_color_page_control_dark_bar)
            }
            // The integer resource is read as a percentage of 255. For example, 40 gives
            // (40/100*255).toInt() = 102.
            idlePaint.alpha = (resources.getInteger(R.integer.lg_widget_core_page_control_idle_transparency)
                .toFloat() / 100 * 255).toInt()
            idlePaint.strokeWidth = UiUtils.dp2px(context, STROKE_WIDTH_MEDIUM).toFloat()
            selectedPaint.color = when (darkMode) {
                1 -> context.getColor(R.color.lg_widget_core_color_page_control_light_selected)
                2 -> context.getColor(R.color.lg_widget_core_color_page_control_dark_selected)
                else -> context.getColor(R.color.lg_widget_core_color_page_control_dark_selected)
            }
            selectedPaint.alpha = (resources.getInteger(R.integer.lg_widget_core_page_control_focus_transparency)
                .toFloat() / 100 * 255).toInt()
            selectedPaint.strokeWidth = UiUtils.dp2px(context, STROKE_WIDTH_MEDIUM).toFloat()
            spacing = resources.getDimension(R.dimen.lg_widget_core_page_control_gap)


        } else {
            // Outside small mode both paints are white and differ only in stroke width (thin idle,
            // thick selected). Alpha and spacing are not touched here.
            idlePaint.color = context.getColor(android.R.color.white)
            idlePaint.strokeWidth = UiUtils.dp2px(context, STROKE_WIDTH_THIN).toFloat()
            selectedPaint.color = context.getColor(android.R.color.white)
            selectedPaint.strokeWidth = UiUtils.dp2px(context, STROKE_WIDTH_THICK).toFloat()
        }
    }

    private fun drawBar(canvas: Canvas, start: Float, end: Float, paint: android.graphics.Paint) {
        // The line is placed half a stroke above the bottom, so its full thickness sits inside the
        // view.
        lineY = height.toFloat() - paint.strokeWidth / 2
        if (dotRadius > 0) {
            paint.strokeCap = android.graphics.Paint.Cap.ROUND
            // Round caps extend half a stroke beyond each endpoint. The endpoints are moved inward
            // to compensate, and a segment shorter than one stroke width is skipped.
            if (end - paint.strokeWidth / 2 < start + paint.strokeWidth / 2) return
            canvas.drawLine(
                start + paint.strokeWidth / 2,
                lineY,
                end - paint.strokeWidth / 2,
                lineY,
                paint
            )
        } else {
            // Butt caps end exactly at the endpoints, so no inset is needed.
            paint.strokeCap = android.graphics.Paint.Cap.BUTT
            canvas.drawLine(start, lineY, end, lineY, paint)
        }
    }

    /**
     * `darkMode` 1 maps to the light token; 0, 2 and any other value map to the on-background
     * token.
     */
    override fun getDesignToken(): String = if (darkMode == 1) PageControl.BASIC_LIGHT.token else PageControl.BASIC_ON_BG.token

    override fun getComponentName() = "PageControl"

    fun setToken(token: PageControl) {
        // This is the inverse of `getDesignToken`. Any token other than `BASIC_LIGHT` sets mode 0,
        // which then goes through the setter.
        darkMode = if (token == PageControl.BASIC_LIGHT) {
            1
        } else {
            0
        }
    }
}
