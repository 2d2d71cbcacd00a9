/*
 * Draws the preview screen's thumbnail strip from its own copy of the items, loading each image
 * with Glide, framing the row at selectedPosition and showing an mm:ss badge on videos. Selection
 * is held as an index, so removeItem shifts or clears it to keep it on the same item, and
 * setSelectedPosition redraws only the old and new rows. Clicks look up the row's current position
 * when they happen and pass the item and that position to the listener.
 */
package com.nio.lego.widget.gallery.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryItemThumbBinding
import com.nio.lego.widget.gallery.entity.MediaItem

/**
 * 预览页底部缩略图条：当前项带选中框，点击回调所点的媒体与位置。
 */
class PreviewThumbAdapter(
    private val context: Context,
    items: MutableList<MediaItem>,
) : RecyclerView.Adapter<PreviewThumbAdapter.ThumbHolder>() {

    interface OnItemClickListener {
        fun onItemClick(mediaItem: MediaItem, position: Int)
    }

    /**
     * The constructor argument is copied, so the strip and the caller's list change independently.
     */
    private val items: MutableList<MediaItem> = ArrayList(items)
    /**
     * -1 means no thumbnail is framed; binding compares against real row positions only.
     */
    private var selectedPosition = -1
    private var listener: OnItemClickListener? = null

    class ThumbHolder(val binding: LgWidgetGalleryItemThumbBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setData(list: List<MediaItem>) {
        items.clear()
        items.addAll(list)
    }

    fun addItem(item: MediaItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(item: MediaItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        // Example: with the selection at 3, removing index 1 moves it to 2 so the same thumbnail
        // stays framed; removing index 3 clears it.
        if (selectedPosition == index) selectedPosition = -1 else if (selectedPosition > index) selectedPosition--
        notifyItemRemoved(index)
    }

    fun indexOf(item: MediaItem?): Int = items.indexOf(item)

    fun setSelectedItem(item: MediaItem?) = setSelectedPosition(indexOf(item))

    /**
     * Either index may be out of range, such as -1 from indexOf on a missing item; only valid rows
     * are redrawn, clearing the old frame and drawing the new one.
     */
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old in items.indices) notifyItemChanged(old)
        if (position in items.indices) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder =
        ThumbHolder(LgWidgetGalleryItemThumbBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        Glide.with(context).load(item.contentUri).centerCrop().into(binding.ivThumbItem)
        binding.ivThumbItemSelect.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        binding.thumbVideoDuration.visibility = if (item.isVideo) View.VISIBLE else View.GONE
        // The dark backing follows the duration label, so both show only for videos.
        binding.videoInfoBg.visibility = binding.thumbVideoDuration.visibility
        if (item.isVideo) {
            // Duration is milliseconds cut to whole seconds: 125400 ms gives 125 s, shown as
            // 02:05; 3725 s shows as 62:05, since minutes are not capped.
            val seconds = item.duration / 1000
            binding.tvThumbVideoDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
        holder.itemView.setOnClickListener {
            // Read at click time, not captured at bind, so a click after inserts or removals
            // reports the row's current index; a row being removed gives NO_POSITION and is
            // ignored.
            val pos = holder.bindingAdapterPosition
            if (pos in items.indices) listener?.onItemClick(items[pos], pos)
        }
    }
}
