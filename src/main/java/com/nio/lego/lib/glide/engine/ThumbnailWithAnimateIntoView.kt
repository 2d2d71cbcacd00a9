/*
 * Loads a request builder into the captured image view and adds no transition itself; a null
 * builder does nothing.
 */
package com.nio.lego.lib.glide.engine

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

internal class ThumbnailWithAnimateIntoView(private val imageView: ImageView) : (RequestBuilder<Drawable>?) -> Unit {

    override fun invoke(builder: RequestBuilder<Drawable>?) {
        builder?.into(imageView)
    }

}
