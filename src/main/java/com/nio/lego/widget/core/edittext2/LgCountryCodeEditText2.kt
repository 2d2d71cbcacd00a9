/*
 * Builds a phone-number style input from a tappable country-code TextView, an edit field, a clear
 * icon, a label and a support/error line, all inflated from one layout and bound in init. Public
 * properties push their values straight into the child views through setters, so XML attributes
 * are applied by assigning those same properties once the views are found. Focus, error text,
 * enabled state and background color all feed into updateBackground, which repaints either a
 * bordered container or a tinted underline. Tapping the code opens an option dialog over
 * countryCodeList and reports the chosen index and item.
 */
package com.nio.lego.widget.core.edittext2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.addAfterTextChangedListener
import com.nio.lego.widget.core.token.InputNumberCode
import com.nio.lego.widget.core.utils.resource.applyEditTextAppearance
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem
import kotlin.math.min
import kotlin.math.roundToInt

class LgCountryCodeEditText2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {

    /**
     * Called after a dialog pick with the list index and the matching item, before the items'
     * selected flags are rewritten.
     */
    var countrySelectListener: ((index: Int, item: LgOptionItem) -> Unit)? = null
    /**
     * Invoked after the clear icon has emptied the edit field.
     */
    var clearListener: (() -> Unit)? = null
    var editHint: String? = null
        set(value) {
            field = value
            editText.hint = value
        }

    /**
     * Reads always come from the edit field, so typed text is returned rather than the last
     * assigned value.
     */
    var editContent: String? = null
        get() = editText.text.toString()
        set(value) {
            field = value
            editText.setText(value)
        }

    /**
     * Shown in the regular support color whenever errorText is null or empty.
     */
    var errorTextHint: String? = null
        set(value) {
            field = value
            updateErrorState()
        }

    /**
     * A non-empty value switches the support line to error styling and, while the field is
     * focused, to the error border or underline color.
     */
    var errorText: String? = null
        set(value) {
            field = value
            updateErrorState()
        }

    /**
     * Items the dialog shows; their selected flags are changed in place on each pick.
     */
    var countryCodeList: List<LgOptionItem>? = null

