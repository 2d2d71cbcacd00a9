/*
 * A FlexboxLayoutManager that cuts its computed flex lines down to maxLineCount, dropping every
 * line after the limit. Changing the limit requests a new layout; -1 or 0 means no limit.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class LgTagFlexboxLayoutManager : FlexboxLayoutManager {

    var maxLineCount: Int = -1
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context) : super(context)

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLinesInternal = super.getFlexLinesInternal()

        val size = flexLinesInternal.size
        // drop the lines beyond the limit
        if (maxLineCount in 1..size - 1) {
            flexLinesInternal.subList(maxLineCount, size).clear()
        }
        return flexLinesInternal
    }



}
