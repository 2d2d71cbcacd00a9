package com.nio.lego.widget.core.adapter.convenient

import android.view.ViewGroup

/**
 * 创建 ViewHolder.
 */
fun interface LgConvenientViewHolderCreator<out VH : LgConvenientViewHolder<*>> {
    fun create(parent: ViewGroup): VH
}
