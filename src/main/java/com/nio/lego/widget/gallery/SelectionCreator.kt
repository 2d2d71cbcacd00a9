/*
 * Builds a media picking and previewing request and launches the screens that carry it out. A
 * SelectionCreator owns one SelectionSpec; the chained setters write into it, and every launch
 * method passes it under the "selection_spec" extra, so a launch carries whatever the spec holds
 * at that moment. Picker launches and the first-cover lookup first ask the permission engine for
 * media read permissions and act only once they are granted. Preview launches instead choose one
 * of three preview activities from the spec's showVideo and cropEnabled flags, in that order.
 */
package com.nio.lego.widget.gallery

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.database.Cursor
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.LgContentButtonConfig
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.filter.Filter
import com.nio.lego.widget.gallery.filter.MediaFileSizeFilter
import com.nio.lego.widget.gallery.filter.VideoDurationFilter
import com.nio.lego.widget.gallery.model.AlbumCategoryCollection
import com.nio.lego.widget.gallery.ui.LocalPreviewActivity
import com.nio.lego.widget.gallery.ui.MediaSelectionActivity
import com.nio.lego.widget.gallery.ui.NetPreviewActivity
import com.nio.lego.widget.gallery.ui.PurePreviewActivity
import com.nio.lego.widget.gallery.ui.VideoPlayActivity
import com.nio.lego.widget.gallery.utils.ItemUtils

/**
 * Internal primary constructor that ties the builder to an LgGallery, whose activity and fragment
 * the deprecated launch methods use as their host.
 */
