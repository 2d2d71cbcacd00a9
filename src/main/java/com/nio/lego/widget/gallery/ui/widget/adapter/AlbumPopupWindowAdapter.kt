/*
 * Shows one row per album with its cover image and display name, and passes taps on a row to one
 * registered listener. The owner calls replaceAlbums to load a new list, and that rebuilds every
 * row. Binding reads the album at the row's position straight from the mutable albums list, so any
 * direct edit to that list needs a matching notify call before the next layout.
 */
package com.nio.lego.widget.gallery.ui.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.view.LgSettingListItemView
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.SelectionSpec

class AlbumPopupWindowAdapter(
    val context: Context,
    selectionSpec: SelectionSpec
) : RecyclerView.Adapter<AlbumPopupWindowAdapter.ViewHolder>() {

    var albums: MutableList<Album> = mutableListOf()
    private var itemClickListener: OnAlbumItemClickListener? = null
    var selectedAlbum: Album? = null

    fun interface OnAlbumItemClickListener {
        fun onItemClick(album: Album)
    }

    fun setOnAlbumItemClickListener(listener: OnAlbumItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Copies the elements into albums, so later changes to the caller's list do not reach the
     * adapter. No diff is computed, so notifyDataSetChanged redraws every row.
     */
    fun replaceAlbums(data: List<Album>) {
        albums.clear()
        albums.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.lg_widget_gallery_window_album_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val album = albums[position]
        val albumName = album.getDisplayName(context)
        val thumbnailUrl = album.coverUri.toString()
        holder.albumView.headImageUrl = thumbnailUrl
        holder.albumView.tvStartText.apply {
            text = albumName
            setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_text_inverse))
        }
        // The click lambda is set again on each bind and captures this row's album, so a recycled
        // view always reports the album it was last bound to.
        holder.albumView.setOnClickListener { view -> onItemClicked(album, view) }
    }

    override fun getItemCount(): Int = albums.size

    /**
     * With no listener registered, the tap is dropped; the view argument is not read.
     */
    private fun onItemClicked(album: Album, view: View?) {
        itemClickListener?.let { listener ->
            listener.onItemClick(album)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var albumView: LgSettingListItemView = itemView.findViewById(R.id.itemAlbum)
    }
}
