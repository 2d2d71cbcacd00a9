package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/** A handle of the cut range slider: its drawable at a fixed width. */
class ThumbView(context: Context, private val thumbWidth: Int, drawable: Drawable) : View(context) {
    /** The tick of the range the handle stands at. */
    var rangeIndex = 0

    init {
        background = drawable
    }

    /** Whether a touch at x (in the slider) and y falls on the handle. */
    fun inInTarget(x: Int, y: Int): Boolean = x >= this.x && x <= this.x + width && y >= 0 && y <= height

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(thumbWidth, MeasureSpec.getSize(heightMeasureSpec))
    }
}
