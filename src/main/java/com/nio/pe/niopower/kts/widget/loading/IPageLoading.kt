/*
 * Defines the contract for views that show a page's load state, and adds companion helpers that
 * build the NetStateData for each state and pass it to showState. Callers set the failure-click
 * listener to offer a reload, and status reports the current NetState. DefLoadingView implements
 * it.
 */
package com.nio.pe.niopower.kts.widget.loading

import android.view.View
import androidx.annotation.IntDef
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.vm.BaseNetException
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.NetStateData
import java.util.concurrent.TimeoutException

interface IPageLoading {
    fun showState(newState: NetStateData)

    fun attachUIContext(ui: IUIContext)


    /**
     * 失败位视图有重加器
     */
    var onFailedClickListener: ((View) -> Unit)?

    val status: NetState

    /**
     * How the loading view covers the content: 0 none, 1 as a sibling in its place, 2 laid over it.
     */
    @IntDef(0, 1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadingOcclusionType

    companion object {
        /**
         * A load that has not succeeded in time is shown as failed.
         */
        fun onTimeout(loading: IPageLoading) {
            // Shows the same failure state as showFail, with its timeout exception.
            loading.showFail()
        }

        ///////////////////////////////////////////////////////////////////////////
        // region 设置页面状态
        ///////////////////////////////////////////////////////////////////////////
        /**
         * 加载成功
         */
        fun IPageLoading.showSuccess() {
            // Each helper tags its state with the same fixed source text, and all but showFail
            // pass a null exception. Being declared in the companion, they are called where the
            // companion is in scope, as onTimeout does.
            showState(NetStateData(NetState.SUCCESS, "代码设置", null))
        }

        /**
         * 加载为空
         */
        fun IPageLoading.showEmpty() {
            showState(NetStateData(NetState.EMPTY, "代码设置", null))
        }

        /**
         * 显示加载
         */
        fun IPageLoading.showLoading() {
            showState(NetStateData(NetState.LOADING, "代码设置", null))
        }

        /**
         * 加载为失败
         */
        fun IPageLoading.showFail() {
            // The exception wraps a TimeoutException with a fixed code and message.
            // DefLoadingView's default fail listener shows the exception's msg.
            showState(
                NetStateData(
                    NetState.FAIL, "代码设置",
                    BaseNetException("", -999, "请求超时", TimeoutException())
                )
            )
        }

        ///////////////////////////////////////////////////////////////////////////
        // endregion
        ///////////////////////////////////////////////////////////////////////////
    }
}
