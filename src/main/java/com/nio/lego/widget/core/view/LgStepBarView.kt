/*
 * Draws a horizontal step indicator with a circle or icon for each step, a line joining each pair
 * of neighbouring steps, and an optional title and description under each step. setData supplies
 * the steps. onMeasure splits the width into equal slots, fills the position arrays, and lays out
 * the first step's text on an offscreen canvas to find the height. onDraw then walks steps
 * 1..stepCount and draws each step's circle, line and text from those arrays. reachedStep,
 * clickStep and currentStatus choose each step's look, and touches are mapped to steps by hit
 * rectangles and reported through onStepListener.
 */
package com.nio.lego.widget.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.setBlueSkyFont
import com.nio.lego.widget.core.token.Stepbar

/**
 * Implements IDesignWidget so the view can report its design token and component name when it is
 * attached to a window.
 */
class LgStepBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * STATUS_FINISH advances reachedStep in setCurrentStatus. STATUS_ERROR changes only how the
     * reached step is drawn in the M style when no step is clicked.
     */
    companion object {
        const val STATUS_NORMAL: Int = 11
        const val STATUS_FINISH: Int = 12
        const val STATUS_ERROR: Int = 13

        /**
         * The stepType setter gives M sizes to any value except STEP_TYPE_S. drawStepCircle uses
         * the S style for any value except STEP_TYPE_M.
         */
        const val STEP_TYPE_M: Int = 0
        const val STEP_TYPE_S: Int = 1
    }

    /**
     * Holds the layout most recently built by drawTextLayout. It is rebuilt on every text draw, so
     * it carries no state between steps.
     */
    private var textLayout: StaticLayout? = null
    /**
     * Used only by onMeasure as the target of drawStepText's height pass, so the text is laid out
     * without drawing to the screen.
     */
    private val measureCanvas = Canvas()
    private val atomLineSpacing = resources.getDimension(R.dimen.lg_widget_core_steps_bar_spacing_atom_line)
    private val stepsDotRadius = resources.getDimension(R.dimen.lg_widget_core_steps_bar_length_atom_s) / 2
    /**
     * These arrays are indexed by step number 1..stepCount, and slot 0 stays unused so the indices
     * match those used by drawing and touch handling.
     */
    private var stepCenters = FloatArray(0)
    private var lineStarts = FloatArray(0)
    private var lineEnds = FloatArray(0)
    /**
     * Holds the lowest y reached by any step text, starting at stepsSize. It only ever grows, and
     * each growth calls requestLayout so the measured height follows.
     */
    private var contentHeight = 0f
    private var stepWidth = 0f
    private var horizontalOffset = 0f
    private var viewWidth = 0f
    private var stepCount = 0
    /**
     * These hold pre-rendered stepsSize squares that are drawn in place of circles. The two
     * Drawable-named ones stay null until their res property is set, and a null one makes drawing
     * fall back to the ring.
     */
    private var reachedBitmap: Bitmap? = null
    private var errorBitmap: Bitmap? = null
    private var disabledBitmap: Bitmap? = null
    private var reachedDrawable: Bitmap? = null
    private var reachedDisableDrawable: Bitmap? = null
    /**
     * Each res setter rasterizes the icon at the current stepsSize. Assign the res again after
     * stepsSize or stepType changes so the icon takes the new size.
     */
    var normalReachedRes = R.drawable.lg_widget_core_icon_status_done
        set(value) {
            field = value
            reachedBitmap = loadBitmapFromRes(value)
        }

    var normalDisabledRes = R.drawable.lg_widget_core_icon_status_done_disable
        set(value) {
            field = value
            disabledBitmap = loadBitmapFromRes(value)
        }

    var normalErrorRes = R.drawable.lg_widget_core_icon_status_error
        set(value) {
            field = value
            errorBitmap = loadBitmapFromRes(value)
        }

    /**
     * Icon for the reached step while it is current, meaning no step is clicked or the clicked
     * step is the reached one.
     */
    var reachedDrawableRes: Int? = null
        set(value) {
            field = value
            reachedDrawable = value?.let { loadBitmapFromRes(value) }
        }

    /**
     * Icon for the reached step while a different step is clicked.
     */
    var reachedDisableDrawableRes: Int? = null
        set(value) {
            field = value
            reachedDisableDrawable = value?.let { loadBitmapFromRes(value) }

        }
    /**
     * Round caps are used only when the line radius dimension is positive. drawStepLine then pulls
     * both ends in to make room for the caps.
     */
    private val roundLineCap = resources.getDimensionPixelSize(R.dimen.lg_widget_core_steps_bar_radius_line) > 0
    private val circleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val circleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeCap = if (roundLineCap) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    /**
     * Shared by titles and descriptions. Its font, color and size are reset before each text draw,
     * so the last call does not leak into the next.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isFilterBitmap = true
        this.isDither = true
    }
    private val titleCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Error, current, reached and unreached colors are read in drawStepCircle each frame, so
     * changing one takes effect on the next invalidate.
     */
    var stepsErrorColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_steps_bar_atom1_error)
    var stepsCurrentCircleColor: Int = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_atom1_now
    )

    var stepsReachedColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_atom1_done
    )

    var stepsUnreachedColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_atom1_disabled_s
    )

    var stepsUnreachedCircleColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_atom1_disabled_m
    )

    var stepsLineColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_line_color
    )

    var stepsLineHeight = resources.getDimension(R.dimen.lg_widget_core_steps_bar_line_height)

    var stepsTextColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_title
    )

    var stepsDescTextColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_subtitle
    )

    var stepsTextSize = resources.getDimension(R.dimen.lg_widget_core_steps_bar_title_font_size)
    var stepsDescTextSize = resources.getDimension(R.dimen.lg_widget_core_steps_bar_subtitle_font_size)
    /**
     * When false, drawStepText draws no text and adds nothing to contentHeight.
     */
    var showStepName = true
    var stepsStrokeCurrentColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_atom2_now
    )

    var stepsStrokeUnReachedColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_color_steps_bar_atom2_disabled
    )

    private val defaultStepCount = 8
    private var steps: List<LgStepModel> = mutableListOf()

    /**
     * 1-based progress: steps below this value are done and the step equal to it is current, so 0
     * marks no step as done or current. The setter only invalidates.
     */
    var reachedStep = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * 1-based selected step, where 0 means no selection. A nonzero value switches drawStepCircle
     * into its selection branches. Touch handling only notifies the listener, so the host must
     * assign this value.
     */
    var clickStep = 0
        set(value) {
            field = value
            invalidate()
        }
    private var currentStatus = STATUS_NORMAL

    var stepsTextReachedColor = ContextCompat.getColor(context,
        R.color.lg_widget_core_white1_front
    )
        set
    var stepsTitleTextStyle = 0
    var stepsDescTextStyle = 0
    var stepsSize = 0f
    var stepsStrokeSize = 0f
    /**
     * The width passed to every StaticLayout, so it is also the wrap and ellipsis width of each
     * title and description.
     */
    var stepsTextMaxWidth = resources.getDimensionPixelSize(R.dimen.lg_widget_core_steps_bar_text_block_width)
        set

    /**
     * Overwrites stepsSize and stepsStrokeSize from dimensions, so a custom stepsSize must be set
     * after stepType. It neither invalidates nor reloads the bitmaps.
     */
    var stepType = 0
    set(value) {
        if (value == STEP_TYPE_S){
            stepsSize = resources.getDimension(R.dimen.lg_widget_core_steps_bar_default_atom_size_s)
            stepsStrokeSize = resources.getDimension(R.dimen.lg_widget_core_steps_bar_width_border_s)
        } else {
            stepsSize = resources.getDimension(R.dimen.lg_widget_core_steps_bar_default_atom_size_m)
            stepsStrokeSize = resources.getDimension(R.dimen.lg_widget_core_steps_bar_width_border_m)
        }
        field = value
    }

    var stepTitlePaddingTop = resources.getDimensionPixelSize(R.dimen.lg_widget_core_steps_bar_spacing_atom_text)
    var stepDescPaddingTop = resources.getDimensionPixelSize(R.dimen.lg_widget_core_steps_bar_spacing_title_subtitle)
    /**
     * Line-height multiplier passed to setLineSpacing for both titles and descriptions.
     */
    private val stepsLineSpacing = ResourcesCompat.getFloat(resources, R.dimen.lg_widget_core_text_line_height_2)

    /**
     * The setter copies the color into titleCirclePaint, which draws the small dot beside a
     * flagged title.
     */
    var titleCircleColor: Int = context.getColor(R.color.lg_widget_core_color_text_brand_default)
        set(value) {
            field = value
            titleCirclePaint.color = value
        }
    /**
     * Order matters here: stepType is read first because its setter assigns stepsSize, and only
     * then can lg_steps_size override it. contentHeight starts at the circle height so the view is
     * at least that tall before any text is measured.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LgStepBarView)
        stepType = typedArray.getInt(R.styleable.LgStepBarView_lg_step_type, stepType)
        stepsReachedColor = typedArray.getColor(R.styleable.LgStepBarView_lg_steps_reached_colors,
            stepsReachedColor
        )
        stepsUnreachedColor = typedArray.getColor(R.styleable.LgStepBarView_lg_steps_unreached_colors,
            stepsUnreachedColor
        )
        stepsLineColor = typedArray.getColor(R.styleable.LgStepBarView_lg_steps_line_unreached_colors,
            stepsLineColor
        )
        stepsLineHeight = typedArray.getDimension(R.styleable.LgStepBarView_lg_steps_line_height,
            stepsLineHeight
        )
        stepsTitleTextStyle = typedArray.getInt(R.styleable.LgStepBarView_lg_steps_text_style, 0)
        stepsDescTextStyle = typedArray.getInt(R.styleable.LgStepBarView_lg_steps_text_style, 0)
        stepsStrokeCurrentColor = typedArray.getColor(R.styleable.LgStepBarView_lg_steps_stroke_current_color,
            stepsStrokeCurrentColor
        )
        stepsStrokeUnReachedColor = typedArray.getColor(R.styleable.LgStepBarView_lg_steps_stroke_unreached_color,
            stepsStrokeUnReachedColor
        )

        stepsSize = typedArray.getDimension(R.styleable.LgStepBarView_lg_steps_size, stepsSize)
        contentHeight = stepsSize

        typedArray.recycle()
        textPaint.setBlueSkyFont(context, stepsTitleTextStyle)

        // Bitmaps are sized by stepsSize, so they are loaded after the attributes are read
        normalReachedRes = R.drawable.lg_widget_core_icon_status_done
        normalErrorRes = R.drawable.lg_widget_core_icon_status_error
        normalDisabledRes = R.drawable.lg_widget_core_icon_status_done_disable
        // steps is still empty here, so this is 0 until setData provides real data.
        stepCount = steps.size
    }

    /**
     * contentHeight already includes paddingTop through getYPos, so only the bottom padding is
     * added.
     */
    private fun computeMeasuredHeight(): Float {
        return contentHeight + paddingBottom
    }

    /**
     * Places the stepsSize square so it is centered on the step. For example, center 50, radius 12
     * and paddingTop 0 give a top-left corner of (38, 0). A null bitmap draws nothing.
     */
    private fun drawStepIcon(canvas: Canvas, bitmap: Bitmap?, index: Int) {
        bitmap?.let {
            canvas.drawBitmap(it,
                (stepCenters[index] - getStepsCircleRadius()),
                (getYPos() - getStepsCircleRadius()),
                bitmapPaint
            )
        }
    }

    /**
     * Draws the line leaving step index toward the next step, so with 4 steps lines are drawn for
     * indices 1, 2 and 3 only. Round caps reach half the stroke width past each end, so both ends
     * are inset by that much to keep the visible length.
     */
    private fun drawStepLine(index: Int, canvas: Canvas) {
        linePaint.strokeWidth = stepsLineHeight
        linePaint.color = stepsLineColor
        if (index in 1..<stepCount) {
            if (roundLineCap) {
                canvas.drawLine(lineStarts[index] + stepsLineHeight / 2,
                    getYPos(),
                    lineEnds[index] - stepsLineHeight / 2,
                    getYPos(),
                    linePaint
                )
            } else {
                canvas.drawLine(lineStarts[index],
                    getYPos(),
                    lineEnds[index],
                    getYPos(),
                    linePaint
                )
            }
        }
    }
    private fun drawStepCircle(index: Int, canvas: Canvas) {
        circleStrokePaint.strokeWidth = stepsStrokeSize
        if (stepType == STEP_TYPE_M) {

            // The highlight colors go to the reached step when nothing is clicked, otherwise to
            // the clicked step.
            if ((clickStep == 0 && index == reachedStep) || index == clickStep) {
                circleFillPaint.color = stepsCurrentCircleColor
                circleStrokePaint.color = stepsReachedColor
            } else {
                circleFillPaint.color = stepsUnreachedCircleColor
                circleStrokePaint.color = stepsStrokeUnReachedColor
            }

            // With no selection and reachedStep 3: steps 1 and 2 get the done icon, step 3 gets
            // the error icon, then reachedDrawable, then a ring, and steps 4 and on get plain
            // rings.
            if (clickStep == 0) {

                when {
                    index < reachedStep -> {
                        drawStepIcon(canvas, reachedBitmap, index)
                    }
                    index == reachedStep && currentStatus == STATUS_ERROR -> {
                        drawStepIcon(canvas, errorBitmap, index)
                    }

                    index == reachedStep && reachedDrawable != null -> {
                        drawStepIcon(canvas, reachedDrawable, index)
                    }

                    else -> {
                        // The ring's stroke is centered on (stepsSize - stroke) / 2, so its outer
                        // edge lands on stepsSize / 2. With size 24 and stroke 2, the ring spans
                        // radii 10 to 12 and the fill radius is 10.
                        canvas.drawCircle(stepCenters[index],
                            getYPos(),
                            getStepsRingRadius(),
                            circleStrokePaint
                        )
                        canvas.drawCircle(stepCenters[index],
                            getYPos(),
                            getStepsCircleRadius() - stepsStrokeSize,
                            circleFillPaint
                        )
                    }
                }
            } else {
                // With reachedStep 3 and clickStep 2: step 1 gets the disabled icon, step 2 gets
                // the done icon, and step 3 gets reachedDisableDrawable or a ring in unreached
                // colors.
                when {
                    index < reachedStep -> {
                        if ((index == clickStep)) {
                            drawStepIcon(canvas, reachedBitmap, index)
                        } else {
                            drawStepIcon(canvas, disabledBitmap, index)
                        }
                    }
                    index == reachedStep && reachedStep == clickStep && reachedDrawable != null -> {
                        drawStepIcon(canvas, reachedDrawable, index)
                    }

                    index == reachedStep && reachedStep != clickStep && reachedDisableDrawable != null -> {
                        drawStepIcon(canvas, reachedDisableDrawable, index)
                    }

                    else -> {
                        canvas.drawCircle(stepCenters[index],
                            getYPos(),
                            getStepsRingRadius(),
                            circleStrokePaint
                        )
                        canvas.drawCircle(stepCenters[index],
                            getYPos(),
                            getStepsCircleRadius() - stepsStrokeSize,
                            circleFillPaint
                        )
                    }
                }
            }
        } else {
            // S style: only the reached step gets a full ring or icon, and every other step is a
            // small dot.
            if (index == reachedStep) {
                circleFillPaint.color = stepsCurrentCircleColor
                circleStrokePaint.color =
                    if (clickStep == 0 || index == clickStep)
                        stepsReachedColor
                    else
                        stepsUnreachedColor

                if ((clickStep == 0 || clickStep == reachedStep) && reachedDrawable != null) {
                    drawStepIcon(canvas, reachedDrawable, index)
                } else if (clickStep != 0 && clickStep != reachedStep && reachedDisableDrawable != null) {
                    drawStepIcon(canvas, reachedDisableDrawable, index)
                } else {
                    canvas.drawCircle(stepCenters[index],
                        getYPos(),
                        getStepsRingRadius(),
                        circleStrokePaint
                    )
                    canvas.drawCircle(stepCenters[index],
                        getYPos(),
                        getStepsCircleRadius() - stepsStrokeSize,
                        circleFillPaint
                    )
                }
            } else {
                // A dot takes the reached color if it is before reachedStep with nothing clicked,
                // or if it is the clicked step. Otherwise it takes the unreached color.
                circleFillPaint.color =
                    if ((clickStep == 0 && index < reachedStep) || index == clickStep)
                        stepsReachedColor
                    else
                        stepsUnreachedColor
                canvas.drawCircle(stepCenters[index], getYPos(), stepsDotRadius, circleFillPaint)
            }
        }
    }

    /**
     * Text starts at the circle's bottom edge. The title is capped at one line and the description
     * at two, and each one starts below the previous block. Step numbers are 1-based, so the model
     * is read at index - 1.
     */
    private fun drawStepText(index: Int, canvas: Canvas) {
        var curY = getYPos() + getStepsCircleRadius()
        if (showStepName) {
            val titleCircleFlag = steps[index - 1].titleCircleFlag
            steps[index - 1].title.takeIf { it.isNotEmpty() }?.let {
                textPaint.setBlueSkyFont(context, stepsTitleTextStyle)
                curY = drawTextLayout(
                    canvas,
                    it,
                    stepCenters[index],
                    curY + stepTitlePaddingTop,
                    stepsTextColor,
                    stepsTextSize,
                    1,
                    titleCircleFlag,
                )
            }
            steps[index - 1].desc.takeIf { it.isNotEmpty() }?.let {
                textPaint.setBlueSkyFont(context, stepsDescTextStyle)
                curY = drawTextLayout(
                    canvas,
                    it,
                    stepCenters[index],
                    curY + stepDescPaddingTop,
                    stepsDescTextColor,
                    stepsDescTextSize,
                    showCircle = titleCircleFlag
                )
            }
        }
        // The measure pass and every draw can raise the height. Growth requests a new layout, and
        // the larger value is then used by computeMeasuredHeight.
        if (curY > contentHeight) {
            contentHeight = curY
            requestLayout()
        }
    }

    /**
     * Returns null when the drawable cannot be loaded. Otherwise it renders the drawable into a
     * new stepsSize by stepsSize ARGB_8888 bitmap, so stepsSize must be at least 1 pixel when this
     * runs.
     */
    private fun loadBitmapFromRes(@DrawableRes resId: Int): Bitmap? {
        val drawable =
            ContextCompat.getDrawable(context, resId) ?: return null

        val intSize = stepsSize.toInt()

        val bitmap = Bitmap.createBitmap(
            intSize,
            intSize,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, intSize, intSize)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * The gap between two circles minus the spacing on both sides. With slot 100, size 24 and
     * spacing 4, this is 100 - 24 - 8 = 68.
     */
    private fun getLinesWidth(): Float {
        return stepWidth - stepsSize - 2 * atomLineSpacing
    }
    private fun getPositions() {
        stepCenters = FloatArray(stepCount + 1)
        lineStarts = FloatArray(stepCount + 1)
        lineEnds = FloatArray(stepCount + 1)

        for (i in 1..stepCount) {
            stepCenters[i] = ((i - 1) * 2 + 1) * stepWidth / 2
            lineStarts[i] = stepCenters[i] + getStepsCircleRadius() + atomLineSpacing
            lineEnds[i] = lineStarts[i] + getLinesWidth()
        }
    }
    private fun getStepsCircleRadius() = stepsSize / 2
    /**
     * Radius of the stroke's centerline, so the full stroke stays inside stepsSize.
     */
    private fun getStepsRingRadius() = (stepsSize - stepsStrokeSize) / 2

    /**
     * Vertical center shared by every circle, icon and line.
     */
    private fun getYPos() = stepsSize / 2 + paddingTop

    /**
     * S steps report BASIC_S and every other type reports BASIC_M.
     */
    override fun getDesignToken(): String {
       return when(stepType == STEP_TYPE_S) {
            true -> Stepbar.BASIC_S.token
            false -> Stepbar.BASIC_M.token
        }
    }

    override fun getComponentName(): String {
        return "Stepsbar"
    }

    /**
     * Reports this widget to LgTokenManager on each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Circle, line and text are drawn per step in that order, so a later step's circle is painted
     * over any overlap from the previous line.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1..stepCount) {
            drawStepCircle(i, canvas)
            drawStepLine(i, canvas)
            drawStepText(i, canvas)
        }
    }

    /**
     * Uses the width spec's size regardless of mode, divides it into stepCount equal slots, and
     * fills the positions before the text pass that needs stepCenters. setPadding replaces the
     * left and right padding with the page margin on every measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        stepWidth = viewWidth / stepCount

        horizontalOffset = (stepWidth - stepsTextMaxWidth) / 2

        getPositions()
        setPadding(
            resources.getDimensionPixelSize(
                R.dimen.lg_widget_core_main_page_margin
            ), paddingTop, resources.getDimensionPixelSize(
                R.dimen.lg_widget_core_main_page_margin
            ), paddingBottom
        )
        // Lay out the first step's text on an offscreen canvas to find the content height
        if (stepCount != 0)
            drawStepText(1, measureCanvas)
        setMeasuredDimension(viewWidth.toInt(), computeMeasuredHeight().toInt())
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP,
     * which is the only action handled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.i("LgbStepBarView", "onTouchEvent0: event.action=${event?.action}")
        if (event?.action == MotionEvent.ACTION_UP) {
            // 操作步骤
            handleStepTouch(event.x, event.y)
        }
        return true
    }

    /**
     * Each step's hit area is the circle widened by 30dp on each side, 20dp upward and 50dp
     * downward. Steps are checked from 1 upward and the first match wins, so overlapping areas go
     * to the lower step. The listener receives the 1-based step number.
     */
    private fun handleStepTouch(x: Float, y: Float) {
        var index = 1
        while (index <= stepCount) {
            val stepCenterX = stepCenters[index]
            val stepCenterY = getYPos()
            val stepHeight = stepsSize / 2

            // The touch area reaches 20dp above, 50dp below and 30dp to each side of the circle
            val left = stepCenterX - stepHeight
            val top = stepCenterY - stepHeight - UiUtils.dp2px(context, 20f)
            val right = stepCenterX + stepHeight
            val bottom = stepCenterY + stepHeight + UiUtils.dp2px(context, 50f)

            val targetRect =
                RectF(left - UiUtils.dp2px(context, 30f),
                    top,
                    right + UiUtils.dp2px(context, 30f),
                    bottom)
            if (targetRect.contains(x, y)) {
                onStepListener?.onStepClick(index)
                return
            }
            index++
        }
        return
    }


    /**
     * Any status is stored. Only STATUS_FINISH also advances reachedStep, whose own setter
     * invalidates before the invalidate below.
     */
    fun setCurrentStatus(status: Int) {
        currentStatus = status
        when (status) {
            STATUS_FINISH -> {
                ++reachedStep
            }
        }
        invalidate()
    }

    /**
     * Stores the caller's list as given and updates stepCount from it. requestLayout makes
     * onMeasure recompute slots, positions and height.
     */
    fun setData(data: List<LgStepModel>) {
        steps = data
        stepCount = data.size
        requestLayout()
    }

    /**
     * Draws the text at (x, y) wrapped to stepsTextMaxWidth and ellipsized at the end, then
     * returns y plus the layout height so callers can stack the next block below it.
     */
    private fun drawTextLayout(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        color: Int = stepsTextColor,
        textSize: Float = stepsTextSize,
        maxLines: Int = 2,
        showCircle: Boolean,
    ): Float {
        textPaint.color = color
        textPaint.textSize = textSize

        textLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, stepsTextMaxWidth)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, stepsLineSpacing)
            .setMaxLines(maxLines)
            .build()

        canvas.save()
        canvas.translate(x, y)

        textLayout!!.draw(canvas)
        canvas.restore()

        // The dot sits at the title's top, half the single-line width plus 10 px right of x. It is
        // drawn only for titles, because only the title call passes maxLines 1.
        val textX = x + 10 + StaticLayout.getDesiredWidth(text, textPaint) / 2
        val drawY = y + textLayout!!.height
        if (maxLines == 1 && showCircle) {
            canvas.drawCircle(textX, y, UiUtils.dp2px(context, 2.5f).toFloat(), titleCirclePaint)
        }
        return drawY
    }

    /**
     * onStepClick receives 1-based step numbers from handleStepTouch.
     */
    var onStepListener: OnStepListener? = null

    interface OnStepListener {
        fun onStepClick(position: Int)
    }

    /**
     * Takes a 0-based index, so a step number from onStepClick needs 1 subtracted. Out-of-range
     * indices return null.
     */
    fun getStepModel(index: Int): LgStepModel? {
        return if (index in 0..<stepCount) {
            steps[index]
        } else {
            null
        }
    }

    /**
     * This sum simplifies to stepWidth, for example 24 + 8 + 68 = 100, so it is only meaningful
     * after onMeasure.
     */
    fun getOneStepOffset(): Float {
        return stepsSize + (2 * atomLineSpacing) + getLinesWidth()
    }


    /**
     * BASIC_M selects the M type and any other token selects the S type, both through the stepType
     * setter and its sizes.
     */
    fun setToken(token: Stepbar) {
        stepType = if (token == Stepbar.BASIC_M) STEP_TYPE_M else STEP_TYPE_S
    }
}
