/*
 * Shows the shared web view from PreWebCacheManager in a floating window tagged "small_video_web"
 * and hides it again. showWindow attaches the view to an existing or newly inflated floating
 * layout. It also registers a listener that closes the window once the page disables its player.
 * ForegroundCallbacks counts started activities to detect foreground and background switches, and
 * uses the three flags to decide when to hide, defer or restore the window. Closing or tapping the
 * window either releases the web view or, while a SmallVideoActivity still exists, keeps it and
 * posts a WebVideoEvent.
 */
package com.nio.lego.widget.web.floatvideo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.lego.widget.suspension.LgSuspensionView
import com.nio.lego.widget.web.R
import android.net.Uri
import org.greenrobot.eventbus.EventBus

object VideoWindowManager {

    /**
     * Set by showWindow, hideWindow and the public setter, and read by the lifecycle callbacks.
     */
    private var windowShowing = false
    /**
     * True only after the window was hidden because the app went to the background, so the next
     * return to the foreground shows it again.
     */
    private var backgroundPending = false
    /**
     * Starts true and is updated only by ForegroundCallbacks, so it stays true unless
     * registerForegroundCallbacks has been called.
     */
    private var smallVideoActivityGone = true

    fun showWindow() {
        // Returns before obtainWebView, so no web view is created until the page has reported its
        // player as enabled.
        if (!PreWebCacheManager.isPlayerEnabled()) {
            return
        }
        // When a window with this tag already exists, its layout is reused and only the web view
        // is attached again.
        val suspensionView = LgSuspensionView.findByTag("small_video_web")
        // obtainWebView detaches the view from any earlier parent, so the addView calls below do
        // not hit a view that already has a parent.
        val preWebView = PreWebCacheManager.obtainWebView(AppContext.getApp())
        if (suspensionView != null) {
            suspensionView.contentView?.findViewById<FrameLayout>(R.id.lg_small_web_container)?.run {
                addView(preWebView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
            PreWebCacheManager.notifyPipStatus("21000")
            LgSuspensionView.Builder(AppContext.getApp(), "small_video_web")
                .position(500, 500)
                .build()
                .show()
        } else {
            val contentView = LayoutInflater.from(AppContext.getApp())
                .inflate(R.layout.lg_web_float_video, null)
            contentView.findViewById<ConstraintLayout>(R.id.lg_float_parent_video).run {
                // Rounds the window's corners by clipping to an outline with a 2dp radius, sized
                // from the view's current width and height on each query.
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect(
                            0,
                            0,
                            view!!.width,
                            view.height,
                            UiUtils.dpToPx(AppContext.getApp(), 2f).toFloat()
                        )
                    }
                }
                clipToOutline = true
            }

            val closeButton = contentView.findViewById<ImageView>(R.id.lg_small_video_close)
            contentView.findViewById<FrameLayout>(R.id.lg_small_web_container).addView(
                preWebView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            PreWebCacheManager.notifyPipStatus("21000")
            closeButton.setOnClickListener{
                onCloseClick(it)
            }
            contentView.setOnClickListener {
                onWindowClick(it)
            }
            LgSuspensionView.Builder(AppContext.getApp(), "small_video_web")
                .contentView(contentView)
                .position(500, 500)
                .build()
                .show()
        }
        // Replaced on every show; when the page disables its player, it runs the same teardown as
        // the close button. hideWindow clears it, so it acts at most once per show.
        PreWebCacheManager.setOnPlayerEnableChangeListener(
            object : PreWebCacheManager.OnPlayerEnableChangeListener {
                override fun onPlayerEnableChanged(isEnable: Boolean) {
                    if (!isEnable) {
                        if (isSmallVideoActivityGone()) {
                            PreWebCacheManager.release()
                        } else {
                            EventBus.getDefault().post(WebVideoEvent())
                        }
                        hideWindow()
                    }
                }
            }
        )
        windowShowing = true
    }

    fun hideWindow() {
        // Cleared first so that a later disable from the page cannot release the web view while no
        // window is visible.
        PreWebCacheManager.setOnPlayerEnableChangeListener(null)
        val suspensionView = LgSuspensionView.findByTag("small_video_web")
        suspensionView?.hide()
        windowShowing = false
    }

    fun registerForegroundCallbacks() {
        val app = AppContext.getApp()
        // Each call registers a new counter. It must be called once, before any activity starts;
        // otherwise stops of earlier activities drive the count below zero.
        app.registerActivityLifecycleCallbacks(ForegroundCallbacks())
    }

    fun lgCheckSelfPermission(activity: Activity) {
        if (activity !is SmallVideoActivity) {
            return
        }
        // Finishing here lets onActivityStopped show the floating window while another activity of
        // the app is still started.
        if (canDrawOverlays(activity)) {
            activity.finish()
        } else {
            showPermissionDialog(activity)
        }
    }

    private fun onCloseClick(view: View?) {
        // The web view is destroyed only when no SmallVideoActivity can take it back; otherwise it
        // is kept and the event is posted instead.
        if (isSmallVideoActivityGone()) {
            PreWebCacheManager.release()
        } else {
            EventBus.getDefault().post(WebVideoEvent())
        }
        hideWindow()
    }

    private fun onWindowClick(view: View?) {
        if (!isSmallVideoActivityGone()) {
            EventBus.getDefault().post(WebVideoEvent())
        } else {
            // The page is notified of the return only when no SmallVideoActivity exists.
            PreWebCacheManager.notifyPipStatus("21001")
        }
        hideWindow()

        val intent = Intent(AppContext.getApp(), SmallVideoActivity::class.java)
        intent.putExtra("url", PreWebCacheManager.getUrl())
        intent.putExtra("from_window", true)
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.getApp().startActivity(intent)
    }

    fun showPermissionDialog(activity: Activity) {
        LgCommonDialog(activity).showStringTwoButtons(
            title = "权限申请",
            message = "是否允许\"示例应用\"获取此账号的小窗播放权限",
            leftBtnText = "不允许",
            rightBtnText = "允许",
            cancelCallback = null,
            confirmCallback = {
                activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        .setData(Uri.parse("package:${activity.packageName}"))
                )
            },
            layoutType = 1,
            titleVisible = true,
            danger = false,
            link = null,
            linkCallback = null
        )
    }

