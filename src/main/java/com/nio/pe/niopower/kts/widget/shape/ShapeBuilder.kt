/*
 * Builds and edits one GradientDrawable that belongs to a view. The drawable is created on first
 * use with the maximum level and the view as its callback, so the view repaints when the drawable
 * changes. Setters pass values to the drawable. Setters whose GradientDrawable API exists only
 * from Android Q instead write the drawable's constant state by reflection on older releases, then
 * call refresh. Gravity, padding and the stroke width and dashes are kept in the builder itself.
 * clone copies the drawable's state together with these fields.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import java.lang.reflect.Field

class ShapeBuilder(private val view: View) : Cloneable {

    companion object {
        /**
         * Shared by all builders and keyed only by field name, so a Field found once is reused for
         * every later drawable's state.
         */
        private var fieldCache: ArrayMap<String, Field>? = null
        private val nonNullFieldCache: ArrayMap<String, Field>
            get() {
                if (fieldCache == null) fieldCache = ArrayMap()
                return fieldCache!!
            }

        // Writes a field of the drawable's constant state by reflection (pre-Q fallback)
        private fun setFieldValue(drawable: Drawable, fieldName: String, value: Any?) {
            try {
                val state = drawable.constantState
                if (state != null) {
                    val map: ArrayMap<String, Field> = nonNullFieldCache
                    var field = map[fieldName]
                    if (field == null) {
                        // getDeclaredField searches only the state's own class. A missing field
                        // throws, and the catch below handles it.
                        field = state::class.java.getDeclaredField(fieldName)
                        field.isAccessible = true
                        map[fieldName] = field
                    }
                    // Kotlin's indexed assignment here calls Field.set(state, value).
                    field[state] = value
                }
            } catch (e: Exception) {
                // A failed write is only logged, so the setter has no effect and the caller is not
                // told.
                e.printStackTrace()
            }
        }
    }

    public override fun clone(): ShapeBuilder {
        val builder = ShapeBuilder(view)
        // newDrawable().mutate() gives the copy its own state, so later edits to either builder do
        // not change the other.
        builder.gradientDrawable =
            (drawable.constantState!!.newDrawable().mutate() as GradientDrawable).also {
                // Same level and callback as ensureDrawable, so the copy draws in full and
                // repaints the view.
                it.level = 10000
                it.callback = view
            }
        builder.padding.set(padding)
        builder.strokeWidth = strokeWidth
        builder.strokeDashWidth = strokeDashWidth
        builder.strokeDashGap = strokeDashGap
        // Goes through setGravity, which returns early for the default CENTER, so copying that
        // value does not refresh.
        builder.setGravity(_gravity)
        return builder
    }

    private var gradientDrawable: GradientDrawable? = null
    val drawable: GradientDrawable
        get() = ensureDrawable()

    private val padding = Rect()
    private var strokeWidth = -1
    private var strokeDashWidth = 0
    private var strokeDashGap = 0
    private var _gravity = Gravity.CENTER

    private fun ensureDrawable(): GradientDrawable {
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
            // 10000 is the highest Drawable level. The callback lets invalidateSelf reach the
            // view, which accepts it through verifyDrawable.
            gradientDrawable!!.level = 10000
            gradientDrawable!!.callback = view
        }
        return gradientDrawable!!
    }

    private fun refresh() {
        // Assigning the current orientation back marks the gradient for rebuild and invalidates
        // the drawable. This forces a redraw after changes the drawable's own setters did not
        // make, such as padding, gravity or reflective writes.
        drawable.orientation = drawable.orientation
    }

    fun getGravity(): Int {
        return _gravity
    }

    /**
     * Returns the live Rect, not a copy. Changing it directly changes the builder's padding
     * without a refresh.
     */
    fun getPadding(): Rect {
        return padding
    }

    fun setSize(width: Int, height: Int) {
        drawable.setSize(width, height)
    }

    fun setColor(@ColorInt color: Int) {
        drawable.setColor(color)
    }

    @Suppress("unused")
    fun setColorRes(@ColorRes colorRes: Int) {
        // Resolves the resource as a state list, so selector colors keep reacting to view state.
        setColorStateList(ContextCompat.getColorStateList(view.context, colorRes))
    }

    @Suppress("unused")
    fun setColorStateList(colors: ColorStateList?) {
        drawable.color = colors
    }

    fun setStroke(@Px width: Int, @ColorInt color: Int, @Px dashWidth: Int = 0, @Px dashGap: Int = 0) {
        setStrokeWithColors(width, ColorStateList.valueOf(color), dashWidth, dashGap)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setStrokeWithColors(@Px width: Int, colorStateList: ColorStateList?, @Px dashWidth: Int = 0, @Px dashGap: Int = 0) {
        // Kept so setStrokeColor can reuse them. The width stays -1 until a stroke width is first set.
        strokeWidth = width
        strokeDashWidth = dashWidth
        strokeDashGap = dashGap
        drawable.setStroke(width, colorStateList, dashWidth.toFloat(), dashGap.toFloat())
    }

    @Suppress("unused")
    fun setStrokeColor(@ColorInt color: Int) {
        // Reuses the stored width and dashes. Before any stroke is set, the width passed is -1.
        setStroke(strokeWidth, color, strokeDashWidth, strokeDashGap)
    }

    fun setCornerRadius(@Px radius: Int) {
        drawable.cornerRadius = radius.toFloat()
    }

    fun setCornerRadii(
        @Px topLeft: Int = 0,
        @Px topRight: Int = 0,
        @Px bottomRight: Int = 0,
        @Px bottomLeft: Int = 0
    ) {
        // GradientDrawable expects an x and a y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value is repeated.
        val radii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(),
            topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(),
            bottomLeft.toFloat(), bottomLeft.toFloat()
        )
        setCornerRadiusArray(radii)
    }

    fun setCornerRadiusArray(radii: FloatArray?) {
        drawable.cornerRadii = radii
    }

    fun setAngle(angle: Int) {
        // Integer division truncates toward zero, and each negative index maps like index + 8. For
        // example, 90 gives index 2 (BOTTOM_TOP), -90 gives -2 (TOP_BOTTOM), 100 also gives 2, and
        // 0, 360 or -30 give 0, which falls to LEFT_RIGHT.
        val currentAngle = angle % 360
        val index = currentAngle / 45
        val orientation = when (index) {
            -7, 1 -> GradientDrawable.Orientation.BL_TR
            -6, 2 -> GradientDrawable.Orientation.BOTTOM_TOP
            -5, 3 -> GradientDrawable.Orientation.BR_TL
            -4, 4 -> GradientDrawable.Orientation.RIGHT_LEFT
            -3, 5 -> GradientDrawable.Orientation.TR_BL
            -2, 6 -> GradientDrawable.Orientation.TOP_BOTTOM
            -1, 7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        setOrientation(orientation)
    }

    fun setGradientCenter(x: Float, y: Float) {
        drawable.setGradientCenter(x, y)
    }

    fun setColors(@ColorInt colors: IntArray?, offsets: FloatArray? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColors(colors, offsets)
        } else {
            // Offsets are written before the colors, so the rebuild that the color assignment
            // triggers uses them.
            if (offsets != null) setFieldValue(drawable, "mPositions", offsets)
            drawable.colors = colors
        }
    }

    fun setGradientRadius(@Px gradientRadius: Int) {
        drawable.gradientRadius = gradientRadius.toFloat()
    }

    fun setGradientType(gradientType: Int) {
        drawable.gradientType = gradientType
    }

    fun setGravity(gravity: Int) {
        if (this._gravity == gravity) return
        this._gravity = gravity
        // The drawable does not use gravity. refresh only makes the view redraw with the new
        // value.
        refresh()
    }

    fun setPadding(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
        // Has no equality check, so it always refreshes.
        padding.set(left, top, right, bottom)
        refresh()
    }

    fun setOrientation(orientation: GradientDrawable.Orientation) {
        drawable.orientation = orientation
    }

    fun setInnerRadius(@Px innerRadius: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.innerRadius = innerRadius
        } else {
            // A reflective write bypasses the drawable's invalidation, which is why refresh
            // follows it.
            setFieldValue(drawable, "mInnerRadius", innerRadius)
            refresh()
        }
    }

    fun setInnerRadiusRatio(innerRadiusRatio: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.innerRadiusRatio = innerRadiusRatio
        } else {
            setFieldValue(drawable, "mInnerRadiusRatio", innerRadiusRatio)
            refresh()
        }
    }

    fun setThickness(@Px thickness: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.thickness = thickness
        } else {
            setFieldValue(drawable, "mThickness", thickness)
            refresh()
        }
    }

    fun setThicknessRatio(thicknessRatio: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.thicknessRatio = thicknessRatio
        } else {
            setFieldValue(drawable, "mThicknessRatio", thicknessRatio)
            refresh()
        }
    }

    fun setShape(shape: Int) {
        // Takes the GradientDrawable shape constants. Inner radius and thickness apply only to the
        // RING shape.
        drawable.shape = shape
    }

}
