/*
 * Queries the media of one album on the executor shared with AlbumCategoryCollection, and delivers
 * the cursor to its callbacks on the main thread. load must come before select, because select
 * returns early when no activity or spec is stored. The last delivered cursor is held here and
 * closed on the next delivery or on release.
 */
package com.nio.lego.widget.gallery.model

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.loader.AlbumMediaLoader
import java.lang.ref.WeakReference

/**
 * 某个相册里的媒体：在后台线程查询，结果在主线程回调。
 */
class AlbumMediaCollection {

    interface AlbumMediaCallbacks {
        fun onAlbumMediaLoaded(cursor: Cursor)

        fun onAlbumMediaReset()
    }

    private var activityRef: WeakReference<FragmentActivity>? = null
    private var spec: SelectionSpec? = null
    private var callbacks: AlbumMediaCallbacks? = null
    private var cursor: Cursor? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(activity: FragmentActivity, spec: SelectionSpec, callbacks: AlbumMediaCallbacks) {
        activityRef = WeakReference(activity)
        this.spec = spec
        this.callbacks = callbacks
    }

    fun select(album: Album?) {
        val activity = activityRef?.get() ?: return
        val spec = spec ?: return
        val app = activity.applicationContext
        AlbumCategoryCollection.executor.execute {
            val media = try {
                AlbumMediaLoader.queryMedia(app, album, spec)
            } catch (e: SecurityException) {
                null
            } ?: return@execute
            mainHandler.post {
                val cb = callbacks
                // Released in the meantime, so the new cursor is closed instead of delivered.
                if (cb == null) {
                    media.close()
                    return@post
                }
                cursor?.close()
                cursor = media
                cb.onAlbumMediaLoaded(media)
            }
        }
    }

    fun release() {
        callbacks?.onAlbumMediaReset()
        callbacks = null
        cursor?.close()
        cursor = null
    }
}
