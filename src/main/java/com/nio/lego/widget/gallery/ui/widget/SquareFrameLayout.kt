/*
 * Measures the frame with one spec on both axes.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Fixed size FrameLayout, width:height= 1:1
 *
 */
open class SquareFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
	public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Compares the packed measure specs as plain ints, so the mode bits weigh before the size.
		val spec = widthMeasureSpec.coerceAtLeast(heightMeasureSpec)
		super.onMeasure(spec, spec)
	}
}
