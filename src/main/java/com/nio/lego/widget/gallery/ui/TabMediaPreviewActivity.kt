/*
 * Shows a full-screen, swipeable preview of media grouped into named tabs, with a tab bar, a
 * thumbnail strip for the current tab and a scrollable description. onCreate flattens every tab's
 * list into one ViewPager2 list and stores each tab's start offset in its position field. The page
 * callback and switchTab map between global pager indices and tab-local thumbnail indices, so
 * currentTabIndex must change before the pager moves. Tapping an image toggles the title and
 * bottom bars. A long press opens a share/save menu: remote items are downloaded to the cache
 * first, and results come back to the main thread through ThreadUtils.
 */
package com.nio.lego.widget.gallery.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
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
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryActivityMediaPreviewTabBinding
import com.nio.lego.widget.gallery.download.FileDownloader
import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.TabMediaListItem
import com.nio.lego.widget.gallery.listener.OnNetPreviewFragmentListener
import com.nio.lego.widget.gallery.ui.adapter.NetPreviewPagerAdapter
import com.nio.lego.widget.gallery.ui.adapter.PreviewThumbAdapter
import com.nio.lego.widget.gallery.ui.adapter.SpacesItemDecoration
import com.nio.lego.widget.gallery.ui.base.LegoBasePreviewActivity
import com.nio.lego.widget.gallery.utils.MediaUtils
import com.nio.lego.widget.social.LgSocial
import com.nio.lego.widget.social.ShareObject
import com.nio.lego.widget.social.SocialResult
import com.nio.lego.widget.social.share.OnShareListener
import java.io.File

class TabMediaPreviewActivity : LegoBasePreviewActivity(), OnNetPreviewFragmentListener {

    companion object {
        const val MEDIA_LIST = "media_list"
        const val TAG = "TabMediaPreviewActivity"
        private const val SHARE_ACTION_KEY = "SHARE"
        private const val SAVE_ACTION_KEY = "SAVE"
        /**
         * Held in the companion object, so a handler set here applies to every instance in the
         * process until it is replaced or cleared with null.
         */
        private var shareHandler: ((Uri, Activity) -> Unit)? = null
        private var saveHandler: ((Uri) -> Unit)? = null

        /**
         * Opens the preview without stats, so getStats returns null for that instance.
         */
        fun start(activity: Activity, mediaItems: ArrayList<TabMediaListItem>) {
            val intent = Intent(activity, TabMediaPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(MEDIA_LIST, mediaItems)
            activity.startActivity(intent)
        }

        /**
         * Like start, but also passes stats under "extra_stats", which getStats reads back.
         */
        fun startWithStats(
            activity: Activity,
            mediaItems: ArrayList<TabMediaListItem>,
            statsData: GalleryStatEntity
        ) {
            val intent = Intent(activity, TabMediaPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(MEDIA_LIST, mediaItems)
            intent.putExtra("extra_stats", statsData)
            activity.startActivity(intent)
        }

        fun setShareHandler(block: ((Uri, Activity) -> Unit)?) {
            shareHandler = block
        }
    }

    private lateinit var vBinding: LgWidgetGalleryActivityMediaPreviewTabBinding // 绑定对象
    private var tabItems = arrayListOf<TabMediaListItem>()
    private var mediaItems = arrayListOf<MediaItem>()

    // 适配器
    private lateinit var pagerAdapter: NetPreviewPagerAdapter
    private lateinit var thumbAdapter: PreviewThumbAdapter

    /**
     * Read by toggleBars: it is true while the bars are hidden. It starts false, and the first
     * image tap hides the bars and flips it to true.
     */
    private var controlsVisible: Boolean = false

    /**
     * Global pager index of the last in-tab selection; the tab-crossing branches of the callback
     * do not update it.
     */
    private var currentPagePosition = 0
    private var currentTabIndex = 0
    //是否是第一次选中的状态，用于第一次加载滑动不提示 “已经到了第一页”
    private var isFirstSelection = true
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The current tab covers the global range [startPosition, endPosition]. For tabs of
            // sizes 3 and 2, tab 1 covers 3..4.
            val startPosition = tabItems[currentTabIndex].position
            val endPosition = startPosition + tabItems[currentTabIndex].mediaList.size - 1
            // Swiping before the tab's first page moves back exactly one tab and lands on that
            // tab's last item. From tab 1 to page 2 gives switchTab(0, 2).
            if (position < startPosition) {
                val previousTabIndex = currentTabIndex - 1
                val previousEndPosition = tabItems[previousTabIndex].mediaList.size - 1
                switchTab(previousTabIndex, previousEndPosition)
                vBinding.recyclerView.scrollToPosition(previousEndPosition)
            } else if (position > endPosition) {
                val nextTabIndex = currentTabIndex + 1
                switchTab(nextTabIndex)
                vBinding.recyclerView.scrollToPosition(0)
            } else {
                val mediaItem = (vBinding.viewPager.adapter as NetPreviewPagerAdapter).getItem(position)
                // Converts the global index to the tab-local thumbnail index, e.g. page 4 in a tab
                // starting at 3 selects thumbnail 1.
                val tmpPosition = position - startPosition
                thumbAdapter.setSelectedPosition(tmpPosition)
                vBinding.recyclerView.scrollToPosition(tmpPosition)
                vBinding.tvDesc.text = mediaItem.path
                vBinding.tvDesc.scrollTo(0, 0)
                // The edge toasts use global indices, so they fire only at the very first and very
                // last item across all tabs. The first-page toast is held back until a selection
                // has already happened.
                when {
                    position == 0 && !isFirstSelection -> {
                        LgToastUtils.showRes(R.string.lg_widget_gallery_at_first)
                    }

                    position == mediaItems.size - 1 -> {
                        LgToastUtils.showRes(R.string.lg_widget_gallery_at_last)
                    }
                }
                currentPagePosition = position
                isFirstSelection = false
            }
            // Counted on every selection, including the tab-crossing ones handled by switchTab.
            clickCount++
        }
    }

