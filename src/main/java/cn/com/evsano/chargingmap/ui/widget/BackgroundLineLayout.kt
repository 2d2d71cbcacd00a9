/*
 * A ConstraintLayout that sets a fixed line-style background drawable during construction,
 * replacing any background given in XML attributes.
 */
package cn.com.evsano.chargingmap.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.evsano.map.R

class BackgroundLineLayout
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        background = context.getDrawable(R.drawable.chargingmap_button_line_background_button_bg)
    }
}
