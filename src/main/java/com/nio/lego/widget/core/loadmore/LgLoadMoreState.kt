/*
 * Lists the four states of the load-more row, plus a view type constant set to Int.MIN_VALUE.
 */
package com.nio.lego.widget.core.loadmore

enum class LgLoadMoreState {

    /**
     * 无需加载更多。
     */
    NONE,

    /**
     * 正在加载更多。
     */
    LOADING,

    /**
     * 加载更多异常。
     */
    ERROR,

    /**
     * 无更多加载。
     */
    NO_MORE,
    ;

    companion object {
        const val viewType = Int.MIN_VALUE
    }
}
