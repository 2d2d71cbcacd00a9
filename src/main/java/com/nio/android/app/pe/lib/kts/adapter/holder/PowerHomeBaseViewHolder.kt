/*
 * A ViewHolder that exposes a ViewBinding, either passed in directly or read from a tag on the
 * item view's root. The viewBinding getter throws IllegalArgumentException when neither source
 * gave one.
 */
package com.nio.android.app.pe.lib.kts.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.R

/**
 * 主要用于Adapter使用ViewBinding的场景
 */
class PowerHomeBaseViewHolder<T : ViewBinding> : RecyclerView.ViewHolder {
    private val binding: T?

    constructor(itemView: View) : super(itemView) {
        // For a view not yet attached, rootView is the view itself. The cast is unchecked, so a
        // tag of another binding type fails only where it is used.
        binding = itemView.rootView.getTag(R.id.tag_view_binding_obj) as T?
    }

    constructor(vb: T): super(vb.root) {
        this.binding = vb
    }

    val viewBinding: T
        get() = binding ?: throw IllegalArgumentException("没有找到ViewBinding，请确认是否使用了ViewBinding：$itemView")

}
