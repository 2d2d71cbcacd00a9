/*
 * Lets several child views share one parent's TouchDelegate by keeping LinkedTouchDelegate entries
 * in a list that all the entries share. The parent holds the last entry in the list. If that entry
 * does not handle a touch, it passes the event back to the entry before it. Each entry registers a
 * layout listener on its parent that calls TouchUtils.expandToParentView. addDelegate and
 * removeDelegate unregister that listener when they replace or drop an entry.
 */
package com.nio.pe.niopower.kts.utils.touch

import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class LinkedTouchDelegate private constructor(
    private val bounds: Rect,
    private val delegateView: View,
    private val sharedList: ArrayList<LinkedTouchDelegate>,
    private val targetParent: View,
    private val padding: Int,
) : TouchDelegate(bounds, delegateView) {
    companion object {
        fun addDelegate(bounds: Rect, delegateView: View, targetParent: View, padding: Int) {
            // Only an existing LinkedTouchDelegate supplies the shared list; a plain TouchDelegate
            // on the parent is replaced by a new list.
            val touchDelegatable = targetParent.touchDelegate as? LinkedTouchDelegate
            val sharedList = touchDelegatable?.sharedList ?: ArrayList(2)
            // Entries are keyed by delegateView, so each view has at most one entry.
            val sameIndex = sharedList.indexOfFirst { delegate ->
                delegate.delegateView == delegateView
            }
            if (sameIndex < 0) sharedList.add(
                LinkedTouchDelegate(
                    bounds = bounds,
                    delegateView = delegateView,
                    sharedList = sharedList,
                    targetParent = targetParent,
                    padding = padding
                )
            )
            else {
                val sharedView = sharedList[sameIndex]
                // Identical settings make the call a no-op and keep the registered listener.
                if (sharedView.bounds == bounds && sharedView.targetParent == targetParent && sharedView.padding == padding) {
                    return
                }
                // The replaced entry's listener is removed first; otherwise it would keep reacting
                // to layout changes.
                sharedView.targetParent.removeOnLayoutChangeListener(sharedView.layoutListener)
                sharedList[sameIndex] = LinkedTouchDelegate(
                    bounds = bounds,
                    delegateView = delegateView,
                    sharedList = sharedList,
                    targetParent = targetParent,
                    padding = padding
                )
            }
            // Chaining runs backward from the last entry, so the entry added most recently is
            // asked first.
            targetParent.touchDelegate = sharedList.lastOrNull()
        }

        fun removeDelegate(delegateView: View, targetParent: View) {
            // Does nothing when the parent's delegate is not a linked one.
            val touchDelegatable = targetParent.touchDelegate as? LinkedTouchDelegate ?: return
            val sharedList = touchDelegatable.sharedList
            val sameIndex = sharedList.indexOfFirst { delegate ->
                delegate.delegateView == delegateView
            }
            if (sameIndex >= 0) {
                val sharedView = sharedList.removeAt(sameIndex)
                sharedView.targetParent.removeOnLayoutChangeListener(sharedView.layoutListener)
                // Removing the final entry sets the parent's delegate to null.
                targetParent.touchDelegate = sharedList.lastOrNull()
            }
        }
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        TouchUtils.expandToParentView(delegateView, targetParent, padding)
    }

    /**
     * layoutListener is declared above this block, so it is already initialized when it is
     * registered here.
     */
    init {
        targetParent.addOnLayoutChangeListener(layoutListener)
    }

    // API 28 以下通过反射重置 TouchDelegate 的 mDelegateTargeted 状态
    private fun resetDelegateTargeted(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                val field = TouchDelegate::class.java.getDeclaredField("mDelegateTargeted")
                field.isAccessible = true
                field.setBoolean(this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Resetting on each ACTION_DOWN keeps targeting state from carrying over from the previous
        // gesture.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            resetDelegateTargeted()
        }
        // A hidden or gone view never handles the event; its entry passes it straight to the
        // previous one.
        var handled = delegateView.visibility == View.VISIBLE && super.onTouchEvent(event)
        // 未处理时交给列表中的前一个代理
        if (!handled) sharedList.indexOfFirst {
            it.delegateView == delegateView
        }.takeIf {
            it > 0
        }?.let {
            handled = sharedList[it - 1].onTouchEvent(event)
        }
        return handled
    }
}
