/*
 * Hosts full-screen video playback by embedding a NetPreviewFragment and reacting to its
 * callbacks. onCreate reads the selection spec, inflates the binding, wires the close and
 * fullscreen buttons, then adds the player fragment built from the intent's media item and
 * auto-play flag. Taps reported by the fragment slide the title bar in or out. The fullscreen
 * button flips the requested orientation, and onConfigurationChanged then swaps the icon, the
 * close button and the system bar mode. A download path saves the video into the public pictures
 * directory, fixes its extension by renaming, and asks the media scanner to index it.
 */
package com.nio.lego.widget.gallery.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.GalleryVideoPlayActivityBinding
import com.nio.lego.widget.gallery.download.FileDownloader
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.listener.OnNetPreviewFragmentListener
import com.nio.lego.widget.gallery.ui.base.GalleryBaseActivity
import java.io.File
import java.util.UUID

/**
 * 视频播放页，内嵌NetPreviewFragment播放视频
 */
class VideoPlayActivity : GalleryBaseActivity(), View.OnClickListener, OnNetPreviewFragmentListener {

    /**
     * 是否自动播放
     */
    private var autoPlay: Boolean = false

    /**
     * PlayerFragment
     */
    private lateinit var playerFragment: Fragment

    /**
     * 要播放的视频
     */
    private lateinit var videoMediaItem: MediaItem

    /**
     * Inflated in onCreate before initView and initData run, so nothing may touch it earlier.
     */
    private lateinit var vBinding: GalleryVideoPlayActivityBinding

