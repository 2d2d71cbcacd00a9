/*
 * Shows one row per filter resource, with names looked up by position, so rows beyond the end of
 * names get no text. A tap moves the selection mark through setCurrentSelectedPos and then reports
 * the position to onItemClick.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.community.databinding.LiteavFilterItemLayoutBinding

/** The filter picker: each filter's sample image and name; the selected one is marked. */
class StaticFilterAdapter(
    private val filters: List<Int>,
    private val names: List<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<StaticFilterAdapter.Holder>() {

    class Holder(val binding: LiteavFilterItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private var selected = 0

    fun setCurrentSelectedPos(position: Int) {
        val old = selected
        selected = position
        // Both rows are redrawn so the old mark disappears. When position equals old, the same row
        // is notified twice.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LiteavFilterItemLayoutBinding.inflateLayout(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.filterImage.setImageResource(filters[position])
        holder.binding.filterTvName.text = names.getOrNull(position)
        holder.binding.filterHint.visibility = if (position == selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it
            // reflects any inserts or moves since binding.
            setCurrentSelectedPos(holder.adapterPosition)
            onItemClick(holder.adapterPosition)
        }
    }
}
