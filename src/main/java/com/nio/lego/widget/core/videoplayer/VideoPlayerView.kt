/*
 * Hosts video playback inside an inner transparent container. setUpPlayer requests audio focus,
 * creates an AndroidPlayer and adds a ResizableTextureView to the container. When that view's
 * surface texture first becomes available, openMediaPlayer wires the player callbacks, sets
 * dataSource and a Surface, and prepares asynchronously, so dataSource must be set by then. Player
 * callbacks and the control methods both move playState, which pause, resume and the state queries
 * read. release frees the player, surface and texture and returns to IDLE, so setUpPlayer can run
 * again.
 */
package com.nio.lego.widget.core.videoplayer

import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

import com.nio.lego.widget.core.videoplayer.player.AndroidPlayer
import com.nio.lego.widget.core.videoplayer.player.BasePlayer
import com.nio.lego.widget.core.videoplayer.player.PlayState
import com.nio.lego.widget.core.videoplayer.player.PlayState.BUFFERING_PAUSED
import com.nio.lego.widget.core.videoplayer.player.PlayState.BUFFERING_PLAYING
import com.nio.lego.widget.core.videoplayer.player.PlayState.ERROR
import com.nio.lego.widget.core.videoplayer.player.PlayState.IDLE
import com.nio.lego.widget.core.videoplayer.player.PlayState.PAUSED
import com.nio.lego.widget.core.videoplayer.player.PlayState.PLAYING
import com.nio.lego.widget.core.videoplayer.player.PlayState.PREPARED
import com.nio.lego.widget.core.videoplayer.player.PlayState.PREPARING

import java.io.IOException

