/*
 * Function object that, for each uri, asks the engine for a drawable request builder and passes it
 * to the callback. The placeholders and options captured at construction go unchanged into every
 * request.
 */
package com.nio.lego.lib.glide.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.nio.lego.lib.core.ext.findActivity
import com.nio.lego.lib.image.engine.ImageOptions

internal class RequestBuildCallback(
    private val callback: (RequestBuilder<Drawable>) -> Unit,
    private val engine: GlideEngine,
    private val imageView: ImageView,
    private val context: Context,
    private val placeholder: Drawable?,
    private val placeholderRes: Int?,
    private val realOptions: ImageOptions
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        // 优先使用 imageView 所在的 Activity 作为请求的 Context，取不到时回退到传入的 context。
        val requestContext = imageView.context?.findActivity() ?: context
        // If the engine returns no builder, the method returns early and the callback never runs.
        val requestBuilder = engine.getRequestBuilder(
            requestContext, placeholder, placeholderRes, uri, null, null, realOptions, imageView
        ) ?: return
        callback(requestBuilder)
    }

}
