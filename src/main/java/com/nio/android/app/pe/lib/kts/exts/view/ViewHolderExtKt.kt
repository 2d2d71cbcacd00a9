package com.nio.android.app.pe.lib.kts.exts.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.android.app.pe.lib.kts.adapter.interfaces.IHeaderFooterListAdapter

/**
 * Get the `RecyclerView.ViewHolder` position.
 * Alias [RecyclerView.ViewHolder.getBindingAdapterPosition].
 */
val RecyclerView.ViewHolder.safePosition: Int
  get() = bindingAdapterPosition

/**
 * Get the actual [RecyclerView.ViewHolder] position, excluding head view count.
 */
val RecyclerView.ViewHolder.realPosition: Int
  get() {
    val bindingAdapter = bindingAdapter
    return if (bindingAdapter is IHeaderFooterListAdapter<*>) {
      // Headers are subtracted, so with 2 headers position 3 becomes 1 and header rows give
      // negative values.
      safePosition - bindingAdapter.getHeaderCount()
    } else {
      safePosition
    }
  }

/**
 * Get the actual [RecyclerView.ViewHolder] position, excluding head view count.
 */
fun RecyclerView.ViewHolder.getRealPosition(adapter: RecyclerView.Adapter<*>?): Int {
  return if (adapter is IHeaderFooterListAdapter<*>) {
    safePosition - adapter.getHeaderCount()
  } else {
    safePosition
  }
}

/**
 * Set the click listener for the [RecyclerView.ViewHolder] item view.
 */
inline fun RecyclerView.ViewHolder.setOnItemClickListener(crossinline block: (v: View) -> Unit) {
  itemView.setOnClickListener {
    block(it)
  }
}

/**
 * AntiShake click listener
 * @param postInvokeRunnable If true, [block] only runs while [realPosition] is not negative.
 * @param delay Antishake time interval.
 */
@JvmOverloads
inline fun RecyclerView.ViewHolder.setOnFastClickListener(postInvokeRunnable: Boolean = true,
                                                          delay: Long = 300, crossinline block: (v: View) -> Unit) {
  // Each call captures fresh state, and this counter is shared only by this listener's clicks.
  var lastClickTime = 0L
  val itemView = itemView
  itemView.setOnClickListener {
    val currentTime = System.currentTimeMillis()
    if (itemView.isClickable && currentTime - lastClickTime >= delay) {
      if (postInvokeRunnable) {
        // A negative realPosition covers header rows or a holder without a position. The click is
        // dropped, but its time is still recorded.
        if (realPosition >= 0) {
          block(itemView)
        }
      } else {
        block(itemView)
      }
    }
    lastClickTime = currentTime
  }
}

/**
 * Set the long click listener for the [RecyclerView.ViewHolder] item view.
 * @param postInvokeRunnable If true, the long click is not handled while [realPosition] is negative.
 */
inline fun RecyclerView.ViewHolder.setOnLongClickListener(postInvokeRunnable: Boolean = true,
                                                          crossinline block: (v: View) -> Boolean) {
  itemView.setOnLongClickListener {
    if (postInvokeRunnable) {
      // Returning false leaves the long press unconsumed.
      if (realPosition < 0) {
        return@setOnLongClickListener false
      }
    }
    return@setOnLongClickListener block(it)
  }
}
