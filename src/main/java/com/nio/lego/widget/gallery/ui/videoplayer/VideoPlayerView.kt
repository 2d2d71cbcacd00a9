/*
 * Plays one video source inside a black container that fills this view. init() requests audio
 * focus, creates an AndroidPlayer and adds a ResizableTextureView to the container. When that
 * texture view's SurfaceTexture first becomes available, openMediaPlayer wires the player
 * callbacks, binds a Surface and prepares asynchronously. Every player callback and public control
 * method updates playState and pushes it to the attached controller, which sits in the same
 * container above the video. fetchVideoInfo loads the duration on an io thread so getDuration has
 * a value before the player does. release() tears everything down and returns to IDLE so init()
 * can run again.
 */
package com.nio.lego.widget.gallery.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.nio.lego.lib.core.utils.ActivityUtils
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.ui.videoplayer.controller.BaseController
import com.nio.lego.widget.gallery.ui.videoplayer.player.AndroidPlayer
import com.nio.lego.widget.gallery.ui.videoplayer.player.BasePlayer
import com.nio.lego.widget.gallery.ui.videoplayer.player.PlayState
import com.nio.lego.widget.gallery.utils.NetVideoUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * <pre>
 * desc   : 视频播放View。
 * <p>
 * 初始化后：创建AudioManager获取焦点 -> 创建AndroidPlayer ->
 *        创建TextureView显示视频 -> 创建Surface传输播放源并准备播放。
 * </pre>
 */
public class VideoPlayerView : FrameLayout {

    companion object {
        const val TAG = "VideoPlayerView"
    }

    /**
     * Must be set before the surface becomes available, because openMediaPlayer asserts it is
     * non-null.
     */
    private var dataSource : String? = null
    /**
     * Holds the texture view at index 0 with the controller above it; the whole container is moved
     * between this view and the activity content for fullscreen.
     */
    private lateinit var container : FrameLayout
    private var textureView : ResizableTextureView? = null
    private var surface : Surface? = null
    /**
     * Kept after first availability so a re-shown texture view reuses it instead of reopening the
     * player; release() clears it.
     */
    private var surfaceTexture : SurfaceTexture? = null
    private var audioManager : AudioManager? = null
    private var player : BasePlayer? = null
    /**
     * Stored so the value also applies to a player created later by initPlayer.
     */
    private var looping = false
    private var thumbnailUrl : String? = null
    private var videoInfo : NetVideoUtils.NetVideoInfo? = null
    private var disposable : Disposable? = null
    private var longClickListener : View.OnLongClickListener? = null
    private var reserved = 0
    /**
     * Duration from the fetched video info, returned by getDuration while no player exists.
     */
    private var duration = 0

    var videoViewClickListener: (() -> Unit)? = null

    //标记播放的状态
    var playing: Boolean = false

    //标记播放结束的状态
    var stopped: Boolean = false
    /**
     * Single source of playback state; isPlaying and isInactive are derived from it.
     */
    var playState: PlayState = PlayState.IDLE

