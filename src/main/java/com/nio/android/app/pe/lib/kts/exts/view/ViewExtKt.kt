package com.nio.android.app.pe.lib.kts.exts.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.R
import com.nio.android.app.pe.lib.kts.exts.global.DebugThrowException
import com.nio.android.app.pe.lib.kts.utils.touch.TouchUtils
import com.nio.lego.lib.core.AppContext

const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Expands the touch area of this [View] in the given [direction] by [sizePx] (10dp by default).
 */
@JvmOverloads
fun View.expandTouchArea(
  @IntRange(from = 1, to = 8) direction: Int = TouchDelegate.ABOVE,
  sizePx: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) {
  // The default sizePx is 10dp rounded to the nearest pixel at system density. For example,
  // density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
  TouchUtils.expandTouchAreaToAncestor(this, direction, sizePx)
}

/**
 * Expands the touch area of this [View] within [parentView] by [sizePx] (10dp by default).
 */
@JvmOverloads
fun View.expandTouchAreaToParent(
  parentView: View,
  sizePx: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) {
  TouchUtils.expandTouchArea(this, parentView, sizePx)
}

/**
 * Adjusts the touch area of this [View] by [sizePx] (10dp by default).
 */
@JvmOverloads
fun View.shrinkTouchArea(
  sizePx: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
) {
  TouchUtils.expandToBoundaryParent(this, sizePx)
}

/**
 * Get ViewBinding object stored on the root view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> View.getViewBinding(): T? {
  // The tag is read from this view. It is null when absent or of another type.
  return this.getTag(R.id.tag_view_binding_obj) as? T
}

/**
 * Default convenient request for [LayoutInflater]
 */
fun View.getLayoutInflater(): LayoutInflater {
  return LayoutInflater.from(this.context)
}

/**
 * Get the tag object
 */
@Suppress("UNCHECKED_CAST")
fun <T> View.getTagById(@IdRes res: Int): T? {
  // The cast to T is unchecked, so a wrong type only fails where the caller uses the result.
  return this.getTag(res) as T
}

/**
 * Posts [callback] to run after [delayMillis]; it only runs if this [View] is still attached to a window.
 * @param delayMillis Delayed milliseconds.
 * @param callback Code to run.
 * @return The posted [Runnable] object.
 */
fun View.postDelayedIfAttached(delayMillis: Long, callback: () -> Unit): Runnable {
  val runnable = object : Runnable {
    override fun run() {
      // Attachment is checked when the runnable runs, not when it is posted. The returned Runnable
      // can be passed to removeCallbacks to cancel it.
      if (ViewCompat.isAttachedToWindow(this@postDelayedIfAttached)) {
        callback()
      }
    }
  }
  this.postDelayed(runnable, delayMillis)
  return runnable
}

/**
 * Posts [callback]; it only runs if this [View] is still attached to a window.
 * @param callback Code to run.
 */
fun View.postIfAttached(callback: () -> Unit) {
  this.post(object : Runnable {
    override fun run() {
      if (ViewCompat.isAttachedToWindow(this@postIfAttached)) {
        callback()
      }
    }
  })
}

/**
 * Revert the View clickable area to its original state.
 */
fun View.resetTouchArea() {
  TouchUtils.clearTouchDelegates(this)
}

/**
 * There are four variables in this method, with the default value being the one with the original margin value.
 * It can be flexibly defined in the calling method as long as the values are not modified,
 * just reducing the trouble of using getting each time it is called.
 */
fun View.setMargins(
  @Px start: Int = layoutParams.let {
    if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
  },
  @Px top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
  @Px end: Int = layoutParams.let {
    if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0
  },
  @Px bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
) {
  val currentLayoutParams = this.layoutParams
  // Default arguments are evaluated before this check and fall back to 0 without margin params.
  // Debug builds throw here, while release builds return and leave the margins unchanged.
  if (currentLayoutParams !is ViewGroup.MarginLayoutParams) {
    val errorMsg = "\u4e0d\u6b63\u786e\u7684MarginLayoutParams\uff1a$currentLayoutParams"
    if (AppContext.isDebug()) {
      throw DebugThrowException(errorMsg, null)
    } else {
      return
    }
  }

  currentLayoutParams.apply {
    // marginStart and marginEnd follow layout direction, matching the defaults read through
    // MarginLayoutParamsCompat.
    marginStart = start
    topMargin = top
    marginEnd = end
    bottomMargin = bottom
  }

  // Mutating the params in place does not trigger layout by itself.
  requestLayout()
}

/**
 * Anti shake click listener.
 */
@JvmOverloads
inline fun <T : View> T.setOnFastClickListener(
  delay: Long = 300,
  crossinline block: (v: T) -> Unit
) {
  setOnClickListener(object : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(v: View) {
      val currentTime = System.currentTimeMillis()
      // lastClickTime is updated even for ignored clicks, so steady tapping faster than delay
      // keeps suppressing them. With delay 300 and clicks at 0, 200 and 400, only the first runs.
      if (isClickable && currentTime - lastClickTime >= delay) {
        block(this@setOnFastClickListener)
      }
      lastClickTime = currentTime
    }
  })
}

/**
 * setPaddingRelative.
 */
fun View.setRelativePadding(
  @Px start: Int = paddingStart,
  @Px top: Int = paddingTop,
  @Px end: Int = paddingEnd,
  @Px bottom: Int = paddingBottom,
) {
  setPaddingRelative(start, top, end, bottom)
}

fun ViewParent.asViewGroup(): ViewGroup {
  // This throws ClassCastException when the parent is not a ViewGroup.
  return this as ViewGroup
}
