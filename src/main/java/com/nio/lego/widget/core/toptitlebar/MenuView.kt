/*
 * Menu item that inflates an icon and a badge into itself and shifts the badge left by the badge
 * radius. The owning title bar gives the icon a page-side right margin when this item is last in
 * its row.
 */
package com.nio.lego.widget.core.toptitlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.LgBadgeView

/**
 * MenuView
 * 带有Badge样式的menu项
 *
 * menu icon : 自定义
 */
class MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val spaceSide: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_main_page_margin)
    }

    val menuView: View = LayoutInflater.from(context)
        .inflate(R.layout.lg_widget_core_top_titlebar_menu, this, true)

    /**
     * menu icon
     */
    val ivMenu: ImageView = menuView.findViewById(R.id.ivMenu)

    /**
     * 可用于设置 menu上的徽标个数/红点/Null
     */
    val lgBadgeView: LgBadgeView = menuView.findViewById(R.id.lgBadgeView)

    /**
     * The left margin is negative; reassigning the same params makes the view request a new
     * layout.
     */
    init {
        (lgBadgeView.layoutParams as? LayoutParams)?.let { params ->
            params.leftMargin = -lgBadgeView.resources.getDimensionPixelSize(
                R.dimen.lg_widget_core_badge_number_badge_radius
            )
            lgBadgeView.layoutParams = lgBadgeView.layoutParams
        }
    }

    /**
     * 更新最后一个menu的右边距
     */
    fun updateRightMargin() {
        val imageView = ivMenu
        (imageView.layoutParams as? LayoutParams)?.let { params ->
            if (params.rightMargin != spaceSide) {
                params.rightMargin = spaceSide
                imageView.layoutParams = imageView.layoutParams
            }
        }
    }
}
