/*
 * A collapsible title bar that inflates its own layout and shows the title either in a small top
 * line or a large bottom line, depending on an integer mode from 0 to 5. An outside coordinator
 * drives collapsing through the OnTitleOffsetListener methods. These scroll the custom and
 * immersion containers, then updateCollapseState turns the scroll position into progress values
 * that fade the bottom title area, tint menu icons and recolour the status bar through a bound
 * immersion bar. onMeasure works out the expanded and collapsed heights that those progress values
 * divide by, and in mode 5 it also hooks the scroll listener onto sibling scrolling views. Menu
 * entries come from a menu resource kept in a hidden Menu, or from direct add calls, and all of
 * them live in llMenuContainer.
 */
package com.nio.lego.widget.core.titlebar2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.children
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.NavTitle
import com.nio.lego.widget.core.token.NavTop
import com.nio.lego.widget.core.utils.UiUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Suppress("TooManyFunctions", "NavigationTitleLayer", "UnusedPrivateMember", "MagicNumber")
class LgTitleBar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OnTitleOffsetListener, IDesignWidget {

    /**
     * Told of every collapse change with the current scroll offset and collapseProgress, from both
     * updateCollapseState and the mode 5 sibling scroll listener.
     */
    var titleBarCollapseChangeListener: OnTitleBarCollapseChangeListener? = null

    // 收起时的最小高度
    var titleMinHeight = 0

    // 当前视图不考虑滚动情况的最大高度
    var titleMaxHeight = 0

    /**
     * Written by every onMeasure as titleMaxHeight minus titleMinHeight, so it is 0 until the
     * first measure pass; getRealScrollHeight treats 0 as "not known".
     */
    var maxScrollHeight = 0

    /**
     * Called from the click handler set on ivNavigation in init; null means a click does nothing.
     */
    private var navigationOnClickListener: OnClickListener? = null

    /**
     * Receives the MenuItem for views built by addMenuItemView from a menu resource; it is not
     * used by addTextMenuItem or addIconMenuItem, which take their own listeners.
     */
    var onMenuItemClickListener: MenuItem.OnMenuItemClickListener? = null

    /**
     * Used by applyCollapseStyle only when lgImmersionBar is null.
     */
    @Deprecated("use LgImmersionBar")
    var immersionBar: ImmersionBar? = null
    /**
     * Takes priority over immersionBar in applyCollapseStyle; it is set by bindLgImmersionBar.
     */
    var lgImmersionBar: LgImmersionBar? = null

    /**
     * When false, applyCollapseStyle switches the status bar to dark font while recolouring it;
     * when true the font setting from binding is kept.
     */
    var darkFont = false

    // 0: 基本文本 1: 列表标题 2: 大标题 3: 左右结构 4: 左右结构且带沉浸区域 5: 完全透明状态栏，置于图片上
    private var mode = 2
    /**
     * Holds inflated MenuItems only, and the popup is never shown; it must be declared above the
     * init block because init calls setMenuRes, which reads it.
     */
    private val menu: Menu = PopupMenu(context, null).menu
    /**
     * Declared above init so that the value read from attributes is not overwritten by this
     * initializer after init has run.
     */
    private var title: CharSequence? = ""
    private var subTitle: CharSequence? = ""

    //滚动高度
    var scrollHeight = 0

    //控制颜色渐变后是否允许改变menu的颜色
    var allowScrollChangeMenuTint = true

    // 折叠进度，取值0~1
    var collapseProgress = 1f
        private set

    // 控制滚动是否可以折叠，默认为true一直可以折叠
    private var scrollEnable = true
    /**
     * Must be in the form #RRGGBB: withAlpha puts the alpha right after the # to build #AARRGGBB
     * for the status bar.
     */
    var collapseColorStr = "#FFFFFF"

    /**
     * Tint used for menu and navigation icons when binding an immersion bar, and while the bottom
     * title alpha is at most 0.3.
     */
    @ColorInt var collapseMenuColor = Color.WHITE