    /**
     * 切换标签的展示
     * @param index 切换到的 index
     * @param position tab 内 position，用于处理往前翻和往后翻的 position 问题
     */
    private fun switchTab(index: Int, position: Int = 0) {
        // Selecting the tab that is already shown does nothing, so a tab click never resets the
        // page within the current tab.
        if (index == currentTabIndex) {
            return
        }
        // Set before setCurrentItem so that any page callback fired by the move sees the new tab's
        // range and takes its in-range branch.
        currentTabIndex = index
        vBinding.tabLayout.selectTab(currentTabIndex)

        val current = tabItems[currentTabIndex]
        vBinding.viewPager.setCurrentItem(current.position + position, false)

        // The thumbnail strip only ever holds the current tab's list, so its data is swapped on
        // every tab change.
        thumbAdapter.setData(current.mediaList)
        thumbAdapter.setSelectedPosition(position)
        thumbAdapter.notifyDataSetChanged()

        vBinding.tvDesc.text = current.mediaList[position].path
        vBinding.tvDesc.scrollTo(0, 0)
    }

    /**
     * Name of the tab whose range contains the current page.
     */
    override fun getTabName(): String {
        return tabItems[currentTabIndex].tabName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vBinding = LgWidgetGalleryActivityMediaPreviewTabBinding.inflate(layoutInflater)
        setContentView(vBinding.root)

        intent.getParcelableArrayListExtra<TabMediaListItem>(MEDIA_LIST)?.let {
            tabItems = it

            // Running total that gives each tab its start offset in the flattened list. For tab
            // sizes 3 and 2, the offsets become 0 and 3, and mediaItems holds 5 entries.
            var total = 0
            tabItems.forEach { tabItem ->
                tabItem.position = total
                total += tabItem.mediaList.size
                mediaItems.addAll(tabItem.mediaList)
            }
        }

        vBinding.ivBack.setOnClickListener { onBackPressed() }

        vBinding.tabLayout.apply {
            setVibrate(true)
            // Each label is the tab name followed by its item count in full-width parentheses,
            // e.g. "Name（3）".
            setMultiTabEmpty(tabItems.size) { tabItems[it].tabName + "（" + tabItems[it].mediaList.size + "）" }
            // A tab click goes to the first item of that tab because switchTab defaults position
            // to 0.
            setTabClickListener { switchTab(it) }
            getTabContainer().setPadding(
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_main_page_margin),
                0,
                0,
                0
            )
        }
        // The pager adapter holds every tab's items in order, so pager indices are global.
        pagerAdapter = NetPreviewPagerAdapter(this).apply {
            setData(mediaItems)
        }

