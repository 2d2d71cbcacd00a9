/*
 * Base for video controller overlays: it holds the player view and listener callbacks, and drives
 * a once-per-second progress refresh that subclasses implement. Assigning videoPlayerView calls
 * onVideoPlayerAttached each time, null included, so subclasses bind there; startTimer and
 * stopTimer bracket the periodic updates.
 */
package com.nio.lego.widget.gallery.ui.videoplayer.controller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.nio.lego.widget.gallery.ui.videoplayer.VideoPlayerView
import com.nio.lego.widget.gallery.ui.videoplayer.player.PlayState
import java.util.Timer
import java.util.TimerTask

/**
 * 视频控制器的基类
 *
 */
abstract class BaseController : FrameLayout {
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    var videoPlayerView: VideoPlayerView? = null
        set(v) {
            field = v
            onVideoPlayerAttached(v)
        }
    var onPlayStateListener: ((PlayState) -> Unit)? = null
    var playBarListener: ((Boolean) -> Unit)? = null
    var onErrorListener: ((String) -> Unit)? = null
    var onLandscapeListener: ((Boolean) -> Unit)? = null
    var autoPlay: Boolean = false
    var isPauseOnPause = false
    var enablePlayControl = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun stopTimer() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    /**
     * Cancels first and builds a new Timer and task, since a cancelled Timer cannot be scheduled
     * again; calling it twice still leaves only one schedule running.
     */
    fun startTimer() {
        stopTimer()
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer's background thread, so post moves updateProgress
                    // onto the view's UI thread; calling it with no argument leaves the controller
                    // to read the progress itself.
                    post { updateProgress() }
                }
            }
        }
        // Starts with no delay, then repeats every 1000 ms until stopTimer.
        timer!!.schedule(timerTask, 0, 1000)
    }

    abstract fun onVideoPlayerAttached(videoPlayerView: VideoPlayerView?)

    abstract fun loadThumbnail(fragment: Fragment? = null, thumbnailUrl: String?, dataSource: String?)

    /**
     * @param progress
     * 设置当前的进度，当参数为null时，需要控制器自身去获取当前的进度
     */
    abstract fun updateProgress(progress: Int? = null)

    abstract fun updatePlayState(playState: PlayState)

    abstract fun onStart()

    abstract fun onPause()

    abstract fun onPrepared()

    abstract fun onRelease()

    abstract fun onReset()
}
