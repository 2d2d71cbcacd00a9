/*
 * Glide request listener that passes load results to ImageApm.engine. originWidth and originHeight
 * must be set by the caller before the resource arrives; applyApm's downsample strategy does this.
 * onResourceReady turns the resource into a bitmap, measures its byte size, and asks the engine
 * whether to report. If the engine says yes and a view is still held, onImageDisplayed is called.
 * Each path drops the imageView reference and returns false, so Glide continues its normal
 * delivery to the target.
 */
package com.nio.lego.lib.glide.apm

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.image.apm.ImageApm

class GlideApmListener<R> @JvmOverloads constructor(
    var imageView: ImageView? = null,
    private val originSource: Any? = null,
) : RequestListener<R> {
    /**
     * Zero means no source size has been recorded yet.
     */
    var originWidth = 0 //原始宽度
    var originHeight = 0 //原始高度

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean,
    ): Boolean {
        try {
            // A null model is skipped because the engine requires a non-null source.
            if (ImageApm.isEnabled && ImageApm.reportEnabled && model != null) {
                val params = mutableMapOf<String, Any>()
                originSource?.let { params["originSource"] = it }
                ImageApm.engine?.onLoadFailed(model, e, params)
            }
        } catch (e: Exception) {
            CoreLog.logger.debug("GlideAPM", "onLoadFailedException:  $e")
        }
        // Releases the view so the listener does not hold it after the request ends.
        imageView = null
        return false
    }


    override fun onResourceReady(
        resource: R,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        try {
            // && binds before ||, so this exits when APM is off, or when caching is unsupported
            // and the data came from a Glide cache rather than LOCAL or REMOTE.
            if (!ImageApm.isEnabled || !ImageApm.isCacheSupported && isNotLocalOrRemote(dataSource)) {
                imageView = null
                return false
            }
            // Non-bitmap drawables are drawn into a new bitmap at their intrinsic size; other
            // resource types yield null and are not measured.
            val bitmap = when (resource) {
                is BitmapDrawable -> resource.bitmap
                is Drawable -> resource.toBitmap()
                is Bitmap -> resource
                else -> null
            }
            if (bitmap != null) {
                // Uses the bitmap's allocated byte size, which depends on its config as well as
                // its dimensions.
                val byteSize = Util.getBitmapByteSize(bitmap)
                val params = mutableMapOf<String, Any>(
                    "sourceType" to dataSource
                )
                originSource?.let { params["originSource"] = it }
                val engine = ImageApm.engine
                if (engine != null && engine.shouldReport(
                        model,
                        originWidth,
                        originHeight,
                        bitmap.width,
                        bitmap.height,
                        byteSize,
                        params
                    )
                ) {
                    // The display callback needs a view, so it runs only while imageView is still
                    // set.
                    imageView?.let {
                        ImageApm.engine?.onImageDisplayed(it, model, bitmap, params)
                    }
                    imageView = null
                    // false lets Glide go on to give the resource to the target.
                    return false
                }
            }
        } catch (e: Exception) {
            CoreLog.logger.debug("GlideAPM", "onResourceReadyException: $e")
        }
        imageView = null
        return false
    }

    private fun isNotLocalOrRemote(dataSource: DataSource?) = !(dataSource == DataSource.LOCAL || dataSource == DataSource.REMOTE)
}
