/*
 * Adjusts an Android window's status and navigation bars. It hides or shows them through
 * WindowInsetsControllerCompat, makes the status bar transparent with window flags, and paints a
 * colored placeholder view of status-bar height in its place. Most public methods take an Activity
 * or a Window, and the Activity form only forwards activity.window. Placeholder views are found
 * again by the statusBarTag tag, so repeat calls recolor or re-show the same view instead of
 * adding another. Views given a status-bar top margin carry a boolean under offsetAppliedTagKey,
 * so the margin is added or removed once.
 */
package com.nio.lego.lib.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.RequiresPermission
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.nio.lego.lib.core.AppContext

/**
 * 系统 StatusBar/NavigationBar 操作工具类
 */
object SystemBarUtils {

    // 状态栏tag
    private const val statusBarTag = "TAG_LEGO_STATUS_BAR"

    // 已添加状态栏 margin 的 View 的 tag
    private const val offsetTag = "TAG_OFFSET"

    // 记录 View 是否已添加状态栏 margin 的 tag key
    private const val offsetAppliedTagKey = -123

    /**
     * 显示指定[Activity]的导航栏
     *
     * @param activity 需要修改导航栏的[Activity]
     */
    fun showNavigationBar(activity: Activity) {
        showNavigationBar(activity.window)
    }

