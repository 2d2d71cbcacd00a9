/*
 * A CheckedTextView whose compound drawables on each side get a fixed pixel size and an optional
 * tint color. Sizes and colors come from styled attributes parsed in every constructor, or from
 * setDrawableSize and the public fields. They are applied only inside the setCompoundDrawables
 * override. onFinishInflate and setDrawableSize feed the current drawables back through that
 * override, so new settings show up only after one of these calls or a fresh drawable assignment.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.nio.pe.lib.widget.core.R

/**
 * 可设置四个方向图标宽高和颜色的CheckedTextView
 */
class PeCheckedTextView : AppCompatCheckedTextView {

    var mPaint: Paint? = null
    var mPaint2: Paint? = null
    var mBound: Rect? = null

    /**
     * Indices into the array from getCompoundDrawables, which orders drawables left, top, right,
     * bottom; setDrawableSize also takes them as its orientation argument.
     */
    companion object {
        const val DRAWABLE_LEFT = 0
        const val DRAWABLE_TOP = 1
        const val DRAWABLE_RIGHT = 2
        const val DRAWABLE_BOTTOM = 3
    }

    /**
     * A null color leaves that side's drawable untinted.
     */
    var leftColor: Int? = null
    var topColor: Int? = null
    var rightColor: Int? = null
    var bottomColor: Int? = null

    /**
     * Pixel sizes used as drawable bounds; each side is 10 by 10 unless an attribute or
     * setDrawableSize changes it.
     */
    var leftDrawableWidth = 10
    var leftDrawableHeight = 10
    var topDrawableWidth = 10
    var topDrawableHeight = 10
    var rightDrawableWidth = 10
    var rightDrawableHeight = 10
    var bottomDrawableWidth = 10
    var bottomDrawableHeight = 10

    /**
     * Reads values from the theme for the given attributes and default style; a null context skips
     * parsing and keeps the current values.
     */
    fun parseAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        if (null != context) {
            val ta = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.NioCheckedTextView,
                defStyleAttr,
                0
            )
            val count = ta.indexCount
            // Only attributes actually present are visited, so a missing attribute keeps its field
            // value rather than taking the fallback passed to the getter.
            for (i in 0 until count) {
                val attr = ta.getIndex(i)

                when (attr) {
                    R.styleable.NioCheckedTextView_drawableWidth_left -> {
                        leftDrawableWidth = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_left -> {
                        leftDrawableHeight = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableWidth_top -> {
                        topDrawableWidth = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_top -> {
                        topDrawableHeight = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableWidth_right -> {
                        rightDrawableWidth = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_right -> {
                        rightDrawableHeight = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableWidth_bottom -> {
                        bottomDrawableWidth = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_bottom -> {
                        bottomDrawableHeight = ta.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_top -> {
                        topColor = ta.getColor(attr, 0)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_bottom -> {
                        bottomColor = ta.getColor(attr, 0)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_left -> {
                        leftColor = ta.getColor(attr, 0)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_right -> {
                        rightColor = ta.getColor(attr, 0)
                    }
                }
            }
            // Returns the TypedArray to the system; it must not be read after this.
            ta.recycle()
        }
    }

    /**
     * 设置四个方向的角标的宽高
     */
    fun setDrawableSize(width: Int, height: Int, orientation: Int) {
        // Only the side matching orientation is updated; a value outside 0 to 3 changes no size
        // but still reapplies the drawables below.
        if (orientation == DRAWABLE_LEFT) {
            leftDrawableWidth = width
            leftDrawableHeight = height
        }

        if (orientation == DRAWABLE_TOP) {
            topDrawableWidth = width
            topDrawableHeight = height
        }

        if (orientation == DRAWABLE_RIGHT) {
            rightDrawableWidth = width
            rightDrawableHeight = height
        }

        if (orientation == DRAWABLE_BOTTOM) {
            bottomDrawableWidth = width
            bottomDrawableHeight = height
        }
        // setCompoundDrawablesWithIntrinsicBounds first sizes each drawable to its intrinsic size
        // and then passes them to setCompoundDrawables, where the override replaces those bounds
        // with the stored width and height.
        val allDrawables = getCompoundDrawables()
        setCompoundDrawablesWithIntrinsicBounds(
            allDrawables[DRAWABLE_LEFT],
            allDrawables[DRAWABLE_TOP],
            allDrawables[DRAWABLE_RIGHT],
            allDrawables[DRAWABLE_BOTTOM]
        )

    }

    /**
     * Each constructor parses attributes only after the superclass constructor has finished, so
     * any drawables set during that earlier call are brought in line with the parsed values in
     * onFinishInflate.
     */
    constructor(context: Context) : super(context) {
        parseAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Runs after construction, so passing the current drawables back through setCompoundDrawables
     * applies the parsed sizes and colors to drawables set from the layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val allDrawables = getCompoundDrawables()
        setCompoundDrawables(
            allDrawables[DRAWABLE_LEFT],
            allDrawables[DRAWABLE_TOP],
            allDrawables[DRAWABLE_RIGHT],
            allDrawables[DRAWABLE_BOTTOM]
        )
    }


    /**
     * Every non-null drawable gets bounds from (0, 0) to its side's stored width and height,
     * whatever its intrinsic size; for example, a 24 by 24 pixel left icon with default sizes is
     * drawn at 10 by 10. Null drawables stay null, and sizing happens whether or not the side has
     * a tint.
     */
    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {

        //设置颜色
        val leftTinted = left?.let { d ->
            leftColor?.let {
                // Tinting runs only when both the drawable and a color for that side are non-null.
                // The drawable is mutated so the tint stays off other users of the same resource.
                val wrapDrawable = DrawableCompat.wrap(d.mutate())
                //设置颜色
                wrapDrawable.setTint(it)
                wrapDrawable
            } ?: d
        }
        // Same tint rule as the left side: if topColor is null, the original drawable passes
        // through unchanged.
        val topTinted = top?.let { d ->
            topColor?.let {
                val wrapDrawable = DrawableCompat.wrap(d.mutate())
                //设置颜色
                wrapDrawable.setTint(it)
                wrapDrawable
            } ?: d
        }
        val rightTinted = right?.let { d ->
            rightColor?.let {
                val wrapDrawable = DrawableCompat.wrap(d.mutate())
                //设置颜色
                wrapDrawable.setTint(it)
                wrapDrawable
            } ?: d
        }
        val bottomTinted = bottom?.let { d ->
            bottomColor?.let {
                val wrapDrawable = DrawableCompat.wrap(d.mutate())
                //设置颜色
                wrapDrawable.setTint(it)
                wrapDrawable
            } ?: d
        }

        //设置宽高
        leftTinted?.setBounds(
            0, 0,
            leftDrawableWidth, leftDrawableHeight
        )
        rightTinted?.setBounds(
            0, 0,
            rightDrawableWidth, rightDrawableHeight
        )
        topTinted?.setBounds(
            0, 0,
            topDrawableWidth, topDrawableHeight
        )
        bottomTinted?.setBounds(
            0, 0,
            bottomDrawableWidth, bottomDrawableHeight
        )

        // Bounds are set before super, so the view measures and lays out with the new sizes.
        // The tinted (wrapped) drawables are the ones handed on.
        super.setCompoundDrawables(
            leftTinted,
            topTinted,
            rightTinted,
            bottomTinted
        )
    }
}
