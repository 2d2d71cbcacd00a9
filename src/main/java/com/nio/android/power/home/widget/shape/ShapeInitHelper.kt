/*
 * Turns a host view's ShapeInfo XML attributes into a configured ShapeBuilder and a max-size
 * holder, and then serves the host's measure and draw callbacks from that state. applyAttributes
 * reads the TypedArray once. The shape settings go to the builder, the state drawables go to the
 * view's background or to a compound slot, and the size caps go to MaxWidthHeightData. After that,
 * measureWithConstraints narrows the measure specs, and drawShape sizes, places and draws the
 * builder's drawable on each onDraw. The host must call drawShape itself and answer verifyDrawable
 * through this helper, or the drawable is never painted or refreshed.
 */
package com.nio.android.power.home.widget.shape

import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import com.nio.android.app.pe.widget.R
import kotlin.math.max
import kotlin.math.min

/**
 * Holds one builder and one size holder for the lifetime of its single host view, and caches the
 * last bounds it set on the drawable.
 */
class ShapeInitHelper(private val targetView: View) {
    private val shapeBuilder = ShapeBuilder(targetView)
    private val maxWidthHeightData = MaxWidthHeightData(targetView)

    init {
        // ViewGroups such as LinearLayout skip onDraw by default, so without this the shape would
        // never be drawn for layout hosts.
        targetView.setWillNotDraw(false)
    }

    /**
     * These hold the size last passed to setBounds, so drawShape only resets bounds when the
     * computed size changes. Starting at 0 means a first draw that computes 0x0 leaves the bounds
     * untouched.
     */
    private var boundsWidth = 0
    private var boundsHeight = 0

    private fun TypedArray.readColor(@StyleableRes index: Int, @ColorInt defaultValue: Int = 0) =
            getColor(index, defaultValue)

    /**
     * Accepts either a fraction or a plain float. For example, "50%" is TYPE_FRACTION, and
     * getFraction(1f, 1f) gives 0.5. Other types are read as a float. When the attribute is
     * absent, peekValue returns null and the default is used.
     */
    private fun TypedArray.readFraction(
            @StyleableRes index: Int,
            defaultValue: Float = 0f
    ) = peekValue(index)?.let { v ->
        if (v.type == TypedValue.TYPE_FRACTION) v.getFraction(1f, 1f) else v.float
    } ?: defaultValue

    private fun TypedArray.readPixelSize(
            @StyleableRes index: Int,
            defaultValue: Int = 0
    ) = getDimensionPixelSize(index, defaultValue)

    /**
     * An absent attribute becomes -1, which measureWithConstraints treats as no cap.
     */
    private fun applyMaxSize(built: TypedArray) {
        maxWidthHeightData.setSize(
                built.readPixelSize(R.styleable.ShapeInfo_android_maxWidth, -1),
                built.readPixelSize(R.styleable.ShapeInfo_android_maxHeight, -1)
        )
    }

    /**
     * Every shape attribute is ignored unless android:shape is present. The shape value is later
     * compared with GradientDrawable.RING, so it must use GradientDrawable's shape constants.
     */
    private fun applyShape(built: TypedArray) {
        if (!built.hasValue(R.styleable.ShapeInfo_android_shape)) {
            return
        }
        val shape = built.getInt(R.styleable.ShapeInfo_android_shape, 0)
        shapeBuilder.setShape(shape)

        shapeBuilder.setColorStateList(built.getColorStateList(R.styleable.ShapeInfo_shapeSolidColor))

        // The uniform radius is applied first. Each corner defaults to it, so per-corner radii are
        // only set when one of them differs. For example, a radius of 8 with topLeft 0 gives the
        // corners (0, 8, 8, 8).
        val radius = built.readPixelSize(R.styleable.ShapeInfo_shapeCornersRadius, 0)
        shapeBuilder.setCornerRadius(radius)
        val topLeftRadius = built.readPixelSize(R.styleable.ShapeInfo_shapeCornersTopLeftRadius, radius)
        val topRightRadius = built.readPixelSize(R.styleable.ShapeInfo_shapeCornersTopRightRadius, radius)
        val bottomLeftRadius = built.readPixelSize(R.styleable.ShapeInfo_shapeCornersBottomLeftRadius, radius)
        val bottomRightRadius = built.readPixelSize(R.styleable.ShapeInfo_shapeCornersBottomRightRadius, radius)
        if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
            shapeBuilder.setCornerRadii(
                    topLeft = topLeftRadius,
                    topRight = topRightRadius,
                    bottomRight = bottomRightRadius,
                    bottomLeft = bottomLeftRadius
            )
        }

