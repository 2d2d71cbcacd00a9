/*
 * Shows a vertical, endlessly scrolling wheel of dates in which each row is a base time shifted by
 * whole steps of the finest calendar unit found in the format pattern. Position p shows millis
 * moved by (p − centerIndex) units, computed on one shared Calendar. Setters store a value and
 * recompute scrollBounds, which the snap helper uses to clamp flings, while rows beyond minMillis
 * or maxMillis render blank. Scrolling calls dispatchSelectionChange, which finds the middle row,
 * restyles rows through a posted refresh and reports that row's clamped time. updateScrollBounds
 * does nothing until a non-empty format is set.
 */
package com.nio.lego.widget.core.view.wheel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

@Deprecated("该类仅供LgDatePickView使用", ReplaceWith("LgWheelView"))
class LgDateWheelView(
    context: Context
) : RecyclerView(context) {

    companion object {
        const val ITEM_HEIGHT_DP = 60f
        /**
         * Together with ITEM_HEIGHT_DP this gives the maximum viewport height, 3 × 60dp = 180dp.
         */
        const val VISIBLE_ITEM_COUNT = 3
        /**
         * Zero is the sentinel for "no bound" in minMillis and maxMillis, and in every comparison
         * made against them.
         */
        const val UNSET_MILLIS = 0L
    }

    /**
     * Time shown at centerIndex; every other row is derived from it by offset, so changing it
     * relabels the whole wheel.
     */
    private var millis = 0L
    var customFormat = false
    private var format = ""
    /**
     * Adapter position anchored to millis; applyMillis moves it to the current middle row so the
     * new time appears where the user is looking.
     */
    private var centerIndex = 0
    /**
     * Position of the row currently in the middle of the viewport; it gets the selected style and
     * sets anchorMillis when bound.
     */
    private var selectedIndex = Int.MAX_VALUE / 4
    private var minMillis = UNSET_MILLIS
    private var maxMillis = UNSET_MILLIS
    private var anchorMillis = UNSET_MILLIS
    private var viewportHeight = 0
    /**
     * x is the lowest and y the highest position the snap may settle on; 0 in either means no
     * limit on that side.
     */
    private var scrollBounds = Point()
    private var listener: OnDateWheelListener? = null
    private var touchPoint = PointF()
    private var initialized = false
    /**
     * Reused by every date helper, so each call first overwrites timeInMillis; it also carries the
     * time zone used for formatting.
     */
    private val calendar by lazy { Calendar.getInstance() }
    private val manager by lazy { LinearLayoutManager(context, VERTICAL, false) }
    private val snapHelper by lazy { WheelSnapHelper() }
    private val mAdapter by lazy { DateWheelAdapter(context) }

    init {
        isNestedScrollingEnabled = false
        viewportHeight = UiUtils.dpToPx(context, ITEM_HEIGHT_DP) * VISIBLE_ITEM_COUNT
        layoutManager = manager
        setAdapter(mAdapter)
        snapHelper.attachToRecyclerView(this)
        // Starting a quarter of the way into the endless list leaves room to scroll many steps in
        // both directions.
        centerIndex = Int.MAX_VALUE / 4
        selectedIndex = Int.MAX_VALUE / 4
        // Scrolling to the row before centerIndex puts centerIndex in the middle of the three
        // visible rows.
        scrollToPosition(Int.MAX_VALUE / 4 - 1)
        initialized = true
    }

    /**
     * Moves millis by amount units of the format's field, e.g. pattern "yyyy-MM-dd" with amount -2
     * subtracts two days.
     */
    private fun addToCalendarMillis(millis: Long, format: String, amount: Int): Long {
        calendar.timeInMillis = millis
        calendar.add(calendarField(format), amount)
        return calendar.timeInMillis
    }

    // Picks the finest calendar unit present in the pattern; ERA when none matches.
    private fun calendarField(format: String): Int {
        var field = Calendar.ERA
        when {
            format.contains("S") -> field = Calendar.MILLISECOND
            format.contains("s") -> field = Calendar.SECOND
            format.contains("m") -> field = Calendar.MINUTE
            format.contains("h") -> field = Calendar.HOUR
            format.contains("H") -> field = Calendar.HOUR_OF_DAY
            format.contains("a") -> field = Calendar.AM_PM
            format.contains("E") -> field = Calendar.DAY_OF_WEEK
            format.contains("F") -> field = Calendar.DAY_OF_WEEK_IN_MONTH
            format.contains("d") -> field = Calendar.DAY_OF_MONTH
            format.contains("D") -> field = Calendar.DAY_OF_YEAR
            format.contains("W") -> field = Calendar.WEEK_OF_MONTH
            format.contains("w") -> field = Calendar.WEEK_OF_YEAR
            format.contains("M") -> field = Calendar.MONTH
            format.contains("y") || format.contains("Y") -> field = Calendar.YEAR
        }
        return field
    }

    /**
     * Counts unit steps from millis up to maxMillis; the result is added to centerIndex to give
     * the last reachable position.
     */
    private fun stepsToMax(): Int {
        val field = calendarField(format)
        return when (field) {
            Calendar.YEAR -> {
                val maxCalendar = Calendar.getInstance(calendar.timeZone).apply { timeInMillis = maxMillis }
                calendar.timeInMillis = millis
                abs(maxCalendar[Calendar.YEAR] - calendar[Calendar.YEAR])
            }

            // Month steps combine years and months, e.g. March 2024 to January 2025 gives 1 × 12 +
            // 0 − 2 = 10.
            Calendar.MONTH -> {
                val maxCalendar = Calendar.getInstance(calendar.timeZone).apply { timeInMillis = maxMillis }
                calendar.timeInMillis = millis
                abs((maxCalendar[Calendar.YEAR] - calendar[Calendar.YEAR]) * 12
                        + maxCalendar[Calendar.MONTH] - calendar[Calendar.MONTH])
            }

            else -> {
                // For other units the step length is measured at millis and the gap is divided by
                // it, so two and a half days with a day pattern gives 2 steps.
                val nextMillis = addToCalendarMillis(millis, format, 1)
                val delta = nextMillis - millis
                if (delta > 0) ((maxMillis - millis) / delta).toInt() else 0
            }
        }
    }

    /**
     * Mirror of stepsToMax, counting steps back down to minMillis.
     */
    private fun stepsToMin(): Int {
        val field = calendarField(format)
        return when (field) {
            Calendar.YEAR -> {
                val minCalendar = Calendar.getInstance(calendar.timeZone).apply { timeInMillis = minMillis }
                calendar.timeInMillis = millis
                abs(calendar[Calendar.YEAR] - minCalendar[Calendar.YEAR])
            }

            Calendar.MONTH -> {
                val minCalendar = Calendar.getInstance(calendar.timeZone).apply { timeInMillis = minMillis }
                calendar.timeInMillis = millis
                abs((calendar[Calendar.YEAR] - minCalendar[Calendar.YEAR]) * 12
                        + calendar[Calendar.MONTH] - minCalendar[Calendar.MONTH])
            }

            else -> {
                val nextMillis = addToCalendarMillis(millis, format, 1)
                val delta = nextMillis - millis
                if (delta > 0) ((millis - minMillis) / delta).toInt() else 0
            }
        }
    }

    private fun updateScrollBounds() {
        if (TextUtils.isEmpty(format)) return
        // millis is pulled inside the range before steps are counted, so the bounds are measured
        // from the clamped value.
        if (minMillis != UNSET_MILLIS) {
            if (millis < minMillis) millis = minMillis
            scrollBounds.x = centerIndex - stepsToMin()
        } else {
            scrollBounds.x = 0
        }
        if (maxMillis != UNSET_MILLIS) {
            if (millis > maxMillis) millis = maxMillis
            scrollBounds.y = centerIndex + stepsToMax()
        } else {
            scrollBounds.y = 0
        }
    }

    private fun dispatchSelectionChange() {
        // The middle of the first and last visible positions, e.g. rows 99 to 101 give 100.
        val currentIndex = (manager.findFirstVisibleItemPosition() + manager.findLastVisibleItemPosition()) / 2
        if (selectedIndex == currentIndex) return
        selectedIndex = currentIndex
        // Refreshes every row so the selected style and anchorMillis move to the new middle row.
        mAdapter.refreshDeferred()
        // initialized becomes true only at the end of init, so selection changes during
        // construction update the index but notify no listener.
        if (initialized) {
            // The reported time is clamped to the bounds even though snapping should already keep
            // the middle row inside them.
            var currentMillis = addToCalendarMillis(millis, format, selectedIndex - centerIndex)
            if (UNSET_MILLIS != minMillis && currentMillis < minMillis) currentMillis = minMillis
            if (UNSET_MILLIS != maxMillis && currentMillis > maxMillis) currentMillis = maxMillis
            listener?.onDateChanged(currentMillis)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST caps the wheel at three rows of height, whatever the parent offers.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(viewportHeight, MeasureSpec.AT_MOST))
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        dispatchSelectionChange()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Keeps parent views from taking over the drag while the wheel is touched.
        requestDisallowInterceptTouchEvent(true)
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchPoint.x = event.x
                    touchPoint.y = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // A finger moving down scrolls toward earlier rows; the move is consumed
                    // without scrolling when the step before the selected time falls below
                    // minMillis.
                    if (event.y - touchPoint.y > 0f) {
                        if (minMillis != UNSET_MILLIS && addToCalendarMillis(anchorMillis, format, -1) < minMillis) {
                            return true
                        }
                    } else if (maxMillis != UNSET_MILLIS && addToCalendarMillis(anchorMillis, format, 1) > maxMillis) {
                        return true
                    }
                    // The reference point moves only on accepted moves, so direction is judged
                    // from the last position that scrolled.
                    touchPoint.y = event.y
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Rebases the wheel so the current middle row shows millis, then recomputes bounds and
     * relabels rows.
     */
    fun applyMillis(millis: Long) {
        this.millis = millis
        centerIndex = selectedIndex
        updateScrollBounds()
        refreshAdapter()
    }

    fun refreshAdapter() {
        mAdapter.refreshDeferred()
    }

    /**
     * Changing the format changes the step unit, so the bounds are recomputed in place.
     */
    fun setFormat(format: String) {
        this.format = format
        updateScrollBounds()
    }

    fun setMaxMillis(maxMillis: Long) {
        this.maxMillis = maxMillis
        updateScrollBounds()
    }

    fun setMillis(millis: Long) {
        this.millis = millis
        updateScrollBounds()
    }

    fun setMinMillis(minMillis: Long) {
        this.minMillis = minMillis
        updateScrollBounds()
    }

    fun setOnDateWheelListener(listener: OnDateWheelListener) {
        this.listener = listener
    }

    /**
     * Rows already shown keep their old text until the adapter is refreshed.
     */
    fun setTimeZone(timeZone: TimeZone) {
        calendar.timeZone = timeZone
    }

    /**
     * Binds each position to a formatted time offset from centerIndex and styles the middle row as
     * selected.
     */
    inner class DateWheelAdapter(private val context: Context) : Adapter<DateWheelAdapter.ViewHolder>() {

        // Effectively endless list so the wheel can scroll in both directions.
        override fun getItemCount(): Int {
            return Integer.MAX_VALUE
        }

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemView = holder.itemView as TextView
            val shiftedMillis = addToCalendarMillis(millis, format, position - centerIndex)
            itemView.text = when {
                // Positions beyond either bound stay in the list but show empty text, so scrolling
                // past the range shows blank rows.
                minMillis != UNSET_MILLIS && shiftedMillis < minMillis -> ""
                maxMillis != UNSET_MILLIS && shiftedMillis > maxMillis -> ""
                // With customFormat the pattern is applied directly in the view's time zone;
                // otherwise formatting goes through LgLocaleHelper.
                customFormat -> SimpleDateFormat(format).apply {
                    timeZone = this@LgDateWheelView.calendar.timeZone
                }.format(Date(shiftedMillis))

                else -> LgLocaleHelper.localizedDateFormat(shiftedMillis, format)
            }
            if (position == selectedIndex) {
                itemView.setTextAppearance(R.style.LgPickerSelectedTextTv)
                itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.lg_widget_core_color_picker_selected_text))
                // anchorMillis is only refreshed when the selected row is bound, and onTouchEvent
                // reads it to block drags past the bounds.
                anchorMillis = shiftedMillis
            } else {
                itemView.setTextAppearance(R.style.LgPickerUnselectedTextTv)
                itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.lg_widget_core_color_picker_unselected_text))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(context)
            textView.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(textView.context, ITEM_HEIGHT_DP)
            )
            textView.gravity = Gravity.CENTER
            return ViewHolder(textView)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun refreshDeferred() {
            // Posting defers the refresh, because RecyclerView rejects data change notifications
            // while it is scrolling or laying out, and this is called from onScrollChanged.
            post {
                notifyDataSetChanged()
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Snaps one row per fling like a pager, but never beyond the positions in scrollBounds.
     */
    inner class WheelSnapHelper : PagerSnapHelper() {

        override fun findTargetSnapPosition(layoutManager: LayoutManager?, velocityX: Int, velocityY: Int): Int {
            val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            return when {
                // A zero bound is skipped, so an unset side leaves the target unchanged.
                scrollBounds.x != 0 && target < scrollBounds.x -> scrollBounds.x
                scrollBounds.y != 0 && target > scrollBounds.y -> scrollBounds.y
                else -> target
            }
        }
    }
}
