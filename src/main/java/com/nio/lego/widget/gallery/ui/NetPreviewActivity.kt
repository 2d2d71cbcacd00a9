/*
 * Previews media through PurePreviewActivity after copying this screen's extras into other keys,
 * and saveItem stores one item in the system gallery. onCreate rewrites the intent before calling
 * super, so the base class already sees the copied extras.
 */
package com.nio.lego.widget.gallery.ui

import android.os.Bundle
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.download.FileDownloader
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.utils.MediaUtils

/**
 * 网络媒体预览：媒体列表与起始位置放在 "extra_default_bundle" 里，展示与保存同 [PurePreviewActivity]。
 */
class NetPreviewActivity : PurePreviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Maps this screen's extras onto the ones the pure preview reads.
        intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE)?.let { bundle ->
            bundle.getParcelableArrayList<MediaItem>(EXTRA_DATA)?.let {
                // Copies the list from EXTRA_DATA to "state_selection" in the same bundle; without
                // that list the bundle goes on unchanged.
                bundle.putParcelableArrayList("state_selection", it)
            }
            intent.putExtra(EXTRA_DEFAULT_BUNDLE, bundle)
            // The start position moves from inside the bundle to a top-level extra, defaulting to
            // 0.
            intent.putExtra(EXTRA_CURRENT_POSITION, bundle.getInt(EXTRA_CURRENT_POSITION, 0))
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val EXTRA_DATA = "extra_default_bundle_data"

        /**
         * Saves a media item to the system gallery: a local file is copied, a remote one
         * downloaded first. The result is shown as a toast.
         */
        fun saveItem(item: MediaItem) {
            // The millisecond timestamp names the cache file and is passed on as a name when
            // saving.
            val timestamp = System.currentTimeMillis().toString()
            val onSaved: (Boolean, String) -> Unit = { success, _ ->
                LgToastUtils.showRes(if (success) R.string.lg_widget_gallery_save_success else R.string.lg_widget_gallery_save_fail)
            }
            val uri = item.contentUri
            // No scheme or "file" means a local path that is saved directly; a uri without a path
            // saves nothing and shows no toast.
            if (uri.scheme == null || uri.scheme == "file") {
                uri.path?.let { MediaUtils.saveToMediaStore(it, timestamp, onSaved) }
                return
            }
            val target = FileUtils.getExternalCachePath(null) + timestamp
            FileDownloader(uri.toString(), target).start(object : FileDownloader.OnDownloadListener {
                override fun onStart() {}

                override fun onProgress(progress: Float) {}

                override fun onComplete(fileName: String?, fileExtension: String?) {
                    // An extension missing from the download falls back to the item's
                    // typeExtension.
                    MediaUtils.saveToMediaStore(target, MediaUtils.resolveFileName(fileName, timestamp, fileExtension ?: item.typeExtension), onSaved)
                }

                override fun onFail(code: String, message: String) {
                    onSaved(false, message)
                }
            })
        }
    }
}
