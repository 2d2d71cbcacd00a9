/*
 * Serves as the entry point for picking and previewing media from a host screen. An instance keeps
 * only weak references to an Activity and an optional Fragment, builds selection specs bound to
 * itself, and launches the tabbed preview screen on the live activity. The companion object holds
 * process-wide state that every instance shares: a share listener, a media click callback,
 * string-keyed expand loaders and a logger. It also holds request codes, static selection and crop
 * builders, and readers for the selection results returned in an Intent.
 */
package com.nio.lego.widget.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.widget.gallery.download.IExpandLoader
import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.TabMediaListItem
import com.nio.lego.widget.gallery.listener.OnShareListener
import com.nio.lego.widget.gallery.ui.TabMediaPreviewActivity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Weak references let the host screen be collected while this object is still held, after which
 * both getters return null and preview calls silently do nothing.
 */
class LgGallery private constructor(activity: Activity?, fragment: Fragment? = null) {
    private val activityRef = WeakReference(activity)
    private val fragmentRef = WeakReference(fragment)

    /**
     * Takes the activity from the fragment, so it is null when the fragment is not attached at
     * construction time.
     */
    private constructor(fragment: Fragment) : this(fragment.activity, fragment)

    val activity: Activity?
        get() = activityRef.get()

    val fragment: Fragment?
        get() = fragmentRef.get()

    /**
     * Create [SelectionCreator] for choosing specific media [MimeType]s.
     *
     * @param mimeTypes           MIME type set to select.
     * @return [SelectionCreator] to build select specifications.
     */
    @JvmOverloads
    fun createSelection(
        mimeTypes: Set<MimeType> = MimeType.ofImage(),
        singleMediaType: Boolean = false,
    ) = SelectionCreator(this, mimeTypes, singleMediaType)

    fun openPreview(list: ArrayList<TabMediaListItem>) {
        // An empty list returns before the activity is looked up, and a collected or absent
        // activity skips the launch.
        if (list.isEmpty()) return
        activity?.let {
            TabMediaPreviewActivity.start(it, list)
        }
    }

    fun openPreviewWithStats(list: ArrayList<TabMediaListItem>, statsData: GalleryStatEntity) {
        if (list.isEmpty()) return
        activity?.let {
            TabMediaPreviewActivity.startWithStats(it, list, statsData)
        }
    }

    companion object {
        const val logTag = "NIO"

        const val requestCodeChoose = 0x1001
        const val requestCodePreview = 0x1010
        const val requestCodeCrop = 0x1020
        const val expandUriScheme = "nioExpand://"
        const val defaultLoaderKey = "gallery_default_loader"
        const val LOADER_KEY = "loader_key"

        /**
         * Writable only through setOnShareListener, and shared by all instances in the process.
         */
        var shareListener: OnShareListener? = null
            private set

        var mediaClickListener: ((MediaItem) -> Unit)? = null

        /**
         * A concurrent map, so loaders can be registered and read from different threads without
         * external locking.
         */
        var loaders = ConcurrentHashMap<String, IExpandLoader>()

        @JvmField
        var log: LgLog = LgLog.getLogger("")

        /**
         * Unlike createSelection, the builder made here has no LgGallery attached.
         */
        fun newSelection(
            mimeTypes: Set<MimeType> = MimeType.ofImage(),
            singleMediaType: Boolean = false,
        ) = SelectionCreator(mimeTypes, singleMediaType)

        /**
         * Preset for a single image that is cropped to croppedUri, with the result reported under
         * requestCode.
         */
        fun selectCroppedImage(
            croppedUri: Uri,
            requestCode: Int,
        ) = newSelection(MimeType.ofImage()).setMaxSize(1).setCrop(croppedUri, requestCode)

        fun createCrop(source: Uri, destination: Uri) = LgCrop(source, destination)

        @JvmStatic
        fun getPathsFromResult(data: Intent): List<String>? {
            // Returns null when the Intent carries no such extra.
            return data.getStringArrayListExtra("extra_result_selection_path")
        }

        @JvmStatic
        fun getMediaItemsFromResult(data: Intent): List<MediaItem>? {
            return data.getParcelableArrayListExtra("extra_result_selection")
        }

        @Deprecated(message = "Will be deleted later")
        fun createEmpty() = LgGallery(null)

        @JvmStatic
        fun fromActivity(activity: Activity): LgGallery {
            return LgGallery(activity)
        }

        @JvmStatic
        fun fromFragment(fragment: Fragment): LgGallery {
            return LgGallery(fragment)
        }

        fun setOnShareListener(listener: OnShareListener?) {
            shareListener = listener
        }
    }
}
