/*
 * Lays out a pair of text buttons from an inflated layout, and sizes them by one of three styles.
 * Setters for text, style and padding store values and call scheduleUpdate, which posts a single
 * runnable; when that runnable runs, it copies the stored texts onto the buttons and then applies
 * the style in updateLayout. Several changes in a row therefore cost one pass, and new text shows
 * only after the posted runnable has run. The enable and click-listener setters act on the buttons
 * at once.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.math.max

/**
 *
 * 胶囊双按钮
 *
 */
class LgCapsuleButton(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * 按钮样式
     */
    @Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonStyle {
        companion object {
            const val NONE = 0 //默认按钮随文字宽度
            const val LEFT_ONLY = 1 //按钮平分布局宽度
            const val BOTH = 2 //按钮等宽，宽度取决于较长的文字
        }
    }

    private lateinit var rootView: View
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView

    @ButtonStyle
    var buttonStyle: Int = ButtonStyle.NONE //按钮样式

    set(value) {
        // Init assigns this only after rootView is inflated, because scheduleUpdate posts through
        // rootView and an uninitialised lateinit would throw.
        if (field != value) {
            field = value
            scheduleUpdate()
        }
    }

    private var leftText: String? = null
    private var rightText: String? = null

    /**
     * 按钮横向padding
     */
    private var buttonPadding: Int = 0

    private lateinit var buttonLayoutParams: LayoutParams

    /**
     * True while an update runnable is queued, so later requests join it instead of posting
     * another.
     */
    private var updatePending = false

    init {

        // DEFAULT_PADDING is converted from dp to pixels and is used unless XML gives a horizontal
        // padding.
        buttonPadding = UiUtils.dp2px(context, DEFAULT_PADDING)

        // With this view as root the layout's children are attached here and the call returns this
        // view, so rootView is the capsule itself.
        rootView = inflate(context, R.layout.lg_widget_core_capsule_button, this)

        leftButton = rootView.findViewById(R.id.btnLeft)
        rightButton = rootView.findViewById(R.id.btnRight)


        attrs?.let {
            with(context.obtainStyledAttributes(it, R.styleable.LgCapsuleButton)) {
                buttonStyle =
                    getInteger(R.styleable.LgCapsuleButton_lg_capbutton_buttonStyle, ButtonStyle.NONE)
                leftText = getString(R.styleable.LgCapsuleButton_lg_capbutton_leftText)
                rightText = getString(R.styleable.LgCapsuleButton_lg_capbutton_rightText)
                // Enable states go straight onto the buttons and do not wait for the posted
                // update.
                setLeftBtnEnable(
                    getBoolean(
                        R.styleable.LgCapsuleButton_lg_capbutton_leftEnable,
                        true
                    )
                )
                setRightBtnEnable(
                    getBoolean(
                        R.styleable.LgCapsuleButton_lg_capbutton_rightEnable,
                        true
                    )
                )
                buttonPadding = getDimensionPixelSize(
                    R.styleable.LgCapsuleButton_lg_capbutton_horizontal_padding,
                    buttonPadding
                )
                recycle()
            }
        }

        // Keeps the width written in XML, or the default wrap width when built in code. LEFT_ONLY
        // restores it after NONE or BOTH have overwritten this view's width.
        buttonLayoutParams = attrs?.let { generateLayoutParams(it) } ?: generateDefaultLayoutParams()

        // Applies the padding from XML or the default; the layout pass that follows is still
        // deferred.
        setButtonPadding(buttonPadding)

        scheduleUpdate()

    }

    private fun calculateMaxWidth(): Int {
        val leftWidth = leftButton.paint.measureText(leftButton.text.toString())
        val rightWidth = rightButton.paint.measureText(rightButton.text.toString())
        // Example: texts measuring 60 and 90 px with a 45 px padding give 90 + 2 × 45 = 180 px per
        // button.
        return (max(leftWidth, rightWidth).toInt() + (2 * buttonPadding))
    }

    /**
     * 同步button文字
     */
    private fun applyTexts() {
        leftButton.text = leftText
        rightButton.text = rightText

        // Texts are set before this call because calculateMaxWidth measures the buttons' current
        // text.
        updateLayout()
    }

    private fun scheduleUpdate() {
        if (!updatePending) {
            updatePending = true
            // The runnable clears the flag before applying, so a setter that is called after it
            // starts can queue a new pass.
            rootView.post {
                updatePending = false
                applyTexts()
            }
        }
    }

    /**
     * 调整布局
     */
    private fun updateLayout() {
        when (buttonStyle) {

            // Each button wraps its text, and the capsule's own width wraps both buttons.
            ButtonStyle.NONE -> {
                setWrapContent(leftButton)
                setWrapContent(rightButton)
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // Equal weights split the width that buttonLayoutParams kept from XML, or from the
            // default params.
            ButtonStyle.LEFT_ONLY -> {
                setWeightFill(leftButton)
                setWeightFill(rightButton)
                layoutParams = layoutParams.apply {
                    width = buttonLayoutParams.width
                }
            }

            ButtonStyle.BOTH -> {

                // Continuing the 180 px example, the capsule becomes 360 px wide, and equal
                // weights give each button 180 px, so the shorter text gets as much room as the
                // longer one.
                val availableButtonWidth = calculateMaxWidth()

                setWeightFill(leftButton)
                setWeightFill(rightButton)
                layoutParams = layoutParams.apply {
                    width = availableButtonWidth * 2
                }

            }

        }
    }

    /**
     * 文字按钮宽度随文字
     * @param textView TextView
     */
    private fun setWrapContent(textView: TextView) {
        (textView.layoutParams as LayoutParams).also { params ->
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Zero weight clears the weight a fill style may have set earlier.
            params.weight = 0F
            textView.layoutParams = params
        }
    }

    /**
     * 文字按钮宽度充满父布局
     * @param textView TextView
     */
    private fun setWeightFill(textView: TextView) {
        (textView.layoutParams as LayoutParams).also { params ->
            params.width = 0
            params.weight = 1F
            textView.layoutParams = params
        }
    }


    fun setButtonPadding(padding: Int) {
        // Stored as well as applied, because calculateMaxWidth adds it on both sides of the wider
        // text.
        this.buttonPadding = padding
        leftButton.setPadding(padding, 0, padding, 0)
        rightButton.setPadding(padding, 0, padding, 0)

        scheduleUpdate()
    }

    fun setLeftBtnEnable(enable: Boolean) {
        leftButton.isEnabled = enable
    }

    fun setLeftBtnText(text: String?) {
        // Only stores the text; the button shows it on the next posted update.
        if (leftText != text) {
            leftText = text
            scheduleUpdate()
        }
    }

    fun setOnLeftClickListener(listener: OnClickListener) {
        leftButton.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: OnClickListener) {
        rightButton.setOnClickListener(listener)
    }

    fun setRightBtnEnable(enable: Boolean) {
        rightButton.isEnabled = enable
    }

    fun setRightBtnText(text: String?) {
        if (rightText != text) {
            rightText = text
            scheduleUpdate()
        }
    }

    companion object {
        /**
         * In dp, converted with UiUtils.dp2px in init.
         */
        const val DEFAULT_PADDING = 15F
    }

}
