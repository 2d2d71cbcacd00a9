/*
 * Dismisses dialogs when a Lifecycle is destroyed, and adapts a Dialog into an IPageLoading.
 * attachUIContext must run first, because it binds the dialog to the UI's lifecycle. After that,
 * showState drives the dialog: it is shown while the state is LOADING and dismissed for any other
 * state.
 */
@file:JvmName("DialogExtKt")

package com.nio.pe.niopower.kts.exts.view

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.nio.pe.niopower.kts.dialog.PowerBaseKtDialog
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.vm.NetState
import com.nio.pe.niopower.kts.vm.NetStateData
import com.nio.pe.niopower.kts.widget.loading.IPageLoading

/**
 * 随生命周期自动销毁
 */
fun Dialog.dismissWithLifecycle(lifecycle: Lifecycle) {
    // PowerBaseKtDialog binds its own lifecycle. A lifecycle that is already destroyed causes an
    // immediate dismiss, because a new observer would get no ON_DESTROY.
    if (this is PowerBaseKtDialog) {
        this.bindLifecycle(lifecycle)
    } else if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        this.dismiss()
    } else {
        lifecycle.addObserver(object :LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss()
                    // The observer removes itself after dismissing, so the lifecycle stops holding
                    // it.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}


fun Dialog.toPageLoading(): IPageLoading {
    return object : IPageLoading {

        override fun attachUIContext(ui: IUIContext) {
            dismissWithLifecycle(ui.lifecycle)
        }

        private var netState: NetStateData = NetStateData(NetState.SUCCESS, "默认", null)
        override val status: NetState
            get() = netState.netState


        override fun showState(newState: NetStateData) {
            // A state equal to the current one is ignored, so show or dismiss runs only when the
            // state changes.
            if (newState == this.netState) {
                return
            }
            this.netState = newState
            // Only LOADING shows the dialog; every other state dismisses it.
            if (netState.netState == NetState.LOADING) {
                this@toPageLoading.show()
            } else {
                this@toPageLoading.dismiss()
            }
        }

        override var onFailedClickListener: ((View) -> Unit)? = null
    }
}
