package com.nio.pe.lib.widget.core.recyclerview.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.lib.widget.core.utils.PEDisplayUtil

/**
 * Puts space (in dp) between the items of a horizontal list: after every item but the last.
 */
class HorizontalItemDecoration(space: Int, context: Context) : RecyclerView.ItemDecoration() {
    private val spacePx = PEDisplayUtil.dpToPx(context, space.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.right = if (position != RecyclerView.NO_POSITION && position < count - 1) spacePx else 0
    }
}
