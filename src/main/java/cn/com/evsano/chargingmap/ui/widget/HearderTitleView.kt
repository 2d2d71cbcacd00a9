/*
 * A header view that inflates a title layout into itself and sets the title text from a custom XML
 * attribute. It reads the attribute once during construction through applyAttributes, and the same
 * method can be called again later with other attributes.
 */
package cn.com.evsano.chargingmap.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewHearderTitleViewBinding

class HearderTitleView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ChargingmapViewHearderTitleViewBinding =
        DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.chargingmap_view_hearder_title_view, this, true
        )

    init {
        applyAttributes(attrs)
    }

    // attrs is null when the view is built from code, and then nothing changes. If the attribute
    // is missing, getText returns null and the title is cleared. The TypedArray is recycled after
    // reading.
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.HearderTitleView)
            binding.titleView.text =
                arr.getText(R.styleable.HearderTitleView_hearder_title_view_title)
            arr.recycle()
        }
    }
}
