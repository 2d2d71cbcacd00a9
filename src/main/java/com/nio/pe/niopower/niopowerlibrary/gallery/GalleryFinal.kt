/*
 * Builds and launches the picture viewer for a list of image paths. create binds an activity, and
 * the with-methods set the preview and delete flags fluently. The start methods pack the paths,
 * position and flags into an Intent and start it for result with requestCode. The companion keys
 * are the extra names shared by the viewer and its callers. If no activity was set through create,
 * or the list is null or empty, nothing is launched.
 */
package com.nio.pe.niopower.niopowerlibrary.gallery

import android.app.Activity
import android.content.Intent

/**
 * 支持DeleteSupport/预览显示水印
 * PictureViewerActivity 预览
 */
class GalleryFinal {

    /**
     * This is set only through create, so a GalleryFinal built with the bare constructor has no
     * activity and both start methods return silently.
     */
    private var activity: Activity? = null
    /**
     * The defaults are preview only with no delete; these values are sent as the justPreviewKey
     * and deleteSupportKey extras.
     */
    var isJustPreview = true
    var isDeleteSupport = false

    fun withDeleteSupport(deleteSupport: Boolean): GalleryFinal {
        isDeleteSupport = deleteSupport
        return this
    }

    fun withJustPreview(justPreview: Boolean): GalleryFinal {
        this.isJustPreview = justPreview
        return this
    }

    fun startPictureViewer(list: ArrayList<String>?, position: Int) {
        val act = activity ?: return
        if (list.isNullOrEmpty()) {
            return
        }
        // An index past the end falls back to 0. For example, position = 5 with 3 paths opens the
        // first picture.
        val current = if (position >= list.size) 0 else position
        val intent = Intent(act, PictureViewerActivity::class.java)
        intent.putStringArrayListExtra(selectedPathKey, list)
        intent.putExtra(currentPositionKey, current)
        intent.putExtra(justPreviewKey, isJustPreview)
        intent.putExtra(deleteSupportKey, isDeleteSupport)
        act.startActivityForResult(intent, requestCode)
    }

    /**
     * A null watermark delegates to the plain viewer, so waterMarkKey is only ever sent as true
     * together with text; otherwise the steps match startPictureViewer plus the two watermark
     * extras.
     */
    fun startPictureViewerWithWaterMark(list: ArrayList<String>?, position: Int, waterMarkText: String? = null) {
        if (waterMarkText == null) {
            startPictureViewer(list, position)
            return
        }
        val act = activity ?: return
        if (list.isNullOrEmpty()) {
            return
        }
        val current = if (position >= list.size) 0 else position
        val intent = Intent(act, PictureViewerActivity::class.java)
        intent.putStringArrayListExtra(selectedPathKey, list)
        intent.putExtra(currentPositionKey, current)
        intent.putExtra(justPreviewKey, isJustPreview)
        intent.putExtra(deleteSupportKey, isDeleteSupport)
        intent.putExtra(waterMarkKey, true)
        intent.putExtra(waterMarkTextKey, waterMarkText)
        act.startActivityForResult(intent, requestCode)
    }

    companion object {

        @JvmStatic
        val requestCode = 0x1001
        @JvmStatic
        val selectedPathKey = "GALLERY_SELECTED_PATH"
        @JvmStatic
        val alreadyPathKey = "GALLERY_ALREADY_PATH"
        @JvmStatic
        val currentPositionKey = "GALLEY_CURRENT_POSITION"
        @JvmStatic
        val justPreviewKey = "GALLEY_JUST_PREVIEW"
        @JvmStatic
        val deleteSupportKey = "GALLERY_DELETE_SUPPORT"

        @JvmStatic
        val waterMarkKey = "GALLERY_WATER_MARK"
        @JvmStatic
        val waterMarkTextKey = "GALLERY_WATER_MARK_TEXT"
        val mimeTypeKey = "GALLERY_MIME_TYPE"

        fun create(activity: Activity): GalleryFinal {
            val galleryFinal = GalleryFinal()
            galleryFinal.activity = activity
            return galleryFinal
        }
    }
}
