/*
 * Turns a pair of millisecond bounds into the start and end DateBean of a picker's selectable
 * range and always fills both. The constructor first raises a past or zero start to the current
 * time and reads each bound as a GMT+8 Calendar; an end of 0 becomes null. initBounds then keeps
 * what it can and fills any gap from the MIN/MAX limits in UIKitPickerContact, and getDayCount
 * measures the result in days.
 */
package com.nio.fd.uikit.pickerview.model;

import com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils;

import java.util.Calendar;

import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MAX_DAY;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MAX_HOUR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MAX_MINUTE;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MAX_MONTH;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MAX_YEAR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_DAY;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_HOUR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_MINUTE;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_MONTH;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_YEAR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.TIME_ZONE;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerTimeUtils.getCalendar;

public class RangeModel {
    public DateBean startDate;
    public DateBean endDate;


    public RangeModel(long startTimeMillis, long endTimeMillis) {
        Calendar startDate = Calendar.getInstance(TIME_ZONE);
        // 开始时间不早于当前时间
        if (startTimeMillis <= System.currentTimeMillis()) {
            // Any start at or before now, including 0 for unset, becomes the current time, so the
            // range never opens before the moment of construction.
            startTimeMillis = System.currentTimeMillis();
        }
        startDate.setTimeInMillis(startTimeMillis);
        Calendar startDateCalendar = startDate;
        if (startTimeMillis != 0) {
            startDateCalendar = getCalendar(startTimeMillis);
        }
        Calendar endDateCalendar = null;
        // An end of 0 means no upper bound; leaving the calendar null lets initBounds substitute
        // the default end.
        if (endTimeMillis != 0) {
            endDateCalendar = getCalendar(endTimeMillis);
        }
        initBounds(startDateCalendar, endDateCalendar);
    }

    /**
     * If only one bound is present, it is kept only inside the limits: an end must be after
     * 1900-01-01, and a start must be before 2100-12-31; otherwise it stays null. If both are
     * present, each is copied with no limit check. Any bound still null is then defaulted.
     */
    private void initBounds(Calendar startDate, Calendar endDate) {
        // 若时间界限不完整(部分为空),则进行补充处理.
        // 常用处理为时间限定为1900年1月1日~2100年12月31日
        if (startDate == null && endDate != null) {
            int year = endDate.get(Calendar.YEAR);
            int month = endDate.get(Calendar.MONTH) + 1;
            int day = endDate.get(Calendar.DATE);
            int hour = endDate.get(Calendar.HOUR_OF_DAY);
            int minute = endDate.get(Calendar.MINUTE);
            // Example: an end on 1900-01-01 matches no branch and falls back to the default end,
            // while 1900-01-02 is kept.
            if (year > 1900) {
                this.endDate = new DateBean(year, month, day, hour, minute, 0, endDate.getTimeInMillis());
            } else if (year == 1900) {
                if (month > 1) {
                    this.endDate = new DateBean(year, month, day, hour, minute, 0, endDate.getTimeInMillis());
                } else if (month == 1 && day > 1) {
                    this.endDate = new DateBean(year, month, day, hour, minute, 0, endDate.getTimeInMillis());
                }
            }
        } else if (startDate != null && endDate == null) {
            int year = startDate.get(Calendar.YEAR);
            int month = startDate.get(Calendar.MONTH) + 1;
            int day = startDate.get(Calendar.DATE);
            int hour = startDate.get(Calendar.HOUR_OF_DAY);
            int minute = startDate.get(Calendar.MINUTE);
            if (year < 2100) {
                this.startDate = new DateBean(year, month, day, hour, minute, 0, startDate.getTimeInMillis());
            } else if (year == 2100) {
                if (month < 12) {
                    this.startDate = new DateBean(year, month, day, hour, minute, 0, startDate.getTimeInMillis());
                } else if (month == 12 && day < 31) {
                    this.startDate = new DateBean(year, month, day, hour, minute, 0, startDate.getTimeInMillis());
                }
            }
        }
        if (startDate != null && endDate != null) {
            this.startDate = new DateBean(startDate);
            this.endDate = new DateBean(endDate);
        }
        // 某个值为null时设置默认值
        if (this.startDate == null) {
            // The defaults run from MIN_YEAR-01-01 00:00 to MAX_YEAR-12-31 23:59.
            this.startDate = new DateBean(MIN_YEAR, MIN_MONTH, MIN_DAY, MIN_HOUR, MIN_MINUTE);
        }
        if (this.endDate == null) {
            this.endDate = new DateBean(MAX_YEAR, MAX_MONTH, MAX_DAY, MAX_HOUR, MAX_MINUTE);
        }

    }

    /**
     * Formats each bound with toDateString, parses it back with parseDate, and counts with
     * daysBetween, which includes both ends, so equal dates give 1.
     */
    public int getDayCount() {
        return UIKitPickerTimeUtils.daysBetween(UIKitPickerTimeUtils.parseDate(startDate.toDateString()), UIKitPickerTimeUtils.parseDate(endDate.toDateString()));
    }
}
