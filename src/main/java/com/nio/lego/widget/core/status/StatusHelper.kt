/*
 * Covers an activity, a fragment or a caller-given container with a full-size status page and
 * removes it again. showIn adds a LgWindowInsetsFrameLayout to the chosen container, commits the
 * helper's single StatusFragment into it by id, and posts the content binding; the two show
 * overloads only fill in defaults and delegate there. dismiss removes the fragment and the layout
 * from the same container. _isAttached links the two: showIn does nothing while it is true,
 * dismiss does nothing while it is false, and rootViewGroup remembers showIn's container for
 * dismiss.
 */
package com.nio.lego.widget.core.status

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.LgWindowInsetsFrameLayout

/**
 * 异常页面工具类
 *
 * * [activity]和[fragment]任选其一，如均不为空，以[fragment]为准
 */
class StatusHelper {

    /**
     * Set by the activity constructor, or filled in from the fragment during showIn, which
     * dereferences it with !!.
     */
    private var activity: FragmentActivity? = null
    /**
     * When present it takes precedence: its view becomes the page container and its child fragment
     * manager hosts the status fragment.
     */
    private var fragment: Fragment? = null
    private var rootViewGroup: ViewGroup? = null
    private var statusView: View? = null
    /**
     * One instance per helper, removed in dismiss and committed again on each later showIn.
     */
    private val statusFragment = StatusFragment()

    /**
     * True between a showIn that got past its commit and a dismiss that finished without throwing.
     */
    val isAttached get() = _isAttached
    private var _isAttached = false

    constructor(act: FragmentActivity) {
        this.activity = act
    }

    constructor(fra: Fragment) {
        this.fragment = fra
    }

    fun dismiss() {
        if (!_isAttached) return
        // Defaults to the decor view for an activity; for a fragment, its view and child manager
        // take over, matching the choice made in showIn.
        var root = activity?.window?.decorView
        var fm: FragmentManager? = null
        fragment?.let {
            root = it.view
            fm = it.childFragmentManager
        } ?: let {
            fm = activity?.supportFragmentManager
        }
        try {
            // Fragment removal is committed synchronously, before the status layout is taken out
            // of its container.
            fm?.beginTransaction()?.remove(statusFragment)?.commitNowAllowingStateLoss()
            (if (rootViewGroup != null) rootViewGroup else root as ViewGroup?)?.removeView(statusView)
            // Reached only when both removals finish; a caught Throwable leaves the helper marked
            // attached, so a later showIn still returns early.
            _isAttached = false
        } catch (_: Throwable) {
        }
    }

    /**
     * 添加页面
     * @param pageTitleP 页面标题
     * @param title 主标题
     * @param hint 异常提示
     * @param mainOperationText 主要操作按钮文案
     * @param mainOperationTag 主要操作按钮相关tag
     * @param mainOperationListener 主要操作按钮点击事件
     * @param subOperationText 次要操作按钮文案
     * @param subOperationTag 次要操作按钮相关tag
     * @param subOperationListener 次要操作按钮点击事件
     */
    fun show(
        rootViewGroup: ViewGroup? = null,
        @DrawableRes statusImg: Int,
        pageTitleP: String,
        title: String?,
        hint: String?,
        mainOperationText: String?,
        mainOperationTag: Any?,
        mainOperationListener: View.OnClickListener?,
        subOperationText: String?,
        subOperationTag: Any?,
        subOperationListener: View.OnClickListener?,
    ) {
        // Same as the longer overload with both dismiss flags true, so either action first closes
        // the page and then calls the caller's listener.
        show(
            rootViewGroup = rootViewGroup,
            statusImg = statusImg,
            pageTitleP = pageTitleP,
            title = title,
            hint = hint,
            mainOperationText = mainOperationText,
            mainOperationTag = mainOperationTag,
            mainOperationListener = mainOperationListener,
            dimissOnMainOperationClick = true,
            subOperationText = subOperationText,
            subOperationTag = subOperationTag,
            subOperationListener = subOperationListener,
            dimissOnSubOperationClick = true,
        )
    }

