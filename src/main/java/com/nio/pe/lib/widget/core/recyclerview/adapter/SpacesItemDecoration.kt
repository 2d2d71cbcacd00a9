package com.nio.pe.lib.widget.core.recyclerview.adapter

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around list items: each item gets left, top, right and bottom; along the list's
 * direction the first item's leading side and the last item's trailing side get edge instead.
 */
class SpacesItemDecoration(
    @Px private val left: Int,
    @Px private val top: Int,
    @Px private val right: Int,
    @Px private val bottom: Int,
    @Px private val edge: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            if (position == 0) outRect.left = edge
            if (position == last) outRect.right = edge
        } else {
            if (position == 0) outRect.top = edge
            if (position == last) outRect.bottom = edge
        }
    }
}