    /**
     * Each constructor builds only the container; the player and texture view are created later by
     * init().
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    @SuppressLint("CheckResult")
    private fun requestVideoInfo(downstream: ObservableEmitter<NetVideoUtils.NetVideoInfo>) {
        // Runs on an io scheduler thread via fetchVideoInfo, so this blocking load stays off the
        // main thread.
        val videoInfo = NetVideoUtils.getInstance().loadVideoInfo(dataSource)
        if (videoInfo != null) {
            downstream.onNext(videoInfo)
        } else if (!downstream.isDisposed) {
            downstream.onError(Exception("Failed to get video info"))
        }
        downstream.onComplete()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun openMediaPlayer() {
        // Screen won't turn off until we reset this flag
        setKeepScreenOn(true)
        // Playback starts as soon as preparation ends, but the state is only PREPARED; PLAYING is
        // set when the first frame renders.
        player!!.setOnPreparedListener {
            it.start()
            playState = PlayState.PREPARED
            controller?.updatePlayState(playState)
        }
        // The second and third arguments are the video width and height; with 720x1280 (portrait)
        // controller.onPrepared runs, with 1920x1080 it does not, and either way the texture view
        // is resized to the video.
        player!!.setOnVideoSizeChangedListener { mp, what, extra ->
            if (what < extra) {
                controller?.onPrepared()
            }
            textureView?.setVideoSize(what, extra)
        }
        player!!.setOnCompletionListener {
            playState = PlayState.COMPLETED
            controller?.updatePlayState(playState)
            setKeepScreenOn(false)
        }
        // The parameter named width carries the info code that the branches below switch on.
        player!!.setOnInfoListener { mp, width, height ->
            when (width) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    playState = PlayState.PLAYING
                    controller?.updatePlayState(playState)
                }

                // Buffering keeps the paused/playing distinction: from PAUSED or BUFFERING_PAUSED
                // it becomes BUFFERING_PAUSED, from any other state BUFFERING_PLAYING.
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    if (playState == PlayState.PAUSED || playState == PlayState.BUFFERING_PAUSED) {
                        playState = PlayState.BUFFERING_PAUSED
                    } else {
                        playState = PlayState.BUFFERING_PLAYING
                    }
                    controller?.updatePlayState(playState)
                }

                // Buffering end restores the matching non-buffering state; any other state is left
                // unchanged.
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    if (playState == PlayState.BUFFERING_PLAYING) {
                        playState = PlayState.PLAYING
                        controller?.updatePlayState(playState)
                    }
                    if (playState == PlayState.BUFFERING_PAUSED) {
                        playState = PlayState.PAUSED
                        controller?.updatePlayState(playState)
                    }
                }
            }
        }
        // Only the what code is logged; the extra code is dropped.
        player!!.setOnErrorListener { mp, what, extra ->
            playState = PlayState.ERROR
            controller?.updatePlayState(playState)
            LgGallery.log.error(TAG, "Play error, what = $what")
        }
        // Order matters: data source first, then the surface, then asynchronous preparation; the
        // Surface is built once from the stored texture and reused.
        try {
            player!!.setDataSource(dataSource!!)
            if (surface == null) {
                surface = Surface(surfaceTexture)
            }
            player!!.setSurface(surface!!)
            player!!.prepareAsync()
            playState = PlayState.PREPARING
            controller?.updatePlayState(playState)
        } catch (e: IOException) {
            playState = PlayState.ERROR
            controller?.updatePlayState(playState)
            controller?.onErrorListener?.invoke("播放错误：" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Clicks on the container call controller.onRelease; long clicks go to the stored listener and
     * report unhandled (false) when none is set.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        container = FrameLayout(context)
        container.setBackgroundColor(Color.BLACK)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(container, params)
        container.setOnClickListener {
            controller?.onRelease()
        }
        container.setOnLongClickListener {
            return@setOnLongClickListener longClickListener?.onLongClick(it) ?: false
        }
    }

    /**
     * 初始化AudioManager获取音频焦点
     */
    private fun initAudioFocus() {
        // Focus is requested with a null listener, so later focus changes are not observed;
        // release() abandons it.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.requestAudioFocus(
            null, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // A new player is created on every init, and the stored looping flag is applied to it.
        player = AndroidPlayer()
        player?.setLooping(looping)
    }

    /**
     * 初始化TextureView
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTextureView() {
        // Inserted at index 0 below so an already-added controller stays on top of the video.
        textureView = ResizableTextureView(context)
        textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int,
                height: Int
            ) {
                // The first availability stores the texture and opens the player; a later one,
                // such as after the container moves for fullscreen, re-attaches the stored texture
                // so playback continues.
                if (surfaceTexture == null) {
                    surfaceTexture = surface
                    openMediaPlayer()
                } else {
                    textureView?.setSurfaceTexture(surfaceTexture!!)
                }
                textureView?.setOnClickListener {
                    controller?.onRelease()
                }
                textureView?.setOnLongClickListener {
                    return@setOnLongClickListener longClickListener?.onLongClick(it) ?: false
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int, height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // While a texture is stored this returns false, so TextureView does not release it
                // and it can be re-attached; release() frees it itself.
                return surfaceTexture == null
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT, Gravity.CENTER
        )
        container.addView(textureView, 0, params)
    }

    /**
     * Runs requestVideoInfo on an io thread and delivers on the main thread; the disposable is
     * kept until any terminal event so onDetachedFromWindow can cancel an in-flight request.
     */
    fun fetchVideoInfo() {
        Observable.create(ObservableOnSubscribe<NetVideoUtils.NetVideoInfo> { emitter -> requestVideoInfo(emitter) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NetVideoUtils.NetVideoInfo> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(netVideoInfo: NetVideoUtils.NetVideoInfo) {
                    videoInfo = netVideoInfo
                    disposable = null
                    videoInfo?.let {
                        // Stores the duration as a fallback, then asks the controller to refresh
                        // its progress.
                        duration = it.duration
                        controller?.updateProgress()
                    }
                }

                override fun onError(e: Throwable) {
                    LgGallery.log.error(e)
                    disposable = null
                }

                override fun onComplete() {
                    disposable = null
                }
            })
    }

    /**
     * Records the flag on the controller, then pauses only from PLAYING or BUFFERING_PLAYING; any
     * other state is left as is. The player must exist, so init() must have run.
     */
    fun pausePlayback(resetController: Boolean = false) {
        controller?.isPauseOnPause = resetController
        if (playState == PlayState.PLAYING) {
            player!!.pause()
            playState = PlayState.PAUSED
            controller?.updatePlayState(playState)
        }
        if (playState == PlayState.BUFFERING_PLAYING) {
            player!!.pause()
            playState = PlayState.BUFFERING_PAUSED
            controller?.updatePlayState(playState)
        }
    }