    /**
     * 添加页面
     * @param pageTitleP 页面标题
     * @param title 主标题
     * @param hint 异常提示
     * @param mainOperationText 主要操作按钮文案
     * @param mainOperationTag 主要操作按钮相关tag
     * @param mainOperationListener 主要操作按钮点击事件
     * @param subOperationText 次要操作按钮文案
     * @param subOperationTag 次要操作按钮相关tag
     * @param subOperationListener 次要操作按钮点击事件
     */
    fun show(
        rootViewGroup: ViewGroup? = null,
        @DrawableRes statusImg: Int,
        pageTitleP: String,
        title: String?,
        hint: String?,
        mainOperationText: String?,
        mainOperationTag: Any?,
        mainOperationListener: View.OnClickListener?,
        dimissOnMainOperationClick: Boolean = true,
        subOperationText: String?,
        subOperationTag: Any?,
        subOperationListener: View.OnClickListener?,
        dimissOnSubOperationClick: Boolean = true,
    ) {
        // Delegates with an empty large title, so only showIn callers can set one.
        showIn(
            container = rootViewGroup,
            statusImg = statusImg,
            pageTitleP = pageTitleP,
            largeTitle = "",
            title = title,
            hint = hint,
            mainOperationText = mainOperationText,
            mainOperationTag = mainOperationTag,
            mainOperationListener = mainOperationListener,
            dimissOnMainOperationClick = dimissOnMainOperationClick,
            subOperationText = subOperationText,
            subOperationTag = subOperationTag,
            subOperationListener = subOperationListener,
            dimissOnSubOperationClick = dimissOnSubOperationClick,
        )
    }

