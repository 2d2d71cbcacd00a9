/*
 * Text view that shows one compound drawable on a single side, chosen either from XML attributes
 * at construction or later through applyDrawable. The init block reads the resource, size and
 * side, then hands them to applyDrawable, which loads the drawable, sizes its bounds and places
 * it.
 */
package com.nio.pe.niopower.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.nio.pe.niopower.coremodel.R

class DrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Missing attributes fall back to -1 for the resource and 0 for size and side, which
        // applyDrawable reads as no drawable, intrinsic size and the left slot.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DrawableTextView,
            defStyleAttr,
            0
        )?.also {
            val resourceId = it.getResourceId(R.styleable.DrawableTextView_drawable_resource, -1)
            val width = it.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_width, 0)
            val height = it.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_height, 0)
            applyDrawable(
                resourceId,
                it.getInt(R.styleable.DrawableTextView_drawable_gravity, 0), width, height, 0
            )
            it.recycle()
        }
    }

    fun applyDrawable(
        resource: Int = -1,
        gravity: Int = 0,
        width: Int = 0,
        height: Int = 0,
        compoundDrawablePadding: Int = 0
    ) {
        // A padding of 0 or less keeps the current compound drawable padding.
        if (compoundDrawablePadding > 0) {
            this.compoundDrawablePadding = compoundDrawablePadding
        }

        // Non-positive ids and any load failure both give null, so the chosen side is cleared
        // instead of crashing.
        val getDrawable = try {
            if (resource > 0) {
                resources.getDrawable(resource)
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }

        // A non-positive size falls back to the intrinsic one per axis: width 24 and height 0 on a
        // 48x48 drawable gives bounds 24x48.
        val finalWidth = if (width <= 0 && getDrawable != null) {
            getDrawable.intrinsicWidth
        } else {
            width
        }
        val finalHeight = if (height <= 0 && getDrawable != null) {
            getDrawable.intrinsicHeight
        } else {
            height
        }
        getDrawable?.setBounds(0, 0, finalWidth, finalHeight)

        // Values 0 to 3 follow the setCompoundDrawables order left, top, right, bottom, and each
        // branch nulls the other three sides; any other value leaves the current drawables
        // untouched.
        when (gravity) {
            0 -> {
                setCompoundDrawables(
                    getDrawable,
                    null,
                    null,
                    null
                )
            }
            1 -> {
                setCompoundDrawables(
                    null,
                    getDrawable,
                    null,
                    null
                )
            }
            2 -> {
                setCompoundDrawables(
                    null,
                    null,
                    getDrawable,
                    null
                )
            }
            3 -> {
                setCompoundDrawables(
                    null,
                    null,
                    null,
                    getDrawable
                )
            }
            else -> {
            }
        }
    }
}
