/*
 * Gives every RecyclerView item the same left, top, right and bottom offsets and widens the outer
 * side of the first and last items by edge. Example: with left and right 8 and edge 16, the first
 * item gets left 24, the last gets right 24, and a lone item gets both.
 */
package com.nio.lego.widget.gallery.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间距：每项四周固定间距，首项前和末项后另加 [edge] 的边距。
 */
class SpacesItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val edge: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(left, top, right, bottom)
        if (position == 0) outRect.left += edge
        if (position == count - 1) outRect.right += edge
    }
}
