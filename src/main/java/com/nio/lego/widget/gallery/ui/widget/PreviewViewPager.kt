/*
 * A ViewPager that leaves a horizontal drag to a TouchImageView while that view can still pan, and
 * pages only after that.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ortiz.touchview.TouchImageView

internal class PreviewViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
	public override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
		// The sign of dx is flipped because a rightward drag scrolls the content left.
		return if (v is TouchImageView) {
			v.canScrollHorizontally(-dx) || super.canScroll(v, checkV, dx, x, y)
		} else {
			super.canScroll(v, checkV, dx, x, y)
		}
	}
}
