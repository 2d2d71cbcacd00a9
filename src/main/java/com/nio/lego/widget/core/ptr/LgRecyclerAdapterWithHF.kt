/*
 * Positions run headers first, then the wrapped adapter's items, then footers. The wrapped adapter
 * always sees the outer position minus the header count. An observer on the wrapped adapter
 * re-sends its change events shifted by that count, so callers keep notifying only the inner
 * adapter. Header and footer views are held as plain View lists, and each one gets its own
 * negative view type, which onCreateViewHolder turns back into a list index.
 */
package com.nio.lego.widget.core.ptr

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a data adapter and shows header views before and footer views after its items.
 */
open class LgRecyclerAdapterWithHF(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = mutableListOf<View>()
    private val footers = mutableListOf<View>()

    init {
        // Range changes are shifted past the headers. A moved range becomes a full refresh instead
        // of a shifted move.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart + headers.size, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart + headers.size, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart + headers.size, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyDataSetChanged()
        })
    }

    fun getHeadSize(): Int = headers.size

    fun getFootSize(): Int = footers.size

    fun getDataItemCount(): Int = adapter.itemCount

    fun addHeader(view: View) {
        headers.add(view)
        notifyItemInserted(headers.size - 1)
    }

    fun removeHeader(view: View) {
        val index = headers.indexOf(view)
        if (index >= 0) {
            headers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun addFooter(view: View) {
        footers.add(view)
        // Called after the add, so itemCount - 1 is the new footer's position.
        notifyItemInserted(itemCount - 1)
    }

    fun removeFooter(view: View) {
        val index = footers.indexOf(view)
        if (index >= 0) {
            footers.removeAt(index)
            // Footer index k sits after every header and every data item.
            notifyItemRemoved(headers.size + adapter.itemCount + index)
        }
    }

    override fun getItemCount(): Int = headers.size + adapter.itemCount + footers.size

    /**
     * Example: with 2 headers and 5 items, position 1 gives type -1001 and position 8 is footer 1,
     * with type -2001. Data types pass through unchanged.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headers.size -> TYPE_HEADER - position
        position >= headers.size + adapter.itemCount -> TYPE_FOOTER - (position - headers.size - adapter.itemCount)
        else -> adapter.getItemViewType(position - headers.size)
    }

    /**
     * Maps a type back to a list index, so -1001 gives headers[1]. Data view types are told apart
     * only by falling outside these two ranges.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType in (TYPE_HEADER - headers.size + 1)..TYPE_HEADER -> wrap(headers[TYPE_HEADER - viewType])
        viewType in (TYPE_FOOTER - footers.size + 1)..TYPE_FOOTER -> wrap(footers[TYPE_FOOTER - viewType])
        else -> adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataPosition = position - headers.size
        // Headers and footers are not bound, because their view is already inside the holder.
        if (dataPosition >= 0 && dataPosition < adapter.itemCount) {
            adapter.onBindViewHolder(holder, dataPosition)
        }
    }

    /**
     * A view can have only one parent, so it is taken out of any earlier container before it is
     * wrapped in a full-width FrameLayout.
     */
    private fun wrap(view: View): RecyclerView.ViewHolder {
        (view.parent as? ViewGroup)?.removeView(view)
        val container = FrameLayout(view.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(view)
        }
        return object : RecyclerView.ViewHolder(container) {}
    }

    private companion object {
        const val TYPE_HEADER = -1000
        const val TYPE_FOOTER = -2000
    }
}
