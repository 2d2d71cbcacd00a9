/*
 * Shows one album's media as a grid. The album and spec come from the arguments, the selection
 * state from the host activity, and the cursor from an AlbumMediaCollection. onViewCreated sets up
 * the adapter and starts the query, the collection's callback swaps the cursor into the adapter,
 * and onDestroyView releases it. Check changes and clicks from the adapter are passed to the host
 * when it implements the matching interfaces.
 */
package com.nio.lego.widget.gallery.ui

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryFragmentMediaSelectionBinding
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.model.AlbumMediaCollection
import com.nio.lego.widget.gallery.model.SelectedItemCollection
import com.nio.lego.widget.gallery.ui.adapter.AlbumMediaAdapter
import com.nio.lego.widget.gallery.ui.widget.MediaGridInset

/**
 * 某个相册的媒体宫格；选择状态放在宿主提供的 [SelectedItemCollection] 里。
 */
class MediaSelectionFragment : Fragment(), AlbumMediaCollection.AlbumMediaCallbacks,
    AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener {

    /**
     * The host activity must implement this; otherwise onViewCreated sets no adapter and starts no
     * query.
     */
    interface SelectionProvider {
        fun provideSelectedItemCollection(): SelectedItemCollection
    }

    private var binding: LgWidgetGalleryFragmentMediaSelectionBinding? = null
    private val albumMediaCollection = AlbumMediaCollection()
    private var adapter: AlbumMediaAdapter? = null
    private var album: Album? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LgWidgetGalleryFragmentMediaSelectionBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        album = arguments?.getParcelable(EXTRA_ALBUM)
        // Without a spec or a SelectionProvider host, no adapter is set and no query starts.
        val spec = arguments?.getParcelable<SelectionSpec>(EXTRA_SPEC) ?: return
        val provider = activity as? SelectionProvider ?: return
        // thumbnailSize is used as the column count; 0 or less falls back to 4.
        val spanCount = if (spec.thumbnailSize > 0) spec.thumbnailSize else DEFAULT_SPAN_COUNT
        adapter = AlbumMediaAdapter(requireContext(), provider.provideSelectedItemCollection(), spec, album).apply {
            checkStateListener = this@MediaSelectionFragment
            onMediaClickListener = this@MediaSelectionFragment
            onPhotoCapture = activity as? AlbumMediaAdapter.OnPhotoCapture
        }
        binding?.recyclerview?.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            // Example: 2 dp becomes 6 px at density 3.
            val spacing = (resources.displayMetrics.density * SPACING_DP).toInt()
            addItemDecoration(MediaGridInset(spanCount, spacing, spacing))
            adapter = this@MediaSelectionFragment.adapter
        }
        // load must come before select, which returns early when no activity has been stored.
        albumMediaCollection.load(requireActivity(), spec, this)
        albumMediaCollection.select(album)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the adapter through onAlbumMediaReset, closes the cursor and drops the
        // callbacks, so a query still running is closed when it arrives.
        albumMediaCollection.release()
        binding = null
    }

    /**
     * Redraws the grid after the selection changed elsewhere (the preview page).
     */
    fun refreshMediaGrid() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Queries the album again, e.g. after a photo was taken.
     */
    fun reloadMedia() {
        // After onDestroyView the callbacks are gone, so a reload then only closes its result.
        albumMediaCollection.select(album)
    }

    override fun onAlbumMediaLoaded(cursor: Cursor) {
        adapter?.swapCursor(cursor)
    }

    override fun onAlbumMediaReset() {
        adapter?.swapCursor(null)
    }

    /**
     * Passed on only when the host implements CheckStateListener.
     */
    override fun onUpdate() {
        (activity as? AlbumMediaAdapter.CheckStateListener)?.onUpdate()
    }

    /**
     * Sends this fragment's album rather than the album argument.
     */
    override fun onMediaClick(album: Album?, item: MediaItem?, adapterPosition: Int) {
        (activity as? AlbumMediaAdapter.OnMediaClickListener)?.onMediaClick(this.album, item, adapterPosition)
    }

    companion object {
        private const val EXTRA_ALBUM = "extra_album"
        private const val EXTRA_SPEC = "extra_spec"
        private const val DEFAULT_SPAN_COUNT = 4
        private const val SPACING_DP = 2

        /**
         * The album and spec go into the arguments as parcelables and are read back in
         * onViewCreated.
         */
        fun newInstance(album: Album, spec: SelectionSpec) = MediaSelectionFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_ALBUM, album)
                putParcelable(EXTRA_SPEC, spec)
            }
        }
    }
}
