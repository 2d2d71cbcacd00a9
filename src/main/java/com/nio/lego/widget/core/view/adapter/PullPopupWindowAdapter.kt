/*
 * Backs a RecyclerView list of popup rows. replaceItems swaps the whole list and triggers a full
 * rebind. onBindViewHolder fills each row's icon and title, and a tap reports that row through
 * listener. The icon slot is hidden when a row has neither icon nor extra, and extra takes
 * priority over icon when both are set.
 */
package com.nio.lego.widget.core.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCorePopupwindowItemBinding
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.loadResourceString
import com.nio.lego.widget.core.ext.visible

class PullPopupWindowAdapter : RecyclerView.Adapter<PullPopupWindowAdapter.PullPopupHolder>() {

    var listener: ((position: Int, bean: PullPopupItem) -> Unit)? = null

    private var items = ArrayList<PullPopupItem>()

    inner class PullPopupHolder(binding: LgWidgetCorePopupwindowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val iconView: AppCompatImageView = binding.ivIcon
        val titleView: TextView = binding.tvTitle
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    fun replaceItems(list: List<PullPopupItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PullPopupHolder {
        val binding = LgWidgetCorePopupwindowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PullPopupHolder(binding)
    }

    override fun onBindViewHolder(holder: PullPopupHolder, position: Int) {
        val bean = items[position]

        // Reaching the else branch with an empty extra means icon is non-null, which is what the
        // !! below relies on.
        if (bean.icon == null && bean.extra.isNullOrEmpty()) {
            holder.iconView.gone()
        } else {
            holder.iconView.visible()
            if (bean.extra.isNotNullOrEmpty()) {
                // Loads from the extra string, with the placeholder drawable as the fallback.
                holder.iconView.loadResourceString(com.nio.lego.widget.core.R.drawable.lg_widget_core_place_holder, bean.extra)
            } else {
                holder.iconView.setImageResource(bean.icon!!)
            }
        }
        holder.titleView.text = bean.title

        // A fresh listener is set on every bind, so a recycled view reports the position and bean
        // it was last bound to.
        holder.itemView.setOnClickListener {
            listener?.invoke(position, bean)
        }
    }

    override fun getItemCount() = items.size
}
