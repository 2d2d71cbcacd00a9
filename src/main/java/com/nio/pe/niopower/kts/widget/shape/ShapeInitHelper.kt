/*
 * Gives a view a shape drawable configured from XML attributes, paints it inside the view's own
 * onDraw, and can cap the view's measured size. A host view creates one helper for itself and
 * calls loadAttributes with its constructor AttributeSet. It then forwards onMeasure, onDraw, the
 * suggested minimum size getters and verifyDrawable to measureWithLimits, drawShape, the clamp
 * methods and verifyDrawable. loadAttributes fills the ShapeBuilder and MaxWidthHeightData, which
 * the measuring and drawing paths read later. drawShape remembers the last bounds it applied, so
 * bounds are reset only when the computed size changes.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.annotation.ColorInt
import com.nio.pe.niopower.coremodel.R
import kotlin.math.max
import kotlin.math.min

/**
 * Holds per-view state, so each host view needs its own instance.
 */
class ShapeInitHelper(private val targetView: View) {

    /**
     * Built once for targetView and read by every drawing, measuring and attribute method; its
     * drawable is the one drawShape paints.
     */
    private val shapeBuilder: ShapeBuilder = ShapeBuilder(targetView)

    /**
     * Holds the caps read from android:maxWidth and android:maxHeight; a negative value, the
     * default, means no cap.
     */
    private val maxWidthHeightData: MaxWidthHeightData = MaxWidthHeightData(targetView)

    /**
     * Size last passed to the drawable's setBounds, compared on each draw so bounds are updated
     * only when the size changes.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    init {
        // View groups such as LinearLayout skip onDraw by default; clearing that flag lets the
        // host's onDraw, and so drawShape, run.
        targetView.setWillNotDraw(false)
    }

    fun getShapeBuilder(): ShapeBuilder = shapeBuilder

    fun getMaxWidthHeightData(): MaxWidthHeightData = maxWidthHeightData

    /**
     * A dimension the parent fixes with EXACTLY is passed through unchanged. Otherwise a max of
     * zero or more turns the spec into AT_MOST of the smaller size. For example, AT_MOST 500 with
     * maxWidth 300 becomes AT_MOST 300, and UNSPECIFIED becomes AT_MOST the max. A negative max
     * keeps the original size and mode.
     */
    inline fun measureWithLimits(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        onMeasure: (Int, Int) -> Unit
    ) {
        // Starts from the incoming specs so an EXACTLY dimension reaches onMeasure untouched.
        var measuredWidthSpec = widthMeasureSpec
        var measuredHeightSpec = heightMeasureSpec
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            measuredWidthSpec = if (getMaxWidthHeightData().getMaxWidth() >= 0) {
                MeasureSpec.makeMeasureSpec(
                    if (widthMode == MeasureSpec.UNSPECIFIED) getMaxWidthHeightData().getMaxWidth()
                    else min(widthSize, getMaxWidthHeightData().getMaxWidth()),
                    MeasureSpec.AT_MOST,
                )
            } else {
                // Rebuilds a spec equal to the original, keeping size and mode when no cap is set.
                MeasureSpec.makeMeasureSpec(widthSize, widthMode)
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            measuredHeightSpec = if (getMaxWidthHeightData().getMaxHeight() >= 0) {
                MeasureSpec.makeMeasureSpec(
                    if (heightMode == MeasureSpec.UNSPECIFIED) getMaxWidthHeightData().getMaxHeight()
                    else min(heightSize, getMaxWidthHeightData().getMaxHeight()),
                    MeasureSpec.AT_MOST,
                )
            } else {
                MeasureSpec.makeMeasureSpec(heightSize, heightMode)
            }
        }
        // onMeasure is the host's call to super.onMeasure, so the parent class measures with the
        // capped specs.
        onMeasure(measuredWidthSpec, measuredHeightSpec)
    }

    /**
     * Keeps the view at least as tall as the shape drawable's minimum height; for example a
     * default of 0 and a drawable minimum of 24 give 24.
     */
    fun clampToMinHeight(defaultMinimumHeight: Int): Int =
        max(defaultMinimumHeight, shapeBuilder.drawable.minimumHeight)

