/*
 * A frame layout that inflates one button and one progress bar, and switches between normal,
 * loading, selected and disabled looks. The constructor reads the XML attributes, and each of the
 * state properties below then calls refreshState. refreshState first resets visibility, colors,
 * background, enabled and selected, and then applies curState. Clicks on the frame go to
 * onButtonClick, which ignores them while the bar is visible and calls the after or the before
 * listener depending on selection. btnSize sets the text appearance, the loading bar width, the
 * minimum width, the fixed height and the design token reported when the view is attached.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.StatusButton

open class LgStatefulButton constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IDesignWidget {

    private val button: AppCompatButton
    private val loadingBar: ProgressBar

    var btnSize: Int = SIZE_XS
        set(value) {
            field = value
            // Only an assignment runs this setter, because the initializer SIZE_XS does not, so
            // with no attrs updateSize never runs and the inflated layout's text style stays in
            // place.
            updateSize()
        }

    var text: String? = null
        set(value) {
            field = value
            button.text = value
        }

    /**
     * This icon is mutated before tinting, so the tint is not shared with other users of the same
     * drawable.
     */
    private var leftIcon: Drawable? = null

    /**
     * This holds the frame background captured at the end of init, and refreshState restores it
     * when only afterBackground is set.
     */
    private var defaultBackground: Drawable? = null

    var btnTextColor: ColorStateList? = null
        set(value) {
            field = value
            value?.let {
                button.setTextColor(it)
                // The compound icon gets the same color list as the text, so it follows the
                // pressed, selected and disabled states.
                TextViewCompat.setCompoundDrawableTintList(button, it)
            }
        }

    /**
     * 按钮点击击前监听回调
     */
    var onBeforeClickListener: ((View) -> Unit)? = null

    /**
     * 按钮点击后监听回调
     */
    var onAfterClickListener: ((View) -> Unit)? = null

    /**
     * 当前按钮的展示类型
     */
    var curState = STATE_NORMAL
        set(value) {
            field = value
            refreshState()
        }

    /**
     * 处于正常状态下时的的字体颜色
     */
    @ColorRes
    var normalTextColor: Int = UNSET
        set(color) {
            field = color
            refreshState()
        }

    /**
     * 处于点击后状态下时的字体颜色
     */
    @ColorRes
    var afterTextColor: Int = UNSET
        set(color) {
            field = color
            refreshState()
        }

    /**
     * 处于正常状态下的背景
     */
    @DrawableRes
    var normalBackground: Int = UNSET
        set(background) {
            field = background
            refreshState()
        }

    /**
     * 处于点击后状态下的背景
     */
    @DrawableRes
    var afterBackground: Int = UNSET
        set(background) {
            field = background
            refreshState()
        }

    /**
     * 加载时的圈圈颜色
     */
    @ColorInt
    var loadingColor: Int = UNSET
        set(color) {
            field = color
            setProgressTint(color) // 设置进度条颜色
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_stateful_button, this)
        button = findViewById(R.id.btn_stateful)
        loadingBar = findViewById(R.id.pb_loading)

        attrs?.let { it ->
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.LgStatefulButton
            )
            btnSize = typedArray.getInt(
                R.styleable.LgStatefulButton_lg_state_btn_size,
                btnSize
            )

            btnTextColor =
                typedArray.getColorStateList(R.styleable.LgStatefulButton_lg_state_btn_text_color)
                    ?: ContextCompat.getColorStateList(
                        context,
                        R.color.lg_widget_core_color_select_stateful_btn_text
                    )
            // This sets the background of the outer frame, not the inner button, and when the
            // attribute is absent the default selector resource is used.
            typedArray.getDrawable(R.styleable.LgStatefulButton_lg_state_btn_bg)?.let { bgColor ->
                background = bgColor
            } ?: run {
                setBackgroundResource(R.drawable.lg_widget_core_selector_stateful_btn_bg)
            }

            loadingColor = typedArray.getColor(
                R.styleable.LgStatefulButton_lg_state_btn_loading_color,
                ContextCompat.getColor(context, R.color.lg_widget_core_color_status_button_loading)
            )
            text = typedArray.getString(R.styleable.LgStatefulButton_lg_state_btn_text)
            setLeftIcon(typedArray.getDrawable(R.styleable.LgStatefulButton_lg_state_btn_icon))
            // The state is read last so that refreshState already sees the text color and the
            // icon, which lets the icon get tinted.
            curState =
                typedArray.getInt(R.styleable.LgStatefulButton_lg_state_btn_state, curState)
            typedArray.recycle()
        }
        // The capture happens after the attributes are applied, so it holds either the XML
        // background or the default selector.
        defaultBackground = background
        setOnClickListener {
            onButtonClick(it)
        }
        // The default horizontal padding applies only when no padding at all was given, and
        // vertical padding is set to 0.
        if (paddingStart == 0 && paddingEnd == 0 && paddingLeft == 0 && paddingRight == 0) {
            val halfHSpace =
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_state_button_left_right_padding)
            setPadding(halfHSpace, 0, halfHSpace, 0)
        }
    }

    /**
     * 按钮点击
     */
    private fun onButtonClick(view: View) {
        // isLoading checks the bar's visibility, so both showLoading and STATE_LOADING swallow
        // clicks.
        if (isLoading()) {
            return
        }
        // isSelected can be true through setSelected even when curState is STATE_NORMAL, and then
        // the after listener wins; a disabled state calls neither listener.
        if (isSelected || curState == STATE_SELECTED) {
            onAfterClickListener?.invoke(view)
        } else if (curState == STATE_NORMAL) {
            onBeforeClickListener?.invoke(view)
        }
    }

    /**
     * Any size value other than XXS, XS or L is treated like XS.
     */
    private fun updateSize() {
        when (btnSize) {
            SIZE_XXS -> {
                button.setTextAppearance(R.style.LgStatusButtonXxsTv)
                // The bar width is given in dp and converted to pixels, for example 16dp for the
                // small sizes and 24dp for L.
                loadingBar.layoutParams.width = UiUtils.dp2px(context, 16F)
            }

            SIZE_XS -> {
                button.setTextAppearance(R.style.LgStatusButtonXsTv)
                loadingBar.layoutParams.width = UiUtils.dp2px(context, 16F)
            }

            SIZE_L -> {
                button.setTextAppearance(R.style.LgStatusButtonLargeTv)
                loadingBar.layoutParams.width = UiUtils.dp2px(context, 24F)
            }

            else -> {
                button.setTextAppearance(R.style.LgStatusButtonXsTv)
                loadingBar.layoutParams.width = UiUtils.dp2px(context, 16F)
            }
        }
    }

    /**
     * 刷新当前按钮的展示状态
     */
    private fun refreshState() {
        // Showing the button again here means any state change drops a loading look left by
        // showLoading.
        loadingBar.visibility = GONE
        button.visibility = VISIBLE
        // 普通状态下需要对文字颜色进行设置
        if (normalTextColor != UNSET) {
            val colorRes = ContextCompat.getColorStateList(context, normalTextColor)
            colorRes?.let {
                button.setTextColor(it)

                leftIcon?.mutate()?.apply {
                    setTintList(colorRes)
                }
            }
        } else {
            btnTextColor?.let {
                button.setTextColor(it)
                leftIcon?.mutate()?.apply {
                    setTintList(it)
                }
            }
        }
        // 普通状态下的背景色
        if (normalBackground != UNSET) {
            setBackgroundResource(normalBackground)
        } else if (afterBackground != UNSET) {
            background = defaultBackground
        }
        // Enabled and selected are reset on every refresh, so leaving STATE_DISABLED or
        // STATE_SELECTED undoes them.
        isEnabled = true
        isSelected = false
        when (curState) {
            STATE_LOADING -> {
                button.visibility = INVISIBLE
                loadingBar.visibility = VISIBLE
            }

            STATE_SELECTED -> {
                isSelected = true
                if (afterTextColor != UNSET) {
                    // afterTextColor is resolved to a single color, not a list, so in the selected
                    // state the text no longer changes with pressed or disabled.
                    val textColor = ContextCompat.getColor(context, afterTextColor)
                    button.setTextColor(textColor)

                    leftIcon?.mutate()?.apply {
                        setTint(textColor)
                    }
                }

                if (afterBackground != UNSET) {
                    setBackgroundResource(afterBackground)
                }
            }

            STATE_DISABLED -> {
                isEnabled = false
            }

            else -> {
                // do nothing.
            }
        }
    }

    private fun setLeftIcon(icon: Drawable?) {
        leftIcon = icon
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun isLoading(): Boolean {
        return loadingBar.visibility == VISIBLE
    }

    /**
     * This changes only visibility and not curState, so the next refreshState hides the bar again.
     */
    fun showLoading() {
        button.visibility = INVISIBLE
        loadingBar.visibility = VISIBLE
    }

    fun hideLoading() {
        button.visibility = VISIBLE
        loadingBar.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The minimum width comes from the size, for example XS gives 70dp converted to pixels.
        val width = when (btnSize) {
            SIZE_XXS -> UiUtils.dp2px(context, SMALL_WIDTH)
            SIZE_XS -> UiUtils.dp2px(context, DEFAULT_WIDTH)
            SIZE_L -> UiUtils.dp2px(context, LARGE_WIDTH)
            else -> UiUtils.dp2px(context, DEFAULT_WIDTH)
        }
        setMinimumWidth(width)

        // The height is forced to EXACTLY the dimen for the size, and the parent's height spec is
        // ignored.
        val heightSpec = when (btnSize) {
            SIZE_XXS -> MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_state_button_height_xxs),
                MeasureSpec.EXACTLY
            )

            SIZE_XS -> MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_state_button_height_xs),
                MeasureSpec.EXACTLY
            )

            SIZE_L -> MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_state_button_height_l),
                MeasureSpec.EXACTLY
            )

            else -> MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.lg_widget_core_state_button_height_xs),
                MeasureSpec.EXACTLY
            )
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The enabled flag is passed to the inner button so its color state lists react to it.
        button.isEnabled = enabled
    }

    fun setProgressTint(@ColorInt color: Int) {
        val drawable = loadingBar.indeterminateDrawable
        // The tint is set on the bar's current indeterminate drawable, which is then assigned back
        // to the bar.
        drawable.setTint(color) // 直接设置颜色(API 21+)
        loadingBar.indeterminateDrawable = drawable // 重新赋值
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        button.isSelected = selected
    }

    override fun getComponentName(): String {
        return "StatusButton"
    }

    override fun getDesignToken(): String {
        // When the size is unknown, the token falls back to XXS, while measuring falls back to XS.
        return when (btnSize) {
            SIZE_XS -> StatusButton.STATUSBUTTON_XS.token
            SIZE_L -> StatusButton.STATUSBUTTON_L.token
            SIZE_XXS -> StatusButton.STATUSBUTTON_XXS.token
            else -> StatusButton.STATUSBUTTON_XXS.token
        }
    }

    fun setToken(token: StatusButton) {
        // Any token other than L or XS maps to SIZE_XXS.
        btnSize = when (token) {
            StatusButton.STATUSBUTTON_L -> SIZE_L
            StatusButton.STATUSBUTTON_XS -> SIZE_XS
            else -> SIZE_XXS
        }
    }

    companion object {
        /**
         * UNSET marks the resource properties as not set, and refreshState skips those.
         */
        const val UNSET = -1
        /**
         * 按钮状态常量
         */
        const val STATE_NORMAL = 0 // 普通状态
        const val STATE_LOADING = 1 // 加载状态
        const val STATE_SELECTED = 2 // 选中状态
        const val STATE_DISABLED = 3 //不可点击

        /**
         * These size codes are the integers read from the lg_state_btn_size attribute in init.
         */
        const val SIZE_XS = 0
        const val SIZE_XXS = 1
        const val SIZE_L = 2
        private const val LARGE_WIDTH = 90f
        private const val DEFAULT_WIDTH = 70f
        private const val SMALL_WIDTH = 60f
    }
}
