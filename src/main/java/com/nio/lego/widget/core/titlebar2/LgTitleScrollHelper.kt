/*
 * Drives a collapsible title header that sits above a scrolling content view inside one container.
 * bindChildViews has to run first: it sorts the container's children into the offset listener (the
 * header), the scrollable content, and other children whose layout params carry a scroll mode.
 * Header movement is kept as currentOffset, which runs from 0 down to minus the listener's
 * maxOffsetHeight. Drag and fling changes go through applyScrollDelta, which tells the listener,
 * shifts MODE_SCROLL children, and moves and stretches the content. Drags outside the content
 * arrive through onInterceptTouchEvent and onTouchEvent and may end in a Scroller fling advanced
 * by continueFling. Drags inside the content arrive through the nested-scroll callbacks.
 */
package com.nio.lego.widget.core.titlebar2

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.view.NestedScrollingChild
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.titlebar2.bean.LgChildView
import com.nio.lego.widget.core.titlebar2.layout.LgConstraintLayout
import com.nio.lego.widget.core.titlebar2.layout.LgLinearLayout
import com.nio.lego.widget.core.utils.UiUtils
import kotlin.math.abs

class LgTitleScrollHelper(context: Context, initialOffset: Int = 0) {

    companion object {
        /**
         * Scroll modes are read from LgConstraintLayout and LgLinearLayout layout params. Only
         * MODE_SCROLL children move with the header; any other value leaves the child in place.
         */
        const val MODE_NONE = 0
        const val MODE_SCROLL = 1
    }

    /**
     * Set by setCanScroll and recomputed by updateLayout from isContentScrollable. While it is
     * false, drags, flings and nested scrolls leave the header alone.
     */
    private var canScroll: Boolean = true
    /**
     * True when the content view is itself a NestedScrollingChild, or was tagged "scroll" and has
     * one along its first-child chain. isPointInContent only hit-tests the content when this is
     * set.
     */
    private var scrollableFound = false
    private var scrollableView: View? = null
    private var offsetListener: OnTitleOffsetListener? = null

    /**
     * 0 means fully expanded and -maxOffsetHeight means fully collapsed, the range
     * applyScrollDelta clamps to. setCurrentOffset stores any value unchecked.
     */
    private var currentOffset: Int = initialOffset
    private val scroller = Scroller(context)
    /**
     * Scroller y from the previous continueFling step, so each step applies only the difference.
     */
    private var lastScrollY = 0
    /**
     * Last y seen by the touch handler and by the intercept handler. 0f marks that no gesture
     * start has been recorded.
     */
    private var touchLastY = 0f
    private var interceptLastY = 0f

    private var velocityTracker: VelocityTracker? = null
    private var container: ViewGroup? = null
    private val childViews = mutableListOf<LgChildView>()

    private val hostContext = context
    private val touchSlop by lazy { ViewConfiguration.get(getHostContext()).scaledTouchSlop }

