/*
 * Tracks which adapter positions of a RecyclerView using a LinearLayoutManager are at least half
 * visible. It reports newly visible and no-longer-visible positions to the listener.
 * calculateExposure runs on scroll idle, on the first zero-dy scroll callback, and on adapter
 * change callbacks. It diffs the fresh exposedPositions against lastExposedPositions, stamping the
 * time a position appears and the duration when it leaves. On resume, the lifecycle observer
 * re-sends the current exposed positions.
 */
package com.nio.lego.widget.core.utils

import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.ptr.LgRecyclerAdapterWithHF

/**
 * RecyclerView 子项曝光辅助类
 */

class RecyclerViewExposureHelper(
    val recyclerView: RecyclerView,
    private val lifecycle: Lifecycle,
    private val listener: RecyclerViewExposedListener? = null
) :
    LifecycleObserver {

    /**
     * Reused across every child measurement so that no Rect is allocated per position.
     */
    private val visibleRect = Rect()

    var exposedPositions = mutableListOf<Int>()

    /**
     * Holds the previous calculation's result and is the baseline for the next diff; clearing
     * entries from it makes those positions count as new again.
     */
    var lastExposedPositions = mutableListOf<Int>()

    /**
     * Milliseconds from a position's recorded appearance to its disappearance, overwritten each
     * time that position leaves view.
     */
    private val exposureDurationMap = hashMapOf<Int, Long>()

    val exposureDurations: Map<Int, Long>
        get() = exposureDurationMap

    private val visibleMoments = hashMapOf<Int, Long>()

    interface RecyclerViewExposedListener {
        fun onExposed(exposedPosSet: Set<Int>) {//当某个位置上曝光产生的时候

        }


        fun onExposureDisappeared(disappearedSet: Set<Int>) {
        }
    }

    private fun calculateExposure() {
        // Without a listener nothing is computed, so both position lists stay empty.
        listener ?: return
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        exposedPositions.clear()
        // With the header/footer adapter only data items are counted; with no adapter the size is
        // -1 and the loop does not run.
        val size = (recyclerView.adapter as? LgRecyclerAdapterWithHF)?.getDataItemCount()
            ?: (recyclerView.adapter?.itemCount ?: -1)
        for (i in 0 until size) {
            // Positions that are not currently laid out have no view and are skipped.
            val findViewByPosition = linearLayoutManager.findViewByPosition(i) ?: continue
            findViewByPosition.getLocalVisibleRect(visibleRect)
            // For example, a 200px-tall item counts only when at least 100px of it is visible.
            if (visibleRect.height() >= findViewByPosition.height / 2 && visibleRect.top < recyclerView.bottom) {
                exposedPositions.add(i)
            }
        }

        val newExposureSet = exposedPositions.subtract(lastExposedPositions)
        if (newExposureSet.isNotEmpty()) {
            newExposureSet.forEach {
                visibleMoments[it] = System.currentTimeMillis()
            }
            listener.onExposed(newExposureSet)
        }

        val exposureDisappearedSet = lastExposedPositions.subtract(exposedPositions)
        if (exposureDisappearedSet.isNotEmpty()) {
            exposureDisappearedSet.forEach {
                exposureDurationMap[it] =
                    System.currentTimeMillis() - (visibleMoments[it] ?: 0L)
            }

            listener.onExposureDisappeared(exposureDisappearedSet)
        }

        // Copies the current result so the next call diffs against it.
        lastExposedPositions.clear()
        lastExposedPositions.addAll(exposedPositions)
    }

    // 移除变动区间内的已曝光位置，使其可以重新曝光
    private fun forgetExposedRange(positionStart: Int, itemCount: Int) {
        // For example, inserting 2 items at position 3 removes 3 and 4 from the baseline, so if
        // they are visible they are reported as exposed again.
        if (lastExposedPositions.size > 0) {
            for (i in positionStart until positionStart + itemCount) {
                if (lastExposedPositions.contains(i)) {
                    lastExposedPositions.remove(i)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-sends the last computed set without recalculating or resetting the visible moments.
        if (exposedPositions.isNotEmpty()) {
            listener?.onExposed(exposedPositions.toSet())
        }
    }

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateExposure()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView dispatches onScrolled with zero deltas after a layout, so this
                // computes the initial exposure before any user scroll.
                if (lastExposedPositions.isEmpty() && exposedPositions.isEmpty() && dy == 0) {
                    calculateExposure()
                }
            }
        })
        lifecycle.addObserver(this)

        // Only the adapter attached at construction is observed; an adapter set later gets no data
        // observer.
        recyclerView.adapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // A full change makes every visible position count as new; recalculation runs 500
                // ms later rather than immediately.
                lastExposedPositions.clear()
                recyclerView.postDelayed({
                    calculateExposure()
                }, 500)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                forgetExposedRange(positionStart, itemCount)
                calculateExposure()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                forgetExposedRange(positionStart, itemCount)
                calculateExposure()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Only the source range is forgotten; the destination positions keep their
                // baseline state.
                forgetExposedRange(fromPosition, itemCount)
                calculateExposure()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                forgetExposedRange(positionStart, itemCount)
                calculateExposure()
            }

        })
    }

}
