/*
 * Spreads a fixed gap between RecyclerView items by giving each item half the gap on its inner
 * sides and zero on the outer sides it touches. For grid and linear managers, getItemOffsets works
 * out each item's line and span from its adapter position and the span count. Staggered grids get
 * a flat half gap on every side, and any other layout manager is refused. equals and hashCode use
 * the same three constructor values, so two decorations built with equal settings compare as
 * equal.
 */
package com.nio.pe.niopower.kts.utils

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.exts.global.DebugThrowException

/**
 * 网格条目间隙修改
 *
 * 1、LinearLayoutManager的方向随着改变
 */
internal class SpacesItemDecoration2(
    @Px private val horizontalSpacing: Int, @Px private val verticalSpacing: Int = horizontalSpacing,
    /** 是否包含开始与结尾边缘的间距 */
    private val includeEdge: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /**
     * Two instances of this class are equal when their horizontal spacing, vertical spacing and
     * includeEdge match; any other object falls back to the superclass equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is SpacesItemDecoration2 -> {
                other.horizontalSpacing == horizontalSpacing && other.verticalSpacing == verticalSpacing && other.includeEdge == includeEdge
            }

            else -> {
                super.equals(other)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        // With no layout manager, or with both spacings zero or negative, the item keeps whatever
        // offsets outRect already holds.
        if (layoutManager == null ||
            (horizontalSpacing <= 0 && verticalSpacing <= 0)
        ) return
        val orientation: Int
        val total: Int
        when (layoutManager) {
            is GridLayoutManager -> {
                orientation = layoutManager.orientation
                total = layoutManager.spanCount
            }

            is LinearLayoutManager -> {
                orientation = layoutManager.orientation
                total = 1
            }

            is StaggeredGridLayoutManager -> {
                // Staggered items have no position-based line or span here, so every side gets
                // half the gap, outer edges included.
                val horizontalD = horizontalSpacing / 2
                val verticalD = verticalSpacing / 2
                outRect.set(horizontalD, verticalD, horizontalD, verticalD)
                return
            }

            else -> {
                // Only debug builds throw; release builds return and leave the item with no
                // spacing.
                if (AppContext.isDebug()) throw DebugThrowException("由于这里是压缩view大小，所以对于类似FlexboxLayoutManager这种view本身是Wrap的可能会出现压缩变形的情况，所以不支持", null)
                return
            }
        }
        val index = parent.getChildAdapterPosition(view)
        // Ceiling division gives the number of lines, e.g. span 3 with 7 items gives (3+7-1)/3 =
        // 3.
        val lineCount = (total + (parent.adapter?.itemCount ?: 0) - 1) / total
        // Both indices start at 1: with span 3, position 4 gives line (4+3)/3 = 2 and span 1+4%3 =
        // 2.
        val indexV = (index + total) / total
        val indexH = 1 + (index % total)

        val isTop: Boolean
        val isBottom: Boolean
        val isLeft: Boolean
        val isRight: Boolean
        // In horizontal orientation, spans run along the vertical axis: the first span counts as
        // top and the last as bottom.
        if (orientation == RecyclerView.HORIZONTAL) {
            isTop = indexH == 1
            isBottom = indexH == total
            isLeft = indexV == 1
            isRight = !includeEdge && indexV == lineCount // 不包含边缘时，最后一行不留尾部间距
        } else {
            // The first line and the first and last spans always get zero on their outer side;
            // only the trailing edge depends on includeEdge, and it keeps a half gap when
            // includeEdge is true.
            isTop = indexV == 1
            isBottom = !includeEdge && indexV == lineCount // 不包含边缘时，最后一行不留尾部间距
            isLeft = indexH == 1
            isRight = indexH == total
        }
        // Integer halving drops an odd remainder, so a spacing of 5 gives 2 per side and 4 between
        // neighbours.
        val horizontalD = horizontalSpacing / 2
        val verticalD = verticalSpacing / 2
        // 设置item的左右间隔
        outRect.set(
            if (isLeft) 0 else horizontalD,
            if (isTop) 0 else verticalD,
            if (isRight) 0 else horizontalD,
            if (isBottom) 0 else verticalD,
        )
    }

    /**
     * Combines the same three values that equals compares, so equal decorations hash alike.
     */
    override fun hashCode(): Int {
        var result = horizontalSpacing
        result = 31 * result + verticalSpacing
        result = 31 * result + includeEdge.hashCode()
        return result
    }
}
