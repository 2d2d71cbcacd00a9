/*
 * Shows one local media item inside a pager. Images first show a thumbnail, then resolve the
 * content URI and load it either through region subsampling of a cached file or through the image
 * engine, and fall back to a placeholder on failure. Videos get a VideoPlayerController whose
 * callbacks toggle the host tab, record landscape use and mark that autoplay started. Playback
 * follows setUserVisibleHint and onResume/onPause, and onPause reports watch time measured from
 * the last onResume. The host context must implement OnFragmentInteractionListener, and the
 * arguments must hold the MediaItem before attach.
 */
package com.nio.lego.widget.gallery.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.utils.ImageUtils
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.core.view.LgNioPlaceholderDrawable
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryFragmentLocalPreviewBinding
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ext.loadExpandImage
import com.nio.lego.widget.gallery.ext.makeCompatWithViewPager2
import com.nio.lego.widget.gallery.listener.OnFragmentInteractionListener
import com.nio.lego.widget.gallery.stats.GalleryStatUtil
import com.nio.lego.widget.gallery.subsampling.SubsamplingHelper
import com.nio.lego.widget.gallery.ui.videoplayer.controller.BaseController
import com.nio.lego.widget.gallery.ui.videoplayer.controller.VideoPlayerController
import com.nio.lego.widget.gallery.ui.videoplayer.player.PlayState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Deprecated("Use NetPreviewFragment instead")
open class LocalPreviewFragment : Fragment() {
    /**
     * 需在 Fragment attach 之后使用
     */
    private val placeholderDrawable by lazy {
        // Being lazy, the drawable is built once with the first context it sees and reused for the
        // fragment's lifetime.
        LgNioPlaceholderDrawable(
                requireContext(),
                com.nio.lego.widget.core.R.color.lg_widget_core_color_gray_10
        )
    }

    /**
     * Filled in onAttach from the arguments or by setMediaItem; any method that reads it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaItem: MediaItem
    /**
     * Assigned in onCreateView; every view access goes through binding?. so calls made before the
     * view exists do nothing.
     */
    private var binding: LgWidgetGalleryFragmentLocalPreviewBinding? = null

    // 横屏全屏播放过
    private var landscapeSwitched: Boolean = false
    // 当前tab可见，同时tab内播放器自动播放了
    private var autoPlayStarted: Boolean = false

    // 是否传感器自动旋转状态
    private var isSensorRotate = false

    /**
     * Set in onAttach and cleared in onDetach, so callbacks that fire after detach reach no host.
     */
    private var listener: OnFragmentInteractionListener? = null

    // viewpager中可见
    private var isUserVisible: Boolean = false

    // 因ViewGroup#onDestroy销毁关闭
    private var closedByViewDestroy: Boolean = false

    /**
     * Kept so that reportStats can read the media duration from the player view.
     */
    private var controller: BaseController? = null

    // 已加载的缓存文件路径，未加载时为占位值
    private var placeholderPath: String = PLACEHOLDER_PATH

    /**
     * Stays -1 until the first onResume; reportStats only uses it from onPause, which follows
     * onResume.
     */
    private var startTimeMillis = -1L

