/*
 * Sets only the left offset, edge before the first item and spacing before each other one, so
 * nothing is added after the last item.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表间距：项之间 [spacing]，首项前留 [edge]。
 */
class MediaListInset(private val spacing: Int, private val edge: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed can report no adapter position; they keep zero offsets.
        if (position < 0) return
        outRect.left = if (position == 0) edge else spacing
    }
}
