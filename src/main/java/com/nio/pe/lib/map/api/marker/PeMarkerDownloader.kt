/*
 * Loads marker images from URLs through Glide and keeps them in a process-wide map keyed by URL.
 * One path takes a callback and returns at once. The coroutine paths either start one IO job per
 * URL that fills a caller-chosen map, or block on Glide and return the drawables directly.
 * Successful loads are written into the map so later calls can skip the network.
 */
package com.nio.pe.lib.map.api.marker

import android.content.Context
import android.graphics.drawable.Drawable
import cn.com.evsano.chargingmap.qos.TouchQos
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.pe.lib.base.context.PeContext
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

object PeMarkerDownloader {
    private const val TAG = "PeMarkerDownloader"
    /**
     * Shared across threads. ConcurrentHashMap rejects null values, so a present key always maps
     * to a loaded drawable.
     */
    val drawableCache = ConcurrentHashMap<String, Drawable>()

    fun downloadOneAsynchronous(url: String, function: ((Drawable) -> Unit)? = null) {
        // When the URL is already cached no request is made and the callback is not invoked, so
        // callers must read the cache themselves in that case.
        if (!drawableCache[url].isNotNull()) {
            Glide.with(PeContext.getAppContext())
                .load(url)
                .centerCrop()
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The cache is written before the callback runs, so the callback can read
                        // the drawable back through getCachedDrawable.
                        drawableCache[url] = resource
                        function?.invoke(resource);
                    }
                })
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes and throws on failure; its
     * only caller runs it on Dispatchers.IO.
     */
    private fun loadDrawable(url: String): Drawable? {
        // 直接执行同步加载
        return Glide.with(PeContext.getAppContext())
            .asDrawable()
            .load(url)
            .centerCrop()
            .submit().get()
    }

    private fun downloadWithRetry(url: String): Drawable? {
        // A first failure becomes null and triggers one retry; the retry is outside runCatching,
        // so its exception reaches the caller.
        var drawable: Drawable? = runCatching { loadDrawable(url) }.getOrNull()
        if (drawable == null) {
            TouchQos.logDebug(TAG, "download fail $url")
            // 遇到一次下载失败重试一次
            drawable = loadDrawable(url)
        }
        if (drawable == null) {
            TouchQos.logDebug(TAG, "download fail2 $url")
            return null
        }
        return drawable
    }

    suspend fun downloadAll(
        urls: Collection<String>?,
        map: ConcurrentHashMap<String, Drawable> = drawableCache
    ) {
        // A null or empty collection returns at once.
        if (urls == null || urls.isEmpty()) return
        val jobList = mutableListOf<Deferred<String>>()
        urls.forEach { url ->
            val job = downloadOneAsync(url, map)
            if (job != null) {
                jobList.add(job)
            }
        }
        // Each job catches its own failures, so this returns once all jobs finish, whether or not
        // their downloads succeeded.
        jobList.forEach { it.await() }
    }


    suspend fun downloadOneAsync(
        url: String,
        map: ConcurrentHashMap<String, Drawable> = drawableCache
    ): Deferred<String>? {
        // Empty or already-present URLs yield null and are not awaited by downloadAll.
        if (url.isNotEmpty() && !map.containsKey(url) && map.getOrDefault(url,null) == null) {
            return GlobalScope.async(Dispatchers.IO){
                runCatching {
                    // A failed download throws here, from the retry or from !!, and runCatching
                    // absorbs it. The key stays absent, so a later call will try that URL again.
                    map[url] = downloadWithRetry(url)!!
                }
                // The job completes with the URL whether or not the drawable was stored.
                url
            }
        } else {
            return null
        }
    }

    /**
     * The async block runs on the caller's dispatcher, so get() blocks that thread. Any exception
     * is printed and the result becomes null.
     */
    suspend fun downloadOneOnlineMarker(context: Context, loadUrl: String): Drawable? =
        coroutineScope {
            async {
                try {
                    if (isCached(loadUrl)) {
                        getCachedDrawable(loadUrl)
                    } else {
                        val result = Glide.with(context)
                            .load(loadUrl)
                            .centerCrop()
                            .submit()
                            .get()
                        drawableCache[loadUrl] = result
                        result
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()
        }

    suspend fun downloadMultipleOnlineMarker(
        context: Context,
        loadUrl: List<String>,
    ): List<Drawable?> =
        coroutineScope {
            // One async per URL; awaitAll keeps results in input order, with null where a load
            // failed. Unlike the other loads, these drawables are circle-cropped.
            loadUrl.map { url ->
                async {
                    try {
                        if (isCached(url)) {
                            getCachedDrawable(url)
                        } else {
                            val result = Glide.with(context)
                                .load(url)
                                .centerCrop()
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .submit()
                                .get()
                            drawableCache[url] = result
                            result
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }.awaitAll()
        }

    fun getCachedDrawable(
        iconOnLieUrl: String,
    ): Drawable? = drawableCache.getOrDefault(iconOnLieUrl, null)

    /**
     * Because null values cannot be stored, a hit here means getCachedDrawable returns a non-null
     * drawable.
     */
    fun isCached(
        iconOnLieUrl: String,
    ): Boolean = drawableCache.containsKey(iconOnLieUrl)
            && getCachedDrawable(iconOnLieUrl) != null
}
