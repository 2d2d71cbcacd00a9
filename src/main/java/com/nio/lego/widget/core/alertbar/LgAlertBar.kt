/*
 * Builds an alert bar that shows a message either as a scrolling marquee (ALERT_TYPE_OVERFLOW) or
 * as static card text (ALERT_TYPE_CARD). It can also show a left icon, a right icon, and either
 * one inline action or a list of actions. Inflation binds the child views, then the styled
 * attributes go through the property setters, which send each value to the views that match the
 * current alertType. alertType sets layout and padding through updateLayout, while infoType picks
 * a color pair and a leading icon through setAlertInfoType and applyColors. Several setters read
 * alertType, infoType or alertRadius, so those three must be set before the properties that depend
 * on them.
 */
package com.nio.lego.widget.core.alertbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Alert

import kotlin.jvm.JvmOverloads

/**
 * 警告栏组件
 * 类型：5种使用场景 + 不同的信息展示样式控制内容
 *
 * @property alertType 警告栏交互类型，默认浮层滚动，可改为静态卡片
 * @property infoType 信息类型，默认信息提示
 * @property alertTextColor 警告栏文本颜色，默认不同业务背景匹配不同颜色，可传入color，int格式RGB
 */
class LgAlertBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {
    private val leftIconView: ImageView
    private val rightIconView: ImageView
    private val marqueeView: LgMarqueeView
    private val actionView: TextView
    private val cardContentView: TextView
    private val actionContainer: LinearLayout
    /**
     * Last text color chosen by applyColors or by the inverse info type. addAction reads it when
     * it creates each new action view, so views added earlier keep the color they were created
     * with.
     */
    private var actionTextColor: Int = 0
    private var backgroundColor: Int = 0
    private var leftIcon: Drawable? = null
    private var rightIcon: Drawable? = null

    /**
     * Corner radius in pixels. The -1 default, or any negative value, makes applyColors fall back
     * to the radius dimension for the current alertType.
     */
    private var alertRadius = -1f

    /**
     * Only updates the single inline action view used in overflow mode; the action list built by
     * addAction is not touched.
     */
    var actionText: String? = null
        set(value) {
            field = value
            actionView.text = value
        }

    /**
     * Overflow mode shows only the inline action view, and every other alertType shows only the
     * container of added actions, so both are never visible together. The switch uses alertType at
     * call time, so changing alertType later does not re-run it.
     */
    var showAction = false
        set(value) {
            field = value
            when (alertType) {
                ALERT_TYPE_OVERFLOW -> {
                    actionView.isVisible = value
                    actionContainer.isVisible = false
                }

                else -> {
                    actionView.isVisible = false
                    actionContainer.isVisible = value
                }
            }
        }

    var showLeftIcon = true
        set(value) {
            field = value
            leftIconView.isVisible = value
        }

    var showRightIcon = false
        set(value) {
            field = value
            rightIconView.isVisible = value
        }

    /**
     * The text goes only to the view that matches alertType at the time it is set. In overflow
     * mode, null or empty becomes "" for the marquee. Setting alertType afterwards does not move
     * text that is already set.
     */
    var alertText: String? = null
        set(value) {
            field = value
            when (alertType) {
                ALERT_TYPE_OVERFLOW -> {
                    marqueeView.setText(if (value.isNullOrEmpty()) "" else value)
                }

                else -> {
                    cardContentView.text = value
                }
            }
        }

    /**
     * Null leaves both views' colors unchanged. A color is applied to the marquee and the card
     * text alike, so it survives a switch of alertType.
     */
    var alertTextColor: Int? = null
        set(value) {
            field = value
            value?.let {
                marqueeView.setTextColor(it)
                cardContentView.setTextColor(it)
            }
        }

    /**
     * Each assignment rebuilds constraints and padding through updateLayout.
     */
    var alertType = ALERT_TYPE_OVERFLOW
        set(value) {
            field = value
            updateLayout()
        }

    /**
     * Reapplies colors and the leading icon; values outside the known info types match no branch
     * in setAlertInfoType and change nothing.
     */
    var infoType: Int = INFO_TYPE_INFO
        set(value) {
            field = value
            setAlertInfoType(value)
        }

