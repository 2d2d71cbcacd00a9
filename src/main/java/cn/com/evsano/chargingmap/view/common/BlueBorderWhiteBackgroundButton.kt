/*
 * A text view styled as a button with a blue border and a white background.
 */
package cn.com.evsano.chargingmap.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.nio.pe.lib.widget.core.R

class BlueBorderWhiteBackgroundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Set after the super constructor, so it overrides any XML background.
        background = context.getDrawable(R.drawable.chargingmap_blueboard_white_background_button_bg)
    }
}
