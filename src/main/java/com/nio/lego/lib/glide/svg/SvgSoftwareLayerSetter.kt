/*
 * Glide request listener for PictureDrawable loads that switches the target ImageView to a
 * software layer on success and back to no layer on failure. It assumes every target is an
 * ImageViewTarget whose view is an ImageView; any other target fails the cast.
 */
package com.nio.lego.lib.glide.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * 加载成功时使用软件图层，加载失败时恢复为无图层
 */
class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        val view = (target as ImageViewTarget<*>).view
        (view as ImageView).setLayerType(View.LAYER_TYPE_NONE, null)
        // Returning false lets Glide go on handling the target as usual.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val view = (target as ImageViewTarget<*>).view
        (view as ImageView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
