/*
 * Watches the MediaStore image tables for new rows and tells registered listeners when the newest
 * image looks like a screenshot. startListening registers one observer on the internal image URI
 * and one on the external image URI. Each change triggers an IO-thread query for the single newest
 * row, and the result is handed back to the main thread for handleMediaChange. That method applies
 * isScreenshot and notifies listeners directly, or through a 300 ms debounce for long screenshots.
 * The screen size and the set of already reported paths live in the companion, so every instance
 * shares them.
 */
package com.nio.lego.lib.core.screenshot

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.nio.lego.lib.core.utils.ActivityUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Listen screen shot event manager
 */
class LgScreenshotManager private constructor(context: Context?) {
    private val context: Context
    /**
     * Time at which startListening ran; images whose DATE_TAKEN is earlier are ignored.
     * stopListening resets it to 0.
     */
    private var startTime: Long = 0
    private var listeners = CopyOnWriteArrayList<OnScreenShotListener>()
    private var internalObserver: MediaContentObserver? = null
    private var externalObserver: MediaContentObserver? = null
    /**
     * Numeric tail of the last reported screenshot's URI. Together with lastScreenshotSize, it is
     * the reference a long screenshot is compared against.
     */
    private var lastScreenshotId: Int? = null
    private var lastScreenshotSize: Pair<Int, Int>? = null
    /**
     * Latest long-screenshot candidate. It is overwritten on each new candidate, so only the last
     * one within the debounce window reaches listeners.
     */
    private var pendingBean: LgScreenshotBean? = null

    /**
     * Enable long screenshot detection (detects consecutive screenshot pattern)
     */
    var longScreenshotEnabled: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Delivers pendingBean to every listener. Because it is posted through mainHandler, listeners
     * run on the main thread.
     */
    private val notifyRunnable = Runnable {
        pendingBean?.let { bean ->
            val list: List<OnScreenShotListener> = listeners
            for (listener in list) {
                listener.onScreenShot(bean)
            }
        }
    }

    /**
     * Returns true if this path was already reported; otherwise records it and returns false. The
     * list is shared by all instances, so a path reported by one manager is skipped by the others.
     */
    private fun isPathHandled(path: String): Boolean {
        if (processedPaths.contains(path)) {
            Log.d(TAG, "ScreenShot: imgPath has done; imagePath = $path")
            return true
        }

        // Once 20 paths are stored, the 5 oldest are dropped before adding, so the list grows from
        // 20 back to 16 and never exceeds 20.
        if (processedPaths.size >= 20) {
            for (i in 0..4) {
                processedPaths.removeAt(0)
            }
        }
        processedPaths.add(path)
        return false
    }

    interface OnScreenShotListener {
        fun onScreenShot(bean: LgScreenshotBean?)
    }

