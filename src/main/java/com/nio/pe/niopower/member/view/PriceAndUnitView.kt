/*
 * Shows a price as separate integer, decimal and unit text views, with an optional struck-through
 * original price beside it. XML attributes feed applyStyles and setUnits once during construction,
 * and callers can call either again later. setPrice writes the current units into the
 * original-price text, so setUnits must come first for that text to carry them.
 */
package com.nio.pe.niopower.member.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import com.nio.pe.niopower.kts.exts.global.toDoubleOrDefault
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberViewPriceAndUnitBinding

class PriceAndUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = MemberViewPriceAndUnitBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept after setUnits so that setPrice can build the original-price text from them. The "rmb"
     * case is already converted here.
     */
    private var preUnit: String? = null
    private var sufUnit: String? = null

    init {
        gravity = Gravity.BOTTOM
        orientation = LinearLayout.HORIZONTAL
        // The original price is shown struck through
        binding.tvOriginalPrice.paintFlags =
            binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PriceAndUnitView)
            // The styleable lookups chain their defaults. A missing unit or original style falls
            // back to pointStyle, and any missing color falls back to integerColor. integerColor
            // itself defaults to 0, which as a ColorInt is fully transparent.
            val integerStyle =
                typedArray.getResourceId(R.styleable.PriceAndUnitView_integerStyle, 0)
            val pointStyle = typedArray.getResourceId(R.styleable.PriceAndUnitView_pointStyle, 0)
            val integerColor = typedArray.getColor(R.styleable.PriceAndUnitView_integerColor, 0)
            val pointColor =
                typedArray.getColor(R.styleable.PriceAndUnitView_pointColor, integerColor)

            applyStyles(
                integerStyle,
                pointStyle,
                integerColor,
                typedArray.getResourceId(
                    R.styleable.PriceAndUnitView_unitStyle,
                    pointStyle
                ),
                pointColor,
                typedArray.getColor(R.styleable.PriceAndUnitView_unitColor, integerColor),
                typedArray.getResourceId(
                    R.styleable.PriceAndUnitView_originalStyle,
                    pointStyle
                ),
                typedArray.getColor(R.styleable.PriceAndUnitView_originalColor, integerColor),
            )
            setUnits(
                typedArray.getString(R.styleable.PriceAndUnitView_preUnit),
                typedArray.getString(R.styleable.PriceAndUnitView_sufUnit)
            )
            // The TypedArray is released only after every attribute has been read, because each
            // read above depends on it.
            typedArray.recycle()
        }
    }

    fun setPrice(price: String?, originalPrice: String? = null) {
        // Split the price into its integer part and its decimal part
        val (integer, point) = price?.trim()?.split(".").orEmpty().let {
            it.getOrNull(0) to it.getOrNull(1)
        }
        binding.tvInteger.text = integer
        // The decimal view is hidden when there is no decimal part, so a whole price shows only
        // its integer.
        binding.tvPoint.isVisible = point.isNullOrEmpty().not()
        binding.tvPoint.text = ".$point"
        if (originalPrice.isNullOrEmpty().not()) {
            // The fallbacks make a price that falls back count as 0.0 and an original that falls
            // back count as Double.MAX_VALUE. In either case the strike-through stays visible
            // unless both parse. For example, "80" against "99" shows it, while "99" against "99"
            // hides it.
            val priceDouble = price.toDoubleOrDefault(defaultValue = 0.0)
            val originalPriceDouble = originalPrice.toDoubleOrDefault(defaultValue = Double.MAX_VALUE)
            binding.tvOriginalPrice.isVisible = originalPriceDouble > priceDouble
        } else {
            binding.tvOriginalPrice.isVisible = false
        }
        // Nulls are dropped before joining, so "¥" with "99" and no suffix unit gives "¥99". Units
        // set after this call never reach this text.
        binding.tvOriginalPrice.text = listOf(preUnit, originalPrice, sufUnit).filterNotNull().joinToString("")
    }


    /**
     * Each color is set after its text appearance, so the explicit color overrides any color the
     * style carries. The pre-unit and suffix-unit views share unitStyle and unitColor.
     */
    fun applyStyles(
        @StyleRes integerStyle: Int,
        @StyleRes pointStyle: Int,
        @ColorInt integerColor: Int,
        @StyleRes unitStyle: Int = pointStyle,
        @ColorInt pointColor: Int = integerColor,
        @ColorInt unitColor: Int = integerColor,
        @StyleRes originalStyle: Int = 0,
        @ColorInt originalColor: Int = 0
    ) {
        binding.tvPreUnit.setTextAppearance(unitStyle)
        binding.tvPreUnit.setTextColor(unitColor)

        binding.tvInteger.setTextAppearance(integerStyle)
        binding.tvInteger.setTextColor(integerColor)

        binding.tvPoint.setTextAppearance(pointStyle)
        binding.tvPoint.setTextColor(pointColor)

        binding.tvSufUnit.setTextAppearance(unitStyle)
        binding.tvSufUnit.setTextColor(unitColor)

        // A style of 0 leaves the original-price appearance as it was. The color below is still
        // applied, including its default of 0.
        if (originalStyle != 0) {
            binding.tvOriginalPrice.setTextAppearance(originalStyle)
        }
        binding.tvOriginalPrice.setTextColor(originalColor)
    }

    fun setUnits(preUnitString: String? = null, sufUnitString: String? = null) {
        // The "rmb" match ignores case, so "RMB" also becomes "¥". Any other string, including
        // null, is stored as given.
        preUnit = if (preUnitString.equals("rmb", ignoreCase = true)) {
            "¥"
        } else {
            preUnitString
        }
        sufUnit = sufUnitString
        // Null and empty units hide their view, so the price text sits next to whatever units are
        // present.
        binding.tvPreUnit.isVisible = preUnit.isNullOrEmpty().not()
        binding.tvPreUnit.text = preUnit
        binding.tvSufUnit.isVisible = sufUnit.isNullOrEmpty().not()
        binding.tvSufUnit.text = sufUnit
    }
}
