/*
 * Label–value row that inflates layout_key_value into itself and looks up its two text views
 * lazily. Init applies the kvkeyText and kvvalueText XML attributes, then sets both texts to one
 * fixed color. That color overrides any color set in the layout.
 */
package cn.com.evsano.chargingpile.ui.charging

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.evsano.map.R

class KeyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The lazy lookup first runs inside init, after inflation, so findViewById finds the inflated
     * children.
     */
    val mKeyView: TextView by lazy {
        findViewById(R.id.description)
    }
    val mValueView: TextView by lazy {
        findViewById(R.id.value)
    }

    init {
        View.inflate(context, R.layout.layout_key_value, this)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.KeyValueView)
            ta?.apply {
                // Only attributes present in XML are visited; absent ones leave the text
                // unchanged.
                for (i in 0 until indexCount) {
                    val attr = getIndex(i)
                    when (attr) {
                        R.styleable.KeyValueView_kvkeyText -> {
                            setDescription(getString(attr))
                        }
                        R.styleable.KeyValueView_kvvalueText -> {
                            setValue(getString(attr))
                        }
                    }
                }
                recycle()
            }
        }
        mKeyView.setTextColor(Color.parseColor("#363C54"))
        mValueView.setTextColor(Color.parseColor("#363C54"))
    }

    fun setDescription(description: CharSequence?) {
        mKeyView.text = description
    }

    fun setValue(value: CharSequence?) {
        mValueView.text = value
    }

    /**
     * The Int is treated as a string resource id, not shown as a number. setValue(5) looks up
     * resource 5.
     */
    fun setValue(value: Int) {
        mValueView.setText(value)
    }
}
