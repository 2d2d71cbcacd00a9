package com.nio.lego.widget.gallery.ui.videoplayer.player

import android.view.Surface
import java.io.IOException

/**
 * 播放器抽象，回调都以播放器自身作为第一个参数。
 */
abstract class BasePlayer {
    abstract fun getCurrentPosition(): Int

    abstract fun getDuration(): Int

    @Throws(IOException::class)
    abstract fun setDataSource(url: String)

    abstract fun setSurface(surface: Surface)

    abstract fun prepareAsync()

    abstract fun start()

    abstract fun pause()

    abstract fun release()

    abstract fun seekTo(time: Int)

    abstract fun seekTo(time: Int, mode: Int)

    abstract fun setLooping(isLooping: Boolean)

    abstract fun setOnProgressListener(listener: (BasePlayer, Int) -> Unit)

    abstract fun setOnCompletionListener(listener: (BasePlayer) -> Unit)

    abstract fun setOnInfoListener(listener: (BasePlayer, Int, Int) -> Unit)

    abstract fun setOnVideoSizeChangedListener(listener: (BasePlayer, Int, Int) -> Unit)

    abstract fun setOnPreparedListener(listener: (BasePlayer) -> Unit)

    abstract fun setOnErrorListener(listener: (BasePlayer, Int, Int) -> Unit)
}