    /**
     * 释放播放器等
     */
    fun release() {
        // Releases focus and player, detaches the texture view, then frees the Surface and
        // SurfaceTexture; clearing the texture makes the next init open a fresh player.
        if (audioManager != null) {
            audioManager?.abandonAudioFocus(null)
            audioManager = null
        }
        if (player != null) {
            player?.release()
            player = null
        }
        container.removeView(textureView)
        if (surface != null) {
            surface!!.release()
            surface = null
        }
        if (surfaceTexture != null) {
            surfaceTexture!!.release()
            surfaceTexture = null
        }
        controller?.onPause()
        // Returning to IDLE is what allows init() to build a new player and texture view.
        playState = PlayState.IDLE
    }

    /**
     * Requires an existing player and sets PLAYING whatever the previous state was.
     */
    fun start() {
        player!!.start()
        playState = PlayState.PLAYING
        controller?.updatePlayState(playState)
    }

    fun seekTo(msec: Int) {
        player?.seekTo(msec)
    }

    fun seekTo(msec: Int, mode: Int) {
        player?.seekTo(msec, mode)
    }

    fun setVideoSize(width: Int, height: Int) {
        textureView?.setVideoSize(width, height)
    }

    /**
     * Acts only from BUFFERING_PAUSED; a plain PAUSED state is left alone here and is resumed
     * through start().
     */
    fun resume() {
        if (playState == PlayState.BUFFERING_PAUSED) {
            player!!.start()
            playState = PlayState.BUFFERING_PLAYING
            controller?.updatePlayState(playState)
        }
    }

    fun isLooping(): Boolean {
        return looping
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.setLooping(looping)
    }

    fun getDataSource(): String? {
        return dataSource
    }

    fun setDataSource(dataSource: String?) {
        this.dataSource = dataSource
    }

    /**
     * Runs only in IDLE, so repeated calls while preparing, playing or paused do nothing.
     */
    fun init() {
        if (playState == PlayState.IDLE) {
            initAudioFocus()
            initPlayer()
            initTextureView()
        }
    }

    fun setVideoViewClickListener() {
        textureView?.setOnClickListener {
            controller?.onRelease()
        }
    }

    fun getCurrentPosition(): Int {
        return player?.currentPosition ?: 0
    }

    /**
     * Prefers the player's duration, then the fetched one, which stays 0 if nothing has been
     * fetched.
     */
    fun getDuration(): Int {
        return player?.duration ?: duration
    }

    fun getThumbnailUrl(): String? {
        return thumbnailUrl
    }

    fun setThumbnailUrl(thumbnailUrl: String?){
        this.thumbnailUrl = thumbnailUrl
    }

    /**
     * Buffering while playing also counts as playing.
     */
    fun isPlaying(): Boolean {
        return playState == PlayState.PLAYING
                || playState == PlayState.BUFFERING_PLAYING
    }

    /**
     * PREPARING, PREPARED, PLAYING and both buffering states are not inactive.
     */
    fun isInactive(): Boolean {
        return (playState == PlayState.ERROR
                || playState == PlayState.IDLE
                || playState == PlayState.PAUSED
                || playState == PlayState.COMPLETED)
    }

    /**
     * Prefers the thumbnail URL; when it is null or empty, the data source is passed in the third
     * argument instead.
     */
    fun playInFragment(fragment: Fragment?=null){
        controller?.apply {
            if (!TextUtils.isEmpty(thumbnailUrl)){
                loadThumbnail(fragment,thumbnailUrl,null)
            }else {
                loadThumbnail(fragment,null,dataSource)
            }
        }
    }


    // 点击进入全屏
    fun enterFullScreen() {
        // Moves the container, which holds both the video and the controller, into the activity's
        // content view; if no activity is found the container is only removed from this view.
        val activity = ActivityUtils.getActivity(context)
        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)
        removeView(container)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        contentView?.addView(container,params)
    }

    // 点击退出全屏之后
    fun exitFullScreen() {
        // Moves the container back from the activity's content view into this view, undoing
        // enterFullScreen.
        val activity = ActivityUtils.getActivity(context)
        val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)
        contentView?.removeView(container)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(container,params)
    }

    /**
     * Cancels an in-flight fetchVideoInfo so its callbacks no longer reach this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposable != null) {
            disposable?.dispose()
        }
    }

    /**
     * Kept so the container and texture view can forward their long clicks to the same listener.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        super.setOnLongClickListener(l)
        this.longClickListener = l

    }

    /**
     * Setting a controller gives it a back-reference to this view and re-adds it last to the
     * container so it draws above the video; removing it first prevents adding it twice.
     */
    var controller: BaseController? = null
        set(value) {
            field = value
            value?.videoPlayerView = this
            container.removeView(value)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            container.addView(value, params)
        }
}