    fun clampToMinWidth(defaultMinimumWidth: Int): Int =
        max(defaultMinimumWidth, shapeBuilder.drawable.minimumWidth)

    fun drawShape(canvas: Canvas) {
        // The content area is the view size less the shape margins, which the builder holds as
        // padding. For a 200 by 100 view with margins of 10, it is 180 by 80.
        val contentWidth =
            targetView.getWidth() - shapeBuilder.getPadding().left - shapeBuilder.getPadding().right
        val contentHeight =
            targetView.getHeight() - shapeBuilder.getPadding().top - shapeBuilder.getPadding().bottom
        var drawWidth: Int
        var drawHeight: Int
        val hasIntrinsicSize: Boolean
        // A drawable with no intrinsic size in either direction fills the content area and is
        // placed at the top-left margin, ignoring gravity. If only one intrinsic dimension is
        // known, the other starts from the full view size and is clamped below.
        if (shapeBuilder.drawable.intrinsicWidth < 0 && shapeBuilder.drawable.intrinsicHeight < 0) {
            drawWidth = contentWidth
            drawHeight = contentHeight
            hasIntrinsicSize = false
        } else {
            drawWidth = if (shapeBuilder.drawable.intrinsicWidth >= 0) {
                shapeBuilder.drawable.intrinsicWidth
            } else {
                targetView.getWidth()
            }
            drawHeight = if (shapeBuilder.drawable.intrinsicHeight >= 0) {
                shapeBuilder.drawable.intrinsicHeight
            } else {
                targetView.getHeight()
            }
            hasIntrinsicSize = true
        }
        // Clamps to the content area, then to 0, so margins larger than the view cannot give
        // negative bounds. With an intrinsic width of 40 and no intrinsic height in the 200 by 100
        // example, the result is 40 by 80.
        drawWidth = drawWidth.let { if (it <= contentWidth) it else contentWidth }
        drawWidth = drawWidth.let { if (it < 0) 0 else it }
        drawHeight = drawHeight.let { if (it <= contentHeight) it else contentHeight }
        drawHeight = drawHeight.let { if (it < 0) 0 else it }
        // setBounds is called only when the size changes, so repeated draws at one size leave the
        // drawable's bounds alone.
        if (lastWidth != drawWidth || lastHeight != drawHeight) {
            lastWidth = drawWidth
            lastHeight = drawHeight
            shapeBuilder.drawable.setBounds(0, 0, lastWidth, lastHeight)
        }
        var offsetX: Int
        var offsetY: Int
        if (!hasIntrinsicSize) {
            offsetX = shapeBuilder.getPadding().left
            offsetY = shapeBuilder.getPadding().top
        } else {
            // Gravity is matched by exact value, not by masking, so only the listed combinations
            // position the shape. The centered axes ignore the margins: in the example, CENTER
            // gives offsetX (200 - 40) / 2 = 80 and offsetY (100 - 80) / 2 = 10.
            when (shapeBuilder.getGravity()) {
                Gravity.LEFT, Gravity.START -> {
                    offsetX = 0 + shapeBuilder.getPadding().left
                    offsetY = (targetView.getHeight() - drawHeight) / 2
                }

                Gravity.RIGHT, Gravity.END -> {
                    offsetX = targetView.getWidth() - drawWidth - shapeBuilder.getPadding().right
                    offsetY = (targetView.getHeight() - drawHeight) / 2
                }

                Gravity.TOP -> {
                    offsetX = (targetView.getWidth() - drawWidth) / 2
                    offsetY = 0 + shapeBuilder.getPadding().top
                }

                Gravity.BOTTOM -> {
                    offsetX = (targetView.getWidth() - drawWidth) / 2
                    offsetY = targetView.getHeight() - drawHeight - shapeBuilder.getPadding().bottom
                }

                // Gravity.CENTER, the default read in setShapeValues, has this value.
                Gravity.CENTER_HORIZONTAL.or(Gravity.CENTER_VERTICAL) -> {
                    offsetX = (targetView.getWidth() - drawWidth) / 2
                    offsetY = (targetView.getHeight() - drawHeight) / 2
                }

                Gravity.START.or(Gravity.TOP), Gravity.LEFT.or(Gravity.TOP) -> {
                    offsetX = 0 + shapeBuilder.getPadding().left
                    offsetY = 0 + shapeBuilder.getPadding().top
                }

                Gravity.END.or(Gravity.TOP), Gravity.RIGHT.or(Gravity.TOP) -> {
                    offsetX = targetView.getWidth() - drawWidth - shapeBuilder.getPadding().right
                    offsetY = 0 + shapeBuilder.getPadding().top
                }

                Gravity.LEFT.or(Gravity.BOTTOM) -> {
                    offsetX = 0 + shapeBuilder.getPadding().left
                    offsetY = targetView.getHeight() - drawHeight - shapeBuilder.getPadding().bottom
                }

                Gravity.RIGHT.or(Gravity.BOTTOM) -> {
                    offsetX = targetView.getWidth() - drawWidth - shapeBuilder.getPadding().right
                    offsetY = targetView.getHeight() - drawHeight - shapeBuilder.getPadding().bottom
                }

                else -> {
                    // Any other gravity value, such as a center flag on one axis combined with an
                    // edge, draws at the view's origin with no margin.
                    offsetY = 0
                    offsetX = 0
                }
            }
        }
        // The canvas passed to onDraw is already shifted by the scroll position, so adding it
        // keeps the shape fixed in the visible area instead of moving with scrolled content.
        offsetX += targetView.getScrollX()
        offsetY += targetView.getScrollY()
        // (offsetX or offsetY) is 0 only when both offsets are 0, and that case skips the two
        // translations.
        if (offsetX or offsetY == 0) {
            shapeBuilder.drawable.draw(canvas)
        } else {
            // Translates, draws and translates back, so the host's super.onDraw gets the canvas in
            // its original state.
            canvas.translate(offsetX.toFloat(), offsetY.toFloat())
            shapeBuilder.drawable.draw(canvas)
            canvas.translate(-offsetX.toFloat(), -offsetY.toFloat())
        }
    }

