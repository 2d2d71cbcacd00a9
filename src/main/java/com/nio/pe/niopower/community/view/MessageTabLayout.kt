/*
 * Builds a row of equal-width TextView tabs from a list of titles. Parallel lists of titles and
 * unread counts are indexed like the child views. Each change of selection or count redraws every
 * tab through refresh, and select also reports the index to the listener. setBadge ignores indices
 * that setTabs has not created.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The tab row of the message centre: one tab per list, the selected one in bold, each with an
 * unread count after its title.
 */
class MessageTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titles = mutableListOf<String>()
    private val badges = mutableListOf<Int>()
    private var selected = 0
    private var listener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(tabTitles: List<String>) {
        removeAllViews()
        titles.clear()
        titles.addAll(tabTitles)
        badges.clear()
        tabTitles.forEachIndexed { index, _ ->
            badges.add(0)
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            val padding = (12 * resources.displayMetrics.density).toInt()
            tab.setPadding(0, padding, 0, padding)
            tab.setOnClickListener { select(index) }
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * There is no range check: an index outside the tabs bolds nothing but still reaches the
     * listener. The listener also fires when the tab is already selected.
     */
    fun select(index: Int) {
        selected = index
        refresh()
        listener?.invoke(index)
    }

    fun setBadge(index: Int, count: Int) {
        if (index in badges.indices) {
            badges[index] = count
            refresh()
        }
    }

    private fun refresh() {
        titles.forEachIndexed { index, title ->
            val tab = getChildAt(index) as TextView
            val count = badges[index]
            // Counts 1..99 are shown as the number and 100 or more as "99+", both after a space. A
            // count of 0 or less shows the bare title, and 120 unread show as the title followed
            // by " 99+".
            tab.text = if (count > 0) "$title ${if (count < 100) count.toString() else "99+"}" else title
            tab.paint.isFakeBoldText = index == selected
            tab.setTextColor(if (index == selected) Color.BLACK else Color.GRAY)
            // Setting the paint's bold flag directly does not request a redraw, so the view is
            // invalidated.
            tab.invalidate()
        }
    }
}
