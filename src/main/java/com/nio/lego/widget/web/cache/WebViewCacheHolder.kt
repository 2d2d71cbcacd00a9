/*
 * Keeps a ready-made DWebView so a page can open without waiting for WebView construction, but
 * only while WebViewSwitch.isBlankCheckEnabled is on. schedulePreload queues work for when the
 * main thread is idle, and that work fills the pool. obtainWebView takes the pooled view and
 * points it at the caller's context, or builds a new view if the pool is empty.
 */
package com.nio.lego.widget.web.cache

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.web.WebViewSwitch
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import java.util.concurrent.CopyOnWriteArrayList

object WebViewCacheHolder {

    /**
     * With a limit of 1, at most one pooled view is built at a time.
     */
    private const val PRELOAD_LIMIT = 1

    private val webViewStack = CopyOnWriteArrayList<DWebView>()

    /**
     * 创建new WebView或从预加载webView中取webView
     */
    @JvmStatic
    fun obtainWebView(context: Context): DWebView {
        if (webViewStack.isNotEmpty() && WebViewSwitch.isBlankCheckEnabled) {
            MpWebLog.d("Hit preload WebView")
            val webView = webViewStack.removeAt(0)
            (webView.context as MutableContextWrapper).baseContext = context
            return webView
        }
        MpWebLog.d("Not hit preload WebView")
        return DWebView(context)
    }

    /**
     * 创建一个WebView
     */
    private fun createWebView(): DWebView {
        // The application context is used so the pooled view does not hold on to any Activity
        // while it waits.
        return DWebView(MutableContextWrapper(AppContext.getApp()))
    }

    /**
     * 根据策略，处理下次打开是否进行预加载操作
     */
    @JvmStatic
    fun schedulePreload() {
        if (!WebViewSwitch.isBlankCheckEnabled) {
            return
        }
        if (webViewStack.size < PRELOAD_LIMIT) {
            Looper.getMainLooper().queue.addIdleHandler {
                preloadIdleView()
            }
        }
    }

    /**
     * 创建新加载WebView
     */
    private fun preloadIdleView(): Boolean {
        MpWebLog.d("WebViewCacheStack Size: ${webViewStack.size}")
        // Checked again because several idle handlers can be queued before any of them runs.
        if (webViewStack.size < PRELOAD_LIMIT) {
            webViewStack.add(createWebView())
        }
        // Returning false removes this idle handler after its single run.
        return false
    }

    /**
     * 清除预加载的WebView
     */
    fun clearCache() {
        webViewStack.forEach { it.destroy() }
        webViewStack.clear()
    }
}
