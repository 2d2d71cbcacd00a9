/*
 * Builds a horizontally scrolling tab bar whose LgTabView children live in an LgTabStrip, created
 * from title and badge callbacks either for a fixed count or for a ViewPager2 adapter's item
 * count. A selection arrives from a tab click, from selectTab, or from the pager's page callbacks.
 * Each path updates currPosition and lastPosition, restyles every tab through updateTabState
 * (padding, color, bold text and an animated text size), scrolls the chosen tab into view after a
 * post, and reports through the select, click and change callbacks. The shared flags fromUser,
 * pageSwitching and skipVibrate carry state between these paths. Style properties can be set
 * before tabs exist, because createTabView reads their current values, or afterwards, because each
 * setter calls applyTabConfig on the existing tabs.
 */
package com.nio.lego.widget.core.tablayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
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
import androidx.viewpager2.widget.ViewPager2

import com.nio.lego.lib.core.utils.SdkVersionUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.setTextBold
import com.nio.lego.widget.core.token.Tabs
import com.nio.lego.widget.core.utils.BrandUtils

import kotlin.math.roundToInt

/**
 * LgTabLayout 是一个水平可滚动的标签栏容器，用于管理和展示多个标签项（Tab），支持以下功能：
 *
 * 1. 标签项的添加、替换和自定义视图；
 * 2. ViewPager2 的联动切换和滚动同步；
 * 3. 标签的选中状态、未选中状态和点击事件的监听；
 * 4. 标签字体大小的动画效果，选中和未选中状态的大小和颜色对比；
 * 5. 标签项选中时的触觉反馈（振动）支持；
 * 6. 标签项的样式配置，包括文字、间距和指示器等；
 *
 * 该类继承自 [HorizontalScrollView]，并实现了 [IDesignWidget] 接口。
 *
 * @see LgTabBadgeConfig
 * @see LgTabViewConfig
 * @see LgTabStripConfig
 */
