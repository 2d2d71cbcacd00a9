/*
 * Shows a full-screen, swipeable preview of media items passed in the launching intent, with a
 * position counter, and offers Share and Save from a long-press menu. onCreate reads the selection
 * spec, then initView builds the pager and adapter, and initData fills it from the intent, so
 * adapter must exist before initData runs. Share goes to a static activity callback when one is
 * set, otherwise to a download-and-share flow. Save goes to the media store, downloading remote
 * items into the external cache first. Background work returns to the main thread through
 * ThreadUtils before showing toasts or opening the share sheet.
 */
package com.nio.lego.widget.gallery.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.lib.image.engine.ImageDownloadListener
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.lib.core.utils.SdkVersionUtils
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryActivityPurePreviewBinding
import com.nio.lego.widget.gallery.download.FileDownloader
import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.listener.OnNetPreviewFragmentListener
import com.nio.lego.widget.gallery.ui.adapter.NetPreviewPagerAdapter
import com.nio.lego.widget.gallery.ui.base.LegoBasePreviewActivity
import com.nio.lego.widget.gallery.utils.MediaUtils
import com.nio.lego.widget.social.LgSocial
import com.nio.lego.widget.social.ShareObject
import com.nio.lego.widget.social.SocialResult
import com.nio.lego.widget.social.share.OnShareListener
import java.io.File

/**
 * Suppresses the lint warning for the full notifyDataSetChanged call in initData, which refreshes
 * the whole list once after the items are set.
 */
@SuppressLint("NotifyDataSetChanged")
open class PurePreviewActivity : LegoBasePreviewActivity(), OnNetPreviewFragmentListener {

    companion object {
        const val TAG = "PurePreviewActivity"

        /**
         * Intent keys for callers. initData reads the default bundle and current position; the
         * other keys are not read in this class.
         */
        const val EXTRA_DEFAULT_BUNDLE = "extra_default_bundle"
        const val EXTRA_CURRENT_POSITION = "extra_current_position"
        const val EXTRA_AUTO_PLAY = "extra_auto_play"
        const val EXTRA_SHOW_MORE_BUTTON = "extra_show_more_button"

        const val EXTRA_DEFAULT_BUNDLE_DATA = "extra_default_bundle_data"
        const val MEDIA_ITEM_LIST = "media_list"
        const val EXTRA_SHARED_ELEMENT_NAME = "extra_shared_element_name"
        /**
         * Option codes given to the dialog items in showMenu and compared in its select listener,
         * so each pair must stay identical.
         */
        private const val SHARE_CODE = "SHARE"
        private const val SAVE_CODE = "SAVE"

        // 如果没有设置，使用默认的分享流程
        private var shareWithActivityCallback: ((uri: Uri, activity: Activity) -> Unit)? = null

        /**
         * Stored in the companion, so the callback applies to every instance and stays until it is
         * replaced or reset with null.
         */
        fun setShareWithActivityCallback(callback: ((uri: Uri, activity: Activity) -> Unit)?) {
            PurePreviewActivity.shareWithActivityCallback = callback
        }

        private var shareCallback: ((uri: Uri) -> Unit)? = null

    }

    private lateinit var binding: LgWidgetGalleryActivityPurePreviewBinding

    private lateinit var selectionSpec: SelectionSpec
    private lateinit var adapter: NetPreviewPagerAdapter
    private var mediaItems = arrayListOf<MediaItem>()

