/*
 * Builds a map-style navigation bar: a FrameLayout holding two shadowed, rounded rows, both
 * vertically centred, one at the start edge and one at the end edge. At construction the start row
 * gets a single icon whose click finishes the Activity found from the view's context. Callers fill
 * the end row through addRightIcon and empty it with clearRightIcons. The bar's height falls back
 * to BAR_HEIGHT dp whenever the parent does not impose an exact positive height.
 */
package com.nio.lego.widget.core.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.findActivity
import com.nio.lego.widget.core.shadow.LgRoundShadowDrawable

class LgNavMapTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Values are in dp, and each use converts them with UiUtils.dp2px.
         */
        const val BAR_HEIGHT = 44f
        const val ICON_SIZE = 40f
        const val ICON_PADDING = 6f
        const val BUTTON_MARGIN = 14f
    }

    /**
     * Created on first access from init. createBarLayout already assigns FrameLayout params, so
     * the type check passes and the start margin and gravity get set. Reassigning layoutParams
     * makes the row pick up the edited params.
     */
    private val leftBtnBgView by lazy {
        createBarLayout().apply {
            val params = layoutParams
            if (params is LayoutParams) {
                params.marginStart = UiUtils.dp2px(context, BUTTON_MARGIN)
                params.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
            layoutParams = params
        }
    }

    private val rightBtnBgView by lazy {
        createBarLayout().apply {
            val params = layoutParams
            if (params is LayoutParams) {
                params.marginEnd = UiUtils.dp2px(context, BUTTON_MARGIN)
                params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            }
            layoutParams = params
        }
    }

    init {
        // Lets each row draw beyond its own bounds without this bar clipping it.
        clipChildren = false
        addView(leftBtnBgView)
        addView(rightBtnBgView)

        // The start row always begins with this back icon. If no Activity can be found from the
        // context, the click does nothing.
        addLeftIcon(R.drawable.lg_widget_core_icon_nav_top_leading).setOnClickListener {
            context.findActivity()?.finish()
        }
    }

    private fun createBarLayout() = LinearLayoutCompat(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Keeps each row at least one icon wide even while it holds no icons.
        minimumWidth = resources.getDimensionPixelSize(R.dimen.lg_widget_core_nav_map_icon_size)
        background =
            LgRoundShadowDrawable(context, 2).apply {
                cornerRadius = resources.getDimension(R.dimen.lg_widget_core_nav_map_radius)
            }
    }

    private fun createIconView(@DrawableRes icon: Int) = ImageView(context).apply {
        val params = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.lg_widget_core_nav_map_icon_size),
            resources.getDimensionPixelSize(R.dimen.lg_widget_core_nav_map_icon_size)
        )
        // The padding sits inside the fixed icon-size square, so the drawable gets the square
        // minus 6 dp on each side.
        val iconPadding = UiUtils.dp2px(context, ICON_PADDING)
        setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        layoutParams = params
        setImageResource(icon)
    }

    private fun addLeftIcon(@DrawableRes icon: Int): ImageView {
        return createIconView(icon).also(leftBtnBgView::addView)
    }

    /**
     * index follows ViewGroup.addView: -1 appends to the end of the row, and 0 puts the icon
     * first. The caller attaches a click listener to the returned view.
     */
    fun addRightIcon(@DrawableRes icon: Int, index: Int = -1): ImageView {
        return createIconView(icon).also {
            rightBtnBgView.addView(it, index)
        }
    }

    fun clearRightIcons() {
        rightBtnBgView.removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // A wrap_content or unspecified height, or an exact height of 0, is replaced by exactly
        // BAR_HEIGHT dp. For example, an AT_MOST spec of 300 px still yields 44 dp. The width spec
        // passes through unchanged.
        if (heightMode != MeasureSpec.EXACTLY || heightSize <= 0) {
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    UiUtils.dp2px(context, BAR_HEIGHT), MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
