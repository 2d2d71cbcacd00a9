/*
 * Keeps a pool of DWebView instances, created on the application context inside a
 * MutableContextWrapper and keyed by a module tag resolved from the URL. preload creates a view
 * for a key and loads the URL into it; acquireView takes the view out of the pool and rebinds it
 * to the caller's context. While moduleFilterEnabled is true, every URL resolves to one shared
 * key, and that view is created without loading anything.
 */
package com.nio.lego.widget.web.cache

import android.content.Context
import android.content.MutableContextWrapper
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.web.webview.DWebView
import java.util.concurrent.ConcurrentHashMap

/**
 * WebPreloadHelper
 * 支持不同模块id映射不同url做缓存(最多只缓存2个)
 * 目前有10007，10008，10009三个模块。
 */
@Deprecated("use [WebViewCacheHolder]")
object WebPreloadHelper {

    private const val moduleEmptyTag = "module_empty"
    const val module10007Tag = "module_10007"
    const val module10008Tag = "module_10008"
    const val module10009Tag = "module_10009"
    const val moduleUnknownTag = "module_unknown"
    /**
     * At most two views are kept; preloading a third distinct key first destroys the whole pool.
     */
    const val maxPoolSize = 2
    const val preloadExpire = 2 * 3600 * 1000L
    var preloadEnabled = true

    // 为 true 时所有 url 共用同一个缓存 key
    var moduleFilterEnabled = true

    const val mallItemTag = "mall_item"
    const val pgcItemTag = "pgc_item"
    const val ugcItemTag = "ugc_item"
    const val activityItemTag = "activity_item"
    //模块 → 预加载好的 WebView
    private val preloadedViews = ConcurrentHashMap<String, DWebView>()

    private fun createWebView(): DWebView {
        val appContext = AppContext.getApp()
        // The wrapper lets acquireView swap in the caller's context later without recreating the
        // view.
        val mutableContextWrapper = MutableContextWrapper(appContext)
        return DWebView(mutableContextWrapper)
    }

    private fun resolveModuleKey(url: String?): String {
        // A URL containing both module_10007 and module_10009 resolves to module_10007, because
        // checks run in the order 10007, 10009, 10008.
        return if (moduleFilterEnabled || url == null) {
            moduleEmptyTag
        } else if (url.contains(module10007Tag)) {
            module10007Tag
        } else if (url.contains(module10009Tag)) {
            module10009Tag
        } else if (url.contains(module10008Tag)) {
            module10008Tag
        } else {
            moduleUnknownTag
        }
    }

    fun destroyAll() {
        preloadedViews.forEach { (_, view) ->
            view.destroy()
        }
        preloadedViews.clear()
    }

    fun acquireView(url: String?, context: Context): DWebView? {
        val key = resolveModuleKey(url)
        val view = preloadedViews[key]
        // Removal means each preloaded view is handed out only once; acquireView returns null when
        // nothing was preloaded for the key.
        preloadedViews.remove(key)
        if (view != null) {
            val contextWrapper = view.context as MutableContextWrapper
            val baseContext = context
            contextWrapper.baseContext = baseContext
        }
        return view
    }

    fun preload(url: String?) {
        val key = resolveModuleKey(url)
        if (!preloadEnabled || key == moduleUnknownTag) return

        if (!preloadedViews.containsKey(key)) {
            // For example, if module_10007 and module_10009 are pooled, preloading a module_10008
            // URL destroys both before adding the new view.
            if (preloadedViews.size >= maxPoolSize) destroyAll()
            preloadedViews[key] = createWebView()
        }
        // A non-empty tag is produced only from a non-null URL, so url is set here.
        if (key != moduleEmptyTag) {
            preloadedViews.get(key)?.loadUrl(url!!)
        }
    }

    fun evict(url: String) {
        val key = resolveModuleKey(url)
        preloadedViews[key]?.destroy()
        preloadedViews.remove(resolveModuleKey(key))
    }
}
