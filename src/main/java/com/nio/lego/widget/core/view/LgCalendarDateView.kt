/*
 * A horizontally scrolling strip of day buttons with a month header that floats over the list. The
 * view inflates its layout, wires a horizontal RecyclerView to DaysAdapter, and delegates
 * selection, listeners and time-zone changes to that adapter. The adapter binds DateTime items,
 * keeps one remembered selected index, and reports clicks with the previous and new day. A scroll
 * listener updates the header from the first visible item and flags that item so its own month
 * label can hide. Saved state is a Bundle holding the super state and the current day list.
 * DateTime and TimeBean rebuild their display strings from the timestamp and an optional time
 * zone.
 */
package com.nio.lego.widget.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.invisible
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.DatetimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.parcelize.Parcelize

class LgCalendarDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), IDesignWidget {
    private val recyclerView: RecyclerView

    /**
     * @return The adapter provided to the view.
     */
    var adapter: DaysAdapter

    /**
     * Only the adapter's starting list: setDayInfo and state restore swap the adapter's list
     * reference instead of filling this one.
     */
    private val days: MutableList<DateTime> = ArrayList()

    /**
     * Shows the month of the first visible day and is rewritten on every scroll callback.
     */
    private val monthHeadView: TextView

    // Spreads the remaining screen width (in dp) over four gaps between the items
    private fun createItemDecoration(): DividerItemDecoration {
        val screenWidth = UiUtils.getScreenWidth(context)
        val cnt = 4
        val boxWidth = UiUtils.px2dp(context, screenWidth)
        // For a 360 dp wide screen: 360 - 180 - 20 - 22.5 = 137.5 dp, so each gap is 34.375 dp
        // before it is converted back to pixels.
        val maxItemWidth = boxWidth - 180 - 20 - 22.5f
        return DividerItemDecoration(UiUtils.dp2px(context, maxItemWidth / cnt))
    }

