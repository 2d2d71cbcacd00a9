/*
 * Lazily inflates a ViewBinding with the given inflate function, using the context's
 * layoutInflater, inflateParent for layout params and attachToParent false. When ON_CREATE is
 * reported, reading value builds the binding and its root becomes the content view.
 */
package com.nio.pe.niopower.kts.exts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.nio.pe.niopower.kts.ui.AbsUILazyDelegate
import com.nio.pe.niopower.kts.ui.IUIContext

/**
 * 一次性 lazy 委托
 *
 */
class LazyViewBindingDelegate<T : ViewBinding>(
    context: IUIContext,
    private val inflateCall: (LayoutInflater, ViewGroup, Boolean) -> T,
    private val inflateParent: ViewGroup
) :
    AbsUILazyDelegate<T>(context) {

    override fun onEventStateChanged(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            ui.setContentView(this.value.root)
        }
    }

    override fun realInitializer(): T {
        return inflateCall.invoke(ui.layoutInflater, inflateParent, false)
    }
}