class SelectionCreator internal constructor(
    private val gallery: LgGallery,
    mimeTypes: Set<MimeType>,
    enableSelection: Boolean
) {
    /**
     * One spec per creator. Setters change it in place and launch methods attach it to each
     * intent, so later setter calls affect later launches.
     */
    private val selectionSpec: SelectionSpec = SelectionSpec()

    /**
     * Public entry point with no host gallery. Only the methods that take a Context or Fragment
     * get their host from their arguments.
     */
    constructor(mimeTypes: Set<MimeType>, enableSelection: Boolean) : this(
        LgGallery.createEmpty(),
        mimeTypes,
        enableSelection
    )

    init {
        // Clears the spec before the constructor arguments and defaults are applied on top of it.
        selectionSpec.reset()
        selectionSpec.mimeTypeSet = mimeTypes
        selectionSpec.enableSelection = enableSelection
        // Default of 1 until setOrientation writes maxSelectable.
        selectionSpec.maxSelectable = 1
        // Default duration filter in milliseconds, the same units setVideoDurationRange produces:
        // 300000 is 300 s and 3000 is 3 s. A later setVideoDurationRange call removes it.
        addFilter(VideoDurationFilter(300000L, 3000L))
    }

    /**
     * Writes cropEnabled, the flag launchPreview and startTransitionPreview use to choose
     * NetPreviewActivity when showVideo is false. The preview start methods call this themselves
     * and override any earlier value.
     */
    fun setPreviewOnly(isPreViewOnly: Boolean): SelectionCreator {
        selectionSpec.cropEnabled = isPreViewOnly
        return this
    }

    @Deprecated("Use activity/fragment method")
    fun selectMediaItem(mediaItem: MediaItem, autoPlay: Boolean = false) {
        // Returns silently if the gallery has no activity.
        val activity = gallery.activity ?: return
        launchPreview(
            context = activity,
            fragment = gallery.fragment,
            mediaItems = listOf(mediaItem),
            autoPlay = autoPlay,
            showMoreButton = false
        )
    }

    @Deprecated("Use activity/fragment method")
    fun selectPath(path: String, autoPlay: Boolean = false) {
        // A blank path throws IllegalArgumentException before the activity check.
        require(path.isNotBlank())
        gallery.activity ?: return
        selectPaths(listOf(path), autoPlay)
    }

    @Deprecated("Use activity/fragment method")
    fun selectPaths(paths: List<Any>, autoPlay: Boolean = false) {
        val activity = gallery.activity ?: return
        // Paths are turned into MediaItems by ItemUtils. An empty result makes launchPreview
        // throw.
        val selectionList = ItemUtils.toMediaItems(paths)
        launchPreview(
            context = activity,
            fragment = gallery.fragment,
            mediaItems = selectionList,
            autoPlay = autoPlay,
            showMoreButton = false
        )
    }

    @Deprecated("Use activity/fragment method")
    fun previewPaths(paths: List<Any>, autoPlay: Boolean = false, showMoreButton: Boolean) {
        val activity = gallery.activity ?: return
        val selectionList = ItemUtils.toMediaItems(paths)
        launchPreview(
            context = activity,
            fragment = gallery.fragment,
            mediaItems = selectionList,
            autoPlay = autoPlay,
            showMoreButton = showMoreButton
        )
    }

    @Deprecated("Use activity/fragment method")
    fun playVideo(mediaItem: MediaItem, autoPlay: Boolean = false) {
        // Plays a single item in VideoPlayActivity with a plain start, so no result comes back.
        // The fragment is preferred as the starter when one is set.
        val activity = gallery.activity ?: return
        val intent = Intent(activity, VideoPlayActivity::class.java).apply {
            putExtra("EXTRA_VIDEO_ITEM", mediaItem)
            putExtra("EXTRA_AUTO_PLAY", autoPlay)
            putExtra("selection_spec", selectionSpec)
        }

        val fragment = gallery.fragment
        if (fragment != null) {
            fragment.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    @Deprecated("Use activity/fragment method")
    fun playVideoUrl(url: String, autoPlay: Boolean = false) {
        // Wraps the URL as a MediaItem whose first argument is "video" and hands it to playVideo.
        playVideo(MediaItem("video", url), autoPlay)
    }

    fun setSpanCount(spanCount: Int): SelectionCreator {
        // A value of 0 or less throws IllegalArgumentException. Valid values go into
        // thumbnailSize.
        require(spanCount >= 1) { "spanCount cannot be less than 1" }
        selectionSpec.thumbnailSize = spanCount
        return this
    }

    fun setLayout(sortMode: Int): SelectionCreator {
        // sortMode is later sent as "extra_current_position" by every preview branch.
        selectionSpec.sortMode = sortMode
        return this
    }

    fun setShowAlbum(isShowAlbum: Boolean): SelectionCreator {
        selectionSpec.showAllMedia = isShowAlbum
        return this
    }

    fun setMediaTypeSingle(isOnlySingle: Boolean): SelectionCreator {
        // Writes the same mode field as setMediaTypeAll and setCrop, so the last of these calls
        // wins. For example, setCrop followed by setMediaTypeSingle(true) leaves mode at 1.
        selectionSpec.mode = if (isOnlySingle) 1 else 0
        return this
    }

    fun setDisplayMode(isDisplayMode: Boolean): SelectionCreator {
        selectionSpec.autoReturn = isDisplayMode
        return this
    }

    fun setContentButtonConfig(contentButtonConfig: LgContentButtonConfig): SelectionCreator {
        selectionSpec.contentButtonConfig = contentButtonConfig
        return this
    }

    fun setMediaTypeAll(isMediaTypeAll: Boolean): SelectionCreator {
        selectionSpec.mode = if (isMediaTypeAll) 1 else 0
        return this
    }

    fun setSnapshotEnabled(showPhoto: Boolean): SelectionCreator {
        selectionSpec.hideOriginal = showPhoto
        return this
    }

    fun setShowStatus(isShowStatus: Boolean): SelectionCreator {
        selectionSpec.originalChecked = isShowStatus
        return this
    }

    fun setSelectedItems(selectedMediaItem: List<MediaItem>): SelectionCreator {
        // Replaces any earlier selection, whether it came from this method or setSelectedPaths.
        selectionSpec.selectedList.clear()
        // Keeps only items whose existsInMediaStore() is true, so the stored list can be shorter
        // than the input.
        selectionSpec.selectedList.addAll(selectedMediaItem.filter { it.existsInMediaStore() })
        return this
    }

    fun setOrientation(limit: Int): SelectionCreator {
        // Writes maxSelectable, which starts at 1 from init.
        selectionSpec.maxSelectable = limit
        return this
    }

    fun setHasCamera(hasCamera: Boolean): SelectionCreator {
        // confirmEnabled is read only in the cropEnabled preview branch, as
        // "extra_enable_long_click".
        selectionSpec.confirmEnabled = hasCamera
        return this
    }

    fun setImageQuality(imageQuality: Int): SelectionCreator {
        selectionSpec.pageIndex = imageQuality
        return this
    }

    fun setPreviewEnabled(preview: Boolean): SelectionCreator {
        // finishEnabled is sent as "extra_enable_qrcode" in the cropEnabled preview branch.
        selectionSpec.finishEnabled = preview
        return this
    }

    fun setShowFolderSelect(isShowFolderSelect: Boolean): SelectionCreator {
        // previewEnabled is sent as "extra_support_stream" in the cropEnabled preview branch.
        selectionSpec.previewEnabled = isShowFolderSelect
        return this
    }

    fun setSelectedPaths(selectedPaths: List<String>): SelectionCreator {
        // Replaces the selection without the media-store check that setSelectedItems applies.
        selectionSpec.selectedList.clear()
        selectionSpec.selectedList.addAll(ItemUtils.toMediaItems(selectedPaths))
        return this
    }

    fun setOpenCameraOnStart(isOpenCameraOnStart: Boolean): SelectionCreator {
        selectionSpec.openCameraOnStart = isOpenCameraOnStart
        return this
    }

    fun setAutoFocus(startAutoFocus: Boolean): SelectionCreator {
        selectionSpec.forceFinish = startAutoFocus
        return this
    }

    fun setCrop(croppedUri: Uri, maxWidth: Int): SelectionCreator {
        selectionSpec.outputUri = croppedUri
        selectionSpec.maxWidth = maxWidth
        // Puts mode at 2. A later setMediaTypeSingle or setMediaTypeAll call overwrites it.
        selectionSpec.mode = 2
        return this
    }

    fun setMaxSize(maxFiles: Int): SelectionCreator {
        // Values below 1 throw IllegalArgumentException.
        require(maxFiles >= 1) { "maxSize must be greater than or equal to one" }
        // Throws IllegalStateException if configureLayout already stored a positive orientation or
        // previewMode. For example, configureLayout(9, 1) followed by setMaxSize(5) throws, while
        // setMaxSize(5) followed by configureLayout(9, 1) leaves gridSpanCount at 10.
        check(selectionSpec.orientation <= 0 && selectionSpec.previewMode <= 0) {
            "already set maxSize and maxVideoSelectable"
        }
        selectionSpec.gridSpanCount = maxFiles
        return this
    }

    fun setShowBottomBar(isShowBottomBar: Boolean): SelectionCreator {
        selectionSpec.showBottomBar = isShowBottomBar
        return this
    }

    /**
     * Seconds are multiplied by 1000L, so the arithmetic is done in Long and cannot overflow. For
     * example, (60, 3) gives VideoDurationFilter(60000, 3000), and the default max gives
     * Int.MAX_VALUE * 1000 ms.
     */
    fun setVideoDurationRange(maxDurationSeconds: Int = Int.MAX_VALUE, minDurationSeconds: Int = 3): SelectionCreator {
        // Any exception from removing or adding the filter is swallowed, and the builder is
        // returned either way.
        runCatching {
            // replace any earlier duration filter with the new range
            selectionSpec.filters?.removeAll { it is VideoDurationFilter }
            addFilter(
                VideoDurationFilter(
                    maxDurationSeconds * 1000L,
                    minDurationSeconds * 1000L
                )
            )
        }
        return this
    }

    fun configureLayout(orientation: Int, previewMode: Int): SelectionCreator {
        selectionSpec.apply {
            // gridSpanCount becomes the sum: orientation 9 and previewMode 1 store 10. Positive
            // values here block later setMaxSize calls.
            gridSpanCount = orientation + previewMode
            this.orientation = orientation
            this.previewMode = previewMode
        }
        return this
    }

    fun setThemeRes(@StyleRes themeRes: Int): SelectionCreator {
        return this
    }

    fun setProjection(projection: Boolean): SelectionCreator {
        selectionSpec.projection = projection
        return this
    }

    fun setCountable(countable: Boolean): SelectionCreator {
        selectionSpec.showCount = countable
        return this
    }

    fun setStatEntity(statEntity: GalleryStatEntity?): SelectionCreator {
        // A null entity leaves any earlier statEntity in place.
        if (statEntity != null) {
            selectionSpec.statEntity = statEntity
        }
        return this
    }

    fun addFileSizeFilter(
        maxImageSize: Int = Int.MAX_VALUE,
        maxVideoSize: Int = Int.MAX_VALUE
    ): SelectionCreator {
        // Adds a filter alongside the existing ones. Repeated calls stack several size filters
        // rather than replacing one.
        addFilter(MediaFileSizeFilter(maxImageSize, maxVideoSize))
        return this
    }

    @Deprecated("Use activity/fragment method")
    @JvmOverloads
    fun startMediaSelection(requestCode: Int = 4097) {
        val activity = gallery.activity ?: return
        val intent = Intent(activity, MediaSelectionActivity::class.java).apply {
            putExtra("selection_spec", selectionSpec)
        }
        val fragment = gallery.fragment
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun setShowOriginal(showOriginal: Boolean): SelectionCreator {
        // allowOriginal is sent as "extra_result_original_enable" by the local preview branch.
        selectionSpec.allowOriginal = showOriginal
        return this
    }

    /**
     * Opens the picker from [activity]; the result comes back under [requestCode].
     */
    @JvmOverloads
    fun startForResult(activity: FragmentActivity, requestCode: Int = LgGallery.requestCodeChoose) =
        openGallery(activity, requestCode)

    /**
     * Casts context to FragmentActivity, so any other Context throws ClassCastException. If no
     * permission engine is registered, nothing happens. If permission is denied, no activity
     * starts and the caller gets no result.
     */
    fun openGallery(context: Context, requestCode: Int = 4097) {
        val activity = context as FragmentActivity
        val engine = AppEngines.permissionEngine
        if (engine != null) {
            engine.askLgPermission(
                activity,
                getRequiredPermissions(),
                { _: List<String>?, isGranted: Boolean ->
                    if (isGranted) {
                        val intent = Intent(activity, MediaSelectionActivity::class.java).apply {
                            // The spec is read inside the grant callback, so setters called after
                            // openGallery but before the grant are included.
                            putExtra("selection_spec", selectionSpec)
                        }
                        // The result is delivered to the activity's onActivityResult under
                        // requestCode.
                        activity.startActivityForResult(intent, requestCode)
                    }
                },
                null, null, LgPermissionOptions().configure(true)
            )
        }
    }

    /**
     * Same permission-gated flow as openGallery, except it returns early when the fragment is not
     * attached to an activity and delivers the result to the fragment.
     */
    fun openGalleryFromFragment(fragment: Fragment, requestCode: Int = 4097) {
        val activity = fragment.activity ?: return
        val engine = AppEngines.permissionEngine
        if (engine != null) {
            engine.askLgPermission(
                activity,
                getRequiredPermissions(),
                { _: List<String>?, isGranted: Boolean ->
                    if (isGranted) {
                        val intent = Intent(activity, MediaSelectionActivity::class.java).apply {
                            putExtra("selection_spec", selectionSpec)
                        }
                        fragment.startActivityForResult(intent, requestCode)
                    }
                },
                null, null, LgPermissionOptions().configure(true)
            )
        }
    }

    /**
     * Creates the filter list on first use, so the init default and later filters share one list.
     */
    fun addFilter(filter: Filter): SelectionCreator {
        if (selectionSpec.filters == null) {
            selectionSpec.filters = ArrayList()
        }
        selectionSpec.filters!!.add(filter)
        return this
    }

    /**
     * Reports the cover URI of the first album row as a string, and does so at most once per load.
     * Nothing is reported for a null or empty cursor, when permission is denied, or when no
     * permission engine exists. Like openGallery, it requires context to be a FragmentActivity.
     */
    fun pickFirstCover(context: Context, onPickCallback: (coverPath: String) -> Unit) {
        val activity = context as FragmentActivity
        val collection = AlbumCategoryCollection().apply {
            // The loader is set up before permission is asked. Rows are fetched by the reload call
            // after the grant.
            load(
                activity,
                selectionSpec,
                object : AlbumCategoryCollection.AlbumCallbacks {
                    override fun onAlbumLoaded(cursor: Cursor?) {
                        if (cursor != null && cursor.moveToFirst()) {
                            val album = Album.fromCursor(cursor)
                            onPickCallback(album.coverUri.toString())
                        }
                    }

                    override fun onAlbumReset() {}
                }
            )
        }

        val engine = AppEngines.permissionEngine
        if (engine != null) {
            engine.askLgPermission(
                activity,
                getRequiredPermissions(),
                { _: List<String>?, isGranted: Boolean ->
                    if (isGranted) {
                        collection.reload()
                    }
                },
                null, null, LgPermissionOptions().configure(true)
            )
        }
    }

    /**
     * Chooses permissions by device level and the app's target level. API 33 with target 33 asks
     * for the image and video permissions. API 28 asks for read and write external storage. API 33
     * with target 31 falls through to read only.
     */
    private fun getRequiredPermissions(): Array<String> {
        val sdkInt = Build.VERSION.SDK_INT
        return when {
            sdkInt >= Build.VERSION_CODES.TIRAMISU &&
                AppContext.getApp().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                )
            }

            sdkInt < Build.VERSION_CODES.Q -> {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> {
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Forces cropEnabled off, so the local preview opens unless showVideo is set. The change stays
     * in the spec for later launches.
     */
    fun startLocalPreviewFromFragment(fragment: Fragment, paths: List<MediaItem>) {
        val selectionList = ItemUtils.toMediaItems(paths)
        setPreviewOnly(isPreViewOnly = false)
        launchPreview(
            context = fragment.requireContext(),
            fragment = fragment,
            mediaItems = selectionList,
            autoPlay = false,
            showMoreButton = true
        )
    }

    fun startLocalPreview(context: Context, paths: List<MediaItem>) {
        val selectionList = ItemUtils.toMediaItems(paths)
        setPreviewOnly(isPreViewOnly = false)
        launchPreview(
            context = context,
            fragment = null,
            mediaItems = selectionList,
            autoPlay = false,
            showMoreButton = true
        )
    }

    /**
     * Forces cropEnabled on, so NetPreviewActivity opens unless showVideo is set. The result goes
     * to the fragment under 4128.
     */
    fun startNetworkPreviewFromFragment(fragment: Fragment, paths: List<MediaItem>) {
        val selectionList = ItemUtils.toMediaItems(paths)
        setPreviewOnly(true)
        launchPreview(
            context = fragment.requireContext(),
            fragment = fragment,
            mediaItems = selectionList,
            autoPlay = false,
            showMoreButton = true
        )
    }

    fun startNetworkPreview(context: Context, paths: List<MediaItem>) {
        // Throws ClassCastException when context is not a FragmentActivity, unlike
        // startLocalPreview, which accepts any Context.
        val activity = context as FragmentActivity
        val selectionList = ItemUtils.toMediaItems(paths)
        setPreviewOnly(true)
        launchPreview(
            context = activity,
            fragment = null,
            mediaItems = selectionList,
            autoPlay = false,
            showMoreButton = true
        )
    }

    fun startSharedPreviewFromFragment(
        fragment: Fragment,
        paths: List<MediaItem>,
        sharedElementView: View,
        item: MediaItem? = null
    ) {
        // Passes fragment as null to startTransitionPreview, so the launch goes through the
        // fragment's host activity with transition options, and the result arrives at that
        // activity.
        val selectionList = ItemUtils.toMediaItems(paths)
        setPreviewOnly(isPreViewOnly = false)
        startTransitionPreview(
            context = fragment.requireContext(),
            fragment = null,
            mediaItems = selectionList,
            autoPlay = false,
            showMoreButton = true,
            sharedElementView = sharedElementView,
            item = item
        )
    }

    fun startSharedPreview(
        context: Context,
        paths: List<MediaItem>,
        sharedElementView: View,
        item: MediaItem? = null
    ) {
        val selectionList = ItemUtils.toMediaItems(paths)
        setPreviewOnly(isPreViewOnly = false)
        startTransitionPreview(
            context = context,
            fragment = null,
            mediaItems = selectionList,
            autoPlay = false,
            showMoreButton = true,
            sharedElementView = sharedElementView,
            item = item
        )
    }

    /**
     * Empty mediaItems throws IllegalArgumentException. A non-Activity context becomes null here,
     * and with no fragment the later activity!! throws NullPointerException. showVideo is checked
     * before cropEnabled, so it wins when both are true.
     */
    fun launchPreview(
        context: Context? = null,
        fragment: Fragment? = null,
        mediaItems: List<MediaItem>,
        autoPlay: Boolean = false,
        showMoreButton: Boolean = false
    ) {
        require(mediaItems.isNotEmpty())
        val activity = context as? Activity

        when {
            selectionSpec.showVideo -> {
                // PurePreviewActivity receives the selection bundle, the position, the spec and
                // the stats. The result comes back under 4112, the same code as the local branch.
                val intent = Intent(activity, PurePreviewActivity::class.java).apply {
                    putExtra("extra_default_bundle", buildSelectionBundle(mediaItems))
                    putExtra("extra_current_position", selectionSpec.sortMode)
                    putExtra("selection_spec", selectionSpec)
                    putExtra("extra_stats", selectionSpec.statEntity)
                }
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 4112)
                } else {
                    activity!!.startActivityForResult(intent, 4112)
                }
            }

            selectionSpec.cropEnabled -> {
                val intent = Intent(activity, NetPreviewActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        // This branch builds its own bundle with the items under
                        // "extra_default_bundle_data" instead of using buildSelectionBundle. Its
                        // result comes back under 4128.
                        putParcelableArrayList("extra_default_bundle_data", ArrayList(mediaItems))
                        putInt("extra_current_position", selectionSpec.sortMode)
                        putBoolean("extra_auto_play", autoPlay)
                        putBoolean("extra_show_more_button", showMoreButton)
                        putBoolean("extra_enable_qrcode", selectionSpec.finishEnabled)
                    }
                    putExtra("extra_default_bundle", bundle)
                    putExtra("selection_spec", selectionSpec)
                    putExtra("extra_support_stream", selectionSpec.previewEnabled)
                    // This key is written into the bundle after the bundle has been put on the
                    // intent.
                    bundle.putBoolean("extra_enable_long_click", selectionSpec.confirmEnabled)
                    putExtra("extra_stats", selectionSpec.statEntity)
                }
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 4128)
                } else {
                    activity!!.startActivityForResult(intent, 4128)
                }
            }

            else -> {
                val intent = Intent(activity, LocalPreviewActivity::class.java).apply {
                    putExtra("extra_default_bundle", buildSelectionBundle(mediaItems))
                    putExtra("extra_result_original_enable", selectionSpec.allowOriginal)
                    putExtra("extra_current_position", selectionSpec.sortMode)
                    // Only launchPreview sends originalChecked as "extra_show_save". The local
                    // branch of startTransitionPreview omits it.
                    putExtra("extra_show_save", selectionSpec.originalChecked)
                    putExtra("selection_spec", selectionSpec)
                    putExtra("extra_stats", selectionSpec.statEntity)
                }
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 4112)
                } else {
                    activity!!.startActivityForResult(intent, 4112)
                }
            }
        }
    }

    /**
     * 转场预览
     */
    fun startTransitionPreview(
        context: Context? = null,
        fragment: Fragment? = null,
        mediaItems: List<MediaItem>,
        autoPlay: Boolean = false,
        showMoreButton: Boolean = false,
        sharedElementView: View,
        item: MediaItem? = null
    ) {
        // Same routing and request codes as launchPreview. A scene transition is added only when
        // no fragment is given and the branch is not cropEnabled. Empty mediaItems throws
        // IllegalArgumentException.
        require(mediaItems.isNotEmpty())
        val activity = context as? Activity
        if (selectionSpec.showVideo) {
            val intent = Intent(activity, PurePreviewActivity::class.java).apply {
                putExtra("extra_default_bundle", buildSelectionBundle(mediaItems))
                putExtra("extra_current_position", selectionSpec.sortMode)
                putExtra("selection_spec", selectionSpec)
                putExtra("extra_stats", selectionSpec.statEntity)
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, 4112)
            } else {
                // The video branch shares the element under the fixed name
                // "extra_shared_element_name".
                val options =
                    ActivityOptions.makeSceneTransitionAnimation(activity, sharedElementView, "extra_shared_element_name")
                activity!!.startActivityForResult(intent, 4112, options.toBundle())
            }
        } else if (selectionSpec.cropEnabled) {
            val intent = Intent(activity, NetPreviewActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelableArrayList("extra_default_bundle_data", ArrayList(mediaItems))
                    putInt("extra_current_position", selectionSpec.sortMode)
                    putBoolean("extra_auto_play", autoPlay)
                    putBoolean("extra_show_more_button", showMoreButton)
                    putBoolean("extra_enable_qrcode", selectionSpec.finishEnabled)
                }
                putExtra("extra_default_bundle", bundle)
                putExtra("selection_spec", selectionSpec)
                putExtra("extra_support_stream", selectionSpec.previewEnabled)
                bundle.putBoolean("extra_enable_long_click", selectionSpec.confirmEnabled)
                putExtra("extra_stats", selectionSpec.statEntity)
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, 4128)
            } else {
                // The cropEnabled branch starts without transition options even when a shared view
                // is given.
                activity!!.startActivityForResult(intent, 4128)
            }
        } else {
            val intent = Intent(activity, LocalPreviewActivity::class.java).apply {
                putExtra("extra_default_bundle", buildSelectionBundle(mediaItems))
                putExtra("extra_result_original_enable", selectionSpec.allowOriginal)
                putExtra("extra_current_position", selectionSpec.sortMode)
                putExtra("selection_spec", selectionSpec)
                putExtra("extra_stats", selectionSpec.statEntity)
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, 4112)
            } else {
                // The transition name is the path of the item's content URI. With no item, or a
                // null URI or path, options stay null and the activity starts without an
                // animation.
                val options = item?.contentUri?.path?.let {
                    ActivityOptions.makeSceneTransitionAnimation(activity, sharedElementView, it)
                }
                activity!!.startActivityForResult(intent, 4112, options?.toBundle())
            }
        }
    }

    /**
     * Wraps the items under "state_selection" with a collection type of 0, the form read by the
     * pure and local preview screens.
     */
    private fun buildSelectionBundle(selectionList: List<MediaItem>): Bundle {
        return Bundle().apply {
            putParcelableArrayList("state_selection", ArrayList(selectionList))
            putInt("state_collection_type", 0)
        }
    }

    /**
     * SOURCE retention keeps this annotation out of the compiled class, so it is visible only at
     * compile time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ScreenOrientation
}
