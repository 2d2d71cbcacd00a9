/*
 * Ties a Dialog's visibility to outside state. bindLifecycle dismisses the dialog once a Lifecycle
 * is destroyed. createPageLoading wraps the dialog as an IPageLoading that shows it for LOADING
 * and dismisses it for every other state. The wrapper's observeLifecycle routes back to
 * bindLifecycle, so both functions share the same dismissal path.
 */
package com.nio.android.power.home.widget.exts

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.nio.android.app.pe.lib.kts.dialog.PowerHomeBaseKtDialog
import com.nio.android.app.pe.lib.kts.loading.IPageLoading
import com.nio.android.app.pe.lib.kts.vm.NetState
import com.nio.android.app.pe.lib.kts.vm.NetStateData

/**
 * <pre>
 *     desc   :  dialog 相关的 Kotlin 扩展函数
 * </pre>
 */

fun Dialog.bindLifecycle(lifecycle: Lifecycle) {
    // A PowerHomeBaseKtDialog is handed to its own observeLifecycle instead of getting the
    // observer added below.
    if (this is PowerHomeBaseKtDialog) {
        observeLifecycle(lifecycle)
    } else if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        // 生命周期已销毁，直接关闭
        dismiss()
    } else {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        dismiss()
                        // The observer removes itself after dismissing, so the lifecycle keeps no
                        // reference to this dialog afterwards.
                        lifecycle.removeObserver(this)
                    }
                    else -> Unit
                }
            }

        })
    }
}

fun Dialog.createPageLoading(): IPageLoading {
    return object : IPageLoading {

        /**
         * Starts as SUCCESS, so a first showState with an equal SUCCESS value does nothing and the
         * dialog is neither shown nor dismissed.
         */
        private var state = NetStateData(NetState.SUCCESS, "默认", null)
        private var failedClickListener: ((View) -> Unit)? = null

        override fun getOnFailedClickListener(): ((View) -> Unit)? = failedClickListener

        override fun setOnFailedClickListener(function1: ((View) -> Unit)?) {
            failedClickListener = function1
        }

        override fun showLoading() = IPageLoading.DefaultImpls.showLoadingState(this)

        override fun showSuccess() = IPageLoading.DefaultImpls.showSuccess(this)

        override fun showEmpty() = IPageLoading.DefaultImpls.showEmpty(this)

        override fun showState(netState: NetStateData) {
            // States equal by equals are ignored, so show() or dismiss() is not called again for a
            // repeated state.
            if (state == netState) {
                return
            }
            state = netState
            if (netState.netState == NetState.LOADING) {
                show()
            } else {
                dismiss()
            }
        }

        /**
         * 绑定生命周期，销毁时自动关闭
         */
        override fun observeLifecycle(lifecycle: Lifecycle) {
            bindLifecycle(lifecycle)
        }

        override fun getStatus(): NetState = state.netState
    }
}
