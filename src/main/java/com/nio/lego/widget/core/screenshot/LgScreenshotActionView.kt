/*
 * Builds a vertical, end-aligned column of tappable screenshot action buttons that can be overlaid
 * on an activity's content area. Callers fill the column with setActionList or addAction, set
 * screenshotBean, then call attachTo and show. Each tap passes the context and the current bean to
 * that item's callback and logs a click event. Show logs one exposure event per stored action.
 * Attachment is posted to the content view, and failures are printed rather than thrown.
 */
package com.nio.lego.widget.core.screenshot

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.lib.bocote.LgStat2
import com.nio.lego.lib.bocote.stat.LgStatMap
import com.nio.lego.lib.core.screenshot.LgScreenshotBean
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.setOnThrottledClickListener

class LgScreenshotActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * This is read when a tap happens, so it may be set after the buttons exist; while it is null,
     * taps run no callback.
     */
    var screenshotBean: LgScreenshotBean? = null

    /**
     * Only setActionList updates this, so buttons added directly through addAction get no exposure
     * event from show.
     */
    private var actionList: List<SnapShotAction> = emptyList()

    init {
        orientation = VERTICAL
        gravity = Gravity.END
    }

    /**
     * 设置操作列表
     */
    fun setActionList(list: List<SnapShotAction>) {
        // Clearing first makes each call replace the buttons instead of appending to them.
        removeAllViews()
        actionList = list
        list.forEach {
            addAction(it.name, it.icon, it.callback)
        }
    }

    /**
     * 添加操作
     *
     * @param actionText 操作名称
     * @param callback 点击回调
     */
    fun addAction(
        actionText: String,
        @DrawableRes icon: Int? = null,
        callback: ((context: Context, bean: LgScreenshotBean) -> Unit)? = null
    ) {
        val item = LayoutInflater.from(context)
            .inflate(R.layout.lg_widget_core_screenshot_btn, null) as ConstraintLayout
        val btnAction = item.findViewById<Button>(R.id.btnAction)
        val ivAction = item.findViewById<ImageView>(R.id.ivAction)
        btnAction.text = actionText
        if (icon != null) {
            ivAction.visibility = View.VISIBLE
            ivAction.setImageResource(icon)
            // With empty text, dropping the icon's end margin keeps a lone icon from carrying
            // trailing space.
            if (actionText.isEmpty()) {
                (ivAction.layoutParams as MarginLayoutParams).marginEnd = 0
            }
        } else {
            ivAction.visibility = View.GONE
        }
        item.setOnThrottledClickListener {
            screenshotBean?.also {
                callback?.invoke(context, it)
            }
            // This is sent on every accepted tap, even when screenshotBean is null and the
            // callback is skipped.
            sendClickStat(actionText)
        }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Half the gap goes on the top and bottom of each item, so neighbours sit one full gap
        // apart: a 24 px dimension gives 12 px per side, and an odd 25 px rounds down to 12.
        val gap = resources.getDimensionPixelSize(R.dimen.lg_widget_core_color_screenshot_gap_containers) / 2
        lp.setMargins(gap, gap, 0, gap)
        addView(
            item, lp
        )
    }

    fun attachTo(activity: Activity) {
        try {
            val contentView = activity.window.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
            // A second attachTo would add a view that already has a parent; addView rejects that,
            // and the catch only prints it.
            contentView.post {
                addToContentView(contentView, this@LgScreenshotActionView, activity)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun addToContentView(
        contentView: ViewGroup,
        parentView: LgScreenshotActionView,
        activity: Activity
    ) {
        try {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            if (Build.MANUFACTURER == "Xiaomi") {
                // This pushes the vertically centred column down by a sixth of the screen height,
                // for example 400 px on a 2400 px screen.
                lp.setMargins(0, UiUtils.getScreenHeight(activity) / 6, 0, 0)
            }
            contentView.addView(parentView, lp)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun show() {
        visibility = View.VISIBLE
        // Each call reports again.
        sendExposureStat()
    }

    private fun sendClickStat(actionName: String) {
        LgStat2.getInstance().trackEvent("ModuleClick", LgStatMap().apply {
            put("action_name", actionName)
            put("track_sign", "aCar.c3517.click.ModuleClick")
            put("requirement_id", "1268")
        })
    }

    private fun sendExposureStat() {
        actionList.forEach {
            LgStat2.getInstance().trackEvent("ModuleExpo", LgStatMap().apply {
                put("action_name", it.name)
                put("track_sign", "aCar.c3518.exposure.ModuleExpo")
                put("requirement_id", "1268")
            })
        }
    }
}
