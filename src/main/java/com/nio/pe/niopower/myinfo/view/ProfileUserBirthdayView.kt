/*
 * Shows a year, month and day birthday picker inside a popup view and reports button presses by
 * view id. After inflation the three ValuePicker children and two buttons are looked up, and then
 * initPickers fills the years from 1900 to today. It also wires listeners so that picking a year
 * or month lowers the maximum index of the later pickers, which keeps dates from passing today and
 * gives each month its correct length. getBirthday reads the picked indices back as a date string.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.nio.pe.niopower.myinfo.R
import java.util.Calendar

class ProfileUserBirthdayView : LinearLayout, IPopupWindowView, View.OnClickListener {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each picker's value is an index into its displayed-values array, not the number shown. All
     * of these stay null until onFinishInflate finds them.
     */
    private var mYearPicker: ValuePicker? = null
    private var monthPicker: ValuePicker? = null
    private var dayPicker: ValuePicker? = null
    private var confirmButton: View? = null
    private var closeButton: View? = null
    private var clickListener: IOnClick? = null

    /**
     * These are overwritten with today's date in initPickers. currentMonth then holds Calendar's
     * zero-based month, where January is 0, so it doubles as the month picker's maximum index.
     */
    private var currentYear = 1
    private var currentMonth = 1
    private var currentDay = 1
    private val minYear = 1900
    /**
     * initPickers fills this with one entry per year from minYear up to currentYear, so index 90
     * is "1990".
     */
    private val mYearsValue = ArrayList<String>()
    private val monthValues = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    private val dayValues = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28",
            "29", "30", "31")
    /**
     * Month numbers with 31 days, compared as strings against the displayed month values.
     */
    private val longMonths = arrayOf("1", "3", "5", "7", "8", "10", "12")

    private fun isLongMonth(month: String): Boolean {
        for (m in longMonths) {
            if (m == month) {
                return true
            }
        }
        return false
    }

    private fun initPickers() {
        val cal = Calendar.getInstance()
        currentYear = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, unlike the displayed month strings, so the listeners
        // subtract one from those when comparing.
        currentMonth = cal.get(Calendar.MONTH)
        currentDay = cal.get(Calendar.DAY_OF_MONTH)

        for (i in minYear..currentYear) {
            mYearsValue.add("$i")
        }

        val view = this
        mYearPicker?.setDisplayedValues(mYearsValue.toTypedArray())
        // The listener gets the displayed year string. In the current year the month's maximum
        // index is capped at currentMonth; for example, in May (4) only January to May stay
        // selectable.
        mYearPicker?.setSelectedListener {
            // On year selected
            if (it.toInt() == currentYear) {
                monthPicker?.setMaxValue(currentMonth)
            } else {
                monthPicker?.setMaxValue(monthValues.size - 1)
            }
            val selectedMonth = monthValues[monthPicker!!.value]
            // The selected month number minus one equals currentMonth only for the current month,
            // and there the days are capped at today's index.
            if (selectedMonth.toInt() - 1 == currentMonth
                    && it.toInt() == currentYear) {
                dayPicker?.setMaxValue(currentDay - 1)
            } else {
                when {
                    selectedMonth.toInt() == 2 -> {
                        // February.
                        val year = mYearsValue[mYearPicker!!.value].toInt()
                        // A maximum index of 28 allows 29 days in leap years (years divisible by
                        // 4, with century years only when divisible by 400); otherwise 27 allows
                        // 28 days. For example, 2000 gives 28 and 1900 gives 27.
                        dayPicker?.setMaxValue(
                                if (year % 100 == 0) {
                                    if (year % 400 == 0) {
                                        28
                                    } else {
                                        27
                                    }
                                } else if (year % 4 == 0) {
                                    28
                                } else {
                                    27
                                })
                    }
                    view.isLongMonth(selectedMonth) -> {
                        // Index 30 is the 31st day, while the else branch's index 29 gives 30
                        // days.
                        dayPicker?.setMaxValue(dayValues.size - 1)
                    }
                    else -> {
                        dayPicker?.setMaxValue(dayValues.size - 2)
                    }
                }
            }
        }
        // Index 90 in the year list is 1990, which matches the string passed to the year listener
        // at the end.
        mYearPicker?.setValue(90)
        monthPicker?.setDisplayedValues(monthValues)
        // The month and day pickers start capped as for the current month. Calling the year
        // listener with "1990" afterwards raises the month cap to index 11.
        monthPicker?.setMaxValue(currentMonth)
        monthPicker?.setValue(0)
        dayPicker?.setDisplayedValues(dayValues)
        dayPicker?.setMaxValue(currentDay - 1)
        dayPicker?.setValue(0)
        // Applies the same day rules as the year listener when only the month changes, reading the
        // year through the year picker's index.
        monthPicker?.setSelectedListener {
            if (it.toInt() - 1 == currentMonth && mYearsValue[mYearPicker!!.value].toInt() == currentYear) {
                dayPicker?.setMaxValue(currentDay - 1)
            } else if(it.toInt() == 2) {
                // February.
                val year = mYearsValue[mYearPicker!!.value].toInt()
                dayPicker?.setMaxValue(
                        if (year % 100 == 0) {
                            if (year % 400 == 0) {
                                28
                            } else {
                                27
                            }
                        } else if (year % 4 == 0) {
                            28
                        } else {
                            27
                        })
            } else {
                dayPicker?.setMaxValue(if (view.isLongMonth(it)) {
                    dayValues.size - 1
                } else {
                    dayValues.size - 2
                })
            }
        }

        // Init default year value.
        mYearPicker?.valueSelectedListener?.onValueSelected("1990")
    }

    /**
     * Builds year-month-day by adding one to the month and day indices, with no zero padding. For
     * example, year index 90, month 0 and day 4 give "1990-1-5". The pickers are force-unwrapped,
     * so this throws if called before onFinishInflate.
     */
    fun getBirthday(): String {
        return "${mYearsValue[mYearPicker!!.value]}-${monthPicker!!.value + 1}-${dayPicker!!.value + 1}"
    }

    /**
     * Forwards the confirm or close button's view id to the listener from setOnClick. Nothing
     * happens if no listener is set or the view is null.
     */
    override fun onClick(v: View?) {
        v ?: return
        clickListener?.onClick(v.id)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mYearPicker = findViewById(R.id.profile_birthday_picker_year)
        monthPicker = findViewById(R.id.profile_birthday_picker_month)
        dayPicker = findViewById(R.id.profile_birthday_picker_day)
        confirmButton = findViewById(R.id.profile_birthday_confirm)
        closeButton = findViewById(R.id.profile_birthday_close)
        confirmButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        // This must run after the lookups above, because initPickers configures the pickers
        // through these fields and appends to mYearsValue on each call.
        initPickers()
    }

    override fun setOnClick(onClick: IOnClick) {
        clickListener = onClick
    }
}
