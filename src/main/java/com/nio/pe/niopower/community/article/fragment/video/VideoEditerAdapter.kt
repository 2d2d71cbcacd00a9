/*
 * Shows a horizontal strip of video thumbnails in a RecyclerView, with a transparent spacer item
 * of width mViewWidth at each end. setCount must run first to create one empty DataHolder per
 * thumbnail. add then fills a slot by data index and rebinds. clearAllBitmap empties the list, so
 * nothing is shown, not even the spacers. Because of the leading spacer, adapter positions are
 * offset by one from data indices.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.nio.pe.niopower.community.R

class VideoEditerAdapter(private val mContext: Context, private val mViewWidth: Int, private val mThumbWidth: Int) :
  RecyclerView.Adapter<VideoEditerAdapter.ViewHolder>() {

  /**
   * Holds one entry per thumbnail; adapter position p maps to data[p - 1].
   */
  private val data = ArrayList<DataHolder>()
  private val mThumbCorner = 10

  companion object {
    private const val TYPE_HEADER = 1// 头部的ITEM类型
    private const val TYPE_FOOTER = 2// 尾部的ITEM类型
    private const val TYPE_THUMBNAIL = 3// 缩略图的ITEM类型
  }

  /**
   * position is a data index, not an adapter position; it must lie in 0 until the count from the
   * last setCount, or the list access throws.
   */
  fun add(position: Int, bt: Bitmap?) {
    data[position].bitmap = bt
    notifyDataSetChanged()
  }

  fun clearAllBitmap() {
    data.clear()
    notifyDataSetChanged()
  }

  fun getItem(position: Int): DataHolder? {
    // Converts an adapter position to its entry, returning null for either spacer or any
    // out-of-range position.
    return if (position > 0 && position <= data.size) data[position - 1] else null
  }

  override fun getItemCount(): Int {
    // With 3 thumbnails this gives 5: header at 0, thumbnails at 1 to 3, footer at 4. An empty
    // list drops the spacers too.
    return if (data.size == 0) {
      0
    } else data.size + 2
  }

  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> TYPE_HEADER
      data.size + 1 -> TYPE_FOOTER
      else -> TYPE_THUMBNAIL
    }
  }

  fun setCount(count: Int) {
    data.clear()
    for (i in 0 until count) data.add(DataHolder())
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Spacer holders have no thumb, so they are left unbound.
    if (position == 0 || position == data.size + 1) {
      return
    }
    holder.thumb!!.setImageBitmap(data[position - 1].bitmap)
    // Only the first thumbnail can get rounded left corners, and only the last can get rounded
    // right corners. Every other bind resets the corners to 0, so a recycled view does not keep
    // corners from an earlier position.
    if (position == 1 && data[position - 1].setRadius) {
      holder.thumb?.bottomLeftRadius = mThumbCorner
      holder.thumb?.topLeftRadius = mThumbCorner
    } else {
      holder.thumb?.bottomLeftRadius = 0
      holder.thumb?.topLeftRadius = 0
    }

    if (position == data.size && data[position - 1].setRadius) {
      holder.thumb?.bottomRightRadius = mThumbCorner
      holder.thumb?.topRightRadius = mThumbCorner
    } else {
      holder.thumb?.bottomRightRadius = 0
      holder.thumb?.topRightRadius = 0
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    var view: View? = null
    return when (viewType) {
      TYPE_HEADER, TYPE_FOOTER -> {
        view = View(parent.context)
        view!!.layoutParams = ViewGroup.LayoutParams(mViewWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(Color.TRANSPARENT)
        ViewHolder(view)
      }

      TYPE_THUMBNAIL -> {
        view = LayoutInflater.from(parent.context).inflate(R.layout.liteav_video_progress_thumbnail_item, null)
        // Width is forced to mThumbWidth whatever the inflated layout declares, so every thumbnail
        // takes the same slot width.
        view.layoutParams = ViewGroup.LayoutParams(mThumbWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = ViewHolder(view)
        holder.thumb = view.findViewById(R.id.iv_video_progress_thumbnail)
        holder
      }

      else -> ViewHolder(View(parent.context))
    }
  }

  override fun onViewRecycled(holder: ViewHolder) {
    super.onViewRecycled(holder)
    // Drops the bitmap reference when a thumbnail view is recycled; spacer holders have no thumb
    // and are skipped.
    if (holder.thumb != null) {
      holder.thumb?.setImageBitmap(null)
    }
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var thumb: RCImageView? = null
  }

  class DataHolder {
    var bitmap: Bitmap? = null
    var setRadius = false
  }
}
