/*
 * Adapts one Android MediaPlayer, created with the wrapper and set to the music audio stream, to
 * the BasePlayer interface. Each listener setter installs a MediaPlayer callback that logs the
 * event and forwards it with this wrapper as the player argument instead of the MediaPlayer. Calls
 * follow the MediaPlayer state order: data source and surface, prepareAsync, start once the
 * prepared listener fires, then pause and seek, and finally release, after which the instance can
 * no longer play.
 */
package com.nio.lego.widget.gallery.ui.videoplayer.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.Surface
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.gallery.LgGallery
import java.io.IOException

/**
 * Android原生MediaPlayer的封装
 *
 */
class AndroidPlayer : BasePlayer() {
    private val mMediaPlayer: MediaPlayer = MediaPlayer()

    companion object {
        const val TAG = "AndroidPlayer"
    }

    init {
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
    }

    override fun getCurrentPosition(): Int {
        return mMediaPlayer.currentPosition
    }

    override fun getDuration(): Int {
        return mMediaPlayer.duration
    }

    @Throws(IOException::class)
    override fun setDataSource(url: String) {
        // The url is parsed into a Uri and opened with the application context; failures to open
        // surface as IOException.
        mMediaPlayer.setDataSource(AppContext.getApp(), Uri.parse(url))
    }

    override fun setOnProgressListener(listener: (BasePlayer, Int) -> Unit) {
        // The buffering percentage, 0 to 100, is forwarded as the progress value.
        mMediaPlayer.setOnBufferingUpdateListener { mp, percent ->
            LgGallery.log.info(TAG, "onBuffering:$percent")
            listener.invoke(this, percent)
        }
    }

    override fun setOnCompletionListener(listener: (BasePlayer) -> Unit) {
        mMediaPlayer.setOnCompletionListener {
            LgGallery.log.info(TAG, "onCompletionListener")
            listener.invoke(this)
        }
    }

    override fun setOnInfoListener(listener: (BasePlayer, Int, Int) -> Unit) {
        mMediaPlayer.setOnInfoListener { mp, what, extra ->
            LgGallery.log.info(TAG, "onInfoListener:$what - $extra")
            listener.invoke(this, what, extra)
            // Returning false marks the info event as not handled by this callback.
            false
        }
    }

    override fun setOnVideoSizeChangedListener(listener: (BasePlayer, Int, Int) -> Unit) {
        mMediaPlayer.setOnVideoSizeChangedListener { mp, width, height ->
            listener.invoke(this, width, height)
        }
    }

    override fun setOnPreparedListener(listener: (BasePlayer) -> Unit) {
        mMediaPlayer.setOnPreparedListener { listener.invoke(this) }
    }

    override fun seekTo(time: Int, mode: Int) {
        // The overload with a mode exists only from API 26; on older devices this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mMediaPlayer.seekTo(time.toLong(), mode)
        }
    }

    override fun setLooping(isLooping: Boolean) {
        mMediaPlayer.isLooping = isLooping
    }

    override fun setOnErrorListener(listener: (BasePlayer, Int, Int) -> Unit) {
        mMediaPlayer.setOnErrorListener { mp, what, extra ->
            LgGallery.log.info(TAG, "onErrorListener:$what - $extra")
            // Callbacks where what or extra equals -38 or Int.MIN_VALUE are logged but not
            // forwarded.
            if (what != -38 && what != Int.MIN_VALUE && extra != -38 && extra != Int.MIN_VALUE) {
                listener.invoke(this, what, extra)
            }
            // Returning false makes MediaPlayer also invoke its completion listener after an
            // error.
            false
        }
    }

    override fun setSurface(surface: Surface) {
        mMediaPlayer.setSurface(surface)
    }

    override fun release() {
        LgGallery.log.info(TAG, "release")
        mMediaPlayer.release()
    }

    override fun pause() {
        LgGallery.log.info(TAG, "pause")
        mMediaPlayer.pause()
    }

    override fun start() {
        LgGallery.log.info(TAG, "start")
        mMediaPlayer.start()
    }

    override fun seekTo(time: Int) {
        mMediaPlayer.seekTo(time)
    }

    override fun prepareAsync() {
        mMediaPlayer.prepareAsync()
    }
}
