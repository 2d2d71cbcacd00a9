/*
 * Inflates a ViewBinding through the given call and makes its root the content view of the UI
 * context once the lifecycle reaches CREATED. The observer then removes itself, so the content
 * view is set at most once.
 */
package com.nio.android.app.pe.lib.kts.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * 具备生命周期的懒加载实现
 */
class UIVBLazyDelegate<T: ViewBinding>(
    private val ui: IUIContext, private val inflateCall: (inflater: LayoutInflater, parent: ViewGroup,
                                                         attachToParent: Boolean) -> T) : UILazyDelegate<T>(ui, {
    /**
     * A throwaway FrameLayout is passed as parent only so that the layout root's attributes become
     * LayoutParams; the view is never attached to it.
     */
    val layoutInflater = ui.layoutInflater
    // 以临时的FrameLayout作为父布局，不附加到其中
    inflateCall(layoutInflater, FrameLayout( ui.ktActivity), false)
}) {

    init{
        val lifecycle = ui.lifecycle
        // If the owner is already past CREATED when this observer is added, Lifecycle replays
        // ON_CREATE to it first, so the content view is still set.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The first event here is ON_CREATE, whose target state is CREATED. That event
                // sets the content view and unregisters the observer.
                if (event.targetState.isAtLeast(Lifecycle.State.CREATED)) {
                    ui.setContentView(value.root)
                    // 只发射一次
                    lifecycle.removeObserver(this)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // ON_DESTROY targets DESTROYED, which fails the check above, so a destroyed
                    // owner drops the observer without setting any content.
                    lifecycle.removeObserver(this)
                }
            }
        }
        lifecycle.addObserver(observer)
    }

}
