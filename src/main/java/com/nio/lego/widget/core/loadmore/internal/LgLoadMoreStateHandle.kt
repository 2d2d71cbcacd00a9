/*
 * Holds the load-more state and the enabled flag, and tells subclasses about each state change
 * through onStateChanged.
 */
package com.nio.lego.widget.core.loadmore.internal

import com.nio.lego.widget.core.loadmore.LgLoadMoreState

/**
 * 用于对内部加载标注初始化，加载状态进行控制和状态的验证。
 */
internal abstract class LgLoadMoreStateHandle(
    private val noMoreAllowed: Boolean,
    private var loadMoreEnabled: Boolean,
) {

    /**
     * 记录的当前加载的状态。
     */
    var state = LgLoadMoreState.NONE
        set(value) {
            // Writing the same value is ignored, so onStateChanged fires only on a real change; it
            // runs after the field is updated, so state already reads newState inside it.
            val oldState = field
            if (oldState != value) {
                field = value
                onStateChanged(oldState, value)
            }
        }

    /**
     * Callback when [state] modified.
     */
    abstract fun onStateChanged(oldState: LgLoadMoreState, newState: LgLoadMoreState)

    /**
     * 检测是否可以加载更多。
     */
    fun canLoadMore(): Boolean =
        /*
         * #1. 开关必须是开启的。
         *
         * #2. 状态必须是NONE才能加载。
         */
        loadMoreEnabled && state == LgLoadMoreState.NONE

    /**
     * 验证是否允许当前状态。
     */
    fun isStateAllowed(state: LgLoadMoreState): Boolean = when (state) {
        // With noMoreAllowed false, NO_MORE is the only rejected state.
        LgLoadMoreState.NO_MORE -> this.noMoreAllowed
        else -> true
    }

    fun isCurrentStateAllowed(): Boolean = isStateAllowed(state)

    /**
     * 当前加载状态是处于加载中的状态。
     */
    fun isLoading(): Boolean = state == LgLoadMoreState.LOADING

    fun setLoadMoreEnabled(value: Boolean, onEnabledChanged: (Boolean) -> Unit) {
        // As with state, the callback runs only when the flag actually changes.
        if (loadMoreEnabled != value) {
            loadMoreEnabled = value
            onEnabledChanged(value)
        }
    }
}
