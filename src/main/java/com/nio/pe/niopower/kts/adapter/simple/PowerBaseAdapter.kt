/*
 * Base RecyclerView adapter that remembers the RecyclerView it is attached to and passes holder
 * lifecycle callbacks on to optional lambdas. mRecyclerView is set on attach and cleared on
 * detach, so it is null before attach and after removal, and only this class can change it.
 * Subclasses must still supply getItemCount.
 */
package com.nio.pe.niopower.kts.adapter.simple

import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.kts.adapter.interfaces.IAdapter

/**
 * Description: 优化RecyclerView.Adapter
 */
abstract class PowerBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAdapter {
    /**
     * Each listener runs after the superclass handling for its callback, and is skipped when null.
     */
    var recycledListener: ((RecyclerView.ViewHolder) -> Unit)? = null
    var attachedListener: ((RecyclerView.ViewHolder) -> Unit)? = null
    var detachedListener: ((RecyclerView.ViewHolder) -> Unit)? = null
    var mRecyclerView: RecyclerView? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachedListener?.invoke(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        detachedListener?.invoke(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        recycledListener?.invoke(holder)
    }

    abstract override fun getItemCount(): Int
}