    private fun isContentScrollable(): Boolean {
        // Once the header has moved, it can always scroll back. Otherwise content counts as
        // scrollable only when it overflows: a NestedScrollView whose child is taller than itself,
        // or a LinearLayoutManager RecyclerView whose last item is not fully visible. For example,
        // 10 items with last fully visible position 9 gives 10 < 10, which is false. A missing
        // adapter gives itemCount -1 and false. Other layout managers and view types count as
        // scrollable, and no content view counts as not scrollable.
        if (currentOffset != 0) {
            return true
        } else {
            val scrollable = scrollableView ?: return false

            return when (scrollable) {
                is NestedScrollView -> {
                    val scrollOffset = scrollable.getChildAt(0)?.height ?: -1
                    scrollOffset > scrollable.height
                }

                is RecyclerView -> {
                    val layoutManager = scrollable.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        val itemCount = scrollable.adapter?.itemCount ?: -1
                        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        (lastPosition + 1 < itemCount && itemCount >= 0)
                    } else {
                        true
                    }
                }

                else -> {
                    true
                }
            }
        }
    }

    /**
     * Follows only the first child at each level, so a nested-scrolling view in a later sibling is
     * not found.
     */
    private fun hasNestedScrollingChild(group: ViewGroup): Boolean {
        if (group.childCount > 0) {
            val childView = group.getChildAt(0)
            if (childView is NestedScrollingChild) {
                return true
            } else if (childView is ViewGroup) {
                return hasNestedScrollingChild(childView)
            }
        }
        return false
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Positive velocity needs a header not yet collapsed. Zero or negative velocity needs a header
     * not yet expanded and content at its top. A null scroll offset never equals 0, so that direction never
     * flings without a scrollable view. The fling starts at abs(currentOffset) and is bounded by
     * maxOffsetHeight plus the status bar height.
     */
    private fun dispatchFling(velocity: Int): Boolean {
        val headerCanScroll = if (velocity > 0) {
            offsetListener?.isCollapsed() == false
        } else {
            offsetListener?.isExpanded() == false && getScrollOffset() == 0
        }

        if (headerCanScroll == true && canScroll) {
            // Seeding lastScrollY with the start value makes the first continueFling step measure
            // from where the fling begins.
            lastScrollY = abs(currentOffset)
            val offset = abs(currentOffset)
            // Scroller y stands for abs(currentOffset). With offset -20 and a positive velocity, y
            // rising to 50 becomes a delta of -30 in continueFling, moving the offset to -50.
            scroller.fling(
                0, offset, 0, velocity, 0, 0, 0,
                (offsetListener?.maxOffsetHeight ?: 0) + UiUtils.getStatusBarHeight(hostContext)
            )
            return true
        }

        return false
    }

    /**
     * A RecyclerView reports its accumulated scroll through computeVerticalScrollOffset, because
     * its scrollY stays 0. Other views report scrollY, and a missing content view gives null.
     */
    private fun getScrollOffset(): Int? {
        val scrollable = scrollableView
        return when (scrollable) {
            is RecyclerView -> {
                scrollable.computeVerticalScrollOffset()
            }

            null -> {
                null
            }

            else -> {
                scrollable.scrollY
            }
        }
    }

    @JvmName("resolveTouchSlop")
    private fun getTouchSlop(): Int {
        return touchSlop
    }

    /**
     * x and y are raw screen coordinates, compared with the content's on-screen box including its
     * edges. A hidden content view with the header expanded counts as a hit, so the header does
     * not take the touch. Without nested-scrolling content, every point counts as outside.
     */
    private fun isPointInContent(x: Int, y: Int): Boolean {
        val scrollable = scrollableView ?: return false

        if (scrollable.visibility != View.VISIBLE && currentOffset == 0) {
            return true
        } else if (!scrollableFound) {
            return false
        } else {
            val loc = IntArray(2)
            scrollable.getLocationOnScreen(loc)
            val minX = loc[0]
            val minY = loc[1]
            val maxX = minX + scrollable.measuredWidth
            val maxY = minY + scrollable.measuredHeight

            return if (minY <= y && y <= maxY) {
                minX <= x && x <= maxX
            } else {
                false
            }
        }
    }

    @SuppressLint("Range")
    private fun applyScrollDelta(deltaY: Int): Int {
        val computedScrollOffset: Int
        val validDeltaY: Int
        if (currentOffset + deltaY > 0) {
            validDeltaY = -currentOffset
            computedScrollOffset = abs(currentOffset)
            currentOffset = 0
        } else if (currentOffset + deltaY < -(offsetListener?.maxOffsetHeight ?: 0)) {
            validDeltaY = -(offsetListener?.maxOffsetHeight ?: 0) - currentOffset
            currentOffset = -(offsetListener?.maxOffsetHeight ?: 0)
            computedScrollOffset = abs(deltaY - validDeltaY)
        } else {
            currentOffset += deltaY
            validDeltaY = deltaY
            computedScrollOffset = validDeltaY
        }

        // The listener and the children receive the clamped delta, so they move by exactly as much
        // as currentOffset changed.
        offsetListener?.setTitleBottom(validDeltaY)

        offsetChildren(validDeltaY)

        return computedScrollOffset
    }

    /**
     * Shifts each MODE_SCROLL child by the delta. The content view then grows by the opposite
     * amount and shifts too, so its bottom edge stays put. For example, delta -10 on 500 px of
     * content gives 510 px starting 10 px higher.
     */
    private fun offsetChildren(validDeltaY: Int) {
        childViews.forEachIndexed { _, childView ->
            if (childView.scrollMode == MODE_SCROLL) {
                val loc = IntArray(2)
                childView.view.getLocationInWindow(loc)
                childView.view.layout(
                    childView.view.left,
                    childView.view.top + validDeltaY,
                    childView.view.right,
                    childView.view.top + validDeltaY + childView.view.measuredHeight
                )
            }
        }
        scrollableView?.let {
            it.measure(
                View.MeasureSpec.makeMeasureSpec(it.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    it.measuredHeight - validDeltaY, View.MeasureSpec.EXACTLY
                )
            )
            val loc = IntArray(2)
            it.getLocationInWindow(loc)
            it.layout(
                it.left, it.top + validDeltaY, it.right, it.top + validDeltaY + it.measuredHeight
            )
        }
    }

    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * Stores the offset without clamping or relayout. clampOffsetAndMeasure bounds its lower end,
     * and updateLayout applies it to the children.
     */
    fun setCurrentOffset(offset: Int) {
        currentOffset = offset
    }

    /**
     * The result comes from currentOffset alone: true whenever the header has moved from its
     * expanded position.
     */
    fun isScrolled(offset: Int): Boolean {
        return if (currentOffset != 0) {
            true
        } else {
            false
        }
    }

    /**
     * Each call advances the Scroller and applies the change since the previous call. It returns
     * true while the fling is still running, so calling it each frame until it returns false plays
     * the whole fling. When lastScrollY is 0, it starts from the fling's start y.
     */
    fun continueFling(): Boolean {
        return if (scroller.computeScrollOffset()) {
            if (lastScrollY == 0) {
                lastScrollY = scroller.startY
            }
            applyScrollDelta(lastScrollY - scroller.currY)
            lastScrollY = scroller.currY
            true
        } else {
            false
        }
    }

    /**
     * 获取是否可以滚动。
     *
     * @return 如果可以滚动，则返回true；否则返回false。
     */
    fun getCanScroll(): Boolean {
        return canScroll
    }

    /**
     * 获取宿主上下文对象。
     *
     * @return 返回宿主上下文对象。
     */
    fun getHostContext(): Context {
        return hostContext
    }

    /**
     * 获取当前的偏移量。
     *
     * @return 返回当前的偏移量。
     */
    fun getCurrentOffset(): Int {
        return currentOffset
    }

    /**
     * 处理拦截触摸事件。
     *
     * @param ev MotionEvent 对象的实例化，包含触摸事件的信息。
     * @return 返回一个布尔值，表示是否拦截了触摸事件。拦截则返回 true，否则返回 false。
     */
    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only MOVE can return true; DOWN, UP and CANCEL just reset state.
        var scrollHeader = false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 如果Scroller没有完成，则强制完成。
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }

                // 记录当前触摸事件的Y坐标。
                interceptLastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // 触摸点位于滚动内容内或尚未记录Y坐标时不拦截
                if (isPointInContent(ev.rawX.toInt(), ev.rawY.toInt()) || interceptLastY == 0f) {
                    return false
                }

                // 首先计算滚动距离，然后更新记录的Y坐标，以便下次计算使用。
                val deltaY = ev.y - interceptLastY
                interceptLastY = ev.y

                // 询问偏移监听器是否可以按该距离滚动。
                val canScroll = offsetListener?.onScroll(-deltaY) ?: false

                // 如果满足一定条件（即允许滚动且触摸事件的Y坐标变化超过阈值），则允许标题头的滚动。
                if (canScroll && abs(deltaY) > getTouchSlop() / 2) {
                    scrollHeader = true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Resetting to 0f makes a later MOVE without a new DOWN return false above.
                interceptLastY = 0f
            }
        }

        return scrollHeader
    }

    fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        //停止滑动动画
        if (!scroller.isFinished) {
            scroller.abortAnimation()
        }
        // Runs only for dy > 0, the content being pushed upward, and only while the header is not
        // fully collapsed. The header takes the movement first. consumed[1] reports all of dy even
        // when the clamp let only part of it move the header.
        if (dy != 0 && (dy > 0 && Math.abs(currentOffset) != Math.abs(offsetListener?.maxOffsetHeight ?: 0)) && offsetListener?.canCollapse() == true && canScroll) {
            applyScrollDelta(-dy)
            consumed[1] = dy
        }
    }

    fun onNestedScroll(
        target: View?,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        consumed: IntArray? = null
    ) {
        // Scroll left over by the content moves the header. For example, dyUnconsumed -25 with
        // offset -10 calls applyScrollDelta(25), which returns 10, so consumed[1] becomes -10.
        if (dyUnconsumed != 0 && offsetListener?.canCollapse() == true && canScroll) {
            consumed!![1] = -applyScrollDelta(-dyUnconsumed)
        }
    }

    /**
     * Both fling callbacks decline, leaving nested flings to the content view. Header flings start
     * only from onTouchEvent.
     */
    fun onNestedPreFling(target: View?, velocityX: Float, velocityY: Float, flag: Boolean): Boolean {
        return false
    }

    fun onNestedFling(target: View?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * 是否接受嵌套滚动
     */
    fun onStartNestedScroll(child: View?, target: View?, axes: Int): Boolean {
        //嵌套滚动仅处理垂直滑动
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }

    fun onTouchEvent(ev: MotionEvent): Boolean {

        var scrollHeader = false

        when (ev.actionMasked) {
            // On DOWN the result is true only when the touch lands outside the content. Only then
            // is a velocity tracker obtained, so MOVE and UP track velocity just for gestures that
            // began on the header.
            MotionEvent.ACTION_DOWN -> {

                touchLastY = ev.y

                // 触摸点不在滚动内容内时，由标题头处理触摸事件
                scrollHeader = !isPointInContent(ev.rawX.toInt(), ev.rawY.toInt())

                // 由标题头处理时，确保速度跟踪器已初始化。
                if (scrollHeader) {
                    ensureVelocityTracker()
                }
            }

            MotionEvent.ACTION_MOVE -> {

                velocityTracker?.addMovement(ev)

                // 0f means no DOWN was recorded for this gesture, so the first MOVE only records
                // its y.
                if (touchLastY == 0f) {
                    touchLastY = ev.y

                    return false
                }

                //计算纵向滑动距离
                val deltaY = ev.y - touchLastY
                touchLastY = ev.y

                // 询问偏移监听器是否可以按该距离滚动。
                val listenerCanScroll = offsetListener?.onScroll(-deltaY) ?: false
                // 如果满足一定条件（即允许滚动且触摸事件的Y坐标变化超过阈值），则允许标题头的滚动。
                if (listenerCanScroll && abs(deltaY) > getTouchSlop() / 2 && canScroll) {
                    // Unlike the intercept path, the raw finger delta is applied here. Dragging
                    // down 20 px gives +20 and expands the header.
                    applyScrollDelta(deltaY.toInt())
                    scrollHeader = true
                }

            }

            MotionEvent.ACTION_UP -> {
                touchLastY = 0f

                // No tracker means the gesture began inside the content, so no fling starts and
                // false is returned. A finger moving up gives a negative yVelocity, so flung is
                // positive and collapses the header.
                val tracker = velocityTracker ?: return scrollHeader
                tracker.addMovement(ev)

                // 计算当前速度，单位为像素/秒。`computeCurrentVelocity(1000)` 是指每秒内的速度。
                tracker.computeCurrentVelocity(1000)

                // 根据Y方向的速度计算出滑动的方向和距离，并尝试进行滑动操作。负值表示向下滑动，正值表示向上滑动。
                val flung = -tracker.yVelocity.toInt()
                // 根据计算出的速度分派飞动行为，并尝试调整视图的偏移量。
                dispatchFling(flung)
                releaseVelocityTracker()
            }

            MotionEvent.ACTION_CANCEL -> {
                touchLastY = 0f
                // Cancel drops the tracker without starting a fling.
                releaseVelocityTracker()
            }
        }
        return scrollHeader
    }

    /**
     * 将 ViewGroup 中的子视图绑定到当前对象，用于处理滚动偏移等操作。
     *
     * @param viewGroup 要绑定的 ViewGroup 对象。
     */
    fun bindChildViews(viewGroup: ViewGroup) {

        // 清空当前绑定的子视图列表。
        childViews.clear()

        // 存储传入的 ViewGroup 对象。
        container = viewGroup

        // 遍历 ViewGroup 中的每个子视图。
        for (i in 0 until viewGroup.childCount) {
            // Tests run in order, so a child that is both an offset listener and a
            // NestedScrollingChild becomes the listener. A later match replaces an earlier
            // listener or content view. clear() empties only childViews, so a previous listener or
            // content view stays bound if the new group has none.
            val childView = viewGroup.getChildAt(i)

            // 如果子视图是偏移监听器，则将其赋值给 offsetListener。
            if (childView is OnTitleOffsetListener) {
                offsetListener = childView
            } else if (childView is NestedScrollingChild) {
                scrollableView = childView
                scrollableFound = true
            } else {
                when (childView.tag) {
                    "scroll" -> {
                        scrollableView = childView
                        // A tagged view only counts as found content when its first-child chain
                        // reaches a NestedScrollingChild.
                        scrollableFound = if (childView is ViewGroup) {
                            hasNestedScrollingChild(childView)
                        } else {
                            false
                        }
                    }

                    else -> {
                        // 获取子视图的布局参数。
                        val layoutParams = childView.layoutParams
                        // 构造要添加到列表中的子视图结构体。
                        val childViewStruct = LgChildView(
                            childView, when (layoutParams) {
                                null -> {
                                    // 如果布局参数为空，则使用 MODE_NONE。
                                    MODE_NONE
                                }

                                is LgConstraintLayout.LayoutParams -> {
                                    // 如果布局参数为 LgConstraintLayout.LayoutParams，则使用其滚动模式。
                                    layoutParams.scrollMode
                                }

                                is LgLinearLayout.LayoutParams -> {
                                    // 如果布局参数为 LgLinearLayout.LayoutParams，则使用其滚动模式。
                                    layoutParams.scrollMode
                                }

                                else -> {
                                    // 如果布局参数不是以上两种模式，则使用 MODE_NONE。
                                    MODE_NONE
                                }
                            }
                        )
                        // 将子视图结构体添加到列表中。
                        childViews.add(childViewStruct)
                    }
                }
            }
        }
    }

    /**
     * 更新子视图的布局。
     * 该函数遍历所有子视图，根据视图的可见性、监听器类型和滚动模式，
     * 调整子视图的位置和大小，以反映当前的滚动偏移。
     */
    fun updateLayout() {
        // 获取父容器视图，若为空则跳过子视图的布局调整。
        val view = container

        // Walks the container directly rather than childViews, so views added after bindChildViews
        // are included. canScroll is recomputed at the end, overwriting any value from
        // setCanScroll.
        if (view != null) {
            for (index in 0 until view.childCount) {
                val childView = view.getChildAt(index) ?: continue
                // 跳过不可见的视图。
                if (childView.visibility != View.VISIBLE) {
                    continue
                }

                // 如果子视图是偏移监听器，则将当前偏移量传给它。
                if (childView is OnTitleOffsetListener) {
                    // The listener receives the offset itself, not a delta.
                    childView.setMaxOffsetHeight(currentOffset)
                    continue
                }

                // 如果子视图是可滚动视图（如RecyclerView），则调整其位置以反映滚动偏移。
                if (childView == scrollableView) {
                    // Shifts by the whole currentOffset, whereas offsetChildren shifts by a delta.
                    // This matches the header state when children sit at their laid-out positions.
                    childView.layout(
                        childView.left,
                        childView.top + currentOffset,
                        childView.right,
                        childView.top + currentOffset + childView.measuredHeight
                    )
                    continue
                }

                // 尝试获取子视图的布局参数，以确定其滚动模式。
                val childViewParams = childView.layoutParams
                val scrollMode = when (childViewParams) {
                    null -> {
                        MODE_NONE
                    }
                    is LgConstraintLayout.LayoutParams -> {
                        childViewParams.scrollMode
                    }
                    is LgLinearLayout.LayoutParams -> {
                        childViewParams.scrollMode
                    }
                    else -> {
                        MODE_NONE
                    }
                }
                //在滚动模式下，改变子视图的上下位置
                if (scrollMode == MODE_SCROLL) {
                    childView.layout(
                        childView.left,
                        childView.top + currentOffset,
                        childView.right,
                        childView.top + currentOffset + childView.measuredHeight
                    )
                }
            }
        }
        // 判断整体可滚动区域是否还有剩余。
        canScroll = isContentScrollable()
    }

    /**
     * 钳位偏移和测量
     *
     * 确保偏移量不会超出预期的范围，并使用调整后的偏移量重新测量可滚动视图。
     */
    fun clampOffsetAndMeasure() {
        // 确保currentOffset不会小于负的最大偏移高度。
        currentOffset = Math.max(currentOffset, -(offsetListener?.maxOffsetHeight ?: 0))
        // 使用调整后的偏移量来测量scrollableView。
        scrollableView?.apply {
            // Content height grows by the collapsed amount: offset -40 on a 500 px measured height
            // gives 540 px. Only the lower bound is applied above, so an offset above 0 is kept.
            measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight - currentOffset, View.MeasureSpec.EXACTLY)
            )
        }
    }
}
