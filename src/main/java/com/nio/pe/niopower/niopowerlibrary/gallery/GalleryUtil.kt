/*
 * Wraps the LgGallery library for picking and previewing images. chooseImages turns a
 * ChooseGalleryRequest into a selection and opens the gallery for result under the request code.
 * previewImages wraps paths as image MediaItems and launches a preview. createImageFile names a
 * new JPEG by the current time in milliseconds.
 */
package com.nio.pe.niopower.niopowerlibrary.gallery

import android.app.Activity
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.filter.Filter
import java.io.File

object GalleryUtil {

    private const val defaultMaxSize = 9

    /**
     * JvmOverloads lets Java callers omit the trailing defaults: up to nine items, image MIME
     * types, no filter and capture on.
     */
    data class ChooseGalleryRequest @JvmOverloads constructor(
        val activity: Activity,
        val code: Int,
        val selectedList: List<String>? = null,
        val maxSize: Int = defaultMaxSize,
        val mimeTypes: Set<MimeType> = MimeType.ofImage(),
        val filter: Filter? = null,
        val capture: Boolean = true
    )

    fun chooseImages(
        request: ChooseGalleryRequest
    ) {
        val sdk = LgGallery.fromActivity(request.activity)
            .createSelection(request.mimeTypes)
        /**
         * A null selectedList becomes an empty list, so no paths are preselected.
         */
        sdk
            .setShowBottomBar(false)
            .setMaxSize(request.maxSize)
            .setSelectedPaths(request.selectedList ?: emptyList())
        request.filter
            ?.let {
                sdk.addFilter(it)
            }
        sdk.setShowOriginal(request.capture)
        sdk.openGallery(request.activity, request.code)
    }

    fun createImageFile(): File {
        return File(
            FileUtils.getPublicPicturesPath("NIO")
            , "${System.currentTimeMillis()}.jpg"
        )
    }

    fun previewImages(
        activity: Activity,
        list: List<String?>?,
        i: Int
    ) {
        if (list == null) {
            return
        }
        val urls = arrayListOf<MediaItem>()
        // Null paths are dropped, so positions in urls can differ from those in list; i is passed
        // unchanged to setLayout.
        for (l in list) {
            if (l != null) {
                urls.add(MediaItem("image", l))
            }
        }
        val sdk = LgGallery.fromActivity(activity)
            .createSelection()
        sdk
            .setShowBottomBar(false)
            .setLayout(i)
            .launchPreview(activity, null, urls, false, false)
    }
}
