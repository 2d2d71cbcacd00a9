/*
 * A LinearLayout that first lays out its children normally, then hides each visible child whose
 * running total of natural widths exceeds the layout's own measured width. Children are measured
 * left to right with no spacing counted.
 */
package cn.com.evsano.chargingmap.ui.common

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

import java.util.ArrayList

import kotlin.jvm.JvmOverloads

class ResourceTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var childrenBounds: MutableList<Rect>

    private val spacing = 0

    init {
        childrenBounds = ArrayList()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Hide every child that no longer fits into the available width
        val childCount = childCount
        // Running sum of the natural widths of the visible children checked so far.
        var cump = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                var width = 0
                // UNSPECIFIED lets each child report its full natural width, regardless of the
                // available space.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED))
                width = child.measuredWidth
                cump += width
                // For example, widths 100, 150 and 80 in a 300-wide layout give sums 100, 250 and
                // 330, so the third child is hidden. Since the sum only grows, every later visible
                // child is hidden too.
                if (cump > measuredWidth) {
                    child.visibility = GONE
                }
            }
        }
    }
}
