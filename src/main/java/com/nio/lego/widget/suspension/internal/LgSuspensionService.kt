/*
 * Runs as a service that puts a registered suspension view on screen as a floating overlay window,
 * or takes it off, as each start intent asks. The intent names a tag and a command; the tag is
 * looked up in LgSuspensionMap and the view found becomes the current one. Showing builds new
 * window layout params, attaches a drag listener that shares those params, and adds the view to
 * the window manager. Hiding removes it again.
 */
package com.nio.lego.widget.suspension.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleService
import com.nio.lego.widget.suspension.LgSuspensionView
import com.nio.lego.widget.suspension.util.LgSuspensionUtils

internal class LgSuspensionService : LifecycleService() {

    companion object {
        const val EXTRA_TAG = "tag"
        const val EXTRA_COMMAND = "command"
    }

    /**
     * Fetched from the system the first time a show or hide needs it, then reused.
     */
    private var windowManager: WindowManager? = null
    /**
     * Holds only the view named by the latest SHOW or HIDE intent whose tag was registered.
     */
    private var suspensionView: LgSuspensionView? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return super.onStartCommand(intent, flags, startId)

        val tag = intent.getStringExtra(EXTRA_TAG)
        val command = intent.getStringExtra(EXTRA_COMMAND)

        // An unknown command, or a tag missing from the registry, changes nothing.
        when (command) {
            Command.SHOW.cmd -> {
                val view = LgSuspensionMap.find(tag)
                if (view != null) {
                    suspensionView = view
                    showView()
                }
            }

            Command.HIDE.cmd -> {
                val view = LgSuspensionMap.find(tag)
                if (view != null) {
                    suspensionView = view
                    hideView()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showView() {
        // The overlay is only added inside this callback, so nothing is shown unless
        // runWithOverlayPermission calls it.
        LgSuspensionUtils.runWithOverlayPermission(this) {
            if (windowManager == null) {
                windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            val layoutParams = WindowManager.LayoutParams().apply {
                // From Android O onward, apps must use TYPE_APPLICATION_OVERLAY for overlays;
                // older versions use TYPE_SYSTEM_ALERT.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
                format = PixelFormat.RGBA_8888
                // NOT_TOUCH_MODAL passes touches outside the small window to the windows behind
                // it, and NOT_FOCUSABLE keeps key input away from the overlay.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // TOP|START makes x and y offsets from the top-left corner, the same origin the
                // drag listener clamps against.
                gravity = Gravity.TOP or Gravity.START
                x = suspensionView?.positionX ?: 0
                y = suspensionView?.positionY ?: 0
            }
            // A new listener is made for each show and holds this same layoutParams object, so
            // drags change the params the window was added with.
            suspensionView?.contentView?.setOnTouchListener(
                LgSuspensionViewTouchListener(
                    layoutParams,
                    windowManager!!,
                    suspensionView!!
                )
            )

            // 当前已添加
            if (suspensionView?.contentView?.windowToken != null) {
                // Adding a view that is already attached throws, so an attached view is removed
                // and then added again with the new params.
                windowManager?.removeView(suspensionView?.contentView)
            }
            windowManager?.addView(suspensionView?.contentView, layoutParams)
        }
    }

    private fun hideView() {
        // A non-null window token means the view is attached; removing a view that is not attached
        // would throw.
        if (suspensionView?.contentView?.windowToken == null) return
        if (windowManager == null) {
            windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        windowManager?.removeView(suspensionView?.contentView)
    }
}
