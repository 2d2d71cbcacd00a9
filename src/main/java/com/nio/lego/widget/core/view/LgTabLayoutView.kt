/*
 * Builds a row of tabs inside a ConstraintLayout: setting tabItems or showDivider calls
 * rebuildTabs, which inflates one ViewHolder per TabItem through addTabView, chains the item views
 * horizontally with ConstraintSet and optionally adds a top divider. Selection flows through
 * selectTab, which updates currentPosition, swaps selected state and Lottie icon animation in
 * selectHolder, moves any bound ViewPager or ViewPager2 and notifies the OnTabListener; the
 * pagers' page callbacks call back into selectTab, so both stay in step. tabItems, tabHolders and
 * the item child views share indices, and badges, enabled state and double taps are looked up by
 * child index. currentPosition is saved in a Bundle and the tabs are rebuilt after restore.
 */
package com.nio.lego.widget.core.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.utils.BrandUtils
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.core.view.interfaces.ILgTabLayoutView

import java.util.LinkedList

/**
 * tab-layout
 */
class LgTabLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs), ILgTabLayoutView {

    /**
     * 默认最大消息数
     */
    private val _defaultMsgMaxCount: Int = 99

    /**
     * Sizes in dp, converted with UiUtils.dp2px: icons are 24 with a label and 28 without one, and
     * each item's root view is a 50 by 50 square.
     */
    private val iconSize = 24f; private val iconSizeNoText = 28f; private val itemSize = 50f

    /**
     * Margin in px placed before the first tab and after the last, computed on first use because
     * it needs the context.
     */
    private val paddingLazy = lazy { UiUtils.dp2px(context,(20f)) }
    private val animDuration = 300L
    /**
     * Single badge fade-out animator bound to one badge view at a time; it is cancelled and
     * rebuilt when a different badge must hide, so at most one fade runs at once.
     */
    private var msgAnimator: ObjectAnimator? = null
    /**
     * Holder currently shown as selected; rebuildTabs resets it to null so the next selectHolder
     * treats every new holder as unselected.
     */
    private var selectedHolder: ViewHolder? = null
    /**
     * Icon size in px from the latest item bindTabItem gave an icon; all badge layout listeners
     * read this one shared value to place their badge.
     */
    private var indicatorCenterX: Int = 0

    /**
     * Tab listener
     */
    private var tabListener: OnTabListener? = null
    private var doubleClickListener: OnDoubleClickListener? = null
    /**
     * Asked only when selectTab runs with interruptible true, as item clicks do; a true answer
     * cancels that selection.
     */
    private var interruptSelectListener: OnInterruptSelectListener? = null

    /**
     * 绑定 viewPager
     */
    private var viewPager: ViewPager? = null

    /**
     * 绑定 viewPager2
     */
    private var viewPager2: ViewPager2? = null

    /**
     * 平滑滚动
     */
    var smoothScroll = true

    /**
     * tab
     */
    private var tabItems: List<TabItem> = LinkedList()
    /**
     * Holders in the same order as tabItems and as the first child views; rebuildTabs clears and
     * refills it.
     */
    private var tabHolders: MutableList<ViewHolder> = LinkedList()

    /**
     * 当前tab
     */
    var currentPosition: Int = -1
        /**
         * The JVM name keeps the generated getter from clashing with the getCurrentPosition
         * override below.
         */
        @JvmName("currentPositionValue") get
        private set

    /**
     * Returns -1 until the first tab has been selected.
     */
    override fun getCurrentPosition(): Int = currentPosition

    /**
     * 消息最大数
     */
    private var maxMsgCount: Int = _defaultMsgMaxCount

    /**
     * 页面改变监听
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener by lazy {
        // Only page selection matters: a swipe selects the matching tab with interruptible false,
        // so the interrupt listener is not asked.
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // When selectTab itself moved the pager, currentPosition already equals position
                // here, so this call changes nothing and no loop forms.
                selectTab(position, false)
            }
        }
    }
    /**
     * Same bridge for ViewPager2, also selecting without the interrupt check.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position, false)
            }
        }
    }


    /**
     * 是否显示分割线
     */
    var showDivider: Boolean = BrandUtils.isShowDivider()
        set(value) {
            // Any assignment, even of the same value, rebuilds every tab view and re-adds or drops
            // the divider.
            field = value
            rebuildTabs()
        }

