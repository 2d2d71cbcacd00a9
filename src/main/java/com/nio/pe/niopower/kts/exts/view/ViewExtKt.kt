/*
 * Extension functions for Android views: relative padding and margin setters whose defaults keep
 * the current values, touch-area expansion that hands the view and a pixel size to TouchUtils,
 * layout inflation, visibility and tag lookup, posting callbacks that run only while the view is
 * still attached, and a click listener that drops rapid repeat clicks. Each function acts only on
 * its receiver and its layout params, and the only state kept is the last click time inside the
 * listener it creates.
 */
package com.nio.pe.niopower.kts.exts.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.utils.touch.TouchUtils

/**
 * View有关的扩展函数类
 */

const val MATCH_PARENT = -1
const val WRAP_CONTENT = -2

/**
 * Each argument defaults to the current relative padding, so callers can name just the sides they
 * want to change.
 */
fun View.setPaddingRelative(
    @Px start: Int = paddingStart,
    @Px top: Int = paddingTop,
    @Px end: Int = paddingEnd,
    @Px bottom: Int = paddingBottom
) {
    // With four arguments this resolves to View's own member function rather than recursing into
    // this extension, because members win over extensions.
    setPaddingRelative(start, top, end, bottom)
}

/**
 * Unchecked cast: a parent that is not a ViewGroup throws ClassCastException.
 */
fun ViewParent.asViewGroup(): ViewGroup {
    return this as ViewGroup
}

/**
 * 1. 扩展点击区域到父控件容器
 * 1.1. [level] :指定要扩展的层级，默认第1层级
 * 1.2. [expectedSize] Int 期望最小点击范围，默认是10dp
 */
@JvmOverloads
fun View.expandTouchArea(
    @IntRange(from = 1, to = 8) level: Int = 1,
    expectedSize: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) {
    // The default expectedSize converts 10dp to pixels with the system density, adding 0.5 before
    // truncation so it rounds, e.g. at density 2.75 the value 27.5 + 0.5 becomes 28 px.
    TouchUtils.expandToParentLevel(this, level, expectedSize)
}

/**
 * 2. 扩展点击区域到父控件容器
 * 2.1. [parentView] :指定要扩展的目标容器
 * 2.2. [expectedSize] Int 期望最小点击范围，默认是10dp
 */
@JvmOverloads
fun View.expandTouchAreaToParent(
    parentView: View,
    expectedSize: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) {
    TouchUtils.expandToParentView(this, parentView, expectedSize)
}

/**
 * 3. 扩展点击区域
 * 3.1. [expectedSize] Int 期望最小点击范围，默认是10dp
 */
@JvmOverloads
fun View.setTouchDistance(
    expectedSize: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) {
    TouchUtils.expandToNearestContainer(this, expectedSize)
}

/**
 * 4. 获取LayoutInflater
 */
fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

/**
 * 4.2. [getParentViewGroup] 获取直接父控件
 */
fun View.getParentViewGroup(): ViewGroup? {
    // Gives null when the view has no parent, but a parent that is not a ViewGroup makes the cast
    // throw.
    return parent as ViewGroup?
}

/**
 * 4.3. [getViewTag] 获取View对象指定Tag
 */
fun <T> View.getViewTag(@IdRes id: Int): T? {
    return getTag(id) as? T
}

/**
 * 5. [LayoutInflater.inflate] 加载布局文件
 */
fun ViewGroup.inflateNoAttach(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // Passing this group as root gives the inflated view layout params from it even when it is not
    // attached; with attachToRoot true, LayoutInflater returns this group instead of the inflated
    // view.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * 6. View 是否全局可见
 */
fun View?.isGlobalyVisible(): Boolean {
    if (this == null) return false
    val rect = Rect()
    // getGlobalVisibleRect returns false when no part of the view is visible on screen; the
    // rectangle it fills is discarded.
    return getGlobalVisibleRect(rect)
}

/**
 * 延迟执行，仅在View仍attach到窗口时回调
 */
fun View.postDelayedIfAttached(
    delayMillis: Long, callback: () -> Unit
): Runnable {
    // Attachment is checked when the delay ends, not when posting, so a view detached in between
    // skips the callback.
    val runnable = object : Runnable {
        override fun run() {
            if (ViewCompat.isAttachedToWindow(this@postDelayedIfAttached)) {
                callback()
            }
        }
    }
    postDelayed(runnable, delayMillis)
    // Returned so the caller can cancel it with removeCallbacks.
    return runnable
}

/**
 * post执行，仅在View仍attach到窗口时回调
 */
fun View.postIfAttached(callback: () -> Unit) {
    // Same attachment check as postDelayedIfAttached, but the runnable is not returned, so the
    // caller cannot cancel it.
    post(object : Runnable {
        override fun run() {
            if (ViewCompat.isAttachedToWindow(this@postIfAttached)) {
                callback()
            }
        }
    })
}

/**
 * 8. 清空expand TouchDelegate
 */
fun View.clearTouchDelegate() {
    TouchUtils.addDelegateToAllParents(this)
}

/**
 * 设置相对margin，LayoutParams不是MarginLayoutParams时debug下抛出异常
 */
fun View.setMarginRelative(
    @Px start: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
    @Px topMargin: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    @Px end: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
    @Px bottomMargin: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    val layoutParams = layoutParams
    // The default arguments read the current margins, so unnamed sides keep their values; for
    // other params types they fall back to 0 and go unused.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = start
        layoutParams.topMargin = topMargin
        layoutParams.marginEnd = end
        layoutParams.bottomMargin = bottomMargin
        // Needed so the new margins take effect in the next layout pass.
        requestLayout()
    } else {
        val msg = "不正确的MarginLayoutParams：$layoutParams"
        // In release builds a wrong params type is silently ignored.
        if (AppContext.isDebug()) {
            throw DebugThrowException(msg, null)
        }
    }
}

@JvmOverloads
inline fun <T : View> T.setOnFastClickListener(delay: Long = 300L, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Updated on every click, including dropped ones, so a steady burst of taps keeps being
        // suppressed.
        var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // 快速点击拦截
            if (this@setOnFastClickListener.isClickable && currentTimeMillis - lastClickTime >= delay) {
                block(this@setOnFastClickListener)
            }
            lastClickTime = currentTimeMillis
        }
    })
}