        // A missing width or height falls back to the drawable's current intrinsic size. drawShape
        // treats a negative intrinsic size as "fill the available space".
        shapeBuilder.setSize(
                width = built.readPixelSize(R.styleable.ShapeInfo_shapeSizeWidth, shapeBuilder.getDrawable().intrinsicWidth),
                height = built.readPixelSize(R.styleable.ShapeInfo_shapeSizeHeight, shapeBuilder.getDrawable().intrinsicHeight)
        )

        // drawShape only recognises the exact gravity values and combinations listed there. Any
        // other value, such as CENTER_VERTICAL, places the shape at (0, 0).
        shapeBuilder.gravity = built.getInt(R.styleable.ShapeInfo_shapeGravity, Gravity.CENTER)

        // The margin attributes become the builder's padding. Each side defaults to shapeMargin,
        // and drawShape subtracts them from the view size and offsets the shape by them.
        val padding = built.readPixelSize(R.styleable.ShapeInfo_shapeMargin, 0)
        shapeBuilder.setPadding(
                built.readPixelSize(R.styleable.ShapeInfo_shapeMarginLeft, padding),
                built.readPixelSize(R.styleable.ShapeInfo_shapeMarginTop, padding),
                built.readPixelSize(R.styleable.ShapeInfo_shapeMarginRight, padding),
                built.readPixelSize(R.styleable.ShapeInfo_shapeMarginBottom, padding)
        )

        // An absent stroke width is passed as -1, and the dash width and gap as 0.
        shapeBuilder.setStroke(
                built.readPixelSize(R.styleable.ShapeInfo_shapeStrokeWidth, -1),
                built.getColorStateList(R.styleable.ShapeInfo_shapeStrokeColor),
                built.readPixelSize(R.styleable.ShapeInfo_shapeStrokeDashWidth, 0),
                built.readPixelSize(R.styleable.ShapeInfo_shapeStrokeDashGap, 0)
        )

        // The gradient is configured when either a type or a start color is given. The type then
        // defaults to LINEAR_GRADIENT.
        if (built.hasValue(R.styleable.ShapeInfo_shapeGradientType) || built.hasValue(R.styleable.ShapeInfo_shapeGradientStartColor)) {
            val type = GradientDrawable.LINEAR_GRADIENT
            shapeBuilder.setGradientType(built.getInt(R.styleable.ShapeInfo_shapeGradientType, type))

            // Both centers default to 0.5. The same value is reused below to decide which center
            // positions the middle color.
            val defaultGradientCenterValue = 0.5f
            val gradientCenterX = built.readFraction(R.styleable.ShapeInfo_shapeGradientCenterX, defaultGradientCenterValue)
            val gradientCenterY = built.readFraction(R.styleable.ShapeInfo_shapeGradientCenterY, defaultGradientCenterValue)
            shapeBuilder.setGradientCenter(gradientCenterX, gradientCenterY)

            if (built.hasValue(R.styleable.ShapeInfo_shapeGradientStartColor)) {
                val startColor = built.readColor(R.styleable.ShapeInfo_shapeGradientStartColor)
                val containsCenter = built.hasValue(R.styleable.ShapeInfo_shapeGradientCenterColor)
                // The center and end colors default to 0, which is a fully transparent color when
                // they are not set.
                val centerColor = built.readColor(R.styleable.ShapeInfo_shapeGradientCenterColor)
                val endColor = built.readColor(R.styleable.ShapeInfo_shapeGradientEndColor)

                // With a center color, the stops are [0, c, 1], where c is centerX unless centerX
                // is still 0.5, in which case c is centerY. For example, centerX 0.5 and centerY
                // 0.3 give [0, 0.3, 1], and centerX 0.2 gives [0, 0.2, 1].
                if (containsCenter) {
                    shapeBuilder.setColors(
                            intArrayOf(startColor, centerColor, endColor),
                            floatArrayOf(
                                    0f,
                                    if (gradientCenterX == defaultGradientCenterValue) gradientCenterY else gradientCenterX,
                                    1f
                            )
                    )
                } else {
                    shapeBuilder.setColors(intArrayOf(startColor, endColor))
                }
            }

            // The angle and the gradient radius default to 0 when absent.
            shapeBuilder.setAngle(built.getInt(R.styleable.ShapeInfo_shapeGradientAngle, 0))
            shapeBuilder.setGradientRadius(built.readPixelSize(R.styleable.ShapeInfo_shapeGradientRadius))
        }

