/*
 * Wraps a content adapter and appends at most one footer row after its items, showing the loading,
 * no-more or error state held by an LgLoadMoreStateHandle. Calls to create, bind, recycle and
 * attach content rows are forwarded to the content adapter, and a data observer re-issues its
 * change notifications at the same positions. Loading starts when a bound position or the last
 * visible position comes within prefetchDistance of the end. It also starts when the error view's
 * retry target is clicked. The loading flag blocks further triggers until setNoMoreData clears it.
 * The RecyclerView reference is held only between attach and detach.
 */
package com.nio.lego.widget.core.loadmore

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLoadMoreStateContainerBinding
import com.nio.lego.widget.core.ext.findActivity
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.lego.widget.core.loadmore.internal.LgLoadMoreStateHandle

/**
 * @description 可复用加载更多的适配器
 */
internal class LgLoadMoreAdapter(
    private val contentAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    @param:LayoutRes
    private val topLayoutRes: Int,
    @param:LayoutRes
    private val bottomLayoutRes: Int,
    @param:LayoutRes
    private val errorLayoutRes: Int,
    noMoreAllowed: Boolean,
    loadMoreEnabled: Boolean,
    @[IntRange(from = 0)]
    private val prefetchDistance: Int,
    private val loadOnEmpty: Boolean,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), LgLoadMoreController {

    private val shouldPrefixAbSwitch by lazy {
        LgABTestHelper.getBoolean(
            "nio-app-device",
            "should_prefix_load",
            true
        )
    }

    /**
     * The footer sits at position contentItemCount whenever isStateAllowed is true, so each state
     * change becomes a change, a removal or an insertion of that single row.
     */
    private val loadMoreStateHandle = object : LgLoadMoreStateHandle(noMoreAllowed, loadMoreEnabled) {
        override fun onStateChanged(oldState: LgLoadMoreState, newState: LgLoadMoreState) {
            val oldAllowed = isStateAllowed(oldState)
            val newAllowed = isStateAllowed(newState)
            val pos = contentAdapter.itemCount
            when {
                // Passing the new state as a payload routes the rebind through the payload
                // overload of onBindViewHolder, which only calls updateState on the footer holder.
                oldAllowed && newAllowed -> notifyItemChanged(pos, newState)
                oldAllowed -> notifyItemRemoved(pos)
                newAllowed -> notifyItemInserted(pos)
            }
        }
    }

    var loadMoreListener: (() -> Unit)? = null
        set(value) {
            field = value
        }

    var isAutoLoadEnabled: Boolean = false
        @JvmName("isAutoLoadEnabled")
        get() = field
        set(value) {
            field = value
        }

    /**
     * Set to true before loadMoreListener runs, and also before a deferred trigger is posted. It
     * is cleared again by setNoMoreData or when a posted trigger finds the screen destroyed.
     */
    private var loading = false

    init {
        // RecyclerView refuses to change stable-id mode once observers are registered, so the
        // content adapter's mode is copied here, before this adapter is attached anywhere.
        setHasStableIds(contentAdapter.hasStableIds())
        contentAdapter.stateRestorationPolicy.takeIf { it != stateRestorationPolicy }
            ?.let { stateRestorationPolicy = it }

        // Content rows occupy positions 0 to contentItemCount - 1 and the footer comes after them,
        // so content positions can be passed to this adapter's notify calls unchanged.
        contentAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                super.onChanged()
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemChanged(positionStart)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notifyItemRangeChanged(positionStart, itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
                if (positionStart == 0) {
                    // 加载的item插入到列表头部后，通常列表会定位到第一条加载的item
                    recyclerView?.layoutManager?.scrollToPosition(0)
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }

            override fun onStateRestorationPolicyChanged() {
                // Keeps the wrapper's restoration policy in step with the content adapter after
                // construction as well.
                stateRestorationPolicy = contentAdapter.stateRestorationPolicy
            }
        })
    }

    /**
     * 触发加载更多
     */
    private fun triggerLoadMore() {
        // Runs even if loadMoreListener is null, so the footer shows LOADING until setNoMoreData
        // is called.
        loading = true
        loadMoreStateHandle.state = LgLoadMoreState.LOADING
        loadMoreListener?.invoke()
    }

    /**
     * Called with a predicate that compares some position against lastPos. Loading triggers at
     * once, or is posted when the RecyclerView is in a layout pass, because changing adapter state
     * during layout is rejected by RecyclerView.
     */
    private fun prepareLoadMore(rv: RecyclerView?, check: (lastPos: Int) -> Boolean) {
        // No-op while a load runs, while the state handle refuses loading, or on an empty list
        // when loadOnEmpty is off.
        if (loading || !loadMoreStateHandle.canLoadMore() || (!loadOnEmpty && contentItemCount == 0)) {
            return
        }
        // Example: prefetchDistance 3 with the footer shown gives step 4. With 20 content items,
        // itemCount is 21 and lastPos is 21 - 1 - 4 = 16. An empty list with no footer gives -4,
        // which is raised to 0.
        val step = prefetchDistance + if (
            loadMoreStateHandle.isCurrentStateAllowed()
        ) 1 else 0 // 有加载状态item时多向前预加载一个
        val itemCount = itemCount
        val lastPos = (itemCount - 1 - step).coerceAtLeast(0)
        if (check(lastPos)) {
            if (rv != null && rv.isComputingLayout) {
                loading = true // 先修改状态再向rv发起请求
                rv.post {
                    // The posted block runs later, so it checks that neither the view's lifecycle
                    // nor the hosting activity has been destroyed. If either has, it resets
                    // loading so that a later bind or scroll can try again.
                    val lifecycle = ViewTreeLifecycleOwner.get(rv)?.lifecycle
                    val destroyed = if (lifecycle != null) {
                        lifecycle.currentState === Lifecycle.State.DESTROYED
                    } else {
                        false
                    }
                    val activity = rv.context.findActivity()
                    val activityDestroyed = activity?.isFinishing == true || activity?.isDestroyed == true
                    if (destroyed || activityDestroyed) {
                        loading = false
                        return@post
                    }
                    triggerLoadMore()
                }
            } else triggerLoadMore()
        }
    }

    private fun checkLoadMoreOnBind(rv: RecyclerView?, position: Int) {
        // Binding content row 16 in the example above satisfies 16 >= 16 and triggers loading.
        prepareLoadMore(rv) { position >= it }
    }

    private fun checkLoadMoreOnScroll(rv: RecyclerView?) {
        if (rv == null) return
        val layoutManager = rv.layoutManager ?: return
        // StaggeredGridLayoutManager reports one last-visible position per span, and the last
        // array entry is compared. Any other layout manager type never triggers loading from
        // scrolling.
        prepareLoadMore(rv) { lastPos ->
            when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition() >= lastPos
                is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(
                    IntArray(layoutManager.spanCount),
                ).last() >= lastPos
                is FlexboxLayoutManager -> layoutManager.findLastVisibleItemPosition() >= lastPos
                else -> false
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the footer only while the current state is allowed. In every other
        // state the list holds content rows only.
        return contentItemCount + if (loadMoreStateHandle.isCurrentStateAllowed()) 1 else 0
    }

    private val contentItemCount: Int
        get() = contentAdapter.itemCount

    override fun getItemId(position: Int): Long {
        // The footer row gets the base adapter's id, which is RecyclerView.NO_ID.
        return if (position < contentItemCount)
            contentAdapter.getItemId(position)
        else
            super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Int.MIN_VALUE marks the footer. The span-size lookup and onCreateViewHolder both key on
        // this value.
        return if (position < contentItemCount)
            contentAdapter.getItemViewType(position)
        else
            Int.MIN_VALUE
    }

    override fun isLoading(): Boolean {
        return loading
    }

    @MainThread
    override fun startLoadMore() {
        loading = false
        loadMoreStateHandle.state = LgLoadMoreState.ERROR
    }

    @MainThread
    override fun setLoadMoreEnabled(enabled: Boolean) {
        // When the handle's callback reports true, the scroll check runs at once, so a list
        // already scrolled to its end can load without another scroll.
        loadMoreStateHandle.setLoadMoreEnabled(enabled) {
            if (it) checkLoadMoreOnScroll(recyclerView)
        }
    }

    @MainThread
    override fun setNoMoreData(hasMore: Boolean) {
        // hasMore true returns the handle to NONE. false shows NO_MORE, after which canLoadMore
        // decides whether later triggers are allowed.
        loading = false
        loadMoreStateHandle.state =
            if (hasMore) LgLoadMoreState.NONE else LgLoadMoreState.NO_MORE
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The stored reference lets bind-time checks and setLoadMoreEnabled reach the layout
        // manager. The scroll listener adds scroll-state changes as a second trigger path.
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        contentAdapter.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let { manager ->
            val originalLookup = manager.spanSizeLookup
            // Only replaces the lookup of a GridLayoutManager already set when the adapter is
            // attached. The footer fills a whole row, and content rows keep the original span
            // sizes, defaulting to 1.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == Int.MIN_VALUE)
                        manager.spanCount
                    else
                        originalLookup?.getSpanSize(position) ?: 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is refreshed from the handle's current state. Binding a content row is
        // also the point where a prefetch check runs.
        if (holder is LgLoadMoreStateViewHolder) {
            holder.updateState(loadMoreStateHandle.state)
        } else {
            contentAdapter.onBindViewHolder(holder, position)
            checkLoadMoreOnBind(recyclerView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Int.MIN_VALUE) {
            val inflater = LayoutInflater.from(parent.context)
            // Inflating with the parent gives the root layout params from its layout manager.
            // Under StaggeredGridLayoutManager those are StaggeredGridLayoutManager.LayoutParams,
            // and isFullSpan stretches the footer across all columns.
            val binding = LgWidgetCoreLoadMoreStateContainerBinding.inflate(
                inflater,
                parent,
                false
            )
            (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                it.isFullSpan = true
            }
            inflater.inflate(topLayoutRes, binding.loadingContainer, true)
            inflater.inflate(bottomLayoutRes, binding.noMoreContainer, true)
            // With attachToRoot true, inflate returns the error container itself. The retry target
            // is therefore the R.id.retry view inside it if present, and otherwise the whole
            // container.
            val retry =
                inflater.inflate(errorLayoutRes, binding.errorContainer, true).run {
                    findViewById<View>(R.id.retry) ?: this
                }
            // Retry calls triggerLoadMore directly, without the canLoadMore, loading or prefetch
            // checks made in prepareLoadMore.
            retry.setOnThrottledClickListener {
                triggerLoadMore()
            }
            LgLoadMoreStateViewHolder(binding)
        } else {
            contentAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        contentAdapter.onDetachedFromRecyclerView(recyclerView)
        // Removing the listener and clearing the reference stops scroll and bind checks from
        // reaching a RecyclerView this adapter is no longer attached to.
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
    }

    /**
     * This callback and the attach, detach and recycle callbacks below go to the content adapter
     * for its own holders. The footer holder is handled by the base adapter.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return if (holder !is LgLoadMoreStateViewHolder)
            contentAdapter.onFailedToRecycleView(holder)
        else
            super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is LgLoadMoreStateViewHolder)
            contentAdapter.onViewAttachedToWindow(holder)
        else
            super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is LgLoadMoreStateViewHolder)
            contentAdapter.onViewDetachedFromWindow(holder)
        else
            super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder !is LgLoadMoreStateViewHolder) contentAdapter.onViewRecycled(holder) else
            super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Same split as the plain bind, with payloads passed through to the content adapter.
        if (holder is LgLoadMoreStateViewHolder) {
            holder.updateState(loadMoreStateHandle.state)
        } else {
            contentAdapter.onBindViewHolder(holder, position, payloads)
            checkLoadMoreOnBind(recyclerView, position)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Fires on scroll-state changes, such as idle, dragging and settling, rather than on every
        // scrolled pixel.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            checkLoadMoreOnScroll(recyclerView)
        }
    }

}
