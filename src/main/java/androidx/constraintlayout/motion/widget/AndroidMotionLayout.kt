/*
 * A MotionLayout that clears focus from a focused EditText nested below a NestedScrollView each
 * time a nested scroll is about to be dispatched, and then lets MotionLayout handle the scroll as
 * usual. It also lets callers change the touch anchor of the lg_transition transition.
 */
package androidx.constraintlayout.motion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.nio.lego.widget.core.R

/**
 * 嵌套滚动时清除位于 NestedScrollView 中的 EditText 的焦点
 */
open class AndroidMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MotionLayout(context, attrs) {

    /**
     * 是否存在 NestedScrollView 祖先布局（从父布局的父布局开始查找）
     */
    private fun hasNestedScrollViewParent(view: View?): Boolean {
        // 从父布局的父布局开始向上遍历，直到找到NestedScrollView或根布局
        var current = view?.parent
        while (current != null) {
            current = current.parent
            // The direct parent is never tested, because current moves up before the check. An
            // EditText whose immediate parent is the NestedScrollView gives false, while one
            // inside a LinearLayout inside it gives true.
            if (current is NestedScrollView) {
                return true
            }
        }
        // Reached when the parent chain ends at null without a match.
        return false
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Null when nothing in this layout's subtree has focus, so the check below is skipped.
        val currentFocus = findFocus()
        if (currentFocus is EditText) {
            // 检查EditText是否在NestedScrollView内部
            if (hasNestedScrollViewParent(currentFocus)) {
                currentFocus.clearFocus()
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    fun setAnchorId(id: Int) {
        // The anchor goes on the touch response of the transition with id R.id.lg_transition.
        getTransition(R.id.lg_transition).touchResponse.setAnchorId(id)
    }
}
