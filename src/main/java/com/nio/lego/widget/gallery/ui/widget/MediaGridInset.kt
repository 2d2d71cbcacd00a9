/*
 * Splits the column gap among the items of each row so every column ends up the same width and the
 * outer edges stay flush, and adds the row gap above every row except the first.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格间距：列之间 [horizontalSpacing]，行之间 [verticalSpacing]，外沿不留白。
 */
class MediaGridInset(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || spanCount <= 0) return
        val column = position % spanCount
        // Example: 3 columns and 12 px spacing give left/right offsets of 0/8, 4/4 and 8/0, so
        // each gap between neighbours adds up to 12 and every item loses 8.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        if (position >= spanCount) outRect.top = verticalSpacing
    }
}
