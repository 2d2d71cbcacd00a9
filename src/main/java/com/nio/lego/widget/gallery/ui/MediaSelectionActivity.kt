/*
 * Runs a media picker screen: it loads the device's albums through AlbumCategoryCollection
 * callbacks, shows one album at a time in a MediaSelectionFragment, and keeps the picked items in
 * a SelectedItemCollection that the fragment reaches through provideSelectedItemCollection. Taps
 * and the bottom toolbar lead to preview, crop or camera activities, and onActivityResult merges
 * their answers back into the selection or passes them on as this activity's own result.
 * selectionSpec and selectedCollection must be set before super.onCreate, and the collections'
 * state is saved and restored through the Bundle alongside the original-enabled flag.
 */
package com.nio.lego.widget.gallery.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.widget.core.titlebar.LgTitleBar
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.gallery.LgCrop
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryActivityMediaSelectionBinding
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.internal.CaptureStrategy
import com.nio.lego.widget.gallery.model.AlbumCategoryCollection
import com.nio.lego.widget.gallery.model.SelectedItemCollection
import com.nio.lego.widget.gallery.ui.adapter.AlbumMediaAdapter
import com.nio.lego.widget.gallery.ui.base.GalleryBaseActivity
import com.nio.lego.widget.gallery.ui.widget.AlbumPopupWindow
import com.nio.lego.widget.gallery.ui.widget.adapter.AlbumPopupWindowAdapter
import com.nio.lego.widget.gallery.utils.CompatFile
import com.nio.lego.widget.gallery.utils.MediaStoreCompat
import com.nio.lego.widget.gallery.utils.MediaUtils
import com.nio.lego.widget.gallery.utils.PathUtils

