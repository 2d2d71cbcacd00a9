/*
 * Position helpers for RecyclerView view holders that subtract the header count of an
 * IHeaderFooterListAdapter, plus click listeners that use them to ignore clicks on headers or on
 * holders without a valid position.
 */
package com.nio.pe.niopower.kts.exts.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.kts.adapter.interfaces.IHeaderFooterListAdapter

/**
 * layoutPosition无效时退回到bindingAdapterPosition
 */
fun RecyclerView.ViewHolder.getLayoutOrBindingPosition(): Int {
    // layoutPosition is negative (NO_POSITION) before the holder is laid out; the binding position
    // returned instead may itself be NO_POSITION.
    return if (layoutPosition < 0) {
        bindingAdapterPosition
    } else {
        layoutPosition
    }
}

/**
 * 扣除header数量后的position
 */
fun RecyclerView.ViewHolder.getHeaderFooterAdjustedPosition(): Int {
    val adapter = bindingAdapter
    return if (adapter is IHeaderFooterListAdapter<*>) {
        // With 2 headers, position 1 gives -1, a header, and position 5 gives item index 3.
        getLayoutOrBindingPosition() - (adapter.headerCount)
    } else {
        getLayoutOrBindingPosition()
    }
}

/**
 * Same result as getHeaderFooterAdjustedPosition but checks the passed adapter rather than
 * bindingAdapter.
 */
fun RecyclerView.ViewHolder.getAdjustedPosition(adapter: RecyclerView.Adapter<*>?): Int {
    return if (adapter is IHeaderFooterListAdapter<*>) {
        getLayoutOrBindingPosition() - (adapter.headerCount)
    } else {
        getLayoutOrBindingPosition()
    }
}

@JvmOverloads
inline fun RecyclerView.ViewHolder.setOnFastClickListener(
    checkPosition: Boolean = true,
    delay: Long = 300L,
    crossinline block: (View) -> Unit
) {
    itemView.setOnFastClickListener(delay) {
        if (checkPosition) {
            // A negative value means a header or no valid position, so the click is ignored; the
            // delay and isClickable check of the view extension still apply.
            if (getHeaderFooterAdjustedPosition() >= 0) {
                block(it)
            }
        } else {
            block(it)
        }
    }
}

inline fun RecyclerView.ViewHolder.setOnLongClickListener(
    checkPosition: Boolean = true,
    crossinline block: (View) -> Boolean
) {
    itemView.setOnLongClickListener {
        if (checkPosition && getHeaderFooterAdjustedPosition() < 0) {
            // Returning false leaves the long click unconsumed.
            false
        } else {
            block(it)
        }
    }
}
