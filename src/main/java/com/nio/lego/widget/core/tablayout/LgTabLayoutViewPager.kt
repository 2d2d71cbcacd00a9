/*
 * A horizontally scrolling tab bar that fills an LgTabStrip with LgTabView children and keeps one
 * of them styled as selected. Tabs come from a ViewPager adapter, from an explicit count, or from
 * caller-supplied views. The selected index arrives from three places: page-change callbacks,
 * clicks on a tab, or selectTab. Each of these routes through setTabSelected, which restyles
 * padding and colour and animates text size. scrollToPosition then scrolls the bar so the chosen
 * tab comes into view. The style properties and refreshTabs share one set of values, so changing a
 * property restyles every existing tab at once.
 */
package com.nio.lego.widget.core.tablayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Tabs

class LgTabLayoutViewPager @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, defStyle: Int = 0,
) : HorizontalScrollView(context, attrs, defStyle), IDesignWidget {

    /**
     * Fired with the new index only when the selection actually changes: from onPageSelected when
     * a ViewPager is bound, otherwise from a click or selectTab on a tab other than
     * lastSelectedIndex.
     */
    private var tabSelectListener: ((index: Int) -> Unit)? = null
    /**
     * Fired on every click or selectTab that hits an existing tab, including a repeat click on the
     * tab that is already selected.
     */
    private var tabClickListener: ((index: Int) -> Unit)? = null

    // 水平滚动填充
    private val scrollPadding: Int

    /**
     * Starting lastSelectedIndex at -1 means the first selection without a ViewPager never equals
     * it, so that selection is always applied.
     */
    private val initialIndex = -1

    // 设置Tab缩放动画前的就绪状态
    private var ready = true

    // 上一次选中的Tab
    private var lastSelectedIndex: Int = initialIndex

    /**
     * Assigned inside init after the style attributes are read, so property setters that run
     * earlier in init find it still unset.
     */
    private var tabContainer: LgTabStrip

    /**
     * Casts the child at index, so it throws for a custom view set through setCustomTabView or
     * setCustomTabAt that is not an LgTabView.
     */
    fun getTabViewAt(index: Int): LgTabView {
        return tabContainer.getChildAt(index) as LgTabView
    }

    fun setTabStripConfig(config: LgTabStripConfig) {
        tabContainer.applyTabStripConfig(config)
    }

    val tabStripConfig: LgTabStripConfig
        get() = tabContainer.tabStripConfig

    fun getTabContainer(): ViewGroup {
        return tabContainer
    }

    /**
     * One shared handler for every generated tab; it finds the clicked tab's index by scanning the
     * strip's children.
     */
    private val tabClickHandler = InternalTabClickListener()

    // 设置Tab上边距
    var paddingTop = 10f
        set(value) {
            // Each style setter below rebuilds every tab's config and selection state at once
            // through refreshTabs, so it can be changed after the tabs exist.
            field = value
            refreshTabs()
        }

    // 设置Tab下边距
    var paddingBottom = 10f
        set(value) {
            field = value
            refreshTabs()
        }

    // 设置Tab首字段左边距
    var leftPaddingFirst = 0
        set(value) {
            field = value
            refreshTabs()
        }

    //设置Tab之间间距
    var tabPaddingEnd =
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_tabs_gap)
        set(value) {
            field = value
            refreshTabs()
        }
    var tabViewTextAlignVertical = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        set(value) {
            field = value
            refreshTabs()
        }
    var tabViewTextColor =
        ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_enable_text)
        set(value) {
            field = value
            refreshTabs()
        }
    var tabViewTextColorSelected =
        ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_focus_text)
        set(value) {
            field = value
            refreshTabs()
        }
    var tabViewTextSize =
        resources.getDimension(R.dimen.lg_widget_core_tabs_enable_font_size)
        set(value) {
            field = value
            refreshTabs()
        }
    var tabViewTextSizeSelected =
        resources.getDimension(R.dimen.lg_widget_core_tabs_focus_font_size)
        set(value) {
            field = value
            refreshTabs()
        }

    var isVibrate = false
    var distributeEvenly = false
    /**
     * Selection remembered for the case with no ViewPager; refreshTabs reads it, and when a pager
     * is bound currentItem is used instead.
     */
    private var selectedIndex = 0
    private var viewPager: ViewPager? = null

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // Read by scrollToPosition; a value of -1 selects the centring branch there, and any other
        // value is treated as a fixed start padding.
        scrollPadding = UiUtils.dp2px(context, 0f)
        val array = context.obtainStyledAttributes(attrs, R.styleable.LgTabLayout, defStyle, 0)
        // Each of these assignments goes through its property setter and so calls refreshTabs,
        // which returns early because tabContainer is still unassigned here.
        tabViewTextColor = array.getColor(
            R.styleable.LgTabLayout_android_textColor,
            ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_enable_text)
        )
        tabViewTextColorSelected = array.getColor(
            R.styleable.LgTabLayout_lg_tl_selectedTextColor,
            ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_focus_text)
        )
        tabViewTextSize = array.getDimension(
            R.styleable.LgTabLayout_android_textSize,
            resources.getDimension(R.dimen.lg_widget_core_tabs_enable_font_size)
        )
        tabViewTextSizeSelected = array.getDimension(
            R.styleable.LgTabLayout_lg_tl_selectedTextSize,
            resources.getDimension(R.dimen.lg_widget_core_tabs_focus_font_size)
        )
        array.recycle()
        tabPaddingEnd = resources.getDimensionPixelSize(R.dimen.lg_widget_core_tabs_gap)
        // The strip receives the same AttributeSet, so it can read its own styled attributes from
        // the layout tag.
        tabContainer = LgTabStrip(context, attrs)
        // isFillViewport still stretches the strip to the viewport width when the tabs are
        // narrower.
        addView(tabContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * A single instance is kept so that rebinding can remove it from the previous ViewPager before
     * adding it to the new one.
     */
    private val onPageChangeListener = LgPageChangeListener()

    /**
     * 绑定ViewPager，使用默认的Badge配置创建Tab
     */
    fun setupWithViewPager(viewPager: ViewPager?, titleCallback: (Int) -> String) {
        // Every tab gets LgTabBadgeConfig(-1), the same default that setupWithViewPagerAndBadges
        // uses when no badge callback is passed.
        val badgeCallback: (Int) -> LgTabBadgeConfig = { LgTabBadgeConfig(-1) }
        tabContainer.removeAllViews()
        // The old pager is detached first, so its page changes no longer restyle this bar once a
        // different pager, or null, is bound.
        this.viewPager?.removeOnPageChangeListener(onPageChangeListener)
        this.viewPager = viewPager
        // If the pager or its adapter is null, the strip stays empty but the field still holds the
        // new pager, so later selection reads its currentItem.
        if (viewPager != null && viewPager.adapter != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener)
            populateTabs(titleCallback, badgeCallback)
        }
    }

    /**
     * The viewPager field is not cleared here, so if a pager was bound earlier, the initial
     * selection still follows its currentItem.
     */
    fun setupEmptyTabs(tabsCount: Int, titleCallback: (Int) -> String) {
        tabContainer.removeAllViews()
        populateTabs(titleCallback, badgeDetector = {LgTabBadgeConfig(-1)}, tabsCount)
    }

    /**
     * The explicit count replaces the adapter count. Passing -1 makes populateTabs read the bound
     * pager's adapter, and that requires both to be non-null.
     */
    fun setupTabs(tabsCount: Int, titleCallback: (Int) -> String, badgeCallback: (Int) -> LgTabBadgeConfig = { LgTabBadgeConfig(-1) }) {
        tabContainer.removeAllViews()
        populateTabs(titleCallback, badgeCallback, tabsCount)
    }

    fun setupWithViewPagerAndBadges(
        viewPager: ViewPager?,
        titleCallback: (Int) -> String,
        badgeCallback: (Int) -> LgTabBadgeConfig = { LgTabBadgeConfig(-1) }
    ) {
        tabContainer.removeAllViews()
        this.viewPager?.removeOnPageChangeListener(onPageChangeListener)
        this.viewPager = viewPager
        if (viewPager != null && viewPager.adapter != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener)
            populateTabs(titleCallback, badgeCallback)
        }
    }

    /**
     * The given views get no click handler and no styling here. removeAllViewsInLayout drops the
     * old children without requesting a layout first.
     */
    fun setCustomTabView(views: List<View>) {
        tabContainer.removeAllViewsInLayout()
        for (view in views) {
            tabContainer.addView(view)
        }
    }

    fun setCustomTabAt(view: View, index: Int) {
        // An out-of-range index is ignored. Otherwise the new view takes the old view's slot, so
        // the indices of the other tabs are unchanged.
        if (index in 0 until tabContainer.childCount) {
            tabContainer.removeViewAt(index)
            tabContainer.addView(view, index)
        }
    }

    fun setTabClickListener(onClickListener: (index: Int) -> Unit) {
        tabClickListener = onClickListener
    }

    fun setTabSelectListener(onSelectListener: (index: Int) -> Unit) {
        tabSelectListener = onSelectListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun getComponentName(): String {
        return "Tabs"
    }

    override fun getDesignToken(): String {
        // The token depends only on whether a background drawable is set: none gives the light
        // variant, any background gives the on-background variant.
        val designToken = if (background == null) {
            Tabs.BASIC_LIGHT.token
        } else {
            Tabs.BASIC_ON_BG.token
        }
        return designToken
    }

    // 构造期间属性setter会在tabContainer创建之前被调用
    @Suppress("SENSELESS_COMPARISON")
    private fun refreshTabs() {
        if (tabContainer == null) {
            return
        }
        // Views that are not LgTabView skip the config step, but setTabSelected is still called
        // for them and ignores them.
        val tabsCount = tabContainer.childCount
        for (i in 0 until tabsCount) {
            val tabView = tabContainer.getChildAt(i)
            if (tabView is LgTabView) {
                val config = tabView.getTabViewConfig()

                // Copies the current property values into the tab's existing config and re-applies
                // it, so the tab matches what createTabView would build now.
                config.withHorizontalPadding(paddingTop)
                config.withVerticalPadding(paddingBottom)
                config.withBackgroundColor(leftPaddingFirst)

                config.withTabGap(tabPaddingEnd)
                config.withGravity(tabViewTextAlignVertical)

                config.withEnableFontSize(tabViewTextSize)
                config.withFocusFontSize(tabViewTextSizeSelected)

                config.withEnableTextColor(tabViewTextColor)
                config.withFocusTextColor(tabViewTextColorSelected)

                tabView.applyConfig(config)
            }
            // Restyling never animates. With a pager, the selected tab is its currentItem,
            // otherwise selectedIndex. The first tab is flagged so it alone gets leftPaddingFirst.
            if (viewPager != null) {
                val selectIndex = viewPager!!.currentItem
                setTabSelected(tabView, selectIndex == i, false, i == 0)
            } else {
                if (selectedIndex == i) {
                    setTabSelected(tabView, true, false, i == 0)
                } else {
                    setTabSelected(tabView, false, false, i == 0)
                }
            }
        }
    }

    /**
     * Create the tabs and update the state for all tabs.
     */
    private fun populateTabs(callback: (Int) -> String, badgeDetector: (Int) -> LgTabBadgeConfig, tabsCount: Int = -1) {
        // 如果是-1 说明是用ViewPager初始化的Tab，直接使用Adapter中给的Tab数量
        val maxTabsCount = if (tabsCount == -1) viewPager!!.adapter!!.count else tabsCount

        // Builds one tab per index, taking the title and badge from the callbacks. It appends to
        // whatever the strip already holds, so callers clear it first.
        for (i in 0 until maxTabsCount) {
            val added = createTabView(callback(i), badgeDetector(i), i)
            tabContainer.addView(added)

            if (distributeEvenly) {

                // 设置自动分配，将所有Tab的宽度设置为0，权重设置为1
                val lp = added.layoutParams as LinearLayout.LayoutParams
                lp.width = 0
                lp.weight = 1f
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT
                added.layoutParams = lp
            } else {

                val lp = added.layoutParams as LinearLayout.LayoutParams
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT
                added.layoutParams = lp
            }

            // Every generated tab shares tabClickHandler, which maps the clicked view back to its
            // index.
            added.setOnClickListener(tabClickHandler)
        }

        val tabsCount = tabContainer.childCount

        // Initial state without animation. With no pager, tab 0 is marked selected even if
        // selectedIndex holds a different value.
        for (i in 0 until tabsCount) {
            val selectIndex =
                if (viewPager != null) viewPager!!.currentItem else 0
            val tabView = tabContainer.getChildAt(i)
            setTabSelected(tabView, selectIndex == i, false, i == 0)
        }
    }

    /**
     * Create and return a Text Tab View with the given title and badge.
     */
    private fun createTabView(title: CharSequence, badgeConfig: LgTabBadgeConfig, index: Int): LgTabView {
        // Built from the same property values that refreshTabs copies, so new tabs and refreshed
        // tabs look the same.
        val config = LgTabViewConfig()
            .withHorizontalPadding(paddingTop)
            .withVerticalPadding(paddingBottom)
            .withBackgroundColor(leftPaddingFirst)

            .withTabGap(tabPaddingEnd)
            .withGravity(tabViewTextAlignVertical)

            .withEnableFontSize(tabViewTextSize)
            .withFocusFontSize(tabViewTextSizeSelected)

            .withEnableTextColor(tabViewTextColor)
            .withFocusTextColor(tabViewTextColorSelected)

        val tabView = LgTabView(context)
        tabView.applyConfig(config)
        tabView.setBadgeConfig(badgeConfig)

        tabView.setTabText(title, index)
        return tabView
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // When the bar's bounds change, it scrolls back to the pager's current tab, because the
        // old scroll offset may no longer show it.
        if (changed) {
            if (viewPager != null) {
                scrollToPosition(viewPager!!.currentItem, 0.0f)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With an exact height, the bar takes that height and gives the same pixel height to the
        // strip's params. Reassigning the params requests another layout pass, so the strip picks
        // up the height there.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, View.MeasureSpec.getSize(heightMeasureSpec))

            val ll = tabContainer.layoutParams

            ll.width = ViewGroup.LayoutParams.WRAP_CONTENT
            ll.height = View.MeasureSpec.getSize(heightMeasureSpec)
            tabContainer.layoutParams = ll
        }
    }

    /**
     * While an animation runs, the strip's params are pinned to its current pixel height, so
     * growing text does not resize the bar. The params object is changed in place and takes effect
     * on the next layout.
     */
    private fun adjustTabStripHeight(isAnimRunning: Boolean) {
        val ll = tabContainer.layoutParams
        if (isAnimRunning) {
            // A height of 0 means the strip has not been laid out yet, so the existing params
            // value is kept.
            if (tabContainer.height != 0) {
                ll.height = tabContainer.height
            } else {
                ll.height = ll.height
            }
        } else {
            ll.height = ll.height
        }
    }

    private inner class LgPageChangeListener : ViewPager.OnPageChangeListener {
        private var scrollState = 0
        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Guards against callbacks that arrive before tabs exist or after the adapter grows
            // past the tab count.
            val tabStripChildCount = tabContainer.childCount
            if (tabStripChildCount == 0 || position < 0
                || position >= tabStripChildCount
            ) {
                return
            }
            // Drives the strip with the page and the swipe fraction; for example, position 1 with
            // offset 0.5 lies halfway between tabs 1 and 2.
            tabContainer.setSelectedPositionAndOffset(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            // The listener runs before the tabs are restyled, so it still sees the previous
            // styling.
            tabSelectListener?.invoke(position)
            val tabViewChildCount = tabContainer.childCount
            for (i in 0 until tabViewChildCount) {
                val tabView = tabContainer.getChildAt(i)
                val isSelected = position == i
                // Animated restyle of every tab. Only a tab whose text size is not yet at the
                // target size actually animates.
                setTabSelected(tabView, isSelected, true, i == 0)
            }
            // The scroll is posted to a later message on the view's queue instead of running
            // inside this callback.
            post { scrollToPosition(position, 0f) }
        }
    }

    /**
     * Requires a bound ViewPager, because it dereferences it with !!. It restyles without
     * animation to match currentItem.
     */
    fun updateSelection() {
        val childCount = tabContainer.childCount
        for (i in 0 until childCount) {
            val tabView = tabContainer.getChildAt(i)
            val hasSelected = viewPager!!.currentItem == i
            setTabSelected(tabView, hasSelected, false, i == 0)
        }
    }

    fun selectTab(index: Int) {
        val childCount = tabContainer.childCount
        for (i in 0 until childCount) {
            val tabView = tabContainer.getChildAt(i)
            if (i == index) {
                // With a pager, only currentItem is set here; the restyle and tabSelectListener
                // follow from onPageSelected.
                selectedIndex = i
                // 如果有ViewPager，则先切换到新Tab，后续页面改变监听器会改变选择Tab
                if (viewPager != null) {
                    viewPager!!.currentItem = i
                } else if (lastSelectedIndex != i) {
                    tabContainer.setSelectedPositionAndOffset(i, 0f)
                    setTabSelected(tabView, true, true, index == 0)
                    post { scrollToPosition(index, 0f) }
                    tabSelectListener?.invoke(i)
                    // Advanced only in the branch without a pager; with a pager, this value is
                    // never updated.
                    lastSelectedIndex = selectedIndex
                }
                tabClickListener?.invoke(i)
            } else if (viewPager == null) {
                setTabSelected(tabView, false, true, i == 0)
            }
        }
    }

    /**
     * Mirrors selectTab, but finds the index by comparing each child with the clicked view. A view
     * that is not in the strip matches nothing.
     */
    inner class InternalTabClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val childCount = tabContainer.childCount
            var i = 0
            while (i < childCount) {
                val tabView = tabContainer.getChildAt(i)
                if (v == tabView) {
                    selectedIndex = i
                    // 如果有ViewPager，则先切换到新Tab，后续页面改变监听器会改变选择Tab
                    if (viewPager != null) {
                        // Setting currentItem lets the pager's callbacks perform the restyle and
                        // scroll, just as in selectTab.
                        viewPager!!.currentItem = selectedIndex
                    } else {
                        if (lastSelectedIndex != selectedIndex) {
                            tabContainer.setSelectedPositionAndOffset(selectedIndex, 0f)
                            setTabSelected(tabView, true, true, i == 0)
                            val index = i
                            post { scrollToPosition(index, 0f) }
                            tabSelectListener?.invoke(selectedIndex)
                            lastSelectedIndex = selectedIndex
                        }
                    }
                    tabClickListener?.invoke(selectedIndex)
                } else {
                    if (viewPager == null) {
                        setTabSelected(tabView, false, true, i == 0)
                    }
                }
                i++
            }
        }

    }

    private fun setTabSelected(tabView: View?, selected: Boolean, animate: Boolean, isFirst: Boolean) {
        // onTabsReady has an empty body, so this check has no effect on styling.
        if (selected && !ready && isVibrate) {
            onTabsReady()
        }
        if (tabView is LgTabView) {
            val layout = tabView
            val textView = layout.tabViewText
            if (selected) {
                // When the selected font is larger, the bottom padding shrinks by 1 dp; for
                // example, paddingBottom 10 becomes 9 dp, to make room for the bigger text.
                val adjustPadding = if (tabViewTextSizeSelected > tabViewTextSize) {
                    paddingBottom - 1
                } else {
                    paddingBottom
                }

                // Top and bottom are converted from dp. leftPaddingFirst and tabPaddingEnd are
                // used as raw pixels, and only the first tab gets a start padding.
                tabView.setPadding(
                    if (isFirst) leftPaddingFirst else 0,
                    UiUtils.dp2px(context, paddingTop),
                    tabPaddingEnd,
                    UiUtils.dp2px(context, adjustPadding)
                )
                tabView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
                // Grows from the normal size. For example, sizes of 14 px and 16 px animate the
                // scale from 1 to about 1.143, so the text runs from 14 px to 16 px.
                if (animate && textView.textSize < tabViewTextSizeSelected) {
                    animateTextSize(
                        textView,
                        tabViewTextSizeSelected / tabViewTextSize,
                        tabViewTextSize
                    )
                }
            } else {
                tabView.setPadding(
                    if (isFirst) leftPaddingFirst else 0,
                    UiUtils.dp2px(context, paddingTop),
                    tabPaddingEnd,
                    UiUtils.dp2px(context, paddingBottom)
                )
                tabView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
                // Shrinks from the selected size. With 16 px and 14 px, the scale runs from 1 to
                // 0.875, ending at 14 px.
                if (animate && textView.textSize > tabViewTextSize) {
                    animateTextSize(
                        textView,
                        tabViewTextSize / tabViewTextSizeSelected,
                        tabViewTextSizeSelected
                    )
                }
            }
            // Colour switches at once and is not animated, so it changes before the size animation
            // finishes.
            textView.setTextColor(if (selected) tabViewTextColorSelected else tabViewTextColor)

        }
    }

    private fun onTabsReady() {}

    private val isSamsung: Boolean
        get() = Build.BRAND == "samsung"

    /**
     * The third parameter shadows the property of the same name and is the starting size in
     * pixels. Each frame sets the size to that start size times the animated scale.
     */
    private fun animateTextSize(
        textView: TextView,
        multiple: Float,
        tabViewTextSizeSelected: Float
    ) {
        // Cleared before each animation starts; setTabSelected reads this flag.
        ready = false
        val valueAnimator = ValueAnimator.ofFloat(1f, multiple)
        valueAnimator.duration = 300
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Pins the strip height for the 300 ms run; both end and cancel release it through
                // the same call.
                adjustTabStripHeight(true)
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                adjustTabStripHeight(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                adjustTabStripHeight(false)
            }
        })
        valueAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tabViewTextSizeSelected * fraction
            )
        }
        valueAnimator.start()
    }

    // 将Tab调整到指定子View的位置偏移百分比
    // offset是Tab偏移百分比
    private fun scrollToPosition(position: Int, offset: Float) {
        val childCount = tabContainer.childCount
        // Silently ignores empty strips and out-of-range positions, so posted scrolls that arrive
        // after the tabs are rebuilt are harmless.
        if (childCount == 0 || position < 0 || position >= childCount) {
            return
        }

        for (i in 0 until childCount) {
            val tab = tabContainer.getChildAt(i)
            Utils.getWidth(tab)
            Utils.getMarginHorizontally(tab)
        }

        // 是否是rtl布局
        val rtlMode = Utils.isLayoutRtl(this)
        val selectedTab = tabContainer.getChildAt(position)
        // Default swipe shift: the fraction of the selected tab's width plus margins. For example,
        // width 100, margins 0 and offset 0.3 give 30.
        var selectOffset = ((Utils.getWidth(selectedTab) + Utils.getMarginHorizontally(selectedTab)) * offset).toInt()

        if (tabContainer.dividerEnabled) {
            // Mid-swipe, the shift instead runs from the current tab's centre to the next tab's
            // centre. For widths 100 and 60, no margins and offset 0.5, that gives 0.5 × (50 + 30)
            // = 40.
            if (0 < offset && offset < 1) {
                val nextTab = tabContainer.getChildAt(position + 1)
                val currentHalfWidth = Utils.getWidth(selectedTab) / 2
                val nextHalfWidth = Utils.getWidth(nextTab) / 2
                val currentSlot = currentHalfWidth + Utils.getMarginEnd(selectedTab)
                val nextSlot = nextHalfWidth + Utils.getMarginStart(nextTab)
                selectOffset = Math.round(offset * (currentSlot + nextSlot))
            }
            val firstTab = tabContainer.getChildAt(0)
            val target: Int
            val center: Int
            if (rtlMode) {
                val firstTabCenter =
                    Utils.getWidth(firstTab) + Utils.getMarginEnd(firstTab)
                val selectedTabCenter =
                    Utils.getWidth(selectedTab) + Utils.getMarginEnd(selectedTab)
                target =
                    Utils.getEnd(selectedTab) - Utils.getMarginEnd(selectedTab) - selectOffset
                // Half the difference between the first tab's width and the selected tab's width.
                // Subtracting it shifts the target by the size mismatch; for widths 100 and 80 the
                // shift is 10.
                center = (firstTabCenter - selectedTabCenter) / 2
            } else {
                val firstTabCenter =
                    Utils.getWidth(firstTab) + Utils.getMarginStart(firstTab)
                val selectedTabCenter =
                    Utils.getWidth(selectedTab) + Utils.getMarginStart(selectedTab)
                target =
                    Utils.getStart(selectedTab) - Utils.getMarginStart(selectedTab) + selectOffset
                center = (firstTabCenter - selectedTabCenter) / 2
            }
            // In the branch with dividers enabled, the bar scrolls to the selected tab's start
            // plus the swipe shift, corrected by center, and skips the centring logic below.
            smoothScrollTo(target - center, 0)
            return
        }
        var offsetScroll = 0
        // -1 keeps the selected tab centred. Any other value is kept as a fixed gap before the
        // tab, except when the first tab is at rest.
        if (scrollPadding == -1) {
            // -1时将选中Tab居中显示
            if (0 < offset && offset < 1) {
                val nextTab = tabContainer.getChildAt(position + 1)
                val currentSlot = Utils.getWidth(selectedTab) / 2 + Utils.getMarginEnd(selectedTab)
                val nextSlot = Utils.getWidth(nextTab) / 2 + Utils.getMarginStart(nextTab)
                selectOffset = Math.round(offset * (currentSlot + nextSlot))
            }
            offsetScroll = if (rtlMode) {
                val centerOfSlot = Utils.getWidthWithMargin(selectedTab) / 2
                val halfViewPort = width / 2
                -centerOfSlot + halfViewPort - Utils.getPaddingStart(this)
            } else {
                val centerOfSlot = Utils.getWidthWithMargin(selectedTab) / 2
                val halfViewPort = width / 2
                centerOfSlot - halfViewPort + Utils.getPaddingStart(this)
            }
        } else {
            // 固定padding
            if (rtlMode) {
                // The first tab at rest gets no padding shift, so it scrolls flush to the start
                // edge.
                if (position > 0 || offset > 0) {
                    offsetScroll = scrollPadding
                }
            } else {
                if (position > 0 || offset > 0) {
                    offsetScroll = -scrollPadding
                }
            }
        }
        // In LTR this is the selected tab's far edge plus the swipe shift. In RTL it is mirrored
        // against the viewport width and the bar's own padding.
        val scrollPos = if (rtlMode) {
            Utils.getEnd(selectedTab) + Utils.getMarginEnd(
                selectedTab
            ) - selectOffset - width + Utils.getPaddingHorizontally(this)
        } else {
            Utils.getEnd(selectedTab) + Utils.getMarginEnd(selectedTab) + selectOffset
        }

        val distLeft = Utils.getWidth(selectedTab)
        val ppStart = selectedTab.paddingStart + selectedTab.paddingEnd
        // Half the free viewport space beside the tab, adjusted by the tab's own horizontal
        // padding that ppStart adds up.
        val ppLeftHalf =
            (width - distLeft + ppStart) / 2

        val additionalOffset: Int
        // Works out to the tab's centre minus half the viewport. For example, viewport 400, tab
        // start 500, width 100, no padding or shifts: 600 − (100 + 150) = 350, which centres the
        // tab.
        additionalOffset = offsetScroll + scrollPos - (distLeft + ppLeftHalf)
        // Negative targets, such as those for the first few tabs, are clamped to 0 so the bar
        // never scrolls before its start.
        smoothScrollTo(
            if (additionalOffset < 0) 0 else additionalOffset,
            0
        )
    }

    interface TabColorizer {
        fun getIndicatorColor(position: Int): Int

        fun getDividerColor(position: Int): Int
    }

    companion object {
        private const val DEFAULT_VIBRATE = false
        private const val DEFAULT_SELECTED_INDEX = 0
        private const val NO_INDEX = -1
        private const val DEFAULT_TEXT_SIZE = 14
        private const val DEFAULT_READY = true
        private const val DEFAULT_TAB_HEIGHT = 52f
    }
}
