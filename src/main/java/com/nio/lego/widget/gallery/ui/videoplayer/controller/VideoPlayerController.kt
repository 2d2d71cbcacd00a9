/*
 * A video player control overlay that inflates its layout into itself and wires the seek bar and
 * the rotate, play/pause, root-tap and pause controls to the attached player view. Player state
 * changes arrive through updatePlayState, which switches the loading, error, thumbnail and
 * play-button views and starts or stops the timer. The bottom bar (clBottom) slides in and out
 * through setPlayBarVisible, and one shared hideRunnable posted on the main thread hides it.
 * Progress is kept as a percent from 0 to 100 of the duration. Every constructor calls initView,
 * which must run before anything reads vBinding.
 */
package com.nio.lego.widget.gallery.ui.videoplayer.controller

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.utils.ActivityUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.image.engine.ImageRequestListener
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.GalleryVideoPlayerControllerViewBinding
import com.nio.lego.widget.gallery.ui.videoplayer.VideoPlayerView
import com.nio.lego.widget.gallery.ui.videoplayer.player.PlayState
import com.nio.lego.widget.gallery.utils.MediaUtils

class VideoPlayerController : BaseController {

    /**
     * AUTO_HIDE_DELAY_MS is the delay scheduleHide uses before posting hideRunnable.
     */
    companion object {

        // LOG_TAG
        const val TAG = "VideoPlayerController"

        // 按钮高度
        const val BUTTON_SIZE = 52f

        // 图标尺寸
        const val ICON_SIZE = 22f

        // 组件自动隐藏间隔
        const val AUTO_HIDE_DELAY_MS = 5000L
    }

