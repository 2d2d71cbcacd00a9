/*
 * Lets the user drag the floating overlay window and snaps it to the nearer side edge when
 * released. Each DOWN records the start point. Each MOVE shifts the shared layoutParams by the raw
 * pointer delta, clamps the window inside the screen, and pushes the change to the window manager.
 * Each UP or CANCEL starts a 300 ms snap animation if the view is draggable, and reports the
 * chosen side through adsorbListener when it ends. A release that moved less than the touch slop
 * in both axes counts as a click.
 */
package com.nio.lego.widget.suspension.internal

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.suspension.LgSuspensionView
import kotlin.math.abs

internal class LgSuspensionViewTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val suspensionView: LgSuspensionView
) : View.OnTouchListener {

    /**
     * Screen size and touch slop are read once, when the listener is built.
     */
    private var screenWidth = UiUtils.getScreenWidth(AppContext.getApp())
    private var screenHeight = UiUtils.getScreenHeight(AppContext.getApp())
    private var touchSlop = ViewConfiguration.get(AppContext.getApp()).scaledTouchSlop

    // 1 表示贴左边，2 表示贴右边
    private var adsorbDirection = 0
    private var animator: ValueAnimator? = null
    /**
     * layoutParams.x at release; every animation frame offsets from this value.
     */
    private var animStartX = 0

    /**
     * Raw press position, compared with the final position to tell a tap from a drag.
     */
    private var downRawX = 0
    private var downRawY = 0

    /**
     * Last raw position seen, so each MOVE applies only the distance since the previous event.
     */
    private var lastRawX = 0
    private var lastRawY = 0
    /**
     * Touch point inside the view; lastRawX - localX gives the view's left edge on screen.
     */
    private var localX = 0
    private var localY = 0

    /**
     * 根据触摸偏移量更新 Layout 位置
     *
     * @param xOffset 横向偏移量
     * @param yOffset 纵向偏移量
     * */
    private fun moveBy(xOffset: Int, yOffset: Int) {
        with(layoutParams) {
            // Keeps x within [0, screenWidth - contentWidth]; e.g. width 1080, content 200, x 850,
            // offset +50 gives 900 > 880, so x becomes 880.
            x = if (x + xOffset > screenWidth - suspensionView.contentWidth) {
                screenWidth - suspensionView.contentWidth
            } else if (x + xOffset < 0) {
                0
            } else {
                x + xOffset
            }
            y = if (y + yOffset > screenHeight - suspensionView.contentHeight) {
                screenHeight - suspensionView.contentHeight
            } else if (y + yOffset < 0) {
                0
            } else {
                y + yOffset
            }
        }
    }

    /**
     * 执行贴边动画回调更新 Layout 位置
     *
     * @param view 当前执行贴边动画的 View
     * @param valueAnimator 属性动画
     * */
    private fun onAnimationUpdate(view: View, valueAnimator: ValueAnimator) {
        val layoutDelta = valueAnimator.animatedValue as Int
        // Direction 1 subtracts the growing delta so the window moves left; any other value adds
        // it and moves right.
        if (adsorbDirection == 1) {
            layoutParams.x = animStartX - layoutDelta
        } else {
            layoutParams.x = animStartX + layoutDelta
        }
        windowManager.updateViewLayout(view, layoutParams)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX.toInt()
                downRawY = event.rawY.toInt()
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val currentRawX = event.rawX.toInt()
                val currentRawY = event.rawY.toInt()
                localX = event.x.toInt()
                localY = event.y.toInt()
                // The offset uses raw screen coordinates, because local coordinates move along
                // with the window being dragged.
                val xOffset = currentRawX - lastRawX
                val yOffset = currentRawY - lastRawY
                lastRawX = currentRawX
                lastRawY = currentRawY
                moveBy(xOffset, yOffset)
                windowManager.updateViewLayout(view, layoutParams)

                if (suspensionView.draggable
                    && localX != lastRawX
                    && lastRawX - localX + suspensionView.contentWidth != screenWidth
                ) {
                    // Reports 0 to the listener during a drag, meaning the view is not currently
                    // snapped to either side.
                    suspensionView.adsorbListener?.onAdsorb(0)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (suspensionView.draggable) {
                    val animLayoutDelta: Int
                    // Compares the view's left edge with the point that would centre it; e.g.
                    // width 1080, content 200, left edge 300 < 440, so it snaps left by 300.
                    if (lastRawX - localX < screenWidth / 2 - suspensionView.contentWidth / 2) {
                        adsorbDirection = 1
                        animLayoutDelta = lastRawX - localX
                    } else {
                        adsorbDirection = 2
                        animLayoutDelta =
                            screenWidth - (lastRawX - localX + suspensionView.contentWidth)
                    }
                    animStartX = layoutParams.x
                    // The animator runs up to animLayoutDelta, and each frame moves x by the
                    // current value relative to animStartX.
                    animator = ValueAnimator.ofInt(animLayoutDelta).apply {
                        interpolator = LinearInterpolator()
                        duration = 300L
                        addUpdateListener { onAnimationUpdate(view, it) }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            // The side is reported only when the snap animation finishes.
                            override fun onAnimationEnd(animator: Animator) {
                                suspensionView
                                    .adsorbListener
                                    ?.onAdsorb(adsorbDirection)
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }
                        })
                    }
                    if (animator?.isRunning == false) {
                        animator?.start()
                    }
                }

                // The event is consumed in both cases; a short press fires performClick here
                // instead of relying on the view's own click handling.
                return if (abs(lastRawX - downRawX) < touchSlop
                    && abs(lastRawY - downRawY) < touchSlop
                ) {
                    // 当拖动距离小于 touchSlop 时当作是一次点击事件
                    suspensionView.contentView?.performClick()
                    true
                } else {
                    // 返回 true 阻止触发点击事件
                    true
                }
            }
        }
        // DOWN and any other action fall through to false, so the view's own touch handling still
        // runs for them.
        return false
    }
}