    private var toggleIcon: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.lg_widget_core_icon_input_number_code_arrow)

    /**
     * Picks the visual mode in updateBackground: a positive value draws the boxed container, while
     * zero or less tints the underline.
     */
    private val spacingTopBottom: Int =
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_core_spacing_top_bottom)

    /**
     * Must be set before label, because the label setter reads it to decide which of the two label
     * views is visible.
     */
    private var horizontalLabel: Boolean = true

    /**
     * Both label views get the text; only the one matching horizontalLabel is shown, and only when
     * the text is non-empty.
     */
    var label: String? = ""
        set(value) {
            field = value
            smallLabelTv.text = value
            horizontalLabelTv.text = field
            if (horizontalLabel) {
                smallLabelTv.visibility = View.GONE
                horizontalLabelTv.visibility = if (field.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            } else {
                horizontalLabelTv.visibility = View.GONE
                smallLabelTv.visibility = if (field.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

    /**
     * The getter returns the measured width of the horizontal label, which is 0 before layout, not
     * the stored value.
     */
    var labelWidth = -1
        get() {
            return horizontalLabelTv.width
        }
        set(value) {
            field = value
            if (value > 0) {
                // Clamped to the view's maxWidth, e.g. 300 requested with a maxWidth of 200 gives
                // 200.
                horizontalLabelTv.layoutParams.width = min(value, horizontalLabelTv.maxWidth)
            } else {
                horizontalLabelTv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            horizontalLabelTv.requestLayout()
        }

    /**
     * -1 removes all input filters; any other value installs a single LengthFilter, e.g. 11 limits
     * input to 11 characters.
     */
    var maxLength: Int = -1
        set(value) {
            field = value
            if (field != -1) {
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(field))
            } else {
                editText.filters = arrayOf<InputFilter>()
            }
        }

    /**
     * -1 leaves the edit field's current setting alone.
     */
    var imeOptions: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                editText.imeOptions = value
            }
        }

    var inputType: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                editText.inputType = value
            }
        }

    var inputBgColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_input_core_bg)
        set(value) {
            field = value
            updateBackground()
        }

    /**
     * When false the support line is hidden entirely, so neither the hint nor the error text
     * shows.
     */
    var enableErrorTip: Boolean = true
        set(value) {
            field = value
            errorTv.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Toggles only the arrow drawn at the end of the code view; the click listener stays attached.
     */
    var enableToggle: Boolean = true
        set(value) {
            field = value
            countryCodeTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, if (value) {
                    toggleIcon
                } else {
                    null
                }, null
            )
        }

    var showClear: Boolean = true

    private val inputContainer: LinearLayout

    private val smallLabelTv: AppCompatTextView

    private val horizontalLabelTv: AppCompatTextView

    val countryCodeTv: TextView

    val errorTv: TextView

    val editText: AppCompatEditText

    private val clearIcon: AppCompatImageView

    private val underline: View

    /**
     * Views are looked up first because nearly every property setter below writes into them.
     */
    init {
        inflate(context, R.layout.lg_widget_core_country_code_et2, this)
        inputContainer = findViewById(R.id.inputContainer)
        smallLabelTv = findViewById(R.id.tvSmallLabel)
        horizontalLabelTv = findViewById(R.id.tvHorizontalLabel)
        countryCodeTv = findViewById<AppCompatTextView>(R.id.tvCountryCode)
        errorTv = findViewById<AppCompatTextView>(R.id.tvError)
        editText = findViewById(R.id.etInput)
        clearIcon = findViewById(R.id.ivClear)
        underline = findViewById(R.id.vUnderline)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgCountryCodeEditText2)

            // Each attribute falls back to the current property value, so omitted attributes keep
            // the defaults above.
            enableToggle =
                typedArray.getBoolean(R.styleable.LgCountryCodeEditText2_lg_cc_enable_toggle, enableToggle)
            showClear = typedArray.getBoolean(R.styleable.LgCountryCodeEditText2_lg_cc_show_clear, showClear)
            errorTextHint = typedArray.getString(R.styleable.LgCountryCodeEditText2_lg_cc_error_text_hint)
            enableErrorTip = typedArray.getBoolean(R.styleable.LgCountryCodeEditText2_lg_cc_enable_error_tip, true)
            editHint = typedArray.getString(R.styleable.LgCountryCodeEditText2_lg_cc_edit_hint)
            var editStyleId = typedArray.getResourceId(
                R.styleable.LgCountryCodeEditText2_lg_cc_edit_style, -1
            )
            if (editStyleId != -1) {
                editText.applyEditTextAppearance(editStyleId)
            }
            inputType = typedArray.getInt(
                R.styleable.LgCountryCodeEditText2_android_inputType, inputType
            )
            maxLength = typedArray.getInt(
                R.styleable.LgCountryCodeEditText2_android_maxLength, maxLength
            )
            imeOptions = typedArray.getInt(
                R.styleable.LgCountryCodeEditText2_android_imeOptions, imeOptions
            )
            countryCode = typedArray.getString(R.styleable.LgCountryCodeEditText2_lg_cc_country_code) ?: ""
            // Assigned before label so the label setter shows the correct view.
            horizontalLabel = typedArray.getBoolean(R.styleable.LgCountryCodeEditText2_lg_cc_is_horizontal_label, true)
            label = typedArray.getString(R.styleable.LgCountryCodeEditText2_lg_cc_label)
            labelWidth = typedArray.getDimensionPixelSize(R.styleable.LgCountryCodeEditText2_lg_cc_label_width, -1)
            inputBgColor = typedArray.getColor(R.styleable.LgCountryCodeEditText2_lg_cc_input_bg_color, inputBgColor)
            // Goes through the overridden setEnabled, which spreads the state to the children and
            // repaints.
            isEnabled = typedArray.getBoolean(R.styleable.LgCountryCodeEditText2_android_enabled, true)
            typedArray.recycle()
        }

        countryCodeTv.setOnClickListener { onCountryCodeClick(countryCodeTv) }
        clearIcon.setOnClickListener { onClearClick(clearIcon) }
        // Keeps the clear icon in step with edits; it appears only while the field is focused and
        // showClear is true.
        editText.addAfterTextChangedListener {
            clearIcon.visibility =
                if (showClear && editText.isFocused) View.VISIBLE else View.GONE
        }
        editText.setOnFocusChangeListener { v, hasFocus ->
            onEditFocusChange(v, hasFocus)
        }
    }

    /**
     * Replaces the default handler, so the built-in country dialog no longer opens.
     */
    fun setCountryCodeClickListener(listener: OnClickListener?) {
        countryCodeTv.setOnClickListener(listener)
    }

    @ColorRes
    private fun getBaseLineColorRes(): Int {
        // Disabled wins over every other state, so a disabled field never shows the error or
        // active color even if focused.
        return when {
            !isEnabled -> R.color.lg_widget_core_color_input_underline_disabled
            editText.isFocused && errorText.isNotNullOrEmpty() -> R.color.lg_widget_core_color_input_underline_error
            editText.isFocused -> R.color.lg_widget_core_color_input_underline_active
            else -> R.color.lg_widget_core_color_input_underline_default
        }
    }

    @ColorInt
    private fun getCoreBgBorderColor(): Int {
        return ContextCompat.getColor(
            context, when {
                // The error border needs both focus and a non-empty errorText; unfocused fields
                // keep the normal border.
                editText.isFocused && errorText.isNotNullOrEmpty() -> R.color.lg_widget_core_color_input_core_warning_border
                editText.isFocused -> R.color.lg_widget_core_color_input_core_focus_border
                else -> R.color.lg_widget_core_color_input_core_border
            }
        )
    }

    private fun onCountryCodeClick(view: View) {
        showSelectCodeDialog()
    }

    private fun onClearClick(view: View) {
        // Setting empty text also fires the text watcher, which recomputes the clear icon's
        // visibility.
        editText.setText("")
        clearListener?.invoke()
    }

    private fun onEditFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus hides the clear icon and repaints the border or underline for the new focus
        // state.
        clearIcon.visibility = if (showClear && hasFocus) View.VISIBLE else View.GONE
        updateBackground()
    }

    private fun showSelectCodeDialog() {
        // A list of zero or one entries shows no dialog, since there is nothing to choose between.
        if ((countryCodeList?.size ?: 0) > 1) {
            LgOptionDialog(context).apply {
                setMode(1)
                setItems(countryCodeList)
                setItemSelectListener { _, index, b ->
                    countrySelectListener?.invoke(index, countryCodeList!![index])
                    // Clears every flag and then sets only the picked item, so exactly one item
                    // ends up marked selected.
                    countryCodeList!!.forEach { item ->
                        item.selected = false
                    }
                    countryCodeList!![index].selected = true
                    false
                }
                showFromContext()
            }
        }
    }

    /**
     * Declared after init, so its initializer resets only the backing field; the getter reads the
     * TextView, so the code set from XML is still returned.
     */
    var countryCode: String = ""
        get() = countryCodeTv.text.toString()
        set(value) {
            field = value
            countryCodeTv.text = field
        }

    private fun updateErrorState() {
        // errorText takes priority over errorTextHint; when both are empty the support line shows
        // an empty string.
        if (errorText.isNotNullOrEmpty()) {
            errorTv.text = errorText
            errorTv.setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_input_error_support))
        } else {
            errorTv.text = errorTextHint ?: ""
            errorTv.setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_input_regular_support))
        }
        // Border and underline colors depend on errorText, so they are refreshed after each
        // change.
        updateBackground()
    }

    // Boxed style strokes the container background; otherwise only the underline is tinted.
    private fun updateBackground() {
        if (spacingTopBottom > 0) {
            // Works only if the container background is a GradientDrawable; any other background
            // is left untouched.
            val drawable = inputContainer.background as? GradientDrawable
            drawable?.let {
                it.setColor(inputBgColor)
                // The stroke is 1dp converted with the system display metrics, e.g. 3px at density
                // 3.
                it.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                    ).roundToInt(), getCoreBgBorderColor()
                )
                inputContainer.background = it
            }
        } else {
            underline.backgroundTintList = ContextCompat.getColorStateList(context, getBaseLineColorRes())
        }
    }

    /**
     * Returns whichever label view is active for the current label mode.
     */
    fun getLabelTv(): TextView {
        return if (horizontalLabel) {
            horizontalLabelTv
        } else {
            smallLabelTv
        }
    }

    override fun getDesignToken(): String {
        return InputNumberCode.BASIC.token
    }

    override fun getComponentName(): String {
        return "InputNumbercode"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports the widget each time it is attached to a window.
        LgTokenManager.instance.report(this)
    }

    /**
     * Propagates the state to the label, code, edit and support views, then repaints because the
     * underline color depends on isEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        smallLabelTv.isEnabled = enabled
        horizontalLabelTv.isEnabled = enabled
        countryCodeTv.isEnabled = enabled
        editText.isEnabled = enabled
        errorTv.isEnabled = enabled
        updateBackground()
        invalidate()
    }
}