class VideoPlayerView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private var player: BasePlayer? = null

    private var audioManager: AudioManager? = null

    private var surfaceTexture: SurfaceTexture? = null

    /**
     * 缩略图 URL
     */
    var thumbnailUrl: String? = null

    private var looping = false

    /**
     * The value is stored even without a player so that createPlayer can apply it, and it is
     * forwarded at once when a player exists.
     */
    var isLooping: Boolean
        get() = looping
        set(looping) {
            this.looping = looping
            if (player != null) {
                player!!.setLooping(looping)
            }
        }

    private var surface: Surface? = null

    var dataSource: String? = null

    private var savedPosition: Int = 0

    private var textureView: ResizableTextureView? = null
    private lateinit var container: FrameLayout
    /**
     * Returned by getDuration only while no player exists.
     */
    private var duration: Int = 0
    var playState: PlayState = PlayState.IDLE
    var isPlaying: Boolean = false
    var isStopped: Boolean = false
    var videoViewClickListener: (() -> Unit)? = null
    private var longClickListener: View.OnLongClickListener? = null

    private fun initView(context: Context, attrs: AttributeSet?) {
        container = FrameLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        container.setOnClickListener {
        }
        // Returns false when no listener is set, so the long press is not consumed.
        container.setOnLongClickListener {
            longClickListener?.onLongClick(it) ?: false
        }
    }

    private fun requestAudioFocus() {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Uses the deprecated overload with a null listener, so focus changes are not observed;
        // release abandons focus with the same null listener.
        @Suppress("DEPRECATION")
        audioManager!!.requestAudioFocus(
            null as AudioManager.OnAudioFocusChangeListener?,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    private fun createPlayer() {
        player = AndroidPlayer()
        player!!.setLooping(isLooping)
    }

    private fun createTextureView() {
        textureView = ResizableTextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                    // The texture is kept across surface re-creation: the first time it is stored
                    // and the player opened, and later it is reattached so playback keeps using
                    // the same texture instead of reopening.
                    val st = this@VideoPlayerView.surfaceTexture
                    if (st == null) {
                        this@VideoPlayerView.surfaceTexture = surfaceTexture
                        openMediaPlayer()
                    } else {
                        textureView?.setSurfaceTexture(st)
                    }
                    textureView?.setOnClickListener {
                    }
                    textureView?.setOnLongClickListener {
                        longClickListener?.onLongClick(it) ?: false
                    }
                }

                override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) = Unit

                // Returns false while a texture is stored, so the framework does not release it;
                // release() frees it instead.
                override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture) =
                    this@VideoPlayerView.surfaceTexture == null

                override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit
            }
            // Index 0 places the video beneath any other children of the container.
            container.addView(
                this, 0, LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER
                )
            )
        }
    }

    private fun openMediaPlayer() {
        // Cleared on completion, on error and on release.
        keepScreenOn = true
        // Playback starts as soon as preparation ends; rendering start later moves the state from
        // PREPARED to PLAYING.
        player!!.setOnPreparedListener { mp ->
            mp.start()
            playState = PREPARED
        }
        player!!.setOnVideoSizeChangedListener { _, width, height -> textureView?.setVideoSize(width, height) }
        player!!.setOnCompletionListener {
            playState = PlayState.COMPLETED
            keepScreenOn = false
        }
        player!!.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> playState = PLAYING
                // Keeps the paused or playing distinction: PAUSED or BUFFERING_PAUSED becomes
                // BUFFERING_PAUSED, and any other state becomes BUFFERING_PLAYING.
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    playState = if (playState == PAUSED || playState == BUFFERING_PAUSED) {
                        BUFFERING_PAUSED
                    } else {
                        BUFFERING_PLAYING
                    }
                }
                // Restores PLAYING or PAUSED after buffering; any other state is left unchanged.
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    if (playState == BUFFERING_PLAYING) {
                        playState = PLAYING
                    }
                    if (playState == BUFFERING_PAUSED) {
                        playState = PAUSED
                    }
                }
            }
        }
        player!!.setOnErrorListener { _, _, _ ->
            playState = ERROR
            keepScreenOn = false
        }
        try {
            player!!.setDataSource(dataSource!!)
            // Reuses the cached Surface or creates one from the stored texture and caches it, so
            // release can free it.
            player!!.setSurface(surface ?: Surface(surfaceTexture).also { surface = it })
            player!!.prepareAsync()
            playState = PREPARING
        } catch (e: IOException) {
            playState = ERROR
            keepScreenOn = false
            e.printStackTrace()
        }
    }

    val currentPosition: Int
        get() = player?.currentPosition ?: 0

    fun getDuration(): Int {
        return player?.duration ?: duration
    }

    /**
     * True while playing, including while buffering during playback.
     */
    fun isPlayingState(): Boolean {
        return playState == PLAYING || playState == BUFFERING_PLAYING
    }

    /**
     * PREPARING, PREPARED, PLAYING and both buffering states return false, so BUFFERING_PAUSED
     * counts as neither inactive nor playing.
     */
    fun isInactiveState(): Boolean {
        return playState == ERROR || playState == IDLE || playState == PAUSED || playState == PlayState.COMPLETED
    }

    /**
     * Acts only from PLAYING or BUFFERING_PLAYING; once the first branch sets PAUSED the second
     * does not match, and in all other states nothing happens.
     */
    fun pause() {
        if (playState === PLAYING) {
            player!!.pause()
            playState = PAUSED
        }
        if (playState === BUFFERING_PLAYING) {
            player!!.pause()
            playState = BUFFERING_PAUSED
        }
    }

    /**
     * Clearing surfaceTexture makes the next onSurfaceTextureAvailable open a fresh player instead
     * of reattaching.
     */
    fun release() {
        if (audioManager != null) {
            audioManager!!.abandonAudioFocus(null)
            audioManager = null
        }
        if (player != null) {
            player!!.release()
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
        keepScreenOn = false
        playState = IDLE
    }

    /**
     * A copy is kept so that long presses on the container and on the texture view are forwarded
     * to the same listener.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        longClickListener = listener
    }

    /**
     * Requires a player from setUpPlayer, and sets PLAYING from any state.
     */
    fun start() {
        player!!.start()
        playState = PLAYING
    }

    /**
     * Does nothing when no player exists.
     */
    fun seekTo(timeMS: Int) {
        player?.seekTo(timeMS)
    }

    fun setVolume(timeMS: Int, mode: Int) {
        player?.seekToWithMode(timeMS, mode)
    }

    /**
     * Acts only from BUFFERING_PAUSED; a plain PAUSED state is not resumed here and needs start.
     */
    fun resume() {
        if (playState === BUFFERING_PAUSED) {
            player!!.start()
            playState = BUFFERING_PLAYING
        }
    }

    fun setUpPlayer() {
        // The IDLE check prevents a second player or texture view on repeated calls; after release
        // the state is IDLE again.
        if (playState === IDLE) {
            requestAudioFocus()
            createPlayer()
            createTextureView()
        }
    }

    companion object {
        const val TAG = "VideoPlayerView"
    }

}
