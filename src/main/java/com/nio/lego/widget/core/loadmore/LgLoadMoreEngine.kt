/*
 * Wraps a content adapter in an LgLoadMoreAdapter that shows loading, no-more and error rows, and
 * returns an engine that drives it. A caller starts with from, sets layouts, threshold and flags
 * on the returned LgLoadMoreInitializer, then calls into. That call builds the adapter, the engine
 * and the load callback, and installs the adapter on the RecyclerView. The engine keeps no load
 * state of its own: each controller call forwards to that adapter.
 */
package com.nio.lego.widget.core.loadmore

import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.R

/**
 * [RecyclerView.Adapter] 关联的并且是 Lg [LgLoadMoreAdapter] 的控制器，用于控制加载状态行为。
 *
 * 可以使用 [LgLoadMoreEngine.Companion.from] 创建并用 [LgLoadMoreEngine.LgLoadMoreInitializer.into] 使之生效。
 */
class LgLoadMoreEngine private constructor(
    private val adapter: LgLoadMoreAdapter,
) : LgLoadMoreController {

    /**
     * 全局加载更多开关，也可以不响应加载，类似于在不满足网络要求的时候禁用加载。
     */
    var loadEnabled: Boolean = adapter.isAutoLoadEnabled
        set(value) {
            // The field keeps the last value written here, while the adapter's own flag is the one
            // that takes effect; both start out equal because the field is first read from the
            // adapter.
            field = value
            adapter.isAutoLoadEnabled = value
        }

    /**
     * 启动加载更多。
     */
    override fun startLoadMore() {
        adapter.startLoadMore()
    }

    /**
     * 设置加载更多是否可用。
     *
     * @param enable 加载更多是否可用
     */
    override fun setLoadMoreEnabled(enable: Boolean) {
        adapter.setLoadMoreEnabled(enable)
    }

    override fun setNoMoreData(noMoreData: Boolean) {
        adapter.setNoMoreData(noMoreData)
    }

    override fun isLoading(): Boolean = adapter.isLoading()

    /**
     * Builder whose settings are read only inside into, so changing them afterwards does not
     * affect an engine that already exists.
     */
    class LgLoadMoreInitializer(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {

        @LayoutRes
        private var loadingLayoutRes = R.layout.lg_widget_core_load_more_state_loading
        @LayoutRes
        private var noMoreLayoutRes = R.layout.lg_widget_core_load_more_state_no_more
        @LayoutRes
        private var errorLayoutRes = R.layout.lg_widget_core_load_more_state_error

        @IntRange(from = 0)
        private var preloadThreshold = 3
        private var autoLoad = true
        private var loadOnEmpty = true
        private var onLoadMore: (LgLoadMoreEngine.() -> Unit) = {}

        /**
         * 将 [RecyclerView.Adapter] 替换为 Lg [LgLoadMoreAdapter] 并且关联到目标 [RecyclerView]。
         *
         * @return 关联了目标 [RecyclerView.Adapter] 的 [LgLoadMoreEngine]
         */
        fun into(recyclerView: RecyclerView): LgLoadMoreEngine {
            // The loading layout is passed as topLayoutRes and the no-more layout as
            // bottomLayoutRes; noMoreAllowed is always true here, whatever the builder holds.
            val adapter = LgLoadMoreAdapter(
                contentAdapter = this.adapter,
                topLayoutRes = loadingLayoutRes,
                bottomLayoutRes = noMoreLayoutRes,
                errorLayoutRes = errorLayoutRes,
                noMoreAllowed = true,
                loadMoreEnabled = autoLoad,
                prefetchDistance = preloadThreshold,
                loadOnEmpty = loadOnEmpty,
            )

            val loadMoreEngine = LgLoadMoreEngine(adapter)

            // The engine is built first so the callback can run onLoadMore with it as receiver,
            // letting the caller call setNoMoreData or isLoading from inside the lambda.
            adapter.loadMoreListener = { onLoadMore(loadMoreEngine) }

            // Replaces whatever adapter the RecyclerView had with the wrapper around the content
            // adapter.
            recyclerView.adapter = adapter
            return loadMoreEngine
        }

        /**
         * 数据为空时，是否加载数据。
         */
        fun setLoadOnEmpty(loadOnEmpty: Boolean) = apply {
            this.loadOnEmpty = loadOnEmpty
        }

        /**
         * 设置错误页面，用于下拉异常显示。
         */
        fun setErrorLayoutRes(@LayoutRes layoutRes: Int) = apply {
            this.errorLayoutRes = layoutRes
        }

        /**
         * 设置自定义的加载更多 loading 样式。
         */
        fun setLoadingLayoutRes(@LayoutRes layoutRes: Int) = apply {
            this.loadingLayoutRes = layoutRes
        }

        /**
         * 设置自定义加载更多 no more 样式。
         */
        fun setNoMoreLayoutRes(@LayoutRes layoutRes: Int) = apply {
            this.noMoreLayoutRes = layoutRes
        }

        /**
         * 设置加载更多时的回调。
         */
        fun setOnLoadMore(onLoadMore: (LgLoadMoreEngine.() -> Unit)) = apply {
            this.onLoadMore = onLoadMore
        }

        /**
         * 设置滑动到倒数第多少个 item 的时候开始新的加载。
         */
        fun setPreloadThreshold(@IntRange(from = 0) threshold: Int) = apply {
            preloadThreshold = when {
                // A negative value throws IllegalStateException through error; 0 is accepted.
                threshold < 0 -> error("preload threshold is invalid: $threshold")
                else -> threshold
            }
        }

        /**
         * 设置加载更多的时候，目标滚动到 loading 时，是否自动 start load more。
         *
         * @param autoLoad 是否自动加载
         */
        fun setAutoLoad(autoLoad: Boolean) = apply {
            this.autoLoad = autoLoad
        }
    }

    companion object {

        /**
         * 从 [RecyclerView.Adapter] 创建一个 [LgLoadMoreEngine.LgLoadMoreInitializer] 初始化 Lg [LgLoadMoreAdapter]。
         */
        fun from(adapter: RecyclerView.Adapter<*>): LgLoadMoreInitializer {
            // Unchecked cast: the adapter's own ViewHolder type is treated as
            // RecyclerView.ViewHolder so it can be wrapped, and generic erasure means nothing is
            // checked at runtime.
            @Suppress("UNCHECKED_CAST")
            return LgLoadMoreInitializer(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        }
    }
}
