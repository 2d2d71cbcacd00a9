/*
 * Base for dialogs that inflate a subclass layout in onCreate, then size, place and animate the
 * window from subclass hooks for gravity, width, height and margins. Window setup runs right after
 * setContentView, because the margin code reads the layout params that call assigns. When enabled,
 * a downward drag on the dialog body scrolls the decor view and dismisses past a fifth of its
 * height. An optional LifecycleRegistry is driven from onStart and onStop.
 */
package com.nio.lego.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.UiUtils

abstract class LgBaseDialog : Dialog, LifecycleOwner {

    /**
     * Set in onCreate, so reading it before the dialog is created throws; the private setter keeps
     * subclasses from replacing it.
     */
    lateinit var customView: View
        private set

    // 触摸滑动距离
    private var touchStartY: Float = 0F
    /**
     * Vertical movement of the latest move event, positive when the finger went down; ACTION_UP
     * checks it so a drag that ended moving upward does not dismiss.
     */
    private var dragDistance: Float = 0F

    /**
     * 是否可以下滑关闭
     */
    private var canceledOnTouchOutside = false;

    /**
     * Off by default, in which case the registry stays in its initial state and observers receive
     * no events.
     */
    private var lifecycleEnabled = false

    private val lifecycleRegistry = LifecycleRegistry(this)

    // 默认与gravity的值保持一致
    open var topMargin: Int? = null
    /**
     * Null means use the default chosen per gravity in applyWindowLayout; a value set here wins
     * over it.
     */
    open var bottomMargin: Int? = null

    constructor(context: Context) : super(context, R.style.LgBaseDialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    abstract fun getLayoutResId(): Int

    abstract fun getGravity(): Int

    /**
     * 是否需要调整margin
     */
    open fun shouldAdjustMargins(): Boolean = true

    open fun getDialogWidth(): Int {
        return if (getGravity() == Gravity.CENTER) UiUtils.dp2px(context, 320F) else ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    /**
     * Only gates the drag-to-dismiss gesture in onTouchEvent; it does not call the platform
     * setCanceledOnTouchOutside.
     */
    open fun setCanceledOnTouchOutside2(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    open fun setLifecycleEnabled(enable: Boolean) {
        lifecycleEnabled = enable
    }

    open fun isLifecycleEnabled(): Boolean {
        return lifecycleEnabled
    }

    fun visibilityForResId(@StringRes resId: Int): Int {
        return if (resId == 0) View.GONE else View.VISIBLE
    }

    fun visibilityForText(text: String?): Int {
        return if (text == null) View.GONE else View.VISIBLE
    }

    fun getScreenHeight(): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun resolveColor(@ColorRes resId: Int): Int {
        return context.resources.getColor(resId, null)
    }

    fun resolveDrawable(@DrawableRes resId: Int): Drawable {
        return context.resources.getDrawable(resId, null)
    }

    fun resolveDimenPixelSize(@DimenRes dimenId: Int) : Int{
        return context.resources.getDimensionPixelSize(dimenId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so setContentView supplies the root's layout params;
        // applyWindowLayout must therefore run after that call.
        customView = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        setContentView(customView)
        applyWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        if (isLifecycleEnabled()) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isLifecycleEnabled()) {
            // Each stop is followed straight away by destroy, so observers see stopping the dialog
            // as the end of its lifecycle.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    private fun applyWindowLayout() {
        window?.attributes?.apply {
            width = getDialogWidth()
            height = getDialogHeight()
            gravity = getGravity()
        }
        window?.decorView?.setBackgroundColor(resolveColor(android.R.color.transparent))
        // Subclasses that opt out keep the window size and gravity but get no custom animation or
        // margins.
        if (!shouldAdjustMargins()) {
            return
        }
        when(getGravity()) {
            Gravity.CENTER -> {
                window?.attributes?.windowAnimations = R.style._dialog_center_anim_stytle
                // Splits the spare height evenly: a 2000 px screen and a 1200 px max height give
                // 400 px above and below.
                val margin = (getScreenHeight() - resolveDimenPixelSize(R.dimen.dialog_simple_max_height)) / 2
                val layoutParams = customView.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = topMargin ?: margin
                layoutParams.bottomMargin = bottomMargin ?: margin
            }
            Gravity.TOP -> {
                val layoutParams = customView.layoutParams as FrameLayout.LayoutParams
                // Top dialogs get only a bottom margin and keep the theme's window animation.
                layoutParams.bottomMargin = bottomMargin ?: resolveDimenPixelSize(R.dimen.lg_widget_core_dialog_margin_top_bottom)
            }
            Gravity.BOTTOM -> {
                window?.attributes?.windowAnimations = R.style.BaseDialogBottomAnim
                val layoutParams = customView.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = topMargin ?: resolveDimenPixelSize(R.dimen.lg_widget_core_dialog_margin_top_bottom)
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (super.onTouchEvent(event)) {
            return true
        }
        if (isCanceledOnTouchOutside()) {
            val decorView = window?.decorView
            if (decorView != null) {
                if (isTouchOutside(event, decorView)) {
                    return false
                } else {
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN -> touchStartY = event.y
                        MotionEvent.ACTION_MOVE -> {
                            dragDistance = event.y - touchStartY
                            // Scrolling by the negative delta moves content down as the finger
                            // moves down, leaving scrollY negative.
                            decorView.scrollBy(0, -dragDistance.toInt())
                            touchStartY = event.y
                            // Dragging above the resting position is undone, so the dialog only
                            // ever moves downward.
                            if (decorView.scrollY > 0) {
                                decorView.scrollTo(0, 0)
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            // Dismisses when pulled down more than a fifth of the decor height
                            // while still moving down: with a height of 1000 px, scrollY must be
                            // below -200; otherwise it snaps back.
                            if (decorView.scrollY < -decorView.height / 5 && dragDistance > 0) {
                                dismiss()
                            }
                            decorView.scrollTo(0, 0)
                        }
                    }
                    return false
                }
            }
        }
        return false
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private fun isTouchOutside(event: MotionEvent, decorView: View): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The slop widens the bounds so touches just past an edge still count as inside: with a
        // width of 1080 and a slop of 16, x up to 1096 is inside.
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

}