    fun isWindowShowing() = windowShowing

    fun setWindowShowing(showing: Boolean) {
        windowShowing = showing
    }

    fun isBackgroundPending() = backgroundPending

    fun setBackgroundPending(pending: Boolean) {
        backgroundPending = pending
    }

    fun isSmallVideoActivityGone() = smallVideoActivityGone

    fun setSmallVideoActivityGone(gone: Boolean) {
        smallVideoActivityGone = gone
    }

    class ForegroundCallbacks : Application.ActivityLifecycleCallbacks {

        private var startedActivityCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Matched by exact class name, so subclasses of SmallVideoActivity are not detected.
            if (activity.javaClass.name == "com.nio.lego.widget.web.floatvideo.SmallVideoActivity") {
                setSmallVideoActivityGone(false)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity.javaClass.name == "com.nio.lego.widget.web.floatvideo.SmallVideoActivity") {
                setSmallVideoActivityGone(true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // Counted before the permission check so that increments and decrements stay balanced
            // even without overlay permission.
            startedActivityCount++
            if (!canDrawOverlays(activity)) {
                return
            }
            // Example: the app is in the background with backgroundPending set and a normal
            // activity starts, so the count goes 0→1 and the window is shown. If
            // SmallVideoActivity starts over another activity instead, the count reaches 2 and a
            // showing window is hidden.
            when (startedActivityCount) {
                1 -> { //回到前台。
                    if (activity.javaClass.name != "com.nio.lego.widget.web.floatvideo.SmallVideoActivity" &&
                        isBackgroundPending()
                    ) {
                        setBackgroundPending(false)
                        showWindow()
                    }
                }
                else -> {
                    if (activity.javaClass.name == "com.nio.lego.widget.web.floatvideo.SmallVideoActivity" &&
                        isWindowShowing()
                    ) {
                        hideWindow()
                    }
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivityCount--
            if (!canDrawOverlays(activity)) {
                return
            }
            // Example: the last started activity stops, so the count goes 1→0 and a showing window
            // is hidden and marked pending. If SmallVideoActivity stops while another activity is
            // still started (2→1), showWindow runs, which only has an effect when the player is
            // enabled.
            when (startedActivityCount) {
                0 -> { //进入后台。
                    if (activity.javaClass.name != "com.nio.lego.widget.web.floatvideo.SmallVideoActivity" &&
                        isWindowShowing()
                    ) {
                        setBackgroundPending(true)
                        hideWindow()
                    }
                }
                else -> {
                    if (activity.javaClass.name == "com.nio.lego.widget.web.floatvideo.SmallVideoActivity" &&
                        !isWindowShowing()
                    ) {
                        showWindow()
                    }
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }

    /**
     * The lifecycle callbacks act only when the system reports the overlay permission as granted.
     */
    fun canDrawOverlays(activity: Activity?): Boolean {
        return Settings.canDrawOverlays(activity)
    }
}
