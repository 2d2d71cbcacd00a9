/*
 * Checked text view whose four compound drawables are tinted per side and forced to fixed pixel
 * sizes. loadAttributes reads the sizes and colors from styled attributes. Every drawable passed
 * to setCompoundDrawables is then tinted and given bounds from those fields before it reaches the
 * superclass. The show flags zero one side's size through the getters. The flag setters,
 * setDrawableSize and onFinishInflate re-submit the current drawables so that new values take
 * effect.
 */
package com.nio.pe.niopower.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.nio.pe.niopower.coremodel.R

class NioCheckedTextView : AppCompatCheckedTextView {
    /**
     * Side codes accepted by setDrawableSize; their values match the argument order of
     * setCompoundDrawables.
     */
    companion object {
        const val SIDE_LEFT = 0
        const val SIDE_TOP = 1
        const val SIDE_RIGHT = 2
        const val SIDE_BOTTOM = 3
    }

    var mPaint: Paint? = null
    var mPaint2: Paint? = null
    var mBound: Rect? = null

    /**
     * hide or show the top, left, right, bottom drawable image
     */
    var showdrawabletop = true
        set(value) {
            field = value
            // Re-submitting the drawables makes the size getters, which read 0 for a hidden side,
            // take effect at once; the other three flags work the same way.
            refreshDrawables()
        }
    var showdrawableleft = true
        set(value) {
            field = value
            refreshDrawables()
        }
    var showdrawableright = true
        set(value) {
            field = value
            refreshDrawables()
        }
    var showdrawablebottom = true
        set(value) {
            field = value
            refreshDrawables()
        }

    /**
     * Each size getter reports 0 while its side's show flag is false, so the stored size survives
     * and returns when the flag turns true again; 10 px is the default.
     */
    var leftDrawableWidth: Int = 10
        get() = if (showdrawableleft) field else 0

    var leftDrawableHeight: Int = 10
        get() = if (showdrawableleft) field else 0

    var topDrawableWidth: Int = 10
        get() = if (showdrawabletop) field else 0

    var topDrawableHeight: Int = 10
        get() = if (showdrawabletop) field else 0

    var rightDrawableWidth: Int = 10
        get() = if (showdrawableright) field else 0

    var rightDrawableHeight: Int = 10
        get() = if (showdrawableright) field else 0

    var bottomDrawableWidth: Int = 10
        get() = if (showdrawablebottom) field else 0

    var bottomDrawableHeight: Int = 10
        get() = if (showdrawablebottom) field else 0

    /**
     * Null means no tint: setCompoundDrawables passes that side's drawable through unchanged.
     */
    var leftColor: Int? = null
    var topColor: Int? = null
    var rightColor: Int? = null
    var bottomColor: Int? = null

    /**
     * The one-argument form passes null attrs and style 0, so nothing from XML is read.
     */
    constructor(context: Context) : super(context) {
        loadAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Round-trips the current drawables so the overridden setCompoundDrawables re-applies tint and
     * bounds from the current fields.
     */
    private fun refreshDrawables() {
        val v = compoundDrawables
        this.setCompoundDrawables(v[0], v[1], v[2], v[3])
    }

    /**
     * Iterating getIndex visits only attributes that have values, so unset sizes keep the 10 px
     * default and unset colors stay null, meaning untinted.
     */
    fun loadAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        context?.apply {
            val styleable =
                this.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.NioCheckedTextView,
                    defStyleAttr,
                    0
                )
            val N = styleable.indexCount
            for (i in 0 until N) {
                val attr = styleable.getIndex(i)
                when (attr) {
                    R.styleable.NioCheckedTextView_drawableWidth_left -> {
                        leftDrawableWidth =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_left -> {
                        leftDrawableHeight =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableWidth_top -> {
                        topDrawableWidth =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_top -> {
                        topDrawableHeight =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableWidth_right -> {
                        rightDrawableWidth =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_right -> {
                        rightDrawableHeight =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableWidth_bottom -> {
                        bottomDrawableWidth =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableHeight_bottom -> {
                        bottomDrawableHeight =
                            styleable.getDimensionPixelSize(attr, 10)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_top -> {
                        topColor =
                            styleable.getColor(attr, Color.TRANSPARENT)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_bottom -> {
                        bottomColor =
                            styleable.getColor(attr, Color.TRANSPARENT)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_left -> {
                        leftColor =
                            styleable.getColor(attr, Color.TRANSPARENT)
                    }
                    R.styleable.NioCheckedTextView_drawableColor_right -> {
                        rightColor =
                            styleable.getColor(attr, Color.TRANSPARENT)
                    }
                }
            }
            styleable.recycle()
        }
    }

    /**
     * Change the drawable size of one of the four directions
     *
     * @param side [SIDE_LEFT], [SIDE_TOP], [SIDE_RIGHT] or [SIDE_BOTTOM]
     */
    fun setDrawableSize(width: Int, height: Int, side: Int) {
        // An unknown side code changes no size but still re-submits the drawables.
        if (side == SIDE_LEFT) {
            this.leftDrawableWidth = width
            this.leftDrawableHeight = height
        }
        if (side == SIDE_TOP) {
            this.topDrawableWidth = width
            this.topDrawableHeight = height
        }
        if (side == SIDE_RIGHT) {
            this.rightDrawableWidth = width
            this.rightDrawableHeight = height
        }
        if (side == SIDE_BOTTOM) {
            this.bottomDrawableWidth = width
            this.bottomDrawableHeight = height
        }
        // Re-submitting the current drawables is what applies the new size.
        val v = compoundDrawables
        this.setCompoundDrawablesWithIntrinsicBounds(v[0], v[1], v[2], v[3])
    }

    /**
     * The base constructor sets drawables before loadAttributes runs, so refreshing here applies
     * the loaded sizes and colors to them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        refreshDrawables()
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // mutate keeps the tint from reaching other users of the same drawable state, and wrap
        // lets DrawableCompat tint it on older platforms; the other three sides repeat this
        // pattern.
        val leftTinted = leftColor?.let {
            left?.let { leftDrawable ->
                val wrappedDrawable =
                    DrawableCompat.wrap(leftDrawable.mutate())
                DrawableCompat.setTint(wrappedDrawable, it)
                wrappedDrawable
            }
        } ?: left
        val topTinted = topColor?.let {
            top?.let { leftDrawable ->
                val wrappedDrawable =
                    DrawableCompat.wrap(leftDrawable.mutate())
                DrawableCompat.setTint(wrappedDrawable, it)
                wrappedDrawable
            }
        } ?: top
        val rightTinted = rightColor?.let {
            right?.let { leftDrawable ->
                val wrappedDrawable =
                    DrawableCompat.wrap(leftDrawable.mutate())
                DrawableCompat.setTint(wrappedDrawable, it)
                wrappedDrawable
            }
        } ?: right
        val bottomTinted = bottomColor?.let {
            bottom?.let { leftDrawable ->
                val wrappedDrawable =
                    DrawableCompat.wrap(leftDrawable.mutate())
                DrawableCompat.setTint(wrappedDrawable, it)
                wrappedDrawable
            }
        } ?: bottom
        // Bounds always come from the stored sizes, never the intrinsic size: with
        // showdrawableleft false, a 24x24 left icon gets bounds 0,0,0,0.
        leftTinted?.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight)
        rightTinted?.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight)
        topTinted?.setBounds(0, 0, topDrawableWidth, topDrawableHeight)
        bottomTinted?.setBounds(0, 0, bottomDrawableWidth, bottomDrawableHeight)
        super.setCompoundDrawables(leftTinted, topTinted, rightTinted, bottomTinted)
    }
}