    init {
        // Inflates into this layout, so the findViewById calls below only work after it.
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_alert_bar, this)
        leftIconView = findViewById<ImageView>(R.id.iv_left_icon)
        rightIconView = findViewById<ImageView>(R.id.iv_right_icon)
        marqueeView = findViewById(R.id.tv_content)
        actionView = findViewById(R.id.tv_action)
        cardContentView = findViewById(R.id.tv_card_content)
        actionContainer = findViewById(R.id.ll_action_container)

        marqueeView.setTextStyle(R.style.LgAlertBarActionTv)

        attrs.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgAlertBar)
            // alertRadius is read first because the infoType setter below calls applyColors, which
            // needs it for the background corners. alertType likewise comes before infoType,
            // alertText and showAction, since their setters branch on it.
            alertRadius =
                typedArray.getDimension(R.styleable.LgAlertBar_lg_alert_radius, alertRadius)
            alertType =
                typedArray.getInt(R.styleable.LgAlertBar_lg_alert_type, ALERT_TYPE_OVERFLOW)

            infoType =
                typedArray.getInt(R.styleable.LgAlertBar_lg_info_type, INFO_TYPE_INFO)

            alertText =
                typedArray.getString(R.styleable.LgAlertBar_lg_alert_text)

            // The default depends on infoType, so it is read after it: inverse uses the
            // on-background text color, and any other type uses the regular alert text color.
            alertTextColor = typedArray.getColor(
                R.styleable.LgAlertBar_lg_alert_text_color, ContextCompat.getColor(
                    context,
                    if (infoType == INFO_TYPE_INVERSE)
                        R.color.lg_widget_core_color_alert_bar_on_bg_text
                    else R.color.lg_widget_core_color_alert_bar_text
                )
            )

            // setAlertInfoType has already set a leading icon. A null drawable from the attribute
            // leaves that icon in place, while a configured one replaces it.
            setLeftIcon(typedArray.getDrawable(R.styleable.LgAlertBar_lg_left_icon))
            showLeftIcon =
                typedArray.getBoolean(R.styleable.LgAlertBar_lg_show_left_icon, showLeftIcon)

            setRightIcon(typedArray.getDrawable(R.styleable.LgAlertBar_lg_right_icon))
            showRightIcon =
                typedArray.getBoolean(R.styleable.LgAlertBar_lg_show_right_icon, showRightIcon)

            showAction =
                typedArray.getBoolean(R.styleable.LgAlertBar_lg_show_action, showAction)

            actionText =
                typedArray.getString(R.styleable.LgAlertBar_lg_action_text)

            typedArray.recycle()
        }

        // 没有配置右边图标时使用默认关闭图标
        if (rightIcon == null) {
            // The fallback close icon is tinted with the inverse text color for INFO_TYPE_INVERSE
            // and with the tertiary text color otherwise, to match the info type read above.
            setRightIcon(
                ContextCompat.getDrawable(context, R.drawable.lg_widget_core_icon_close_2xs)?.let {
                    DrawableCompat.setTintList(
                        it, ContextCompat.getColorStateList(
                            context, if (infoType == INFO_TYPE_INVERSE)
                                R.color.lg_widget_core_color_text_inverse
                            else R.color.lg_widget_core_color_text_tertiary
                        )
                    )
                    it
                }
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Rebuilds the left icon's constraints. It is always pinned to parent start and top; in
     * overflow mode it is also pinned to bottom, which centers it vertically, and in card mode it
     * stays top-aligned. Only overflow and card switch which content view is visible; other values
     * get zero horizontal padding and leave visibility untouched.
     */
    private fun updateLayout() {
        val set = ConstraintSet()
        set.clone(set)
        // 左侧Icon处理
        set.clear(leftIconView.id)
        set.connect(leftIconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(leftIconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        val horizontalPadding = when (alertType) {
            ALERT_TYPE_OVERFLOW -> {
                val padding = resources.getDimensionPixelSize(R.dimen.lg_widget_core_alert_overflow_horizontal_padding)
                marqueeView.visibility = VISIBLE
                cardContentView.visibility = GONE
                set.connect(leftIconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                padding
            }
            ALERT_TYPE_CARD -> {
                val padding = resources.getDimensionPixelSize(R.dimen.lg_widget_core_alert_card_horizontal_padding)
                marqueeView.visibility = GONE
                cardContentView.visibility = VISIBLE
                padding
            }
            else -> {
                // 处理其他情况或错误输入
                0
            }
        }

        // Vertical padding is the same for both types; only the horizontal padding varies.
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.lg_widget_core_alert_vertical_padding);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // 固定宽高
        set.constrainWidth(leftIconView.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(leftIconView.id,ConstraintSet.WRAP_CONTENT)

        set.applyTo(this)
    }

    /**
     * Each known type passes a text color and a background color to applyColors and sets a
     * matching leading icon. Example: INFO_TYPE_WARNING tints the icon and action text with the
     * warning press color over the weak warning background.
     */
    private fun setAlertInfoType(alertType: Int) {
        when (alertType) {
            INFO_TYPE_INFO -> {
                applyColors(
                    context.getColor(R.color.lg_widget_core_color_support_info_5),
                    context.getColor(R.color.lg_widget_core_color_bg_info_weak_default)
                )
                setLeftIcon(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.lg_widget_core_icon_information_2xs
                    )
                )
            }

            INFO_TYPE_SUCCESS -> {
                applyColors(
                    context.getColor(R.color.lg_widget_core_color_text_success_press),
                    context.getColor(R.color.lg_widget_core_color_bg_success_weak_default)
                )
                setLeftIcon(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.lg_widget_core_icon_alert_leading_success
                    )
                )
            }

            INFO_TYPE_WARNING -> {
                applyColors(
                    context.getColor(R.color.lg_widget_core_color_text_warning_press),
                    context.getColor(R.color.lg_widget_core_color_bg_warning_weak_default)
                )
                setLeftIcon(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.lg_widget_core_icon_alert_leading_warning
                    )
                )
            }

            INFO_TYPE_ERROR -> {
                applyColors(
                    context.getColor(R.color.lg_widget_core_color_text_error_press),
                    context.getColor(R.color.lg_widget_core_color_bg_error_weak_default)
                )
                setLeftIcon(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.lg_widget_core_icon_alert_leading_error
                    )
                )
            }

            INFO_TYPE_INVERSE -> {
                applyColors(
                    context.getColor(R.color.lg_widget_core_color_text_inverse),
                    context.getColor(R.color.lg_widget_core_color_alert_bar_on_bg_container_bg)
                )
                setLeftIcon(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.lg_widget_core_icon_alert_leading_inverse
                    )
                )
                // applyColors above set actionTextColor to the inverse text color; this overrides
                // it for action text only. The left icon keeps the inverse tint, while action
                // views use the on-background action color.
                actionTextColor = ContextCompat.getColor(
                    context,
                    R.color.lg_widget_core_color_alert_bar_on_bg_action
                )
                actionView.setTextColor(
                    actionTextColor
                )
            }
        }
    }

    /**
     * A null icon is recorded but leaves the current image on screen.
     */
    private fun setLeftIcon(icon: Drawable?) {
        leftIcon = icon
        icon?.let {
            leftIconView.setImageDrawable(icon)
        }
    }

    /**
     * Whether rightIcon is non-null decides, in init, whether the default close icon is installed.
     */
    private fun setRightIcon(icon: Drawable?) {
        rightIcon = icon
        icon?.let {
            rightIconView.setImageDrawable(icon)
        }
    }

    /**
     * Has no effect in overflow mode. Otherwise it turns on showAction, which shows the action
     * container and hides the inline action view. It then appends a single-line TextView with a
     * start margin, a top padding and the current actionTextColor. Each call adds another view,
     * and none are removed here.
     */
    fun addAction(content: String, onClickListener: OnClickListener) {
        if (alertType == ALERT_TYPE_OVERFLOW) {
            return
        }
        showAction = true
        val action = TextView(context)
        action.setPadding(0, action.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_2), 0, 0)
        action.setTextAppearance(R.style.LgAlertBarActionTv)
        action.setSingleLine()
        action.setTextColor(actionTextColor)
        action.text = content
        action.setOnClickListener {
            onClickListener.onClick(it)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_3)
        params.gravity = Gravity.CENTER_VERTICAL
        actionContainer.addView(action, params)
    }

    /**
     * Also stops the marquee, so it does not keep scrolling while hidden.
     */
    fun hide() {
        visibility = GONE
        marqueeView.stopScroll();
    }

    fun setMarqueeSpacing(spacing: Int) {
        marqueeView.setSpacing(spacing)
    }

    fun setMarqueeSpeed(speed: Float) {
        marqueeView.setSpeed(speed)
    }

    /**
     * Either argument may be null to leave that part unchanged. The text color tints the left icon
     * and the inline action view and is kept for actions added later. The background is a new
     * rounded GradientDrawable on each call. Example: with alertRadius still -1 in card mode, the
     * radius comes from the card radius dimension.
     */
    fun applyColors(
        @ColorInt textColor: Int? = null,
        @ColorInt backgroundColor: Int? = null,
    ) {
        textColor?.let {
            actionTextColor = it
            leftIconView.imageTintList = ColorStateList.valueOf(it)
            actionView.setTextColor(it)
        }

        backgroundColor?.let {
            this.backgroundColor = it
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(it)
            var radius = alertRadius
            if (radius < 0) {
                radius = if (alertType == ALERT_TYPE_OVERFLOW) {
                    resources.getDimension(R.dimen.lg_widget_core_alert_overflow_radius)
                } else {
                    resources.getDimension(R.dimen.lg_widget_core_alert_card_radius)
                }
            }
            gradientDrawable.cornerRadius = radius
            background = gradientDrawable
        }
    }

    /**
     * A null actionText keeps the current text, and the listener always replaces the inline action
     * view's listener. Visibility is left to showAction.
     */
    fun setAction(
        actionText: String? = null,
        actionListener: OnClickListener
    ) {
        actionText?.let {
            this.actionText = it
        }
        actionView.setOnClickListener(actionListener)
    }

    /**
     * NO_RESOURCE, the default, keeps the current image, and a null listener keeps the current
     * listener, so either can be changed on its own. The image set here does not update leftIcon.
     */
    fun setLeftIconResource(
        @DrawableRes icon: Int = NO_RESOURCE,
        listener: OnClickListener? = null
    ) {
        if (icon != NO_RESOURCE) { leftIconView.setImageResource(icon) }
        listener?.let {
            leftIconView.setOnClickListener(it)
        }
    }

    /**
     * Same rules as setLeftIconResource, applied to the right icon view.
     */
    fun setRightIconResource(
        @DrawableRes icon: Int = NO_RESOURCE,
        listener: OnClickListener? = null
    ) {
        if (icon != NO_RESOURCE) { rightIconView.setImageResource(icon) }
        listener?.let {
            rightIconView.setOnClickListener(it)
        }
    }


    /**
     * These overrides give the component name and design token of this IDesignWidget;
     * onAttachedToWindow passes the widget to LgTokenManager.report.
     */
    override fun getComponentName(): String {
        return "Alert"
    }

    override fun getDesignToken(): String {
        return Alert.BASIC.token
    }

    companion object {
        /**
         * NO_RESOURCE is the "keep current image" sentinel for the icon resource setters. Info
         * types use 0 to 4 and alert types use 10 and 11, so the two sets never overlap.
         */
        const val NO_RESOURCE = -1
        const val INFO_TYPE_INFO = 0          // 信息
        const val INFO_TYPE_SUCCESS = 1       // 成功
        const val INFO_TYPE_WARNING = 2       // 告警
        const val INFO_TYPE_ERROR = 3         // 错误
        const val INFO_TYPE_INVERSE = 4       // 反色
        const val ALERT_TYPE_OVERFLOW = 10
        const val ALERT_TYPE_CARD = 11
    }
}
