package com.nio.lego.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.icu.util.Currency
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreDialogSheetPaymentBinding
import com.nio.lego.widget.core.ext.addAfterTextChangedListener
import com.nio.lego.widget.core.ext.hideSoftInput
import com.nio.lego.widget.core.ext.showSoftInput
import com.nio.lego.widget.core.view.span.LgCenterAlignImageSpan
import java.math.BigDecimal
import kotlin.math.min

/**
 * Payment sheet dialog for selecting payment method: pay with points, pay with cash, or custom input
 *
 * Callback parameters of [payCallback]:
 * - points: Int - points to deduct
 * - jike: Double - cash amount to pay
 * - priorPoints: Boolean - whether points priority is selected
 * - priorCash: Boolean - whether cash priority is selected
 *
 * @property defaultPoints Available points used when [myPoints] is null (default: 0)
 * @property currencySymbol Currency symbol, can be customized (default: CNY symbol)
 * @property payType Points limit used when [limitPoints] is null, negative means no limit (default: -1)
 *
 * Pay with points param:
 * @property myPoints User's available points, default uses [defaultPoints]
 * @property limitPoints Maximum points usage limit, null falls back to [payType]
 * @property pointPrice Price in cash, used for conversion calculation (default: 0.0)
 * @property pointRate Points to cash conversion rate, 10 points = 1 unit of cash (default: 10)
 * @property pointUnit Point unit text (default: R.string.lg_widget_core_payment_points)
 * @property pointIconRes Point icon resource ID
 *
 * Custom input param:
 * @property inputType Input type, e.g., InputType.TYPE_CLASS_NUMBER (default: null)
 * @property inputFilters Input filters (default: null)
 * @property inputValidator Custom input validation logic, return true if valid (default: null)
 *
 * Others:
 * @property confirmPayListener Payment listener, returns whether to close dialog
 * @property payCallback Payment callback, param1 points, param2 jike, param3 priorPoints, param4 priorCash, return true to close dialog
 * @property priorityVisible Priority button visibility (default: true)
 * @property pointsPriority Whether points priority is checked (default: false), also selects points option when [defaultPriority] is not set
 * @property cashPriority Whether cash priority is checked (default: false), also selects cash option when [defaultPriority] is not set
 * @property defaultPriority Default priority, use PRIORITY_POINTS / PRIORITY_CASH / PRIORITY_INPUT
 * @property confirmText [PUBLIC_FIELD] Confirm button text
 */
class LgSheetPaymentDialog @JvmOverloads constructor(context: Context? = null) : LgCustomDialog2(context) {

    /**
     * These values also appear as PaymentChooseRes.type.
     */
    companion object {

        /** Priority: points payment */
        const val PRIORITY_POINTS = 1

        /** Priority: cash payment */
        const val PRIORITY_CASH = 2

        /** Priority: custom input */
        const val PRIORITY_INPUT = 3
    }

    /**
     * Available points used when [myPoints] is null
     */
    var defaultPoints: Int = 0

    /**
     * User's available points, default uses [defaultPoints]
     */
    var myPoints: Double? = null

    /**
     * Maximum points usage limit, null falls back to [payType]
     */
    var limitPoints: Double? = null

    /**
     * Price in cash, used for conversion calculation (default: 0.0)
     */
    var pointPrice: Double = 0.0

    /**
     * Default priority: PRIORITY_POINTS / PRIORITY_CASH / PRIORITY_INPUT
     */
    var defaultPriority: Int? = null

    /**
     * Input type, e.g., InputType.TYPE_CLASS_NUMBER (default: null)
     */
    var inputType: Int? = null

    /**
     * Input filters (default: null)
     */
    var inputFilters: Array<InputFilter>? = null

    /**
     * Whether points priority is checked; selects the points option when [defaultPriority] is not set
     */
    var pointsPriority: Boolean = false

    /**
     * Whether cash priority is checked; selects the cash option when [defaultPriority] is not set
     */
    var cashPriority: Boolean = false

