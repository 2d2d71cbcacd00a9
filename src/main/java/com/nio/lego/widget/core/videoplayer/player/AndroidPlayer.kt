/*
 * Adapts the platform MediaPlayer to the BasePlayer contract. Every call is forwarded to one
 * MediaPlayer owned by the instance, and each callback setter wraps the platform listener so that
 * callers receive this adapter rather than the MediaPlayer. Callers follow the usual MediaPlayer
 * order: setDataSource, then prepareAsync, then start once the prepared listener fires, and
 * release ends use of the instance.
 */
package com.nio.lego.widget.core.videoplayer.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.Surface
import com.nio.lego.lib.core.AppContext
import java.io.IOException

class AndroidPlayer: BasePlayer() {

    companion object {
        const val TAG = "AndroidPlayer"
    }

    /**
     * Created with the adapter and never replaced, so after release() this instance cannot be
     * reused.
     */
    private val mediaPlayer = MediaPlayer()

    init {
        // Set once at construction, before any data source is attached.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer.currentPosition
    }

    override fun getDuration(): Int {
        return mediaPlayer.duration
    }

    override fun pause() {
        mediaPlayer.pause()
    }

    override fun prepareAsync() {
        mediaPlayer.prepareAsync()
    }

    override fun release() {
        mediaPlayer.release()
    }

    override fun seekTo(msec: Int) {
        mediaPlayer.seekTo(msec)
    }

    override fun seekToWithMode(msec: Int, mode: Int) {
        // The seek-mode overload exists only from API 26; on older versions this call falls
        // back to a plain seek.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(msec.toLong(), mode)
        } else {
            mediaPlayer.seekTo(msec)
        }
    }

    @Throws(IOException::class)
    override fun setDataSource(url: String) {
        // The string goes through Uri.parse and is opened with the context from
        // AppContext.getApp(); an IOException from MediaPlayer reaches the caller.
        mediaPlayer.setDataSource(AppContext.getApp(), Uri.parse(url))
    }

    override fun setLooping(looping: Boolean) {
        mediaPlayer.isLooping = looping
    }

    override fun setOnBufferingUpdateListener(listener: (BasePlayer, percent: Int) -> Unit) {
        mediaPlayer.setOnBufferingUpdateListener { mp, percent ->
            listener(this, percent)
        }
    }

    override fun setOnCompletionListener(listener: (BasePlayer) -> Unit) {
        mediaPlayer.setOnCompletionListener {
            listener(this)
        }
    }

    override fun setOnErrorListener(listener: (BasePlayer, what: Int, extra: Int) -> Unit) {
        mediaPlayer.setOnErrorListener { _, what, extra ->
            if (what != -38 && what != Integer.MIN_VALUE
                && extra != -38 && extra != Integer.MIN_VALUE) {
                listener(this, what, extra)
            }
            // Returning false marks the error as unhandled, so MediaPlayer goes on to invoke the
            // completion listener whether or not the report was forwarded.
            false
        }
    }

    override fun setOnInfoListener(listener: (BasePlayer, what: Int, extra: Int) -> Unit) {
        mediaPlayer.setOnInfoListener { _, what, extra ->
            listener(this, what, extra)
            false
        }
    }

    override fun setOnPreparedListener(listener: (BasePlayer) -> Unit) {
        mediaPlayer.setOnPreparedListener {
            listener(this)
        }
    }

    override fun setOnVideoSizeChangedListener(listener: (BasePlayer, width: Int, height: Int) -> Unit) {
        mediaPlayer.setOnVideoSizeChangedListener { _, width, height ->
            listener(this, width, height)
        }
    }

    override fun setSurface(surface: Surface) {
        mediaPlayer.setSurface(surface)
    }

    override fun start() {
        mediaPlayer.start()
    }
}
