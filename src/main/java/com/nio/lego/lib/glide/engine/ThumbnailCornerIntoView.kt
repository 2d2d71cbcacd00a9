/*
 * Callback that applies a rounded-corner transform, with the radius in dp, to a request builder
 * and loads it into the captured image view; a null builder does nothing.
 */
package com.nio.lego.lib.glide.engine

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

internal class ThumbnailCornerIntoView(
    private val roundingRadius: Int,
    private val imageView: ImageView
) : (RequestBuilder<Drawable>?) -> Unit {

    override fun invoke(builder: RequestBuilder<Drawable>?) {
        builder?.transform(GlideRoundTransform(roundingRadius))?.into(imageView)
    }

}
