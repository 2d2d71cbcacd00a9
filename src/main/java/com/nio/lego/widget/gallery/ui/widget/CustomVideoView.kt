/*
 * A TextureView that drives one MediaPlayer and draws its video on the view's own SurfaceTexture.
 * setVideoPath or setVideoUri opens the video; if the surface does not exist yet, the Uri is kept
 * and onSurfaceTextureAvailable opens it later. openVideo creates the player once (later opens
 * reset it instead), wires the internal listeners and prepares asynchronously. The prepared
 * callback reads the duration and size, applies the fit transform, and then either informs the
 * outside listener or starts playback, depending on targetState. Destroying the surface releases
 * the player, and a Handler carries out delayed pauses and range looping.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Surface
import android.view.TextureView
import com.nio.lego.widget.gallery.LgGallery
import java.io.IOException

class CustomVideoView : TextureView, TextureView.SurfaceTextureListener {
    private var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    private var onErrorListener: MediaPlayer.OnErrorListener? = null
    private var onSeekCompleteListener: MediaPlayer.OnSeekCompleteListener? = null
    private var onPlayStateListener: OnPlayStateListener? = null
    /**
     * The single player instance; openVideo creates it and reuses it through reset(), and only
     * release() sets it back to null.
     */
    var mediaPlayer: MediaPlayer? = null
        private set
    private var surfaceTexture: SurfaceTexture? = null
    var gestureListener: GestureDetector.OnGestureListener? = null

    // 记录状态
    private var currentState = STATE_IDLE
    /**
     * targetState records what callers last asked for, while currentState tracks what the player
     * actually is; onPrepared compares the two to decide whether to start playing.
     */
    private var targetState = STATE_IDLE

    // 视频显示尺寸
    var videoWidth = 0
        private set
    var videoHeight = 0
        private set
    var duration = 0
        private set

    // 视频地址
    private var videoUri: Uri? = null
    private var seekWhenPrepared = 0
    /**
     * initPlayer replaces this with 1f before any player exists; openVideo applies it to both
     * channels only when it creates a player, and setVolume does not write it.
     */
    private var volume = -1f


    /**
     * Returns early unless a prepare is pending, so a callback that arrives after release() or an
     * error has set another state changes nothing.
     */
    var mPreparedListener: MediaPlayer.OnPreparedListener = object : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            if (currentState != STATE_PREPARING) return
            currentState = STATE_PREPARED
            try {
                // The duration read and the size read are guarded separately, so a failure in one
                // does not skip the other.
                duration = mp.duration
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            try {
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                applyScaleMode(SCALE_MODE_FIT)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            // With target PREPARED only the outside prepared listener is told; if start() was
            // called during preparation (target PLAYING), playback begins instead and that
            // listener is not called; other targets do nothing.
            when (targetState) {
                STATE_PREPARED -> {
                    if (onPreparedListener == null) return
                    onPreparedListener!!.onPrepared(mediaPlayer)
                    return
                }
                STATE_PLAYING -> start()
            }
        }
    }

    //视频播放完毕的回调
    private val internalCompletionListener = MediaPlayer.OnCompletionListener { mp ->
        currentState = STATE_PLAYBACK_COMPLETED
        // The state is set before forwarding, so the outside listener already sees
        // PLAYBACK_COMPLETED; currentPosition then reports duration, and start() can play again.
        if (onCompletionListener != null) {
            onCompletionListener!!.onCompletion(mp)
        }
    }

    //视频播放错误的回调
    private val internalErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        currentState = STATE_ERROR
        if (onErrorListener != null) {
            onErrorListener!!.onError(mp, what, extra)
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call the
        // completion listener.
        true
    }

    //视频seek完成的回调
    private val internalSeekCompleteListener = MediaPlayer.OnSeekCompleteListener { mp ->
        if (onSeekCompleteListener != null) onSeekCompleteListener!!.onSeekComplete(mp)
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * 进度及延时暂停
     */
    private val progressHandler: Handler = object : Handler() {
        // MSG_PROGRESS carries the range start in arg1 and its length in arg2; each time it fires
        // while playing, it seeks back to the start and reposts itself after the same length. For
        // startPlaybackRange(2000, 5000) it seeks to 2000 every 3000 ms, until playback stops.
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MSG_PROGRESS -> {
                    if (isPlaying) {
                        seekTo(msg.arg1)
                        sendMessageDelayed(
                            obtainMessage(msg.what, msg.arg1, msg.arg2),
                            msg.arg2.toLong())
                    }
                }
                MSG_PAUSE -> pause()
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Runs after the property initializers above, so progressHandler and the listeners already
     * exist; initPlayer registers this view as the surface listener.
     */
    init {
        initPlayer()
    }

    // 处理异常
    private fun handleError(e: Exception) {
        // Marks ERROR and reopens the last Uri, which prepares again; targetState is left
        // unchanged, so a failed start() retries itself once onPrepared runs.
        LgGallery.log.error(e)
        currentState = STATE_ERROR
        openVideo(videoUri)
    }

    //适合模式
    private fun scaleToFit() {
        // By default TextureView stretches the frame to the view bounds. Example: view 1000x500,
        // video 400x400 gives sx 2.5 and sy 1.25; the pre steps undo the stretch and centre a
        // 400x400 frame, and the post scale by the smaller factor 1.25 gives 500x500, with 250 px
        // bars left and right.
        val sx = width.toFloat() / videoWidth.toFloat()
        val sy = height.toFloat() / videoHeight.toFloat()
        val matrix = Matrix()

        //第1步: 把视频区移动到View区,使两者中心点重合.
        matrix.preTranslate((width - videoWidth) / 2f,
            (height - videoHeight) / 2f)
        //第2步: 因为默认视频是fitXY的形式显示的,所以首先要缩放还原回来.
        matrix.preScale(videoWidth / width.toFloat(),
            videoHeight / height.toFloat())
        //第3步,等比例放大或缩小,直到视频区的一边和View一边相等.如果另一边和view的一边不相等，则留下空隙
        if (sx >= sy) {
            // The smaller factor is the one that makes the video touch the view on one side
            // without overflowing it.
            matrix.postScale(sy, sy, width / 2f, height / 2f)
        } else {
            matrix.postScale(sx, sx, width / 2f, height / 2f)
        }
        // postInvalidate asks for a redraw with the new transform and may be called off the UI
        // thread.
        setTransform(matrix)
        postInvalidate()
    }

    //填充模式
    private fun scaleToFill() {
        // Same steps as scaleToFit but with the larger factor. With view 1000x500 and video
        // 400x400, the 2.5 scale gives 1000x1000, and 250 px is cropped at the top and at the
        // bottom.
        val scaleX = width.toFloat() / videoWidth.toFloat()
        val scaleY = height.toFloat() / videoHeight.toFloat()
        val matrix = Matrix()
        val maxScale = Math.max(scaleX, scaleY)
        //第1步: 把视频区移动到View区,使两者中心点重合.
        matrix.preTranslate((width - videoWidth) / 2f,
            (height - videoHeight) / 2f)
        //第2步: 因为默认视频是fitXY的形式显示的,所以首先要缩放还原回来.
        matrix.preScale(videoWidth / width.toFloat(),
            videoHeight / height.toFloat())
        //第3步,等比例放大或缩小,直到视频区铺满View,超出的部分被裁剪
        matrix.postScale(maxScale, maxScale, width / 2f, height / 2f)
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * Called from the player's size-changed callback; stores the new size so onMeasure can
     * recompute the aspect ratio. The scale transform is only applied again in onPrepared.
     */
    private fun updateVideoSize(width: Int, height: Int) {
        requestLayout()
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width
            videoHeight = height
            requestLayout()
        }
    }

    /**
     * Resets the fields before any player exists and makes this view receive its own surface
     * events.
     */
    private fun initPlayer() {
        volume = 1f
        videoWidth = 0
        videoHeight = 0
        surfaceTextureListener = this
        currentState = STATE_IDLE
        targetState = STATE_IDLE
    }

    /**
     * 播放状态回调
     */
    interface OnPlayStateListener {
        /**
         * start() reports true, while pause() and stop() report false; completion and errors do
         * not call it.
         */
        fun onPlayStateChanged(isPlaying: Boolean)
    }

    /**
     * Keeps the video's aspect ratio inside the measure constraints. Example: with both specs
     * EXACTLY at 1080x1920 and a 1920x1080 video, 1920*1920 > 1080*1080, so the height becomes
     * 1080*1080/1920 = 607.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rotate = rotation
        //旋转了90度或270度时，显示的TextureView和本身的位置有90度的旋转，所以需要交换宽高参数。
        val w = if (rotate == 90f || rotate == 270f) heightMeasureSpec else widthMeasureSpec
        val h = if (rotate == 90f || rotate == 270f) widthMeasureSpec else heightMeasureSpec
        // While the video size is unknown (0), getDefaultSize takes the spec size for AT_MOST or
        // EXACTLY and 0 for UNSPECIFIED.
        var width = getDefaultSize(videoWidth, w)
        var height = getDefaultSize(videoHeight, h)

        if (videoWidth > 0 && videoHeight > 0) {
            val widthSpecMode = MeasureSpec.getMode(w)
            val widthSpecSize = MeasureSpec.getSize(w)
            val heightSpecMode = MeasureSpec.getMode(h)
            val heightSpecSize = MeasureSpec.getSize(h)
            if (widthSpecMode == MeasureSpec.EXACTLY
                && heightSpecMode == MeasureSpec.EXACTLY
            ) {
                // the size is fixed
                width = widthSpecSize
                height = heightSpecSize
                // Cross-multiplying compares the two aspect ratios in integers, without division
                // or floats.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize
                height = width * videoHeight / videoWidth
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize
                width = height * videoWidth / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth
                height = videoHeight
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture,
                                           width: Int,
                                           height: Int) {
        // Reopens only when the texture was null before; onSurfaceTextureDestroyed clears it, so
        // attaching again reopens the saved Uri with a fresh player.
        val isNull = surfaceTexture == null
        surfaceTexture = surface
        if (isNull) {
            reopenVideo()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture,
                                             width: Int,
                                             height: Int) {
        surfaceTexture = surface
    }

    /**
     * The player is released while its Surface still wraps this texture; returning true lets
     * TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceTexture = null
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}


    /////////////////////////////////////////////////////////////////////////////////////
    ///////////// 对外提供 API
    /////////////////////////////////////////////////////////////////////////////////////


    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        onCompletionListener = listener
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        onErrorListener = listener
    }

    fun setOnSeekCompleteListener(listener: MediaPlayer.OnSeekCompleteListener?) {
        onSeekCompleteListener = listener
    }

    fun setOnPlayStateListener(listener: OnPlayStateListener?) {
        onPlayStateListener = listener
    }

    // seek到指定的position
    fun seekTo(msec: Int) {
        // Negative positions are clamped to 0; in IDLE, PREPARING, ERROR, STOPPED or RELEASED the
        // call is dropped and is not applied later.
        val player = mediaPlayer ?: return
        if (currentState == STATE_PREPARED ||
            currentState == STATE_PLAYING ||
            currentState == STATE_PAUSED ||
            currentState == STATE_PLAYBACK_COMPLETED) {
            try {
                player.seekTo(if (msec >= 0) msec else 0)
            } catch (e: Exception) {
                LgGallery.log.error(e)
            }
        }
    }

    // 设定播放区间
    fun startPlaybackRange(start: Int, end: Int) {
        // Seeks, starts if needed, and replaces any earlier range loop with one that seeks back to
        // start every (end - start) ms while playing.
        val dur = end - start
        seekTo(start)
        if (!isPlaying) start()
        if (progressHandler.hasMessages(MSG_PROGRESS)) progressHandler.removeMessages(
            MSG_PROGRESS)
        progressHandler.sendMessageDelayed(
            progressHandler.obtainMessage(MSG_PROGRESS, start, dur),
            dur.toLong())
    }

    // 播放视频
    fun start() {
        // targetState is set first, so a call made while preparing is remembered and carried out
        // by onPrepared.
        targetState = STATE_PLAYING
        if ((mediaPlayer != null) &&
            (currentState == STATE_PREPARED ||
                    currentState == STATE_PAUSED ||
                    currentState == STATE_PLAYING ||
                    currentState == STATE_PLAYBACK_COMPLETED)
        ) {
            try {
                // The listener is told true even when the player was already playing.
                if (!isPlaying) mediaPlayer!!.start()
                currentState = STATE_PLAYING
                onPlayStateListener?.onPlayStateChanged(true)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // 是否循环播放
    fun setLooping(looping: Boolean) {
        // Ignored before preparation completes, so looping set earlier is not remembered.
        val player = mediaPlayer ?: return
        if (currentState == STATE_PREPARED ||
            currentState == STATE_PLAYING ||
            currentState == STATE_PAUSED ||
            currentState == STATE_PLAYBACK_COMPLETED) {
            try {
                player.setLooping(looping)
            } catch (e: Exception) {
                LgGallery.log.error(e)
            }
        }
    }

    /**
     * 设置视频播放路径
     */
    fun setVideoPath(path: String?) {
        // Like setVideoUri, this asks only for preparation; start() must follow for playback.
        targetState = STATE_PREPARED
        openVideo(Uri.parse(path))
    }

    /**
     * 设置视频Uri
     */
    fun setVideoUri(uri: Uri?) {
        targetState = STATE_PREPARED
        openVideo(uri)
    }

    // 设置LEFT-RIGHT音量
    fun setVolume(volume: Float) {
        val player = mediaPlayer ?: return
        // Like setLooping, a call in a non-ready state is dropped.
        if (currentState == STATE_PREPARED ||
            currentState == STATE_PLAYING ||
            currentState == STATE_PAUSED ||
            currentState == STATE_PLAYBACK_COMPLETED) {
            try {
                player.setVolume(volume, volume)
            } catch (e: Exception) {
                LgGallery.log.error(e)
            }
        }
    }

    // 设置显示效果
    fun applyScaleMode(mode: Int) {
        // The mode constants are private, so outside callers pass the raw values 1 (fill) or 2
        // (fit); any other value does nothing.
        when (mode) {
            SCALE_MODE_FILL -> scaleToFill()
            SCALE_MODE_FIT -> scaleToFit()
            else -> {}
        }
    }

    // 打开视频
    fun openVideo(uri: Uri?) {
        // Without a surface the Uri is still saved, so onSurfaceTextureAvailable can open it
        // later; a null Uri leaves the saved one unchanged.
        if (uri == null || surfaceTexture == null || context == null) {
            if (surfaceTexture == null && uri != null) {
                videoUri = uri
            }
            return
        }
        videoUri = uri
        // Cleared so that no old duration is kept until onPrepared reads the new one.
        duration = 0
        var exception: Exception? = null
        try {
            // The first open builds the player and binds it to the current surface; later opens
            // call reset(), which returns it to the idle state that setDataSource requires.
            val player = if (mediaPlayer == null) {
                MediaPlayer().apply {
                    mediaPlayer = this
                    //播放准备工作完成后的监听回调
                    setOnPreparedListener(mPreparedListener)
                    //设置播放完成时的监听回调
                    setOnCompletionListener(internalCompletionListener)
                    //设置播放出错时的监听回调
                    setOnErrorListener(internalErrorListener)
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    //当seekTo操作完成后，调用该回调函数
                    setOnSeekCompleteListener(internalSeekCompleteListener)
                    setOnVideoSizeChangedListener { mp: MediaPlayer?, width: Int, height: Int ->
                        updateVideoSize(width, height)
                    }
                    setScreenOnWhilePlaying(true)
                    setVolume(volume, volume)
                    setSurface(Surface(surfaceTexture))
                }
            } else mediaPlayer!!.apply { reset() }
            with(player) {
                setDataSource(context, videoUri!!)
                prepareAsync()
            }
            // PREPARING is set only after prepareAsync returned without throwing;
            // mPreparedListener acts only in this state.
            currentState = STATE_PREPARING
        } catch (e: IOException) {
            exception = e
        } catch (e: IllegalArgumentException) {
            exception = e
        } catch (e: Exception) {
            exception = e
        }
        // All failures go through internalErrorListener with MEDIA_ERROR_UNKNOWN; mediaPlayer may
        // still be null if creating it threw.
        if (exception != null) {
            exception.printStackTrace()
            currentState = STATE_ERROR
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    //暂停视频
    fun pause() {
        // Even when the player cannot pause yet, target PAUSED stops onPrepared from starting
        // playback or informing the prepared listener.
        targetState = STATE_PAUSED
        if (mediaPlayer != null && (currentState == STATE_PLAYING ||
                    currentState == STATE_PAUSED)) {
            try {
                mediaPlayer!!.pause()
                currentState = STATE_PAUSED
                onPlayStateListener?.onPlayStateChanged(false)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    //暂停并清除待处理的消息
    fun suspendPlayback() {
        // Clears the pending range loop and any delayed pause, so neither acts after this call.
        pause()
        if (progressHandler.hasMessages(MSG_PAUSE)) progressHandler.removeMessages(MSG_PAUSE)
        if (progressHandler.hasMessages(MSG_PROGRESS)) progressHandler.removeMessages(
            MSG_PROGRESS)
    }

    // 停止
    fun stop() {
        // After stop the player must be prepared again: seekTo and start ignore STOPPED, and
        // reopenVideo is the way back.
        targetState = STATE_STOPPED
        if (mediaPlayer != null && (currentState == STATE_PLAYING ||
                    currentState == STATE_PAUSED)) {
            try {
                mediaPlayer!!.stop()
                currentState = STATE_STOPPED
                onPlayStateListener?.onPlayStateChanged(false)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // 是否正在播放
    val isPlaying: Boolean
        get() {
            // The player is only queried in PLAYING, so other states never call isPlaying on it.
            val player = mediaPlayer ?: return false
            return if (currentState != STATE_PLAYING) {
                false
            } else try {
                player.isPlaying
            } catch (e: Exception) {
                LgGallery.log.error(e)
                false
            }
        }

    // 是否准备完成
    val isPrepared: Boolean
        get() = mediaPlayer != null && currentState == STATE_PREPARED

    // 当前播放到的位置
    val currentPosition: Int
        get() {
            // PLAYING or PAUSED reads the player, PLAYBACK_COMPLETED returns duration, and every
            // other state gives 0.
            val player = mediaPlayer ?: return 0
            if (currentState != STATE_PLAYING &&
                currentState != STATE_PAUSED) {
                if (currentState == STATE_PLAYBACK_COMPLETED) {
                    return duration
                }
            } else try {
                return player.currentPosition
            } catch (e: Exception) {
                LgGallery.log.error(e)
            }
            return 0
        }

    // 延时暂停
    fun pauseDelayed(delayMillis: Int) {
        // Any pause already scheduled is replaced, so only the latest delay counts.
        if (progressHandler.hasMessages(MSG_PAUSE))
            progressHandler.removeMessages(MSG_PAUSE)
        progressHandler.sendEmptyMessageDelayed(MSG_PAUSE, delayMillis.toLong())
    }

    /**
     * 重新打开视频
     */
    fun reopenVideo() {
        // Prepares the saved Uri again without starting it.
        targetState = STATE_PREPARED
        openVideo(videoUri)
    }

    // 释放播放器
    fun release() {
        // Both states become RELEASED before the null check, so a prepared callback that arrives
        // later is ignored.
        targetState = STATE_RELEASED
        currentState = STATE_RELEASED
        val player = mediaPlayer ?: return
        try {
            player.release()
        } catch (e: Exception) {
            LgGallery.log.error(e)
        }
        mediaPlayer = null
    }

    companion object {
        /**
         * Values of currentState and targetState; only equality is ever compared, never order.
         */
        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val STATE_PLAYBACK_COMPLETED = 5
        private const val STATE_STOPPED = 6
        private const val STATE_RELEASED = 7
        /**
         * The modes accepted by applyScaleMode.
         */
        private const val SCALE_MODE_FILL = 1
        private const val SCALE_MODE_FIT = 2
        /**
         * The message codes handled by progressHandler.
         */
        private const val MSG_PAUSE = 0
        private const val MSG_PROGRESS = 1
    }
}
