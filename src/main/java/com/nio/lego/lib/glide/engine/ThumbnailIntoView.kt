/*
 * Callback that loads a request builder into the captured image view unchanged; a null builder
 * does nothing.
 */
package com.nio.lego.lib.glide.engine

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

internal class ThumbnailIntoView(private val imageView: ImageView) : (RequestBuilder<Drawable>?) -> Unit {

    override fun invoke(builder: RequestBuilder<Drawable>?) {
        builder?.into(imageView)
    }

}
