/*
 * Shows a popup bubble with text, optional left and right icons and an up or down arrow next to an
 * anchor view. The setters push values straight into the inflated binding, and the text setter
 * remeasures the content. showAt reads the anchor's screen position, remeasures, picks above or
 * below depending on the room available, clamps the horizontal offset to the page margin and moves
 * the visible arrow to point at the anchor's center. Any call to setBackgroundDrawable switches
 * the reported design token.
 */
package com.nio.lego.widget.core.view.tooltip

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutTooltipBinding
import com.nio.lego.widget.core.token.Tooltip
import com.nio.lego.widget.core.utils.BrandUtils

/**
 * 文字提醒气泡框
 */
class LgTooltip(internal val context: Context, contentView: View? = null) : PopupWindow(), IDesignWidget {

    private val binding: LgWidgetCoreLayoutTooltipBinding =
        LgWidgetCoreLayoutTooltipBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Horizontal clamping in showAt is done against this width, which is read once at
     * construction.
     */
    private val screenWidth: Int = UiUtils.getScreenWidth(context) // 屏幕宽度
    private val pageMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_main_page_margin)
    /**
     * The two sizes come from updateSize, and showAt rewrites the two offsets before each call to
     * showAtLocation.
     */
    private var contentHeight: Int = 0 // tooltip 高度
    private var contentWidth = 0 // tooltip 宽度
    private var offsetX = 0 //tooltip x方向偏移量
    private var offsetY = 0 //tooltip y方向偏移量
    /**
     * This flag is set by any setBackgroundDrawable call, even one with null, and is read by
     * getDesignToken.
     */
    private var hasCustomBackground = false // 是否设置过自定义背景色
    var verticalGap = UiUtils.dp2px(context, 0f) //tooltip与锚点View的垂直间隔

    var text: String = ""
        set(value) {
            field = value
            binding.tvPop.text = value
            updateSize()
        }
    @ColorRes
    var textColorRes: Int = R.color.lg_widget_core_color_tooltip_text
        set(value) {
            field = value
            binding.tvPop.setTextColor(context.getColor(value))
            // The same color resource tints the right icon, so the icon follows the text color.
            binding.ivRight.imageTintList = ContextCompat.getColorStateList(context, value)
        }
    var leftIconRes: Int? = null
        set(value){
            field = value
            if(value != null){
                binding.ivLeft.setImageResource(value)
                binding.ivLeft.visibility = View.VISIBLE
            }else{
                binding.ivLeft.visibility = View.GONE
            }
        }
    var rightIconRes: Int? = null
        set(value){
            field = value
            if(value != null){
                binding.ivRight.setImageResource(value)
                binding.ivRight.visibility = View.VISIBLE
            }else{
                binding.ivRight.visibility = View.GONE
            }
        }
    @ColorRes
    var containerColorRes: Int = R.color.lg_widget_core_color_tooltip_container
        set(value) {
            field = value
            @Suppress("DEPRECATION")
            val shapeDrawable = ContextCompat.getDrawable(context,R.drawable.lg_widget_core_shape_tooltip_bg)?.mutate()
            (shapeDrawable as? GradientDrawable)?.setColor(
                ContextCompat.getColorStateList(
                    context,
                    value
                )
            )
            // This goes through the override below, which puts the shape on llContent and marks
            // the background as custom.
            setBackgroundDrawable(shapeDrawable)

            // In brand style the arrows keep their own color; otherwise they follow the container
            // color.
            if (!BrandUtils.isBrandStyle()) {
                binding.arrowUp.setColor(value)
                binding.arrowDown.setColor(value)
            }
        }
    @ColorRes
    var triangleColorRes: Int = R.color.lg_widget_core_color_tooltip_triangle
        set(value) {
            field = value
            if (!BrandUtils.isBrandStyle()) {
                binding.arrowUp.setColor(value)
                binding.arrowDown.setColor(value)
            }
        }

    val leftIcon: ImageView
        get() = binding.ivLeft
    val rightIcon: ImageView
        get() = binding.ivRight
    val contentLayout: LinearLayout
        get() = binding.llContent

    var onLeftClick: ((LgTooltip) -> Unit)? = null
    var onRightClick: ((LgTooltip) -> Unit)? = null

    init {
        // Setting both focusable and outside-touchable lets a touch outside the bubble dismiss it.
        isOutsideTouchable = true
        isFocusable = true
        setContentView(binding.root)
        (contentView)?.let {
            binding.llContent.removeAllViews()
            // A supplied contentView replaces the default children of llContent and fills it.
            binding.llContent.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        binding.ivLeft.setOnClickListener { onLeftClick?.invoke(this) }
        binding.ivRight.setOnClickListener { onRightClick?.invoke(this) }
        // The arrows start with the default triangle color, because property initializers do not
        // run the setters.
        binding.arrowUp.setColor(triangleColorRes)
        binding.arrowDown.setColor(triangleColorRes)
        updateSize()
    }

    private fun updateSize() {
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the content's natural size with
        // no screen-width limit.
        binding.root.measure(0, 0)
        contentHeight = binding.root.measuredHeight
        contentWidth = binding.root.measuredWidth
    }

    fun setLeftIcon(drawable: Drawable?){
        if(drawable != null){
            binding.ivLeft.setImageDrawable(drawable)
            binding.ivLeft.visibility = View.VISIBLE
        }else{
            binding.ivLeft.visibility = View.GONE
        }
    }

    fun setRightIcon(drawable: Drawable?){
        if(drawable != null){
            binding.ivRight.setImageDrawable(drawable)
            binding.ivRight.visibility = View.VISIBLE
        }else{
            binding.ivRight.visibility = View.GONE
        }
    }

    fun showAt(anchor: View, gravity: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        updateSize()
        var newGravity = gravity

        // The requested gravity is kept only when the bubble fits both above and below; otherwise
        // it goes to the side with room, checking above first. For example, anchor top 100,
        // contentHeight 120 and gap 0 give -20, so the bubble goes below.
        if (location[1] - contentHeight - verticalGap < 0) {
            //上方高度不够，切换为下侧
            newGravity = Gravity.BOTTOM
        } else if(location[1] + anchor.height + verticalGap + contentHeight > UiUtils.getScreenHeight(context)){
            newGravity = Gravity.TOP
        }
        // 默认x轴方向居中
        // 修改x轴坐标
        //tooltip 水平中心点向左偏移移位置
        val newOffsetX = location[0] + anchor.width / 2 - contentWidth / 2
        offsetX = newOffsetX
        val p = screenWidth / 2
        // Only the edge nearer the anchor's center is clamped: an anchor in the left half checks
        // the left edge, and one in the right half checks the right edge.
        if (location[0] + anchor.width / 2 < p) {
            if (newOffsetX < 0) {
                // 左边显示
                offsetX = pageMargin
            }
        } else {
            if ((newOffsetX + contentWidth) > screenWidth) {
                offsetX = screenWidth - pageMargin - contentWidth
            }
        }
        //箭头的marginLeft 往右边
        // 修改y轴坐标
        when (newGravity) {
            Gravity.TOP -> {
                binding.arrowUp.visibility = View.GONE
                binding.arrowDown.visibility = View.VISIBLE
                val layoutParams =
                    binding.arrowDown.layoutParams as ConstraintLayout.LayoutParams
                offsetY =
                    location[1] - contentHeight - verticalGap
                // The arrow margin is the anchor's center measured from the bubble's left edge,
                // less 7dp; with the example above it is 950-732 minus 7dp.
                layoutParams.leftMargin =
                    location[0] + anchor.width / 2 - offsetX - UiUtils.dp2px(
                        context,
                        7f
                    )
                binding.arrowDown.layoutParams = layoutParams
            }

            Gravity.BOTTOM -> {
                binding.arrowUp.visibility = View.VISIBLE
                binding.arrowDown.visibility = View.GONE
                val layoutParams =
                    binding.arrowUp.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin =
                    location[0] + anchor.width / 2 - offsetX - UiUtils.dp2px(
                        context,
                        7f
                    )
                offsetY =
                    location[1] + anchor.height + verticalGap
                binding.arrowUp.layoutParams = layoutParams

            }

            else -> {}
        }
        // NO_GRAVITY makes offsetX and offsetY absolute positions in the anchor's window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY)
        LgTokenManager.report(this)
    }

    override fun getDesignToken(): String {
        return if(hasCustomBackground) Tooltip.BASIC_ON_BG.token else Tooltip.BASIC_LIGHT.token
    }
    /**
     * A null background is not applied, but it still marks the tooltip as custom for the design
     * token.
     */
    override fun setBackgroundDrawable(background: Drawable?) {
        if (background != null){
            binding.llContent.background = background
        }
        hasCustomBackground = true
    }
    override fun getComponentName(): String {
        return "Tooltip"
    }
}