    /**
     * 设置监听
     */
    override fun setOnTabListener(listener: OnTabListener?) {
        this.tabListener = listener
    }


    /**
     * 设置tabItems
     */
    override fun setTabItems(tabItems: List<TabItem>) {
        // The list is kept as given and read by index later, so its order defines the tab order.
        this.tabItems = tabItems
        rebuildTabs()
    }

    /**
     * 设置最大消息数量
     */
    override fun setMaxMsgCountLimit(limit: Int) {
        // Values below 1 are raised to 1, so a limit of 0 shows a count of 5 as "1+". Badges
        // already visible keep their text until their count is set again.
        this.maxMsgCount = limit.coerceAtLeast(1)
    }

    /**
     * 主动选择某一项
     */
    @JvmOverloads
    fun selectTab(position: Int, interruptible: Boolean = false) = selectTab(position, interruptible, false)

    override fun selectTab(position: Int, interruptible: Boolean, force: Boolean) {
        // childCount also counts the divider when one was added, so it can be one more than
        // tabItems.size.
        if (position >= childCount) {
            throw IndexOutOfBoundsException()
        }
        if (interruptible) {
            // The listener sees the target item before any state changes; returning true leaves
            // currentPosition, the pagers and the tab listener untouched.
            if (interruptSelectListener?.onInterruptSelect(tabItems[position], position) == true) {
                return
            }
        }

        // force re-applies the selection for the current position, as the restore path does;
        // without it, selecting the current tab does nothing here.
        if (position != currentPosition || force) {
            currentPosition = position
            selectHolder(position,force)
            // Both pagers move if both are bound; each then fires onPageSelected back into
            // selectTab, which stops early because currentPosition already matches.
            viewPager?.setCurrentItem(position, smoothScroll)
            viewPager2?.setCurrentItem(position, smoothScroll)
            // The listener runs after view state and pagers are updated, so it can read the new
            // selection.
            tabListener?.onTabSelected(tabItems[position], position)
        }
    }

    /**
     * 设置某一项是否可用
     */
    override fun setCurrentPosition(position: Int, enabled: Boolean) {
        if (position >= childCount) {
            throw IndexOutOfBoundsException()
        }
        val child = getChildAt(position)
        // Enables or disables the item view with its label and icon; selection and currentPosition
        // are not changed.
        setViewEnabled(child, enabled)
    }

    /**
     * 设置某一项消息数量
     */
    override fun setMsgCount(position: Int, msgCount: Int) {
        if (position >= childCount) {
            throw IndexOutOfBoundsException()
        }
        val child = getChildAt(position)
        // A count of zero or less fades the badge out; a positive count shows it with formatted
        // text.
        updateMsgCountView(child, msgCount)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Re-runs the orientation layout hook after rotation or other configuration changes.
        onLayoutRefresh()
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before cancel so the fade's end callback does not hide a badge on
        // a detached view; pager callbacks are dropped so the pagers stop driving this view.
        msgAnimator?.removeAllListeners()
        msgAnimator?.cancel()
        msgAnimator = null
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Keys match onSaveInstanceState: the parent state sits under super_data and the
            // selection under currentPosition.
            super.onRestoreInstanceState(state.getParcelable("super_data"))
            //获取其余的信息
            currentPosition = state.getInt("currentPosition")
            // Posted so it runs after the restore pass; tabs are rebuilt and the saved position is
            // force-selected, which jumps its icon animation to the last frame and notifies the
            // tab listener again.
            post {
                rebuildTabs()
                selectTab(currentPosition, false,true)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            // The parent state is nested in a Bundle, so onRestoreInstanceState must unwrap it
            // before passing it to super.
            putParcelable("super_data", super.onSaveInstanceState())
            putInt("currentPosition", this@LgTabLayoutView.currentPosition)
        }
    }

