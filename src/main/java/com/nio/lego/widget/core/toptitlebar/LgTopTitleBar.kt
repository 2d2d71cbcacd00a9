/*
 * Top navigation bar that inflates a left slot and a right menu row, reports itself to
 * LgTokenManager when attached, and always measures to a fixed bar height. Menus are inserted at
 * the front of the right row. After every add or remove, the last child gets its right margin
 * updated if it is a MenuView. The container type given with the left view and the mode from
 * applyMode together select the design token.
 */
package com.nio.lego.widget.core.toptitlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.get
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.NavTop1
import com.nio.lego.widget.core.token.NavTopContainer
import com.nio.lego.widget.core.token.NavTopMode

/**
 * LG-TopTitleBar
 *
 * 作用：
 * App内的顶部导航栏
 *
 * 状态切换接口：
 * [applyMode]
 */
class LgTopTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * Read lazily on first measure; onMeasure forces this height regardless of the height spec.
     */
    private val barHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_title_bar_min_height)
    }

    val leftContainer: FrameLayout
    private val rightContainer: LinearLayout

    /**
     * 所属组件
     */
    private var containerType: NavTopContainer? = null

    /**
     * 模式
     */
    private var mode: NavTopMode? = NavTopMode.ON_BG

    init {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.lg_widget_core_top_titlebar, this, true)
        leftContainer = content.findViewById(R.id.leftContainer)
        rightContainer = content.findViewById(R.id.rightContainer)
    }

    /**
     * Only the current last child gets the margin. Since nothing clears it, a menu that was last
     * and no longer is keeps the margin it was given.
     */
    private fun updateLastMenuMargin() {
        if (rightContainer.childCount <= 0) return
        val lastView = rightContainer[rightContainer.childCount - 1]
        if (lastView is MenuView) {
            lastView.updateRightMargin()
        }
    }

    /**
     * 设置左侧内容
     *
     * @param view              自定义内容
     * @param containerType     所属容器类型
     */
    fun setLeftView(view: View, containerType: NavTopContainer) {
        this.containerType = containerType
        leftContainer.addView(view)
    }

    /**
     * 使用自定义的MenuView
     * @param menuView MenuView
     */
    fun addMenuView(menuView: MenuView) {
        if (menuView.layoutParams == null) {
            menuView.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
        }
        // Inserting at index 0 puts the newest menu first, so the earliest added menu stays the
        // last child.
        rightContainer.addView(menuView, 0)
        updateLastMenuMargin()
    }

    /**
     * 移除指定Index的menuView
     * @param index Int 指定的index
     */
    fun removeMenuViewAt(index: Int) {
        // The index counts from the front, where the most recently added menu sits.
        rightContainer.removeViewAt(index)
        updateLastMenuMargin()
    }

    /**
     * 移除指定的MenuView
     * @param menuView MenuView 指定的menuView
     */
    fun removeMenuView(menuView: MenuView) {
        rightContainer.removeView(menuView)
        updateLastMenuMargin()
    }

    /**
     * 应用模式
     *
     * @param mode                  模式
     * @param customBackgroundColor 应用 [NavTopMode.ON_BG] 时自定义的背景色
     */
    fun applyMode(
        mode: NavTopMode,
        @ColorInt customBackgroundColor: Int? = null
    ) {
        this.mode = mode
        // LIGHT uses a fixed color resource and ignores customBackgroundColor. Every other mode
        // changes the background only when a color is given.
        when (mode) {
            NavTopMode.LIGHT -> {
                setBackgroundResource(R.color.lg_widget_core_color_top_title_bar_light_bg_color)
            }
            else -> {
                if (customBackgroundColor != null) {
                    setBackgroundColor(customBackgroundColor)
                }
            }
        }
    }

    override fun getComponentName(): String {
        return "NavTop"
    }

    override fun getDesignToken(): String {
        // For example, a container type "A" and mode "B" give "A_B", and the first NavTop1 token
        // ending with that is returned. If neither is set, the suffix is "null_null". No match
        // returns an empty string.
        val source = "${containerType?.type}_${mode?.mode}"
        return NavTop1.values().firstOrNull {
            it.token.endsWith(source)
        }?.token ?: ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, barHeight)
    }
}
