/*
 * Shows a list of MediaItem thumbnails, either as a grid or as a horizontal row, and lets the user
 * preview, delete, re-upload, replace or add media. onBindViewHolder passes null for any position
 * past the item list, and the holder then draws an "add" tile if headers are enabled. Every holder
 * reads shared state from its adapter, such as cell size, flags, listeners, the upload scope and
 * the callback fragment. The add and replace flows open the gallery or camera from that fragment,
 * so attachCallbackFragment must run before those taps. layoutType must be set before
 * bindToRecyclerView and before any holder is created, so the layout manager matches the inflated
 * item layout.
 */
package com.nio.lego.widget.gallery.ui.widget.gridview

import android.Manifest
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.camera.LgCamera
import com.nio.lego.widget.core.ext.findActivity
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.view.LgNioPlaceholderDrawable
import com.nio.lego.widget.dialog.LgConfirmDialog
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryGridImageItemBinding
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryGridImageListItemBinding
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ext.loadExpandImage
import com.nio.lego.widget.gallery.upload.UploadCallback
import kotlinx.coroutines.Job

/**
 * Adapter whose nested holder owns all per-item view logic, while the adapter holds the layout
 * choice, the placeholder and the callback fragment.
 */
class GridImageListAdapter(
    context: Context,
    pageSize: Int,
    maxCount: Int
) : BaseGridAdapter<MediaItem>(context, pageSize, maxCount) {

    /**
     * Headless fragment that the gallery and camera are launched from. Reading it before
     * attachCallbackFragment has run throws UninitializedPropertyAccessException, and every add,
     * replace and preview path reads it.
     */
    private lateinit var callbackFragment: GridCallbackFragment
    /**
     * One placeholder shared by every holder, used while a thumbnail loads and when an item has no
     * thumbnail uri.
     */
    val placeholderDrawable = LgNioPlaceholderDrawable(context)
    /**
     * Value 0 selects the grid item layout with a GridLayoutManager. Any other value, including
     * the default 1, selects the list item layout with a horizontal LinearLayoutManager.
     */
    var layoutType: Int = 1
    /**
     * Reuses a fragment already registered under the tag, so calling this again, for example after
     * the activity is recreated, does not add a second one. commitAllowingStateLoss avoids an
     * exception when state has already been saved, but the commit runs later, so a new fragment is
     * not attached yet when this returns. The cast fails unless the context resolves to a
     * FragmentActivity.
     */
    fun attachCallbackFragment(tag: String) {
        val fragmentManager = (context.findActivity() as FragmentActivity).supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment is GridCallbackFragment) {
            callbackFragment = fragment
        } else {
            callbackFragment = GridCallbackFragment()
            val transaction = fragmentManager.beginTransaction()
            transaction.add(callbackFragment, tag).commitAllowingStateLoss()
        }
        // Set on both paths so that a reused fragment now points at this adapter instead of an
        // earlier one.
        callbackFragment.adapter = this
    }

    override fun onBindViewHolder(holder: BaseGridHolder<MediaItem, *>, position: Int) {
        // Equivalent to position < size. With 3 items, positions 0 to 2 bind their items and
        // position 3 binds null, which becomes the add tile.
        holder.bindItem(position, if (position <= getItems().size - 1) getItem(position) else null)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseGridHolder<MediaItem, *> {
        val viewBinding: ViewBinding
        // Both bindings are handed to the same holder class, so both layouts must contain every id
        // that the holder looks up without a null check.
        if (layoutType == 0) {
            viewBinding = LgWidgetGalleryGridImageItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        } else {
            viewBinding = LgWidgetGalleryGridImageListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        }
        // Clips the item content to the root's outline, which comes from its background.
        viewBinding.root.clipToOutline = true
        return GridImageItemHolder(viewBinding.root, this)
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        // pageSize doubles as the span count, so a pageSize of 4 gives 4 columns in grid mode.
        recyclerView.layoutManager = if (layoutType == 0) {
            GridLayoutManager(recyclerView.context, pageSize)
        } else {
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }
        recyclerView.adapter = this
    }

    /**
     * Binds one MediaItem, or the add tile when the item is null, and handles every click on the
     * cell. content is the owning adapter, which is why this nested class can read the adapter's
     * private callbackFragment.
     */
    class GridImageItemHolder(
        val view: View,
        adapter: GridImageListAdapter
    ) : BaseGridHolder<MediaItem, GridImageListAdapter>(adapter, view) {

        var imageView = view.findViewById<ImageView>(R.id.imageView)
        /**
         * deleteButton, replaceButton and maskView are nullable, and every use goes through ?., so
         * a layout without these ids still binds.
         */
        var deleteButton: ImageView? = view.findViewById(R.id.ivDelete)
        var videoDurationLayout = view.findViewById<LinearLayout>(R.id.llVideoDuration)
        var videoDurationText = view.findViewById<TextView>(R.id.tvVideoDuration)
        var videoInfoBackground = view.findViewById<View>(R.id.videoInfoBg)
        var loadFailLayout: RelativeLayout = view.findViewById(R.id.llLoadFail)
        var loadingLayout: LinearLayout = view.findViewById(R.id.llLoad)
        var retryText: TextView = view.findViewById(R.id.tvRetry)
        var maskText: TextView = view.findViewById(R.id.tvMaskText)
        var maskLayout: FrameLayout = view.findViewById(R.id.flMask)
        var lastItemText: TextView = view.findViewById(R.id.tvLastItem)

        var replaceButton: ImageView? = view.findViewById(R.id.ivReplace)
        var maskView: View? = view.findViewById(R.id.vMask)
        /**
         * Darkens the image with the overlay colour, or clears any foreground. The foreground is
         * also used by the upload mask, so clearing it here removes that mask too.
         */
        private fun applyForegroundMask(imageView: ImageView, hasMask: Boolean) {
            if (hasMask) {
                imageView.foreground = ColorDrawable(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.lg_widget_core_color_bg_overlay_3
                    )
                )
            } else {
                imageView.foreground = null
            }
        }

        /**
         * Handles three cases. A video with a known duration shows the bar and the text. A video
         * with duration 0 or less shows the bar without text. Anything that is not a video hides
         * the bar. The duration is divided by 1000 and formatted as seconds, so 75000 becomes 75
         * and is shown as "01:15".
         */
        private fun bindVideoDuration(data: MediaItem) {
            if (data.isVideo && data.duration > 0L) {
                videoDurationLayout.visibility = View.VISIBLE
                videoInfoBackground.visibility = View.VISIBLE
                videoDurationText.visibility = View.VISIBLE
                videoDurationText.text = DateUtils.formatElapsedTime(data.duration / 1000)
            } else if (data.isVideo) {
                videoDurationLayout.visibility = View.VISIBLE
                videoInfoBackground.visibility = View.VISIBLE
                videoDurationText.visibility = View.GONE
            } else {
                videoDurationLayout.visibility = View.GONE
                videoInfoBackground.visibility = View.GONE
            }
        }

        /**
         * Returns null without touching the views when the adapter has no uploadScope or when the
         * item already has a url. Otherwise it shows the loading view and a thumbnail mask and
         * starts the upload. The callbacks then switch between loading, done and failed states on
         * this holder's views. The returned Job is what retry and delete cancel.
         */
        private fun uploadItem(data: MediaItem): Job? {
            return content.uploadScope?.run {
                if (data.url == null) {
                    loadingLayout.visible()
                    loadFailLayout.gone()
                    imageView.foreground = ColorDrawable(
                        ContextCompat.getColor(
                            content.context,
                            R.color.lg_widget_gallery_thumbnail_mask
                        )
                    )
                    upload(
                        data,
                        object : UploadCallback {
                            override fun onUploadStarted(data: MediaItem) {
                                loadingLayout.visible()
                                loadFailLayout.gone()
                            }

                            override fun onUploadSucceeded(data: MediaItem) {
                                loadingLayout.gone()
                                loadFailLayout.gone()
                                imageView.foreground = null
                            }

                            override fun onUploadFailed(url: String) {
                                loadingLayout.gone()
                                loadFailLayout.visible()
                                imageView.foreground = null
                            }
                        }
                    )
                } else {
                    null
                }
            }
        }

        /**
         * Has three outcomes. A present media item gets the normal cell. An item missing from the
         * media store gets a masked error cell. A null item gets the add tile, but only when
         * headers are enabled. In every other case the cell is left as it was. Because holders are
         * recycled, each branch resets the views that another branch may have changed.
         */
        override fun bindItem(position: Int, data: MediaItem?) {
            if (data != null) {
                enabled = true
                visible = true
                // Items whose file is no longer in the media store fall through to the error
                // branch below.
                if (data.existsInMediaStore()) {
                    // When the item has a path, the mask overlay shows it as text. A null or blank
                    // path hides the overlay.
                    if (data.path.isNullOrBlank()) {
                        maskLayout.visibility = View.GONE
                    } else {
                        maskLayout.visibility = View.VISIBLE
                        maskText.text = data.path
                    }
                    // The onStart lambda draws the thumbnail uri, or the placeholder when there is
                    // none. The callback lambda then loads whatever value it receives into the
                    // same ImageView. The target size is cellSize converted from dp to px.
                    // imageEngine!! throws if no image engine is configured.
                    loadExpandImage(
                        view.context,
                        data.contentUri,
                        callback = {
                            AppEngines.imageEngine!!.loadThumbnail(
                                itemView.context,
                                UiUtils.dp2px(itemView.context, content.cellSize),
                                content.placeholderDrawable,
                                imageView,
                                it
                            )
                        },
                        onStart = {
                            val uri = data.thumbnailUri
                            if (uri != null) {
                                AppEngines.imageEngine!!.loadThumbnail(
                                    itemView.context,
                                    UiUtils.dp2px(itemView.context, content.cellSize),
                                    content.placeholderDrawable,
                                    imageView,
                                    uri
                                )
                            } else {
                                imageView.setImageDrawable(content.placeholderDrawable)
                            }
                        }
                    )
                    bindVideoDuration(data)
                    // Overflow badge for compact mode, shown on the last cell of the first page.
                    // With pageSize 4 and 7 items, position 3 shows "7", which is the total count,
                    // and hides the duration bar set just above.
                    if (content.compact && position == content.pageSize - 1 && content.getItems().size > content.pageSize) {
                        lastItemText.visible()
                        videoDurationLayout.gone()
                        lastItemText.text = "${content.getItems().size}"
                    } else {
                        lastItemText.visibility = View.GONE
                    }
                    //选择按钮
                    if (content.selectable) {
                        replaceButton?.setOnClickListener {
                            onReplaceClick(it)
                        }
                    }
                    itemView.setOnClickListener {
                        onItemClick(data, it)
                    }
                    // Holds the new upload's Job, or null when nothing was started. This must run
                    // before the line that clears the mask, because that line only clears the mask
                    // when no upload was started.
                    latestJob = uploadItem(data)
                    retryText.setOnClickListener {
                        onRetryClick(data, it)
                    }
                    // Sets delete visibility from headerEnabled first. The selectable branch below
                    // then overrides it to GONE, so the order of these assignments matters.
                    deleteButton?.visibility =
                        if (content.headerEnabled) View.VISIBLE else View.GONE
                    if (content.selectable) {
                        replaceButton?.visibility =
                            if (content.headerEnabled) View.VISIBLE else View.GONE
                        maskView?.visibility =
                            if (content.headerEnabled) View.VISIBLE else View.GONE
                        deleteButton?.visibility = View.GONE
                    } else {
                        maskView?.visibility = View.GONE
                        replaceButton?.visibility = View.GONE
                    }
                    // Restores the close icon, because the error branch puts a failure icon on
                    // this same button and the holder may be reused.
                    deleteButton?.setImageResource(R.drawable.lg_widget_gallery_icon_close)
                    deleteButton?.setOnClickListener {
                        onDeleteClick(data, it)
                    }
                    // Without an upload, this clears any leftover mask. With an upload, the mask
                    // stays until the callbacks remove it.
                    if (latestJob == null) applyForegroundMask(imageView, false)
                } else {
                    // Thumbnail loading is the same as in the normal branch, so the missing item
                    // still shows its preview.
                    loadExpandImage(
                        view.context,
                        data.contentUri,
                        callback = {
                            AppEngines.imageEngine!!.loadThumbnail(
                                itemView.context,
                                UiUtils.dp2px(itemView.context, content.cellSize),
                                content.placeholderDrawable,
                                imageView,
                                it
                            )
                        },
                        onStart = {
                            val uri = data.thumbnailUri
                            if (uri != null) {
                                AppEngines.imageEngine!!.loadThumbnail(
                                    itemView.context,
                                    UiUtils.dp2px(itemView.context, content.cellSize),
                                    content.placeholderDrawable,
                                    imageView,
                                    uri
                                )
                            } else {
                                imageView.setImageDrawable(content.placeholderDrawable)
                            }
                        }
                    )
                    // Marks the cell as broken with the overlay and hides loading, failure, path
                    // and badge views. Both the delete button and the whole cell then lead to the
                    // error dialog.
                    applyForegroundMask(imageView, true)
                    maskLayout.visibility = View.GONE
                    lastItemText.visibility = View.GONE
                    loadingLayout.gone()
                    loadFailLayout.gone()
                    deleteButton?.setOnClickListener {
                        onErrorClick(data, it)
                    }
                    deleteButton?.setImageResource(R.drawable.lg_widget_core_icon_fail_20)
                    itemView.setOnClickListener {
                        onErrorClick(data, it)
                    }
                }
            } else {
                // When headers are disabled, a null item changes nothing on the holder.
                if (content.headerEnabled) {
                    enabled = false
                    visible = false
                    imageView.setImageResource(R.drawable.lg_gallery_gridview_item_add)
                    // maxSelectable is converted with toInt() and used as the fill colour of layer
                    // 0 of the add drawable. This only works when that drawable is a LayerDrawable
                    // whose first layer is a GradientDrawable.
                    content.maxSelectable?.let {
                        try {
                            val drawable = imageView.drawable as LayerDrawable
                            val shapeDrawable = drawable.getDrawable(0) as GradientDrawable
                            shapeDrawable.setColor(it.toInt())
                        } catch (e: Throwable) {
                            // the add icon is not the expected layered shape; keep its own color
                        }
                    }
                    // Hides every overlay that an earlier item may have shown on this recycled
                    // holder.
                    deleteButton?.visibility = View.GONE
                    videoDurationLayout.visibility = View.GONE
                    videoInfoBackground.visibility = View.GONE
                    replaceButton?.visibility = View.GONE
                    maskView?.visibility = View.GONE

                    loadFailLayout.gone()
                    loadingLayout.gone()
                    maskLayout.visibility = View.GONE
                    lastItemText.visibility = View.GONE
                    applyForegroundMask(imageView, false)
                    itemView.setOnClickListener { view ->
                        onAddTileClick(view)
                    }
                }
            }
        }

        // 点击添加时的更多选项
        private fun onAddTileClick(view: View) {
            // A registered add listener replaces the built-in flow entirely. Otherwise headerCount
            // picks the flow. A value of 4 opens the gallery directly with the current items
            // preselected. A value of 3 opens the camera directly. A value of 2 shows a dialog
            // with the camera option first. Any other value shows the dialog with the gallery
            // option first.
            if (content.onItemAddListener != null) {
                content.onItemAddListener?.onItemAdded()
            } else {
                when (content.headerCount) {
                    // Both 4 and 3 land in this branch, and the inner check then separates gallery
                    // from camera.
                    4, 3 ->
                        if (content.headerCount == 4) {
                            LgGallery.newSelection(content.mimeTypes)
                                .setSelectedItems(content.getItems())
                                .setMaxSize(content.maxCount)
                                .addFileSizeFilter(
                                    content.maxWidth,
                                    content.maxSize
                                )
                                .setVideoDurationRange(content.maxHeight, content.spanCount)
                                .setShowAlbum(content.readOnly)
                                .openGalleryFromFragment(content.callbackFragment)
                        } else {
                            // The camera is launched from the callback fragment with request code
                            // 8192. Every camera launch in this holder uses the same code.
                            LgCamera.startCameraFragmentForResult(
                                content.callbackFragment,
                                8192
                            )
                        }

                    else -> {
                        // The codes "gallery" and "camera" must match the strings checked in the
                        // select listener below.
                        val optionGallery = LgOptionItem(
                            code = "gallery", desc = "从手机相册选择"
                        )
                        val optionCamera = LgOptionItem(
                            code = "camera", desc = "拍摄"
                        )
                        // Only the order differs between cases. Case 1 and the fallback build the
                        // same list.
                        val lgOptions = buildList<LgOptionItem> {
                            when (content.headerCount) {
                                2 -> {
                                    add(optionCamera)
                                    add(optionGallery)
                                }

                                1 -> {
                                    add(optionGallery)
                                    add(optionCamera)
                                }

                                else -> {
                                    add(optionGallery)
                                    add(optionCamera)
                                }
                            }
                        }
                        // Choosing "camera" first asks for the CAMERA permission through the
                        // permission engine and passes the camera launch as a lambda. If no
                        // permission engine is set, or the context is not a FragmentActivity,
                        // nothing happens.
                        val dialog = LgOptionDialog(content.context).apply {
                            setItems(lgOptions)
                            setItemSelectListener { code, _, _ ->
                                if (code == "camera") {
                                    val activity = context.findActivity() as? FragmentActivity
                                    if (activity != null) {
                                        AppEngines.permissionEngine?.askLgPermission(
                                            activity,
                                            arrayOf(Manifest.permission.CAMERA),
                                            { _, _ ->
                                                LgCamera.startCameraFragmentForResultWithWaterMark(
                                                    content.callbackFragment,
                                                    8192, false
                                                )
                                            },
                                            null, null, LgPermissionOptions().configure(true)
                                        )
                                    }
                                } else if (code == "gallery") {
                                    // Opens the gallery with the adapter's current items
                                    // preselected and the adapter's maxCount as the size limit.
                                    LgGallery.newSelection(content.mimeTypes)
                                        .addFileSizeFilter(
                                            content.maxWidth,
                                            content.maxSize
                                        )
                                        .setSelectedItems(content.getItems())
                                        .setMaxSize(content.maxCount)
                                        .setVideoDurationRange(
                                            content.maxHeight,
                                            content.spanCount
                                        )
                                        .setShowAlbum(content.readOnly)
                                        .openGalleryFromFragment(
                                            content.callbackFragment
                                        )
                                }
                                // Dismisses the dialog and returns true for every code, including
                                // ones that match neither option.
                                dismiss()
                                true
                            }
                        }
                        dialog.showFromContext()
                    }
                }
            }
        }

        /**
         * Follows the same flows and headerCount rules as the add tile. The gallery builders here
         * do not call setSelectedItems, so the picker opens with nothing preselected.
         */
        private fun onReplaceClick(view: View) {//替换图片
            if (content.onItemAddListener != null) {
                content.onItemAddListener?.onItemAdded()
            } else {
                when (content.headerCount) {
                    4, 3 ->
                        if (content.headerCount == 4) {
                            LgGallery.newSelection(content.mimeTypes)
                                .setMaxSize(content.maxCount)
                                .addFileSizeFilter(
                                    content.maxWidth,
                                    content.maxSize
                                )
                                .setVideoDurationRange(content.maxHeight, content.spanCount)
                                .setShowAlbum(content.readOnly)
                                .openGalleryFromFragment(content.callbackFragment)
                        } else {
                            LgCamera.startCameraFragmentForResult(
                                content.callbackFragment,
                                8192
                            )
                        }

                    else -> {
                        val optionGallery = LgOptionItem(
                            code = "gallery", desc = "从手机相册选择"
                        )
                        val optionCamera = LgOptionItem(
                            code = "camera", desc = "拍摄"
                        )
                        val lgOptions = buildList<LgOptionItem> {
                            when (content.headerCount) {
                                2 -> {
                                    add(optionCamera)
                                    add(optionGallery)
                                }

                                1 -> {
                                    add(optionGallery)
                                    add(optionCamera)
                                }

                                else -> {
                                    add(optionGallery)
                                    add(optionCamera)
                                }
                            }
                        }
                        val dialog = LgOptionDialog(content.context).apply {
                            setItems(lgOptions)
                            setItemSelectListener { code, _, _ ->
                                if (code == "camera") {
                                    val activity = context.findActivity() as? FragmentActivity
                                    if (activity != null) {
                                        AppEngines.permissionEngine?.askLgPermission(
                                            activity,
                                            arrayOf(Manifest.permission.CAMERA),
                                            { _, _ ->
                                                LgCamera.startCameraFragmentForResultWithWaterMark(
                                                    content.callbackFragment,
                                                    8192, false
                                                )
                                            },
                                            null, null, LgPermissionOptions().configure(true)
                                        )
                                    }
                                } else if (code == "gallery") {
                                    LgGallery.newSelection(content.mimeTypes)
                                        .addFileSizeFilter(
                                            content.maxWidth,
                                            content.maxSize
                                        )
                                        .setMaxSize(content.maxCount)
                                        .setVideoDurationRange(
                                            content.maxHeight,
                                            content.spanCount
                                        )
                                        .setShowAlbum(content.readOnly)
                                        .openGalleryFromFragment(
                                            content.callbackFragment
                                        )
                                }
                                dismiss()
                                true
                            }
                        }
                        dialog.showFromContext()
                    }
                }
            }
        }

        // 点击item，跳转预览
        private fun onItemClick(data: MediaItem, view: View) {
            // Starts the local preview over the whole item list at this item's index. indexOf
            // compares by equality and returns the first match, or -1 when the item is no longer
            // in the list.
            LgGallery.newSelection()
                .setLayout(content.getItems().indexOf(data))
                .setShowBottomBar(content.headerEnabled)
                .setShowStatus(content.previewEnabled)
                .setShowAlbum(content.readOnly)
                .startLocalPreviewFromFragment(content.callbackFragment, content.getItems())
        }

        /**
         * Tracks only the most recent upload started by this holder. A bind that starts a new
         * upload replaces this reference without cancelling the earlier job.
         */
        private var latestJob: Job? = null

        // 上传失败时，点击重试的回调
        private fun onRetryClick(data: MediaItem, view: View) {
            // Cancels the current job before starting a new one. If the item has gained a url in
            // the meantime, uploadItem returns null and nothing restarts.
            latestJob?.cancel()
            latestJob = uploadItem(data)
        }


        /**
         * The delete listener sees the item before it is removed. The change listener then
         * receives the list after removal. The upload is cancelled last.
         */
        private fun onDeleteClick(data: MediaItem, view: View) {
            content.onItemDeleteListener?.onItemDeleted(data)
            content.removeItemObject(data)
            content.onItemChangeListener?.onItemsChanged(content.getItems())
            latestJob?.cancel()
        }

        /**
         * The dialog cannot be dismissed by tapping outside. Only its positive button removes the
         * item, in the same order as onDeleteClick, but without cancelling latestJob.
         */
        private fun onErrorClick(data: MediaItem, view: View) {
            LgConfirmDialog(itemView.context).apply {
                title = itemView.context.getString(R.string.lg_widget_gallery_error_picture_title)
                message =
                    itemView.context.getString(R.string.lg_widget_gallery_error_picture_content)
                positiveText = itemView.context.getString(R.string.lg_widget_core_ok)
                isCanceledOnTouchOutside = false
                positiveCallback = {
                    content.onItemDeleteListener?.onItemDeleted(data)
                    content.removeItemObject(data)
                    content.onItemChangeListener?.onItemsChanged(content.getItems())
                }
            }.show()
        }

    }


}