    companion object {
        private const val ARG_ITEM_KEY = "args_item"
        private const val ARG_IS_SENSOR_ROTATE_KEY = "args_is_sensor_rotate"
        /**
         * newInstance never writes this key, so autoplay stays off unless another caller puts it
         * into the arguments.
         */
        internal const val ARG_AUTO_PLAY_KEY = "args_auto_play"
        /**
         * Sentinel value; onConfigurationChanged acts only once placeholderPath holds a real
         * cached file path instead.
         */
        private const val PLACEHOLDER_PATH = "cache_file_path_placeholder"

        /**
         * The bundle carries only the item and the sensor-rotate flag, which onAttach reads back.
         */
        fun newInstance(
            mediaItem: MediaItem,
            isSensorRotate: Boolean = false
        ): LocalPreviewFragment {
            val fragment = LocalPreviewFragment()
            val args = Bundle()
            args.putParcelable(ARG_ITEM_KEY, mediaItem)
            args.putBoolean(ARG_IS_SENSOR_ROTATE_KEY, isSensorRotate)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Also written into the arguments, so that onAttach after an activity recreation restores this
     * item; if arguments is null, only the field changes.
     */
    fun setMediaItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
        // activity recreate场景相关信息全部从bundle取
        arguments?.putParcelable(ARG_ITEM_KEY, mediaItem)
    }

    /**
     * Does nothing for images: the touch view is hidden and the video view gets the content URI, a
     * controller, the thumbnail and a click handler.
     */
    private fun initVideoView() {
        if (mediaItem.isVideo) {
            binding?.ivTouch?.visibility = View.GONE
            binding?.videoView?.visibility = View.VISIBLE
            binding?.videoView?.setDataSource(mediaItem.contentUri.toString())

            binding?.videoView?.controller = VideoPlayerController(requireActivity()).apply {
                enablePlayControl = true
                // True only when the key is present and set to true; a missing key means no
                // autoplay.
                autoPlay = arguments?.getBoolean(ARG_AUTO_PLAY_KEY) == true

                // 播放出错回调
                onErrorListener = { error ->
                    if (isUserVisible) {
                        // A thumbnail load failure is only logged and other errors are shown as a
                        // toast; errors that occur while the page is not visible are dropped.
                        if (error == context.getString(R.string.lg_widget_gallery_thumb_loadFail)) {
                            LgGallery.log.info("GALLERY_PREVIEW", error)
                        } else {
                            LgToastUtils.showText(error)
                        }
                    }
                }

                // 播放状态监听
                onPlayStateListener = { playState ->
                    if (playState == PlayState.PLAYING) {
                        // While the video plays, the host tab is deselected; on completion, the
                        // screen returns to portrait and the tab is selected again.
                        listener?.setTabSelected(false)
                        autoPlayStarted = true
                    } else if (playState == PlayState.COMPLETED) {
                        // 复位竖屏
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        listener?.setTabSelected(true)
                    }
                }
                onLandscapeListener = { isLandscape ->
                    if (isLandscape) {
                        // Only a switch into landscape is recorded; the flag is reset in onResume
                        // and sent in reportStats.
                        landscapeSwitched = true
                    }
                }
                setControlBarHeight(false)
                // The rotate control is shown only when the fragment was created with sensor
                // rotation on.
                setRotateVisible(isSensorRotate)
            }
            // Stores the controller that was just attached, not a new one.
            controller = binding?.videoView?.controller

            binding?.videoView?.setThumbnailUrl(mediaItem.thumbnailUri?.toString())
            binding?.videoView?.fetchVideoInfo()
            // A tap closes the preview unless the activity is locked to landscape, so taps in
            // fullscreen don't dismiss it.
            binding?.videoView?.videoViewClickListener = {
                // 横屏时单击不关闭预览
                if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    listener?.onPreviewClosed()
                }
            }
        }
    }

