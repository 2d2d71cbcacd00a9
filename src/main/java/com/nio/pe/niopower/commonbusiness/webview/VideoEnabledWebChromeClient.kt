/*
 * Shows a page's fullscreen video view inside a fullscreen black Dialog and tears it down again.
 * onShowCustomView stores the callback, sets isVideoFullscreen and shows the dialog, and
 * onHideCustomView reverses that and notifies the ToggledFullscreenCallback. Dismissing the dialog
 * routes back into onHideCustomView, where the isVideoFullscreen flag turns repeated hide calls
 * into no-ops. A focused VideoView reports MediaPlayer events to this class; otherwise a script is
 * injected to watch for the video's end.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.app.Dialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.VideoView

import com.nio.lego.widget.web.webview.DWebView

class VideoEnabledWebChromeClient(
    private var activityNonVideoView: View?,
    private var webView: DWebView?
) : WebChromeClient(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Without a loading view, getVideoLoadingProgressView falls back to the platform default.
     */
    constructor(webView: DWebView?) : this(null, webView)

    var isVideoFullscreen = false // Indicates if the video is being displayed using a custom view (typically full-screen)
        private set
    /**
     * Replaced on each show; cleared on hide only while it is still showing.
     */
    private var mShowDialog: Dialog? = null
    /**
     * Set on show and cleared on hide.
     */
    private var videoViewCallback: CustomViewCallback? = null
    private var toggledFullscreenCallback: ToggledFullscreenCallback? = null

    /**
     * Posts the delayed back-press check
     */
    private val mHandler = Handler(Looper.getMainLooper())


    init {
        isVideoFullscreen = false
    }

    /**
     * Receives true after fullscreen is shown and false after it is hidden.
     */
    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullscreen: Boolean)
    }

    /**
     * loading view
     */
    override fun getVideoLoadingProgressView(): View? {
        // The given view is made visible and used as the loading indicator; onPrepared hides it
        // again.
        return if (activityNonVideoView != null) {
            activityNonVideoView!!.visibility = View.VISIBLE
            activityNonVideoView
        } else {
            super.getVideoLoadingProgressView()
        }
    }

    fun onEnd() {}

    /**
     * Leaves fullscreen 100 ms after back is pressed
     */
    fun onBackPressed() {
        // The flag is read when the delay expires, so a hide that happens within those 100 ms
        // makes this a no-op.
        mHandler.postDelayed({
            if (isVideoFullscreen) {
                onHideCustomView()
            }
        }, 100)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onEnd()
    }

    /**
     * Returning false reports the error as unhandled.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onHideCustomView() {
        if (isVideoFullscreen) { // Ignore calls to this method if fullscreen mode was not called BEFORE hand
            // Callbacks whose class name contains ".chromium." are not told here that the view was
            // hidden.
            if (videoViewCallback != null && !videoViewCallback!!.javaClass.name
                    .contains(".chromium.")
            ) {
                videoViewCallback!!.onCustomViewHidden()
            }
            super.onHideCustomView()
            // Cleared before the dialog is dismissed, so the dismiss listener's call back into
            // this method returns at once.
            isVideoFullscreen = false
            videoViewCallback = null
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback!!.toggledFullscreen(false)
            }
            if (mShowDialog != null && mShowDialog!!.isShowing) {
                mShowDialog!!.dismiss()
                mShowDialog = null
            }
        }
    }

    /**
     * Runs once the VideoView is ready to play.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (activityNonVideoView != null) {
            activityNonVideoView!!.visibility = View.GONE
        }
    }


    /**
     * The requested orientation is ignored.
     */
    override fun onShowCustomView(
        view: View,
        i: Int,
        customViewCallback: CustomViewCallback?
    ) {
        onShowCustomView(view, customViewCallback)
    }

    override fun onShowCustomView(
        view: View,
        callback: CustomViewCallback?
    ) {
        // Any view that is not a FrameLayout is ignored, and fullscreen state stays unchanged.
        if (view is FrameLayout) {
            val focusedChild = view.focusedChild
            if (mShowDialog != null && mShowDialog!!.isShowing) {
                // The previous video is hidden here while the old callback is still stored, before
                // the new one replaces it.
                mShowDialog!!.setOnDismissListener(null)
                mShowDialog!!.dismiss()
                // If the previous video was fullscreen, this also sends false to the toggle
                // callback before true is sent below.
                onHideCustomView()
            }
            mShowDialog = null
            isVideoFullscreen = true
            videoViewCallback = callback
            // The view fills the dialog at MATCH_PARENT in both directions on a black background.
            mShowDialog = Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            view.setBackgroundColor(Color.BLACK)
            mShowDialog!!.setContentView(
                view,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // A dismissal from outside, such as back pressed in the dialog, ends fullscreen
            // through onHideCustomView.
            mShowDialog?.setOnDismissListener {
                onHideCustomView()
            }
            mShowDialog!!.show()
            if (focusedChild is VideoView) { // Handle all the required events
                // This class then receives the prepare, completion and error events.
                focusedChild.setOnPreparedListener(this)
                focusedChild.setOnCompletionListener(this)
                focusedChild.setOnErrorListener(this)
            } else {
                if (webView?.getSettings()?.javaScriptEnabled ?: false) { // The injected script needs Javascript enabled
                    // The script is injected only when the callback's class name contains
                    // ".chromium.".
                    if ((videoViewCallback != null) && videoViewCallback!!.javaClass.name
                            .contains(".chromium.")) {
                        // The script takes the page's first video element and, if it is not the
                        // one already hooked, adds an 'ended' listener that calls
                        // _VideoEnabledWebView.notifyVideoEnd().
                        var js = "javascript:"
                        js += "var _ytrp_html5_video_last;"
                        js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                        js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {"
                        js += "_ytrp_html5_video_last = _ytrp_html5_video;"
                        js += "function _ytrp_html5_video_ended() {"
                        js += "_VideoEnabledWebView.notifyVideoEnd();"
                        js += "}"
                        js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);"
                        js += "}"
                        MpWebLog.d("onShowCustomView loadurl  =$js")
                        // Loading a javascript: URL runs the script in the current page.
                        webView?.loadUrl(js)
                    }
                }
            }
            // The listener is told only after the dialog is already showing.
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback!!.toggledFullscreen(true)
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    fun setOnToggledFullscreen(callback: ToggledFullscreenCallback?) {
        toggledFullscreenCallback = callback
    }
}