    /**
     * Custom input validation logic
     */
    var inputValidator: ((String, TextView) -> Boolean)? = null

    /**
     * Payment callback
     * Parameters: points - points to use, jike - cash amount, priorPoints - points priority, priorCash - cash priority
     * Return true to close dialog
     */
    @Deprecated(message = "Use confirmPayListener instead")
    var payCallback: ((Int, Double, Boolean, Boolean) -> Boolean)? = null

    /**
     * Return true to close the dialog. It takes precedence over payCallback.
     */
    var confirmPayListener: ((PaymentChooseRes) -> Boolean)? = null

    /**
     * Maximum points that can be used based on pointPrice
     */
    private var pointsCap: Double = 0.0

    /**
     * Actual usable points user owns: min(myPoints, limitPoints)
     * Note: If limitPoints is valid but > myPoints, default to use all points
     */
    private var usablePoints: Double = 0.0

    private lateinit var binding: LgWidgetCoreDialogSheetPaymentBinding

    override var confirmText: String = getString(R.string.lg_widget_core_payment_confirm)

    /**
     * Point unit
     */
    var pointUnit: String = getString(R.string.lg_widget_core_payment_points)

    /**
     * Point icon resource ID
     */
    @DrawableRes
    var pointIconRes: Int = R.drawable.lg_widget_core_icon_points_2xs

    /**
     * Points limit used when [limitPoints] is null, negative means no limit
     */
    var payType: Int = -1

    /**
     * Currency symbol, can be customized
     */
    var currencySymbol: String = Currency.getInstance(java.util.Locale.CHINA).getSymbol(java.util.Locale.CHINA)

    /**
     * Points to cash conversion rate, 10 points = 1 unit of cash (default: 10)
     */
    var pointRate: Int = 10

    /**
     * Applied only when the points or cash option is selected.
     */
    var priorityVisible: Boolean = true

    /**
     * Error text message, displayed below input field
     */
    private var errorText: String = ""

