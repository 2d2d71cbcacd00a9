/*
 * Loads the album list and, on API 30 (R) and later, the most recently modified favourite item on
 * a background thread, then hands both to the stored callbacks on the main thread. onCreate or
 * load must run first to store the activity, spec and callbacks; until then, or once the activity
 * has been collected, loadAlbums returns without doing anything. The delivered album cursor is
 * kept until the next delivery or release closes it. release also clears the callbacks, so a
 * result still in flight is closed instead of delivered.
 */
package com.nio.lego.widget.gallery.model

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.loader.AlbumMediaLoader
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * 相册列表：在后台线程查询，结果在主线程回调。
 */
class AlbumCategoryCollection {

    /**
     * Called on the main thread; onAlbumLoaded gets null when the album query threw a
     * SecurityException.
     */
    interface AlbumCallbacks {
        fun onAlbumLoaded(cursor: Cursor?)

        fun onAlbumReset()

        /**
         * The first favourite item, when the media store has favourites.
         */
        fun onAlbumFound(item: MediaItem?) {}
    }

    private var activityRef: WeakReference<FragmentActivity>? = null
    private var spec: SelectionSpec? = null
    private var callbacks: AlbumCallbacks? = null
    private var cursor: Cursor? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 当前选中的相册序号
     */
    var currentSelection = 0
        private set

    fun onCreate(activity: FragmentActivity, spec: SelectionSpec, callbacks: AlbumCallbacks) {
        activityRef = WeakReference(activity)
        this.spec = spec
        this.callbacks = callbacks
    }

    fun load(activity: FragmentActivity, spec: SelectionSpec, callbacks: AlbumCallbacks) =
        onCreate(activity, spec, callbacks)

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // A null bundle and a missing key both give 0.
        currentSelection = savedInstanceState?.getInt(STATE_CURRENT_SELECTION) ?: 0
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection)
    }

    fun setStateCurrentSelection(position: Int) {
        currentSelection = position
    }

    fun loadAlbums() {
        val activity = activityRef?.get() ?: return
        val spec = spec ?: return
        val app = activity.applicationContext
        executor.execute {
            val albums = try {
                AlbumMediaLoader.queryAlbums(app, spec)
            } catch (e: SecurityException) {
                null
            }
            // IS_FAVORITE needs API 30. Rows are sorted newest-modified first, so only the first
            // row is parsed, and any exception just means no favourite.
            val favourite = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    app.contentResolver.query(
                        AlbumMediaLoader.contentUri, AlbumMediaLoader.projection,
                        MediaStore.MediaColumns.IS_FAVORITE + "=?", arrayOf("1"),
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                    )?.use { c -> if (c.moveToFirst()) MediaItem.parseCursor(c) else null }
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            mainHandler.post {
                // After release the callbacks are null, so the new cursor is closed here rather
                // than kept.
                val cb = callbacks ?: run { albums?.close(); return@post }
                // Results arrive in the order loadAlbums was called, because the executor has one
                // thread and the handler runs posts in order; each delivery closes the cursor it
                // replaces.
                cursor?.close()
                cursor = albums
                cb.onAlbumLoaded(albums)
                if (favourite != null) cb.onAlbumFound(favourite)
            }
        }
    }

    fun loadAllMedia() = loadAlbums()

    fun reload() = loadAlbums()

    fun release() {
        callbacks?.onAlbumReset()
        callbacks = null
        cursor?.close()
        cursor = null
    }

    companion object {
        private const val STATE_CURRENT_SELECTION = "state_current_selection"
        /**
         * A single worker thread shared with AlbumMediaCollection, so album and media queries run
         * one at a time.
         */
        internal val executor = Executors.newSingleThreadExecutor()
    }
}
