/*
 * Lets a long press start dragging a grid item in any direction, with swiping turned off, and
 * reports each step of the drag to the listener as a from/to pair. ItemTouchHelper does not move
 * data itself, so the listener must reorder the items and notify the adapter. Returning true from
 * onMove tells the helper that the move took place.
 */
package com.nio.lego.widget.gallery.ui.widget.gridview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格拖拽排序：长按后可向四个方向拖动，移动由 [OnItemMoveListener] 落到数据上。
 */
class GridImageTouchCallBack : ItemTouchHelper.Callback() {

    interface OnItemMoveListener {
        fun onMove(fromPosition: Int, toPosition: Int)
    }

    private var listener: OnItemMoveListener? = null

    fun setOnItemMoveListener(listener: OnItemMoveListener?) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder that is being removed or is not yet laid out has no adapter position, so the
        // move is refused.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        listener?.onMove(from, to)
        return true
    }

    /**
     * Swipe flags are 0, so no swipe reaches this method.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = true
}