    inner class MediaContentObserver(
        private val contentUri: Uri,
        handler: Handler?
    ) : ContentObserver(handler) {
        /**
         * Runs on mainHandler's thread. The cursor query is moved to Dispatchers.IO so the main
         * thread is not blocked by the content provider.
         */
        override fun onChange(selfChange: Boolean) {
            try {
                Log.e(TAG, "ScreenShotListenManager  MediaContentObserver  onChange")
                super.onChange(selfChange)
                CoroutineScope(Dispatchers.IO).launch {
                    queryLatestMedia(contentUri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With checkLast false, the image must fit the screen in either orientation. With checkLast
     * true, it must instead extend the last reported screenshot. In both cases it must be recent
     * and sit in a screenshot folder under a screenshot-like file name.
     */
    private fun isScreenshot(
        bean: LgScreenshotBean,
        dateTaken: Long,
        width: Int,
        height: Int,
        checkLast: Boolean = false
    ): Boolean {
        // Example: with startTime at 1,000,000 and now at 1,012,000, an image taken at 1,001,000
        // is rejected because it is 11 s old, past the 10 s window.
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 10 * 1000) {
            return false
        }
        if (checkLast) {
            // For a URI ending in "/58" this yields 58. A non-numeric tail, or one beyond Int
            // range, gives null, which never equals lastId or lastId + 1, so the check fails.
            val currentId = bean.uri.split(File.separatorChar).last().toIntOrNull()
            val lastId = lastScreenshotId ?: return false // 第二张截图，存储上一张的屏幕截图ID。
            if (currentId != lastId && currentId != lastId + 1) return false
            val size = lastScreenshotSize ?: return false // 第二张截图，存储上一张的屏幕截图大小
            // Example: the last screenshot was 1080×2400. An image 1080×5200 taken under 2 s ago
            // passes; 1080×2400 or 1000×5200 does not.
            if (width != size.first ||
                height <= size.second ||
                System.currentTimeMillis() - dateTaken > 2000
            ) {
                return false
            }
        } else {
            // Example on a 1080×2400 screen: 2400×1080 fails the first test but passes the rotated
            // one; 1200×2500 fails both. If the size lookup failed, this check is skipped.
            screenRealSize?.let {
                if (width > it.x || height > it.y) {
                    // The size may still fit the screen in the other orientation
                    if (height > it.x || width > it.y) {
                        return false
                    }
                }
            }
        }
        if (TextUtils.isEmpty(bean.path)) {
            return false
        }
        val paths = bean.path.split(File.separatorChar)
        if (paths.size < 2) {
            return false
        }

        // The parent directory must contain "screenshots" in any case, for example
        // ".../Pictures/Screenshots/Screenshot_1.png".
        val folderName = paths[paths.size - 2]
        if (!folderName.lowercase(Locale.getDefault()).contains("screenshots")) {
            return false
        }
        val fileName = paths[paths.size - 1].lowercase(Locale.getDefault())
        return SCREENSHOT_KEYWORDS.any { fileName.contains(it) }
    }

    /**
     * Packs limit, offset, sort and SQL selection into a query Bundle for the API 26+ query
     * overload. "ALPHABET" sorts by TITLE; any other value sorts by DATE_ADDED.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildQueryBundle(
        whereCondition: String,
        selectionArgs: Array<String>,
        orderBy: String,
        ascending: Boolean,
        limit: Int = 20,
        offset: Int = 0
    ): Bundle {
        val queryArgs = Bundle()
        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        val sortColumn = if (orderBy == "ALPHABET") {
            MediaStore.MediaColumns.TITLE
        } else {
            MediaStore.MediaColumns.DATE_ADDED
        }
        queryArgs.putStringArray(
            ContentResolver.QUERY_ARG_SORT_COLUMNS,
            arrayOf(sortColumn)
        )
        val sortDir =
            if (ascending) ContentResolver.QUERY_SORT_DIRECTION_ASCENDING else ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
        queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, sortDir)
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, whereCondition)
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
        return queryArgs
    }

    /**
     * Runs the same paged, sorted query on any API level. Before API 26, the sort and paging go
     * into the sortOrder string, for example "date_added DESC LIMIT 20 OFFSET 0".
     */
    private fun queryMediaCursor(
        resolver: ContentResolver, contentUri: Uri, columns: Array<String>,
        whereCondition: String, selectionArgs: Array<String>, orderBy: String,
        ascending: Boolean, limit: Int = 20,
        offset: Int = 0
    ): Cursor? {
        val cursor: Cursor?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cursor = resolver.query(
                contentUri, columns, buildQueryBundle(
                    whereCondition, selectionArgs, orderBy,
                    ascending, limit, offset
                ), null
            )
        } else {
            val orderByColumn = if (orderBy == "ALPHABET") {
                MediaStore.MediaColumns.TITLE + ", " + MediaStore.MediaColumns.ARTIST
            } else {
                MediaStore.MediaColumns.DATE_ADDED
            }
            var dirIndicator = "ASC"
            if (!ascending) dirIndicator = "DESC"
            val limitSql = " LIMIT $limit OFFSET $offset"
            cursor =
                resolver.query(
                    contentUri, columns, whereCondition, selectionArgs,
                    "$orderByColumn $dirIndicator$limitSql"
                )
        }
        return cursor
    }

    /**
     * Start listen event
     */
    fun startListening() {
        // Only logs when called off the main thread, and a missing read-images permission is also
        // only logged. Registration proceeds in both cases.
        assertMainThread()
        val version = Build.VERSION.SDK_INT
        val permission =
            if (version >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Screenshot do not has EXTERNAL_STORAGE permission")
        }
        this.startTime = System.currentTimeMillis()
        // Unregistering any earlier observers first means repeated calls leave exactly one
        // observer per URI rather than stacking them.
        internalObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        externalObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        internalObserver = MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mainHandler)
        externalObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mainHandler)
        // From API 29 on, notifyForDescendants is true, so changes to individual item URIs below
        // the table URI are also delivered.
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI, version >= 29, internalObserver!!
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, version >= 29, externalObserver!!
        )
    }