    /**
     * Portrait-style bar setup: bars shown, not full screen, transparent status bar with light
     * icons; the portrait branch of onConfigurationChanged repeats this chain, so the two must be
     * kept in step.
     */
    override fun getImmersionBar(): ImmersionBar {
        return super.getImmersionBar().hideBar(BarHide.FLAG_SHOW_BAR)
            .fitsSystemWindows(false)
            .fullScreen(false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
    }

    override fun onImageClick() {
        // Passing null asks for a plain toggle: a hidden title bar is shown and a visible one is
        // hidden.
        toggleTitleBar(null)
    }

    override fun onLongImageClick() {

    }

    override fun onLongVideoClick() {

    }

    override fun toggleContentButton(finish: Boolean): Boolean? {
        return null
    }

    private fun initData() {
        // The !! throws if the caller did not put a MediaItem under EXTRA_VIDEO_ITEM.
        videoMediaItem = intent.getParcelableExtra(EXTRA_VIDEO_ITEM)!!
        autoPlay = intent.getBooleanExtra(EXTRA_AUTO_PLAY, false)
        playerFragment = NetPreviewFragment.createWithAutoPay(videoMediaItem, autoPlay)
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // that this transaction may not survive a restore.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.flContainer, playerFragment)
            .commitAllowingStateLoss()
    }

    private fun initView() {
        vBinding.ivClose.setOnClickListener(this)
        vBinding.ivFullscreen.setOnClickListener(this)
    }

    // 切换标题栏的显示状态
    override fun toggleTitleBar(visibility: Boolean?): Boolean? {
        // Traced cases: null or true while INVISIBLE slides the bar down from one own-height above
        // and returns true; false while VISIBLE slides it up and returns false; null while VISIBLE
        // falls to the last block and also hides it; a request that matches the current state
        // returns null.
        if ((visibility == true || visibility == null)
            && vBinding.titleLayout.visibility == View.INVISIBLE
        ) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
            animation.duration = 300
            vBinding.titleLayout.startAnimation(animation)
            vBinding.titleLayout.visibility = View.VISIBLE
            return true
        }
        // 当前状况为显示状态，则改为隐藏状态
        if (visibility == false && vBinding.titleLayout.visibility == View.VISIBLE) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f
            )
            animation.duration = 300
            vBinding.titleLayout.startAnimation(animation)
            vBinding.titleLayout.visibility = View.INVISIBLE
            return false
        }
        // An explicit true or false that needed no change ends here with null.
        if (visibility != null) {
            return null
        }
        // Only a null request reaches this point; a GONE title bar lands here too, because the
        // show branch checks INVISIBLE only.
        if (vBinding.titleLayout.visibility != View.VISIBLE) {
            return null
        }
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -1.0f
        )
        animation.duration = 300
        vBinding.titleLayout.startAnimation(animation)
        vBinding.titleLayout.visibility = View.INVISIBLE
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> onBackPressed()
            R.id.ivFullscreen -> {
                // Any value other than LANDSCAPE, including the unspecified default, goes to
                // landscape, so the first tap always rotates to landscape.
                requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any orientation that is not portrait, including undefined, takes the else branch and
        // gets the full-screen treatment.
        super.onConfigurationChanged(newConfig)
        // Portrait shows the close button and the bars;
        // landscape hides them and goes full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            vBinding.ivClose.visibility = View.VISIBLE
            vBinding.ivFullscreen.setImageResource(R.drawable.gallery_fullscreen_enter)
            super.getImmersionBar().hideBar(BarHide.FLAG_SHOW_BAR)
                .fitsSystemWindows(false)
                .fullScreen(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
        } else {
            vBinding.ivClose.visibility = View.INVISIBLE
            vBinding.ivFullscreen.setImageResource(R.drawable.gallery_fullscreen_exit)
            super.getImmersionBar().hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .fullScreen(true)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so it is already set while the base class sets up; the !!
        // throws if the "selection_spec" extra is absent.
        selectionSpec = intent.getParcelableExtra("selection_spec")!!
        super.onCreate(savedInstanceState)
        vBinding = GalleryVideoPlayActivityBinding.inflate(layoutInflater)
        setContentView(vBinding.root)
        // initView and initData both use vBinding, so they must follow the inflate and
        // setContentView.
        initView()
        initData()
    }

    private lateinit var selectionSpec: SelectionSpec

    // 常量定义
    companion object {
        const val TAG = "NetPreviewActivity"
        const val EXTRA_VIDEO_ITEM = "EXTRA_VIDEO_ITEM"
        const val EXTRA_AUTO_PLAY = "EXTRA_AUTO_PLAY"
    }

    /**
     * 下载视频并保存到相册
     */
    private fun downloadVideo() {
        // A random UUID with no extension serves as the temporary name, so two downloads cannot
        // collide on the same file.
        val uuid = UUID.randomUUID()
        val fileName = uuid.toString()
        // The name is appended directly to the pictures path with no separator added here.
        val tempPath = FileUtils.getPublicPicturesPath(null) + fileName
        val videoUrl = videoMediaItem.contentUri.toString()
        val downloader = FileDownloader(videoUrl, tempPath)
        downloader.start(object : FileDownloader.OnDownloadListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Float) {
            }

            override fun onComplete(savePath: String?, downLoadId: String?) {
                // The extension comes from downLoadId, else the item's typeExtension; with both
                // savePath and downLoadId null and typeExtension "mp4", the name becomes
                // "<uuid>.mp4".
                val temp = downLoadId ?: videoMediaItem.typeExtension
                // A non-null savePath is used as the whole file name and is still prefixed with
                // the pictures path below.
                val picFileName = savePath ?: "$fileName.$temp"
                val oldFile = File(tempPath)
                // 重命名文件为正确的扩展名
                val fixedPath = FileUtils.getPublicPicturesPath(null) + picFileName
                val saveFile = File(fixedPath)
                // renameTo reports failure by returning false; the user then gets a failure toast
                // and the file is not sent to the scanner.
                if (!oldFile.renameTo(saveFile)) {
                    LgToastUtils.showTextInContext(this@VideoPlayActivity, "保存失败")
                    LgGallery.log.error(TAG, "Rename fail: ${oldFile.path} -> ${saveFile.path}")
                    return
                }
                LgGallery.log.info(
                    TAG,
                    "File saved to path: ${saveFile.path}"
                )
                addToAlbum(saveFile.path)
            }

            override fun onFail(errCode: String, errMessage: String) {
                // Download failures show the same toast as a failed rename, with the error code
                // and message kept for the log only.
                LgToastUtils.showTextInContext(this@VideoPlayActivity, "保存失败")
                LgGallery.log.error(
                    TAG,
                    "Download fail: $errCode - $errMessage"
                )
            }
        })
    }
    /**
     * 添加媒体到相册中
     */
    private fun addToAlbum(mediaUrl: String) {
        // The scan broadcast asks the media scanner to index this file so it appears in the
        // phone's album.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(File(mediaUrl))
        intent.data = contentUri
        sendBroadcast(intent)
        // The success toast is shown right after the broadcast is sent, not when scanning
        // finishes.
        LgToastUtils.showTextInContext(this@VideoPlayActivity, "已保存到手机相册")
    }
}