class LgTabLayout @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, defStyle: Int = 0,
) : HorizontalScrollView(context, attrs, defStyle), IDesignWidget {

    /**
     * Index of the selected tab, starting at 0. selectTab and clicks move it before the pager is
     * told. onPageSelected moves it only after a drag, so one change never shifts it twice.
     */
    var currPosition = DEFAULT_INDEX
        private set

    /**
     * 是否为用户交互（点击）选中
     */
    var fromUser = false
        private set
    /**
     * Set to true when ViewPager2 reports state 1 (dragging) and cleared at the end of
     * onPageSelected. While it is true, onPageSelected itself shifts lastPosition and
     * currPosition.
     */
    private var pageSwitching = false

    /**
     * 标签选中时是否振动，默认关闭
     */
    private var vibrate: Boolean = false

    /**
     * 设置第一个标签页的左边距
     * 默认：0
     * @param leftPaddingFirst 左边距的像素值
     */
    var leftPaddingFirst: Int = 0
        set(value) {
            // Every style setter stores the value and then restyles the existing tabs. The setters
            // also run from the init blocks before tabContainer exists, and applyTabConfig returns
            // early in that case.
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * When this is null the layout runs in manual mode. selectTab, the click listener,
     * applyTabConfig and addTabs all branch on whether a pager is present.
     */
    private var viewPager: ViewPager2? = null
    /**
     * With a pager this fires on every onPageSelected. Without one it fires only when the chosen
     * index differs from the previous one.
     */
    private var tabSelectListener: ((Int) -> Unit)? = null
    /**
     * Fires on each click or selectTab call that hits a tab, even if that tab is already selected.
     */
    private var tabClickListener: ((Int) -> Unit)? = null

    /**
     * 此回调为主要供业务比对上、下的标签索引，业务侧可自行绘制自定义指示器的逻辑
     * 比如：when(lastPosition,currPosition) 判定左、右移动到哪个标签上
     */
    private var onSelectTabChange: ((Int, Int, Boolean) -> Unit)? = null

    /**
     * 设置标签页的顶部间距
     * 默认：10dp
     */
    var paddingTop: Float = 10F
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 设置标签页的底部间距
     * 默认：10dp
     */
    var paddingBottom: Float = 10F
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 设置标签页的结尾间距
     * 默认：@dimen/lg_widget_core_tabs_gap
     */
    var tabPaddingEnd: Int = resources.getDimensionPixelSize(R.dimen.lg_widget_core_tabs_gap)
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 标签页的文字居中方式，默认为 Gravity.CENTER
     */
    var tabViewTextAlignVertical: Int = Gravity.CENTER
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 未选中状态下的文字颜色
     */
    var tabViewTextColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_enable_text)
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 选中状态下的文字颜色
     */
    var tabViewTextColorSelected: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_focus_text)
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 设置未选中状态下的文字大小
     */
    var tabViewTextSize: Float = resources.getDimension(R.dimen.lg_widget_core_tabs_enable_font_size)
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 设置选中状态下的文字大小
     */
    var tabViewTextSizeSelected: Float = resources.getDimension(R.dimen.lg_widget_core_tabs_focus_font_size)
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 字号改变的动画时长，默认 300ms
     */
    var animationDuration: Long = 300
        set(value) {
            field = value
            // 真正的设置操作
            applyTabConfig()
        }

    /**
     * 标签切换时是否开启动画
     * 默认：true
     */
    var animation = true

    /**
     * 首次字号动画前不触发选中振动
     */
    private var skipVibrate = true

    /**
     * Starts at UNSET (-1), so the first change notification can report -1 as the previous index.
     */
    private var lastPosition: Int = UNSET
    /**
     * Fixed once in init. scrollToTab uses it as the starting value of expectedCenter, and the
     * value UNSET switches it to the centering formula.
     */
    private val scrollOffset: Int

    /**
     * Property initializers and init blocks run in source order, so the four setters called here
     * hit applyTabConfig's guard and only store their values. scrollOffset must be assigned here
     * because it is a val without an initializer.
     */
    init {
        // 初始化 View
        isFillViewport = true
        isHorizontalScrollBarEnabled = false

        val offset = UiUtils.dpToPx(context, 0F)

        // 从 XML 属性集 (Attribute Set) 中获取自定义设置
        val a = context.obtainStyledAttributes(attrs, R.styleable.LgTabLayout, defStyle, 0)
        tabViewTextColor = a.getColor(R.styleable.LgTabLayout_android_textColor, ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_enable_text))
        tabViewTextColorSelected = a.getColor(R.styleable.LgTabLayout_lg_tl_selectedTextColor, ContextCompat.getColor(context, R.color.lg_widget_core_color_tabs_focus_text))
        tabViewTextSize = a.getDimension(R.styleable.LgTabLayout_android_textSize, resources.getDimension(R.dimen.lg_widget_core_tabs_enable_font_size))
        tabViewTextSizeSelected = a.getDimension(R.styleable.LgTabLayout_lg_tl_selectedTextSize, resources.getDimension(R.dimen.lg_widget_core_tabs_focus_font_size))
        a.recycle()

        scrollOffset = offset
    }

    private val noPosition: Int = UNSET

    /**
     * Re-reads the same tab gap dimension that the property initializer used; the setter runs
     * again and still finds tabContainer uninitialized.
     */
    init {
        tabPaddingEnd = resources.getDimensionPixelSize(R.dimen.lg_widget_core_tabs_gap)
    }

    /**
     * A single instance is shared by all tabs created in addTabs. It finds the clicked tab by
     * comparing each child against the clicked view.
     */
    private val internalClickListener: InternalTabClickListener? = InternalTabClickListener()
    /**
     * Read only inside addTabs, so it must be set before the tabs are added. When true, each new
     * tab gets width 0 and weight 1.
     */
    var distributeEvenly: Boolean = false

    private lateinit var tabContainer: LgTabStrip

    /**
     * After this block applyTabConfig stops returning early. Setters called from here on restyle
     * the existing tabs immediately.
     */
    init {
        // 标签页的容器
        tabContainer = LgTabStrip(context, attrs)
        addView(tabContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Registered on the pager by the two setMultiTabViewPager methods, and unregistered from the
     * old pager whenever one of them is called again.
     */
    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        private var scrollState = 0

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // A user drag clears fromUser, because the change is not a click, and lets
            // onPageSelected move the positions itself.
            if (state == 1) {
                fromUser = false
                pageSwitching = true
            }
            scrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            val childCount = tabContainer.childCount
            // Ignores callbacks for positions that have no tab, for example when the pager has
            // more pages than tabs.
            if (childCount == 0 || position < 0 || position >= childCount) return

            // Passes the fractional position to the strip; halfway between tab 1 and tab 2 arrives
            // as position 1 with offset 0.5.
            tabContainer.setSelectedPositionAndOffset(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Runs for every page selection, including the ones triggered by a click or by
            // selectTab setting currentItem.
            tabSelectListener?.invoke(position)

            if (pageSwitching) {
                // A click or selectTab has already shifted the positions before setting
                // currentItem. Only a drag reaches this point with pageSwitching true.
                lastPosition = currPosition
                currPosition = position
            }

            // 无论位置如何变化，请更新所有的 View 选中状态
            val childCount = tabContainer.childCount
            // Uses the default isAnimation of true. The size checks inside applySelectedState and
            // applyUnselectedState mean only the tab that grows and the tab that shrinks actually
            // animate.
            for (i in 0 until childCount) {
                val child = tabContainer.getChildAt(i)
                updateTabState(child, position == i, isFirst = i == 0)
            }
            // Posted so the scroll uses widths measured after the size change has been applied.
            post { scrollToTab(position, 0f) }
            notifyTabChange()
            pageSwitching = false
        }
    }

    /**
     * 滚动到当前选中标签，并使其居中。
     *
     * @param position 位置
     * @param positionOffset 位置偏移
     */
    private fun scrollToTab(position: Int, positionOffset: Float) {
        // Returns without scrolling when there are no tabs or the position is out of range. The
        // target scroll depends on the layout direction and on whether the strip has dividers
        // enabled.
        val tabCount = tabContainer.childCount
        if (tabCount == 0 || position < 0 || position >= tabCount) return

        for (index in 0 until tabCount) {
            val machView = tabContainer.getChildAt(index)
            Utils.getWidth(machView)
            Utils.getMarginHorizontally(machView)
        }

        val layoutDirectionRtl = Utils.isLayoutRtl(this)
        val currentTab = tabContainer.getChildAt(position)
        // Without dividers, the extra scroll during a swipe is the fraction of the current tab's
        // width plus its horizontal margins.
        var extraOffset = ((Utils.getWidth(currentTab) + Utils.getMarginHorizontally(currentTab)) * positionOffset).toInt()

        if (tabContainer.dividerEnabled) {
            // With dividers, the extra scroll covers the distance between the two tab centers.
            // Widths 100 and 60 with no margins at offset 0.5 give (50 + 30) * 0.5 = 40.
            if (0f < positionOffset && positionOffset < 1f) {
                // 需要额外的滚动路径
                val nextTab = tabContainer.getChildAt(position + 1)
                val a = Utils.getWidth(currentTab) / 2 + Utils.getMarginEnd(currentTab)
                val b = Utils.getWidth(nextTab) / 2 + Utils.getMarginStart(nextTab)
                extraOffset = (positionOffset * (a + b)).roundToInt()
            }
            val firstTab = tabContainer.getChildAt(0)
            val expectedScrollX: Int
            val centerOffset: Int
            if (layoutDirectionRtl) {
                val firstWidth = Utils.getWidth(firstTab) + Utils.getMarginEnd(firstTab)
                val currentWidth = Utils.getWidth(currentTab) + Utils.getMarginEnd(currentTab)
                expectedScrollX = Utils.getEnd(currentTab) - Utils.getMarginEnd(currentTab) - extraOffset
                centerOffset = (firstWidth - currentWidth) / 2
            } else {
                val firstWidth = Utils.getWidth(firstTab) + Utils.getMarginStart(firstTab)
                val currentWidth = Utils.getWidth(currentTab) + Utils.getMarginStart(currentTab)
                expectedScrollX = Utils.getStart(currentTab) - Utils.getMarginStart(currentTab) + extraOffset
                // The tab's start edge is shifted by half the width difference between it and the
                // first tab. A first tab of 120 and a current tab of 80 give a shift of (120 - 80)
                // / 2 = 20.
                centerOffset = (firstWidth - currentWidth) / 2
            }
            smoothScrollTo(expectedScrollX - centerOffset, 0)
            return
        }

        // If scrollOffset is set, in LTR it is negated for every tab except the first with no
        // offset, which gets 0. In RTL it keeps its sign, except the same first-tab case is set to
        // 0.
        var expectedCenter = scrollOffset
        val defaultRadio = 2

        // This branch applies only when scrollOffset equals UNSET: the target becomes half the
        // tab's width with margins minus half this view's width, with the view's start padding
        // added.
        if (expectedCenter == UNSET) {
            if (0f < positionOffset && positionOffset < 1f) {
                // 需要额外的滚动路径
                val nextTab = tabContainer.getChildAt(position + 1)
                val a = Utils.getWidth(currentTab) / defaultRadio + Utils.getMarginEnd(currentTab)
                val b = Utils.getWidth(nextTab) / defaultRadio + Utils.getMarginStart(nextTab)
                extraOffset = (positionOffset * (a + b)).roundToInt()
            }

            // 这个标签加自身的一半
            expectedCenter = if (layoutDirectionRtl) {
                -Utils.getWidthWithMargin(currentTab) / defaultRadio + width / defaultRadio - Utils.getPaddingStart(this)
            } else {
                Utils.getWidthWithMargin(currentTab) / defaultRadio - width / defaultRadio + Utils.getPaddingStart(this)
            }
        } else if (layoutDirectionRtl) {
            // 位于第一个标签且无偏移时，偏移量为 0
            if (position <= 0 && !(positionOffset > 0f)) {
                expectedCenter = 0
            }
        } else if (position > 0 || positionOffset > 0f) {
            expectedCenter = -expectedCenter
        } else {
            expectedCenter = 0
        }

        val tabEnd = Utils.getEnd(currentTab)
        val tabMarginEnd = Utils.getMarginEnd(currentTab)
        val tabPosition = if (layoutDirectionRtl) {
            tabEnd + tabMarginEnd - extraOffset - width + Utils.getPaddingHorizontally(this)
        } else {
            // In LTR the reference point is the tab's end coordinate plus its end margin plus the
            // swipe offset.
            tabEnd + tabMarginEnd + extraOffset
        }
        val currentTabWidth = Utils.getWidth(currentTab)
        // Subtracts the tab width and half of the remaining free space so the tab sits mid-view.
        // An end of 400, a tab width of 100, a view width of 400, no padding or margins and an
        // expectedCenter of 0 give 400 - (100 + 300 / 2) = 150.
        val expectedScrollX = expectedCenter + tabPosition -
            (currentTabWidth + (width - currentTabWidth + currentTab.paddingStart + currentTab.paddingEnd) / defaultRadio)

        // 平滑过渡的居中到当前选中标签
        smoothScrollTo(if (expectedScrollX < 0) 0 else expectedScrollX, 0)
    }

    /**
     * 选中指定位置的标签
     *
     * @param position 要选中的标签的位置
     */
    fun selectTab(position: Int) {
        // Programmatic selection, so fromUser is false. If position matches no tab in manual mode,
        // every tab is restyled as unselected and currPosition stays as it was.
        fromUser = false
        val tabCount = tabContainer.childCount
        for (index in 0 until tabCount) {
            val tabView = tabContainer.getChildAt(index)
            if (index == position) {
                // The old index is saved locally before currPosition changes, because the
                // comparison below needs the value from before the change.
                lastPosition = currPosition

                val getLastPosition = lastPosition
                currPosition = index

                // 有 ViewPager 时：切换 POS 的值
                if (viewPager != null) {
                    // In pager mode only currentItem changes here. Restyling, scrolling and the
                    // select and change callbacks then come from onPageChangeListener.
                    viewPager?.currentItem = index
                } else {
                    // 没有 ViewPager：切换 tabView 状态
                    if (getLastPosition != index) {
                        // The strip is moved to the exact tab with no fractional offset, since no
                        // swipe is in progress.
                        tabContainer.setSelectedPositionAndOffset(index, 0f)
                        updateTabState(tabView, true, isFirst = index == 0)
                        post {
                            scrollToTab(position, 0f)
                        }
                        notifyTabChange()
                        tabSelectListener?.invoke(index)
                        // After the callbacks have seen the old index, lastPosition is set equal
                        // to currPosition.
                        lastPosition = currPosition
                    }
                }

                // 响应 TabClick 回调
                tabClickListener?.invoke(index)
            } else {
                // 没有 ViewPager：手动更新未选中状态
                if (viewPager == null) {
                    // Manual mode restyles every other tab as unselected; only a tab currently
                    // larger than the unselected size animates down.
                    updateTabState(tabView, false, isFirst = index == 0)
                }
            }
        }
    }

    /**
     * 替换指定位置的 Tab 视图。
     *
     * @param view 要替换的 Tab 视图
     * @param index 要替换的 Tab 视图的位置
     */
    fun replaceTabView(view: View, index: Int) {
        // Out-of-range indices are ignored. The new view is inserted as given, without the shared
        // click listener or the tab config.
        if (index < 0 || index >= tabContainer.childCount) return

        tabContainer.removeViewAt(index)
        tabContainer.addView(view, index)
    }

    /**
     * 手动控制模式：设置多标签页，未提供点标的配置
     *
     * 与 [setMultiTabWithBadge] 不同的是，[setMultiTabEmpty] 不需要提供点标的配置。
     *
     * @param count 标签的数量
     * @param titleCallback 获取标签标题的回调函数，参数为标签的索引，返回值为标签标题
     */
    fun setMultiTabEmpty(count: Int, titleCallback: (Int) -> String) {
        // Clears the tabs and builds exactly count new ones, each with a LgTabBadgeConfig(-1)
        // badge. The pager field is not changed.
        tabContainer.removeAllViews()
        addTabs(titleCallback, { LgTabBadgeConfig(-1) }, count)
    }

    /**
     * 手动控制模式：设置多标签页，点标可控
     * 其中，[titleCallback] 为主要必要参数，badgeCallback 默认为 LgTabBadgeConfig(-1)。
     * 与 [setMultiTabEmpty] 不同的是，[setMultiTabWithBadge] 需要提供点标的配置。
     *
     * @param count 标签数量
     * @param titleCallback 标签标题回调
     * @param badgeCallback 标签点标回调，默认为 LgTabBadgeConfig(-1)
     */
    fun setMultiTabWithBadge(count: Int, titleCallback: (Int) -> String, badgeCallback: (Int) -> LgTabBadgeConfig = { LgTabBadgeConfig(-1) }) {
        // Same rebuild as setMultiTabEmpty, but each tab's badge comes from badgeCallback(i).
        tabContainer.removeAllViews()
        addTabs(titleCallback, badgeCallback, count)
    }

    /**
     * 自动联动 ViewPager 模式：设置多标签页，未提供点标的配置
     * badgeCallback 默认为 LgTabBadgeConfig(-1)。
     * 与 [setMultiTabViewPagerWithBadge] 不同的是，[setMultiTabViewPager] 不需要提供点标的配置。
     *
     * @param pager ViewPager2 对象
     * @param titleCallback 标签标题回调
     */
    fun setMultiTabViewPager(pager: ViewPager2?, titleCallback: (Int) -> String) {
        tabContainer.removeAllViews()
        // The old pager is detached first so it no longer drives selection on this layout.
        viewPager?.unregisterOnPageChangeCallback(onPageChangeListener)
        viewPager = pager

        // A null pager leaves an empty strip in manual mode. A pager without an adapter is still
        // stored, so the code treats the layout as pager-driven even though it has no tabs.
        if (pager == null || pager.adapter == null) {
            return
        }

        viewPager?.run {
            registerOnPageChangeCallback(onPageChangeListener)

            // No count is passed, so addTabs uses the adapter's item count; the adapter was
            // checked for null above.
            addTabs(titleCallback, { LgTabBadgeConfig(-1) })
        }
    }

    /**
     * 自动联动 ViewPager 模式：设置多标签页，点标可控
     *
     * @param pager ViewPager2 对象
     * @param titleCallback 标签标题回调
     * @param badgeCallback 标签点标回调，默认为 LgTabBadgeConfig(-1)
     */
    fun setMultiTabViewPagerWithBadge(
            pager: ViewPager2?,
            titleCallback: (Int) -> String,
            badgeCallback: (Int) -> LgTabBadgeConfig = { LgTabBadgeConfig(-1) }
                                     ) {
        tabContainer.removeAllViews()
        viewPager?.unregisterOnPageChangeCallback(onPageChangeListener)
        viewPager = pager

        if (pager == null || pager.adapter == null) {
            return
        }

        viewPager?.run {
            registerOnPageChangeCallback(onPageChangeListener)

            addTabs(titleCallback, badgeCallback)
        }
    }

    /**
     * 异步振动效果
     */
    fun vibrateAsync() {
        // Runs through the ThreadUtils scheduler. Below API 26 it uses a plain 50 ms vibration.
        // From API 26, when isSamsung() is true, it uses a 50 ms one-shot at default amplitude.
        // Other devices get the predefined tick effect from API 29, or the same 50 ms one-shot
        // before that.
        ThreadUtils.getInstance().scheduleNow {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (SdkVersionUtils.INSTANCE.isAtLeastO()) {
                if (isSamsung()) {
                    val vibrationEffect = VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
                    vibrator.vibrate(vibrationEffect)
                } else {
                    val vibrationEffect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                    } else {
                        VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
                    }
                    vibrator.vibrate(vibrationEffect)
                }
            } else {
                vibrator.vibrate(50L)
            }
        }
    }

    /**
     * Forwards to the strip; tabStripConfig below reads the value back from it.
     */
    fun setTabStripConfig(config: LgTabStripConfig) {
        tabContainer.applyTabStripConfig(config)
    }

    /**
     * 获取组件名称
     *
     * @return 组件名称
     */
    override fun getComponentName(): String = "Tabs"

    val tabStripConfig: LgTabStripConfig
        /**
         * 获取标签栏配置
         *
         * @return 标签栏配置
         */
        get() = tabContainer.tabStripConfig

    /**
     * The token depends only on whether a background drawable is set.
     */
    override fun getDesignToken(): String {
        val background = this.background
        return if (background == null) {
            Tabs.BASIC_LIGHT
        } else {
            Tabs.BASIC_ON_BG
        }.token
    }

    fun getTabContainer(): ViewGroup {
        return tabContainer
    }

    /**
     * Throws if position has no child, or if the child is a custom view that is not an LgTabView.
     */
    fun getTabViewAt(position: Int): LgTabView {
        return tabContainer.getChildAt(position) as LgTabView
    }

    /**
     * Reports to LgTokenManager on every attach to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Case-sensitive exact comparison against Build.BRAND.
     */
    private fun isSamsung(): Boolean = Build.BRAND.equals("samsung")

    /**
     * 标签栏改变后通知回调
     */
    private fun notifyTabChange() {
        // Passes the previous index, the current index, and whether the change came from a click.
        onSelectTabChange?.invoke(lastPosition, currPosition, fromUser)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // In pager mode a layout change re-scrolls to the pager's current item right away, since
        // layout has already finished at this point. In manual mode nothing is scrolled here.
        if (changed) {
            viewPager?.let {
                fromUser = false
                scrollToTab(it.currentItem, 0f)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // When the height is exact, the strip is given that full height while its width keeps
        // wrapping its content.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // 如果高度被设定，我们想要标签条占用所有可用空间
            setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
            val lp = tabContainer.layoutParams
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = MeasureSpec.getSize(heightMeasureSpec)
            tabContainer.layoutParams = lp
        }
    }

    /**
     * 设置自定义的标签栏视图
     *
     * @param views 视图列表
     */
    fun setCustomTabView(views: List<View>) {
        // Uses the in-layout removal, which does not request a layout pass. The added views get no
        // click listener or tab config. applyTabConfig and updateTabState leave non-LgTabView
        // children unstyled.
        tabContainer.removeAllViewsInLayout()
        for (view in views) {
            tabContainer.addView(view)
        }
    }

    fun setOnSelectTabChange(onSelectTabChange: ((Int, Int, Boolean) -> Unit)) {
        this.onSelectTabChange = onSelectTabChange
    }

    fun setTabClickListener(onClickListener: (Int) -> Unit) {
        this.tabClickListener = onClickListener
    }

    fun setTabSelectListener(onSelectListener: (Int) -> Unit) {
        this.tabSelectListener = onSelectListener
    }

    /**
     * 按 ViewPager 当前页刷新所有标签的选中状态。
     */
    fun refreshTabStates() {
        // Needs a pager, because the !! throws without one. It restyles every tab without
        // animation.
        val tabCount = tabContainer.childCount
        for (i in 0 until tabCount) {
            val child = tabContainer.getChildAt(i)
            updateTabState(child, viewPager!!.currentItem == i, false, i == 0)
        }
    }

    /**
     * 设置标签栏标题栏属性值
     */
    private fun applyTabConfig() {
        // 构造过程中 tabContainer 可能尚未初始化
        if (!::tabContainer.isInitialized) return
        // 这里用以设置标签栏的属性值，包括间距，字号，颜色等
        val tabCount = tabContainer.childCount
        // Each LgTabView's existing config is modified and applied again. Then every child's
        // selected state is reset without animation, using the pager's current item or
        // currPosition. Index 0 counts as the first tab and gets leftPaddingFirst.
        for (index in 0 until tabCount) {
            val child = tabContainer.getChildAt(index)
            if (child is LgTabView) {
                val tabViewConfig = child.getTabViewConfig()
                tabViewConfig.withHorizontalPadding(paddingTop)
                tabViewConfig.withVerticalPadding(paddingBottom)
                tabViewConfig.withBackgroundColor(leftPaddingFirst)
                tabViewConfig.withTabGap(tabPaddingEnd)
                tabViewConfig.withGravity(tabViewTextAlignVertical)
                tabViewConfig.withEnableFontSize(tabViewTextSize)
                tabViewConfig.withFocusFontSize(tabViewTextSizeSelected)
                tabViewConfig.withEnableTextColor(tabViewTextColor)
                tabViewConfig.withFocusTextColor(tabViewTextColorSelected)
                child.applyConfig(tabViewConfig)
            }
            if (this@LgTabLayout.viewPager != null) {
                // 这里用以设置标签栏的选中状态，ViewPager 回调时进行设置
                val isFocus = viewPager?.currentItem == index
                updateTabState(child, isFocus, false, index == DEFAULT_INDEX)
            } else {
                if (currPosition == index) {
                    updateTabState(child, true, false, index == DEFAULT_INDEX)
                } else {
                    updateTabState(child, false, false, index == DEFAULT_INDEX)
                }
            }
        }
    }

    /**
     * 这个方法用于向标签栏中添加标签
     *
     * @param titleCallback 标题回调，每个标签的标题都通过该回调获取
     * @param badgeCallback 徽章回调，每个标签的徽章都通过该回调获取
     * @param index 标签数量，默认为 -1，表示使用 ViewPager 适配器的条目数
     */
    private fun addTabs(titleCallback: (Int) -> String, badgeCallback: (Int) -> LgTabBadgeConfig, index: Int = -1) {
        // The parameter holds a tab count. A value of -1 means the adapter's item count, which
        // requires both a pager and an adapter. Tabs are appended, so callers clear the strip
        // first.
        val tabCount = if (index == -1) {
            viewPager!!.adapter!!.itemCount
        } else {
            index
        }

        for (i in 0 until tabCount) {
            // Each callback is called once per index, in order from 0.
            val tabView = createTabView(titleCallback(i), badgeCallback(i), i)
            tabContainer.addView(tabView)

            if (distributeEvenly) {
                // The cast relies on the strip giving its children LinearLayout.LayoutParams when
                // they are added.
                val lp = tabView.layoutParams as LinearLayout.LayoutParams
                lp.width = 0
                lp.weight = 1f
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                tabView.layoutParams = lp
            } else {
                val lp = tabView.layoutParams as LinearLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                tabView.layoutParams = lp
            }

            // Every new tab shares the same click listener.
            internalClickListener?.let {
                tabView.setOnClickListener(internalClickListener)
            }
        }

        // A second pass runs after all tabs exist. It sets their selected state without animation,
        // so text sizes are not changed here.
        val tabCountLeft = tabContainer.childCount
        for (i in 0 until tabCountLeft) {
            // Without a pager this evaluates to currPosition for every i, so only that tab is focused. With a
            // pager on item 2, only i = 2 yields 2 and every other tab yields -1, so tab 0 is then
            // unfocused.
            val focusIndex = viewPager?.run {
                if (i == currentItem) i else -1
            } ?: currPosition

            val child = tabContainer.getChildAt(i)
            val isFocus = (focusIndex == i)
            updateTabState(child, isFocus, false, i == DEFAULT_INDEX)
        }
    }

    /**
     * 这个方法用于创建标签视图
     *
     * @param title 标签标题
     * @param badgeConfig 标签徽章配置
     * @param index 标签位置
     * @return 返回一个 LgTabView 实例，该实例代表一个标签
     */
    private fun createTabView(title: CharSequence, badgeConfig: LgTabBadgeConfig, index: Int): LgTabView {
        // 同步设置的属性值
        val tabViewConfig = LgTabViewConfig()
            .withHorizontalPadding(paddingTop)
            .withVerticalPadding(paddingBottom)
            .withBackgroundColor(leftPaddingFirst)
            .withTabGap(tabPaddingEnd)
            .withGravity(tabViewTextAlignVertical)
            .withEnableFontSize(tabViewTextSize)
            .withFocusFontSize(tabViewTextSizeSelected)
            .withEnableTextColor(tabViewTextColor)
            .withFocusTextColor(tabViewTextColorSelected)

        // The config is built from the property values at creation time, so properties set before
        // the tabs are added apply without calling applyTabConfig.
        val tab = LgTabView(context)
        tab.applyConfig(tabViewConfig)
        tab.setBadgeConfig(badgeConfig)
        tab.setTabText(title, index)
        return tab
    }

    /*** 标签切换时是否开启震动 */
    fun isVibrate(): Boolean = vibrate

    /*** 标签切换时是否开启震动 */
    fun setVibrate(vibrate: Boolean) {
        this.vibrate = vibrate
    }

    /**
     * 标签更新后的状态，点击或切换标签时调用
     * @param child 点击的选项卡，是对象
     * @param isFocus 是否处于选中状态
     */
    private fun updateTabState(child: View?, isFocus: Boolean, isAnimation: Boolean = true, isFirst: Boolean) {
        // The vibration check runs before the type check. It stays off until animateTextSize has
        // cleared skipVibrate once, so the first setup does not vibrate, and it also needs
        // setVibrate(true).
        if (isFocus && !skipVibrate && isVibrate()) {
            vibrateAsync() // 开启异步，防止卡顿
        }

        // Children that are not LgTabView get no padding, size or color changes.
        if (child == null || child !is LgTabView) return

        val textView = child.tabViewText

        if (isFocus) {
            applySelectedState(child, textView, isAnimation, isFirst)
        } else {
            applyUnselectedState(child, textView, isAnimation, isFirst)
        }

        // The color switches at once; only the text size is animated.
        textView.setTextColor(if (isFocus) tabViewTextColorSelected else tabViewTextColor)
    }

    /**
     * Every call clears skipVibrate, even when animation is off. The text grows or shrinks from
     * baseSize by a factor going from 1 to ratio. With sizes of 14 and 18 px, selecting gives base
     * 14 and ratio 18/14, so 14 → 18, and unselecting gives base 18 and ratio 14/18, so 18 → 14.
     */
    private fun animateTextSize(textView: TextView, ratio: Float, baseSize: Float) {
        skipVibrate = false

        if (!animation) {
            // Without animation the final size baseSize * ratio is set in pixels in a single step.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * ratio)
            return
        }
        // Each call starts a new animator with its own listeners.
        val animator = ValueAnimator.ofFloat(1f, ratio)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                updateContainerHeight(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                updateContainerHeight(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                updateContainerHeight(false)
            }

            override fun onAnimationRepeat(animation: Animator) {
                // unused
            }
        })
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * value)
        }
        animator.duration = animationDuration
        animator.start()
    }

    private fun updateContainerHeight(isAnimation: Boolean) {
        val layoutParams = tabContainer.layoutParams
        // When the animation starts, the strip's current nonzero height is copied into its layout
        // params so the growing text does not change the bar height. The end and cancel calls
        // change nothing.
        if (isAnimation && tabContainer.height != 0) {
            // 避免标题栏抖动
            layoutParams.height = tabContainer.height
        }
    }

    private fun applyUnselectedState(child: LgTabView, textView: TextView, isAnimation: Boolean, isFirst: Boolean) {
        // Only the first tab gets the extra left padding. Top and bottom padding are converted
        // from dp, while the end padding is already in pixels.
        val lP = if (isFirst) leftPaddingFirst else 0
        child.setPadding(lP, UiUtils.dpToPx(context, paddingTop), tabPaddingEnd,
                         UiUtils.dpToPx(context, paddingBottom)
                        )
        // The layout params are replaced with wrap-content width and match-parent height on every
        // restyle.
        child.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                       LinearLayout.LayoutParams.MATCH_PARENT
                                                      )

        // 特定品牌下切换文字加粗
        if (BrandUtils.isBoldTextBrand()) {
            textView.setTextBold(false)
        }

        // The tab shrinks only if its text is currently larger than the unselected size; callers
        // that pass isAnimation false leave the size as it is.
        if (isAnimation && textView.textSize > tabViewTextSize) {
            animateTextSize(textView, tabViewTextSize / tabViewTextSizeSelected, tabViewTextSizeSelected)
        }
    }

    private fun applySelectedState(child: LgTabView, textView: TextView, isAnimation: Boolean, isFirst: Boolean) {
        // 选中字号更大时底部间距减 1
        val h = if (tabViewTextSizeSelected > tabViewTextSize) paddingBottom - 1 else paddingBottom
        val lP = if (isFirst) leftPaddingFirst else 0
        child.setPadding(
            lP, UiUtils.dpToPx(context, paddingTop), tabPaddingEnd, UiUtils.dpToPx(context, h)
                        )
        child.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                       LinearLayout.LayoutParams.MATCH_PARENT
                                                      )

        // 特定品牌下切换文字加粗
        if (BrandUtils.isBoldTextBrand()) {
            textView.setTextBold(true)
        }
        // The tab grows only if its text is currently smaller than the selected size, so selecting
        // a tab that is already selected does not animate.
        if (isAnimation && textView.textSize < tabViewTextSizeSelected) {
            animateTextSize(textView, tabViewTextSizeSelected / tabViewTextSize, tabViewTextSize)
        }
    }

    interface TabColorizer {
        fun getIndicatorColor(position: Int): Int
        fun getDividerColor(position: Int): Int
    }

    /**
     * 内部使用的标签点击事件监听。
     * 如果用户设置了 ViewPager，点击事件切换 ViewPager 的当前页
     * 如果用户没设置 ViewPager，点击事件可直接对应标签位置变化，无联动效果
     * 如果用户点击的是当前已选中的标签，不再触发选中回调
     */
    inner class InternalTabClickListener : OnClickListener {
        /**
         * fromUser stays true when the pager switch that follows runs onPageSelected, because only
         * a drag clears it. The change callback therefore reports a click.
         */
        override fun onClick(v: View) {
            // 每次需刷新状态
            fromUser = true

            // Used only after a tab has matched the clicked view.
            var targetIndex = DEFAULT_INDEX

            val tabCount = tabContainer.childCount
            for (index in 0 until tabCount) {
                val tabView = tabContainer.getChildAt(index)
                if (v == tabView) {
                    lastPosition = currPosition
                    val getLastPosition = lastPosition
                    currPosition = index
                    targetIndex = index

                    // 有 ViewPager 时：切换 POS 的值
                    if (viewPager != null) {
                        // In pager mode the positions are already updated here, and pageSwitching
                        // is false, so onPageSelected does not shift them again.
                        viewPager?.currentItem = targetIndex
                    } else {
                        // 没有 ViewPager：切换 tabView 状态
                        if (getLastPosition != currPosition) {
                            tabContainer.setSelectedPositionAndOffset(targetIndex, 0f)
                            updateTabState(tabView, true, isFirst = index == 0)
                            this@LgTabLayout.post {
                                scrollToTab(targetIndex, 0f)
                            }
                            notifyTabChange()
                            tabSelectListener?.invoke(targetIndex)
                            lastPosition = currPosition
                        }
                    }

                    // 响应 TabClick 回调
                    tabClickListener?.invoke(targetIndex)
                } else {
                    // 没有 ViewPager：手动更新未选中状态
                    if (viewPager == null) {
                        // Manual mode restyles every tab that was not clicked as unselected.
                        updateTabState(tabView, false, isFirst = index == 0)
                    }
                }
            }
        }
    }

    companion object {
        private const val DEBUG_ENABLED: Boolean = false

        /**
         * Index of the first tab, which is the only tab that gets leftPaddingFirst.
         */
        private const val DEFAULT_INDEX = 0

        /**
         * Marker value -1, used for lastPosition before any change and for the scrollOffset check
         * in scrollToTab.
         */
        private const val UNSET = -1

        private const val DEFAULT_TEXT_SIZE: Int = 14

        private const val DEFAULT_ENABLED: Boolean = true

        private const val DEFAULT_TAB_HEIGHT: Float = 52F
    }
}
