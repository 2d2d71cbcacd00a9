/*
 * A bottom-sheet card that decides for each touch gesture whether the sheet itself may be dragged.
 * ACTION_DOWN records the start point and sets draggability from whether the finger landed inside
 * nestedScrollView. ACTION_MOVE can turn dragging back on, and ACTION_UP always restores it.
 * setTouchInterceptEnabled turns this logic off, and every event is still passed to the
 * superclass.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout

class MoreRecommend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PeBottomSheetHeaderListCardLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set by the owner: while it is null, the ACTION_MOVE check never re-enables dragging.
     */
    var recyclerView: RecyclerView? = null

    var downX = 0f

    var downY = 0f

    /**
     * When false, onInterceptTouchEvent leaves behavior.isDraggable as it is.
     */
    private var touchInterceptEnabled = true

    // The sheet is not draggable while a touch starts inside the scroll view,
    // unless the list is pulled down while already at its top.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (touchInterceptEnabled) {
            val action = ev.action
            val x = ev.x
            val y = ev.y
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = x
                    downY = y
                    // Raw coordinates are used because isPointInView compares them against the
                    // view's position on screen.
                    behavior.isDraggable =
                        !isPointInView(nestedScrollView, ev.rawX.toInt(), ev.rawY.toInt())
                }

                MotionEvent.ACTION_MOVE -> {
                    // A positive deltaY means the finger moved down from the ACTION_DOWN point,
                    // measured in this view's local coordinates.
                    val deltaY = y - downY
                    if (deltaY > 0 && recyclerView?.canScrollVertically(-1) == false) {
                        behavior.isDraggable = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    behavior.isDraggable = true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setTouchInterceptEnabled(value: Boolean) {
        // Sets draggability straight away, so disabling locks the sheet now rather than only from
        // the next gesture.
        behavior.isDraggable = value
        touchInterceptEnabled = value
    }

    fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        view ?: return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        // Edges are inclusive: for a view with top 100 and measured height 50, y values from 100
        // through 150 count as inside.
        val isInView = y in top..bottom && x >= left && x <= right
        return isInView
    }

}