class MediaSelectionActivity : GalleryBaseActivity(),
    MediaSelectionFragment.SelectionProvider, View.OnClickListener, AlbumMediaAdapter.CheckStateListener,
    AlbumMediaAdapter.OnMediaClickListener, AlbumCategoryCollection.AlbumCallbacks,
    AlbumMediaAdapter.OnPhotoCapture, AlbumPopupWindowAdapter.OnAlbumItemClickListener,
    AlbumMediaAdapter.OnFavouriteAlbumListener {

    /**
     * Rebuilt from every cursor row in onAlbumLoaded, while onAlbumFound inserts a favourite entry
     * at index 1; it is handed to the popup the first time the popup is built.
     */
    var albumList = mutableListOf<Album>()
    private val albumCategoryCollection = AlbumCategoryCollection()
    /**
     * Null while the empty state is shown; toggleAlbumPopup then does nothing, and a capture
     * triggers loadAllMedia instead of a fragment reload.
     */
    private var currentAlbum: Album? = null
    private var albumPopupWindow: AlbumPopupWindow? = null

    /**
     * Sent with every preview intent and every result, replaced by the value a preview returns,
     * and kept across recreation under CHECK_STATE.
     */
    private var originalEnabled = false
    /**
     * The fragment most recently created by showAlbum; a new photo is reloaded into it after a
     * capture.
     */
    private var selectionFragment: MediaSelectionFragment? = null

    /**
     * Only initialised when selectionSpec.showCount is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaStoreCompat: MediaStoreCompat
    private lateinit var selectionSpec: SelectionSpec
    private lateinit var selectedCollection: SelectedItemCollection
    private lateinit var vBinding: LgWidgetGalleryActivityMediaSelectionBinding

    /**
     * Set just before the camera is launched and read back in onActivityResult: on success the
     * captured file is processed, otherwise it is deleted.
     */
    private var captureFile: CompatFile? = null

    override fun onDestroy() {
        super.onDestroy()
        // Releases the collection after the base teardown so that no more album callbacks reach
        // this activity.
        albumCategoryCollection.release()
    }

    /**
     * Treats a null album, or an "all" album with no items, as empty: it hides the grid and the
     * toolbar and shows the empty view, whose main button only starts the camera when showCount is
     * set. Any other album replaces the fragment under its class's simple name, the tag
     * onActivityResult uses to find it again. commitAllowingStateLoss lets the swap happen even
     * after state has been saved, at the cost of the transaction being lost if the activity is
     * then recreated.
     */
    private fun showAlbum(album: Album?) {
        if (album == null || (album.isAll && album.isEmpty)) {
            currentAlbum = null
            vBinding.container.visibility = View.GONE
            vBinding.emptyView.visibility = View.VISIBLE
            vBinding.lgPageStatusView.btnMainOperation.setOnClickListener {
                if (selectionSpec.showCount) {
                    capture()
                }
            }
            vBinding.lgTitleBar.setTitle(album?.getDisplayName(this)
                ?: getString(R.string.lg_widget_gallery_album))
            vBinding.bottomToolbar.visibility = View.INVISIBLE
        } else {
            vBinding.bottomToolbar.visibility = View.VISIBLE
            currentAlbum = album
            vBinding.lgTitleBar.setTitle(album.getDisplayName(this))
            vBinding.container.visibility = View.VISIBLE
            vBinding.emptyView.visibility = View.GONE
            val fragment = MediaSelectionFragment.newInstance(album, selectionSpec)
            selectionFragment = fragment
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container, fragment,
                    MediaSelectionFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
    }

    override fun onAlbumReset() {

    }

    /**
     * The cursor's first row is shown before the list is rebuilt, and the do-while loop adds every
     * row, the first one included. A null or empty cursor leaves both the screen and albumList
     * untouched.
     */
    override fun onAlbumLoaded(cursor: Cursor?) {
        if (cursor != null && cursor.moveToFirst()) {
            showAlbum(Album.fromCursor(cursor, selectionSpec.isAudioOnly()))
            albumList.clear()
            do {
                albumList.add(Album.fromCursorRow(cursor))
            } while (cursor.moveToNext())
        }
    }

    /**
     * Inserting at index 1 places the favourite album directly after the first one; it needs
     * albumList to hold at least one album, because add at index 1 on an empty list throws
     * IndexOutOfBoundsException.
     */
    override fun onAlbumFound(item: MediaItem?) {
        if (item != null) {
            albumList.add(
                1,
                Album(
                    "2233",
                    item.contentUri,
                    getString(R.string.lg_widget_gallery_favourite_title),
                    0L,
                    false
                )
            )
        }
    }

    override fun onItemClick(album: Album) {
        albumPopupWindow?.dismiss()
        showAlbum(album)
    }

    /**
     * With gridSpanCount 1, the mode chooses the action: mode 1 selects the item and opens a
     * confirm preview, mode 2 crops it into outputUri, and any other mode selects it and returns
     * at once. Any other gridSpanCount opens a full preview positioned at the tapped item. In the
     * single-span branches a null item throws at item!!.
     */
    override fun onMediaClick(album: Album?, item: MediaItem?, adapterPosition: Int) {
        when (selectionSpec.gridSpanCount) {
            1 -> {
                when (selectionSpec.mode) {
                    1 -> {
                        selectedCollection.add(item!!)
                        val intent = Intent(this, ConfirmMediaPreviewActivity::class.java)
                        intent.putExtra("selection_spec", selectionSpec)
                        intent.putExtra(
                            "extra_default_bundle",
                            selectedCollection.bundle
                        )
                        intent.putExtra(
                            EXTRA_RESULT_ORIGINAL_ENABLE,
                            originalEnabled
                        )
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW)
                    }
                    2 -> {
                        // maxWidth is passed for both sides, so the crop output is bounded by a
                        // square, for example 1080 by 1080 when maxWidth is 1080.
                        LgGallery.createCrop(item!!.contentUri, selectionSpec.outputUri!!)
                            .withOptions(LgCrop.Options().apply {
                                setCircleDimmedLayer(selectionSpec.autoReturn)
                            })
                            .withMaxResultSize(
                                selectionSpec.maxWidth,
                                selectionSpec.maxWidth
                            )
                            .startCropFromActivity(this, REQUEST_CODE_CROP)
                    }
                    else -> {
                        selectedCollection.add(item!!)
                        returnSelectedResult()
                    }
                }
            }
            else -> {
                val intent = Intent(this, AllMediaPreviewActivity::class.java)
                intent.putExtra("extra_album", album)
                intent.putExtra("extra_item", item)
                intent.putExtra("selection_spec", selectionSpec)
                intent.putExtra(
                    "extra_default_bundle",
                    selectedCollection.bundle
                )
                intent.putExtra(
                    EXTRA_RESULT_ORIGINAL_ENABLE,
                    originalEnabled
                )
                startActivityForResult(intent, REQUEST_CODE_PREVIEW)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.TopBottomAnimOfActivity)
        // Throws if the caller omitted the spec, since there is no fallback value.
        selectionSpec = intent.getParcelableExtra("selection_spec")!!
        selectedCollection = SelectedItemCollection(this, selectionSpec)
        super.onCreate(savedInstanceState)
        // Finishes as cancelled before any view is inflated, so nothing after this point, vBinding
        // included, is ever set up.
        if (!selectionSpec.enableAlbum) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        vBinding = LgWidgetGalleryActivityMediaSelectionBinding.inflate(layoutInflater)
        setContentView(vBinding.contentLayout)
        if (selectionSpec.hasMaxLimit()) {
            requestedOrientation = selectionSpec.maxSelectable
        }
        vBinding.btnPreview.setOnClickListener(this)
        vBinding.btnApply.setOnClickListener(this)
        // The collection first restores any saved state, and the spec's default selection is
        // applied after it.
        selectedCollection.onCreate(savedInstanceState)
        // The capture strategy uses the app's FileProvider authority, and the !! throws if no
        // authority is configured.
        if (selectionSpec.showCount) {
            mediaStoreCompat = MediaStoreCompat(this)
            mediaStoreCompat.setCaptureStrategy(
                CaptureStrategy(
                    true,
                    AppContext.getFileProviderAuthorities()!!
                )
            )
        }
        if (selectionSpec.selectedList.isNotEmpty()) {
            selectedCollection.setDefaultSelection(selectionSpec.selectedList)
        }
        if (savedInstanceState != null) {
            originalEnabled = savedInstanceState.getBoolean(CHECK_STATE)
        }
        // Runs before the albums load so that the buttons already match a restored or default
        // selection.
        updateBottomToolbar()
        // Registers this activity as the callback and restores the collection's state; loading
        // itself only starts at the end of onCreate, once the title bar is fully configured.
        albumCategoryCollection.onCreate(this, selectionSpec, this)
        albumCategoryCollection.onRestoreInstanceState(savedInstanceState)
        vBinding.lgTitleBar.let {
            it.setTitleStyle(LgTitleBar.TITLE_STYLE_ICON)
            it.ivNavigation.let { imageView ->
                imageView.setImageResource(R.drawable.lg_widget_core_icon_close_s)
                imageView.imageTintList =
                    ColorStateList.valueOf(
                        imageView.context.getColor(R.color.lg_widget_core_color_text_inverse)
                    )
                imageView.setOnClickListener { finish() }
            }
            it.tvTitleTop.let { textView ->
                updateTitleArrow(true)
                textView.setTextColor(
                    textView.context.getColor(
                        R.color.lg_widget_core_color_text_inverse
                    )
                )
                textView.setOnClickListener { toggleAlbumPopup() }
            }
        }
        albumCategoryCollection.loadAlbums()
    }

    /**
     * Builds the popup lazily, once, and reuses it afterwards; its dismiss callback restores the
     * down arrow. The popup only opens when its album list is non-empty, and the arrow is removed
     * while it is showing.
     */
    private fun toggleAlbumPopup() {
        if (currentAlbum == null) return
        if (albumPopupWindow == null) {
            albumPopupWindow = AlbumPopupWindow(this, selectionSpec)
            albumPopupWindow?.setAlbumList(albumList)
            albumPopupWindow?.setOnAlbumItemClickListener(this)
            albumPopupWindow?.setDismissCallback {
                updateTitleArrow(true)
            }
        }
        if (albumPopupWindow!!.isShowing) {
            albumPopupWindow!!.dismiss()
        } else if (albumPopupWindow?.isAlbumListEmpty() != true) {
            albumPopupWindow!!.setSelectedAlbum(currentAlbum)
            albumPopupWindow!!.showAsDropDown(vBinding.vTitleContainer)
            updateTitleArrow(false)
        }
    }


    /**
     * Gives the fragment the same collection instance, so selections made in the grid and in this
     * activity stay in step.
     */
    override fun provideSelectedItemCollection(): SelectedItemCollection {
        return selectedCollection
    }

    /**
     * An intent carrying an album switches the grid to that album, while any other new intent
     * closes the screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("extra_album")) {
            showAlbum(intent.getParcelableExtra<Album>("extra_album"))
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each collection writes its own keys, and the flag is stored under CHECK_STATE to match
        // the read in onCreate.
        selectedCollection.onSaveInstanceState(outState)
        albumCategoryCollection.onSaveInstanceState(outState)
        outState.putBoolean(CHECK_STATE, originalEnabled)
    }

    /**
     * Preview opens only the currently selected items, and the collection's bundle is passed along
     * so the preview starts from the same selection.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnPreview) {
            val intent = Intent(this, SelectedMediaPreviewActivity::class.java)
            intent.putExtra("selection_spec", selectionSpec)
            intent.putExtra(
                "extra_default_bundle",
                selectedCollection.bundle
            )
            intent.putExtra(
                EXTRA_RESULT_ORIGINAL_ENABLE,
                originalEnabled
            )
            startActivityForResult(intent, REQUEST_CODE_PREVIEW)
        } else if (id == R.id.btnApply) {
            returnSelectedResult()
        } else {
            finish()
        }
    }

    override fun onUpdate() {
        updateBottomToolbar()
    }

    /**
     * Permission is requested through the app's permission engine; if none is registered, the safe
     * call means nothing happens. The grant callback creates the target file first and only then
     * launches the camera into it.
     */
    override fun capture() {
        AppEngines.permissionEngine?.askLgPermission(
            this, arrayOf("android.permission.CAMERA"),
            { _, _ ->
                captureFile = MediaUtils.createCaptureFile()
                startActivityForResult(
                    MediaUtils.createCaptureIntent(captureFile!!),
                    REQUEST_CODE_CAPTURE
                )
            }, null, null, LgPermissionOptions().configure(showRationale = true)
        )
    }

    private fun returnSelectedResult() {
        val intent = Intent()
        // Paths cover every selected
        // item, while the parcelable list below drops items that are no longer in the media store,
        // so the two extras can differ in length.
        val selection = selectedCollection.selectedPaths()
        intent.putStringArrayListExtra("extra_result_selection_path", selection)
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled)
        val list: MutableList<MediaItem?> = ArrayList()
        // Null entries are dropped as well, because the safe call yields null and null is not
        // true.
        selectedCollection.selectedItems()?.forEach { if (it?.existsInMediaStore() == true) list.add(it) }
        intent.putParcelableArrayListExtra("extra_result_selection", ArrayList(list))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A gridSpanCount of 0 or 1 hides the toolbar entirely. Otherwise, with nothing selected both
     * buttons are disabled and dimmed to alpha 0.3 and 0.5, and the apply label is formatted with
     * the count and gridSpanCount, so with 2 items selected and a gridSpanCount of 9 it receives 2
     * and 9.
     */
    private fun updateBottomToolbar() {
        if (selectionSpec.gridSpanCount <= 1) {
            vBinding.bottomToolbar.visibility = View.GONE
        } else {
            val selectedCount = selectedCollection.count()
            if (selectedCount == 0) {
                vBinding.btnApply.isEnabled = false
                vBinding.btnPreview.isEnabled = false
                vBinding.btnApply.alpha = .3f
                vBinding.btnPreview.alpha = .5f
            } else if (selectedCount == 1 && selectionSpec.isSingleChoiceOnly()) {
                vBinding.btnApply.isEnabled = true
                vBinding.btnPreview.isEnabled = true
                vBinding.btnApply.alpha = 1f
                vBinding.btnPreview.alpha = 1f
            } else {
                vBinding.btnApply.isEnabled = true
                vBinding.btnPreview.isEnabled = true
                vBinding.btnApply.alpha = 1f
                vBinding.btnPreview.alpha = 1f
            }
            vBinding.btnApply.text = getString(
                R.string.lg_widget_gallery_button_done,
                selectedCount,
                selectionSpec.gridSpanCount
            )
        }
    }

    /**
     * Handles three request codes: preview results either finish with the returned selection or
     * merge it back into the grid; camera results are cropped, selected or deleted; and crop
     * results are forwarded unchanged as this activity's result.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            // A preview that reports RESULT_OK without the result bundle or its selection list
            // throws here.
            val resultBundle = data!!.getBundleExtra("extra_result_bundle")!!
            val selected =
                resultBundle.getParcelableArrayList<MediaItem>("state_selection")!!
            originalEnabled = data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false)
            val collectionType = resultBundle.getInt(
                "state_collection_type",
                0
            )
            // When the preview asks to apply, each item's path is resolved from its content URI
            // and both lists are returned directly, bypassing selectedCollection.
            if (data.getBooleanExtra("extra_result_apply", false)) {
                val result = Intent()
                val paths = ArrayList<String?>()
                for (selectedItem in selected) {
                    paths.add(PathUtils.resolvePath(this, selectedItem.contentUri))
                }
                result.putParcelableArrayListExtra(
                    "extra_result_selection",
                    selected as ArrayList<out Parcelable?>
                )
                result.putStringArrayListExtra("extra_result_selection_path", paths)
                result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled)
                setResult(RESULT_OK, result)
                finish()
            } else {
                // Otherwise the preview's selection replaces the current one, with a collection
                // type of 0 when none is given, and the grid and toolbar are redrawn to match.
                selectedCollection.overwrite(selected, collectionType)
                val mediaSelectionFragment =
                    supportFragmentManager.findFragmentByTag(MediaSelectionFragment::class.java.simpleName)
                if (mediaSelectionFragment is MediaSelectionFragment) {
                    mediaSelectionFragment.refreshMediaGrid()
                }
                updateBottomToolbar()
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                LgGallery.log.debug(logTag, "Result from capture")
                // A null captureFile, for example one never created because permission was
                // refused, skips all processing.
                captureFile?.let { captureFile ->
                    if (selectionSpec.mode == 2) {
                        LgGallery.createCrop(captureFile.uri, selectionSpec.outputUri!!)
                            .withMaxResultSize(
                                selectionSpec.maxWidth,
                                selectionSpec.maxWidth
                            )
                            .withOptions(LgCrop.Options().apply {
                                setCircleDimmedLayer(selectionSpec.autoReturn)
                            })
                            .startCropFromActivity(this, REQUEST_CODE_CROP)
                    }
                    MediaUtils.handleCaptured(captureFile) { path: String, uri: Uri ->
                        LgGallery.log.debug(logTag, "Capture result, uri = $uri, path = $path")
                        // For gridSpanCount 1 in mode 2 the new photo is only reloaded into the
                        // grid, not selected. Other single-span modes select it and return at
                        // once, and a null fromUri result throws at the !!.
                        when (selectionSpec.gridSpanCount) {
                            1 -> {
                                if (selectionSpec.mode == 2) {
                                    MediaItem.fromUri(uri)?.let { imageItem ->
                                        LgGallery.log.debug(
                                            logTag,
                                            "Adding new captured item background: ${imageItem.contentUri}"
                                        )
                                        if (currentAlbum != null) {
                                            selectionFragment?.reloadMedia()
                                        } else {
                                            albumCategoryCollection.loadAllMedia()
                                        }
                                    }
                                } else {
                                    selectedCollection.add(MediaItem.fromUri(uri)!!)
                                    returnSelectedResult()
                                }
                            }
                            else -> {
                                // In multi-select the photo is added to the selection, and the
                                // grid reload is posted to the main thread 200 ms later rather
                                // than run immediately.
                                MediaItem.fromUri(uri)?.let { imageItem ->
                                    LgGallery.log.debug(
                                        logTag,
                                        "Adding new captured item: ${imageItem.contentUri}"
                                    )
                                    selectedCollection.add(imageItem)
                                    if (currentAlbum != null) {
                                        ThreadUtils.instance.postToMainDelayed(
                                            { selectionFragment?.reloadMedia() },
                                            200L
                                        )
                                    } else {
                                        albumCategoryCollection.loadAllMedia()
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Cancelled or failed captures remove the file that capture() created in advance.
                MediaUtils.deleteCaptureFile(captureFile)
            }
        } else if (requestCode == REQUEST_CODE_CROP && resultCode == RESULT_OK) {
            // The crop activity's result data is passed through unchanged to this activity's
            // caller.
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * false leaves arrow null, which removes the end drawable entirely rather than showing an up
     * arrow. mutate keeps the tint from spreading to other users of the same drawable resource.
     */
    private fun updateTitleArrow(shouldArrowDown: Boolean) {
        var arrow: Drawable? = null
        if (shouldArrowDown) {
            arrow = ResourcesCompat.getDrawable(
                resources,
                R.drawable.lg_widget_core_icon_arrows_down_2xs, null
            )
            arrow?.mutate()?.setTint(getColor(R.color.lg_widget_core_color_text_inverse))
        }
        vBinding.lgTitleBar.tvTitleTop.let {
            it.compoundDrawablePadding = UiUtils.dp2px(it.context, 5f)
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null)
        }
    }

    private fun updateTitleBarVisibility(statusWidth: Int) {
        if (statusWidth == View.VISIBLE) {
            vBinding.container.visibility = View.VISIBLE
            vBinding.bottomToolbar.visibility = View.VISIBLE
            vBinding.groupTitle.visibility = View.VISIBLE
        } else {
            vBinding.container.visibility = View.GONE
            vBinding.bottomToolbar.visibility = View.GONE
            vBinding.groupTitle.visibility = View.GONE
        }
        vBinding.emptyView.visibility = View.GONE
    }

    companion object {
        /**
         * Bundle key under which originalEnabled survives recreation.
         */
        const val CHECK_STATE = "checkState"
        /**
         * Shared extra key used in the preview intents, in their results and in this activity's
         * result.
         */
        const val EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable"

        private const val logTag = "MediaSelectionActivity"
        private const val unusedRequestCode = 1021
        /**
         * The three request codes are distinct values (0x1E is 30), so onActivityResult can tell
         * preview, capture and crop results apart.
         */
        private const val REQUEST_CODE_PREVIEW = 23
        private const val REQUEST_CODE_CAPTURE = 24
        private const val REQUEST_CODE_CROP = 0x1E
    }
}
