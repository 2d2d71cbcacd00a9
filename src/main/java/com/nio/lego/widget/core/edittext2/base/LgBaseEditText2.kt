/*
 * Draws a single-line input field on top of AppCompatEditText, adding a label before the text, an
 * action text after it, left and right icons, an error or hint line, and either a rounded box or
 * an underline. Each part is held by a lazily built helper that receives this view. The view
 * forwards setter calls to these helpers, routes touches to them and calls their onDraw in a fixed
 * order. Setters that change content, colours or icons call resetIcons, which merges the requests
 * into one posted refresh of the compound drawables. Padding is recomputed after each measure from
 * the label and action widths.
 */
package com.nio.lego.widget.core.edittext2.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.draw.ActionTextImpl
import com.nio.lego.widget.core.edittext2.draw.BaseLineImpl
import com.nio.lego.widget.core.edittext2.draw.ErrorTextImpl
import com.nio.lego.widget.core.edittext2.draw.LabelTextImpl
import com.nio.lego.widget.core.edittext2.drawable.LeftDrawableImpl
import com.nio.lego.widget.core.edittext2.drawable.RightDrawableImpl
import com.nio.lego.widget.core.edittext2.interfaces.OnIconClickListener
import com.nio.lego.widget.core.token.Input

import kotlin.math.roundToInt

/**
 * defStyleAttr defaults to the library's editTextStyle attribute, so a theme can style instances
 * without passing a style. Attributes are read from the LgEditText2 styleable, which is why the
 * CustomViewStyleable lint is suppressed.
 */
@SuppressLint("CustomViewStyleable")
open class LgBaseEditText2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), IBaseEditText2, IDesignWidget {
    companion object {
        const val SPACING_LARGE = 10f

        const val SPACING_SMALL = 5F

        /**
         * Alpha that clearText applies to both icon helpers while the view is disabled. Enabled
         * views get 1.0.
         */
        const val DISABLED_ALPHA = 0.1f
    }

    // LeftDrawable
    private val leftDrawableImpl by lazy { LeftDrawableImpl(this) }

    // RightDrawable
    private val rightDrawableImpl by lazy { RightDrawableImpl(this) }

    // errText
    private val errTextImpl by lazy { ErrorTextImpl(this) }

    // LineDrawable
    private val baseLineImpl by lazy { BaseLineImpl(this) }

    // label
    private val labelTextImpl by lazy { LabelTextImpl(this) }

