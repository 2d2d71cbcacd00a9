/*
 * Spaces items in a GridLayoutManager grid so that horizontal and vertical gaps are both `width`.
 * Each item's left and right insets are computed from its column, and every row except the last
 * gets a bottom gap.
 */
package com.nio.pe.niopower.community.view.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * desc   :九宫格图片分割线，纵横间距一致
 */
open class FeedImageItemDecoration(
    val spanCount: Int = 0,
    val width: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(child)
        // The column index assumes each item takes one span. Items spanning more columns get zero
        // horizontal inset further down.
        val index = pos % spanCount//从左到右第几个

        val rowCount = if (pos < spanCount) {
            1
        } else {
            (pos / spanCount).toInt() + 1
        }//正在计算的item位于第几行

        // This is a ceiling division, so 7 items in 3 columns gives 2 + 1 = 3 rows.
        val rowCountAll = (parent?.adapter?.itemCount ?: 0) / spanCount + if ((parent?.adapter?.itemCount ?: 0) % spanCount > 0) 1 else 0//总共几行
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(pos)//当前item span
        outRect.bottom = if (rowCount < rowCountAll) width else 0
        if (spanSize == 1) {//非通长布满屏幕显示的item都需要设置间距
            // Example with spanCount 3 and width 30: columns 0, 1 and 2 get left/right of 0/20,
            // 10/10 and 20/0. Every item loses 20 in total, so the cells stay equal, and each gap
            // between cells adds up to 30.
            outRect.left = index * width / spanCount
            outRect.right = width - (index + 1) * width / spanCount
        } else {
            outRect.left = 0
            outRect.right = 0
        }
    }

}
