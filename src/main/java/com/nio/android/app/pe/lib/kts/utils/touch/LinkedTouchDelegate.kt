/*
 * Lets several expanded touch areas share one parent view, which can hold only one TouchDelegate.
 * Every delegate added to a parent holds a reference to one shared list, and on each add or remove
 * the parent's touchDelegate is set to the list's last entry. An event is tried by that last entry
 * first and, if it goes unhandled, by each earlier entry in turn. Each entry also watches its
 * parent's layout and asks TouchUtils to recompute its bounds.
 */
package com.nio.android.app.pe.lib.kts.utils.touch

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
    private val expandDistance: Int
) : TouchDelegate(bounds, delegateView) {


    /**
     * Kept as a field so this exact listener instance can be detached when the entry is replaced
     * or removed.
     */
    private val layoutListener =
        View.OnLayoutChangeListener { v, l, t, r, b, oldL, oldT, oldR, oldB ->
            reexpandTouchArea(this, v, l, t, r, b, oldL, oldT, oldR, oldB)
        }

    /**
     * Android P 以前，通过反射将 TouchDelegate 内的 mDelegateTargeted 重置为 false，
     * 在每次 ACTION_DOWN 时调用
     */
    private fun resetDelegateTargeted() {
        // Only below P is the field reset; a failed reflective lookup or write is printed, and the
        // event still goes on to the superclass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                val mDelegateTargetedField =
                    TouchDelegate::class.java.getDeclaredField("mDelegateTargeted")
                mDelegateTargetedField.isAccessible = true
                mDelegateTargetedField.setBoolean(this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 当扩展区域所在父容器的位置发生变化时进行扩展区域大小矫正
     */
    private fun reexpandTouchArea(
        linkedTouchDelegate: LinkedTouchDelegate,
        v: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
        oldL: Int,
        oldT: Int,
        oldR: Int,
        oldB: Int
    ) {
        // The layout coordinates are ignored and bounds are rebuilt from the current view tree;
        // addDelegate returns early when they come out equal, so a layout pass with no real change
        // creates no new entry or listener.
        TouchUtils.expandTouchArea(
            linkedTouchDelegate.delegateView,
            linkedTouchDelegate.targetParent,
            linkedTouchDelegate.expandDistance
        )
    }

    init {
        // target parent 变化时，重新调整 touch delegate 范围
        targetParent.addOnLayoutChangeListener(layoutListener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            resetDelegateTargeted()
        }

        // 是否处理了
        var guessHandled = false

        val guessVisible = delegateView.visibility == View.VISIBLE
        if (guessVisible) {
            guessHandled = super.onTouchEvent(event)
        }

        // Index 0 has no predecessor and returns its own result, and an entry no longer in the
        // list (index -1) also stops here. Example with entries [A, B, C]: the parent calls C, an
        // unhandled event goes to B, then to A.
        if (!guessHandled) {
            // 在父容器上添加了多个touch delegate，根据事件顺序向前分发
            sharedList.indexOfFirst { it.delegateView == this.delegateView }
                .takeIf { it > 0 }
                ?.let { position ->
                    return sharedList[position - 1].onTouchEvent(event)
                }
        }
        return guessHandled
    }

    companion object {
        /**
         * 添加touch delegate，可叠加
         */
        fun addDelegate(bounds: Rect, delegateView: View, targetParent: View, expandDistance: Int) {
            // Reuses the list of the delegate already on the parent so entries stack; any other
            // kind of TouchDelegate there is dropped when the parent's delegate is set below.
            val list = (targetParent.touchDelegate as? LinkedTouchDelegate)?.sharedList
                ?: ArrayList(2)
            val index =
                list.indexOfFirst { linkedTouchDelegate -> linkedTouchDelegate.delegateView == delegateView }
            if (index < 0) {
                list.add(
                    LinkedTouchDelegate(
                        bounds,
                        delegateView,
                        list,
                        targetParent,
                        expandDistance
                    )
                )
            } else {
                val linkedTouchDelegate = list[index]
                // Identical values mean nothing to do; this exit stops the layout listener from
                // rebuilding the entry on every pass.
                if (linkedTouchDelegate.bounds == bounds && linkedTouchDelegate.targetParent == targetParent
                    && linkedTouchDelegate.expandDistance == expandDistance
                ) {
                    return
                }
                // The old entry's listener is detached so it stops recomputing; the new entry
                // takes the same index, so the order of tries is kept.
                linkedTouchDelegate.targetParent.removeOnLayoutChangeListener(linkedTouchDelegate.layoutListener)
                list[index] =
                    LinkedTouchDelegate(bounds, delegateView, list, targetParent, expandDistance)
            }
            targetParent.touchDelegate = list.lastOrNull()
        }

        /**
         * 移除指定的 touch delegate
         */
        fun removeDelegate(delegateView: View, targetParent: View) {
            (targetParent.touchDelegate as? LinkedTouchDelegate)?.let { first ->
                val sharedList = first.sharedList
                val index =
                    sharedList.indexOfFirst { linkedTouchDelegate -> linkedTouchDelegate.delegateView == delegateView }
                if (index >= 0) {
                    val removed = sharedList.removeAt(index)
                    removed.targetParent.removeOnLayoutChangeListener(removed.layoutListener)
                    // lastOrNull clears the parent's delegate once the list is empty.
                    targetParent.touchDelegate = sharedList.lastOrNull()
                }
            }
        }
    }
}
