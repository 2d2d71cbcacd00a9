/*
 * Glide request listener that hands a loaded bitmap to an optional image request listener and
 * reports failures to the engine along with the request uri.
 */
package com.nio.lego.lib.glide.engine

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nio.lego.lib.image.engine.ImageRequestListener

class NetImageBitmapListener(
    private val listener: ImageRequestListener<Bitmap>?,
    private val engine: GlideEngine,
    private val uri: Uri?
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onRequestStarted()
        // A null exception skips the report; returning false leaves Glide's own failure handling
        // to run.
        e?.let { engine.reportLoadFailure(uri, it) }
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onResourceReady(resource)
        // Returning true tells Glide the resource is handled, so the target itself is not given
        // the bitmap.
        return true
    }

}