    /**
     * Stays true until the first onPageSelected, so the "at first" toast does not show for the
     * page the preview opens on.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes the activity crash if "selection_spec" is missing, and initView reads this
        // field, so it must be set first.
        selectionSpec = intent.getParcelableExtra<SelectionSpec>("selection_spec")!!
        binding = LgWidgetGalleryActivityPurePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the counter when the activity comes back into view, using the pager's current
        // page.
        updatePageIndicator(binding.viewPager2.currentItem)
    }

    private fun initData() {
        val bundleExtra: Bundle? = intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE)
        // The items must be under "state_selection" inside the default bundle. A missing bundle or
        // list throws a NullPointerException because of the !!.
        val mediaItemList =
            bundleExtra?.getParcelableArrayList<MediaItem>("state_selection")!!
        // Defaults to the first page when the caller passes no position.
        val position = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)
        adapter.setItems(mediaItemList)
        adapter.notifyDataSetChanged()
        // Jumps without animation so the preview opens directly on the chosen item.
        binding.viewPager2.setCurrentItem(position, false)
        binding.viewPager2.transitionName = EXTRA_SHARED_ELEMENT_NAME
        // Keeps up to four pages on each side of the current one alive, so nearby pages are
        // already built when the user swipes.
        binding.viewPager2.offscreenPageLimit = 4

        // A counter for one item would only ever read "1/1", so it is hidden. INVISIBLE keeps its
        // layout space.
        if (mediaItemList.size == 1) {
            binding.tvPosition.visibility = View.INVISIBLE
        }

        // Records how many items were offered for viewing in the share counter.
        shareCount = mediaItemList.size
        // the first page gets no onPageSelected call, so count it here
        if (position == 0) {
            viewCount = viewCount + 1
        }
        // True as soon as any item is a video, false for an empty list.
        hasVideo = mediaItemList.firstOrNull { it.isVideo }.isNotNull()
        updatePageIndicator(binding.viewPager2.currentItem)

    }


    private fun initView() {
        // With showAllMedia the screen rotates with the device; otherwise it ignores the sensor.
        requestedOrientation =
            if (selectionSpec.showAllMedia) ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        adapter = NetPreviewPagerAdapter(this)
        adapter.setShowAllMedia(selectionSpec.showAllMedia)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                when {
                    // Toasts at the first page only after an earlier selection, and at the last
                    // page every time it is reached. For five items, swiping to position 4 shows
                    // "at last".
                    position == 0 && !isFirstLoad -> {
                        LgToastUtils.showRes(R.string.lg_widget_gallery_at_first)
                    }
                    position == adapter.items.size - 1 -> {
                        LgToastUtils.showRes(R.string.lg_widget_gallery_at_last)
                    }
                }

                isFirstLoad = false
                // Every selected page, including revisits, adds one to the view count.
                viewCount = viewCount + 1
            }

        })

        binding.viewPager2.adapter = adapter
    }

    private fun shareCurrentMedia() {
        val itemBean = adapter.getItem(binding.viewPager2.currentItem)
        // Items with a file scheme are already on disk and are shared directly. Any other scheme
        // is downloaded into the cache first.
        if (itemBean.contentUri.scheme?.startsWith("file") == true) {
            itemBean.contentUri?.path?.let { path ->
                ThreadUtils.instance.postToMain {
                    shareLocalFile(path, this)
                }
            }
        } else {
            // The cache file is named after the current millisecond, so repeated shares do not
            // overwrite each other.
            val filename = System.currentTimeMillis().toString()
            val targetPath = FileUtils.getExternalCachePath(null) + filename
            AppEngines.imageEngine?.downloadImage(
                this,
                itemBean.contentUri,
                targetPath,
                object : ImageDownloadListener {
                    override fun onDownloaded(originalPath: String?, extension: String?) {
                        val typeExtension = extension ?: itemBean.typeExtension
                        // The downloaded file gets an extension so share targets can detect its
                        // type. The listener's extension wins, with the item's own type extension
                        // as the fallback. For example, cache/123 becomes cache/123.jpg.
                        val file = File("$targetPath.$typeExtension")
                        File(targetPath).renameTo(file)
                        // Posted to the main thread because the share builder opens UI.
                        ThreadUtils.instance.postToMain {
                            shareSavedFile(file, this@PurePreviewActivity)
                        }
                        LgGallery.log.info("NetPreviewActivity", "Save and share file: ${file.absolutePath}")
                    }

                    override fun onDownloadFailed() {
                        // A failed download only toasts and logs; nothing is shared.
                        LgToastUtils.showRes(R.string.lg_widget_social_share_fail)
                        LgGallery.log.error("NetPreviewActivity", "onFail")
                    }

                    private fun shareSavedFile(
                        newFile: File,
                        activity: PurePreviewActivity
                    ) {
                        // The share starts only when FileUtils can make a URI for the renamed
                        // file.
                        val uri = FileUtils.getFileUri(newFile)
                        uri?.let { activity.shareImage(it) }
                    }
                },
            )
        }
    }

    /**
     * Turns a local path into a shareable URI. If no URI can be made, nothing happens.
     */
    private fun shareLocalFile(path: String, activity: PurePreviewActivity) {
        val file = File(path)
        val uri = FileUtils.getFileUri(file)
        uri?.let { activity.shareImage(it) }
    }