    fun showNavigationBar(window: Window) {
        // A new controller is built on each call and none is stored here, so show and hide calls
        // may come from separate controller objects.
        val toggleBar = WindowInsetsControllerCompat(window, window.decorView)
        toggleBar.show(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * 显示 [Activity] 的状态栏和导航栏
     *
     * @param window [Window]
     */
    fun showSystemBars(window: Window) {
        val toggleBar = WindowInsetsControllerCompat(window, window.decorView)
        // systemBars covers both status and navigation bars, so this undoes hideSystemBars as well
        // as separate hideStatusBar and hideNavigationBar calls.
        toggleBar.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 设置 [Window] 全透明状态栏
     *
     * @param activity [Activity]
     */
    fun setTransparentStatusBar(activity: Activity) {
        setTransparentStatusBar(activity.window)
    }

    fun setTransparentStatusBar(window: Window) {
        // Below API 19 the status bar cannot be made see-through, so the window is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ statusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is not set
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are adjusted before the
            // color is written.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The flags are OR-ed into the existing value, so other visibility bits survive and
            // repeated calls give the same result. LAYOUT_FULLSCREEN lets content lay out under
            // the status bar, and LAYOUT_STABLE keeps insets steady when bars change.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT // 设置状态栏颜色为透明
        } else {
            // On API 19-20 the translucent flag is the only way to let content draw under the
            // status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 设置 [Window] 的导航栏颜色
     *
     * 在 Android 5.0 之前无法修改导航栏颜色
     *
     * @param activity [Activity]
     * @param color    @ColorInt  导航栏颜色
     */
    fun setNavigationBarColor(activity: Activity, @ColorInt color: Int) {
        setNavigationBarColor(activity.window, color)
    }

    fun setNavigationBarColor(window: Window, @ColorInt color: Int) {
        // navigationBarColor is only painted while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first and the existing flags are kept.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置导航栏为指定颜色
        window.navigationBarColor = color
    }

    /**
     * 设置抽屉全局的顶部状态栏样式
     * 1. 不会使抽屉布局内任意一部分受到状态栏高度影响
     * 2. 在抽屉打开时，遮盖状态栏
     * 3. 在抽屉关闭时，状态栏为透明
     * [DrawerLayout.setStatusBarBackgroundColor]
     *
     * @param drawer        [DrawerLayout] 抽屉布局
     * @param fakeStatusBar [View] 顶部遮盖 View
     * @param color         @ColorInt 状态栏颜色
     */
    fun setupDrawerStatusBar(drawer: DrawerLayout, fakeStatusBar: View, @ColorInt color: Int) {
        // Delegates with isFullscreen false, so the tagged placeholder view is added or reused
        // under the content layout.
        setupDrawerStatusBarWithWindowMode(drawer, fakeStatusBar, color, false)
    }

    /**
     * 设置抽屉全局的顶部状态栏样式，支持在全屏模式下使用
     *
     * @param drawer        [DrawerLayout] 抽屉布局
     * @param fakeStatusBar [View] 顶部遮盖 View
     * @param color         @ColorInt 状态栏颜色
     * @param isFullscreen  [Boolean] 是否是全屏模式
     */
    fun setupDrawerStatusBarWithWindowMode(
        drawer: DrawerLayout,
        fakeStatusBar: View,
        @ColorInt color: Int,
        isFullscreen: Boolean
    ) {
        // Returns without any change when the view's context does not resolve to an Activity,
        // since both the window flags and the placeholder need one.
        val activity = ActivityUtils.getActivityByContext(fakeStatusBar.context) ?: return
        // 状态栏半透明、隐藏
        setTransparentStatusBar(activity)

        // 不要为子 View 顶起状态栏高度
        drawer.fitsSystemWindows = false

        // 抽屉内可以顶起状态栏的 View 进行响应
        setupFakeStatusBar(fakeStatusBar, color)

        // subView 不要受系统状态栏高度影响 padding
        for (i in 0 until drawer.childCount) {
            // Only direct children of the drawer are changed; deeper descendants keep their own
            // fitsSystemWindows setting.
            drawer.getChildAt(i).fitsSystemWindows = false
        }

        // Fullscreen mode sets an existing placeholder to GONE without removing it. Otherwise
        // addStatusBarView re-shows and recolors the existing placeholder or adds a new one, so it
        // shares fakeStatusBar's color.
        if (isFullscreen) {
            hideStatusBarView(activity)
        } else {
            // 对需要使用当前 Activity 的 View 进行顶起
            addStatusBarView(activity, color, false)
        }

    }

    /**
     * [setupDrawerStatusBar] 功能配套功能，给 fakeStatusBar 设置高度位置
     *
     * @param fakeStatusBar [View] 顶部遮盖 View
     * @param color         @ColorInt 状态栏颜色
     */
    fun setupFakeStatusBar(fakeStatusBar: View, @ColorInt color: Int) {
        // Requires fakeStatusBar to already have layoutParams, because they are edited in place
        // below; showFakeStatusBar is the variant that creates them when null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return

        val activity = ActivityUtils.getActivityByContext(fakeStatusBar.context) ?: return
        // 状态栏半透明、隐藏
        setTransparentStatusBar(activity)
        fakeStatusBar.visibility = View.VISIBLE

        // 必须对 fakeStatusBar 进行高度顶起
        val params = fakeStatusBar.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is the framework status bar height in pixels from getStatusBarHeight, or its 24dp
        // fallback.
        params.height = getStatusBarHeight()
        fakeStatusBar.setBackgroundColor(color)
    }

    /**
     * 如果对应[Activity]有显示状态栏的 View，调用此方法可以覆盖掉 View，使之隐藏
     *
     * @param activity 需要隐藏状态栏的[Activity]
     */
    private fun hideStatusBarView(activity: Activity) {
        hideStatusBarView(activity.window)
    }

    private fun hideStatusBarView(window: Window) {
        // findViewWithTag searches the whole decor tree, so it finds a placeholder added under
        // either the decor view or the content layout; with none present the call does nothing.
        val statusBarView =
            (window.decorView as ViewGroup).findViewWithTag<View>(statusBarTag) ?: return
        // GONE rather than removal keeps the view, so getOrCreateStatusBarView can make it visible
        // again.
        statusBarView.visibility = View.GONE
    }

    /**
     * 如果指定[Window]有被隐藏的状态栏 View，调用此方法使之重新显示
     *
     * @param window [Window]
     */
    private fun showStatusBarView(window: Window) {
        val statusBarView =
            (window.decorView as ViewGroup).findViewWithTag<View>(statusBarTag) ?: return
        statusBarView.visibility = View.VISIBLE
    }

    /**
     * [setupDrawerStatusBar] 功能配套功能，显示 fakeStatusBar View
     *
     * @param fakeStatusBar [View] 顶部遮盖 View
     */
    fun showFakeStatusBar(fakeStatusBar: View) {
        // Unlike setupFakeStatusBar, this has no API-level check and does not set a background
        // color.
        val activity = ActivityUtils.getActivityByContext(fakeStatusBar.context) ?: return
        // 状态栏半透明、隐藏
        setTransparentStatusBar(activity)
        fakeStatusBar.visibility = View.VISIBLE
        val params = fakeStatusBar.layoutParams
        // A view without layout params gets new MATCH_PARENT-by-status-bar-height params;
        // otherwise the existing params object is edited.
        if (params == null) {
            fakeStatusBar.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight()
            )
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = getStatusBarHeight()
        }
    }

    /**
     * 判断是否有导航栏
     *
     * [View.SYSTEM_UI_FLAG_HIDE_NAVIGATION] 或者  [WindowInsets.isVisible] 方式都无法判定,
     * 目前只能使用遍历 View 方式
     *
     * @param activity 当前需要判断的 Activity
     *
     * @return [Boolean] true[View.VISIBLE]，否则[View.GONE]
     */
    fun hasNavigationBar(activity: Activity): Boolean {
        return hasNavigationBar(activity.window)
    }

    fun hasNavigationBar(window: Window): Boolean {
        val decorView = window.decorView as ViewGroup
        // Only the decor view's direct children are scanned, looking for the view whose resource
        // entry name is navigationBarBackground; that view's visibility decides the result.
        for (i in 0 until decorView.childCount) {
            val child = decorView.getChildAt(i)
            val id = child.id
            // Children without an id are skipped, and an id with no resolvable name yields an
            // empty string from getResourceEntryName2, which never matches.
            if (id != View.NO_ID && "navigationBarBackground" == getResourceEntryName2(id)) {
                // A matching child that is GONE or INVISIBLE does not end the loop; false is
                // returned only when no visible match is found.
                if (child.visibility == View.VISIBLE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取导航栏颜色，必须大于 LOLLIPOP 才会有有效值
     *
     * @param activity 当前需要判断的 Activity
     *
     * @return [Int] 导航栏颜色
     */
    fun getNavigationBarColor(activity: Activity): Int {
        return getNavigationBarColor(activity.window)
    }

    fun getNavigationBarColor(window: Window): Int {
        return window.navigationBarColor
    }

    /**
     * 获取导航栏高度
     *
     * 注意，height 不一定为 0，如果没有导航栏，可以通过 [hasNavigationBar] 来判定是否有导航栏
     *
     * @return [Int]
     */
    fun getNavigationBarHeight(): Int {
        // getIdentifier returns 0 when the framework has no navigation_bar_height dimen, and 0 is
        // then returned. Otherwise the pixel value is read, whether or not a bar is shown.
        val id = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id != 0) {
            Resources.getSystem().getDimensionPixelSize(id)
        } else {
            0
        }
    }

    /**
     * 展开或收起通知栏
     *
     * @param expand 展开或者收起
     */
    @RequiresPermission("android.permission.EXPAND_STATUS_BAR")
    fun setStatusBarExpanded(expand: Boolean) {
        var methodName = ""
        if (expand) {
            // API 16 and lower use the names expand and collapse, and newer releases use
            // expandNotificationsPanel and collapsePanels. For example, expand=true on API 30
            // gives expandNotificationsPanel.
            methodName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                "expand"
            else
                "expandNotificationsPanel"
        } else {
            methodName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                "collapse"
            else
                "collapsePanels"
        }
        // Any failure, including a missing method or a denied permission, is caught and printed
        // inside invokeStatusBarMethod, so this method does not throw it.
        invokeStatusBarMethod(methodName)
    }

    /**
     * 为顶部的[Activity]添加一个与状态栏同等高度的 View
     *
     * 如果想为 Statusbar 赋颜色，请确保想要被颜色顶起的 topView 的 android:fitsSystemWindows="true"
     *
     * @param activity 需要插入 View 的[Activity]
     * @param color    插入的 View 的颜色
     *
     * @return [View] 状态栏 View
     */
    fun addStatusBarView(activity: Activity, @ColorInt color: Int): View? {
        return addStatusBarView(activity, color, false)
    }

    fun addStatusBarView(
        activity: Activity,
        @ColorInt color: Int,
        isContentView: Boolean
    ): View? {
        // SDK 版本小于 4.4 无法修改状态栏颜色，透明状态栏直接忽略
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return null
        // 状态栏半透明、隐藏
        setTransparentStatusBar(activity)
        // The window is made transparent first, so the placeholder is what shows the color. Apart
        // from the API 19 check that can return null, this takes the same path as the Window
        // overload.
        return setupStatusBarView(activity, color, isContentView)
    }

    /**
     * 为指定[Window]添加一个与状态栏同等高度的 View
     *
     * @param window [Window]
     * @param color  插入的 View 的颜色
     *
     * @return [View] 状态栏 View
     */
    fun addStatusBarView(window: Window, @ColorInt color: Int): View? {
        return addStatusBarView(window, color, false)
    }

    fun addStatusBarView(window: Window, @ColorInt color: Int, isContentView: Boolean): View? {
        // 状态栏半透明、隐藏
        setTransparentStatusBar(window)
        // There is no API-level check here, so unlike the Activity overload this does not return
        // null.
        return getOrCreateStatusBarView(window, color, isContentView)
    }

    /**
     * 为 View 增加与状态栏等高的 topMargin，并打上标记避免重复添加
     * Note：人工调用时可能无法做到实时响应，建议使用[ViewTreeObserver.OnGlobalLayoutListener]做最终实现
     *
     * @see [removeStatusBarMargin]
     */
    fun addStatusBarMargin(view: View) {
        // The plain view tag is overwritten with offsetTag on every call, even when the margin is
        // already applied, replacing any tag the caller had set.
        view.tag = offsetTag
        val isApplied = view.getTag(offsetAppliedTagKey)
        // The applied flag lives under its own key. A second call finds true and returns, so the
        // margin is added at most once until removeStatusBarMargin clears it.
        if (isApplied != null && isApplied as Boolean) {
            return
        }
        // Requires the view's layoutParams to be MarginLayoutParams; other types fail the cast.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a topMargin of 16px with a 63px status bar becomes 79px, while the left, right
        // and bottom margins are kept.
        lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
        view.setTag(offsetAppliedTagKey, true)
    }

    /**
     * 清除状态栏带来的 topMargin
     * Note：通常和 [addStatusBarMargin] 配合使用
     */
    fun removeStatusBarMargin(view: View) {
        val isApplied = view.getTag(offsetAppliedTagKey)
        // Only subtracts when the flag is true, so calling this without a prior
        // addStatusBarMargin, or calling it twice, changes nothing.
        if (isApplied != null && isApplied as Boolean) {
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, lp.topMargin - getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
            // Storing false lets addStatusBarMargin apply the margin again later; the plain
            // offsetTag tag stays on the view.
            view.setTag(offsetAppliedTagKey, false)
        }
    }

    /**
     * 获取状态栏 View，如果没有，需要新建
     *
     * @param window        需要插入 View 的[Window]
     * @param color         插入的 View 的颜色
     * @param isContentView true 时插入 DecorView，否则插入 content 布局
     *
     * @return [View] 状态栏 View
     */
    private fun getOrCreateStatusBarView(
        window: Window,
        @ColorInt color: Int,
        isContentView: Boolean
    ): View {
        // When isContentView is true the decor view is used, and when it is false the
        // android.R.id.content layout is stored in decorView.
        val decorView: ViewGroup = if (isContentView)
            window.decorView as ViewGroup
        else
            window.findViewById<View>(android.R.id.content) as ViewGroup
        // The search covers descendants: a lookup from the decor view also finds a placeholder
        // inside the content layout. A lookup from the content layout does not see one added
        // directly to the decor view, so calling with true and then false adds a second view.
        var statusBarView = decorView.findViewWithTag<View>(statusBarTag)
        if (statusBarView != null) {
            // A view hidden by hideStatusBarView is shown again and takes the new color.
            if (statusBarView.visibility == View.GONE) {
                statusBarView.visibility = View.VISIBLE
            }
            statusBarView.setBackgroundColor(color)
        } else {
            statusBarView = createStatusBarView(window.context, color)
            // addView appends the new view as the last child of the chosen container, using the
            // params set in createStatusBarView.
            decorView.addView(statusBarView)
        }
        return statusBarView
    }

    private fun setupStatusBarView(
        activity: Activity,
        @ColorInt color: Int,
        isContentView: Boolean
    ): View {
        return getOrCreateStatusBarView(activity.window, color, isContentView)
    }

    /**
     * 创建状态栏 View
     *
     * @param color 状态栏颜色
     *
     * @return [View] 状态栏 View
     */
    private fun createStatusBarView(context: Context, @ColorInt color: Int): View {
        val statusBarView = View(context)
        // Height is the status bar height read at creation time; a reused view keeps this height.
        statusBarView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()
        )
        statusBarView.setBackgroundColor(color)
        // This is the tag that getOrCreateStatusBarView, hideStatusBarView and showStatusBarView
        // look up.
        statusBarView.tag = statusBarTag
        return statusBarView
    }

    /**
     * 通过反射调用 StatusBarManager 的方法，展开或收起通知栏
     */
    private fun invokeStatusBarMethod(methodName: String) {
        try {
            // The StatusBarManager class is looked up by name. getMethod with no parameter types
            // matches only a public no-argument method of that name, which invoke then calls on
            // the statusbar service object.
            @SuppressLint("WrongConstant")
            val service = AppContext.getApp().getSystemService("statusbar")
            @SuppressLint("PrivateApi")
            val statusbarManager = Class.forName("android.app.StatusBarManager")
            val expand = statusbarManager.getMethod(methodName)
            expand.invoke(service)
        } catch (e: Exception) {
            // A missing class or method, a denied permission or an exception thrown inside the
            // call is only printed; callers get no signal.
            e.printStackTrace()
        }
    }

    /**
     * 获取状态栏高度，获取失败时按 24dp 计算
     * Note: getIdentifier 这个方法有调用开销
     */
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // When getIdentifier returns 0, getDimensionPixelSize throws Resources.NotFoundException,
        // and the catch supplies 24dp converted by UiUtils.dp2px instead.
        val height = try {
            resources.getDimensionPixelSize(resourceId)
        } catch (e: Throwable) {
            UiUtils.dp2px(AppContext.getApp(), 24f)
        }
        return height
    }

    /**
     * 获取ActionBar高度
     */
    fun getActionBarHeight(): Int {
        var result = 0
        val tv = TypedValue()
        // Resolves actionBarSize against the application theme rather than an Activity theme, and
        // returns 0 when the attribute is not found.
        if (AppContext.getApp().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                tv,
                true
            )
        ) {
            // Example: a 56dp value at display density 3.0 converts to 168 pixels.
            result = TypedValue.complexToDimensionPixelSize(
                tv.data,
                AppContext.getApp().resources.displayMetrics
            )
        }
        return result
    }

    private fun getResourceEntryName2(resId: Int): String {
        // Returns an empty string when the id has no resource name, so hasNavigationBar can
        // compare names without handling exceptions.
        return try {
            AppContext.getApp().resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * 隐藏指定[Activity]的导航栏
     *
     * @param activity [Activity]
     * @param immersiveMode [Boolean] true表示导航栏采用沉浸式模式
     */
    fun hideNavigationBar(activity: Activity, immersiveMode: Boolean) {
        hideNavigationBar(activity.window, immersiveMode)
    }

    fun hideNavigationBar(window: Window, immersiveMode: Boolean) {
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Only navigation bars are hidden; the status bar keeps its current state.
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        // In transient mode a swipe shows the bars briefly before they hide again. In the other
        // mode they stay shown after a swipe.
        insetsController.systemBarsBehavior = if (immersiveMode) {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
    }

    /**
     * 隐藏指定[Window]的状态栏
     *
     * @param window [Window]
     */
    fun hideStatusBar(window: Window) {
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Does not touch systemBarsBehavior, so the behavior last set on this window stays in
        // effect.
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
    }

    /**
     * 隐藏指定[Window]的导航栏和状态栏
     *
     * @param window [Window]
     * @param immersiveMode [Boolean] true表示采用沉浸式模式
     */
    fun hideSystemBars(window: Window, immersiveMode: Boolean) {
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Same behavior choice as hideNavigationBar, applied to status and navigation bars
        // together.
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = if (immersiveMode) {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
    }
}
