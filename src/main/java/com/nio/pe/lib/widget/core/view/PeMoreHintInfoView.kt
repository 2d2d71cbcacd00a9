/*
 * Renders a list of hint strings as small grey TextViews stacked in the inflated hint_info_layout
 * container, with a prefix style chosen by hint_type. The type starts as the numbered style, can
 * be replaced by the hint_type XML attribute at construction, and can be switched later by
 * clearHintType or useStarType. Each showHints call rebuilds the container, so a changed type
 * shows only after the next call.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.nio.pe.lib.widget.core.R

class PeMoreHintInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Selects the branch in showHints; any value other than NUMBEN, ICON or STAR gets plain text
     * with no prefix.
     */
    private var hint_type = "NUMBEN"

    init {
        LayoutInflater.from(context).inflate(R.layout.pe_hint_info_view_layout, this, true)
    }

    /**
     * Property initializers and init blocks run in textual order, so this lookup must stay after
     * the inflating init block or it finds nothing.
     */
    private val layout =findViewById<LinearLayout>(R.id.hint_info_layout)

    init {
        attrs?.let {
            val vers = context.obtainStyledAttributes(it, R.styleable.PeMoreHintInfoView, defStyleAttr, 0)
            // Only views built from XML reach this; views built in code with null attrs keep
            // NUMBEN.
            hint_type = vers.getString(R.styleable.PeMoreHintInfoView_hint_type).toString()
        }
    }

    fun showHints(hints : ArrayList<String>?) {
        // Clearing first keeps repeated calls from stacking rows, and a null list just leaves the
        // container empty.
        layout.removeAllViews()
        when (hint_type) {
            "NUMBEN" -> {
                hints?.let {
                    // Numbering starts at 1, so ["Plug in", "Wait"] becomes "1.Plug in" and
                    // "2.Wait".
                    var index = 1
                    for (hint in hints) {
                        val view = TextView(context)
                        view.text = "$index." + hint
                        view.setTextColor(Color.parseColor("#999DAE"))
                        view.textSize = 11f
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        // setMargins takes pixels, so this 5 gap is not density-scaled, unlike the
                        // 11 text size, which TextView reads as sp.
                        params.setMargins(0, 5, 0, 0);
                        view.layoutParams = params
                        layout.addView(view);
                        index += 1
                    }
                }
            }

            "ICON" -> {
                hints?.let {
                    for (hint in hints) {
                        val view = TextView(context)
                        view.text = hint
                        view.setTextColor(Color.parseColor("#999DAE"))
                        view.textSize = 11f
                        applyIconDrawable(R.drawable.point, view)
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        params.setMargins(0, 5, 0, 0);
                        view.layoutParams = params
                        layout.addView(view)
                    }
                }
            }

            "STAR" -> {
                hints?.let {
                    for (hint in hints) {
                        val view = TextView(context)
                        view.text = "*$hint"
                        view.setTextColor(Color.parseColor("#999DAE"))
                        view.textSize = 11f
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        params.setMargins(0, 5, 0, 0);
                        view.layoutParams = params
                        layout.addView(view)
                    }
                }
            }

            else -> {
                hints?.let {
                    for (hint in hints) {
                        val view = TextView(context)
                        view.text = hint
                        view.setTextColor(Color.parseColor("#999DAE"))
                        view.textSize = 11f
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        params.setMargins(0, 5, 0, 0);
                        view.layoutParams = params
                        layout.addView(view)
                    }
                }
            }
        }
    }

    fun applyIconDrawable(@DrawableRes iconRes: Int, textView: TextView) {
        val drawable = ContextCompat.getDrawable(context, iconRes)
        drawable?.let {
            // Bounds come from the drawable's minimum size because setCompoundDrawables draws with
            // the bounds already set; a resource that resolves to null leaves the TextView
            // unchanged.
            drawable.setBounds(0, 0, it.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(it, null, null, null)
            textView.compoundDrawablePadding = 4;
        }
    }

    fun clearHintType() {
        // An empty type matches no branch, so the next showHints uses the plain style.
        hint_type = ""
    }

    fun useStarType(){
        hint_type = "STAR"
    }
}