    @Suppress("TooGenericExceptionCaught")
    private fun saveCurrentMedia() {
        val itemBean = adapter.getItem(binding.viewPager2.currentItem)
        // Local files are copied to the media store on a pool thread, so the disk work stays off
        // the main thread.
        if (itemBean.contentUri.scheme?.startsWith("file") == true) {
            ThreadUtils.instance.executeOnPool {
                saveLocalFile(itemBean)
            }
        } else {
            val timestamp = System.currentTimeMillis().toString()
            val targetPath = FileUtils.getExternalCachePath(null) + timestamp

            val url = itemBean.contentUri.toString()
            // Downloads remote content with FileDownloader. The progress and start callbacks are
            // left empty.
            FileDownloader(
                url,
                targetPath
            ).start(
                object : FileDownloader.OnDownloadListener {
                    override fun onStart() {
                    }

                    override fun onProgress(progress: Float) {
                    }

                    override fun onComplete(path: String?, extension: String?) {
                        val typeExtension = extension ?: itemBean.typeExtension
                        // Builds the media-store file name from the reported path, the same
                        // timestamp as the cache file, and the chosen extension.
                        val newFilename =
                            MediaUtils.buildSavePath(
                                path,
                                timestamp,
                                typeExtension
                            )
                        LgGallery.log.info(TAG, "Saving file: $newFilename")
                        ThreadUtils.instance.executeOnPool {
                            // Copies from targetPath, the download location, not from the path the
                            // listener reports, so both must point to the same file.
                            saveToMediaStore(targetPath, newFilename)
                        }
                    }

                    override fun onFail(errCode: String, errMessage: String) {
                        LgToastUtils.showRes(R.string.lg_widget_gallery_save_fail)
                        LgGallery.log.error(
                            TAG,
                            "Download fail: $errCode - $errMessage"
                        )
                    }

                    private fun saveToMediaStore(
                        savedFilePath: String,
                        newFilename: String
                    ) {
                        // MediaUtils reports the outcome through the lambda, which posts it to the
                        // main thread so the toast shows from there.
                        MediaUtils.saveToMediaStore(
                            savedFilePath,
                            newFilename
                        ) { success, desc ->
                            ThreadUtils.instance.postToMain {
                                showSaveResult(
                                    success,
                                    desc
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * If the URI has no path, nothing is saved and no result toast is shown. The new file name is
     * the current millisecond.
     */
    private fun saveLocalFile(itemBean: MediaItem) {
        itemBean.contentUri.path?.let {
            val newFilename = System.currentTimeMillis().toString()
            MediaUtils.saveToMediaStore(
                it,
                newFilename
            ) { success, desc ->
                ThreadUtils.instance.postToMain {
                    showSaveResult(success, desc)
                }
            }
        }
    }

    /**
     * A failure shows a toast and also logs MediaUtils' description.
     */
    private fun showSaveResult(success: Boolean, desc: String) {
        if (success) {
            LgToastUtils.showRes(R.string.lg_widget_gallery_save_success)
        } else {
            LgToastUtils.showRes(R.string.lg_widget_gallery_save_fail)
            LgGallery.log.error(TAG, "Save to media store error: $desc")
        }
    }

    private fun updatePageIndicator(position: Int) {
        // Shows a one-based position against the adapter count; for example, page index 2 of 5
        // items reads "3/5".
        binding.tvPosition.text = "${position + 1}/${adapter.itemCount}"
    }


    private fun shareImage(uri: Uri) {
        // Always offers the same four platforms and shares the URI as an image. The share result
        // is received and ignored.
        val builder = LgSocial.INSTANCE.newShareBuilder()
        val list = listOf(
            "messenger",
            "facebook",
            "twitter",
            "system_more"
        )
        builder.platforms = list
        builder.shareObject = ShareObject.ImageShareObject(uri)
        builder.build(this@PurePreviewActivity, object : OnShareListener {
            override fun onShare(result: SocialResult) {
                // 分享结果回调
            }
        })
    }

    /**
     * Reads statistics from "extra_stats"; returns null when the caller passed none.
     */
    override fun getStats(): GalleryStatEntity? = intent.getParcelableExtra("extra_stats")

    /**
     * A null request closes the preview, which gives pure preview a tap-to-dismiss role. Any other
     * value leaves the activity open, and every call returns false.
     */
    override fun toggleTitleBar(toggleTo: Boolean?): Boolean? {
        if (toggleTo == null) {
            finish()
        }
        return false
    }

    override fun onImageClick() {}
    /**
     * Only a long press on an image opens the menu; single taps and long presses on videos do
     * nothing.
     */
    override fun onLongImageClick() {
        showMenu()
    }
    override fun onLongVideoClick() {}
    override fun toggleContentButton(toggleTo: Boolean): Boolean? = null

    private fun showMenu() {
        val shareItem =
            LgOptionItem(code = SHARE_CODE, desc = getString(R.string.lg_widget_social_share),)
        val saveItem =
            LgOptionItem(code = SAVE_CODE, desc = getString(R.string.lg_widget_gallery_save),)

        val items = listOf(shareItem, saveItem)
        val dialog = LgOptionDialog(this)
        dialog.setItems(items)

        // Share tries, in order, the static activity callback, then shareCallback, then the
        // built-in download-and-share flow. Only the first one found runs.
        dialog.setItemSelectListener { code, _, _ ->
            if (code == SHARE_CODE) {
                if (shareWithActivityCallback != null) {
                    shareWithActivityCallback?.invoke(
                        adapter.getItem(binding.viewPager2.currentItem).contentUri,
                        this@PurePreviewActivity
                    )
                } else if (shareCallback != null) {
                    shareCallback?.invoke(
                        adapter.getItem(binding.viewPager2.currentItem).contentUri
                    )
                } else {
                    shareCurrentMedia()
                }
            } else if (code == SAVE_CODE) {
                // From Android Q the media store save needs no storage permission. Earlier
                // versions ask for WRITE_EXTERNAL_STORAGE first and save from the callback passed
                // in; if no permission engine is set, nothing is saved.
                if (SdkVersionUtils.INSTANCE.isAtLeastQ()) {
                    saveCurrentMedia()
                } else {
                    AppEngines.permissionEngine
                        ?.askLgPermission(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            { _, _ -> saveCurrentMedia() },
                            null,
                            null,
                            LgPermissionOptions().configure(true)
                        )
                }
            }
            // The dialog closes after any selection, and returning true marks the selection as
            // handled.
            dialog.dismiss()
            true
        }
        dialog.showFromContext()

    }

}