    /**
     * Initialize view components and UI state
     */
    @SuppressLint("SetTextI18n")
    override fun initView2() {
        super.initView2()
        // Other methods use binding, so they must run only after initView.
        binding = LgWidgetCoreDialogSheetPaymentBinding.inflate(layoutInflater)
        containerView?.addView(binding.root)
        // Stays disabled until an option is selected or valid input is entered.
        confirmButton?.isEnabled = false

        // Initialize dynamic text
        binding.myPointDescText.text = getString(R.string.lg_widget_core_payment_my_points, pointUnit)
        binding.limitPointDescText.text = getString(R.string.lg_widget_core_payment_limit_points, pointUnit)
        binding.priorityPointCheckBox.text = getString(R.string.lg_widget_core_payment_priority_points, pointUnit)

        // Initialize icons
        binding.myPointText.setCompoundDrawablesWithIntrinsicBounds(pointIconRes, 0, 0, 0)
        binding.limitPointText.setCompoundDrawablesWithIntrinsicBounds(pointIconRes, 0, 0, 0)
        binding.pointIcon.setImageResource(pointIconRes)

        // tvMyPoint shows the full balance, not the limited amount.
        val usePoints = myPoints ?: defaultPoints.toDouble()
        val limit = limitPoints ?: payType.toDouble()
        binding.myPointText.text = formatPoints(usePoints)

        // Calculate maximum usable points based on pointPrice
        pointsCap = pointPrice * pointRate

        // A negative limit means no limit, so the balance alone bounds usable points.
        usablePoints = if (limit >= 0) {
            binding.limitPointDescText.visibility = View.VISIBLE
            binding.limitPointText.visibility = View.VISIBLE
            binding.limitPointText.text = formatPoints(limit)
            min(usePoints, limit)
        } else {
            binding.limitPointText.text = ""
            usePoints
        }

        // When usable points cover the full price, only the capped points are shown. Otherwise the
        // option shows the remaining cash: price 12.5, rate 10 (cap 125), usable 80 shows "80 + ¥
        // 4.5".
        val optionPointsText = if (usablePoints >= pointsCap) {
            formatPoints(pointsCap)
        } else {
            "${formatPoints(usablePoints)} + $currencySymbol ${calculateCashAmount(pointPrice, usablePoints)}"
        }
        val spanText = createIconSpan(
            text = optionPointsText,
            colorRes = R.color.lg_widget_core_color_option_box_text_normal
        )
        binding.maxPointOptionBox.setText(spanText)
        binding.maxPointOptionBox.setOnClickListener { onPointsInputClick() }

        // Initialize cash-based payment option
        binding.allCashOptionBox.setText("$currencySymbol ${formatPoints(pointPrice)}")
        binding.allCashOptionBox.setOnClickListener { onOptionBoxClick() }

        // Apply custom input settings
        inputType?.let { binding.customPointInput.inputType = it }
        // An empty array is ignored, so the field keeps its existing filters.
        inputFilters?.takeIf { it.isNotEmpty() }?.let { binding.customPointInput.filters = it }

        binding.customPointInput.hint = getString(R.string.lg_widget_core_payment_custom_point_pay)
        binding.customPointInput.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            onInputFocusChange(hasFocus)
        }
        // Listen to text input changes
        // Handles real-time validation and button state management
        binding.customPointInput.addAfterTextChangedListener { text ->
            if (text.isEmpty()) {
                // Empty input: show default hint, disable confirm button
                binding.customPointInput.hint = getString(R.string.lg_widget_core_payment_input_hint, pointUnit)
                binding.customMoneyText.text = ""
                setErrorText("")
                confirmButton?.isEnabled = false
            } else {
                // Non-empty input: show converted cash amount
                val points = text.toDoubleOrNull() ?: 0.0
                binding.customPointInput.hint = ""
                // The leading space separates the amount from the point icon and input.
                binding.customMoneyText.text = " + $currencySymbol ${calculateCashAmount(pointPrice, points)}"

                // Default: set error text to empty and enable confirm button
                setErrorText("")
                confirmButton?.isEnabled = true
                // Validate input against points constraints
                if (usablePoints >= pointsCap) {
                    // Sufficient points: check against point cap limit
                    if (points > pointsCap) {
                        // Auto-correct input to maximum allowed amount
                        val correctedText = formatPoints(pointsCap)
                        // setText re-enters this listener with the corrected text. That value
                        // equals pointsCap, so the check above fails on the second pass and no
                        // loop follows.
                        binding.customPointInput.setText(correctedText)
                        // Moves the cursor to the end after the replacement.
                        binding.customPointInput.setSelection(correctedText.length)
                    }
                } else {
                    // Insufficient points: validate against limit and user's actual balance
                    when {
                        // Limit within user's balance: input must not exceed the limit
                        limit in 0.0..usePoints -> {
                            if (points > limit) {
                                val errorMessage = getString(R.string.lg_widget_core_payment_exceed_limit_points, pointUnit)
                                setErrorText(errorMessage)
                                confirmButton?.isEnabled = false
                            }
                        }
                        // Input exceeds user's balance
                        points > usePoints -> {
                            val errorMessage = getString(R.string.lg_widget_core_payment_insufficient_points, pointUnit)
                            setErrorText(errorMessage)
                            confirmButton?.isEnabled = false
                        }
                    }
                }
            }

            // Apply custom validator if configured
            inputValidator?.let { validator ->
                confirmButton?.isEnabled = validator(text, binding.errorText)
            }
        }
        binding.customContainer.setOnClickListener { onInputContainerClick() }

        // Initialize checkbox states
        binding.priorityPointCheckBox.isChecked = pointsPriority
        binding.priorityCashCheckBox.isChecked = cashPriority

