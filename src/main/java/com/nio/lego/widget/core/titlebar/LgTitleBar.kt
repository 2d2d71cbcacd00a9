/*
 * A configurable title bar that inflates a fixed layout holding a navigation icon, a menu row, a
 * small top title, a large bottom title, a custom-content container and an immersion container,
 * and uses a mode integer to choose which title is visible and how tall the bar is. Construction
 * reads the XML attributes, looks up the child views, then applies the title, mode, menu and title
 * style in that order. onMeasure works out a full height and a collapsed minimum height and picks
 * a final height from the parent's measure spec. In the scroll modes it turns the difference into
 * a content offset and a 0..1 progress that fades the small title; in the immersive mode it also
 * recolours the status bar and icons through whichever immersion bar was attached. Menu resources
 * are inflated into a popup menu's Menu and mirrored as image or text views whose clicks go to
 * onMenuItemClickListener.
 */
package com.nio.lego.widget.core.titlebar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.children

import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.NavTitle
import com.nio.lego.widget.core.token.NavTop
import com.nio.lego.widget.core.utils.UiUtils

import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
class LgTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * Dimension constants are in dp and pass through UiUtils.dp2px where they are used; mode and
     * title-style values are plain integers that the lg_tb_mode and lg_tb_title_style attribute
     * values are compared against.
     */
    companion object {
        const val DEFAULT_HEIGHT_DP = 82f

        const val SMALL_PADDING_DP = 5f

        const val DEFAULT_MARGIN_DP = 20f

        const val TITLE_PADDING_DP = 5f

        const val MODE_TOP_TITLE = 0

        const val MODE_BOTTOM_TITLE = 1

        const val MODE_BOTTOM_ONLY = 2

        const val MODE_SCROLL_TITLE = 3

        const val MODE_SCROLL_IMMERSIVE = 4

        const val MODE_ON_BACKGROUND = 5

        const val TITLE_STYLE_TEXT = 0

        const val TITLE_STYLE_ICON = 1
    }

    /**
     * 小标题 TextView
     */
    lateinit var tvTitleTop: TextView

    /**
     * 大标题 TextView
     */
    lateinit var tvTitleBottom: TextView

    /**
     * 标题根容器
     */
    lateinit var clTitleContainer: ConstraintLayout

    /**
     * 沉浸式容器
     */
    lateinit var clImmersionContainer: ConstraintLayout

    /**
     * 自定义控件容器
     */
    lateinit var llCustomContainer: LinearLayout

    /**
     * 菜单容器
     */
    lateinit var llMenuContainer: LinearLayout

    /**
     * 返回图标
     */
    lateinit var ivNavigation: ImageView

    /**
     * Menu对象
     */
    private var menu: Menu = PopupMenu(context, null).menu

    /**
     * 滚动模式
     */
    private var mode = MODE_BOTTOM_ONLY

    /**
     * 标题样式
     */
    private var titleStyle = TITLE_STYLE_TEXT

    /**
     * 滚动高度
     */
    var scrollHeight = 200

    /**
     * 是否允许滑动更改图标颜色
     */
    var allowScrollChangeMenuTint = true


    /**
     * Layout 的高度
     */
    private var layoutHeight = 0

    /**
     * 是否设置了自定义布局
     */
    private var customContentSet = false

    private var pendingScrollOffset = 0

    /**
     * 默认 PaddingBottom
     */
    private var basePaddingBottom = 0

    /**
     * 滑动渐变百分比
     */
    private var titleProgress = 1f

    /**
     * 标题隐藏阈值
     */
    private var titleThreshold = 0f

    /**
     * ImmersionBar
     */
    @Deprecated("use lgImmersionBar")
    var immersionBar: ImmersionBar? = null

    /**
     * 统一的 ImmersionBar
     */
    var lgImmersionBar: LgImmersionBar? = null

    /**
     * 深色字体
     */
    var darkFont = false

    /**
     * 菜单点击回调
     */
    var onMenuItemClickListener: MenuItem.OnMenuItemClickListener? = null

    /**
     * 返回按钮点击回调
     */
    private var navigationOnClickListener: View.OnClickListener? = null

    /**
     * 标题
     */
    private var title: CharSequence? = ""

    /**
     * 当前模式下显示标题的 TextView
     */
    val titleView: TextView
        get() = if (mode != MODE_TOP_TITLE && mode != MODE_BOTTOM_TITLE) tvTitleBottom else tvTitleTop

    /**
     * 设置返回按钮点击回调
     */
    fun setNavigationOnClickListener(listener: View.OnClickListener?) {
        // The navigation click handler installed in init reads this field on every click, so the
        // listener can be replaced or cleared at any time after construction.
        navigationOnClickListener = listener
    }

    /**
     * 设置标题
     */
    fun setTitle(title: CharSequence?) {
        // The title is kept so that setMode can reapply it; requestLayout follows because new text
        // can change the container heights that onMeasure relies on.
        this.title = title
        setTitleImpl(title)
        requestLayout()
    }

    /**
     * 标题设置
     */
    private fun setTitleImpl(text: CharSequence?) {
        // Both title views always hold the same text, so a mode switch only has to toggle their
        // visibility.
        tvTitleTop.text = text
        tvTitleBottom.text = text
    }

    /**
     * 模式设置
     */
    private fun setModeImpl(mode: Int) {
        // MODE_BOTTOM_TITLE shows the same view as MODE_TOP_TITLE, and both scroll modes show both
        // titles so that onMeasure can fade the small one. MODE_ON_BACKGROUND and unknown values
        // match no branch, so the visibilities stay as they were.
        when (mode) {
            MODE_TOP_TITLE -> {
                tvTitleTop.visibility = View.VISIBLE
                tvTitleBottom.visibility = View.GONE
            }

            MODE_BOTTOM_ONLY -> {
                tvTitleTop.visibility = View.GONE
                tvTitleBottom.visibility = View.VISIBLE
            }

            MODE_BOTTOM_TITLE -> {
                tvTitleTop.visibility = View.VISIBLE
                tvTitleBottom.visibility = View.GONE
            }

            MODE_SCROLL_TITLE, MODE_SCROLL_IMMERSIVE -> {
                tvTitleTop.visibility = View.VISIBLE
                tvTitleBottom.visibility = View.VISIBLE
            }
        }
    }

    init {
        // The icon and menu id are held outside the attrs block because they can be applied only
        // after the child views have been found below.
        var bottomDrawable: Drawable? = null
        var menuRes = 0

        // The layout is inflated first so that the findViewById lookups below can resolve.
        View.inflate(context, R.layout.lg_widget_core_title_bar, this)

        // 如果有 Attr 就注入 Attr 部分
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LgTitleBar)
            title = a.getString(R.styleable.LgTitleBar_android_title)

            menuRes = a.getResourceId(R.styleable.LgTitleBar_lg_tb_menu, 0)

            // When the attribute is absent, the field's initial MODE_BOTTOM_ONLY is kept.
            mode = a.getInteger(R.styleable.LgTitleBar_lg_tb_mode, mode)

            titleStyle = a.getInteger(R.styleable.LgTitleBar_lg_tb_title_style, TITLE_STYLE_TEXT)

            bottomDrawable = a.getDrawable(R.styleable.LgTitleBar_lg_large_title_icon)

            a.recycle()

            // The raw layout_height string is read so that match_parent and wrap_content, stored
            // as "-1" and "-2", map to the matching LayoutParams constants instead of being parsed
            // as dimensions.
            val layoutHeightInt = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")

            layoutHeight = when {
                layoutHeightInt.equals("-1") -> ViewGroup.LayoutParams.MATCH_PARENT
                layoutHeightInt.equals("-2") -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> {
                    // Any other value is resolved to pixels; for example, 56dp on a density-3
                    // screen gives 168. Without attrs, layoutHeight stays 0, so onMeasure never
                    // enlarges the bottom padding.
                    context.obtainStyledAttributes(it, intArrayOf(android.R.attr.layout_height)).let { a ->
                        val height = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        a.recycle()
                        height
                    }
                }
            }
        }

        // These lateinit fields are assigned only here, so member code run before this point would
        // throw. The view with id tvTitle becomes the large bottom title.
        ivNavigation = findViewById(R.id.ivNavigation)
        llMenuContainer = findViewById(R.id.llMenuContainer)
        llCustomContainer = findViewById(R.id.llCustomContainer)
        clImmersionContainer = findViewById(R.id.clImmersionContainer)
        clTitleContainer = findViewById(R.id.clTitleContainer)
        tvTitleBottom = findViewById(R.id.tvTitle)
        tvTitleTop = findViewById(R.id.tvTitleTop)

        // setMenuRes clears the menu first, so a menuRes of 0 simply leaves the menu row empty.
        setTitleImpl(title)
        setModeImpl(mode)
        setMenuRes(menuRes)
        setTitleStyle(titleStyle)

        // A null drawable is ignored, so leaving out the icon attribute keeps whatever drawables
        // the layout declares.
        setLargeTitleIcon(bottomDrawable)

        ivNavigation.setOnClickListener {
            navigationOnClickListener?.onClick(it)
        }

        // The XML paddingBottom is captured once because onMeasure overwrites paddingBottom on
        // every pass; reading it again there would carry over the previous pass's value.
        basePaddingBottom = paddingBottom
    }

    /**
     * 设置滚动动画是否可用，仅在 MODE_SCROLL_TITLE 与 MODE_SCROLL_IMMERSIVE 模式下生效
     */
    fun setScrollEnable(enable: Boolean) {
        // This takes effect only when the direct parent is a MotionLayout; in any other mode, or
        // with another parent, the call does nothing.
        if (mode == MODE_SCROLL_TITLE || mode == MODE_SCROLL_IMMERSIVE) {
            (parent as? MotionLayout)?.let {
                it.getTransition(R.id.lg_transition).isEnabled = enable
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The view passes itself to LgTokenManager each time it is attached to a window.
        LgTokenManager.report(this)
    }

    /**
     * 根据模式解析 ComponentName
     */
    override fun getComponentName(): String {
        // Modes that show the large bottom title map to NavTitle. The top-title, bottom-title,
        // on-background and unknown modes map to NavTop.
        return when (mode) {
            MODE_SCROLL_TITLE, MODE_BOTTOM_ONLY, MODE_SCROLL_IMMERSIVE -> "NavTitle"
            else -> "NavTop"
        }
    }

    /**
     * 解析设计稿 Token
     */
    override fun getDesignToken(): String {
        return resolveDesignToken(getComponentName(), mode, titleStyle)
    }

    /**
     * 根据组件名、模式与标题样式解析 Token
     */
    private fun resolveDesignToken(componentName: String, mode: Int, titleStyle: Int): String {
        // Example: MODE_ON_BACKGROUND with TITLE_STYLE_ICON gives "NavTop", skips the first branch
        // and returns NavTop.BASIC_LIST_TITLE_ON_BG.
        return if (componentName == "NavTitle") {
            if (mode != MODE_SCROLL_TITLE && mode != MODE_SCROLL_IMMERSIVE) {
                NavTitle.BASIC_DEFAULT.token
            } else {
                NavTitle.BASIC_ONBG.token
            }
        } else if (mode == MODE_ON_BACKGROUND) {
            (if (titleStyle == TITLE_STYLE_TEXT) NavTop.BASIC_TEXT_TITLE_ON_BG else NavTop.BASIC_LIST_TITLE_ON_BG).token
        } else {
            (if (titleStyle == TITLE_STYLE_TEXT) NavTop.BASIC_TEXT_TITLE_LIGHT else NavTop.BASIC_LIST_TITLE_LIGHT).token
        }
    }

    /**
     * Once the inflated layout contains llCustomContainer, every child added to the bar, including
     * children declared inside it in XML, goes into that container and the index is dropped. Only
     * when the container cannot be found does the normal ConstraintLayout path run.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        findViewById<LinearLayout>(R.id.llCustomContainer)?.addView(child, params) ?: super.addView(
            child, index, params
        )
    }

    /**
     * 大标题模式时，滑动时 Alpha 变化计算 Y 轴偏移
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's size and mode are read before super.onMeasure, because the children are
        // measured against the screen height rather than the parent's spec.
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // 以屏幕高度为上限测量子 View
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                UiUtils.getScreenHeight(context), MeasureSpec.AT_MOST
            )
        )

        // In immersive mode this is the part of the immersion container below the title container;
        // otherwise it is the custom container's height.
        val customHeight = getCustomLayoutMeasuredHeight()

        // 标题的实际高度可能和 layoutHeight 的值不一致，需要做校正
        var bottom = basePaddingBottom

        // 如果内容高度 + paddingBottom < layoutHeight，那么以 layoutHeight - 内容高度 校正 paddingBottom
        if (layoutHeight > clTitleContainer.measuredHeight + customHeight + bottom) {
            // Example: layoutHeight 300, title container 100, custom 80 and base padding 20 give
            // 300 > 200, so bottom becomes 120 and the content fills the declared height.
            bottom = layoutHeight - clTitleContainer.measuredHeight - customHeight
        }

        // maxViewHeight covers the immersion container; maxContainerHeight stacks the title,
        // bottom gap and custom content. With the example numbers, maxContainerHeight = 100 + 120
        // + 80 = 300.
        val maxViewHeight = clImmersionContainer.measuredHeight + bottom + paddingTop
        val maxContainerHeight = clTitleContainer.measuredHeight + bottom + llCustomContainer.measuredHeight
        // The larger top inset, from margin or padding, is added. With topMargin 0 and paddingTop
        // 50, finalMaxHeight = max(maxViewHeight, 350).
        val finalMaxHeight = max(
            maxViewHeight, maxContainerHeight + max(
                (clTitleContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, paddingTop
            )
        )

        // The collapsed height is just the title container plus its top inset: 100 + 50 = 150 in
        // the example.
        val minContentHeight = clTitleContainer.measuredHeight + max(
            (clTitleContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, paddingTop
        )

        val scrollY: Int
        val finalHeight: Int
        val finalPaddingBottom: Int

        // With wrap_content (AT_MOST) the bar takes its full height. With an exact size it is full
        // when the parent allows, collapsed at or below the minimum, eats into the bottom padding
        // just above the minimum, and otherwise shrinks. Example: an exact 200 is above 150 but
        // not above 150 + 120, so padding becomes 50, scrollY = 200 - 350 = -150 and the height is
        // 200.
        when {
            heightMode == MeasureSpec.AT_MOST -> {
                finalHeight = finalMaxHeight
                scrollY = 0
                finalPaddingBottom = 0
            }

            parentHeight >= finalMaxHeight -> {
                finalHeight = finalMaxHeight
                scrollY = 0
                finalPaddingBottom = bottom
            }

            // Fully collapsed: the custom content and bottom gap are scrolled away. In the
            // example, scrollY = -80 + 50 - 120 = -150.
            parentHeight <= minContentHeight -> {
                scrollY =
                    -customHeight + max((clTitleContainer.layoutParams as? MarginLayoutParams)?.topMargin
                        ?: 0, paddingTop) - bottom
                finalHeight = minContentHeight
                finalPaddingBottom = 0
            }

            parentHeight <= minContentHeight + bottom -> {
                finalPaddingBottom = parentHeight - minContentHeight
                scrollY = parentHeight - finalMaxHeight
                finalHeight = parentHeight
            }

            else -> {
                finalHeight = parentHeight
                scrollY = finalHeight - finalMaxHeight
                finalPaddingBottom = bottom
            }
        }

        // 更新 paddingBottom
        setPadding(paddingStart, paddingTop, paddingEnd, finalPaddingBottom)

        // Progress is 0 when fully expanded and 1 when collapsed by at least scrollHeight. With
        // scrollHeight 200 the example gives (350 - 200) / 200 = 0.75.
        titleProgress = computeScrollProgress(finalHeight, finalMaxHeight, minContentHeight)
        titleThreshold = computeTitleRatio(finalMaxHeight, minContentHeight)

        // The top and bottom-title modes ignore the parent and use the minimum plus the bottom
        // gap, and bottom-only always uses the full height. Only the scroll modes follow the
        // parent. Other modes keep the size from super.onMeasure against the screen height.
        when (mode) {
            MODE_TOP_TITLE, MODE_BOTTOM_TITLE -> setMeasuredDimension(
                measuredWidth, minContentHeight + bottom
            )

            MODE_BOTTOM_ONLY -> setMeasuredDimension(measuredWidth, finalMaxHeight)

            MODE_SCROLL_TITLE -> {
                // The negative offset becomes a positive scroll, sliding the custom content up by
                // the collapsed amount, 150px in the example.
                llCustomContainer.scrollY = -scrollY
                // The small title stays invisible until the progress passes the threshold and
                // reaches full opacity at progress 1. Example: progress 0.75 with threshold 0.4
                // gives (0.35) / 0.6 ≈ 0.58.
                tvTitleTop.alpha = if (titleProgress < titleThreshold) 0f else (
                        titleProgress - titleThreshold
                        ) / (1 - titleThreshold)
                setMeasuredDimension(measuredWidth, finalHeight)
            }

            MODE_SCROLL_IMMERSIVE -> {
                applyScrollOffset(scrollY)
                setMeasuredDimension(measuredWidth, finalHeight)
            }
        }
    }

    /**
     * 更改颜色
     */
    fun setIconTint(@ColorInt color: Int) {
        // Only the current navigation icon and menu children are tinted; buttons added afterwards
        // keep their own colours.
        ColorStateList.valueOf(color).let {
            ivNavigation.imageTintList = it

            llMenuContainer.children.forEach { child ->
                if (child is ImageView) {
                    child.imageTintList = it
                } else if (child is TextView) {
                    child.setTextColor(color)
                }
            }

        }
    }

    /**
     * 设置 Title 文本颜色
     *
     * @param color 颜色
     */
    fun setTitleTextColor(@ColorInt color: Int) {
        // Only the small top title is recoloured; the large bottom title is left unchanged.
        tvTitleTop.setTextColor(color)
    }

    /**
     * 清空菜单
     */
    fun clearMenu() {
        // Both the Menu and its views are cleared, and that includes buttons added through
        // addIconButton and addTextButton.
        menu.clear()
        llMenuContainer.removeAllViews()
    }

    /**
     * 应用 ImmersionBar
     */
    @Deprecated("use LgImmersionBar")
    fun applyImmersionBar(
        immersionBar: ImmersionBar, scrollHeight: Int = 200, darkFont: Boolean = false
    ) {
        // These stored values are the ones that applyScrollOffset later reads while scrolling.
        this.immersionBar = immersionBar
        this.darkFont = darkFont
        this.scrollHeight = scrollHeight

        // Using clTitleContainer as the margin-top target means its topMargin feeds the
        // max(topMargin, paddingTop) inset in onMeasure.
        immersionBar
            .transparentStatusBar()
            .statusBarDarkFont(darkFont)
            .titleBarMarginTop(clTitleContainer)
            .init()

        // The bar starts with a white title and icons; in MODE_SCROLL_IMMERSIVE, applyScrollOffset
        // then switches the title to black and picks the icon colour from the progress.
        setTitleTextColor(Color.WHITE)

        if (allowScrollChangeMenuTint) {
            setIconTint(Color.WHITE)
        }
    }

    /**
     * 应用 ImmersionBar
     */
    fun applyLgImmersionBar(
        immersionBar: LgImmersionBar, scrollHeight: Int = 200, darkFont: Boolean = false
    ) {
        // When both bars are set, applyScrollOffset uses this one and skips the deprecated
        // ImmersionBar.
        this.lgImmersionBar = immersionBar
        this.darkFont = darkFont
        this.scrollHeight = scrollHeight

        immersionBar.transparentStatusBar()
            .statusBarDarkFont(darkFont)
            .titleBarMarginTop(clTitleContainer)
            .init()

        setTitleTextColor(Color.WHITE)

        if (allowScrollChangeMenuTint) {
            setIconTint(Color.WHITE)
        }
    }

    /**
     * 设置模式
     */
    fun setMode(mode: Int, view: View? = null) {
        // Only the mode field changes here. requestLayout re-runs onMeasure so the new mode's
        // sizing and scroll handling take effect.
        this.mode = mode

        setTitleImpl(title)
        setModeImpl(this.mode)

        requestLayout()
    }

    /**
     * 设置所有颜色
     */
    fun setAllTint(@ColorInt color: Int) {
        // This is the same as setIconTint, but it also recolours the small top title.
        ColorStateList.valueOf(color).let {
            ivNavigation.imageTintList = it
            tvTitleTop.setTextColor(color)

            llMenuContainer.children.forEach { child ->
                if (child is ImageView) {
                    child.imageTintList = it
                } else if (child is TextView) {
                    child.setTextColor(color)
                }
            }
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    /**
     * 设置标题样式
     */
    fun setTitleStyle(style: Int) {
        // Only TITLE_STYLE_ICON adds the down arrow at the end of the small title. Any other style
        // passes null, which removes an end drawable that was set earlier.
        titleStyle = style
        val arrowDrawable = if (titleStyle == TITLE_STYLE_ICON) {
            ResourcesCompat.getDrawable(context.resources, R.drawable.lg_widget_core_icon_arrows_down_2xs, null)
        } else null
        tvTitleTop.compoundDrawablePadding = UiUtils.dp2px(context, TITLE_PADDING_DP)
        tvTitleTop.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
    }

    /**
     * 设置标题图标
     */
    fun setLargeTitleIconRes(@DrawableRes resId: Int) {
        // Both 0 and -1 are treated as having no resource, so the call changes nothing.
        if (resId != -1 && resId != 0) {
            setLargeTitleIcon(ResourcesCompat.getDrawable(context.resources, resId, null))
        }
    }

    /**
     * 设置大标题图标
     *
     * @param iconDrawable 图标
     */
    fun setLargeTitleIcon(iconDrawable: Drawable?) {
        // Because null is skipped, this method cannot remove an icon that is already shown.
        iconDrawable?.let {
            tvTitleBottom.compoundDrawablePadding = UiUtils.dp2px(context, TITLE_PADDING_DP)
            tvTitleBottom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
        }
    }

    /**
     * 设置菜单
     */
    fun setMenuRes(@MenuRes menuRes: Int) {
        // Clearing first makes repeated calls replace the items instead of appending to them.
        clearMenu()
        if (menuRes != 0) {
            MenuInflater(context).apply {
                // Inflated items replace the existing menu. Items are then added to the
                // container in menu order.
                inflate(menuRes, menu)
            }
            // Items are added to the container in menu order, so the first item ends up leftmost
            // in the row.
            val count = menu.size()
            for (i in 0 until count) {
                val item = menu.getItem(i)
                addMenuItem(item)
            }
        }
    }

    /**
     * 添加菜单，支持 title 和 icon 的情况
     */
    private fun addMenuItem(item: MenuItem) {
        // An icon takes precedence over a title. An item with neither is not shown but stays in
        // the Menu. The click listener is read when the click happens, and its return value is
        // ignored.
        val child: View? = when {
            item.icon != null -> AppCompatImageView(context).apply { setImageDrawable(item.icon) }
            item.title != null -> createMenuTextView(item.title!!.toString())
            else -> null
        }
        child?.let {
            it.setOnClickListener { v ->
                onMenuItemClickListener?.onMenuItemClick(item)
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = UiUtils.dp2px(context, DEFAULT_MARGIN_DP)
            }
            llMenuContainer.addView(it, params)
        }
    }

    /**
     * 沉浸式模式下应用滑动偏移、标题透明度、状态栏颜色与图标颜色
     */
    private fun applyScrollOffset(offset: Int) {
        // The offset is 0 or negative. The immersion container moves together with the custom
        // content so that the backdrop collapses too.
        llCustomContainer.scrollY = -offset
        clImmersionContainer.scrollY = -offset
        tvTitleTop.alpha = if (titleProgress < titleThreshold) 0f else (
                titleProgress - titleThreshold
                ) / (1 - titleThreshold)

        // The status bar becomes white with alpha equal to the progress. For example, 0.75 gives
        // 191, which is "bf", so the colour is "#bfFFFFFF" and turns more opaque as the bar
        // collapses.
        when {
            lgImmersionBar != null -> lgImmersionBar?.let {
                // Without darkFont, dark status-bar text is switched on here; with darkFont it was
                // already requested when the bar was applied.
                if (!darkFont) {
                    it.statusBarColorTransformInt(withAlpha("#FFFFFF", titleProgress).toColorInt())
                        .statusBarDarkFont(true).statusBarAlpha(1f)
                } else it.statusBarColorTransformInt(withAlpha("#FFFFFF", titleProgress).toColorInt())
                    .statusBarAlpha(1f)
                // init is called again on every measure pass in immersive mode so that the colour
                // change takes effect.
                it.addViewSupportTransformColor(clTitleContainer)
                it.init()
            }

            immersionBar != null -> immersionBar?.let {
                if (!darkFont) {
                    it.statusBarColorTransformInt(withAlpha("#FFFFFF", titleProgress).toColorInt())
                        .statusBarDarkFont(true).statusBarAlpha(1f)
                } else {
                    it.statusBarColorTransformInt(withAlpha("#FFFFFF", titleProgress).toColorInt())
                        .statusBarAlpha(1f)
                }
                it.addViewSupportTransformColor(clTitleContainer)
                it.init()
            }
        }

        if (allowScrollChangeMenuTint) {
            // Icons turn black only once the progress is above 0.9, that is, almost fully
            // collapsed.
            val isBlackIcon = titleProgress > 0.9
            val color = if (isBlackIcon) Color.BLACK else Color.WHITE
            setIconTint(color)
        }

        // In immersive mode the small title is always black, replacing the white set when the bar
        // was applied.
        setTitleTextColor(Color.BLACK)
    }




    /**
     * 解析色值 Alpha
     *
     * @param color 色值
     * @param progress 进度
     */
    private fun withAlpha(color: String, progress: Float): String {
        // The progress is clamped to 0..1 before it reaches here, so the alpha is 0..255. A single
        // hex digit is zero-padded; for example, 0.02 gives 5, which becomes "05".
        val alpha = (255 * progress).toInt()
        val alphaInt = Integer.toHexString(alpha)
        return color.replace(
            "#", "#${if (alphaInt.length == 1) "0$alphaInt" else alphaInt}"
        )
    }

    /**
     * 计算滚动进度比例
     *
     * @param size 当前高度
     * @param maxSize 最大高度
     * @param minSize 最小高度
     */
    private fun computeScrollProgress(size: Int, maxSize: Int, minSize: Int): Float {
        // 进度 = ( 最大高度 - 当前高度 ) / min( 最大高度 - 最小高度, scrollHeight )
        var progress = if (maxSize > minSize) {
            (maxSize - size).toFloat() / min(maxSize - minSize, scrollHeight)
        } else 0f

        // A size above the maximum gives a negative value and is clamped to 0. When the maximum
        // does not exceed the minimum, the progress is 0.
        if (progress > 1) progress = 1f
        if (progress < 0) progress = 0f
        return progress
    }

    /**
     * 计算标题占比
     *
     * @param maxHeight 最大高度
     * @param minHeight 最小高度
     */
    private fun computeTitleRatio(maxHeight: Int, minHeight: Int): Float {
        // The threshold is the share of the collapse range taken by the custom content, when one
        // is set, or else by the large title. It uses the size from the last layout, so it is 0
        // before the first layout.
        var ratio = if (maxHeight > minHeight) {
            val businessHeight = if (customContentSet) {
                llCustomContainer.height.toFloat()
            } else {
                tvTitleBottom.height.toFloat()
            }
            businessHeight / min(maxHeight - minHeight, scrollHeight)
        } else 0f

        if (ratio > 1) ratio = 1f
        if (ratio < 0) ratio = 0f
        return ratio
    }

    /**
     * 创建菜单文本视图
     *
     * @param text 文本
     */
    private fun createMenuTextView(text: String): TextView {
        // Font padding is removed so that the text centres vertically next to the icons. The
        // colour comes from a colour state list resource, not a single colour.
        return AppCompatTextView(context).apply {
            this.text = text
            includeFontPadding = false
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                    R.dimen.lg_widget_core_text_size_content
                )
            )
            setTextColor(
                ContextCompat.getColorStateList(
                    context, R.color.lg_widget_core_color_button_outline_text
                )
            )
        }
    }

    /**
     * 添加图标按钮
     */
    @Suppress("unused")
    fun addIconButton(@DrawableRes icon: Int, onClickListener: OnClickListener): ImageView {
        // The button is not part of the Menu, so only the listener passed in receives its clicks.
        // clearMenu and setMenuRes remove it.
        return AppCompatImageView(context).apply {
            setImageResource(icon)
            setOnClickListener(onClickListener)
        }.also {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = UiUtils.dp2px(context, DEFAULT_MARGIN_DP)
                gravity = Gravity.CENTER_VERTICAL
            }
            llMenuContainer.addView(it, params)
        }
    }

    /**
     * 添加文字按钮
     */
    @Suppress("unused")
    fun addTextButton(content: String, onClickListener: OnClickListener): TextView {
        // This has the same layout as menu text items, but the click goes straight to the listener
        // passed in rather than to onMenuItemClickListener.
        return createMenuTextView(content).apply {
            setOnClickListener(onClickListener)
        }.also {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = UiUtils.dp2px(context, DEFAULT_MARGIN_DP)
            }
            llMenuContainer.addView(it, params)
        }
    }

    /**
     * 设置自定义布局
     *
     * @param view 视图对象
     * @param params view 的布局属性
     */
    fun setCustomContent(
        view: View, params: ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    ) {
        // Any earlier custom view is removed first. The flag makes computeTitleRatio measure this
        // container instead of the large title.
        llCustomContainer.run {
            removeAllViews()
            addView(view, params)
        }
        customContentSet = true
    }

    /**
     * 添加至沉浸式容器
     */
    fun addViewToImmersionContainer(
        view: View, params: ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    ) {
        // Views added here enlarge the immersion container, which raises maxViewHeight and, in
        // immersive mode, the custom height used by onMeasure.
        clImmersionContainer.addView(view, params)
    }

    /**
     * 获取自定义布局高度，用于沉浸式布局进行计算处理
     */
    private fun getCustomLayoutMeasuredHeight(): Int {
        // Example: an immersion container of 300 and a title container of 100 give 200 in
        // immersive mode.
        return if (mode != MODE_SCROLL_IMMERSIVE) llCustomContainer.measuredHeight else clImmersionContainer.measuredHeight - clTitleContainer.measuredHeight
    }
}
