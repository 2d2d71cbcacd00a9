/*
 * Configures one lazily created GradientDrawable that draws for the given view, with most setters
 * passing straight through to it. Below API 29, ring geometry and gradient positions have no
 * public setters, so they are written into private fields of the drawable's constant state through
 * reflection. The Field objects are cached by name in a map shared by every builder.
 * refreshOrientation then reassigns the orientation so the drawable picks up the change. Stroke
 * width and dash values are mirrored locally so setStrokeColor can reapply them. clone copies
 * them, with padding and gravity, onto a new builder that owns a mutated copy of the drawable.
 */
package com.nio.android.power.home.widget.shape

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.collection.ArrayMap
import java.lang.reflect.Field
import androidx.core.content.ContextCompat

@Suppress("MemberVisibilityCanBePrivate")
class ShapeBuilder(targetView: View) : Cloneable {

    private val view: View = targetView

    companion object {
        /**
         * Created on first use and shared across all instances; keys are field names only.
         */
        private var fieldCache: ArrayMap<String, Field>? = null

        /**
         * ensureFieldCache always assigns a map before returning, so the non-null assertion holds.
         */
        private fun requireFieldCache(): ArrayMap<String, Field> = ensureFieldCache()!!

        private fun ensureFieldCache(): ArrayMap<String, Field>? {
            if (fieldCache == null) {
                fieldCache = ArrayMap()
            }
            return fieldCache
        }

        // Writes a private field of the drawable's constant state via reflection (used below API 29)
        private fun setFieldValue(drawable: Drawable, name: String, value: Any?) {
            try {
                // Without a constant state there is nothing to write into, so the call does
                // nothing.
                val constantState = drawable.constantState ?: return
                var field: Field? = null
                val map = requireFieldCache()
                field = map[name]
                if (field == null) {
                    // getDeclaredField searches only the runtime class of the constant state.
                    // isAccessible makes the private field writable, and caching means each name
                    // is looked up once.
                    field = constantState::class.java.getDeclaredField(name)
                    field.isAccessible = true
                    map.put(name, field)
                }
                field?.set(constantState, value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setSize(@Px width: Int, @Px height: Int) {
        getDrawable().setSize(width, height)
    }

    fun setColor(@ColorInt color: Int) {
        getDrawable().setColor(color)
    }

    fun setColorRes(@ColorRes colorRes: Int) {
        // ContextCompat returns a nullable list, and it is handed on unchanged.
        setColorStateList(ContextCompat.getColorStateList(view.context, colorRes))
    }

    fun setColorStateList(list: ColorStateList?) {
        getDrawable().setColor(list)
    }

    /**
     * Mirrors of the last stroke settings; until setStroke runs, setStrokeColor passes a width of
     * -1 to the drawable.
     */
    private var strokeWidth: Int = -1
    private var strokeDashWidth: Int = 0
    private var strokeDashGap: Int = 0
    /**
     * Inside this method strokeWidth is the parameter, which setStroke then stores.
     */
    fun setStrokeWidthAndColor(
        @Px strokeWidth: Int, @ColorInt color: Int,
        @Px dashWidth: Int = 0, @Px dashGap: Int = 0
    ) {
        // Wrapping the single color in a ColorStateList lets both entry points share setStroke and
        // its stored values.
        setStroke(strokeWidth, ColorStateList.valueOf(color), dashWidth, dashGap)
    }

    fun setStroke(
        @Px strokeWidth: Int, list: ColorStateList?,
        @Px dashWidth: Int = 0, @Px dashGap: Int = 0
    ) {
        this.strokeWidth = strokeWidth
        strokeDashWidth = dashWidth
        strokeDashGap = dashGap
        // GradientDrawable takes dash sizes as floats; a dashWidth of 0 draws a solid line.
        getDrawable().setStroke(strokeWidth, list, dashWidth.toFloat(), dashGap.toFloat())
    }

    /**
     * Reuses the last stored stroke width and dash settings.
     */
    fun setStrokeColor(@ColorInt color: Int) {
        setStrokeWidthAndColor(this.strokeWidth, color, strokeDashWidth, strokeDashGap)
    }


    fun setInnerRadius(@Px radius: Int) {
        // API 29 added public setters for these ring properties; older versions write the
        // same-named private field and then refresh the orientation so the drawable updates.
        if (SDK_INT >= Q) {
            getDrawable().innerRadius = radius
        } else {
            setFieldValue(getDrawable(), "mInnerRadius", radius)
            refreshOrientation()
        }
    }

    fun setInnerRadiusRatio(ratio: Float) {
        if (SDK_INT >= Q) {
            getDrawable().innerRadiusRatio = ratio
        } else {
            setFieldValue(getDrawable(), "mInnerRadiusRatio", ratio)
            refreshOrientation()
        }
    }

    fun setThickness(@Px thickness: Int) {
        if (SDK_INT >= Q) {
            getDrawable().thickness = thickness
        } else {
            setFieldValue(getDrawable(), "mThickness", thickness)
            refreshOrientation()
        }
    }

    fun setThicknessRatio(ratio: Float) {
        if (SDK_INT >= Q) {
            getDrawable().thicknessRatio = ratio
        } else {
            setFieldValue(getDrawable(), "mThicknessRatio", ratio)
            refreshOrientation()
        }
    }

    fun setCornerRadius(@Px radius: Int) {
        getDrawable().cornerRadius = radius.toFloat()
    }

    fun setCornerRadii(
        @Px topLeft: Int = 0,
        @Px topRight: Int = 0,
        @Px bottomRight: Int = 0,
        @Px bottomLeft: Int = 0
    ) {
        // Each corner takes two floats, an x then a y radius, ordered top-left, top-right,
        // bottom-right, bottom-left. For example, setCornerRadii(8, 8) gives [8,8,8,8,0,0,0,0],
        // rounding only the top corners.
        val radii = FloatArray(8)
        radii[0] = topLeft.toFloat()
        radii[1] = radii[0]
        radii[2] = topRight.toFloat()
        radii[3] = radii[2]
        radii[4] = bottomRight.toFloat()
        radii[5] = radii[4]
        radii[6] = bottomLeft.toFloat()
        radii[7] = radii[6]
        applyCornerRadii(radii)
    }

    fun applyCornerRadii(radii: FloatArray?) {
        getDrawable().cornerRadii = radii
    }


    /**
     * Kotlin's % keeps the sign and integer division truncates toward zero, so results run from -7
     * to 7. A negative multiple of 45 maps like its positive equivalent: 100 gives 2 and -270
     * gives -6, both BOTTOM_TOP, like 90. Anything between -44 and 44, or any multiple of 360,
     * falls to LEFT_RIGHT.
     */
    fun setAngle(angle: Int) {
        setOrientation(
            when ((angle % 360) / 45) {
                -7, 1 -> Orientation.BL_TR
                -6, 2 -> Orientation.BOTTOM_TOP
                -5, 3 -> Orientation.BR_TL
                -4, 4 -> Orientation.RIGHT_LEFT
                -3, 5 -> Orientation.TR_BL
                -2, 6 -> Orientation.TOP_BOTTOM
                -1, 7 -> Orientation.TL_BR
                else -> Orientation.LEFT_RIGHT
            }
        )
    }

    fun setGradientCenter(x: Float, y: Float) {
        getDrawable().setGradientCenter(x, y)
    }


    fun setColors(@ColorInt colors: IntArray?, positions: FloatArray? = null) {
        if (SDK_INT >= Q) {
            getDrawable().setColors(colors, positions)
        } else {
            // Positions are written before setColors applies the colors; when positions is null,
            // versions below 29 keep any positions written earlier.
            if (positions != null) {
                setFieldValue(getDrawable(), "mPositions", positions)
            }
            getDrawable().setColors(colors)
        }
    }

    fun setGradientRadius(@Px radius: Int) {
        getDrawable().gradientRadius = radius.toFloat()
    }

    fun setGradientType(type: Int) {
        getDrawable().gradientType = type
    }

    fun setShape(shape: Int) {
        getDrawable().shape = shape
    }

    private fun refreshOrientation() {
        // The setter is called even with an unchanged value so the drawable recomputes its
        // gradient and invalidates, which makes reflected field writes visible.
        getDrawable().orientation = getDrawable().orientation
    }


    public override fun clone(): ShapeBuilder {
        val result = ShapeBuilder(view)
        // mutate gives the copy its own state, so later changes to either builder's drawable leave
        // the other untouched.
        result.drawable = (getDrawable().constantState!!.newDrawable().mutate() as GradientDrawable).also {
            // Same level and callback as ensureDrawable, so the copy draws in full and redraws the view.
            it.level = 10000
            it.callback = view
        }
        // Values are copied rather than sharing the Rect, since getPadding hands out the live
        // instance.
        result.padding.set(padding)
        result.strokeWidth = strokeWidth
        result.strokeDashWidth = strokeDashWidth
        result.strokeDashGap = strokeDashGap
        result.gravity = gravity
        return result
    }

    private var drawable: GradientDrawable? = null

    fun getDrawable(): GradientDrawable = ensureDrawable()

    /**
     * Every setter goes through here, so the drawable is created by whichever call comes first,
     * and calls may come in any order.
     */
    private fun ensureDrawable(): GradientDrawable {
        if (drawable == null) {
            drawable = GradientDrawable()
            drawable?.also {
                it.level = 10000
                it.callback = view
            }
        }
        return drawable!!
    }


    var gravity: Int = Gravity.CENTER
        set(gravity) {
            // Repeated values are ignored; a new gravity is only stored here and followed by a
            // refresh.
            if (field == gravity) {
                return
            }
            field = gravity
            refreshOrientation()
        }

    private val padding = Rect()

    /**
     * Returns the live Rect, so edits by the caller change this builder's padding without a
     * refresh.
     */
    fun getPadding(): Rect = padding


    fun setPadding(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
        padding.set(left, top, right, bottom)
        refreshOrientation()
    }

    fun setOrientation(orientation: Orientation) {
        getDrawable().setOrientation(orientation)
    }

}
