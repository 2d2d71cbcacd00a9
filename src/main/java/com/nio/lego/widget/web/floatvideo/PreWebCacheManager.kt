/*
 * Keeps one shared web view alive so that a page and its playing video survive moves between
 * screens and a floating window. obtainWebView builds the view on first use; on later calls it
 * detaches the cached view and points its MutableContextWrapper at the new container's context.
 * release destroys the view and clears all state. The page's script bridge sets playerEnabled,
 * which is forwarded to a single listener, and dispatchEvent and notifyPipStatus push event codes
 * back into the page.
 */
package com.nio.lego.widget.web.floatvideo

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import com.nio.lego.widget.web.webview.DWebView

object PreWebCacheManager {
    private var webView: DWebView? = null

    private var playerEnabled: Boolean = false

    private var listener: OnPlayerEnableChangeListener? = null

    /**
     * Only a non-null url passed to obtainWebView replaces this value, and release resets it to
     * null.
     */
    private var url: String? = ""

    fun release() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.loadUrl("about:blank")
            it.destroy()
            webView = null
        }
        playerEnabled = false
        url = null
    }

    fun isPlayerEnabled(): Boolean {
        return playerEnabled
    }

    fun getUrl(): String? {
        return url
    }

    fun obtainWebView(containerContext: Context, url: String? = null): DWebView {
        if (url != null) {
            this.url = url
        }
        // A view can have only one parent, so the cached view is detached before the caller adds
        // it elsewhere. The cast holds because the view is only ever created around a
        // MutableContextWrapper below.
        webView?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            (webView.context as MutableContextWrapper).setBaseContext(containerContext)
        } ?: run {
            DWebView(MutableContextWrapper(containerContext)).also {
                webView = it
                it.addJavascriptInterface(SmallWindowInterface(), "ByteLiveJsBridge")
            }
        }
        return webView!!
    }

    fun dispatchEvent(eventCode: String) {
        // The code is spliced in unquoted, so "21000" reaches the page as the number 21000.
        val js = "window.ByteLiveJsBridge.nativeCallBack({eventKey: $eventCode})"
        webView?.evaluateJavascript("javascript:$js")
    }

    fun notifyPipStatus(eventCode: String) {
        val js = "window.NIOLiveJsBridge.pipStatusChangeCallback({status: $eventCode})"
        webView?.evaluateJavascript("javascript:$js")
        val js1 = "window.ByteLiveJsBridge.nativeCallBack({eventKey: $eventCode})"
        webView?.evaluateJavascript("javascript:$js1")
    }

    fun setPlayerEnabled(enable: Boolean) {
        if (enable) {
            playerEnabled = true
            listener?.onPlayerEnableChanged(true)
        } else {
            playerEnabled = false
            listener?.onPlayerEnableChanged(false)
        }
    }

    fun setOnPlayerEnableChangeListener(listener: OnPlayerEnableChangeListener?) {
        this.listener = listener
    }

    interface OnPlayerEnableChangeListener {
        fun onPlayerEnableChanged(isEnable: Boolean)
    }
}
