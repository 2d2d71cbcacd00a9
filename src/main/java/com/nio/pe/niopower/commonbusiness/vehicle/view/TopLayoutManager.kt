/*
 * Linear layout manager whose smooth scroll uses TopSmoothScroller, so the target item ends
 * aligned with the list's top instead of just being brought into view.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is built on each call; the !! means a null RecyclerView throws here.
        val scroller: TopSmoothScroller = TopSmoothScroller(recyclerView!!.context)
        scroller.setTargetPosition(position)
        startSmoothScroll(scroller)
    }
}
