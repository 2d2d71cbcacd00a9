/*
 * Widens the touchable area of a view by registering an enlarged rectangle with
 * LinkedTouchDelegate on one of its ancestors. The ancestor is picked by level count, given
 * directly, or found by walking up to the nearest list or scrolling container. expandToParentView
 * does the work: it converts the view's hit rect into the ancestor's coordinates, grows it by the
 * margin on every side and passes it on. If the ancestor is not yet laid out, it waits one layout
 * pass first. addDelegateToAllParents instead registers the unexpanded rect at every ViewGroup
 * ancestor.
 */
package com.nio.pe.niopower.kts.utils.touch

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

object TouchUtils {

    @JvmOverloads
    fun expandToParentLevel(expandView: View, @IntRange(from = 1, to = 8) level: Int = 1, margin: Int = Resources.getSystem().displayMetrics.density.times(10).plus(0.5f).toInt()) {
        if (level in 1..8) {
            var parentView: View = expandView
            repeat(level) {
                parentView = parentView.parent as View
            }
            expandToParentView(expandView, parentView, margin)
        }
    }

    @JvmOverloads
    fun expandToParentView(expandView: View, parentView: View, margin: Int = Resources.getSystem().displayMetrics.density.times(10).plus(0.5f).toInt()) {
        require(parentView != expandView) {
            "parent就是自己，无法拓展"
        }
        if (margin <= 0) {
            return
        }
        // With a current layout the hit rects are valid now. Otherwise the same computation runs
        // once, on the ancestor's next layout change; the listener removes itself first so later
        // layouts add no further delegates.
        if (ViewCompat.isLaidOut(parentView) && !parentView.isLayoutRequested) {
            val bounds = Rect()
            expandView.getHitRect(bounds)

            // Each intermediate parent's left and top are added so the rect ends up in
            // parentView's coordinates. For example, a child hit rect (5,5,25,25) inside a parent
            // at (100,40) becomes (105,45,125,65), and with a 28 px margin it becomes
            // (77,17,153,93). A scrolling container on the way throws, because this sum takes no
            // account of its scroll offset.
            var curParent = expandView.parent as View
            while (curParent != parentView) {
                require((curParent is ScrollingView || curParent is ScrollView || curParent is HorizontalScrollView || curParent is AdapterView<*> || curParent is ViewPager || curParent is ViewPager2).not()) {
                    "deep不要包含可滑动的view：${curParent.javaClass}"
                }
                val curBounds = Rect()
                curParent.getHitRect(curBounds)
                curParent = curParent.getParent() as View
                bounds.offset(curBounds.left, curBounds.top)
            }

            bounds.left -= margin
            bounds.top -= margin
            bounds.right += margin
            bounds.bottom += margin

            LinkedTouchDelegate.addDelegate(bounds, expandView, parentView, margin)
        } else {
            parentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)

                    var curParent = expandView.parent as View
                    val bounds = Rect()
                    expandView.getHitRect(bounds)
                    while (curParent != parentView) {
                        require((curParent is ScrollingView || curParent is ScrollView || curParent is HorizontalScrollView || curParent is AdapterView<*> || curParent is ViewPager || curParent is ViewPager2).not()) {
                            "deep不要包含可滑动的view：${curParent.javaClass}"
                        }
                        val curBounds = Rect()
                        curParent.getHitRect(curBounds)
                        curParent = curParent.getParent() as View
                        bounds.offset(curBounds.left, curBounds.top)
                    }

                    bounds.left -= margin
                    bounds.top -= margin
                    bounds.right += margin
                    bounds.bottom += margin

                    LinkedTouchDelegate.addDelegate(bounds, expandView, parentView, margin)
                }
            })
        }
    }

    // 向上查找最近的列表或可滑动容器，在其内部拓展点击区域
    @JvmOverloads
    fun expandToNearestContainer(expandView: View, margin: Int = Resources.getSystem().displayMetrics.density.times(10).plus(0.5f).toInt()) {
        // A non-positive margin returns before walking the hierarchy.
        if (margin <= 0) return
        var curView = expandView
        while (true) {
            val parentView = curView.parent as View
            // A RecyclerView or ViewPager2 itself holds the delegate. Other scrolling containers
            // instead give it to curView, the ancestor directly inside them. If no container is
            // found, the topmost view, whose parent is not a View, takes it.
            if (parentView is RecyclerView || parentView is ViewPager2) {
                expandToParentView(expandView, parentView, margin)
                break
            }
            if (parentView is ScrollingView || parentView is ScrollView || parentView is HorizontalScrollView || parentView is AdapterView<*> || parentView is ViewPager) {
                expandToParentView(expandView, curView, margin)
                break
            }
            if (parentView.parent !is View) {
                expandToParentView(expandView, parentView, margin)
                break
            }
            curView = parentView
        }

    }


    fun addDelegateToAllParents(view: View) {
        var parent = view.parent
        // The view's bounds in each parent's coordinates, offset by every ancestor on the way up.
        val bounds = Rect()
        view.getHitRect(bounds)
        while (parent is ViewGroup) {
            // A copy is passed because bounds is offset again for the next ancestor; margin 0
            // registers exactly the view's own area at each level.
            LinkedTouchDelegate.addDelegate(Rect(bounds), view, parent, 0)
            val parentBounds = Rect()
            parent.getHitRect(parentBounds)
            bounds.offset(parentBounds.left, parentBounds.top)
            parent = parent.parent
        }
    }
}