        // Ring-only settings. -1 marks an inner radius or thickness that was not given. Only in
        // that case is the ratio passed as well, either from XML or from the defaults of 3 and 9.
        if (shape == GradientDrawable.RING) {
            val defaultInnerRadius = -1
            val innerRadius = built.readPixelSize(R.styleable.ShapeInfo_shapeInnerRadius, defaultInnerRadius)
            val defaultInnerRadiusRatio = 3f
            val innerRadiusRatio = built.getFloat(R.styleable.ShapeInfo_shapeInnerRadiusRatio, defaultInnerRadiusRatio)

            val defaultThickness = -1
            val thickness = built.readPixelSize(R.styleable.ShapeInfo_shapeThickness, defaultThickness)
            val defaultThicknessRatio = 9f
            val thicknessRatio = built.getFloat(R.styleable.ShapeInfo_shapeThicknessRatio, defaultThicknessRatio)

            shapeBuilder.setInnerRadius(innerRadius)
            if (innerRadius == defaultInnerRadius) {
                shapeBuilder.setInnerRadiusRatio(innerRadiusRatio)
            }

            shapeBuilder.setThickness(thickness)
            if (thickness == defaultThickness) {
                shapeBuilder.setThicknessRatio(thicknessRatio)
            }
        }
    }

    /**
     * Builds a state list only when a default drawable and at least one of the selected or checked
     * drawables exist; otherwise nothing changes. StateListDrawable picks the first matching
     * entry, so selected wins over checked. The empty state set is added last so it acts as the
     * fallback.
     */
    private fun applyStateDrawables(built: TypedArray) {
        val allStateSelectedDrawable = built.getDrawable(R.styleable.ShapeInfo_stateSelectedRes)
        val allStateCheckedDrawable = built.getDrawable(R.styleable.ShapeInfo_stateCheckedRes)
        val allStateDefaultDrawable = built.getDrawable(R.styleable.ShapeInfo_stateDefaultRes)
        if ((allStateSelectedDrawable != null || allStateCheckedDrawable != null) && allStateDefaultDrawable != null) {
            val stateListDrawable = StateListDrawable()
            allStateSelectedDrawable?.let { stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), it) }
            allStateCheckedDrawable?.let { stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), it) }
            stateListDrawable.addState(intArrayOf(), allStateDefaultDrawable)

            // 0 sets the background, 1..4 set one of the compound drawables
            val type = built.getInt(R.styleable.ShapeInfo_stateType, 0)
            // A type outside 0 to 4 builds the state list but applies it nowhere.
            when (type) {
                0 -> targetView.background = stateListDrawable
                1 -> applyCompoundDrawables(left = stateListDrawable)
                2 -> applyCompoundDrawables(top = stateListDrawable)
                3 -> applyCompoundDrawables(right = stateListDrawable)
                4 -> applyCompoundDrawables(bottom = stateListDrawable)
            }
        }
    }

    /**
     * Does nothing when the host is not a TextView. Each slot that is not given keeps its current
     * drawable, taking the absolute one first and then the relative one. Everything goes through
     * the relative setter, so the left and right arguments land in the start and end slots, sized
     * to their intrinsic bounds.
     */
    private fun applyCompoundDrawables(
            left: Drawable? = null,
            top: Drawable? = null,
            right: Drawable? = null,
            bottom: Drawable? = null
    ) {
        val textView = targetView as? TextView ?: return
        val oldCompoundDrawables = textView.compoundDrawables
        val oldRelativeDrawables = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                left ?: oldCompoundDrawables[0] ?: oldRelativeDrawables[0],
                top ?: oldCompoundDrawables[1] ?: oldRelativeDrawables[1],
                right ?: oldCompoundDrawables[2] ?: oldRelativeDrawables[2],
                bottom ?: oldCompoundDrawables[3] ?: oldRelativeDrawables[3]
        )
    }

    fun getShapeBuilder() = shapeBuilder

    fun getMaxWidthHeightData() = maxWidthHeightData

    /**
     * The measure lambda receives the adjusted specs; hosts pass their super.onMeasure. A negative
     * cap leaves a spec with the same size and mode.
     */
    fun measureWithConstraints(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
            measure: (widthMeasureSpec: Int, heightMeasureSpec: Int) -> Unit
    ) {
        val widthMode: Int = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode: Int = View.MeasureSpec.getMode(heightMeasureSpec)
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // EXACTLY specs pass through. AT_MOST specs become AT_MOST the smaller of the given size and
        // the cap, e.g. AT_MOST 500 with cap 300 gives AT_MOST 300; UNSPECIFIED becomes AT_MOST the cap.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
            widthMeasureSpec = if (maxWidthHeightData.getWidth() >= 0) {
                View.MeasureSpec.makeMeasureSpec(
                        if (widthMode == View.MeasureSpec.UNSPECIFIED) maxWidthHeightData.getWidth()
                        else min(widthSize, maxWidthHeightData.getWidth()),
                        View.MeasureSpec.AT_MOST
                )
            } else {
                View.MeasureSpec.makeMeasureSpec(widthSize, widthMode)
            }
        }
        if (heightMode != View.MeasureSpec.EXACTLY) {
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
            heightMeasureSpec = if (maxWidthHeightData.getHeight() >= 0) {
                View.MeasureSpec.makeMeasureSpec(
                        if (heightMode == View.MeasureSpec.UNSPECIFIED) maxWidthHeightData.getHeight()
                        else min(heightSize, maxWidthHeightData.getHeight()),
                        View.MeasureSpec.AT_MOST
                )
            } else {
                View.MeasureSpec.makeMeasureSpec(heightSize, heightMode)
            }
        }
        measure.invoke(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Raises the host's suggested minimum to at least the drawable's minimum height, so a sized
     * shape is not measured smaller than itself. clampMinWidth does the same for width.
     */
    fun clampMinHeight(defaultMinHeight: Int) = max(defaultMinHeight, shapeBuilder.getDrawable().minimumHeight)

    fun clampMinWidth(defaultMinWidth: Int) = max(defaultMinWidth, shapeBuilder.getDrawable().minimumWidth)

    /**
     * Views created in code without attributes skip all parsing. The shape is applied before the
     * state drawables, and the array is recycled only after every read.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val built = targetView.context.obtainStyledAttributes(attrs, R.styleable.ShapeInfo)
        applyShape(built)
        applyStateDrawables(built)
        applyMaxSize(built)
        built.recycle()
    }

    /**
     * The available area is the view size minus the shape padding. If the drawable has no
     * intrinsic width or height, it fills that area at the top-left padding. Otherwise its
     * intrinsic size is used, with the full view size for a missing side, and it is placed by
     * gravity. For example, a 200x100 view with 10 px padding and an intrinsic size of 50x-1 gives
     * 50x100, clamped to 50x80. With CENTER, dx = 75 and dy = 10.
     */
    fun drawShape(canvas: Canvas) {
        val width = targetView.width - shapeBuilder.getPadding().left - shapeBuilder.getPadding().right
        val height = targetView.height - shapeBuilder.getPadding().top - shapeBuilder.getPadding().bottom

        val intrinsicWidth: Int = shapeBuilder.getDrawable().intrinsicWidth
        val intrinsicHeight: Int = shapeBuilder.getDrawable().intrinsicHeight
        val intrinsicEnabled: Boolean
        val boundsWidth: Int
        val boundsHeight: Int
        if (intrinsicWidth < 0 && intrinsicHeight < 0) {
            boundsWidth = width
            boundsHeight = height
            intrinsicEnabled = false
        } else {
            boundsWidth = if (intrinsicWidth >= 0) intrinsicWidth else targetView.width
            boundsHeight = if (intrinsicHeight >= 0) intrinsicHeight else targetView.height
            intrinsicEnabled = true
        }
        // Clamping keeps the bounds within the available area and stops them going negative when
        // the padding exceeds the view size.
        val actualWidth = boundsWidth.coerceAtMost(width).coerceAtLeast(0)
        val actualHeight = boundsHeight.coerceAtMost(height).coerceAtLeast(0)

        // The bounds always start at (0, 0). Positioning is done by translating the canvas, so
        // bounds only change with size.
        if (this.boundsWidth != actualWidth || this.boundsHeight != actualHeight) {
            this.boundsWidth = actualWidth
            this.boundsHeight = actualHeight
            shapeBuilder.getDrawable().setBounds(0, 0, actualWidth, actualHeight)
        }

        val (dx, dy) = if (intrinsicEnabled) {
            // Centered axes use the full view size and ignore padding, while edge gravities offset
            // by the padding of that edge.
            when (shapeBuilder.gravity) {
                Gravity.TOP -> Pair((targetView.width - actualWidth) / 2, 0 + shapeBuilder.getPadding().top)
                Gravity.BOTTOM -> Pair((targetView.width - actualWidth) / 2, targetView.height - actualHeight - shapeBuilder.getPadding().bottom)
                Gravity.START,
                Gravity.LEFT -> Pair(0 + shapeBuilder.getPadding().left, (targetView.height - actualHeight) / 2)
                Gravity.END,
                Gravity.RIGHT -> Pair(targetView.width - actualWidth - shapeBuilder.getPadding().right, (targetView.height - actualHeight) / 2)
                Gravity.CENTER -> Pair((targetView.width - actualWidth) / 2, (targetView.height - actualHeight) / 2)
                Gravity.TOP or Gravity.LEFT, Gravity.TOP or Gravity.START -> Pair(0 + shapeBuilder.getPadding().left, 0 + shapeBuilder.getPadding().top)
                Gravity.TOP or Gravity.RIGHT, Gravity.TOP or Gravity.END -> Pair(targetView.width - actualWidth - shapeBuilder.getPadding().right, 0 + shapeBuilder.getPadding().top)
                Gravity.BOTTOM or Gravity.LEFT, Gravity.BOTTOM or Gravity.START -> Pair(0 + shapeBuilder.getPadding().left, targetView.height - actualHeight - shapeBuilder.getPadding().bottom)
                Gravity.BOTTOM or Gravity.RIGHT, Gravity.BOTTOM or Gravity.END -> Pair(targetView.width - actualWidth - shapeBuilder.getPadding().right, targetView.height - actualHeight - shapeBuilder.getPadding().bottom)
                else -> Pair(0, 0)
            }
        } else Pair(shapeBuilder.getPadding().left, shapeBuilder.getPadding().top)

        // The canvas passed to onDraw is already shifted by the view's scroll. Adding the scroll
        // back keeps the shape fixed to the visible area, as a background is.
        val ttlX = dx + targetView.scrollX
        val ttlY = dy + targetView.scrollY

        // Infix or binds tighter than ==, so this is true only when both offsets are zero. The
        // translation is undone afterwards so the host's super.onDraw sees the original canvas.
        if (ttlX or ttlY == 0) {
            shapeBuilder.getDrawable().draw(canvas)
        } else {
            canvas.translate(ttlX.toFloat(), ttlY.toFloat())
            shapeBuilder.getDrawable().draw(canvas)
            canvas.translate(-ttlX.toFloat(), -ttlY.toFloat())
        }
    }

    /**
     * Claiming the builder's drawable lets its invalidateSelf calls redraw the host view.
     */
    fun verifyDrawable(who: Drawable, default: Boolean) = default || (who == shapeBuilder.getDrawable())
}
