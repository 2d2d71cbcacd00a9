package com.nio.lego.widget.gallery.ext

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.nio.lego.widget.gallery.LgGallery

internal fun loadExpandImage(
    context: Context,
    originUrl: Uri,
    callback: (previewUri: Uri) -> Unit,
    onStart: (() -> Unit)? = null,
    callbackError: (() -> Unit)? = null,
) {
    val glideRequestManager = Glide.with(context)
    if (originUrl.toString().startsWith("nioExpand://")) {
        val loaderKey = originUrl.getQueryParameter("loader_key")
            ?.takeIf { it.isNotBlank() }
            ?: "gallery_default_loader"
        // 获取Loader
        val expandLoader = LgGallery.loaders[loaderKey]
        if (expandLoader != null) {
            onStart?.invoke()
            // onStart runs before the loader is asked to resolve. A result that arrives while this
            // context's Glide request manager is paused is dropped, and callback is then never
            // invoked.
            expandLoader.resolveUri(originUrl) { uri ->
                if (glideRequestManager.isPaused) return@resolveUri
                callback(uri)
            }
        } else {
            callback(originUrl)
            LgGallery.log.info("ExpandLoader not found, key=$loaderKey")
        }
    } else {
        callback(originUrl)
    }
}
