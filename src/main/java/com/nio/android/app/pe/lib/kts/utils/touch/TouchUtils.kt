/*
 * Widens the touch area of a view by a margin on each side, measured in the coordinates of a
 * chosen ancestor, and registers the result with LinkedTouchDelegate on that ancestor. The
 * ancestor is given directly, found by counting levels up, or found by walking up to the nearest
 * scrolling boundary. Bounds are computed at once when the ancestor has a settled layout,
 * otherwise after its next layout. clearTouchDelegates removes the view's entries from its
 * ViewGroup ancestors.
 */
package com.nio.android.app.pe.lib.kts.utils.touch

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.annotation.IntRange
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.JvmOverloads

object TouchUtils {
    /**
     * 扩展view可点击范围，指定祖先view层级
     *
     * @param expandView 要扩展的view，需布局完毕后扩展
     * @param level      向上查找的父级别，最少为1，直接父亲
     * @param deferDistance 延伸距离
     */
    @JvmOverloads
    fun expandTouchAreaToAncestor(
        expandView: View,
        @IntRange(from = 1, to = 8) level: Int = 1,
        deferDistance: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    ) {
        // Levels outside 1 to 8 make the call do nothing. The default margin is 10dp rounded to
        // pixels: at density 2.75, 27.5 + 0.5 truncates to 28.
        if (level in 1..8) {
            var view = expandView
            for (i in 1..level) {
                // Throws if the chain of View parents ends before level steps.
                view = view.parent as View
            }
            expandTouchArea(expandView, view, deferDistance)
        }
    }

    @JvmOverloads
    fun expandTouchArea(
        expandView: View,
        parentView: View,
        deferDistance: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    ) {
        if (parentView == expandView) {
            throw IllegalArgumentException("parent就是自己，无法拓展")
        }
        // A zero or negative margin adds nothing and leaves any existing entry in place.
        if (deferDistance <= 0) {
            return
        }

        // Hit rects are only valid after layout, so an unlaid parent, or a dirty one outside a
        // layout pass, defers to the listener below.
        if (ViewCompat.isLaidOut(parentView) && (!parentView.isLayoutRequested || parentView.isInLayout)) {
            // 保留原始点击区域
            val rect = Rect()
            expandView.getHitRect(rect)

            // 查找父布局的位移
            var view = expandView
            // parentView must be an ancestor of expandView; otherwise the walk runs past the root
            // and the cast throws.
            while (true) {
                view = view.parent as View
                if (view == parentView) {
                    break
                }
                // Offsets are summed from hit rects, which leave out a container's scroll
                // position, so scrolling views between the two are refused.
                if (view is ScrollingView
                    || view is ScrollView
                    || view is HorizontalScrollView
                    || view is AdapterView<*>
                    || view is ViewPager
                    || view is ViewPager2
                ) {
                    throw IllegalArgumentException("deep不要包含可滑动的view：${view.javaClass}")
                }
                // 记录parent的位移
                val viewRect = Rect()
                view.getHitRect(viewRect)
                // Moves the rect into the next ancestor's coordinates. Example: hit rect
                // (10,10,50,50) inside a child placed at (100,200) in parentView becomes
                // (110,210,150,250), and a 28px margin then gives (82,182,178,278).
                rect.offset(viewRect.left, viewRect.top)
            }

            // 扩展自己
            rect.left -= deferDistance
            rect.top -= deferDistance
            rect.right += deferDistance
            rect.bottom += deferDistance

            // 添加触摸代理
            LinkedTouchDelegate.addDelegate(rect, expandView, parentView, deferDistance)
        } else {
            // 等parent布局之后，在计算
            parentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so this runs only once; later layout changes are handled by
                    // the listener each LinkedTouchDelegate adds. Unlike the branch above, no
                    // layout state is checked here.
                    v.removeOnLayoutChangeListener(this)

                    // 查找偏移
                    var view = expandView
                    val rect = Rect()
                    expandView.getHitRect(rect)
                    while (true) {
                        view = view.parent as View
                        if (view == parentView) {
                            break
                        }
                        if (view is ScrollingView
                            || view is ScrollView
                            || view is HorizontalScrollView
                            || view is AdapterView<*>
                            || view is ViewPager
                            || view is ViewPager2
                        ) {
                            throw IllegalArgumentException("deep不要包含可滑动的view：${view.javaClass}")
                        }

                        val viewRect = Rect()
                        view.getHitRect(viewRect)
                        rect.offset(viewRect.left, viewRect.top)
                    }

                    // 扩展距离
                    rect.left -= deferDistance
                    rect.top -= deferDistance
                    rect.right += deferDistance
                    rect.bottom += deferDistance

                    // 添加触摸代理
                    LinkedTouchDelegate.addDelegate(rect, expandView, parentView, deferDistance)
                }
            })
        }
    }

    /**
     * 扩展view可点击范围，到达最临近的recyclerView/viewPager2，或最临近的可滑动容器的子view为止
     */
    @JvmOverloads
    fun expandToBoundaryParent(
        expandView: View,
        deferDistance: Int = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    ) {
        if (deferDistance <= 0) {
            return
        }

        var view = expandView
        // Climbs one parent per pass until a boundary decides which view receives the delegate.
        while (true) {
            val parent = view.parent as View
            // RecyclerView implements ScrollingView, so it must be tested before the general check
            // below; these two containers hold the delegate themselves.
            if (parent is RecyclerView || parent is ViewPager2) {
                expandTouchArea(expandView, parent, deferDistance)
                break
            }
            if (parent is ScrollingView
                || parent is ScrollView
                || parent is HorizontalScrollView
                || parent is AdapterView<*>
                || parent is ViewPager
            ) {
                // For other scrolling containers the delegate goes on the container's direct
                // child, so its bounds stay in the scrolled content's coordinates.
                expandTouchArea(expandView, view, deferDistance)
                break
            }
            // Stops at the topmost View, whose parent is not a View, and expands within it.
            if (parent.parent !is View) {
                // 防止npe，最外层父布局的扩展范围
                expandTouchArea(expandView, parent, deferDistance)
                break
            }
            view = parent
        }
    }

    /**
     * Removes the view's entry from each ancestor that holds a LinkedTouchDelegate, stopping at
     * the first parent that is not a ViewGroup.
     */
    fun clearTouchDelegates(view: View) {
        var parent = view.parent
        while (parent is ViewGroup) {
            LinkedTouchDelegate.removeDelegate(view, parent)
            parent = parent.getParent()
        }
    }
}