    init {
        // The adapter must exist before the scroll listener below can read it through getDay and
        // setShowMonth.
        adapter = DaysAdapter(context, days)
        // Inflation must come first, because the findViewById calls below look up children of this
        // layout.
        inflate(context, R.layout.lg_widget_core_calendar_view, this)
        recyclerView = findViewById(R.id.rv_content)
        monthHeadView = findViewById(R.id.tv_month_head)
        // Moves the header to the end of the child order so it is drawn above the list.
        monthHeadView.bringToFront()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast below and findFirstVisibleItemPosition need a LinearLayoutManager.
                if (recyclerView.layoutManager !is LinearLayoutManager) {
                    return
                }
                val firstItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // NO_POSITION comes back when nothing is laid out, such as an empty list; getDay
                // would throw on it.
                if (firstItem == RecyclerView.NO_POSITION) {
                    return
                }
                monthHeadView.text = adapter.getDay(firstItem).month
                // Scrolling forward sets showMonth so this item's own month label hides under the
                // header. Scrolling back clears it. When dx is 0, the flag stays as it is.
                if (dx > 0) {
                    adapter.setShowMonth(firstItem, true)
                }
                if (dx < 0) {
                    adapter.setShowMonth(firstItem, false)
                }
                // The rebind is posted so it runs after the scroll callback, because RecyclerView
                // rejects adapter change notifications while a scroll callback is running.
                recyclerView.post {
                    adapter.notifyItemChanged(
                        firstItem
                    )
                }
            }
        })
        val itemLayoutManager = LinearLayoutManager(context)
        itemLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = itemLayoutManager
        // With no animator, the frequent notifyItemChanged calls rebind items in place without
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        // The gap is worked out once, from the screen width at construction time.
        recyclerView.addItemDecoration(createItemDecoration())
    }

    override fun getDesignToken(): String {
        return DatetimePicker.BASIC.token
    }

    override fun getComponentName(): String {
        return "DatetimePicker"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        if (bundle == null) {
            super.onRestoreInstanceState(state)
            return
        }
        // Both keys are the ones written by onSaveInstanceState below.
        val superData = bundle.getParcelable<Parcelable>("super_data")
        val savedItems = bundle.getParcelableArrayList<DateTime>("saved_items")!!
        super.onRestoreInstanceState(superData)
        // updateDays works out the selected index again from the restored isSelected flags.
        adapter.updateDays(savedItems)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("super_data", super.onSaveInstanceState())
        // The list itself is copied, but it holds the same DateTime objects.
        bundle.putParcelableArrayList("saved_items", ArrayList(adapter.data))
        return bundle
    }

    fun selectPosition(pos: Int, selected: Boolean = true): Boolean {
        return adapter.selectPosition(pos, selected)
    }

    /**
     * Each selected day triggers a scroll, so the last selected one decides where the list ends
     * up, which matches the index updateDays keeps.
     */
    fun setDayInfo(daysInfo: List<DateTime>) {
        adapter.updateDays(daysInfo)
        daysInfo.forEachIndexed { index, dateTime ->
            if (dateTime.isSelected) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(index)
            }
        }
    }

    /**
     * Parcelize writes only the constructor properties. After unparcelling, init rebuilds the
     * display fields, and showMonth and currentMonth go back to their defaults.
     */
    @Parcelize
    data class DateTime(
        var timestamp: Long,
        var timeBeans: List<TimeBean>,
        var isEnable: Boolean = true,
        var locale: Locale = LgLocaleHelper.getCurrentLocale(),
        var isSelected: Boolean = false,
    ) :
        Parcelable {
        /**
         * Set by the scroll listener. When true, the in-item month label stays hidden even on the
         * first day of a month.
         */
        var showMonth = false
        lateinit var month: String
        lateinit var dayOfWeek: String
        var dayOfMonth = 0
        /**
         * False greys out the day text and sends clicks to the gray listener without changing the
         * selection.
         */
        var currentMonth: Boolean = true

        init {
            // At construction, display fields use the device's default time zone until
            // updateTimeZone is called.
            updateDisplayInfo()
        }

        fun updateTimeZone(timeZone: TimeZone?) {
            updateDisplayInfo(timeZone)
        }

        private fun updateDisplayInfo(timeZone: TimeZone? = null) {
            val calendar = Calendar.getInstance()
            if (timeZone != null) {
                calendar.timeZone = timeZone
            }
            // For example, timestamp 0 in UTC gives Jan, Thu, day 1. In a UTC-5 zone the same
            // instant gives Dec, Wed, day 31.
            calendar.time = Date(timestamp)
            month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) ?: "Jan"
            dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale) ?: "Mon"
            dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        }

    }

    inner class DaysAdapter(var context: Context, var data: List<DateTime>) :
        RecyclerView.Adapter<DaysAdapter.ViewHolder>() {
        /**
         * Index of the day held as selected, or null. Binding, clicks, selectPosition and
         * updateDays all write it.
         */
        private var selectedPosition: Int? = null
        private var itemClickListener: OnItemClickListener? = null
        /**
         * Applied to every DateTime as it is bound. Null means the default zone.
         */
        private var timeZone: TimeZone? = null
        private var grayItemClickListener: OnItemClickListener? = null
        fun getDay(pos: Int): DateTime {
            return data[pos]
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val dayInfo = data[position]
            // Every bind recomputes the display fields of the shared DateTime in place for the
            // current time zone, or the default one when none is set.
            dayInfo.updateTimeZone(timeZone)
            val day = dayInfo.dayOfMonth
            // The month label appears only on the first day of a month, unless scrolling forward
            // has flagged that item.
            if (day == 1 && !dayInfo.showMonth) {
                holder.monthText.visible()
            } else {
                holder.monthText.invisible()
            }
            holder.setEnabledState(dayInfo.isEnable)
            holder.updateTextColor(dayInfo.currentMonth)
            holder.setSelectedState(dayInfo.isSelected)
            if (dayInfo.isSelected) {
                // Binding any selected item moves the remembered index to it.
                selectedPosition = holder.bindingAdapterPosition
            }
            holder.dayButton.setOnClickListener {
                // Days outside the current month report the previously selected day (or null) and
                // the tapped day, then stop without changing the selection.
                if (!dayInfo.currentMonth) {
                    selectedPosition?.let {
                        grayItemClickListener?.onItemClick(data[it], dayInfo)
                    } ?: run {
                        grayItemClickListener?.onItemClick(null, dayInfo)
                    }
                    return@setOnClickListener
                }
                selectedPosition?.let {
                    // Compares against the position captured at bind time. Tapping the already
                    // selected day keeps it selected, and the listener gets that day as both
                    // arguments.
                    if (position != selectedPosition) {
                        data[it].isSelected = false
                        notifyItemChanged(it)
                    }
                }

                holder.setSelectedState(true)
                dayInfo.isSelected = holder.dayButton.isSelected
                // For example, with day 3 selected, tapping day 5 clears data[3], rebinds it,
                // selects day 5 and calls onItemClick(data[3], data[5]). The first argument
                // already has isSelected false.
                selectedPosition?.let {
                    itemClickListener?.onItemClick(data[it], dayInfo)
                } ?: run {
                    itemClickListener?.onItemClick(null, dayInfo)
                }
                // Only after the listener runs does the remembered index move to the tapped item.
                selectedPosition = holder.bindingAdapterPosition
            }
            holder.dayButton.text = day.toString()
            holder.monthText.text = dayInfo.month
            holder.weekdayText.text = dayInfo.dayOfWeek
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The parent is passed for layout params but the view is not attached, as RecyclerView
            // attaches it itself.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.lg_widget_core_day_item_view, parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var dayButton: Button
            var monthText: TextView
            var weekdayText: TextView

            init {
                dayButton = itemView.findViewById(R.id.btn_day)
                monthText = itemView.findViewById(R.id.tv_month)
                weekdayText = itemView.findViewById(R.id.tv_weekday)
            }

            /**
             * A disabled button does not deliver clicks, so disabled days never reach the click
             * handler.
             */
            fun setEnabledState(enabled: Boolean) {
                dayButton.isEnabled = enabled
                weekdayText.isEnabled = enabled
            }

            fun setSelectedState(selected: Boolean) {
                dayButton.isSelected = selected
                weekdayText.isSelected = selected
            }

            /**
             * Called with currentMonth. True uses a color state list that can follow the button's
             * states. False uses one fixed color.
             */
            fun updateTextColor(enabled: Boolean) {
                if (enabled) {
                    dayButton.setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.lg_widget_core_selector_date_text
                        )
                    )
                } else {
                    dayButton.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.lg_widget_core_color_datetime_picker_font_disabled_date_core
                        )
                    )
                }
            }
        }

        /**
         * 根据position选中对应日期
         * @param pos 选中的日期
         */
        fun selectPosition(pos: Int, selected: Boolean): Boolean {
            // Any pos at or past the end returns false and changes nothing.
            if (pos < data.size) {
                data[pos].isSelected = selected
                if (selected) {
                    selectedPosition?.let {
                        if (it != pos) {
                            data[it].isSelected = false
                            notifyItemChanged(it)
                        }
                    }
                }
                notifyItemChanged(pos)
                // The index is stored even when selected is false, and the list then scrolls to
                // that day.
                selectedPosition = pos
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(pos)
                return true
            }
            return false
        }

        fun updateDays(daysInfo: List<DateTime>) {
            // Keeps the caller's list itself, so later changes the caller makes to those objects
            // show on the next bind.
            data = daysInfo
            selectedPosition = null
            // If several days are selected, the last one wins. If none is selected,
            // selectedPosition is cleared.
            daysInfo.forEachIndexed { index, dateTime ->
                if (dateTime.isSelected) {
                    selectedPosition = index
                }
            }
            // Rebinds every item, and each bind sets selectedPosition again for selected days.
            notifyDataSetChanged()
        }

        fun setShowMonth(position: Int, showMonth: Boolean) {
            // No notification happens here: the scroll listener posts the rebind.
            data[position].showMonth = showMonth
        }

        /**
         * 设置DataPicker items点击监听
         * @param listener listener
         */
        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.itemClickListener = listener
        }

        fun setOnItemGaryClickListener(listener: OnItemClickListener) {
            this.grayItemClickListener = listener
        }

        fun setTimeZone2(timeZone: TimeZone?) {
            this.timeZone = timeZone
            // A full rebind is needed because display strings are only recomputed inside
            // onBindViewHolder.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    fun setTimeZone(timeZone: TimeZone?) {
        adapter.setTimeZone2(timeZone)
    }

    inner class DividerItemDecoration(var space: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item except the first gets a left offset, so the space appears only between
            // items. Five items give four gaps.
            val position = parent.getChildLayoutPosition(view)
            if (position == 0) { // 第一个不处理
                return
            }
            outRect.left = space // 设置边界偏移量
            outRect.right = 0 // 设置边界偏移量
            outRect.top = 0 // 设置边界偏移量
            outRect.bottom = 0 // 设置边界偏移量
        }

    }

    // 【自定义回调接口】
    interface OnItemClickListener {

        /**
         * pre is the day that was selected before the click, or null when none was.
         */
        fun onItemClick(pre: DateTime?, dateTime: DateTime)
    }

    /**
     * 设置DataPicker items点击监听
     * @param listener listener
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        adapter.setOnItemClickListener(listener)
    }

    fun setOnItemGrayClickListener(listener: OnItemClickListener) {
        adapter.setOnItemGaryClickListener(listener)
    }

    @SuppressLint("SimpleDateFormat")
    @Parcelize
    data class TimeBean(
        var timestamp: Long,
        var duration: Int = 0,   // 单位是ms
        val isEnable: Boolean = true,
        var isSelected: Boolean = false,
        var isTop: Boolean = false
    ) : Parcelable {
        /**
         * At construction, timeString uses the default zone, and applyTimeZone rebuilds it for
         * another zone.
         */
        init {
            updateTimeString()
        }

        fun applyTimeZone(timeZone: TimeZone?) {
            updateTimeString(timeZone)
        }

        private fun updateTimeString(timeZone: TimeZone? = null) {
            // 创建一个 Date 对象，使用时间戳
            val date = Date(timestamp)

            // 创建一个 SimpleDateFormat 对象，用于格式化时间
            val simpleDateFormat = SimpleDateFormat("HH:mm") // 格式为 "小时:分钟"
            if (timeZone != null) {
                simpleDateFormat.timeZone = timeZone
            }

            // 格式化时间戳为 "小时:分钟"
            timeString = simpleDateFormat.format(date)
            // For example, timestamp 0 and duration 5400000 in UTC give "00:00-01:30". A duration
            // of 0 gives just "00:00".
            if (duration != 0) {
                val endDate = Date(timestamp + duration)
                val endTime = simpleDateFormat.format(endDate)
                timeString += "-$endTime"
            }
        }

        /**
         * This is declared after init, yet init still sets it, because a lateinit property has no
         * initializer that could overwrite the value later. It is not parcelled, so init rebuilds
         * it after unparcelling.
         */
        lateinit var timeString: String
    }
}
