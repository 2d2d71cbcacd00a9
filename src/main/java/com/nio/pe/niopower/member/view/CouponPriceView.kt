/*
 * Shows a price with a unit suffix through a wrapped PriceAndUnitView, and picks the price text
 * size from how many integer digits the price has. Each setPrice call sets the unit first, then
 * chooses the number style, then applies the styles and the warning color, and only then passes
 * the price text.
 */
package com.nio.pe.niopower.member.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.nio.pe.niopower.member.R

class CouponPriceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val  priceView = PriceAndUnitView(context)

    init {
        addView(priceView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // In the layout editor a sample price is set so the preview shows content.
        if (isInEditMode == true) {
            setPrice("0.01", "元")
        }
    }

    fun setPrice(price: String?, unit: String) {
        priceView.setUnits(sufUnitString = unit)

        // Trims the price and takes the part before the first dot, so "12.50" gives "12", length 2
        // and Headline3. A null, blank or ".5" price gives length 0 and returns early, so only the
        // unit is updated.
        val part = price?.trim()?.split(".")?.getOrNull(0)
        val numberLength = part?.length ?: 0
        if (numberLength == 0) {
            return
        }

        // The fewer integer digits, the larger the text style
        val numberStyle = when (numberLength) {
            1 ->  R.style.LgWidgetCoreTvBase_Headline2Regular
            2 ->  R.style.LgWidgetCoreTvBase_Headline3Regular
            3 ->  R.style.LgWidgetCoreTvBase_Headline4Regular
            else ->  R.style.LgWidgetCoreTvBase_Subtitle2Regular
        }
        val unitStyle = R.style.LgWidgetCoreTvBase_Body3Regular
        val colorRes = R.color.lg_widget_core_color_text_warning_default
        priceView.applyStyles(
            numberStyle, unitStyle, ContextCompat.getColor(context, colorRes)
        )

        priceView.setPrice(price)
    }
}
