/*
 * A ConstraintLayout that always draws the line-style button background. It replaces any
 * background given in XML, because init runs after the super constructor has applied the
 * attributes.
 */
package cn.com.evsano.chargingmap.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.lib.widget.core.R

class BackgroundLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context,attrs,defStyleAttr) {

    init {
        // 添加背景
        background = context.getDrawable(R.drawable.chargingmap_button_line_background_button_bg)
    }
}
