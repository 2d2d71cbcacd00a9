/*
 * Moves the page's full-screen video view into a black full-screen dialog and back again, keeping
 * isVideoFullscreen, WebView's callback and an optional listener in step. Dismissing the dialog
 * and a request from WebView both end in onHideCustomView, and the flag stops it from running
 * twice. File inputs open a picker with startActivityForResult. The host has to pass its activity
 * results to handleActivityResult so that the stored callback is answered.
 */
package com.nio.lego.widget.web.client

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.nio.lego.widget.web.webview.DWebView

/**
 * Shows a page's full-screen video in a full-screen dialog and answers the page's file inputs
 * with the system picker.
 */
class VideoEnabledWebChromeClient(private val webView: DWebView?) : WebChromeClient() {

    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullScreen: Boolean)
    }

    var isVideoFullscreen = false
        private set
    private var fullscreenDialog: Dialog? = null
    private var customViewCallback: CustomViewCallback? = null
    private var fullscreenCallback: ToggledFullscreenCallback? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setFullscreenCallback(callback: ToggledFullscreenCallback?) {
        fullscreenCallback = callback
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // A dialog left over from an earlier video is closed before the new one is built.
        fullscreenDialog?.dismiss()
        isVideoFullscreen = true
        customViewCallback = callback
        view.setBackgroundColor(Color.BLACK)
        (view.parent as? ViewGroup)?.removeView(view)
        fullscreenDialog = Dialog(view.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Dismissing the dialog, for example with back, leaves full screen through the same
            // path as WebView's own request.
            setOnDismissListener { onHideCustomView() }
            show()
        }
        fullscreenCallback?.toggledFullscreen(true)
    }

    override fun onHideCustomView() {
        // Stops a second run, since dismissing the dialog below calls back into this method.
        if (!isVideoFullscreen) return
        isVideoFullscreen = false
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        fullscreenCallback?.toggledFullscreen(false)
        fullscreenDialog?.takeIf { it.isShowing }?.dismiss()
        fullscreenDialog = null
    }

    /**
     * Leaves full screen shortly after back is pressed, when a video is full screen.
     */
    fun scheduleHideCustomView() {
        // Because of the flag check in onHideCustomView, this does nothing when no video is full
        // screen.
        handler.postDelayed({ onHideCustomView() }, 100)
    }

    override fun onShowFileChooser(
        view: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        val activity = webView?.context as? Activity ?: (view?.context as? Activity) ?: return false
        // A chooser still pending is answered with null first, so each callback gets exactly one
        // answer.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        // Without params, a picker for any content type is used.
        val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER)
        // Returning true tells WebView that the callback will be answered later.
        return true
    }

    /**
     * Returns true when the result was the file chooser's and has been given to the page.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_FILE_CHOOSER) return false
        // parseResult gives null for a cancelled pick, which tells the page that nothing was
        // chosen.
        filePathCallback?.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
        return true
    }

    companion object {
        const val REQUEST_FILE_CHOOSER = 0x5EB
    }
}
