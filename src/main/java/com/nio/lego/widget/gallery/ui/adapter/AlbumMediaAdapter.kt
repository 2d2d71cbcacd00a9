/*
 * Binds a media cursor to a grid of MediaGrid cells, parsing each row into a MediaItem on bind. An
 * optional capture cell at position 0 shifts every cursor row by one. Check taps go through
 * SelectedItemCollection, which decides acceptance and numbering, and each change redraws the
 * whole grid and tells checkStateListener. The adapter only points at the cursor; the collection
 * that delivered it closes it.
 */
package com.nio.lego.widget.gallery.ui.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryMediaGridItemBinding
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.IncapableCause
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.model.SelectedItemCollection
import com.nio.lego.widget.gallery.ui.widget.LgNumCheckView
import com.nio.lego.widget.gallery.ui.widget.MediaGrid
import com.nio.lego.widget.gallery.ui.widget.SquareFrameLayout

/**
 * 相册宫格：数据来自媒体查询的游标；开启拍照且是“全部”相册时，第一格是拍照入口。
 */
class AlbumMediaAdapter(
    private val context: Context,
    private val selectedCollection: SelectedItemCollection,
    private val spec: SelectionSpec,
    private val album: Album?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CheckStateListener {
        fun onUpdate()
    }

    interface OnMediaClickListener {
        fun onMediaClick(album: Album?, item: MediaItem?, adapterPosition: Int)
    }

    interface OnPhotoCapture {
        fun capture()
    }

    interface OnFavouriteAlbumListener {
        fun onAlbumFound(item: MediaItem?)
    }

    var checkStateListener: CheckStateListener? = null
    var onMediaClickListener: OnMediaClickListener? = null
    var onPhotoCapture: OnPhotoCapture? = null

    private var cursor: Cursor? = null
    private val placeholder = ColorDrawable(Color.LTGRAY)
    /**
     * Capture cell only when the camera is enabled and there is no album or the "all" album.
     */
    private val showCapture: Boolean
        get() = spec.enableCamera && (album == null || album.isAll)

    fun swapCursor(newCursor: Cursor?) {
        // The same cursor again does nothing, and the old cursor is never closed here.
        if (newCursor === cursor) return
        cursor = newCursor
        notifyDataSetChanged()
    }

    private fun itemAt(position: Int): MediaItem? {
        val c = cursor ?: return null
        // Example: with the capture cell, position 3 reads row 2; position 0 becomes -1, which
        // moveToPosition rejects, so the result is null.
        val index = if (showCapture) position - 1 else position
        return if (c.moveToPosition(index)) MediaItem.parseCursor(c) else null
    }

    /**
     * Example: 10 rows plus the capture cell give 11 items.
     */
    override fun getItemCount(): Int = (cursor?.count ?: 0) + if (showCapture) 1 else 0

    override fun getItemViewType(position: Int): Int = if (showCapture && position == 0) TYPE_CAPTURE else TYPE_MEDIA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_CAPTURE) {
            val cell = SquareFrameLayout(parent.context).apply {
                setBackgroundColor(Color.DKGRAY)
                addView(TextView(parent.context).apply {
                    setText(R.string.lg_widget_gallery_capture)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                }, LayoutParamsMatch())
                // Taps do nothing unless onPhotoCapture is set.
                setOnClickListener { onPhotoCapture?.capture() }
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }
        val binding = LgWidgetGalleryMediaGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding.root)
    }

    @Suppress("FunctionName")
    private fun LayoutParamsMatch() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The capture cell needs no binding, and a row that cannot be read leaves the cell as it
        // was.
        if (holder !is MediaViewHolder) return
        val item = itemAt(position) ?: return
        val grid = holder.grid
        grid.setPreBindInfo(MediaGrid.PreBindInfo(THUMB_SIZE, placeholder, spec.showCount, holder))
        grid.bind(item, spec)
        grid.setOnMediaGridClickListener(gridClickListener)
        val selected = selectedCollection.isSelected(item)
        if (spec.showCount) {
            // The number is the item's place in selection order; for example, the third pick shows
            // 3.
            grid.setCheckedNum(if (selected) selectedCollection.selectedItems().indexOf(item) + 1 else LgNumCheckView.UNSET_NUM)
        } else {
            grid.setChecked(selected)
        }
        // Once the selection is full, only cells already selected stay checkable, so the user can
        // still uncheck.
        grid.setCheckEnabled(selected || !selectedCollection.isFull())
    }

    private val gridClickListener = object : MediaGrid.OnMediaGridClickListener {
        override fun onThumbnailClick(thumbnail: ImageView?, item: MediaItem, holder: RecyclerView.ViewHolder) {
            // bindingAdapterPosition counts the capture cell too.
            onMediaClickListener?.onMediaClick(album, item, holder.bindingAdapterPosition)
        }

            override fun onCheckClick(checkView: LgNumCheckView?, item: MediaItem, holder: RecyclerView.ViewHolder) {
            if (selectedCollection.isSelected(item)) {
                selectedCollection.remove(item)
            } else {
                // A refused item shows the cause and leaves the selection and the grid unchanged.
                val cause = selectedCollection.isAcceptable(item)
                if (cause != null) {
                    IncapableCause.show(context, cause)
                    return
                }
                selectedCollection.add(item)
            }
            // The whole grid redraws because one toggle changes the numbers and enabled states of
            // other cells.
            notifyDataSetChanged()
            checkStateListener?.onUpdate()
        }
    }

    private class MediaViewHolder(val grid: MediaGrid) : RecyclerView.ViewHolder(grid)

    companion object {
        private const val TYPE_CAPTURE = 1
        private const val TYPE_MEDIA = 2
        private const val THUMB_SIZE = 300
    }
}