        // An explicit defaultPriority wins. Otherwise points priority beats cash priority when
        // both are true.
        when (defaultPriority) {
            PRIORITY_POINTS -> selectPointsPriority(true)
            PRIORITY_CASH -> selectCashPriority(true)
            PRIORITY_INPUT -> {
                selectInputOption(true)
                // Requesting focus fires the focus listener set above, which applies the
                // input-mode visuals.
                binding.customPointInput.requestFocus()
            }

            else -> {
                when {
                    pointsPriority -> selectPointsPriority(true)
                    cashPriority -> selectCashPriority(true)
                }
            }
        }

        // Set confirm button listener
        confirmButton?.setOnClickListener { onConfirmClick() }
    }

    /**
     * Select points priority
     */
    private fun selectPointsPriority(isPoints: Boolean) {
        // Every selection call resets row visibility, so the last call decides what is shown.
        binding.priorityContainer.visibility = if (priorityVisible) View.VISIBLE else View.GONE
        binding.priorityPointCheckBox.visibility = if (isPoints) View.VISIBLE else View.GONE
        binding.maxPointOptionBox.checked = isPoints

        // Enabled even when isPoints is false; callers rely on a later selectInputOption(true) to
        // recompute it.
        confirmButton?.isEnabled = true
    }

    /**
     * Select cash priority
     */
    private fun selectCashPriority(isCash: Boolean) {
        binding.priorityContainer.visibility = if (priorityVisible) View.VISIBLE else View.GONE
        binding.priorityCashCheckBox.visibility = if (isCash) View.VISIBLE else View.GONE
        binding.allCashOptionBox.checked = isCash
        // Same as in selectPointsPriority: enabled regardless of isCash.
        confirmButton?.isEnabled = true
    }

    /**
     * Select custom input option
     */
    private fun selectInputOption(isInput: Boolean) {
        if (isInput) {
            // Priority checkboxes do not apply to custom input, so the row is hidden.
            binding.priorityContainer.visibility = View.GONE   // Hide priority button in input mode
            binding.customContainer.setBackgroundResource(R.drawable.lg_widget_core_option_checked_bg)
            // Enable confirm button based on input value
            confirmButton?.isEnabled = binding.customPointInput.text.toString().isNotEmpty() && binding.errorText.text
                .toString().isEmpty()
        } else {
            binding.customContainer.setBackgroundResource(R.drawable.lg_widget_core_option_un_check_bg)
            binding.customPointInput.clearFocus()
        }
    }

    /**
     * Handle confirm button click
     */
    private fun onConfirmClick() {
        var usePoints = 0.0
        var priorPoints = false
        var priorCash = false
        val jike: Double
        val type: Int
        when {
            // Priority: Points payment
            binding.maxPointOptionBox.checked -> {
                // Never charges more than the cap. Example: usable 200 and cap 125 gives 125
                // points and 0 cash.
                usePoints = min(usablePoints, pointsCap)
                jike = calculateCashAmount(pointPrice, usePoints).toDouble()
                priorPoints = binding.priorityPointCheckBox.isChecked
                type = PRIORITY_POINTS
            }
            // Priority: Cash payment
            binding.allCashOptionBox.checked -> {
                jike = pointPrice
                priorCash = binding.priorityCashCheckBox.isChecked
                type = PRIORITY_CASH
            }
            // Priority: Custom input
            else -> {
                // Text that does not parse counts as 0 points.
                usePoints = binding.customPointInput.text.toString().toDoubleOrNull() ?: 0.0
                jike = calculateCashAmount(pointPrice, usePoints).toDouble()
                type = PRIORITY_INPUT
            }
        }
        // Truncates toward zero for the int field and the deprecated callback; res still carries
        // the fractional usePoints.
        val points = usePoints.toInt()
        val res = PaymentChooseRes(type, points, usePoints, jike, priorPoints, priorCash)
        val listener = confirmPayListener
        val callback = payCallback
        // confirmPayListener takes precedence over payCallback. With neither set, the dialog
        // always closes.
        if (listener != null) {
            if (listener(res)) {
                dismiss()
            }
        } else if (callback != null) {
            if (callback(points, jike, priorPoints, priorCash)) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    /**
     * Handle points option click - selects points-based payment option
     */
    private fun onPointsInputClick() {
        selectPointsPriority(true)
        selectCashPriority(false)
        selectInputOption(false)
    }

    /**
     * Handle cash option click
     */
    private fun onOptionBoxClick() {
        selectPointsPriority(false)
        selectCashPriority(true)
        selectInputOption(false)
    }

    /**
     * Handle custom input container click
     */
    private fun onInputContainerClick() {
        binding.customPointInput.requestFocus()
    }

    /**
     * Handle focus state changes for custom input field
     */
    private fun onInputFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            selectPointsPriority(false)
            selectCashPriority(false)
            // Must run last. The two calls above always enable confirm and can show the priority
            // row; this call hides the row and recomputes confirm from the input.
            selectInputOption(true)
            binding.customPointInput.showSoftInput()
            binding.pointIcon.isVisible = true

            // Hint text visible only if edit text is empty
            binding.customPointInput.setHint(
                if (binding.customPointInput.text.isNullOrEmpty())
                    getString(R.string.lg_widget_core_payment_input_hint, pointUnit)
                else ""
            )
        } else {
            // Clear input state when focus is lost
            binding.customPointInput.hideSoftInput()
            // With no input, the field is returned to its unselected look. Otherwise the entered
            // value stays displayed.
            if (binding.customPointInput.text.isNullOrEmpty()) {
                binding.pointIcon.isGone = true
                binding.customMoneyText.text = ""
                binding.customPointInput.setHint(getString(R.string.lg_widget_core_payment_custom_point_pay))
            } else {
                binding.pointIcon.isVisible = true
                binding.customPointInput.hint = ""
            }
        }
    }

    /**
     * Create text + icon span with customizable color
     *
     * @param text Main text content
     * @param colorRes Icon color resource ID
     * @param iconStart Icon position in text (default: 0)
     * @return Styled SpannableString
     */
    private fun createIconSpan(text: String, @ColorRes colorRes: Int, iconStart: Int = 0): SpannableString {
        // The four characters "icon" are placeholders that the image span below replaces; the
        // space separates the icon from the text.
        val spannable = SpannableString("icon $text")

        // Apply color filter to icon
        ContextCompat.getDrawable(context, pointIconRes)?.let { drawable ->
            drawable.mutate().setTint(ContextCompat.getColor(context, colorRes))
            // An image span draws nothing useful without bounds, so the intrinsic size is applied.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannable.setSpan(LgCenterAlignImageSpan(drawable), iconStart, iconStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Set error text message to display below input field
     *
     * @param text Error message to display, empty string to hide
     */
    private fun setErrorText(text: String) {
        errorText = text
            binding.errorText.text = text
            // An empty message hides the error view.
            binding.errorText.isGone = text.isEmpty()
    }

    /**
     * BigDecimal is built from the shortest decimal string of the double, so 12.50 prints as
     * "12.5" and 100.0 as "100" (toPlainString avoids the "1E+2" that stripTrailingZeros alone
     * would give).
     */
    private fun formatPoints(points: Double): String = BigDecimal(points.toString()).stripTrailingZeros().toPlainString()

    /**
     * Calculate cash amount left to pay after using points
     *
     * @param pointsPrice Price in cash
     * @param points Number of points
     * @return Calculated cash amount
     */
    private fun calculateCashAmount(pointsPrice: Double, points: Double): String {
        // Points that cover the whole price mean nothing is left to pay. With pointRate 0 the cap
        // is 0, so any non-negative points return "0" here before the division below.
        if (points >= pointsPrice * pointRate) {
            return "0"
        }
        val p = BigDecimal(pointsPrice.toString())
        // Example: price 12.5, rate 10, 45 points gives 12.5 - 4.5 = 8, returned as "8".
        val cash = (points / pointRate).toString()
        return formatPoints(p.subtract(BigDecimal(cash)).toDouble())
    }

}
