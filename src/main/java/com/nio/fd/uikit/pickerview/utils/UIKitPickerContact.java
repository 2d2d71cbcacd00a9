/*
 * Constants shared by the picker: the range limits 1900-01-01 00:00 to 2100-12-31 23:59, default
 * wheel steps, a date-time pattern, and the fixed GMT+8 zone used to create the calendars in these
 * utilities.
 */
package com.nio.fd.uikit.pickerview.utils;

import java.util.TimeZone;

public final class UIKitPickerContact {
    private UIKitPickerContact() {
    }

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static final int DEFAULT_MINUTE_STEP = 10;


    /**
     * 最小日期范围：1900年
     */
    public static final int MIN_YEAR = 1900;
    public static final int MIN_MONTH = 1;
    public static final int MIN_DAY = 1;
    public static final int MIN_HOUR = 0;
    public static final int MIN_MINUTE = 0;

    /**
     * 最大日期范围：2100年
     */
    public static final int MAX_YEAR = 2100;
    public static final int MAX_MONTH = 12;
    public static final int MAX_DAY = 31;
    public static final int MAX_HOUR = 23;
    public static final int MAX_MINUTE = 59;

    /**
     * 日期间隔步长
     */
    public static final int DEFAULT_YEAR_STEP = 1;
    public static final int DEFAULT_MONTH_STEP = 1;
    public static final int DEFAULT_DAY_STEP = 1;
    public static final int DEFAULT_HOUR_STEP = 1;
    /**
     * 分钟预约步长
     */
    public static final int DEFAULT_TIME_STEP = 10;

    /**
     * A fixed offset rather than a region, so calendars built with it ignore the device's zone and
     * daylight saving.
     */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+8");
}