    /**
     * Tint used once the bottom title alpha goes above 0.3 during a scroll in modes 4 and 5.
     */
    @ColorInt var expandedMenuColor = Color.BLACK

    /**
     * Applied to the top title on every applyCollapseStyle call in modes 4 and 5.
     */
    @ColorInt var scrollModeTextColor = Color.BLACK

    // 菜单的margin
    var menuMargin = 0

    /**
     * 0 is plain text and 1 adds a down-arrow to the top title (see setTitleStyle); it also
     * selects the NavTop design token.
     */
    private var titleStyle = 0

    /**
     * 1 aligns the top title left; any other value centres it (see setTitleImpl).
     */
    private var titleGravity = 0

    var ivNavigation: ImageView
    var llMenuContainer: LinearLayout
    var tvTitleBottom: TextView
    var tvSubTitleBottom: TextView
    var tvTitleTop: TextView
    var flTitleContainer: FrameLayout
    var llCustomContainer: LinearLayout
    var clImmersionContainer: ConstraintLayout
    var clTitleContainer: ConstraintLayout

    /**
     * Order matters here: the layout must be inflated before the findViewById lookups, and the
     * views must be found before setTitleImpl, setModeImpl and setMenuRes touch them.
     */
    init {
        // 初始化默认值
        scrollHeight = UiUtils.dpToPx(context, 100f)
        View.inflate(context, R.layout.lg_widget_core_title_bar2, this)
        // Local menu resource id read from attributes; 0 makes setMenuRes clear the menu.
        var menu = 0
        var navigationIcon: Drawable? = null
        var titleTextEllipsize = TextUtils.TruncateAt.END.ordinal
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LgTitleBar2)
            title = a.getString(R.styleable.LgTitleBar2_android_title)
            menu = a.getResourceId(R.styleable.LgTitleBar2_lg_tb_menu, 0)
            menuMargin = a.getDimensionPixelSize(R.styleable.LgTitleBar2_lg_tb_menu_margin, UiUtils.dpToPx(context, 20f))
            mode = a.getInteger(R.styleable.LgTitleBar2_lg_tb_mode, mode)
            titleStyle = a.getInteger(R.styleable.LgTitleBar2_lg_tb_title_style, titleStyle)
            titleGravity = a.getInteger(R.styleable.LgTitleBar2_lg_tb_title_gravity, titleGravity)
            titleTextEllipsize = a.getInteger(R.styleable.LgTitleBar2_lg_tb_title_ellipsize, titleTextEllipsize)
            navigationIcon = a.getDrawable(R.styleable.LgTitleBar2_lg_large_title_icon)
            a.recycle()
        }
        ivNavigation = findViewById(R.id.ivNavigation)
        llMenuContainer = findViewById(R.id.llMenuContainer)
        tvTitleBottom = findViewById(R.id.tvTitle)
        tvSubTitleBottom = findViewById(R.id.tvSubTitle)
        tvTitleTop = findViewById(R.id.tvTitleTop)
        llCustomContainer = findViewById(R.id.llCustomContainer)
        clImmersionContainer = findViewById(R.id.clImmersionContainer)
        clTitleContainer = findViewById(R.id.clTitleContainer)
        flTitleContainer = findViewById(R.id.flTitleContainer)
        setTitleImpl(title)
        // Ordinals 0 to 3 map to START, MIDDLE, END and MARQUEE; any other attribute value turns
        // ellipsizing off.
        if (titleTextEllipsize in 0 until 4) {
            setTitleEllipsize(TextUtils.TruncateAt.values()[titleTextEllipsize])
        } else {
            setTitleEllipsize(null)
        }
        setModeImpl(mode)
        setMenuRes(menu)
        setTitleDrawable(navigationIcon)
        ivNavigation.setOnClickListener { navigationOnClickListener?.onClick(it) }
    }

    /**
     * An icon takes priority over a title, so an item with both gets an image view; an item with
     * neither gets no view and is skipped.
     */
    private fun addMenuItemView(item: MenuItem) {
        val view = if (item.icon != null) {
            // add image view
            AppCompatImageView(context).apply {
                setImageDrawable(item.icon)
            }
        } else if (item.title != null) {
            // add text view
            createMenuTextView(item.title.toString())
        } else {
            null
        }

        view?.setOnClickListener {
            onMenuItemClickListener?.onMenuItemClick(item)
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = menuMargin
        }
        view?.let { llMenuContainer.addView(it, lp) }
    }

    // 在颜色字符串的 # 后插入两位十六进制透明度
    private fun withAlpha(color: String, alpha: Float): String {
        var hexAlpha = Integer.toHexString((alpha * 255).toInt())
        hexAlpha = if (hexAlpha.length == 1) "0$hexAlpha" else hexAlpha
        return color.replace("#", "#$hexAlpha")
    }

    /**
     * Collapse progress is the custom container's scroll over the real scroll height, as a
     * magnitude capped at 1; abs is needed because setMaxOffsetHeight scrolls to negative values.
     */
    private fun computeScrollProgress(): Float {
        return min(1f, abs(llCustomContainer.scrollY / getRealScrollHeight()))
    }

    /**
     * Doubles secondaryProgress and caps it at 1, so the bottom title area is fully opaque once
     * the second half of the scroll is halfway done.
     */
    private fun computeTitleAlpha(): Float {
        return if (secondaryProgress * 2 > 1) 1f else secondaryProgress * 2
    }

    private var secondaryProgress = 0f
    /**
     * Stays 0 for the first half of the real scroll height, then grows linearly. Example: a height
     * of 100 and scrollY of 80 gives (80 - 50) / 100 = 0.3, which computeTitleAlpha turns into
     * 0.6.
     */
    private fun computeTitleProgress(): Float {
        return if (llCustomContainer.scrollY - getRealScrollHeight() / 2 > 0) {
            min(1f, abs((llCustomContainer.scrollY - getRealScrollHeight() / 2) / getRealScrollHeight()))
        } else {
            0f
        }
    }

    /**
     * Both progress values must be updated before applyCollapseStyle, because it reads
     * collapseProgress and secondaryProgress; the listener gets the raw, unclamped scrollY.
     */
    private fun updateCollapseState() {
        collapseProgress = computeScrollProgress()
        secondaryProgress = computeTitleProgress()
        titleBarCollapseChangeListener?.onCollapseChanged(llCustomContainer.scrollY, collapseProgress)
        applyCollapseStyle()
    }

    /**
     * Modes 3, 4 and 5 fade the bottom title area; only modes 4 and 5 also recolour the status
     * bar, with an alpha equal to collapseProgress, and retint the menu.
     */
    private fun applyCollapseStyle() {
        val secondaryAlpha = computeTitleAlpha()
        if (mode == 4 || mode == 5 || mode == 3) {
            flTitleContainer.alpha = secondaryAlpha
        }
        if (mode == 4 || mode == 5) {
            val lgBar = lgImmersionBar
            if (lgBar != null) {
                if (!darkFont) {
                    lgBar.statusBarColorTransformInt(Color.parseColor(withAlpha(collapseColorStr, collapseProgress)))
                        .statusBarDarkFont(true)
                        .statusBarAlpha(1f)
                } else {
                    lgBar
                        .statusBarColorTransformInt(Color.parseColor(withAlpha(collapseColorStr, collapseProgress)))
                        .statusBarAlpha(1f)
                }
                // clTitleContainer is registered so that the immersion bar transforms its colour
                // along with the status bar; init applies the changes.
                lgBar.addViewSupportTransformColor(clTitleContainer)
                lgBar.init()
            } else {
                immersionBar?.let {
                    if (!darkFont) {
                        it.statusBarColorTransformInt(
                            Color.parseColor(
                                withAlpha(
                                    collapseColorStr,
                                    collapseProgress
                                )
                            )
                        )
                            .statusBarDarkFont(true)
                            .statusBarAlpha(1f)
                    } else {
                        it.statusBarColorTransformInt(
                            Color.parseColor(
                                withAlpha(
                                    collapseColorStr,
                                    collapseProgress
                                )
                            )
                        )
                            .statusBarAlpha(1f)
                    }
                    it.addViewSupportTransformColor(clTitleContainer).init()
                }
            }
            if (allowScrollChangeMenuTint) {
                // Crossover at a secondary alpha of 0.3: above it the expanded colour is used,
                // otherwise the collapse colour.
                tintMenuIcons(if (secondaryAlpha > 0.3) expandedMenuColor else collapseMenuColor)
            }
            setTitleTextColor(scrollModeTextColor)
        }
    }

    /**
     * Only mode 5 listens to sibling views; every NestedScrollingChild in the parent gets the
     * shared listener. Because this runs from onMeasure, the listener is set again on each measure
     * pass.
     */
    private fun attachScrollListeners() {
        if (mode != 5) return
        val parentView = parent as? ViewGroup ?: return
        val childCount = parentView.childCount
        for (i in 0 until childCount) {
            val child = parentView.getChildAt(i)
            if (child != null && child is NestedScrollingChild) {
                child.setOnScrollChangeListener(scrollChangeListener)
            }
        }
    }

    /**
     * Same maths as computeScrollProgress and computeTitleProgress, but it uses the sibling's
     * scrollY passed in. Unlike updateCollapseState, it styles before notifying and caps the
     * reported offset at the real scroll height.
     */
    private val scrollChangeListener = OnScrollChangeListener { _, _, scrollY, _, _ ->
        collapseProgress = min(1f, abs(scrollY.toFloat() / getRealScrollHeight()))
        secondaryProgress =
            if (scrollY - getRealScrollHeight() / 2f > 0) min(1f, abs(((scrollY - getRealScrollHeight() / 2f) / getRealScrollHeight()))) else 0f
        applyCollapseStyle()
        titleBarCollapseChangeListener?.onCollapseChanged(minOf(scrollY, getRealScrollHeight().toInt()), collapseProgress)
    }

    /**
     * Font padding is removed and the size is taken in pixels from a dimension resource, so the
     * text lines up with icon items; the colour comes from a color state list, which tintMenuIcons
     * later replaces with a single colour.
     */
    private fun createMenuTextView(text: String): TextView {
        return AppCompatTextView(context).apply {
            setText(text)
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.lg_widget_core_text_size_content))
            setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.lg_widget_core_color_button_outline_text
                )
            )
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * NavTitle picks the on-background token only for mode 4; NavTop picks on-background only for
     * mode 5, and titleStyle 0 selects the text variant while any other value selects the list
     * variant.
     */
    private fun resolveDesignToken(componentName: String, mode: Int, titleStyle: Int): String {
        return if (componentName == "NavTitle") {
            if (mode != 4) NavTitle.BASIC_DEFAULT.token else NavTitle.BASIC_ONBG.token
        } else if (mode == 5) {
            (if (titleStyle == 0) NavTop.BASIC_TEXT_TITLE_ON_BG else NavTop.BASIC_LIST_TITLE_ON_BG).token
        } else {
            (if (titleStyle == 0) NavTop.BASIC_TEXT_TITLE_LIGHT else NavTop.BASIC_LIST_TITLE_LIGHT).token
        }
    }

    /**
     * The subtitle is shown only when the mode allows it and a non-empty subtitle has been set.
     */
    private fun updateSubTitleVisibility(visible: Boolean) {
        if (visible && subTitle?.isNotEmpty() == true) {
            tvSubTitleBottom.visibility = VISIBLE
        } else {
            tvSubTitleBottom.visibility = GONE
        }
    }

    // 获取实际滚动的高度，取 maxScrollHeight 与 scrollHeight 中非0的较小值
    private fun getRealScrollHeight(): Float {
        return when {
            maxScrollHeight == 0 && scrollHeight == 0 -> {
                scrollEnable = false
                // 设置个大于0的默认值，避免除以0
                1f
            }

            maxScrollHeight == 0 -> {
                scrollHeight.toFloat()
            }

            scrollHeight == 0 -> {
                maxScrollHeight.toFloat()
            }

            else -> {
                min(maxScrollHeight, scrollHeight).toFloat()
            }
        }
    }

    /**
     * Modes 0 and 1 show only the top title; mode 2 shows only the bottom title and subtitle.
     * Modes 3 and 4 show both and start the bottom area invisible until scrolling fades it in, and
     * mode 5 shows the top title over a hidden title area. Any other value changes nothing.
     */
    private fun setModeImpl(mode: Int) {
        when (mode) {
            0, 1 -> {
                tvTitleTop.visibility = VISIBLE
                tvTitleBottom.visibility = GONE
                updateSubTitleVisibility(false)
            }

            2 -> {
                tvTitleTop.visibility = GONE
                tvTitleBottom.visibility = VISIBLE
                updateSubTitleVisibility(true)
            }

            3, 4 -> {
                tvTitleTop.visibility = VISIBLE
                flTitleContainer.alpha = 0f
                tvTitleBottom.visibility = VISIBLE
                updateSubTitleVisibility(true)
            }

            5 -> {
                tvTitleTop.visibility = VISIBLE
                flTitleContainer.alpha = 0f
                tvTitleBottom.visibility = GONE
                updateSubTitleVisibility(false)
            }
        }
    }

    private fun setSubTitleBottomImpl(text: CharSequence?) {
        tvSubTitleBottom.text = text
        if (text.isNullOrEmpty()) {
            tvSubTitleBottom.gone()
        } else {
            tvSubTitleBottom.visible()
        }
    }

    /**
     * The cast needs tvTitleTop to sit inside a FrameLayout and flTitleContainer to sit directly
     * in a ConstraintLayout; the start margin of the bottom area follows the top title's alignment
     * (63dp when left, 100dp when centred).
     */
    private fun setTitleImpl(title: CharSequence?) {
        tvTitleTop.text = title
        tvTitleBottom.text = title
        val lpTitleTop = tvTitleTop.layoutParams as FrameLayout.LayoutParams
        val lpTitleBottom = flTitleContainer.layoutParams as LayoutParams
        // 1: 居左，其它: 居中
        if (titleGravity == 1) {
            lpTitleTop.gravity = Gravity.LEFT
            lpTitleBottom.marginStart = UiUtils.dpToPx(context, 63f)
        } else {
            lpTitleTop.gravity = Gravity.CENTER
            lpTitleBottom.marginStart = UiUtils.dpToPx(context, 100f)
        }
    }

    /**
     * Makes the status bar transparent, pushes clTitleContainer below it through
     * titleBarMarginTop, and stores the bar and scroll height for later use by applyCollapseStyle.
     */
    @Suppress("DEPRECATION")
    @Deprecated("use LgImmersionBar")
    fun bindImmersionBar(
        immersionBar: ImmersionBar,
        scrollHeight: Int = UiUtils.dpToPx(context, 100f),
        darkFont: Boolean = false
    ) {
        this.immersionBar = immersionBar
        this.darkFont = darkFont
        this.scrollHeight = scrollHeight
        immersionBar.transparentStatusBar()
            .statusBarDarkFont(darkFont)
            .titleBarMarginTop(clTitleContainer)
            .init()
        if (allowScrollChangeMenuTint) {
            tintMenuIcons(collapseMenuColor)
        }
    }

    /**
     * Same setup as bindImmersionBar but for LgImmersionBar, which applyCollapseStyle prefers. The
     * scrollHeight given here caps the collapse distance in getRealScrollHeight.
     */
    fun bindLgImmersionBar(
        immersionBar: LgImmersionBar,
        scrollHeight: Int = UiUtils.dpToPx(context, 100f),
        darkFont: Boolean = false,
    ) {
        this.lgImmersionBar = immersionBar
        this.darkFont = darkFont
        this.scrollHeight = scrollHeight

        immersionBar.transparentStatusBar()
            .statusBarDarkFont(darkFont)
            .titleBarMarginTop(clTitleContainer)
            .init()

        if (allowScrollChangeMenuTint) {
            tintMenuIcons(collapseMenuColor)
        }
    }

    /**
     * Unlike items from a menu resource, this view fills the container's height and calls the
     * given listener instead of onMenuItemClickListener.
     */
    fun addTextMenuItem(text: String, listener: OnClickListener): TextView {
        val textView = createMenuTextView(text).apply {
            setOnClickListener(listener)
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = menuMargin
        }
        llMenuContainer.addView(textView, lp)
        return textView
    }

    /**
     * Replaces anything that was in the title container, including views from the inflated layout.
     */
    fun setTitleContainerView(view: View, lp: ViewGroup.LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) {
        flTitleContainer.removeAllViews()
        flTitleContainer.addView(view, lp)
    }

    /**
     * Tints the navigation icon and every menu child; ImageView children get an image tint,
     * TextView children get a text colour, and other view types are left as they are.
     */
    fun tintMenuIcons(@ColorInt color: Int) {
        ivNavigation.imageTintList = ColorStateList.valueOf(color)
        val llMenus = llMenuContainer.children
        val size = llMenus.count()
        for (i in 0 until size) {
            when (val child = llMenus.elementAt(i)) {
                is ImageView -> {
                    child.imageTintList = ColorStateList.valueOf(color)
                }

                is TextView -> {
                    child.setTextColor(color)
                }
            }
        }
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        tvTitleTop.setTextColor(color)
    }

    /**
     * Also removes views added by addTextMenuItem and addIconMenuItem, because they share
     * llMenuContainer.
     */
    fun clearMenu() {
        menu.clear()
        llMenuContainer.removeAllViews()
    }

    fun setMenuRes(@MenuRes menuRes: Int) {
        if (menuRes != 0) {
            // Inflation appends to the existing menu, and a view is made for each newly inflated
            // item. Items from earlier calls keep their existing views. A
            // value of 0 clears everything.
            val start = menu.size()
            MenuInflater(context).inflate(menuRes, menu)
            for (index in start until menu.size()) {
                addMenuItemView(menu.getItem(index))
            }
        } else {
            clearMenu()
        }
    }

    /**
     * Ignored unless the mode is 4 at the time of the call.
     */
    fun addImmersionView(view: View, lp: ViewGroup.LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) {
        if (mode == 4) {
            clImmersionContainer.addView(view, lp)
        }
    }

    /**
     * Only modes 3 and 4 accept the view, and it replaces the container's previous contents.
     */
    fun addCustomView(view: View, lp: ViewGroup.LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) {
        if (mode == 4 || mode == 3) {
            llCustomContainer.removeAllViews()
            llCustomContainer.addView(view, lp)
        }
    }

    /**
     * Both 0 and -1 are treated as "no drawable" and leave the current icon in place.
     */
    fun setTitleDrawableRes(@DrawableRes resId: Int) {
        if (resId != -1 && resId != 0) {
            setTitleDrawable(ResourcesCompat.getDrawable(context.resources, resId, null))
        }
    }

    /**
     * A null drawable leaves the existing end drawable of the bottom title unchanged.
     */
    fun setTitleDrawable(drawable: Drawable?) {
        drawable?.let {
            tvTitleBottom.compoundDrawablePadding = UiUtils.dpToPx(context, 5f)
            tvTitleBottom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
        }
    }

    fun addIconMenuItem(@DrawableRes iconRes: Int, listener: OnClickListener): ImageView {
        val imageView = AppCompatImageView(context).apply {
            setImageResource(iconRes)
            setOnClickListener(listener)
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = menuMargin
            gravity = Gravity.CENTER_VERTICAL
        }
        llMenuContainer.addView(imageView, lp)
        return imageView
    }

    /**
     * Once llCustomContainer exists, every added view whose tag is not the string "parent" goes
     * into it. That includes children declared inside this view in XML, which are added after the
     * constructor. During the layout inflation in init, views added before the container exists go
     * to this layout.
     */
    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val llCustom = findViewById<LinearLayout>(R.id.llCustomContainer)
        if (llCustom != null && view?.tag as? String != "parent") {
            llCustom.addView(view, params)
        } else {
            super.addView(view, index, params)
        }
    }

    /**
     * setTitleImpl runs again so that title layout params are refreshed along with view
     * visibility.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        setTitleImpl(title)
        setModeImpl(this.mode)
        requestLayout()
    }

    fun setNavigationOnClickListener(listener: OnClickListener?) {
        this.navigationOnClickListener = listener
    }

    /**
     * Checked by canCollapse, isExpanded and isCollapsed; getRealScrollHeight can also set it to
     * false.
     */
    fun setScrollEnable(enable: Boolean) {
        this.scrollEnable = enable
    }

    fun setSubTitleBottom(@StringRes resId: Int) {
        setSubTitleBottom(context.getString(resId))
    }

    /**
     * Stored so that later mode changes can decide the subtitle's visibility through
     * updateSubTitleVisibility.
     */
    fun setSubTitleBottom(text: CharSequence?) {
        this.subTitle = text
        setSubTitleBottomImpl(text)
        requestLayout()
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
        this.setTitleImpl(title)
        requestLayout()
    }

    fun setOnTitleBarCollapseChangeListener(titleBarCollapseChangeListener: OnTitleBarCollapseChangeListener?) {
        this.titleBarCollapseChangeListener = titleBarCollapseChangeListener
    }

    fun getTitleEllipsize(): TextUtils.TruncateAt? {
        return tvTitleTop.ellipsize
    }

    fun setTitleEllipsize(ellipsize: TextUtils.TruncateAt?) {
        tvTitleTop.ellipsize = ellipsize
    }

    /**
     * Takes effect at once, because setTitleImpl reapplies gravity and margins.
     */
    fun setTitleGravity(titleGravity: Int) {
        this.titleGravity = titleGravity
        setTitleImpl(title)
        requestLayout()
    }

    /**
     * Only style 1 adds an icon, a small down-arrow at the end of the top title; any other value
     * removes the end drawable.
     */
    fun setTitleStyle(titleStyle: Int) {
        this.titleStyle = titleStyle
        val rightDrawable = when (titleStyle) {
            1 -> ResourcesCompat.getDrawable(context.resources, R.drawable.lg_widget_core_icon_arrows_down_2xs, null)
            0 -> null // 无特殊样式
            else -> null
        }
        tvTitleTop.compoundDrawablePadding = UiUtils.dpToPx(context, 5f)
        tvTitleTop.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null)
    }

    /**
     * Sets only the mode field, to 3 for the default token and 4 otherwise; views are not updated
     * here.
     */
    fun setToken(token: NavTitle) {
        mode = if (token == NavTitle.BASIC_DEFAULT) 3 else 4
    }

    /**
     * The text-title branches assign the fields directly, while the list-title branches use
     * setTitleStyle (and setMode for on-background), which also update the views. Tokens not
     * listed change nothing.
     */
    fun setToken(token: NavTop) {
        when (token) {
            NavTop.BASIC_TEXT_TITLE_LIGHT -> {
                titleStyle = 0
                mode = 0
            }

            NavTop.BASIC_TEXT_TITLE_ON_BG -> {
                titleStyle = 0
                mode = 5
            }

            NavTop.BASIC_LIST_TITLE_LIGHT -> {
                setTitleStyle(1)
                mode = 0
            }

            NavTop.BASIC_LIST_TITLE_ON_BG -> {
                setMode(5)
                setTitleStyle(1)
            }

            else -> {}
        }
    }

    /**
     * Modes 2, 3 and 4 report "NavTitle"; modes 0, 1 and 5 report "NavTop".
     */
    override fun getComponentName(): String = if (mode != 2 && mode != 3 && mode != 4) "NavTop" else "NavTitle"

    override fun getDesignToken(): String = resolveDesignToken(getComponentName(), mode, titleStyle)

    override fun getMaxOffsetHeight(): Int = maxScrollHeight

    /**
     * Scrolls both containers to the negative of the offset, so the content moves down. The scroll
     * call is skipped when the magnitude already matches, but collapse state is recomputed either
     * way.
     */
    override fun setMaxOffsetHeight(offset: Int) {
        if (abs(llCustomContainer.scrollY) != abs(offset)) {
            llCustomContainer.scrollTo(llCustomContainer.scrollX, -offset)
        }
        if (abs(clImmersionContainer.scrollY) != abs(offset)) {
            clImmersionContainer.scrollTo(clImmersionContainer.scrollX, -offset)
        }
        updateCollapseState()
    }

    override fun getTitleBottom(): Int = bottom

    /**
     * Unlike setMaxOffsetHeight, this scrolls relative to the current position, also by the
     * negated offset.
     */
    override fun setTitleBottom(offset: Int) {
        llCustomContainer.scrollBy(0, -offset)
        clImmersionContainer.scrollBy(0, -offset)
        updateCollapseState()
    }

    /**
     * Only modes 3 and 4 can collapse, and only while scrolling is enabled.
     */
    override fun canCollapse(): Boolean {
        return (mode == 3 || mode == 4) && scrollEnable
    }

    override fun isExpanded(): Boolean {
        return llCustomContainer.scrollY > 0 && clImmersionContainer.scrollY > 0 && canCollapse() && scrollEnable
    }

    /**
     * True while the remaining height (titleMaxHeight minus scroll) is above titleMinHeight in
     * both containers.
     */
    override fun isCollapsed(): Boolean {
        return titleMaxHeight - llCustomContainer.scrollY > titleMinHeight &&
                titleMaxHeight - clImmersionContainer.scrollY > titleMinHeight &&
                canCollapse() && scrollEnable
    }

    /**
     * A positive dy asks isCollapsed and anything else asks isExpanded; the result says whether
     * this bar handles the scroll step.
     */
    override fun onScroll(dy: Float): Boolean {
        return if (dy > 0f) {
            isCollapsed()
        } else {
            isExpanded()
        }
    }

    /**
     * Modes 0 and 1 show the title in the top view, and every other mode uses the bottom one.
     */
    val titleView: TextView
        get() = if (mode != 0 && mode != 1) tvTitleBottom else tvTitleTop

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Example: immersion container 100 and paddingTop 0 give h1 = 100. A title container of 56, a
     * custom container of 80 and a top margin of 24 give a max height of max(100, 160) = 160 and a
     * min height of 80, so maxScrollHeight is 80.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 展开时的最大高度
        val h1 = clImmersionContainer.measuredHeight + paddingTop
        val h2 = clTitleContainer.measuredHeight + llCustomContainer.measuredHeight
        titleMaxHeight = max(h1, h2 + max((clTitleContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, paddingTop))
        // 收起时的最小高度
        titleMinHeight = clTitleContainer.measuredHeight + max((clTitleContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0, paddingTop)
        maxScrollHeight = titleMaxHeight - titleMinHeight
        attachScrollListeners()
    }
}
