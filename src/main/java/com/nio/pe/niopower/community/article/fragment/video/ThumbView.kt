package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/** A handle of the cut range slider: its drawable at a fixed width. */
class ThumbView(context: Context, private val thumbWidth: Int, drawable: Drawable) : View(context) {
    init {
        background = drawable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(thumbWidth, MeasureSpec.getSize(heightMeasureSpec))
    }
}