    /**
     * 添加页面
     * @param container 容器控件
     * @param pageTitleP 页面标题
     * @param largeTitle 大标题
     * @param title 主标题
     * @param hint 异常提示
     * @param mainOperationText 主要操作按钮文案
     * @param mainOperationTag 主要操作按钮相关tag
     * @param mainOperationListener 主要操作按钮点击事件
     * @param subOperationText 次要操作按钮文案
     * @param subOperationTag 次要操作按钮相关tag
     * @param subOperationListener 次要操作按钮点击事件
     */
    fun showIn(
        container: ViewGroup? = null,
        @DrawableRes statusImg: Int,
        pageTitleP: String,
        largeTitle: String?,
        title: String?,
        hint: String?,
        mainOperationText: String?,
        mainOperationTag: Any?,
        mainOperationListener: View.OnClickListener?,
        dimissOnMainOperationClick: Boolean = true,
        subOperationText: String?,
        subOperationTag: Any?,
        subOperationListener: View.OnClickListener?,
        dimissOnSubOperationClick: Boolean = true,
    ) {
        // A second call while the page is shown is ignored, so its new texts and listeners are not
        // applied.
        if (_isAttached) return
        var showHead = false
        rootViewGroup = container
        var pageContainer = activity?.window?.decorView
        var fm: FragmentManager? = null
        fragment?.let {
            // requireActivity throws if the fragment is not attached; this runs before the try
            // block, so the exception reaches the caller.
            activity = activity ?: it.requireActivity()
            pageContainer = it.view
            fm = it.childFragmentManager
        } ?: let {
            fm = activity?.supportFragmentManager
        }

        // The fixed id is the container id the fragment transaction below uses.
        statusView = LgWindowInsetsFrameLayout(activity!!).apply {
            id = R.id.statusContainer
            fitsSystemWindows = true
            setBackgroundColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_bg_primary))
        }
        // On API 29 and below, when covering the whole page, the status bar inset becomes top
        // padding on the status layout. The listener replaces any earlier one on the page
        // container and returns the insets unconsumed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (rootViewGroup == null) {
                pageContainer?.let {
                    ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                        statusView?.setPadding(0, statusBarInsets.top, 0, 0)
                        insets
                    }
                }
            }
        }
        var containerViewGroup = rootViewGroup
        if (containerViewGroup == null) pageContainer?.let {
            // With no explicit container the whole page is covered, so the title bar is shown.
            showHead = true
            // Gives the container an id when it has none, since the constraint connections below
            // refer to group.id.
            if (it.id == View.NO_ID) it.id = R.id.status_root_view
            // The cast throws if the page container is not a ViewGroup, and it sits outside the
            // try.
            containerViewGroup = it as ViewGroup
        }
        containerViewGroup?.let { group ->
            val isHeightNotNull = group.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
            group.context.resources.getDimension(R.dimen.lg_widget_core_space_5)
            // Every branch asks for match_parent in both directions; only a ConstraintLayout whose
            // own height is match_parent gets ConstraintLayout params.
            group.addView(
                statusView,
                when {
                    isHeightNotNull && group is ConstraintLayout -> {
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                    isHeightNotNull -> {
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    else -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            )
            // For such a ConstraintLayout the four edges are pinned to the group with zero margin
            // and both sizes use match-constraint. The group's current constraints are cloned
            // first, so other children keep theirs when the set is applied.
            if (isHeightNotNull && group is ConstraintLayout) {
                statusView?.let { sv ->
                    val childId = sv.id
                    ConstraintSet().apply {
                        this.clone(group)
                        this.connect(childId, ConstraintSet.LEFT, group.id, ConstraintSet.LEFT, 0)
                        this.connect(childId, ConstraintSet.RIGHT, group.id, ConstraintSet.RIGHT, 0)
                        this.connect(childId, ConstraintSet.TOP, group.id, ConstraintSet.TOP, 0)
                        this.connect(childId, ConstraintSet.BOTTOM, group.id, ConstraintSet.BOTTOM, 0)
                        this.constrainDefaultHeight(childId, ConstraintSet.MATCH_CONSTRAINT)
                        this.constrainDefaultWidth(childId, ConstraintSet.MATCH_CONSTRAINT)
                        this.constrainedHeight(childId, true)
                        this.constrainedWidth(childId, true)
                        this.applyTo(group)
                    }
                }
            }
        }
        // Any Throwable here removes the status layout again and leaves _isAttached false; the
        // insets listener set above stays in place.
        try {
            fm?.let {
                // replace swaps out whatever fragment that container held, and commitNow has the
                // fragment added and its binding created by the time the posted bind runs.
                it.beginTransaction().replace(statusView!!.id, statusFragment).commitNowAllowingStateLoss()
            }
            // Runs later from the view's message queue, after this method has already marked the
            // helper attached.
            statusView?.post {
                statusFragment.bind(
                    isShowTitle = showHead,
                    iconRes = statusImg,
                    pageTitleP = pageTitleP,
                    para = title,
                    hint = hint,
                    mainOperationText = mainOperationText,
                    mainOperationTag = mainOperationTag,
                    mainOperationListener = View.OnClickListener {
                        // The page is dismissed before the caller's listener runs, so the listener
                        // sees it already removed.
                        if (dimissOnMainOperationClick) dismiss()
                        mainOperationListener?.onClick(it)
                    },
                    subOperationText = subOperationText,
                    subOperationTag = subOperationTag,
                    subOperationListener = View.OnClickListener {
                        // Same order as the main action: dismiss first when the flag is set, then
                        // the caller's listener.
                        if (dimissOnSubOperationClick) dismiss()
                        subOperationListener?.onClick(it)
                    }
                )
                statusFragment.setLargeTitle(largeTitle)
                (rootViewGroup ?: pageContainer)?.requestLayout()
            }
            // Set right after the commit, before the posted bind has run.
            _isAttached = true
        } catch (_: Throwable) {
            (statusView?.parent as? ViewGroup)?.removeView(statusView)
        }
    }
}
