/*
 * Wraps a view binding so its root view becomes the RecyclerView item view.
 */
package com.nio.pe.niopower.kts.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class PowerBaseViewHolder<T : ViewBinding>(vb: T) : RecyclerView.ViewHolder(vb.root) {
    val binding: T = vb
}
