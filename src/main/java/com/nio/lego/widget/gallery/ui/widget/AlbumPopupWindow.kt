/*
 * Shows a full-width popup below an anchor view that lists albums in a RecyclerView, with the list
 * and the selected album held by AlbumPopupWindowAdapter. Callers fill it with setAlbumList, mark
 * the current album with setSelectedAlbum and attach an item listener, then call showAsDropDown.
 * Showing fades the background view in after a delay. Dismissing fades it out, closes the window
 * and then runs the stored dismiss callback. The dismissing flag is shared by dismiss and
 * showAsDropDown.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryWindowAlbumBinding
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.ui.widget.adapter.AlbumPopupWindowAdapter

class AlbumPopupWindow(
    private val context: Context,
    private val selectionSpec: SelectionSpec
) : PopupWindow() {
    private var dismissCallback: (() -> Unit) = {}
    /**
     * Height cap for long album lists, set to 80% of the screen; a 2000 px screen gives 1600.
     */
    private val maxListHeight = (0.8 * UiUtils.getScreenHeight(context)).toInt()
    private val binding: LgWidgetGalleryWindowAlbumBinding =
        LgWidgetGalleryWindowAlbumBinding.inflate(LayoutInflater.from(context), null, false)
    private val adapter: AlbumPopupWindowAdapter = AlbumPopupWindowAdapter(context, selectionSpec)
    /**
     * True only while dismiss is running, so a dismiss call made during that time returns at once.
     */
    private var dismissing = false

    init {
        this.contentView = binding.root
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.animationStyle = R.style.LgGalleryAlbumWindowStyle
        this.enterTransition = null
        // Focusable plus outside-touchable lets touches outside the window close it; update()
        // applies these settings to the window.
        this.isFocusable = true
        this.isOutsideTouchable = true
        update()

        binding.rvAlbum.layoutManager = LinearLayoutManager(context)
        binding.rvAlbum.adapter = adapter
        // Both the background view and the close icon close the popup through the overridden
        // dismiss.
        binding.vRootBackground.setOnClickListener {
            this.dismiss()
        }
        binding.ivClose.setOnClickListener {
            this.dismiss()
        }
        binding.tvTitle.text = context.getString(R.string.lg_widget_gallery_album)
    }

    override fun dismiss() {
        if (dismissing) {
            return
        }
        // The 50 ms fade-out starts before the window is removed.
        binding.vRootBackground.animate()
            .alpha(0f)
            .setDuration(50)
            .start()
        dismissing = true
        super.dismiss()
        // The callback runs after super.dismiss, while dismissing is still true, so a dismiss call
        // from inside it does nothing.
        dismissCallback.invoke()
        dismissing = false
    }

    fun setAlbumList(list: List<Album>) {
        adapter.replaceAlbums(list)
        // More than eight albums fixes the list at maxListHeight; eight or fewer lets it wrap its
        // content.
        if (list.size > 8) {
            binding.rvAlbum.layoutParams.height = maxListHeight
        } else {
            binding.rvAlbum.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun getAlbums(): List<Any> = adapter.albums

    fun getDismissCallback(): (() -> Unit) = dismissCallback

    fun getSelectionSpec(): SelectionSpec = selectionSpec

    fun isAlbumListEmpty(): Boolean = adapter.albums.isEmpty()

    fun setDismissCallback(dismissCallback: (() -> Unit)) {
        this.dismissCallback = dismissCallback
    }

    fun setSelectedAlbum(album: Album?) {
        adapter.selectedAlbum = album
        adapter.notifyDataSetChanged()
    }

    fun refreshSelection(result: MutableList<MediaItem>) {
        // Any exception here is printed and not rethrown.
        try {
            val albumItems = adapter.albums
            val count = albumItems.size
            val selectedItemCount = result.size
            for (i in 0 until count) {
                val albumItem = albumItems[i]
            }
            adapter.replaceAlbums(albumItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnAlbumItemClickListener(listener: AlbumPopupWindowAdapter.OnAlbumItemClickListener?) {
        adapter.setOnAlbumItemClickListener(listener)
    }

    override fun showAsDropDown(anchor: View) {
        try {
            // On API 24, gravity 0 places the window at x 0 with its top at the anchor's window y
            // plus its height; an anchor at y 300 and 120 px tall gives 420.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // On API 24, place the window directly below the anchor by hand
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                showAtLocation(anchor, 0, 0, location[1] + anchor.height)
            } else {
                super.showAsDropDown(anchor)
            }
            // Clears the flag for this showing, then fades the background in over 250 ms after a
            // 250 ms delay.
            dismissing = false
            binding.vRootBackground.animate()
                .alpha(1f)
                .setDuration(250)
                .setStartDelay(250)
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