    // action text
    private val actionTextImpl by lazy { ActionTextImpl(this) }

    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.lg_widget_core_color_input_core_bg)
            style = Paint.Style.FILL
        }
    }
    private val bgRect = RectF()
    private val coreTopSpacing = getResources().getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_core_top)
    private val coreTopBottomSpacing = getResources().getDimensionPixelSize(R.dimen.lg_widget_core_input_core_spacing_top_bottom)
    private val coreRadius = getResources().getDimension(R.dimen.lg_widget_core_input_core_radius)
    /**
     * The safe cast yields null if the shape resource is not a GradientDrawable, and
     * drawCoreBackground then draws nothing.
     */
    private val coreDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.lg_widget_core_shape_bg_input) as? GradientDrawable }
    /**
     * Starts at the same colour resource as the default box fill. The lg_edittext_inputBgColor
     * attribute or setInputBgColor replaces it, and drawCoreBackground reads it on every draw.
     */
    private var inputBgColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_input_core_bg)

    private var leftIconType: Int = 0
    private var errorTextHint: String? = null
    private var labelText: CharSequence? = null

    private var iconsVisible: Boolean = true
    private var enableErrorTip = true
    /**
     * True from the moment resetIcons posts a refresh until that refresh runs, so repeated calls
     * in between post nothing more.
     */
    private var pendingRefresh = false

    /**
     * The branches are checked in order, so a disabled view keeps the disabled colour even when
     * focused. The error colour needs both focus and error text; an unfocused view with an error
     * uses the default colour.
     */
    private val baseLineColor: Int
        @ColorInt get() = ContextCompat.getColor(
            getContext(),
            when {
                !isEnabled -> R.color.lg_widget_core_color_input_underline_disabled
                isFocused && errTextImpl.hasText() -> R.color.lg_widget_core_color_input_underline_error
                isFocused -> R.color.lg_widget_core_color_input_underline_active
                else -> R.color.lg_widget_core_color_input_underline_default
            }
        )

    /**
     * Unlike baseLineColor, this has no disabled branch, so a disabled view gets the plain border
     * colour unless it is focused.
     */
    private val coreBgBorderColor: Int
        @ColorInt get() = ContextCompat.getColor(
            getContext(),
            when {
                isFocused && errTextImpl.hasText() -> R.color.lg_widget_core_color_input_core_warning_border
                isFocused -> R.color.lg_widget_core_color_input_core_focus_border
                else -> R.color.lg_widget_core_color_input_core_border
            }
        )

    init {
        // Removes the stock EditText background so that only the box or underline drawn in onDraw
        // shows.
        setBackground(null)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.lg_widget_core_input_text_font_size))
        setTextColor(ContextCompat.getColorStateList(context, R.color.lg_widget_core_selector_edittext_text_color))
        setHintTextColor(ContextCompat.getColorStateList(context, R.color.lg_widget_core_selector_edittext_hint_color))
        // isFallbackLineSpacing exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isFallbackLineSpacing = false
        }
        attrs?.let {
            with(context.obtainStyledAttributes(it, R.styleable.LgEditText2)) {
                leftIconType = getInt(R.styleable.LgEditText2_lg_edittext_leftIcon, 0)
                errorTextHint = getString(R.styleable.LgEditText2_lg_edittext_errorTextHint)
                // An errorAlign value of 2 selects RIGHT. Any other value, including the default
                // 0, selects LEFT.
                setErrorAlign(
                    if (getInt(
                            R.styleable.LgEditText2_lg_edittext_errorAlign, 0
                        ) == 2
                    ) Paint.Align.RIGHT else Paint.Align.LEFT
                )
                setEnableErrorTip(getBoolean(R.styleable.LgEditText2_lg_edittext_enableErrorTip, true))
                // A missing label becomes an empty string, which getDesignToken treats as having
                // no label.
                setLabel(getString(R.styleable.LgEditText2_lg_edittext_label) ?: "")
                // -1 marks a missing colour or size, and the setters ignore it. The label width's
                // -1 is passed straight to setMaxWidth.
                setLabelTextColor(getResourceId(R.styleable.LgEditText2_lg_edittext_labelColor, -1))
                setLabelTextSize(getDimension(R.styleable.LgEditText2_lg_edittext_labelSize, -1f))
                setLabelWidth(getDimensionPixelSize(R.styleable.LgEditText2_lg_edittext_labelWidth, -1))
                setActionText(getString(R.styleable.LgEditText2_lg_edittext_actionText))
                setActionTextColor(getResourceId(R.styleable.LgEditText2_lg_edittext_actionTextColor, -1))
                setActionTextSize(getDimension(R.styleable.LgEditText2_lg_edittext_actionTextSize, -1f))
                setInputBgColor(getColor(R.styleable.LgEditText2_lg_edittext_inputBgColor, inputBgColor))
                recycle()
            }
        }
        // Runs even when attrs is null, with leftIconType still 0, so the icon and error hint
        // helpers are always set up once.
        setLeftIcon(leftIconType)
        setErrorHint(errorTextHint)
    }

    override fun getComponentName(): String = "Input"

    /**
     * Picks one of four tokens: whether the label is null or empty decides single versus
     * horizontal label, and enableErrorTip decides with or without prompt.
     */
    override fun getDesignToken(): String =
        if (labelText.isNullOrEmpty()) {
            if (enableErrorTip) Input.SINGLE_NO_LABEL.token
            else Input.SINGLE_NO_LABEL_NO_PROMPT.token
        } else {
            if (enableErrorTip) Input.SINGLE_HORIZONTAL_LABEL_WITH_PROMPT.token
            else Input.SINGLE_HORIZONTAL_LABEL_NO_PROMPT.token
        }

    private fun isPasswordType() = inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD

    /**
     * Clears the flag before refreshing, so a resetIcons call made during clearText can post a new
     * refresh.
     */
    private fun applyPendingRefresh(target: LgBaseEditText2) = target.run {
        pendingRefresh = false
        clearText()
    }

    /**
     * The top padding is coreTopSpacing plus coreTopBottomSpacing, for example 4 + 8 = 12 px. The
     * start and end padding are set to the measured label and action widths, so the text sits
     * between them.
     */
    private fun updatePadding() {
        val paddingTop = coreTopSpacing + coreTopBottomSpacing
        val paddingBottom = (
                if (enableErrorTip)
                    getResources().getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_underline_bottom)
                else
                    getResources().getDimensionPixelSize(R.dimen.lg_widget_core_input_no_prompt_spacing_underline_bottom)
                ) + getResources().getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_core_underline) + coreTopBottomSpacing
        setPaddingRelative(labelTextImpl.measureWidth(), paddingTop, actionTextImpl.measureWidth(), paddingBottom)
    }

    /**
     * Rebuilds the compound drawables and their alpha from the current enabled state and
     * iconsVisible. resetIcons reaches it through the posted applyPendingRefresh.
     */
    override fun clearText() {
        if (isEnabled) {
            leftDrawableImpl.setAlpha(1.0f)
            rightDrawableImpl.setAlpha(1.0f)
        } else {
            leftDrawableImpl.setAlpha(DISABLED_ALPHA)
            rightDrawableImpl.setAlpha(DISABLED_ALPHA)
        }
        if (iconsVisible) {
            val leftDrawable: Drawable? = leftDrawableImpl.getIcon()
            val rightDrawable: Drawable? = rightDrawableImpl.getIcon()
            // setCompoundDrawables uses each drawable's existing bounds, so the icon helpers must
            // already have bounds set.
            setCompoundDrawables(leftDrawable, null, rightDrawable, null)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        // The drawable padding is reapplied even when icons are hidden.
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_leading_input_text))
    }

    fun getLeftDrawableWidth(): Int = leftDrawableImpl.getIconWidth()

    fun getEnableErrorTip(): Boolean = enableErrorTip

    override fun getError(): CharSequence = errTextImpl.getText()

    fun getErrorAlign(): Paint.Align = errTextImpl.align

    fun getInputBgColor(): Int = inputBgColor

    fun getLabelText(): CharSequence? = labelText

    /**
     * The required tag and its colour are passed only to the label helper, while labelText keeps
     * the bare label used by getDesignToken.
     */
    fun setLabel(
        label: CharSequence?, isRequired: Boolean = false, requiredTag: CharSequence = " *", @ColorRes requiredColorId: Int = R.color.lg_widget_core_color_text_error_default
    ) {
        labelText = label
        labelTextImpl.setLabel(label ?: "", isRequired, requiredTag, requiredColorId)
        resetIcons()
    }

    fun setRightLayoutParams(params1: LinearLayout.LayoutParams?, params2: LinearLayout.LayoutParams?) {
        rightDrawableImpl.setIconLayoutParams(params1, params2)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * Draws the rounded input box. Its fill, 1 dp border and bounds are recomputed on every call,
     * so colour and focus changes show on the next draw.
     */
    private fun drawCoreBackground(canvas: Canvas?) {
        canvas ?: return
        coreDrawable?.run {
            setColor(inputBgColor)
            setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).roundToInt(),
                coreBgBorderColor
            )
            // paddingBottom already includes coreTopBottomSpacing, so adding it back ends the box
            // just above the underline and prompt area. For example, with height 100,
            // paddingBottom 30 and spacing 8, the bottom is 78.
            setBounds(0, coreTopSpacing, width, height - paddingBottom + coreTopBottomSpacing)
            // The bitwise OR of scrollX and scrollY is zero only when both are zero.
            val flag = (scrollX or scrollY) == 0
            if (flag) {
                this.draw(canvas)
            } else {
                // The canvas arrives shifted by the scroll offset, so it is shifted back to keep
                // the box fixed in the view while the text scrolls. The shift is undone afterwards
                // for the text drawing.
                canvas.translate(scrollX.toFloat(), scrollY.toFloat())
                this.draw(canvas)
                canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // A positive box spacing selects the filled-box style. Otherwise only the underline is
        // drawn, coloured by baseLineColor.
        if (coreTopBottomSpacing > 0) {
            drawCoreBackground(canvas)
        } else {
            baseLineImpl.setColor(baseLineColor)
            baseLineImpl.onDraw(canvas)
        }
        // The background is drawn before super so the text lies on top, and the label, action and
        // error are drawn after it.
        super.onDraw(canvas)
        labelTextImpl.isEnabled = isEnabled
        labelTextImpl.onDraw(canvas)
        actionTextImpl.isEnabled = isEnabled
        actionTextImpl.onDraw(canvas)
        // The error line is skipped entirely when the view is disabled or error tips are turned
        // off.
        if (isEnabled && enableErrorTip) errTextImpl.onDraw(canvas)
    }

    /**onMeasure
     * Padding depends on the label and action text widths, so it is recomputed after measuring.
     * @param widthMeasureSpec int
     * @param heightMeasureSpec int
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePadding()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Short-circuit order: the left icon gets the event first, then the right icons, then the
        // action text. The first one that consumes it stops the rest, and a disabled view sends
        // everything to the normal EditText handling.
        if (isEnabled && (leftDrawableImpl.onTouchEvent(event) || rightDrawableImpl.onTouchEvent(event) || actionTextImpl.handleTouchEvent(event))) {
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setActionText(text: String?) {
        actionTextImpl.setText(text ?: "")
        resetIcons()
    }

    fun setActionTextColor(@ColorRes colorId: Int) {
        // -1 is the "not set" value from the attribute read in init and is ignored here.
        if (colorId != -1) {
            actionTextImpl.setEnabledColor(ContextCompat.getColor(context, colorId))
            resetIcons()
        }
    }

    fun setActionTextSize(size: Float) {
        // Zero or negative sizes, including the -1 attribute default, leave the current size
        // unchanged.
        if (size > 0) {
            actionTextImpl.setTextSize(size)
            resetIcons()
        }
    }

    /**
     * Changes the bottom padding chosen in updatePadding on the next measure, and turns the
     * underline helper on or off with it.
     */
    fun setEnableErrorTip(enable: Boolean) {
        enableErrorTip = enable
        baseLineImpl.isEnabled = enableErrorTip
    }

    /**
     * A null error becomes an empty string, which clears the error text.
     */
    override fun setError(sequence: CharSequence?) {
        errTextImpl.setText(sequence?.toString() ?: "")
        resetIcons()
    }

    @Deprecated("原生setError已禁用", ReplaceWith("setError(error)"))
    override fun setError(sequence: CharSequence?, drawable: Drawable?) {
        setError(sequence)
    }

    fun setErrorAlign(align: Paint.Align) {
        errTextImpl.align = align
    }

    fun setErrorHint(hint: String?) {
        errTextImpl.setHint(hint ?: "")
        resetIcons()
    }

    fun setInputBgColor(@ColorInt color: Int) {
        inputBgColor = color
        resetIcons()
    }

    // Coalesces refresh requests into a single posted update.
    override fun resetIcons() {
        // Requests made before the posted runnable runs share one refresh, so the many setters
        // called from init cause one clearText.
        if (!pendingRefresh) {
            pendingRefresh = true
            post { applyPendingRefresh(this) }
        }
    }

    override fun setIconMargin(@ColorInt leftIconStartMargin: Int, @ColorInt startIconEndMargin: Int) {
        // When rightDrawableImpl.isRightIconHit returns true for the two values, icons are made
        // visible again and a refresh is queued; otherwise nothing changes.
        if (rightDrawableImpl.isRightIconHit(leftIconStartMargin, startIconEndMargin)) {
            iconsVisible = true
            resetIcons()
        }
    }

    override fun setIconPadding(@DrawableRes leftIconRes: Int, @DrawableRes rightIconRes: Int) {
        // Follows the same pattern as setIconMargin, using rightDrawableImpl.isLeftIconHit.
        if (rightDrawableImpl.isLeftIconHit(leftIconRes, rightIconRes)) {
            iconsVisible = true
            resetIcons()
        }
    }

    fun setLabelTextColor(@ColorRes colorId: Int) {
        if (colorId != -1) {
            labelTextImpl.setActiveColor(ContextCompat.getColor(context, colorId))
            resetIcons()
        }
    }

    fun setLabelTextSize(size: Float) {
        if (size > 0) {
            labelTextImpl.setTextSize(size)
            resetIcons()
        }
    }

    fun setLabelWidth(width: Int) {
        // No check on the value is made here; -1 from init is passed on as is.
        labelTextImpl.setMaxWidth(width)
        resetIcons()
    }

    override fun setLeftIcon(@DrawableRes iconRes: Int) {
        // A refresh is queued only when leftDrawableImpl.setIcon returns true. The returned value
        // decides whether icons are shown again.
        if (leftDrawableImpl.setIcon(iconRes)) {
            iconsVisible = true
            resetIcons()
        }
    }

    override fun setLeftTintColor(@ColorInt color: Int) {
        // When leftDrawableImpl.isIconHit returns true for the colour, icons are made visible and
        // a refresh is queued.
        if (leftDrawableImpl.isIconHit(color)) {
            iconsVisible = true
            resetIcons()
        }
    }

    fun setOnActionClickListener(listener: (() -> Unit)?) {
        actionTextImpl.clickAction = listener
    }

    override fun setOnLeftIconClickListener(listener: OnIconClickListener?) {
        leftDrawableImpl.setOnIconClickListener(listener)
    }

    override fun setOnRightLeftIconClickListener(listener: OnIconClickListener?) {
        rightDrawableImpl.setOnLeftIconClickListener(listener)
    }

    override fun setOnRightRightIconClickListener(listener: OnIconClickListener?) {
        rightDrawableImpl.setOnRightIconClickListener(listener)
    }
}
