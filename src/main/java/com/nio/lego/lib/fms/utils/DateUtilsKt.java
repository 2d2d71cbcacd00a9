/*
 * Holds only static constants: second and millisecond counts for time units, and date/time pattern
 * strings in day-month-year order that use standard date-format letters.
 */
package com.nio.lego.lib.fms.utils;

import org.jetbrains.annotations.NotNull;

public final class DateUtilsKt {
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = 3600;
    /**
     * 86400 = 24 × 3600, the number of seconds in a day.
     */
    public static final int SECONDS_PER_DAY = 86400;
    public static final int MILLIS_PER_SECOND = 1000;
    @NotNull
    public static final String DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm";
    @NotNull
    public static final String DATE_TIME_SECOND_FORMAT = "dd/MM/yyyy HH:mm:ss";
    @NotNull
    public static final String DATE_TIME_NO_YEAR_FORMAT = "dd/MM HH:mm";
    @NotNull
    public static final String DATE_NO_YEAR_FORMAT = "dd/MM";
    @NotNull
    public static final String TIME_FORMAT = "HH:mm";
    @NotNull
    public static final String DATE_FORMAT_YYYY = "dd/MM/yyyy";
    @NotNull
    public static final String DATE_DOT_FORMAT = "yyyy.MM.dd";
    /**
     * MMM gives an abbreviated month name and E a short weekday, so the output text depends on the
     * formatter's locale.
     */
    @NotNull
    public static final String MONTH_DAY_WEEK_FORMAT = "MMMdd E";
}
