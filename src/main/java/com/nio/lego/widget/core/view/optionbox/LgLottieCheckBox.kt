/*
 * Shows a CheckBox with an optional label and swaps the box for a Lottie animation once it is
 * checked. The CheckBox holds the checked state. Its change listener hides the box and plays the
 * animation on check, and shows the box again on uncheck. A click on the whole layout, or
 * toggle(), flips the box unless an animation is running, then reports the new state to
 * checkClickListener. checkSize chooses the box drawable, the animation size, the corner radius
 * and the label indent. It also maps to the design token reported through LgTokenManager when the
 * view is attached.
 */
package com.nio.lego.widget.core.view.optionbox

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.RadioCheckbox

class LgLottieCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    val checkBox: CheckBox  // 展示CheckBox选中状态
    private val lottieView: LottieAnimationView // 展示Lottie动画
    val tvContent: TextView     // 展示文本内容
    var checkClickListener: ((Boolean) -> Unit)? = null // 点击后回调CheckBox的选中状态

    /**
     * CheckBox是否选中
     */
    var checked: Boolean = false
        get() = checkBox.isChecked
        set(value) {
            field = value
            checkBox.isChecked = value
        }

    /**
     * 文本内容，为空时不展示tvContent
     */
    var text: String? = ""
        set(value) {
            field = value
            // For an empty or null value the label is hidden and its old text is kept.
            if (TextUtils.isEmpty(value)) tvContent.visibility = View.GONE
            else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = value
            }
        }

    /**
     * A null value leaves the label's current color in place.
     */
    @ColorInt
    var textColor: Int? = null
        set(value) {
            field = value
            if (value != null) tvContent.setTextColor(value)
        }

    /**
     * The size is read as pixels unless another TypedValue unit is passed.
     */
    fun setTextSize(size: Float, unit: Int = TypedValue.COMPLEX_UNIT_PX) {
        tvContent.setTextSize(unit, size)
    }

    /**
     * Checkbox尺寸，s、m、l三种尺寸
     */
    var checkSize: Int = SIZE_MEDIUM
        set(value) {
            field = value
            applyCheckSize()
        }

    /**
     * CHECKBOX_M and any token other than CHECKBOX_S and CHECKBOX_L map to SIZE_MEDIUM.
     */
    fun setToken(token: RadioCheckbox) {
        checkSize = when (token) {
            RadioCheckbox.CHECKBOX_S -> SIZE_SMALL
            RadioCheckbox.CHECKBOX_L -> SIZE_LARGE
            else -> SIZE_MEDIUM
        }
    }

    companion object {
        const val SIZE_SMALL = 0
        const val SIZE_MEDIUM = 1
        const val SIZE_LARGE = 2
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_layout_lottie_check_box, this)
        checkBox = findViewById(R.id.check_box)
        lottieView = findViewById(R.id.lottie_view)
        tvContent = findViewById(R.id.tv_content)
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LgLottieCheckBox)
            // This runs before the change listener is attached further down, so a checked value
            // from XML marks the box without playing the animation.
            this.checked = ta.getBoolean(R.styleable.LgLottieCheckBox_android_checked, false)
            this.text = ta.getString(R.styleable.LgLottieCheckBox_android_text)
            this.textColor = ta.getColor(
                R.styleable.LgLottieCheckBox_android_textColor, ContextCompat.getColor(
                    context, R.color.lg_widget_core_color_text_primary
                )
            )
            // This is the only place the size is applied during construction. Without attrs,
            // applyCheckSize never runs and the sizes from the inflated layout stay.
            this.checkSize = ta.getInt(R.styleable.LgLottieCheckBox_lg_check_size, SIZE_MEDIUM)
            tvContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ta.getDimension(
                    R.styleable.LgLottieCheckBox_android_textSize,
                    context.resources.getDimension(R.dimen.lg_widget_core_font_size_9)
                )
            )
            ta.recycle()
        }
        // 点击时，反转CheckBox状态
        setOnClickListener {
            // Clicks are ignored while the animation runs, so the state cannot flip mid-animation.
            if (lottieView.isAnimating) return@setOnClickListener
            checkBox.isChecked = !checkBox.isChecked
            checkClickListener?.invoke(checkBox.isChecked)
        }
        // 根据CheckBox状态，展示LottieView/CheckBox
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkBox.visibility = View.INVISIBLE
                lottieView.visibility = View.VISIBLE
                // The animation is loaded again and restarted from this asset on every change to
                // checked.
                lottieView.setAnimation("lg_checkbox_ok.json")
                lottieView.playAnimation()
            } else {
                checkBox.visibility = View.VISIBLE
                lottieView.visibility = View.GONE
            }
        }
    }

    /**
     * The lottie view's background is assumed to be a GradientDrawable, since the cast fails
     * otherwise. Width and height are changed on the existing layout params object.
     */
    private fun applyCheckSize() {
        when (checkSize) {
            SIZE_SMALL -> {
                checkBox.setButtonDrawable(R.drawable.lg_widget_core_selector_checkbox_small)
                lottieView.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_check_size_s)
                lottieView.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_check_size_s)
                (lottieView.background as GradientDrawable).cornerRadius =
                    resources.getDimension(R.dimen.lg_widget_core_check_box_container_radius_s)
            }
            SIZE_LARGE -> {
                checkBox.setButtonDrawable(R.drawable.lg_widget_core_selector_checkbox_large)
                lottieView.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_check_size_l)
                lottieView.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_check_size_l)
                (lottieView.background as GradientDrawable).cornerRadius =
                    resources.getDimension(R.dimen.lg_widget_core_check_box_container_radius_l)
            }
            else -> {
                checkBox.setButtonDrawable(R.drawable.lg_widget_core_selector_checkbox)
                lottieView.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_check_size_m)
                lottieView.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_check_size_m)
                (lottieView.background as GradientDrawable).cornerRadius =
                    resources.getDimension(R.dimen.lg_widget_core_check_box_container_radius_m)
            }
        }
        // The left padding clears the check area. For example, a 48px check size with a 12px
        // space_3 gives 60px of indent before the text.
        tvContent.setPadding(
            lottieView.layoutParams.width + resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_3),
            0,
            0,
            0
        )
    }

    /**
     * Any checkSize other than SIZE_SMALL and SIZE_MEDIUM is reported as the large token.
     */
    override fun getDesignToken(): String {
        return when (checkSize) {
            SIZE_SMALL -> RadioCheckbox.CHECKBOX_S.token
            SIZE_MEDIUM -> RadioCheckbox.CHECKBOX_M.token
            else -> RadioCheckbox.CHECKBOX_L.token
        }
    }

    override fun getComponentName(): String {
        return "Radio&Checkbox"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The token is reported again on every attach, not just the first one.
        LgTokenManager.report(this)
    }

    fun isAnimating() = lottieView.isAnimating

    fun isChecked() = checkBox.isChecked

    /**
     * The CheckBox, label and animation view are disabled together with the container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        checkBox.isEnabled = enabled
        tvContent.isEnabled = enabled
        lottieView.isEnabled = enabled
    }

    /**
     * This follows the same path as a click: it does nothing while animating, otherwise it flips
     * the box and notifies checkClickListener.
     */
    fun toggle() {
        if (lottieView.isAnimating) return
        checkBox.isChecked = !checkBox.isChecked
        checkClickListener?.invoke(checkBox.isChecked)
    }
}