        vBinding.viewPager.adapter = pagerAdapter
        vBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // The strip starts with tab 0's list, matching currentTabIndex's initial value.
        thumbAdapter = PreviewThumbAdapter(this, tabItems[currentTabIndex].mediaList)
        thumbAdapter.setOnItemClickListener(object : PreviewThumbAdapter.OnItemClickListener {
            override fun onItemClick(mediaItem: MediaItem, position: Int) {
                // Thumbnail positions are tab-local; adding the tab's offset gives the pager
                // index, e.g. thumbnail 1 in a tab starting at 3 opens page 4.
                val tmpPosition = position + tabItems[currentTabIndex].position
                vBinding.viewPager.setCurrentItem(tmpPosition, false)
            }
        })
        // Short add and remove durations keep the strip from visibly animating when switchTab
        // replaces its data.
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = 10
        itemAnimator.removeDuration = 10
        vBinding.recyclerView.setItemAnimator(itemAnimator)

        vBinding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_preview_gap_thumbnails),
                0,
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_preview_padding_side_container_thumbnail_list)
            )
        )
        vBinding.recyclerView.adapter = thumbAdapter
        vBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        vBinding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()

        // Shows the first item's text before any page callback has run; with no items, the
        // description stays unset.
        if (mediaItems.isNotEmpty()) {
            vBinding.tvDesc.text = mediaItems.get(0).path
        }
        scrollToFirstLoadedItem()
    }

    //预览数据加载第一个图片或视频滑动统计处理
    private fun scrollToFirstLoadedItem() {
        // Sets base-class fields: shareCount to the total number of items across all tabs, and
        // hasVideo to whether any item is a video.
        shareCount = mediaItems.size
        hasVideo = mediaItems.find { it.isVideo }.isNotNull()
    }

    /**
     * Passes the flag as-is: while the bars are hidden (true) they are shown, and otherwise they
     * are hidden.
     */
    override fun onImageClick() {
        toggleBars(controlsVisible)
    }

    override fun toggleTitleBar(state: Boolean?): Boolean? {
        // A null state toggles the bars. A true state shows them only if they are hidden, and a
        // false state hides them only if they are shown. The return value is always null.
        if (state == true && controlsVisible || state == null && controlsVisible) {
            toggleBars(true)
        } else if (state == false && !controlsVisible || state == null && !controlsVisible) {
            toggleBars(false)
        }
        return null
    }

    /**
     * Does nothing for this screen and always returns null.
     */
    override fun toggleContentButton(state: Boolean): Boolean? {
        return null
    }

    /**
     * isToggle true shows the bars if they are hidden, with a 300 ms slide in from above and
     * below. False hides them if they are shown, with a 150 ms slide out. Either way the flag
     * becomes !isToggle, which is the new hidden state only when the matching branch ran.
     */
    private fun toggleBars(isToggle: Boolean) {
        if (isToggle) {
            //导航栏是否显示
            if (controlsVisible) {
                val titleAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
                titleAnimation.duration = 300
                vBinding.titleLayout.startAnimation(titleAnimation)
                vBinding.titleLayout.visibility = View.VISIBLE

                val bottomAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
                bottomAnimation.duration = 300
                vBinding.bottomToolbar.startAnimation(bottomAnimation)
                vBinding.bottomToolbar.visibility = View.VISIBLE
                setImmersiveBars(true)
            }
        } else {
            //导航栏是否隐藏
            if (!controlsVisible) {
                val titleAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f
                )
                titleAnimation.duration = 150
                vBinding.titleLayout.startAnimation(titleAnimation)
                vBinding.titleLayout.visibility = View.INVISIBLE

                val bottomAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f
                )
                bottomAnimation.duration = 150
                vBinding.bottomToolbar.startAnimation(bottomAnimation)
                vBinding.bottomToolbar.visibility = View.INVISIBLE
                setImmersiveBars(false)
            }
        }
        //状态切换
        controlsVisible = !isToggle
    }

    /**
     * Images get both Share and Save.
     */
    override fun onLongImageClick() {
        showMenu()
    }

    /**
     * Videos get only Save.
     */
    override fun onLongVideoClick() {
        showMenu(false)
    }

    private fun showMenu(isImage: Boolean = true) {

        val data = if (isImage) {
            listOf(
                LgOptionItem(
                    SHARE_ACTION_KEY, getString(R.string.lg_widget_social_share)
                ),
                LgOptionItem(
                    SAVE_ACTION_KEY, getString(R.string.lg_widget_gallery_save)
                )
            )
        } else {
            listOf(
                LgOptionItem(
                    SAVE_ACTION_KEY, getString(R.string.lg_widget_gallery_save)
                )
            )
        }
        val dialog = LgOptionDialog(this)
        dialog.setItems(data)
        dialog.setItemSelectListener { id, item, view ->
            when (id) {
                SHARE_ACTION_KEY -> {
                    // A registered share handler takes over sharing, receiving the current page's
                    // content Uri and this activity.
                    val handler = shareHandler
                    if (handler != null) {
                        handler.invoke(pagerAdapter.getItem(vBinding.viewPager.currentItem).contentUri, this@TabMediaPreviewActivity)
                    } else {
                        // Without a share handler, a set saveHandler receives the Uri instead. Its
                        // invoke returns Unit, not null, so the built-in share runs only when
                        // saveHandler is null as well.
                        saveHandler?.invoke(pagerAdapter.getItem(vBinding.viewPager.currentItem).contentUri) ?:
                        shareCurrentMedia()
                    }
                }

                SAVE_ACTION_KEY -> {
                    // From Android Q the save runs without asking for storage permission. Below Q
                    // it needs WRITE_EXTERNAL_STORAGE, which is asked with force-setting enabled.
                    // If no permission engine is registered, nothing is saved.
                    if (SdkVersionUtils.INSTANCE.isAtLeastQ()) {
                        saveCurrentMedia()
                    } else {
                        AppEngines.permissionEngine?.askLgPermission(this,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            { _, _ ->
                                saveCurrentMedia()
                            },
                            null, null, LgPermissionOptions().setForceSetting(true))
                    }
                }
            }
            dialog.dismiss()
            // Returning true after dismissing tells the dialog the selection was handled.
            true
        }
        dialog.showFromContext()
    }

    private fun shareImage(uri: Uri) {
        LgSocial.INSTANCE.newShareBuilder().apply {
            // Limits the share sheet to these platform keys; the share result is ignored.
            this.platforms = listOf("messenger", "facebook", "twitter", "system_more")
            this.shareObject = ShareObject.ImageShareObject(uri)
        }.build(this, object : OnShareListener {
            override fun onShare(result: SocialResult) {
                // 不处理分享结果
            }
        })
    }

    /**
     * true shows the system bars, and false hides the status bar, in step with the title and
     * bottom bars in toggleBars.
     */
    private fun setImmersiveBars(immersive: Boolean) {
        if (immersive) {
            getImmersionBar().apply {
                hideBar(BarHide.FLAG_SHOW_BAR)
            }.init()
        } else {
            getImmersionBar().apply {
                hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            }.init()
        }
    }

    private fun shareCurrentMedia() {
        val item = pagerAdapter.getItem(vBinding.viewPager.currentItem)
        // A "file" Uri is already local and is shared straight from its path. Any other scheme is
        // downloaded first.
        if (item.contentUri.scheme?.startsWith("file") == true) {
            item.contentUri?.path?.let { path ->
                ThreadUtils.getInstance().postToMain {
                    path.shareFile(this)
                }
            }
        } else {
            // 如果是网络文件的话需要现下载下来
            val timeStamp = System.currentTimeMillis().toString()
            // The download target is the external cache path plus the current millis string, with
            // no extension.
            val filePath = FileUtils.getExternalCachePath(null) + timeStamp

            AppEngines.imageEngine?.downloadImage(
                this@TabMediaPreviewActivity,
                item.contentUri, filePath, object : ImageDownloadListener {
                    override fun onDownloaded(path: String?, typeExtension: String?) {
                        // 下载完成之后需要重命名
                        val newFileName = filePath + "." + (typeExtension ?: item.typeExtension)
                        val rawFile = File(filePath)
                        val newFile = File(newFileName)
                        rawFile.renameTo(newFile)

                        // The share UI is opened from the main thread, as the download callback
                        // may run elsewhere.
                        ThreadUtils.getInstance().postToMain {
                            newFile.shareSavedFile(this@TabMediaPreviewActivity)
                        }
                        LgGallery.log.info(TAG, "Save and share file: ${newFile.absolutePath}")
                    }

                    override fun onDownloadFailed() {
                        LgToastUtils.showRes(R.string.lg_widget_social_share_fail)
                        LgGallery.log.error("NetPreviewActivity", "onFail")
                    }

                    private fun File.shareSavedFile(activity: TabMediaPreviewActivity) {
                        FileUtils.getFileUri(this)?.let {
                            activity.shareImage(it)
                        }
                    }
                }
            )
        }
    }

    /**
     * Shares a local path by turning it into a file Uri; if FileUtils returns no Uri, nothing is
     * shared.
     */
    private fun String.shareFile(activity: TabMediaPreviewActivity) {
        FileUtils.getFileUri(File(this))?.let {
            activity.shareImage(it)
        }
    }

    private fun saveCurrentMedia() {
        val item = pagerAdapter.getItem(vBinding.viewPager.currentItem)
        // Local files are copied into the media store on a pool thread. Remote ones are first
        // downloaded into the cache path built below.
        if (item.contentUri.scheme?.startsWith("file") == true) {
            ThreadUtils.getInstance().executeOnPool {
                saveFile(item)
            }
        } else {
            val timeStamp = System.currentTimeMillis().toString()
            val filePath = FileUtils.getExternalCachePath(null) + timeStamp
            val fileUri = item.contentUri.toString()
            FileDownloader(fileUri, filePath).start(object : FileDownloader.OnDownloadListener {
                override fun onStart() {}

                override fun onProgress(progress: Float) {}

                override fun onFail(errCode: String, errMessage: String) {
                    LgToastUtils.showRes(R.string.lg_widget_gallery_save_fail)
                    LgGallery.log.error("PurePreviewActivity", "Download fail: $errCode - $errMessage")
                }

                override fun onComplete(path: String?, typeExtension: String?) {
                    // The media store name is resolved from the reported path, the timestamp and
                    // the extension, which falls back to the item's own when the download gives
                    // none.
                    val newFileName = MediaUtils.resolveFileName(path, timeStamp, typeExtension ?: item.typeExtension)
                    LgGallery.log.info("PurePreviewActivity", "Saving file: $newFileName")
                    ThreadUtils.getInstance().executeOnPool {
                        saveDownloaded(filePath, newFileName)
                    }
                }

                // Reads the file at the download target path, not the path reported by onComplete,
                // and posts the outcome to the main thread for the toast.
                private fun saveDownloaded(
                    savedFilePath: String,
                    newFileName: String
                ) {
                    MediaUtils.saveToMediaStore(
                        savedFilePath,
                        newFileName
                    ) { success, desc ->
                        ThreadUtils.getInstance().postToMain {
                            showSaveResult(success, desc)
                        }
                    }
                }
            })
        }
    }

    /**
     * Must run on the main thread; both save paths post here from their callbacks.
     */
    private fun showSaveResult(success: Boolean, desc: String) {
        if (success) {
            LgToastUtils.showRes(R.string.lg_widget_gallery_save_success)
        } else {
            LgToastUtils.showRes(R.string.lg_widget_gallery_save_fail)
            LgGallery.log.error("PurePreviewActivity", "Save to media store error: $desc")
        }
    }

    /**
     * Uses the current millis string as the saved name, with no extension added. If the Uri has no
     * path, nothing is saved and no toast is shown.
     */
    private fun saveFile(itemBean: MediaItem) {
        itemBean.contentUri.path?.let {
            val timeStamp = System.currentTimeMillis().toString()
            MediaUtils.saveToMediaStore(it, timeStamp) { success, desc ->
                ThreadUtils.getInstance().postToMain {
                    showSaveResult(success, desc)
                }
            }
        }
    }

    /**
     * Returns the stats passed by startWithStats, or null when the screen was opened with start.
     */
    override fun getStats(): GalleryStatEntity? {
        return intent.getParcelableExtra("extra_stats")
    }
}
