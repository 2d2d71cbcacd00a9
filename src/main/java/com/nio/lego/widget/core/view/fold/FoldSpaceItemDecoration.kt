/*
 * Gives grid items even horizontal gaps by splitting spacing across the columns, and fixed top and
 * bottom offsets for every item.
 */
package com.nio.lego.widget.core.view.fold

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.utils.UiUtils

class FoldSpaceItemDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val spacing: Int = UiUtils.dpToPx(context, 20F),
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = UiUtils.dpToPx(context, 20F)
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Falls back to the layout position, clamped to 0, when the view has no adapter position.
        val position = if (adapterPosition == RecyclerView.NO_POSITION) {
            parent.getChildLayoutPosition(view).coerceAtLeast(0)
        } else {
            adapterPosition
        }
        val column = position % spanCount
        // With spanCount 3 and spacing 60, the columns get left/right of 0/40, 20/20 and 40/0, so
        // each item gives up 40 and adjacent items sit 60 apart.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
