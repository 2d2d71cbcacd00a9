/*
 * Holds a picker date-time as separate public fields with a 1-based month and optional epoch
 * milliseconds. It can be built from numbers or from a Calendar, and it formats its day part as
 * text.
 */
package com.nio.fd.uikit.pickerview.model;

import java.util.Calendar;
import java.util.Locale;

/**
 * A picker date split into fields; month runs 1 to 12.
 */
public class DateBean {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public long timeMillis;

    public DateBean(int year, int month, int day, int hour, int minute) {
        // Seconds and timeMillis default to 0 here, so timeMillis does not reflect the other
        // fields.
        this(year, month, day, hour, minute, 0, 0L);
    }

    public DateBean(int year, int month, int day, int hour, int minute, int second, long timeMillis) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timeMillis = timeMillis;
    }

    public DateBean(Calendar calendar) {
        // Calendar.MONTH counts from 0, so the +1 turns January's 0 into 1.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
                calendar.getTimeInMillis());
    }

    /**
     * The day as dd/MM/yyyy, the form UIKitPickerTimeUtils.parseDate reads.
     */
    public String toDateString() {
        // Locale.US keeps the digits ASCII, and the padding gives fixed widths: day 5 and month 3
        // become "05/03/" followed by the four-digit year.
        return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
    }
}
