/*
 * A FrameLayout that draws its children turned by a quarter-turn step. setViewRotation stores the
 * step, onMeasure swaps width and height for 90° and 270°, and dispatchDraw moves the canvas
 * before the children draw. The code does not request a new layout or redraw after the step
 * changes.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class RotationLayout : FrameLayout {
    // 旋转档位：0、1、2、3 分别对应 0°、90°、180°、270°
    private var mRotation = 0
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    )

    fun setViewRotation(rotation: Int) {
        // Rounds down to a quarter step: -90 gives 3, 45 gives 0 and 450 gives 1; a value below
        // -360, such as -450, gives -1, which dispatchDraw treats like 3.
        mRotation = (rotation + 360) % 360 / 90
    }

    public override fun dispatchDraw(canvas: Canvas) {
        when (mRotation) {
            0 -> {}
            // Moves to the right edge, turns 90° and then shifts so that the content lands inside
            // the swapped bounds.
            1 -> {
                canvas.translate(width.toFloat(), 0f)
                canvas.rotate(90f, (width / 2).toFloat(), 0f)
                canvas.translate(
                    (height / 2).toFloat(), (width / 2).toFloat()
                )
            }
            2 -> canvas.rotate(
                180f,
                (width / 2).toFloat(), (height / 2).toFloat()
            )
            else -> {
                canvas.translate(0f, height.toFloat())
                canvas.rotate(270f, (width / 2).toFloat(), 0f)
                canvas.translate(
                    (height / 2).toFloat(), (-width / 2).toFloat()
                )
            }
        }
        // The canvas transforms must come first so that the children draw through them.
        super.dispatchDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mRotation == 1 || mRotation == 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Children are measured with the original specs and the reported size is then swapped,
            // so content measured at 100x40 reports 40x100.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
