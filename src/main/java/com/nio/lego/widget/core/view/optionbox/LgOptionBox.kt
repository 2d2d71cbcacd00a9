/*
 * A text field drawn as an option chip, which can show a tinted trailing close icon and switch
 * between editable and read-only. Its background is chosen from four drawables by enabled state,
 * focus and the checked flag. That background is refreshed whenever one of those changes: from the
 * checked setter, from focus changes and from setEnabled. The left compound drawable is remembered
 * so that toggling the close icon keeps it. The view also enforces a minimum height and reports
 * its design token when it is attached.
 */
package com.nio.lego.widget.core.view.optionbox

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.DrawableCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.OptionBox
import kotlin.math.max

class LgOptionBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.LgOptionBoxStyle
) : AppCompatEditText(context, attrs, defStyleAttr), IDesignWidget {

    private var leftDrawable: Drawable? = null

    /**
     * The bounds are set to the drawable's minimum size because setCompoundDrawables, unlike its
     * intrinsic-bounds variant, draws with whatever bounds the drawable already has.
     */
    private val closeDrawable by lazy {
        AppCompatResources.getDrawable(
            context, R.drawable.lg_widget_core_icon_option_box_trailing
        )?.also {
            DrawableCompat.setTintList(
                it,
                resources.getColorStateList(
                    R.color.lg_widget_core_color_text_tertiary,
                    context.theme
                )
            )
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }

    var closeClick: (() -> Unit)? = null

    var checked: Boolean = false
        set(value) {
            field = value
            updateBackground()
        }

    var enableClose: Boolean = false
        set(value) {
            field = value
            updateCompoundDrawables()
        }


    /**
     * TYPE_NULL together with turning off focus in touch mode keeps a tap from focusing the field
     * or opening the soft keyboard.
     */
    var enableEdit: Boolean = false
        set(value) {
            field = value
            inputType = if (value) EditorInfo.TYPE_CLASS_TEXT else EditorInfo.TYPE_NULL
            isFocusableInTouchMode = value
        }

    init {
        compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_2)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LgOptionBoxView).apply {
                // With XML attributes, checked defaults to true. When the view is built without
                // attrs, none of these setters run, so no option background is applied until
                // something calls updateBackground.
                checked = getBoolean(R.styleable.LgOptionBoxView_lg_option_checked, true)
                enableClose = getBoolean(R.styleable.LgOptionBoxView_lg_option_enable_close, false)
                enableEdit = getBoolean(R.styleable.LgOptionBoxView_lg_option_enable_edit, false)
                recycle()
            }
        }
    }


    fun updateCompoundDrawables() {
        // Passing leftDrawable back in keeps the start icon, since the override below overwrites
        // it with whatever is passed as left.
        setCompoundDrawables(leftDrawable, null, if (enableClose) closeDrawable else null, null)
    }

    /**
     * The checks run in priority order. For example, an enabled, focused, unchecked box gets the
     * interactive background, and a disabled one gets the disabled background whatever its focus
     * or checked state.
     */
    fun updateBackground() {
        background = AppCompatResources.getDrawable(
            context, when {
                !isEnabled -> R.drawable.lg_widget_core_option_disabled_bg
                hasFocus() -> R.drawable.lg_widget_core_option_interactive_bg
                checked -> R.drawable.lg_widget_core_option_checked_bg
                else -> R.drawable.lg_widget_core_option_un_check_bg
            }
        )
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateBackground()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 最小使用选项框高度
        val minSize = resources.getDimensionPixelSize(R.dimen.lg_widget_core_option_box_height)
        // The height only grows: a measured height below the option box height is raised to it,
        // and a larger one is kept.
        setMeasuredDimension(measuredWidth, max(minSize, measuredHeight))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN && enableClose) {
            closeDrawable!!.apply {
                // A down press whose X within the view reaches the view's width minus the icon width and
                // padding counts as a close tap. For example, width 600, icon 48 and padding 8
                // give x ≥ 544. The press is consumed, so the base class never sees it.
                if (event.x >= (width - bounds.width() - compoundDrawablePadding)) {
                    closeClick?.invoke()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }


    override fun setCompoundDrawables(
        left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?
    ) {
        super.setCompoundDrawables(left, top, right, bottom)
        // Every call records its left argument, including calls from updateCompoundDrawables.
        leftDrawable = left
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Passing the tint through setCompoundDrawables again and refreshing the background makes
        // the disabled look cover both the icons and the background.
        compoundDrawableTintList =
            resources.getColorStateList(
                if (enabled) R.color.lg_widget_core_color_option_box_text_normal
                else R.color.lg_widget_core_color_option_box_text_disabled,
                context.theme
            )
        updateCompoundDrawables()
        updateBackground()
    }

    fun setText(text: String?) {
        this.textValue = text
        // The cast picks the platform CharSequence overload, so this call does not recurse into
        // this method.
        setText(this.textValue as CharSequence?)
    }

    private var textValue: String? = ""

    val inputText: String?
        get() = text.toString()


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so a view that is detached and reattached reports again.
        LgTokenManager.report(this)
    }

    override fun getDesignToken(): String {
        return OptionBox.BASIC_NORMAL.token
    }

    override fun getComponentName(): String {
        return "Optionbox"
    }
}
