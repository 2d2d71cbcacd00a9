/*
 * A holder that keeps the last bound item. It sends both full and payload binds to onBind unless
 * onBindPayloads is overridden.
 */
package com.nio.lego.widget.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Please use LgConvenientViewHolder instead")
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var item: T? = null
        private set

    fun bind(position: Int, item: T) {
        // The item is set before onBind, so click handlers created inside onBind can read it.
        this.item = item
        onBind(position, item)
    }

    fun bindWithPayloads(position: Int, item: T, payloads: MutableList<Any>) {
        this.item = item
        onBindPayloads(position, item, payloads)
    }

    open fun onBindPayloads(position: Int, item: T, payloads: MutableList<Any>) {
        onBind(position, item)
    }

    abstract fun onBind(position: Int, item: T)
}