    /**
     * Hides the region and placeholder views and loads into the touch view; an exception,
     * including one from binding!!, is caught and printed, so the loading spinner may stay
     * visible.
     */
    private fun loadImage(uri: Uri) {
        runCatching {
            binding?.ivRegion?.gone()
            binding?.ivPlace?.gone()
            binding?.ivTouch?.visible()
            context?.let {
                AppEngines.imageEngine?.loadImage(
                        it,
                        placeholderDrawable,
                        binding?.ivTouch!!,
                        uri
                )
            }
            binding?.imageLoadingView?.hide()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 加载静态图
     */
    private fun loadStaticImage(path: String) {
        // Used for rotated images; a successful load hides the spinner and a failure falls back to
        // showPlaceholder.
        val subsamplingImageView = this.binding?.ivRegion
        subsamplingImageView?.run {
            binding?.ivTouch?.gone()
            binding?.ivPlace?.gone()
            visible()
            SubsamplingHelper.setupStaticImage(
                    context,
                    path,
                    this,
                    { binding?.imageLoadingView?.hide() },
                    { showPlaceholder() }
            )
        }
    }

    /**
     * Called from the SubsamplingHelper success callback and switches to the main thread before
     * touching views.
     */
    private fun loadWithFile(
        uri: Uri,
        file: File
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            // EXIF rotation decides the view: for example, 90 sends the file to the subsampling
            // view, while 0 loads Uri.fromFile(file) through the image engine.
            if (ImageUtils.getExifRotation(file.absolutePath) != 0) {
                loadStaticImage(file.absolutePath)
            } else {
                loadImage(Uri.fromFile(file))
            }
        }
    }

    /**
     * Failure path: shows only the placeholder view and stops the spinner.
     */
    private fun showPlaceholder() {
        binding?.ivRegion?.gone()
        binding?.ivTouch?.gone()
        binding?.ivPlace?.visible()
        binding?.imageLoadingView?.hide()

        // Without a thumbnail, the placeholder drawable is shown, or nothing if the fragment is
        // detached, since the lazy drawable needs a context; otherwise the thumbnail is loaded.
        if (mediaItem.thumbnailUri == null) {
            if (context != null) {
                binding?.ivPlace?.setImageDrawable(placeholderDrawable)
            } else {
                binding?.ivPlace?.setImageDrawable(null)
            }
        } else {
            context?.let {
                AppEngines.imageEngine?.loadImage(
                        it,
                        placeholderDrawable,
                        binding?.ivPlace!!,
                        mediaItem.thumbnailUri
                )
            }
        }
    }

    /**
     * 启动播放
     */
    private fun startPlayback() {
        // Returns early when there is no view, the item is not a video, autoplay is off, the video
        // is already playing, or the page is not visible.
        val videoView = this@LocalPreviewFragment.binding?.videoView ?: return
        if (mediaItem.isVideo) {
            if (videoView.controller?.autoPlay != true) return
            if (videoView.isPlaying()) return
            if (isUserVisible) {
                // An IDLE player first needs the content URI resolved again, then init(); a paused
                // or prepared player simply resumes.
                if (videoView.playState == PlayState.IDLE) {
                    loadExpandImage(
                            requireContext(),
                            mediaItem.contentUri,
                            callback = { uri ->
                                mediaItem.contentUri = uri
                                binding?.videoView?.init()
                            }
                    )
                } else {
                    videoView.start()
                }
                // Set as soon as playback is requested, even before the IDLE path finishes
                // initialising.
                autoPlayStarted = true
            }
        }
    }

    /**
     * 暂停播放
     */
    private fun pausePlayback() {
        val videoView = this@LocalPreviewFragment.binding?.videoView ?: return
        if (mediaItem.isVideo) {
            // Only videos are paused; for images this is a no-op.
            videoView.pausePlayback()
        }
    }

    /**
     * 上报统计数据
     */
    private fun reportStats() {
        // Example: resume at 10000 ms and pause at 25500 ms give 15500 ms, which truncates to 15
        // s; a 61000 ms video reports 61 s, and a missing controller reports 0.
        if (mediaItem.isVideo && autoPlayStarted) {
            // 计算播放时长
            val durationMillis = System.currentTimeMillis() - startTimeMillis
            val durationSeconds = durationMillis / 1000
            val mediaDurationSeconds =
                (controller?.videoPlayerView?.getDuration()?.toLong()
                    ?: 0L) / 1000
            GalleryStatUtil.reportVideoDuration(
                    activity,
                    listener?.getStats(),
                    mediaItem.contentUri.toString(),
                    mediaDurationSeconds,
                    // 横屏过
                    landscapeSwitched,
                    listener?.getTabName(),
                    durationSeconds
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! throws if the arguments lack the item, and requireArguments throws if there are
        // no arguments at all.
        mediaItem = requireArguments().getParcelable<MediaItem>(ARG_ITEM_KEY)!!
        arguments?.let {
            isSensorRotate = it.getBoolean(ARG_IS_SENSOR_ROTATE_KEY)
        }
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host that doesn't implement the interface fails at once, not later on
            // first use.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only after a cached file path was recorded, and only for images: the region view's
        // orientation is set to -1 and the touch zoom is reset.
        if (placeholderPath != PLACEHOLDER_PATH) {
            if (mediaItem.isImage) {
                binding?.ivRegion?.setOrientation(-1)
                resetView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LgWidgetGalleryFragmentLocalPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player when the fragment is destroyed, not when its view is.
        if (binding?.videoView != null) {
            binding?.videoView?.release()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Zoom is reset and playback paused before the stats are reported, so the duration covers
        // the time up to this pause.
        resetView()
        pausePlayback()
        reportStats()
    }

    override fun onResume() {
        super.onResume()
        // startPlayback runs before the flags are reset, so the autoPlayStarted value it sets is
        // cleared at once; reportStats then fires only if the PLAYING callback arrives afterwards.
        startPlayback()
        // OnResume 重置startTimeMillis时间
        startTimeMillis = System.currentTimeMillis()
        landscapeSwitched = false
        autoPlayStarted = false
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 是否开启采样加载
        val previewSampleEnable = LgABTestHelper.getBoolean(
                "nio-app-device",
                "previewSampleEnable",
                true // 默认开启
        )

        // Swipe-to-dismiss closes the screen only inside LocalPreviewActivity; the flag stops
        // resetView from resetting the zoom of a view that is going away.
        binding?.swipeLayout?.setOnViewDestroy {
            if (requireActivity() is LocalPreviewActivity) {
                // 添加判断，只有在Activity时，才执行onBackPressed方法。
                closedByViewDestroy = true
                requireActivity().onBackPressed()
            }
        }
        binding?.ivTouch?.setOnClickListener {
            listener?.onClick()
        }
        // The touch view's long click returns false, so the event is not consumed, while the
        // region view's returns true.
        binding?.ivTouch?.setOnLongClickListener {
            listener?.onItemSelected(mediaItem)
            false
        }
        binding?.ivRegion?.setOnClickListener {
            listener?.onClick()
        }
        binding?.ivRegion?.setOnLongClickListener {
            listener?.onItemSelected(mediaItem)
            true
        }

        // Videos go through initVideoView; images show a thumbnail or a spinner first, then
        // resolve the real URI.
        if (mediaItem.isVideo) { // 视频初始化
            initVideoView()
        } else { // 图片展示
            // 预览图
            if (mediaItem.thumbnailUri != null) {
                // The thumbnail in ivPlace is shown until the full image replaces it.
                binding?.ivPlace?.let { place ->
                    place.visible()
                    place.context?.let {
                        // 加载tiny预览图，先让其展示
                        AppEngines.imageEngine?.loadImage(
                                it,
                                placeholderDrawable,
                                place,
                                mediaItem.thumbnailUri
                        )
                    }
                }
            } else {
                // With no thumbnail, a loading spinner is shown instead.
                binding?.imageLoadingView?.showLoading()
            }
            // 获取uri完成
            loadExpandImage(
                    requireContext(),
                    mediaItem.contentUri,
                    callback = { uri ->
                        mediaItem.contentUri = uri
                        context?.let {
                            // The resolved URI is written back into mediaItem, so later reloads
                            // use it; nothing loads if the fragment has already detached.
                            binding?.run {
                                if (previewSampleEnable) {
                                    // On success, the cached file path is recorded, which enables
                                    // the handling in onConfigurationChanged; on failure, the
                                    // placeholder is shown on the main thread, but only while the
                                    // view still exists.
                                    SubsamplingHelper.loadWithUri(
                                            it,
                                            uri,
                                            { file ->
                                                placeholderPath = file.absolutePath
                                                loadWithFile(uri, file)
                                            },
                                            {
                                                if (this@LocalPreviewFragment.view != null) {
                                                    viewLifecycleOwner.lifecycleScope
                                                            .launch(Dispatchers.Main) {
                                                                showPlaceholder()
                                                            }
                                                }
                                            }
                                    )
                                } else {
                                    // With sampling disabled, the resolved URI goes straight to
                                    // the image engine, and no cached path is recorded.
                                    loadImage(uri)
                                }
                            }
                        }
                    },
                    callbackError = {
                        showPlaceholder()
                    }
            )
        }
        // 解决TouchImageView与ViewPager2的兼容问题
        binding?.ivTouch?.makeCompatWithViewPager2()
    }

    /**
     * Only resets when a view exists and it was not dismissed by swiping.
     */
    fun resetView() {
        if (view != null && !closedByViewDestroy) {
            binding?.ivTouch?.resetZoom()
        }
    }

    /**
     * Pager visibility: only pages that have a video view react, starting playback when shown and
     * pausing when hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (binding?.videoView != null) {
            if (isVisibleToUser) {
                startPlayback()
            } else {
                // 不onPause或者onStop了，但是前后切换还是要停掉
                if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    listener?.setTabSelected(true)
                }
                pausePlayback()
            }
        }
    }
}
