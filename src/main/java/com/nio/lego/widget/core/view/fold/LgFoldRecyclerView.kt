/*
 * Switches between two layout managers, or between two span counts on a grid manager, and between
 * two item decorations, depending on whether UiUtils.isCompactSize holds. The setters store the
 * choices. Layout managers and decorations are applied at once, while span counts are applied only
 * by the next onMeasure. onMeasure re-evaluates everything on every measure pass, so a size change
 * takes effect without further calls.
 */
package com.nio.lego.widget.core.view.fold

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.utils.UiUtils

/**
 * 支持折叠屏展开和折叠状态的 RecyclerView
 */
class LgFoldRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(
    context,
    attrs,
    defStyleAttr
) {
    private var foldItemDecoration: RecyclerView.ItemDecoration? = null
    private var foldLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * 展开模式的布局管理器
     */
    private var expandedLayoutManager: RecyclerView.LayoutManager? = null

    private var expandedItemDecoration: RecyclerView.ItemDecoration? = null
    private var foldSpanCount: Int = -1
    private var expandedSpanCount: Int = -1

    private fun updateSpanCount() {
        // Configured layout managers take priority, and the span counts are ignored in that case.
        if (foldLayoutManager != null || expandedLayoutManager != null) {
            updateLayoutManager()
        } else {
            (layoutManager as? GridLayoutManager)?.also {
                // Both counts must be positive, so the -1 defaults leave the grid's span count
                // unchanged; compact size picks expandedSpanCount.
                if (foldSpanCount > 0 && expandedSpanCount > 0) {
                    it.spanCount = if (UiUtils.isCompactSize(context)) {
                        expandedSpanCount
                    } else {
                        foldSpanCount
                    }
                }
            }
        }
        updateItemDecoration()
    }

    private fun updateItemDecoration() {
        if (foldItemDecoration == null && expandedItemDecoration == null) return
        // Assumes the decoration at index 0 is the one added here, so whatever sits in that slot
        // is removed.
        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        // In compact size a null expanded decoration falls back to the fold one.
        if (UiUtils.isCompactSize(context) && expandedItemDecoration != null) {
            addItemDecoration(expandedItemDecoration!!)
        } else if (foldItemDecoration != null) {
            addItemDecoration(foldItemDecoration!!)
        }
    }

    private fun updateLayoutManager() {
        // 展开状态的布局管理器为空时使用收起状态的
        layoutManager = if (UiUtils.isCompactSize(context)) {
            // Outside compact size the fold manager is always chosen.
            expandedLayoutManager ?: foldLayoutManager
        } else {
            foldLayoutManager
        }
    }

    fun setItemDecorations(
        foldItemDecoration: RecyclerView.ItemDecoration?,
        expandedItemDecoration: RecyclerView.ItemDecoration?,
    ) {
        this.foldItemDecoration = foldItemDecoration
        this.expandedItemDecoration = expandedItemDecoration
        updateItemDecoration()
    }

    fun setLayoutManagers(
        foldLayoutManager: RecyclerView.LayoutManager,
        expandedLayoutManager: RecyclerView.LayoutManager?,
    ) {
        this.foldLayoutManager = foldLayoutManager
        this.expandedLayoutManager = expandedLayoutManager
        updateLayoutManager()
    }

    fun setSpanCounts(foldSpanCount: Int, expandedSpanCount: Int) {
        this.foldSpanCount = foldSpanCount
        this.expandedSpanCount = expandedSpanCount
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        updateSpanCount()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