    /**
     * Accepts the shape drawable in addition to whatever the host's super.verifyDrawable accepts,
     * passed in as duperVerify, so invalidation requests from that drawable are not rejected.
     */
    fun verifyDrawable(
        who: Drawable,
        duperVerify: Boolean,
    ): Boolean {
        return duperVerify || who == shapeBuilder.drawable
    }

    // Attribute parsing helpers

    @ColorInt
    private fun getColor(typeArray: TypedArray, index: Int, defaultValue: Int = 0): Int =
        typeArray.getColor(index, defaultValue)

    /**
     * Reads a gradient center as a plain float. A fraction such as 50% or 50%p becomes 0.5 because
     * both bases are 1. Any other stored value is read through TypedValue.getFloat, and a missing
     * attribute gives defaultValue.
     */
    private fun getFraction(
        typeArray: TypedArray,
        index: Int,
        defaultValue: Float = 0.0F,
    ): Float {
        val peekValue = typeArray.peekValue(index)
        return if (peekValue != null) {
            if (peekValue.type == TypedValue.TYPE_FRACTION) {
                peekValue.getFraction(1.0f, 1.0f)
            } else {
                peekValue.float
            }
        } else {
            defaultValue
        }
    }

    private fun getDimensionPixelSize(
        typeArray: TypedArray,
        index: Int,
        defaultValue: Int = 0,
    ): Int = typeArray.getDimensionPixelSize(index, defaultValue)

    private fun setMaxWidthHeight(typeArray: TypedArray) {
        // A missing attribute gives -1, which measureWithLimits treats as no limit.
        val maxWidth = getDimensionPixelSize(
            typeArray = typeArray,
            index = R.styleable.ShapeInfo_android_maxWidth,
            defaultValue = -1
        )
        val maxHeight = getDimensionPixelSize(
            typeArray = typeArray,
            index = R.styleable.ShapeInfo_android_maxHeight,
            defaultValue = -1
        )
        getMaxWidthHeightData().setMaxWidthHeight(maxWidth, maxHeight)
    }