    fun removeListener(listener: OnScreenShotListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    /**
     * Besides unregistering both observers, this clears every listener. Callers must add listeners
     * again via setListener after a later startListening.
     */
    fun stopListening() {
        assertMainThread()
        if (internalObserver != null) {
            try {
                context.contentResolver.unregisterContentObserver(internalObserver!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.internalObserver = null
        }
        if (externalObserver != null) {
            try {
                context.contentResolver.unregisterContentObserver(externalObserver!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.externalObserver = null
        }
        this.startTime = 0
        this.listeners.clear()
    }

    /**
     * Ignores null and listeners already present, so a listener is never notified twice for one
     * event.
     */
    fun setListener(listener: OnScreenShotListener?) {
        listener?.let {
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
    }

    /**
     * Throws IllegalArgumentException for a null context. The screen size is read only while the
     * shared companion value is still null, so later instances reuse the first reading.
     */
    init {
        requireNotNull(context) { "The context must not be null." }
        this.context = context

        if (screenRealSize == null) {
            screenRealSize = queryScreenRealSize()
            screenRealSize?.let {
                Log.d(TAG, "Screen Real Size: ${it.x} * ${it.y}")
            } ?: run {
                Log.e(TAG, "Get screen real size failed.")
            }
        }
    }

    /**
     * Asks the WindowManager for the full display size, including system decorations. Exceptions
     * are printed rather than thrown.
     */
    private fun queryScreenRealSize(): Point? {
        var screenRealSize: Point? = null
        try {
            screenRealSize = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay?.getRealSize(
                screenRealSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return screenRealSize
    }

    /**
     * Called on an IO thread. It reads the newest row of the given table by DATE_ADDED and hands
     * its fields to handleMediaChange on the main thread.
     */
    private fun queryLatestMedia(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // Querying information of the latest media from database
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val queryArgs = Bundle()
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                queryArgs.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED)
                )
                context.contentResolver.query(
                    contentUri,
                    PROJECTION_FULL,
                    queryArgs,
                    null
                )
            } else {
                context.contentResolver.query(
                    contentUri,
                    PROJECTION_FULL,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                )
            }
            if (cursor == null) {
                Log.e(TAG, "Deviant logic.")
                return
            }
            // An empty table, for example after a deletion, ends here without notifying anyone.
            if (!cursor.moveToFirst()) {
                Log.d(TAG, "Cursor no data.")
                return
            }

            // Retrieve the information of the media
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            val uri = Uri.withAppendedPath(
                contentUri, "" + cursor.getLong(
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                )
            )
            val data = cursor.getString(dataIndex)
            val dateTaken = cursor.getLong(dateTakenIndex)

            val displayName =
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
            var width = 0
            var height = 0
            val widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            // getColumnIndex returns -1 for an absent column; in that case width and height stay
            // 0.
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex)
                height = cursor.getInt(heightIndex)
            }
            Log.d(
                TAG,
                "ScreenShot: path = " + data + "; size = " + width + " * " + height + "; date = " + dateTaken + "; imageUri : " + uri + " " + displayName + " "
            )

            val dataInfo = LgScreenshotBean(uri.toString(), data, displayName)
            // Prefers the lifecycleScope of the Activity behind the context, so the work is
            // dropped if that Activity is destroyed. Otherwise a fresh MainScope is used.
            var scope: CoroutineScope? = null
            ActivityUtils.getActivity(context)?.let {
                scope = it.lifecycleScope
            }

            (scope ?: MainScope()).launch(Dispatchers.Main) {
                handleMediaChange(dataInfo, dateTaken, width, height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * Tries the normal screenshot check first. The long-screenshot check runs only when that
     * fails, for example when the image is taller than the screen.
     */
    private fun handleMediaChange(bean: LgScreenshotBean, dateTaken: Long, width: Int, height: Int) {
        // Screenshot
        if (isScreenshot(bean, dateTaken, width, height)) {
            Log.d(
                TAG,
                "ScreenShot: path = " + bean + "; size = " + width + " * " + height + "; date = " + dateTaken
            )
            // The path is recorded as handled, and the last ID and size are stored, only when at
            // least one listener exists.
            if (!listeners.isEmpty()) {
                if (isPathHandled(bean.path)) return
                for (listener in listeners) {
                    listener.onScreenShot(bean)
                }
                lastScreenshotId =
                    bean.uri.split(File.separatorChar).last().toIntOrNull() //存储上一张的屏幕截图ID。
                lastScreenshotSize = Pair(width, height)
            }
            return
        }

        // Long screenshot detection (follows the last screenshot with the same width and a greater height)
        if (longScreenshotEnabled && isScreenshot(bean, dateTaken, width, height, true)) {
            Log.d(TAG, "LongScreenShot: path = " + bean + "; size = " + width + " * " + height + "; date = " + dateTaken)
            if (!listeners.isEmpty()) {
                // Long screenshots bypass isPathHandled. A burst of growing captures is collapsed
                // by the debounce: each one cancels the pending post and restarts the 300 ms
                // delay.
                bean.isLongScreenshot = true
                pendingBean = bean
                mainHandler.removeCallbacks(notifyRunnable)
                mainHandler.postDelayed(notifyRunnable, 300)
            }
            return
        }

        Log.w(TAG, "Media content changed, but not screenshot: path = " + bean + "; size = " + width + " * " + height + "; date = " + dateTaken)
    }

    companion object {
        private const val TAG = "LgScreenshotManager"

        /**
         * Returns a new instance on every call, so each caller holds its own observers and
         * listeners.
         */
        @JvmStatic
        fun getInstance(context: Context?): LgScreenshotManager {
            assertMainThread()
            return LgScreenshotManager(context)
        }

        /**
         * Shared by all instances; filled by the first constructor call.
         */
        private var screenRealSize: Point? = null
        private val PROJECTION_DATA_DATE = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
        )
        private val PROJECTION_FULL = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
        )
        /**
         * Matched with contains against the lowercased file name. Any single keyword is enough.
         */
        private val SCREENSHOT_KEYWORDS: Array<String> = arrayOf(
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "截屏", "截图"
        )
        private val processedPaths: MutableList<String> = ArrayList()
        /**
         * Logs an error off the main thread but does not throw, so execution continues.
         */
        private fun assertMainThread() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Log.e(TAG, "Call the method must be in main thread:")
            }
        }
    }
}