    /**
     * 设置双击监听
     */
    override fun setOnDoubleClickListener(listener: OnDoubleClickListener?) {
        this.doubleClickListener = listener
    }

    /**
     * 设置中断选择监听
     */
    override fun setOnInterruptSelectListener(listener: OnInterruptSelectListener) {
        this.interruptSelectListener = listener
    }

    override fun setupWithNavController(navController: NavController) {
        Navigation.setupWithNavController(this, navController)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        // Only registers the callback; the pager is not moved to currentPosition here.
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(pageChangeListener)
    }

    override fun setupWithViewPager(viewPager2: ViewPager2?) {
        this.viewPager2 = viewPager2
        viewPager2?.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * 设置子项是否可用
     */
    private fun setViewEnabled(view: View, enabled: Boolean) {
        // Label and icon are found by id, so the view must come from the tab item layout.
        val tvLabel = view.findViewById<TextView>(R.id.label)
        val imgTab = view.findViewById<ImageView>(R.id.icon)

        view.isEnabled = enabled
        tvLabel.isEnabled = enabled
        imgTab.isEnabled = enabled
    }

    /**
     * 更新消息数量
     */
    private fun updateMsgCountView(view: View, msgCount: Int) {
        val msgView = view.findViewById<TextView>(R.id.tvMsgCount)
        // Example: count 0 on a visible badge runs a 300 ms alpha fade 1 to 0.8 to 0, then hides
        // it and resets alpha to 1 so its next show is fully opaque.
        if (msgCount <= 0) {
            if (msgView.visibility == View.VISIBLE) {
                // 动画绑定的是某一项的消息控件, 换了一项需要重新创建
                if (msgAnimator?.target !== msgView) {
                    msgAnimator?.cancel()
                    msgAnimator = ObjectAnimator.ofFloat(msgView, "alpha", 1f, 0.8f, 0f)
                        .apply {
                            duration = animDuration
                            addListener(object : Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) = Unit
                                override fun onAnimationEnd(animation: Animator) {
                                    msgView.alpha = 1f
                                    msgView.gone()
                                }
                                override fun onAnimationCancel(animation: Animator) = Unit
                                override fun onAnimationRepeat(animation: Animator) = Unit
                            })
                        }
                }
                // Reusing the animator for the same badge restarts the same fade on repeated
                // hides.
                msgAnimator?.start()
            }
        } else {
            // Cancelling runs the end callback, which hides the badge and resets alpha; the
            // visible call that follows then shows it fully opaque.
            if (msgAnimator?.target === msgView) {
                msgAnimator?.cancel()
            }
            msgView.visible()
            msgView.text = formatMsgCount(msgCount)
        }
    }

    private fun formatMsgCount(msgCount: Int): String {
        // Example: with the default limit 99, a count of 100 shows "99+" while 99 stays "99".
        val text = if (msgCount > maxMsgCount) {
            "$maxMsgCount+"
        } else msgCount.toString()
        return text
    }


    /**
     * 配置横竖屏的布局
     */
    private fun onLayoutRefresh() {
    }

    private fun rebuildTabs() {
        // Badge layout listeners are detached first so they stop firing on item views that are
        // about to be discarded.
        tabHolders.forEach { it.msgView?.viewTreeObserver?.removeOnGlobalLayoutListener(it.layoutListener) }
        // Also removes the divider, which is added again after the items.
        this.removeAllViews()
        tabHolders.clear()
        var lastChild: View? = null
        // Each pass adds one item view, which lands at child index i because the divider is only
        // added after the loop.
        tabItems.forEachIndexed { i, item ->
            addTabView(item)
            val child = getChildAt(i)
            if (child != null) {
                // Cloning the current layout each time keeps constraints already set on earlier
                // items while adding this one's.
                val constraintSet = ConstraintSet()
                constraintSet.clone(this@LgTabLayoutView)
                constraintSet.connect(child.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(child.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                when (i) {
                    // The first item anchors the chain to the parent start with the 20 dp margin;
                    // spread-inside puts the end items at the chain ends and spreads the rest
                    // evenly between them.
                    0 -> {
                        constraintSet.setMargin(child.id, ConstraintSet.START, paddingLazy.value)
                        constraintSet.connect(child.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.setHorizontalChainStyle(child.id, ConstraintSet.CHAIN_SPREAD_INSIDE)
                    }
                    else -> {
                        if (tabItems.size > 1 && lastChild != null) {
                            // Linking neighbours in both directions forms the horizontal chain
                            // whose style the first item sets.
                            constraintSet.connect(lastChild!!.id, ConstraintSet.END, child.id, ConstraintSet.START)
                            constraintSet.connect(child.id, ConstraintSet.START, lastChild!!.id, ConstraintSet.END)
                        }
                    }
                }
                // The last item closes the chain at the parent end; with one item it is attached
                // to both sides, each with the margin.
                if (i == tabItems.size - 1) {
                    constraintSet.connect(child.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.setMargin(child.id, ConstraintSet.END, paddingLazy.value)
                }
                constraintSet.applyTo(this@LgTabLayoutView)
                lastChild = child
            }
        }
        // Added after the items so item child indices still match tabItems.
        addDivider()
        onLayoutRefresh()
        // Cleared because the old holders are gone and selectHolder compares against this field.
        selectedHolder = null
        // With no prior selection, the first tab is selected and the listener notified; a position
        // still in range only gets its view state back, with the icon animation jumped to the end.
        if (currentPosition == -1) {
            this.selectTab(0)
        } else if (currentPosition < tabHolders.size) {
            selectHolder(currentPosition, true)
        }
    }

    /**
     * 添加头部分割线
     */
    private fun addDivider() {
        if (!showDivider) {
            return
        }
        // A generated id lets ConstraintSet pin the divider across the full width at the top;
        // alpha 0.45 makes it partly transparent.
        val lgDivider = LgDivider(context)
        lgDivider.id = View.generateViewId()
        lgDivider.alpha = 0.45f
        addView(lgDivider)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(lgDivider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(lgDivider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(lgDivider.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.applyTo(this)
    }

    /**
     * 绑定数据
     */
    private fun bindTabItem(holder: ViewHolder, tabItem: TabItem) {
        // 标题
        holder.labelView?.run {
            // Empty or null text hides the label; otherwise the colour comes from textColorList,
            // then textColor unless transparent, then the primary text colour resource.
            when(TextUtils.isEmpty(tabItem.text)) {
                true ->  gone()
                else -> {
                    visible()
                    text = tabItem.text
                    when{
                        tabItem.textColorList != null -> setTextColor(tabItem.textColorList)
                        tabItem.textColor != Color.TRANSPARENT -> setTextColor(tabItem.textColor)
                        else -> setTextColor(ContextCompat.getColor(context,R.color.lg_widget_core_color_text_primary))
                    }
                }
            }
        }
        // 图标
        holder.iconView?.run {
            // iconRes 0 means no icon and hides the icon view.
            if (tabItem.iconRes != 0) {
                visible()
                setImageResource(tabItem.iconRes)
                // Example: with text the icon is 24 dp square, without text 28 dp; the px value is
                // also stored in indicatorCenterX for badge placement.
                indicatorCenterX = if (TextUtils.isEmpty(tabItem.text)) {
                    UiUtils.dp2px(context,iconSizeNoText)
                } else {
                    UiUtils.dp2px(context,iconSize)
                }
                layoutParams= layoutParams?.let {
                    it.height = indicatorCenterX
                    it.width = indicatorCenterX
                    it
                }
            } else {
                gone()
            }
        }
    }


    /**
     * 替换数据
     */
    fun replaceTabItemInternal(index: Int, tabItem: TabItem, reselect: Boolean, jumpToEnd: Boolean) {
        // Nothing happens when item and holder counts differ; an out-of-range index leaves the
        // list contents unchanged and returns below.
        if (tabItems.size != tabHolders.size) {
            return
        }
        // A new list is built, so the list passed to setTabItems is not modified.
        tabItems = tabItems.mapIndexed { i, original -> if (i == index) tabItem else original }
        if (index >= tabHolders.size) {
            return
        }
        val holder = tabHolders[index]
        bindTabItem(holder, tabItem)
        // Marks this holder selected and plays its animation without changing currentPosition, the
        // pagers or any listener.
        if (reselect) {
            // 重选
            val preIndex = indexOfChild(selectedHolder?.rootView)
            updateIconAnimation(tabItem, if (preIndex != -1) tabItems[preIndex] else null, holder, jumpToEnd)
            selectedHolder?.setSelectedState(false)
            holder.setSelectedState(true)
            selectedHolder = holder
        }
    }

    /**
     * 更新数据
     */
    fun replaceTabItem(index: Int, tabItem: TabItem, reselect: Boolean = false) {
        // The animation jumps to its last frame exactly when reselect is true.
        replaceTabItemInternal(index, tabItem, reselect, reselect)
    }

    /**
     * 更新图标动画
     */
    private fun updateIconAnimation(tabItem: TabItem, lastTabItem: TabItem?, holder: ViewHolder, jumpToEnd: Boolean) {
        // Playback starts only when a raw resource or an asset animation is set; a raw id takes
        // precedence over an asset name.
        var ready = false

        // 需要先停止动画
        if (selectedHolder?.iconView?.isAnimating == true) {
            selectedHolder?.iconView?.cancelAnimation()
        }

        if (lastTabItem != null) {
            // Shows the previous item's plain iconRes again in place of its animation frame.
            selectedHolder?.iconView?.setImageResource(lastTabItem.iconRes)
        }

        when {
            tabItem.animRawId > 0 -> {
                holder.iconView?.setAnimation(tabItem.animRawId)
                ready = true
            }

            !TextUtils.isEmpty(tabItem.animAssets) -> {
                holder.iconView?.setAnimation(tabItem.animAssets)
                ready = true
            }
        }

        // 资源准备好, 需要播放动画
        if (ready) {
            holder.iconView?.playAnimation()
            // 直接显示动画最后一帧, 需要 setProgress
            if (jumpToEnd) {
                // Progress 1 shows the final frame at once, as used when restoring or reselecting.
                holder.iconView?.progress = 1f
            }
        }
    }
    /**
     * 选中
     */
    private fun selectHolder(index: Int, jumpToEnd: Boolean) {
        // index must be valid for tabHolders and tabItems; callers check it against childCount or
        // tabHolders.size first.
        val holder = tabHolders[index]
        val tabItem = tabItems[index]
        // Selecting the holder that is already selected does nothing, so its animation is not
        // replayed.
        if (selectedHolder != holder) {
            val preIndex = indexOfChild(selectedHolder?.rootView)
            updateIconAnimation(tabItem, if (preIndex != -1) tabItems[preIndex] else null, holder, jumpToEnd)
            selectedHolder?.setSelectedState(false)
            holder.setSelectedState(true)
            selectedHolder = holder
        }
    }

    /**
     * 添加子项并设置点击监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addTabView(tabItem: TabItem) {
        val holder = ViewHolder()
        bindTabItem(holder, tabItem)
        // 消息 msg
        holder.msgView?.run {
            // After each layout pass, a visible badge inside a RelativeLayout gets a left margin
            // of indicatorCenterX minus half its width; for example 72 px and a 40 px wide badge
            // give 52 px. The margin is written only when it differs, so reassigning params does
            // not cause endless layout passes.
            holder.layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                if (this.visibility == VISIBLE) {
                    this.layoutParams.let {
                        if (it is RelativeLayout.LayoutParams) {
                            val lp = it
                            val leftMargin = indicatorCenterX - (this.width / 2)
                            if (leftMargin != lp.leftMargin) {
                                lp.leftMargin = leftMargin
                                this.layoutParams = lp
                            }
                        }
                    }
                }
            }
            this.viewTreeObserver.addOnGlobalLayoutListener(holder.layoutListener)
        }

        // tabItem
        holder.rootView?.run {
            // Each item root is a 50 dp square.
            val iconSize = UiUtils.dp2px(context, itemSize )
            this.layoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)

            // The index is looked up at click time from the view's child position; onTabReselected
            // is called after selectTab returns, whether or not the selection changed.
            this.setOnClickListener {
                val index = indexOfChild(this)
                this@LgTabLayoutView.selectTab(index, true)
                tabListener?.onTabReselected(tabItems[index], index)
            }
            val detector =
                GestureDetector(this.context, ItemViewGestureListener(this))
            // Each item feeds its own GestureDetector so double taps reach the double click
            // listener.
            this.setOnTouchListener { _, event ->
                detector.onTouchEvent(event)
            }
        }

        // ConstraintSet addresses children by id, so each item root needs a unique one.
        holder.rootView?.id = View.generateViewId()
        // 加入缓存
        tabHolders.add(holder)
        // The holder is cached just before its view is added, keeping tabHolders and child order
        // aligned.
        this.addView(holder.rootView)
    }

    /**
     * ViewHolder
     */
    inner class ViewHolder {
        var rootView: View? = null
        var labelView: TextView? = null
        var iconView: LottieAnimationView? = null
        var msgView: TextView? = null
        var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        /**
         * Inflated without a parent; addTabView sets its layout params and adds it to the tab
         * layout.
         */
        init {
            rootView =
                LayoutInflater.from(context).inflate(R.layout.lg_widget_core_tab_layout_item, null)
            labelView = rootView?.findViewById<TextView>(R.id.label)
            iconView = rootView?.findViewById<LottieAnimationView>(R.id.icon)
            msgView = rootView?.findViewById<TextView>(R.id.tvMsgCount)
        }

        /**
         * Selected state goes to every part so state-list colours and drawables on each view
         * switch together.
         */
        fun setSelectedState(selected: Boolean) {
            rootView?.isSelected = selected
            labelView?.isSelected = selected
            iconView?.isSelected = selected
            msgView?.isSelected = selected
        }

    }


    /**
     * 子项手势监听
     */
    inner class ItemViewGestureListener(
        val view: View?
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The index comes from the view's child position at tap time.
            val index: Int = indexOfChild(view)
            doubleClickListener?.onDoubleClick(tabItems[index], index)
            return super.onDoubleTap(e)
        }
    }

    /**
     * As a data class, equals, hashCode and copy cover only the constructor properties; position
     * is a mutable body field outside them.
     */
    data class TabItem(
        /**
         * 标签图标 (可加载动画)
         */
        val iconRes: Int = 0,
        /**
         * 标签文案
         */
        val text: String? = null,
        /**
         * 标签文案颜色
         */
        val textColor: Int = Color.TRANSPARENT,

        val textColorList : ColorStateList?= null ,
        /**
         * 选中时播放的动画
         */
        val animAssets: String? = null,
        /**
         * 选中时播放的动画(Raw)
         */
        val animRawId: Int = 0,
    ) {
        /**
         * 位置/索引
         */
        var position: Int = 0

        /**
         * Takes position as an extra last argument and sets it after the primary constructor runs.
         */
        constructor(
            iconRes: Int = 0,
            text: String? = null,
            textColor: Int = Color.TRANSPARENT,
            textColorList: ColorStateList? = null,
            animAssets: String? = null,
            animRawId: Int = 0,
            position: Int = 0,
        ) : this(iconRes, text, textColor, textColorList, animAssets, animRawId) {
            this.position = position
        }

        /**
         * Changes and returns the same instance so it can be chained after construction.
         */
        fun withPosition(position: Int): TabItem {
            this.position = position
            return this
        }
    }

    /**
     * Tab listener
     */
    interface OnTabListener {
        /**
         * onTabSelected fires only when selectTab changes or forces the selection; onTabReselected
         * fires on every item click after selectTab.
         */
        fun onTabSelected(tabItem: TabItem, index: Int)
        fun onTabReselected(tabItem: TabItem, index: Int)
    }

    /**
     * Double click listener
     */
    interface OnDoubleClickListener {
        fun onDoubleClick(tabItem: TabItem, index: Int)
    }

    /**
     * Interrupt select listener
     */
    interface OnInterruptSelectListener {
        /**
         * Return true to block a selection requested by a click or by selectTab with interruptible
         * true.
         */
        fun onInterruptSelect(tabItem: TabItem, index: Int): Boolean
    }
}
