/*
 * A ConstraintLayout that can be measured as a square by reusing one measure spec for both
 * dimensions, with an optional fixed width and height in compact size. The sizes and both square
 * flags come only from XML attributes read in init.
 */
package com.nio.lego.widget.core.view.fold

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.UiUtils

class LgFoldSquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel sizes; -1 or 0 keeps the parent's spec.
     */
    private var expandWidth = -1
    private var expandHeight = -1
    private var expandSquare = true
    private var foldSquare = true

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.LgFoldSquareConstraintLayout)
            expandWidth = ta.getDimensionPixelSize(R.styleable.LgFoldSquareConstraintLayout_lg_expand_width, -1)
            expandHeight = ta.getDimensionPixelSize(R.styleable.LgFoldSquareConstraintLayout_lg_expand_height, -1)
            expandSquare = ta.getBoolean(R.styleable.LgFoldSquareConstraintLayout_lg_is_expand_square, true)
            foldSquare = ta.getBoolean(R.styleable.LgFoldSquareConstraintLayout_lg_is_fold_square, true)
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        if (UiUtils.isCompactSize(context)) {
            if (expandWidth > 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(expandWidth, MeasureSpec.EXACTLY)
            }
            if (expandHeight > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(expandHeight, MeasureSpec.EXACTLY)
            }
            // With expandHeight 200 and expandSquare, the height spec is passed for both
            // dimensions, giving 200 by 200 even when expandWidth is 300.
            if (expandHeight > 0) {
                super.onMeasure(if (expandSquare) heightSpec else widthSpec, heightSpec)
            } else {
                super.onMeasure(widthSpec, if (expandSquare) widthSpec else heightSpec)
            }
        } else {
            // Passing the width spec as the height makes the height follow the width's mode and
            // size.
            super.onMeasure(widthSpec, if (foldSquare) widthSpec else heightSpec)
        }
    }

}
