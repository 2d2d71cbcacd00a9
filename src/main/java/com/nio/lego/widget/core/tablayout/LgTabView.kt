/*
 * A single tab cell that shows either a text label or an image, plus an optional image next to the
 * text and either a dot badge or a number badge. Text has to be set first, because setBadgeConfig
 * and setTextImageResource do nothing while the text view is hidden, and setTabImage hides the
 * text. applyConfig replaces the font sizes, colors and vertical alignment that setTabText reads,
 * so it should run before setTabText for those values to show. Badge placement is rebuilt with a
 * ConstraintSet anchored to the end of the text view.
 */
package com.nio.lego.widget.core.tablayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutTabLayoutViewBinding
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.setIncludeFontPadding as setIncludeFontPaddingExt
import com.nio.lego.widget.core.ext.visible

class LgTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Sentinel values for tabBadgeConfig.tabPosition: -1 hides every badge, 0 shows the dot, and
     * any positive value is drawn as a number badge.
     */
    companion object {
        const val BADGE_NONE = -1
        const val BADGE_DOT = 0
    }

    private val binding: LgWidgetCoreLayoutTabLayoutViewBinding =
        LgWidgetCoreLayoutTabLayoutViewBinding.inflate(LayoutInflater.from(context), this)

    val tabViewImage: ImageView
        get() = binding.ivTab

    val tabViewText: TextView
        get() = binding.tvTab

    /**
     * Same view as tabViewText, typed as LgTabWrapTextView so callers can reach its
     * textAlignVertical.
     */
    val tabViewWrapText: LgTabWrapTextView
        get() = binding.tvTab

    val textImage: ImageView
        get() = binding.ivTextImage

    /**
     * Holds the caller's own config object, not a copy, so the clamping in setBadgeConfig also
     * changes that object.
     */
    var tabBadgeConfig: LgTabBadgeConfig = LgTabBadgeConfig()
        private set

    var tabPaddingEnd = resources.getDimensionPixelSize(R.dimen.lg_widget_core_tabs_gap)
    var paddingTop = 10f
    var paddingBottom = 10f
    var leftPaddingFirst = 0

    /**
     * 文字默认垂直居中
     */
    private var textAlignVertical = Gravity.CENTER
    /**
     * Resource defaults that applyConfig overwrites; setTabText reads the sizes as pixel values.
     */
    private var enableFontSize = resources.getDimension(R.dimen.lg_widget_core_tabs_enable_font_size)
    private var focusFontSize = resources.getDimension(R.dimen.lg_widget_core_tabs_focus_font_size)
    private var enableTextColor = context.getColor(R.color.lg_widget_core_color_tabs_enable_text)
    private var focusTextColor = context.getColor(R.color.lg_widget_core_color_tabs_focus_text)

    private var tabViewConfig = LgTabViewConfig()

    /**
     * 隐藏所有的View
     */
    private fun showAllViews() {
        // Hides the text, the trailing image and both badges, but leaves the tab image as it is;
        // setTabImage relies on this.
        tabViewText.gone()
        textImage.gone()
        binding.dotBadge.gone()
        binding.numberBadge.gone()
    }

    private fun applyBadgeConstraints(targetViewId: Int) {
        val constraintSet = ConstraintSet()
        // Copies the current constraints of the children in this layout, so clearing and
        // reconnecting below replaces only the target badge's constraints.
        constraintSet.clone(this)
        constraintSet.clear(targetViewId)
        constraintSet.connect(targetViewId, ConstraintSet.START, R.id.tvTab, ConstraintSet.END)

        // BOTTOM aligns the bottoms, CENTER links both top and bottom so the badge is centered on
        // the text, and any other gravity aligns the tops.
        when (tabBadgeConfig.gravity) {
            Gravity.BOTTOM -> {
                constraintSet.connect(targetViewId, ConstraintSet.BOTTOM, R.id.tvTab, ConstraintSet.BOTTOM)
            }

            Gravity.CENTER -> {
                constraintSet.connect(targetViewId, ConstraintSet.TOP, R.id.tvTab, ConstraintSet.TOP)
                constraintSet.connect(targetViewId, ConstraintSet.BOTTOM, R.id.tvTab, ConstraintSet.BOTTOM)
            }

            else -> {
                constraintSet.connect(targetViewId, ConstraintSet.TOP, R.id.tvTab, ConstraintSet.TOP)
            }
        }
        constraintSet.applyTo(this)
    }

    fun setTabText(sequence: CharSequence?, position: Int) {
        tabViewImage.gone()
        textImage.gone()
        tabViewText.text = sequence
        tabViewText.visible()
        tabViewText.setTextColor(enableTextColor)
        // Only position 0 gets the focus size, and every position uses enableTextColor; for
        // example, position 2 is drawn at enableFontSize in enableTextColor.
        if (position == 0) {
            tabViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, focusFontSize)
        } else {
            tabViewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, enableFontSize)
        }
        tabViewText.setIncludeFontPaddingExt(true)
    }

    fun setTabImage(@DrawableRes resId: Int) {
        tabViewImage.setImageResource(resId)
        tabViewImage.visible()
        // Runs after the image is shown and hides the text, the trailing image and the badges, so
        // the tab shows only the image.
        showAllViews()
    }

    fun setBadgeConfig(config: LgTabBadgeConfig) {
        tabBadgeConfig = config

        // The config is already stored, but no badge work is done while the tab shows no text.
        if (tabViewText.isVisible.not()) return

        // Any value below -1 is clamped to -1; for example, -3 becomes BADGE_NONE and both badges
        // are hidden.
        if (tabBadgeConfig.tabPosition < BADGE_NONE) {
            tabBadgeConfig.tabPosition = BADGE_NONE
        }

        when (tabBadgeConfig.tabPosition) {
            BADGE_NONE -> {
                binding.numberBadge.gone()
                binding.dotBadge.gone()
            }

            BADGE_DOT -> {
                applyBadgeConstraints(R.id.dotBadge)
                binding.dotBadge.setBadgeCircleRadius(tabBadgeConfig.badgeRadius)
                binding.dotBadge.setBadgeBackgroundColor(tabBadgeConfig.backgroundColor)
                binding.numberBadge.gone()
                binding.dotBadge.visible()
            }

            else -> {
                // A positive value becomes the number shown; for example, tabPosition 5 shows a
                // badge reading 5 and hides the dot.
                applyBadgeConstraints(R.id.numberBadge)
                binding.numberBadge.setBadgeTextColor(tabBadgeConfig.textColor)
                binding.numberBadge.setBadgeBackgroundColor(tabBadgeConfig.backgroundColor)
                binding.numberBadge.setBadgeNumber(tabBadgeConfig.tabPosition)
                binding.dotBadge.gone()
                binding.numberBadge.visible()
            }
        }
    }

    fun getTabViewConfig(): LgTabViewConfig {
        return tabViewConfig
    }

    /**
     *  配置
     */
    fun applyConfig(config: LgTabViewConfig) {
        tabViewConfig = config
        paddingTop = tabViewConfig.horizontalPadding
        paddingBottom = tabViewConfig.verticalPadding
        leftPaddingFirst = tabViewConfig.backgroundColor
        tabPaddingEnd = tabViewConfig.tabGap
        textAlignVertical = tabViewConfig.gravity
        enableFontSize = tabViewConfig.enableFontSize
        focusFontSize = tabViewConfig.focusFontSize
        enableTextColor = tabViewConfig.enableTextColor
        focusTextColor = tabViewConfig.focusTextColor
        // Only the vertical alignment is pushed to the view right away; the sizes and colors apply
        // on the next setTabText call.
        binding.tvTab.textAlignVertical = textAlignVertical
    }

    fun setTextImageResource(@DrawableRes resId: Int) {
        // Returns silently unless text is showing, so call it after setTabText.
        if (binding.tvTab.isVisible.not()) return

        binding.ivTextImage.setImageResource(resId)
        binding.ivTextImage.visible()

    }

}
