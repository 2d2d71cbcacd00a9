/*
 * Glide request listener for SVG loads that sets the target ImageView's layer type: software once
 * a PictureDrawable is ready, none after a failure. Both callbacks return false, so Glide still
 * delivers the resource or the error to the target.
 */
package com.nio.lego.widget.core.engine.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The target must be an ImageViewTarget wrapping an ImageView; any other target makes the
        // cast throw.
        val view = (target as ImageViewTarget<*>).view
        (view as ImageView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        val view = (target as ImageViewTarget<*>).view
        (view as ImageView).setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

}
