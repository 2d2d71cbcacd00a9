/*
 * Builds adapters from lambdas instead of named subclasses. Each factory returns an anonymous
 * subclass whose overrides only forward their arguments to the given callbacks, along with the
 * adapter itself, so a callback can reach the adapter's own state. createAdapter forwards all four
 * hooks. The two createListVbAdapter overloads hand an inflate function and an optional list to
 * PowerHomeBaseListAdapter and override only bindItem; they differ in whether the holder's binding
 * is also passed to the callback.
 */
package com.nio.android.app.pe.lib.kts.exts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.kts.adapter.holder.PowerHomeBaseViewHolder
import com.nio.android.app.pe.lib.kts.adapter.simple.PowerHomeBaseAdapter
import com.nio.android.app.pe.lib.kts.adapter.simple.PowerHomeBaseListAdapter

/**
 * Nothing is cached: each override calls its callback again every time the adapter is queried, so
 * the count and view-type callbacks must reflect the caller's data at that moment.
 */
fun createAdapter(onViewTypeCallback: (PowerHomeBaseAdapter, Int) -> Int,
                  onCountCallback: (PowerHomeBaseAdapter) -> Int,
                  onCreateCallback: (PowerHomeBaseAdapter, ViewGroup, Int) -> PowerHomeBaseViewHolder<ViewBinding>,
                  onBindCallback: (PowerHomeBaseAdapter, PowerHomeBaseViewHolder<*>, Int) -> Unit): PowerHomeBaseAdapter {
    return object : PowerHomeBaseAdapter() {
        override fun getItemViewType(position: Int): Int {
            return onViewTypeCallback.invoke(this, position)
        }

        override fun getItemCount(): Int {
            return onCountCallback.invoke(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PowerHomeBaseViewHolder<ViewBinding> {
            return onCreateCallback.invoke(this, parent, viewType)
        }

        override fun onBindViewHolder(holder: PowerHomeBaseViewHolder<*>, position: Int) {
            onBindCallback.invoke(this, holder, position)
        }
    }
}

/**
 * inflateCall is noinline because it is passed on as a value to the base constructor.
 * onBindCallback is crossinline because it runs inside bindItem of the returned object rather than
 * in this function's body, so it cannot use a bare return.
 */
inline fun <reified VB : ViewBinding, reified B> createListVbAdapter(noinline inflateCall: (LayoutInflater, ViewGroup?, Boolean) -> VB,
                                                                     list: List<B>? = null,
                                                                     crossinline onBindCallback: (PowerHomeBaseListAdapter<VB, B>, PowerHomeBaseViewHolder<VB>, B) -> Unit): PowerHomeBaseListAdapter<VB, B> {
    return object : PowerHomeBaseListAdapter<VB, B>(inflateCall, list) {
        override fun bindItem(holder: PowerHomeBaseViewHolder<VB>, bean: B) {
            onBindCallback.invoke(this, holder, bean)
        }
    }
}

// Same as above, but also hands the holder's binding to the bind callback
inline fun <reified VB : ViewBinding, reified B> createListVbAdapter(noinline inflateCall: (LayoutInflater, ViewGroup?, Boolean) -> VB,
                                                                     list: List<B>? = null,
                                                                     crossinline onBindCallback: (PowerHomeBaseListAdapter<VB, B>, PowerHomeBaseViewHolder<VB>, VB, B) -> Unit): PowerHomeBaseListAdapter<VB, B> {
    return object : PowerHomeBaseListAdapter<VB, B>(inflateCall, list) {
        override fun bindItem(holder: PowerHomeBaseViewHolder<VB>, bean: B) {
            // holder.viewBinding is read on every bind, so the lambda gets the binding of the
            // holder being bound, already typed as VB.
            onBindCallback.invoke(this, holder, holder.viewBinding, bean)
        }
    }
}