    private fun setShapeValues(typeArray: TypedArray) {
        // Without android:shape nothing else in this method is read, including margins, stroke and
        // gradient.
        if (!typeArray.hasValue(R.styleable.ShapeInfo_android_shape)) {
            return
        }

        val shape = typeArray.getInt(R.styleable.ShapeInfo_android_shape, 0)
        shapeBuilder.setShape(shape)
        val solidColor = typeArray.getColorStateList(R.styleable.ShapeInfo_shapeSolidColor)
        shapeBuilder.setColorStateList(solidColor)
        // Each corner defaults to the shared radius, so setCornerRadii is called only when at
        // least one corner differs. For example, radius 8 and top-left 16 give 16, 8, 8, 8 in
        // top-left, top-right, bottom-right, bottom-left order.
        val cornersRadius =
            getDimensionPixelSize(typeArray, R.styleable.ShapeInfo_shapeCornersRadius)
        shapeBuilder.setCornerRadius(cornersRadius)
        val cornersTopLeftRadius = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeCornersTopLeftRadius,
            cornersRadius
        )
        val cornersTopRightRadius = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeCornersTopRightRadius,
            cornersRadius
        )
        val cornersBottomLeftRadius = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeCornersBottomLeftRadius,
            cornersRadius
        )
        val cornersBottomRightRadius = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeCornersBottomRightRadius,
            cornersRadius
        )
        if (cornersRadius != cornersTopLeftRadius || cornersRadius != cornersTopRightRadius
            || cornersRadius != cornersBottomLeftRadius || cornersRadius != cornersBottomRightRadius
        ) {
            shapeBuilder.setCornerRadii(
                cornersTopLeftRadius,
                cornersTopRightRadius,
                cornersBottomRightRadius,
                cornersBottomLeftRadius,
            )
        }
        // The defaults are the drawable's current intrinsic size, so an unset dimension keeps the
        // value the drawable already reports.
        val sizeWidth = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeSizeWidth,
            shapeBuilder.drawable.intrinsicWidth
        )
        val sizeHeight = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeSizeHeight,
            shapeBuilder.drawable.intrinsicHeight
        )
        shapeBuilder.setSize(sizeWidth, sizeHeight)
        // Defaults to CENTER, which drawShape centers on both axes.
        val gravity = typeArray.getInt(R.styleable.ShapeInfo_shapeGravity, Gravity.CENTER)
        shapeBuilder.setGravity(gravity)
        // The margin attributes are stored as the builder's padding. drawShape subtracts them from
        // the view size and uses them for edge placement, and each side defaults to the shared
        // margin.
        val padding = getDimensionPixelSize(typeArray, R.styleable.ShapeInfo_shapeMargin)
        val paddingLeft = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeMarginLeft,
            padding
        )
        val paddingTop = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeMarginTop,
            padding
        )
        val paddingRight = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeMarginRight,
            padding
        )
        val paddingBottom = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeMarginBottom,
            padding
        )
        shapeBuilder.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // When unset, the stroke width defaults to -1 and the dash width and gap to 0; all four go
        // to the builder together with the stroke colors.
        val strokeWidth = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeStrokeWidth,
            -1
        )
        val strokeColor =
            typeArray.getColorStateList(R.styleable.ShapeInfo_shapeStrokeColor)
        val dashWidth = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeStrokeDashWidth,
        )
        val dashGap = getDimensionPixelSize(typeArray, R.styleable.ShapeInfo_shapeStrokeDashGap)
        shapeBuilder.setStrokeWithColors(strokeWidth, strokeColor, dashWidth, dashGap)
        // A gradient is applied when either the type or the start color is set.
        val hasGradient =
            typeArray.hasValue(R.styleable.ShapeInfo_shapeGradientType) || typeArray.hasValue(
                R.styleable.ShapeInfo_shapeGradientStartColor
            )
        if (!hasGradient) {
            // Ring sizing: an explicit inner radius or thickness is passed as is. When one is
            // missing it is passed as -1 and its ratio is set as well, defaulting to 3 and 9. The
            // same block repeats after the gradient branch, because this path returns before
            // reaching it.
            if (shape == GradientDrawable.RING) {
                val ringInnerRadius = getDimensionPixelSize(
                    typeArray,
                    R.styleable.ShapeInfo_shapeInnerRadius,
                    -1
                )
                val ringInnerRadiusRatio =
                    typeArray.getFloat(R.styleable.ShapeInfo_shapeInnerRadiusRatio, 3f)
                val ringThickness = getDimensionPixelSize(
                    typeArray,
                    R.styleable.ShapeInfo_shapeThickness,
                    -1
                )
                val ringThicknessRatio =
                    typeArray.getFloat(R.styleable.ShapeInfo_shapeThicknessRatio, 9f)
                shapeBuilder.setInnerRadius(ringInnerRadius)
                if (ringInnerRadius == -1) {
                    shapeBuilder.setInnerRadiusRatio(ringInnerRadiusRatio)
                }
                shapeBuilder.setThickness(ringThickness)
                if (ringThickness == -1) {
                    shapeBuilder.setThicknessRatio(ringThicknessRatio)
                }
            }
            // Returning here leaves the gradient center, colors, angle and radius unset when no
            // gradient was given.
            return
        }
        val gradientType =
            typeArray.getInt(R.styleable.ShapeInfo_shapeGradientType, 0)
        shapeBuilder.setGradientType(gradientType)
        // Both centers default to 0.5.
        val centerX =
            getFraction(typeArray, R.styleable.ShapeInfo_shapeGradientCenterX, 0.5f)
        val centerY =
            getFraction(typeArray, R.styleable.ShapeInfo_shapeGradientCenterY, 0.5f)
        shapeBuilder.setGradientCenter(centerX, centerY)
        // Colors are set only when a start color exists; a gradient type alone sets no colors
        // here.
        if (typeArray.hasValue(R.styleable.ShapeInfo_shapeGradientStartColor)) {
            val startColor =
                getColor(typeArray, R.styleable.ShapeInfo_shapeGradientStartColor)
            val isHasCenterColor =
                typeArray.hasValue(R.styleable.ShapeInfo_shapeGradientCenterColor)
            val centerColor =
                getColor(typeArray, R.styleable.ShapeInfo_shapeGradientCenterColor)
            val endColor =
                getColor(typeArray, R.styleable.ShapeInfo_shapeGradientEndColor)
            // With a center color, its stop position is centerX unless centerX is exactly 0.5, in
            // which case centerY is used. For example, centerX 0.5 and centerY 0.3 give stops 0,
            // 0.3 and 1. Without a center color, only the start and end colors are passed, with no
            // positions. An unset end or center color reads as 0.
            if (isHasCenterColor) {
                shapeBuilder.setColors(
                    intArrayOf(startColor, centerColor, endColor),
                    floatArrayOf(
                        0f,
                        if (centerX == 0.5f) centerY else centerX,
                        1f,
                    )
                )
            } else {
                shapeBuilder.setColors(intArrayOf(startColor, endColor))
            }
        }
        // Angle and radius default to 0.
        val gradientAngle =
            typeArray.getInt(R.styleable.ShapeInfo_shapeGradientAngle, 0)
        shapeBuilder.setAngle(gradientAngle)
        val gradientRadius = getDimensionPixelSize(
            typeArray,
            R.styleable.ShapeInfo_shapeGradientRadius
        )
        shapeBuilder.setGradientRadius(gradientRadius)
        // Applies the same ring sizing as the non-gradient path.
        if (shape == GradientDrawable.RING) {
            val ringInnerRadius = getDimensionPixelSize(
                typeArray,
                R.styleable.ShapeInfo_shapeInnerRadius,
                -1
            )
            val ringInnerRadiusRatio =
                typeArray.getFloat(R.styleable.ShapeInfo_shapeInnerRadiusRatio, 3f)
            val ringThickness = getDimensionPixelSize(
                typeArray,
                R.styleable.ShapeInfo_shapeThickness,
                -1
            )
            val ringThicknessRatio =
                typeArray.getFloat(R.styleable.ShapeInfo_shapeThicknessRatio, 9f)
            shapeBuilder.setInnerRadius(ringInnerRadius)
            if (ringInnerRadius == -1) {
                shapeBuilder.setInnerRadiusRatio(ringInnerRadiusRatio)
            }
            shapeBuilder.setThickness(ringThickness)
            if (ringThickness == -1) {
                shapeBuilder.setThicknessRatio(ringThicknessRatio)
            }
        }
    }

    private fun setStateValues(typeArray: TypedArray) {
        // Builds a state list only when a default drawable and at least one of the selected or
        // checked drawables are given; otherwise nothing changes.
        val stateSelected =
            typeArray.getDrawable(R.styleable.ShapeInfo_stateSelectedRes)
        val stateChecked =
            typeArray.getDrawable(R.styleable.ShapeInfo_stateCheckedRes)
        val stateDefault =
            typeArray.getDrawable(R.styleable.ShapeInfo_stateDefaultRes)
        if ((stateSelected != null || stateChecked != null) && stateDefault != null) {
            // A state list uses the first matching entry, so selected wins over checked. The empty
            // state set, added last, is the fallback.
            val stateListDrawable = StateListDrawable().apply {
                if (stateSelected != null) {
                    addState(intArrayOf(android.R.attr.state_selected), stateSelected)
                }
                if (stateChecked != null) {
                    addState(intArrayOf(android.R.attr.state_checked), stateChecked)
                }
                addState(intArrayOf(), stateDefault)
            }
            // stateType 0 sets the view background, and 1 to 4 place the list on the left, top,
            // right or bottom of a TextView; any other value discards it.
            when (typeArray.getInt(R.styleable.ShapeInfo_stateType, 0)) {
                0 -> {
                    targetView.setBackground(stateListDrawable)
                }

                1 -> {
                    this.setCompoundDrawables(left = stateListDrawable)
                }

                2 -> {
                    this.setCompoundDrawables(top = stateListDrawable)
                }

                3 -> {
                    this.setCompoundDrawables(right = stateListDrawable)
                }

                4 -> {
                    this.setCompoundDrawables(bottom = stateListDrawable)
                }
            }
        }
    }

    /**
     * Acts only on a TextView and does nothing for other views. Each side not given keeps the
     * view's current absolute compound drawable, falling back to its relative one. The four
     * results go to the relative setter, so the left argument lands in the start slot, and that
     * setter also gives each drawable its intrinsic bounds.
     */
    private fun setCompoundDrawables(
        left: Drawable? = null,
        top: Drawable? = null,
        right: Drawable? = null,
        bottom: Drawable? = null,
    ) {
        if (targetView is TextView) {
            val textView = targetView
            val drawables = textView.compoundDrawables
            var newLeft: Drawable? = left
            var newTop: Drawable? = top
            var newRight: Drawable? = right
            var newBottom: Drawable? = bottom
            if (left == null) newLeft = drawables[0]
            if (top == null) newTop = drawables[1]
            if (right == null) newRight = drawables[2]
            if (bottom == null) newBottom = drawables[3]
            var restoreDrawables = textView.getCompoundDrawablesRelative()
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                newLeft ?: restoreDrawables[0],
                newTop ?: restoreDrawables[1],
                newRight ?: restoreDrawables[2],
                newBottom ?: restoreDrawables[3]
            )
        }
    }

    /**
     * Call once from the host's constructor; a null AttributeSet leaves every default in place.
     * Shape values are read first, then the state list, then the size caps. The TypedArray is
     * recycled last, so it must not be used after this returns.
     */
    fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val context = targetView.getContext()
        val shapeTypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ShapeInfo)
        setShapeValues(shapeTypedArray)
        setStateValues(shapeTypedArray)
        setMaxWidthHeight(shapeTypedArray)
        shapeTypedArray.recycle()
    }
}