    /**
     * Assigned only in initView; reading it before a constructor finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: GalleryVideoPlayerControllerViewBinding
    /**
     * Set true when the bar is shown or playback enters PLAYING, and false when the bar is hidden.
     */
    private var playBarShown = false  // 播放进度条是否显示

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initListeners() {
        vBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            // Blocks the parent from intercepting touches so that a scrolling container cannot
            // take over the drag, and cancels the timer and any pending hide while the thumb
            // moves.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                parent.requestDisallowInterceptTouchEvent(true)
                stopTimer()
                removeHideCallback()  // 拖动的时候不隐藏View
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                parent.requestDisallowInterceptTouchEvent(true)
                // Converts the percent back to milliseconds: a duration of 60000 at progress 25
                // seeks to 15000. duration!! throws if no player view is attached.
                val progress = seekBar!!.progress
                val duration: Int? = videoPlayerView?.getDuration()
                val newPosition: Int = duration!! * progress / 100
                // On API 26 and later, SEEK_CLOSEST asks MediaPlayer for the exact frame instead
                // of the nearest sync frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    videoPlayerView?.seekTo(newPosition, MediaPlayer.SEEK_CLOSEST)
                } else {
                    videoPlayerView?.seekTo(newPosition)
                }
                startTimer()
            }
        })

        // When there is no activity, the else branch still runs: the orientation call is skipped
        // by act?., but the listener still receives true.
        vBinding.ivRotate.setOnClickListener {
            val act = ActivityUtils.getActivity(context)
            if (act != null && act.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // 旋转回竖屏
                act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                onLandscapeListener?.invoke(false)
            } else {
                // 旋转为横屏
                act?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                onLandscapeListener?.invoke(true)
            }
        }

        // When not playing, resume runs first, then start is called only from PAUSED; any other
        // state goes through init to prepare playback again, for example after COMPLETED released
        // the player.
        vBinding.ivPlayPause.setOnClickListener {
            videoPlayerView?.let { vpv ->
                // 播放进行中，暂停播放
                if (vpv.isPlaying()) {
                    vpv.pausePlayback()
                } else {
                    vpv.resume()
                    if (vpv.playState == PlayState.PAUSED) {
                        vpv.start()
                    } else {
                        vpv.init()
                    }
                }
            }
        }

        // A tap on the overlay pauses playback and shows the play button while playing; otherwise
        // the player view's click callback decides what happens.
        vBinding.root.setOnClickListener {
            videoPlayerView?.let { view ->
                if (view.isPlaying()) {  // 播放中
                    vBinding.ivPlayPause.visible()
                    view.pausePlayback()  // 暂停视频播放
                } else {  // 处于暂停状态
                    // 通过触发 onClick 方法触发
                    view.videoViewClickListener?.invoke()
                }
            }
        }

        // Acts only while playing: it pauses playback and hides the bar at once through
        // stopAutoHide instead of waiting for the delay.
        vBinding.ivPause.setOnClickListener {
            val vpv = videoPlayerView
            if (vpv != null) {
                if (vpv.isPlaying()) {
                    vpv.pausePlayback()
                    stopAutoHide()
                }
            }
        }
    }

    /**
     * The error background and text are always shown or hidden together.
     */
    private fun setErrorVisible(isVisible: Boolean) {
        if (isVisible) {
            vBinding.errorBg.visibility = VISIBLE
            vBinding.tvError.visibility = VISIBLE
        } else {
            vBinding.errorBg.visibility = GONE
            vBinding.tvError.visibility = GONE
        }
    }

    /**
     * Showing the spinner makes the bottom bar INVISIBLE, which keeps its layout space; hiding the
     * spinner shows the bar and reports true to playBarListener, but leaves playBarShown
     * unchanged.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            vBinding.ivLoading?.showLoading()
            vBinding.clBottom.visibility = INVISIBLE
        } else {
            vBinding.ivLoading?.hide()
            vBinding.clBottom.visibility = VISIBLE
            playBarListener?.invoke(true)
        }
    }

    /**
     *
     * @return true:显示，false:隐藏
     */
    private fun setPlayBarVisible(isVisible: Boolean? = null): Boolean? {
        // Takes three inputs: null toggles, true only shows an INVISIBLE bar and false only hides
        // a VISIBLE one. It returns the new state, or null when nothing changed; for example, a
        // visible bar with null returns false. Any pending auto-hide is cancelled first so it
        // cannot fire after a manual change.
        removeHideCallback()  // 移除自动隐藏的回调
        return if (vBinding.clBottom.visibility == INVISIBLE && (isVisible == null || isVisible)) {
            // Slides up from one bar height below its place (Y from 1 to 0 of its own size) over
            // 300 ms.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            animation.duration = 300
            vBinding.clBottom.startAnimation(animation)
            vBinding.clBottom.visibility = VISIBLE  // 通知View显示进度条
            playBarListener?.invoke(true)
            playBarShown = true
            LgGallery.log.info(TAG, "show play bar")
            true
        } else if (vBinding.clBottom.visibility == VISIBLE && (isVisible == null || !isVisible)) {
            // Slides down by the parent's height (Y from 0 to 1 relative to the parent) over 300
            // ms.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f
            )
            animation.duration = 300
            vBinding.clBottom.startAnimation(animation)
            vBinding.clBottom.visibility = INVISIBLE  // 隐藏进度条
            // The hidden state is not reported to playBarListener while isPauseOnPause is set.
            if (!isPauseOnPause) {
                playBarListener?.invoke(false)
            }
            playBarShown = false
            LgGallery.log.info(TAG, "hide play bar")
            false
        } else {
            null
        }
    }

    /**
     * One fixed instance, so that removeMainCallbacks can find and cancel exactly the runnable
     * that was posted earlier.
     */
    private val hideRunnable = Runnable { setPlayBarVisible(false) }

    private fun removeHideCallback() {
        ThreadUtils.getInstance()
            .removeMainCallbacks(hideRunnable)
    }

    /**
     * Removes first so that at most one delayed hide is ever pending.
     */
    private fun scheduleHide() {
        removeHideCallback()
        ThreadUtils.getInstance()
            .postToMainDelayed(hideRunnable, AUTO_HIDE_DELAY_MS)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated with attach set to true, so the layout becomes a child of this controller;
        // listeners are wired only after the binding exists.
        vBinding =
            GalleryVideoPlayerControllerViewBinding.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }

    /**
     * 设置横竖屏切换按钮的显示隐藏
     */
    fun setRotateVisible(isVisible: Boolean) {
        if (isVisible) {
            vBinding.ivRotate.visible()
        } else {
            vBinding.ivRotate.gone()
        }
    }

    /**
     * 设置播放栏的高度
     */
    fun setControlBarHeight(isFullScreen: Boolean = false) {
        // The placeholder is 70dp tall in full screen and 20dp otherwise, and always matches the
        // parent's width.
        if (isFullScreen) {
            vBinding.vPlaceholder.let {
                it.layoutParams = vBinding.vPlaceholder.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT; height = UiUtils.dp2px(context, 70f) }
            }
        } else {
            vBinding.vPlaceholder.let {
                it.layoutParams = vBinding.vPlaceholder.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT; height = UiUtils.dp2px(context, 20f) }
            }
        }
    }

    override fun onPrepared() {
        vBinding.ivRotate.visibility = GONE
    }

    /**
     * The spinner is hidden only if it is currently loading.
     */
    override fun onPause() {
        if (vBinding.ivLoading.isLoading) {
            vBinding.ivLoading.hide()
        }
    }

    override fun onStart() {
        vBinding.ivPlayPause.gone()
    }

    /**
     * 加载封面
     */
    override fun loadThumbnail(fragment: Fragment?, thumbnail: String?, localPath: String?) {
        // 显示缩略图
        vBinding.ivThumbnail.visibility = VISIBLE

        // The thumbnail view is shown before loading begins. A non-null fragment selects the
        // fragment-based load, otherwise the context is used; both paths pass the local path and
        // the thumbnail string as URIs. imageEngine!! throws if no engine is set.
        if (fragment != null) {
            AppEngines.imageEngine!!.loadNetImage(fragment, R.drawable.lg_widget_core_place_holder, vBinding.ivThumbnail, localPath?.let { Uri.parse(it) }, thumbnail?.let { Uri.parse(it) }, object : ImageRequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?) {
                }
                // A local path whose URI scheme is "file" gets a frame from MediaUtils. A plain
                // path such as "/x/a.mp4" has a null scheme and goes to the error callback. Unlike
                // the context branch, this path has no try/catch around frame extraction.
                override fun onRequestStarted() {
                    // 首先尝试加载本地的视频封面
                    if (!TextUtils.isEmpty(localPath) && Uri.parse(localPath)?.scheme == ContentResolver.SCHEME_FILE) {
                        val frameBitmap = MediaUtils.getVideoFrame(localPath!!)
                        if (frameBitmap != null) {
                            vBinding.ivThumbnail.setImageBitmap(frameBitmap)
                        }
                    } else {
                        onErrorListener?.invoke(context.getString(R.string.lg_widget_gallery_thumb_loadFail))
                    }
                }
            })
        } else {
            AppEngines.imageEngine!!.loadNetImage(context, R.drawable.lg_widget_core_place_holder, vBinding.ivThumbnail, localPath?.let { Uri.parse(it) }, thumbnail?.let { Uri.parse(it) }, object : ImageRequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?) {
                }
                override fun onRequestStarted() {
                    // 首先尝试加载本地的视频封面
                    if (!TextUtils.isEmpty(localPath) && Uri.parse(localPath)?.scheme == ContentResolver.SCHEME_FILE) {
                        // A Throwable from frame extraction is reported as a thumbnail load
                        // failure instead of being passed on.
                        try {
                            val frameBitmap = MediaUtils.getVideoFrame(localPath!!)
                            if (frameBitmap != null) {
                                vBinding.ivThumbnail.setImageBitmap(frameBitmap)
                            }
                        } catch (e: Throwable) {
                            onErrorListener?.invoke(context.getString(R.string.lg_widget_gallery_thumb_loadFail))
                        }
                    } else {
                        onErrorListener?.invoke(context.getString(R.string.lg_widget_gallery_thumb_loadFail))
                    }
                }
            })
        }
    }

    override fun updatePlayState(playState: PlayState) {
        LgGallery.log.info(TAG, "onPlayStateChanged: $playState")
        // The listener gets the raw state before any view changes are applied.
        onPlayStateListener?.invoke(playState)
        when (playState) {
            PlayState.PREPARING -> {
                setLoadingVisible(true)
            }
            PlayState.PREPARED -> {
                setLoadingVisible(false)
                // The thumbnail is hidden 200 ms after PREPARED rather than at once.
                ThreadUtils.getInstance().postToMainDelayed({
                                                                              vBinding.ivThumbnail.visibility = GONE
                                                                          }, 200)
                startTimer()
            }
            PlayState.PLAYING -> {
                vBinding.ivPlayPause.gone()
                startTimer()
                playBarShown = true
                vBinding.ivPlayPause.gone()
                setLoadingVisible(false)
                setErrorVisible(false)
            }
            // stopAutoHide hides the bar on the next main-thread pass, so a paused video shows
            // only the play button.
            PlayState.PAUSED -> {
                vBinding.ivLoading.hide()
                vBinding.ivPlayPause.visible()
                stopAutoHide()  // 停止自动隐藏
                stopTimer()
            }
            PlayState.BUFFERING_PLAYING -> {
                vBinding.ivPlayPause.gone()
                setLoadingVisible(true)
            }
            PlayState.BUFFERING_PAUSED -> {
            }
            // Releases the player and then resets the controls, so the next play-button tap goes
            // through init.
            PlayState.COMPLETED -> {
                // 播放完成，需要将控制器重置为播放前的状态
                vBinding.ivPlayPause.visible()
                videoPlayerView?.release()
                onReset()
            }
            PlayState.ERROR -> {
                setErrorVisible(true)
            }
            else -> {
                stopTimer()
            }
        }
    }

    override fun onVideoPlayerAttached(videoPlayerView: VideoPlayerView?) {
        // The bar starts INVISIBLE, so the first setPlayBarVisible call with true or null animates
        // it in. The play button is hidden when autoPlay is set.
        vBinding.clBottom.visibility = INVISIBLE
        if (autoPlay) {
            vBinding.ivPlayPause.gone()
        } else {
            vBinding.ivPlayPause.visible()
        }
    }

    override fun onRelease() {
        setPlayBarVisible(false)
    }

    /**
     * Restores the look from before playback. updateProgress(100) fills both bars and shows the
     * full duration twice, but only when the duration is above zero.
     */
    override fun onReset() {
        vBinding.ivPlayPause.visibility = VISIBLE
        vBinding.ivLoading?.hide()
        stopTimer()
        videoPlayerView?.setVideoViewClickListener()
        updateProgress(100)  // 进度绘制为100%
        setPlayBarVisible(false)  // 重置控制器需要将其隐藏
    }

    @SuppressLint("SetTextI18n")
    override fun updateProgress(progress: Int?) {
        // Does nothing when the duration is null or not positive, which also keeps the division
        // below from dividing by zero.
        val duration: Int? = videoPlayerView?.getDuration()
        if (duration != null && duration > 0) {
            if (progress == null) { // null 表示播放过程中进行更新
                // Example: a position of 30000 and a duration of 120000 give "00:30/02:00" and a
                // progress of 25. The !! throws if the player view is detached.
                val position: Int = videoPlayerView?.getCurrentPosition()!!
                vBinding.tvProgress.text =
                    "${DateUtils.formatElapsedTime(position / 1000L)}/${DateUtils.formatElapsedTime(duration / 1000L)}"
                vBinding.seekBar.progress = position * 100 / duration
                vBinding.progressBar.progress = position * 100 / duration
            } else {
                // With an explicit progress, the text always shows the duration twice, whatever
                // the percent is.
                vBinding.tvProgress.text =
                    "${DateUtils.formatElapsedTime(duration / 1000L)}/${DateUtils.formatElapsedTime(duration / 1000L)}"
                vBinding.seekBar.progress = progress
                vBinding.progressBar.progress = progress
            }
        }
    }

    /**
     * Cancels any delayed hide and posts the hide without a delay, so the bar hides almost at once
     * instead of after AUTO_HIDE_DELAY_MS.
     */
    fun stopAutoHide() {
        removeHideCallback()
        ThreadUtils.getInstance().postToMain(hideRunnable)
    }

}
