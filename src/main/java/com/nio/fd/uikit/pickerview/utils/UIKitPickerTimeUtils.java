/*
 * Static helpers that build the string lists shown on the picker wheels and do the date arithmetic
 * behind them, mostly in the fixed GMT+8 zone. The hour, minute and month builders share one
 * pattern: clamp the start, fall back to a default step when the given one is out of range, then
 * walk upward adding each value as a string. The counting helpers turn millisecond spans into day,
 * month or step counts; daysBetween and stepsBetween pass the result through parseInt, which maps
 * a negative number to 0.
 */
package com.nio.fd.uikit.pickerview.utils;

import com.nio.fd.uikit.pickerview.model.OfficeTimesModel;
import com.nio.fd.uikit.pickerview.model.WheelModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.DEFAULT_HOUR_STEP;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.DEFAULT_MONTH_STEP;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.DEFAULT_TIME_STEP;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MAX_YEAR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_HOUR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_MINUTE;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_MONTH;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.MIN_YEAR;
import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.TIME_ZONE;

public final class UIKitPickerTimeUtils {

    private UIKitPickerTimeUtils() {
    }


    /**
     * Counts whole 24-hour blocks, truncated, and adds one so both ends count: midnight on the 1st
     * to midnight on the 3rd gives 2 + 1 = 3.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        Calendar cal = Calendar.getInstance(TIME_ZONE);
        cal.setTime(startDate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(endDate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return parseInt(String.valueOf(between_days + 1));
    }

    /**
     * Appends to the model's lists without clearing them first, stepping from 0 by the day
     * interval, which falls back to 1 when not positive: days 7 with interval 3 yields offsets 0,
     * 3 and 6.
     */
    public static WheelModel fillDateWheels(@NotNull WheelModel model, int days, final int daysInterval) {
        int di = daysInterval;
        if (daysInterval <= 0) {
            di = 1;
        }
        Calendar calendar = Calendar.getInstance(TIME_ZONE);
        calendar.setTimeInMillis(model.timeMillis);
        int day;
        int month;
        for (int i = 0; i < days; i += di) {
            // The lenient Calendar rolls past the end of the month, so Jan 30 + 3 becomes Feb 2,
            // and the subtraction below returns to the base day before the next offset.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
            model.dateLabels.add(month + "\u2013" + day);
            model.years.add(String.valueOf(calendar.get(Calendar.YEAR)));
            model.months.add(String.valueOf(month));
            model.days.add(String.valueOf(day));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting one maps Sunday to
            // 0, which weekdayName's default branch handles.
            model.weekdays.add(weekdayName(calendar.get(Calendar.DAY_OF_WEEK) - 1));
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - i);
        }
        return model;
    }

    /**
     * 获取小时数据源
     */
    public static List<String> hourOptions(int from, int hourInterval, OfficeTimesModel officeTimes) {
        // Walks from `from` (24 or more restarts at 0) up to 23 by the step, which falls back to 1
        // outside 1..23. With office times, only hours in startHour..endHour are kept. Example:
        // from 7, step 2, office 8 to 17 gives 9, 11, 13, 15, 17.
        List<String> list = new ArrayList<>();
        int h = from;
        if (h >= 24) {
            h = MIN_HOUR;
        }
        int hi = hourInterval;
        if (hi <= 0 || hi >= 24) {
            hi = DEFAULT_HOUR_STEP;
        }

        while (h < 24) {
            if (officeTimes != null) {
                if (h >= officeTimes.startHour && h <= officeTimes.endHour) {
                    list.add(String.valueOf(h));
                }
            } else {
                list.add(String.valueOf(h));
            }
            h += hi;
        }
        return list;
    }

    /**
     * Uses DEFAULT_TIME_STEP outside 1..59 and a begin of exactly 60 wraps to 0. Example: begin
     * 25, step 10 gives 25, 35, 45, 55.
     */
    public static List<String> minuteOptions(int begin, int timeInterval) {
        int timeIntervalInt = timeInterval;
        if (timeInterval <= 0 || timeInterval >= 60) {
            timeIntervalInt = DEFAULT_TIME_STEP;
        }
        List<String> output = new ArrayList<>();
        int firstInt = begin;
        if (firstInt == 60) {
            firstInt = 0;
        }
        while (firstInt < 60) {
            output.add(String.valueOf(firstInt));
            firstInt += timeIntervalInt;
        }
        return output;
    }

    /**
     * 获取月数据源
     */
    public static List<String> monthOptions(int from, final int monthInterval) {
        // Runs up to 12 inclusive, with the step falling back to 1 outside 1..11; a start above 12
        // becomes MIN_MONTH - 1, which is 0. Example: from 3, step 4 gives 3, 7, 11.
        List<String> list = new ArrayList<>();
        int m = from;
        if (m > 12) {
            m = MIN_MONTH - 1;
        }
        int mi = monthInterval;
        if (mi <= 0 || mi >= 12) {
            mi = DEFAULT_MONTH_STEP;
        }
        while (m <= 12) {
            list.add(String.valueOf(m));
            m += mi;
        }
        return list;
    }


    /**
     * 获取小时数据源，含开始小时
     */
    public static List<String> inclusiveHourOptions(int hourOfDay, int hourInterval, OfficeTimesModel officeTimes) {
        // Unlike hourOptions, this counts up from 0 to hourOfDay inclusive, capped at 24. Example:
        // hourOfDay 5, step 2 gives 0, 2, 4.
        List<String> list = new ArrayList<>();
        int h = MIN_HOUR;
        int hi = hourInterval;
        if (hourOfDay >= 24) {
            hourOfDay = 24;
        }
        if (hi <= 0 || hi >= 24) {
            hi = DEFAULT_HOUR_STEP;
        }
        while (h <= hourOfDay) {
            if (officeTimes != null) {
                if (h >= officeTimes.startHour && h <= officeTimes.endHour) {
                    list.add(String.valueOf(h));
                }
            } else {
                list.add(String.valueOf(h));
            }
            h += hi;
        }
        return list;
    }

    /**
     * Lists minutes from 0 up to minute inclusive, capped at 60. Example: minute 25, step 10 gives
     * 0, 10, 20.
     */
    public static List<String> inclusiveMinuteOptions(int minute, int timeInterval) {
        int ti = timeInterval;
        if (timeInterval <= 0 || timeInterval >= 60) {
            ti = DEFAULT_TIME_STEP;
        }
        List<String> output = new ArrayList<>();
        int min = minute;
        if (min >= 60) {
            min = 60;
        }
        int first = MIN_MINUTE;
        while (first <= min) {
            output.add(String.valueOf(first));
            first += ti;
        }
        return output;
    }

    /**
     * Null, an empty String and the literal String "null" count as blank, and so does text made
     * only of space, tab, carriage return or line feed. The equals checks match only String
     * values; an empty StringBuilder still reaches the loop and comes out blank.
     */
    public static boolean isBlank(CharSequence str) {
        if (str != null && !"".equals(str) && !"null".equals(str)) {
            int strLen = str.length();
            for (int i = 0; i < strLen; ++i) {
                char ch = str.charAt(i);
                if (ch != 32 && ch != 9 && ch != 13 && ch != 10) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String padTwoDigits(int text) {
        return text < 10 ? '0' + String.valueOf(text) : String.valueOf(text);
    }

    public static boolean isNumeric(String str) {
        if (isBlank(str)) return false;
        // Matches digits optionally followed by one dot and more digits: "12", "12." and "12.5"
        // pass, while ".5" and "-1" do not.
        Pattern pattern = Pattern.compile("^[0-9]+\\.?[0-9]*$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Checks in order, and the first failure throws. The first check rejects a start after the
     * end, and applies only when both are non-zero. Then it rejects a start year before MIN_YEAR,
     * then an end year after MAX_YEAR. A zero bound reads as 1970 in GMT+8 and passes both year
     * checks.
     */
    public static boolean checkRange(long startDate, long endDate) throws IllegalArgumentException {
        if (startDate != 0 && endDate != 0 && startDate > endDate) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
        } else if (isBeforeMinYear(startDate)) {
            throw new IllegalArgumentException("The startDate can not as early as " + MIN_YEAR + "");
        } else if (isAfterMaxYear(endDate)) {
            throw new IllegalArgumentException("The endDate should not be later than " + MAX_YEAR + "");
        } else {
            return true;
        }
    }

    public static boolean isBeforeMinYear(long date) {
        final Calendar calendar = getCalendar(date);
        return calendar.get(Calendar.YEAR) < MIN_YEAR;
    }

    /**
     * The year is read in GMT+8, so 20:00 UTC on the last day of MAX_YEAR already counts as the
     * following year.
     */
    public static boolean isAfterMaxYear(long date) {
        final Calendar calendar = getCalendar(date);
        return calendar.get(Calendar.YEAR) > MAX_YEAR;
    }


    /**
     * The quotient truncates, so 65 minutes at step 10 gives 6. A negative span becomes 0, and an
     * interval of 0 makes the division throw ArithmeticException.
     */
    public static int stepsBetween(long minDate, long maxDate, int interval) {
        // 计算两时间差，并将时间差换算成距离步长的数值，比如间隔步长为10分钟，那么60分钟间隔换算后是6
        return parseInt(String.valueOf((maxDate - minDate) / (interval * 60000)));
    }


    /**
     * Counts months with both end months included: January to March of one year gives 3, and
     * November to February of the next year gives 12 - 10 + 1 + 1 = 4.
     */
    public static int monthsBetween(long minDate, long maxDate) {
        Calendar startCalendar = Calendar.getInstance(TIME_ZONE);
        Calendar monthCalendar = Calendar.getInstance(TIME_ZONE);
        startCalendar.setTimeInMillis(minDate);
        monthCalendar.setTimeInMillis(maxDate);

        int months;
        // Calendar.MONTH is zero-based, but only differences of it are used. Example: November of
        // one year to February two years later gives 12 - 10 + 12 + 1 + 1 = 16.
        int yearsInMonthCount = monthCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        if (yearsInMonthCount == 0) {
            months = (monthCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH)) + 1;
        } else {
            months = 12 - startCalendar.get(Calendar.MONTH) + (yearsInMonthCount - 1) * 12 + monthCalendar.get(Calendar.MONTH) + 1;
        }
        return months;
    }

    public static Calendar getCalendar(long date) {
        final Calendar calendar = Calendar.getInstance(TIME_ZONE);
        calendar.setTimeInMillis(date);
        return calendar;
    }

    /**
     * Parses in the default time zone; on text that does not match, it prints the stack trace and
     * returns null.
     */
    public static Date parseDate(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            return f.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param list list to be removed duplicated
     */
    public static void removeDuplicates(List<String> list) {
        // The LinkedHashSet keeps the first occurrence in its original order and the list is
        // refilled in place, so ["b", "a", "b"] becomes ["b", "a"].
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(list.size());
        hashSet.addAll(list);
        list.clear();
        list.addAll(hashSet);
    }


    public static int parseInt(String s) {
        if (isNumeric(s)) {
            return Integer.valueOf(s);
        } else return 0;
    }

    /**
     * Trims both strings and parses in TIME_ZONE; returns -1 when parsing fails.
     */
    public static long parseTimeMillis(String input, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern.trim(), Locale.getDefault());
        sdf.setTimeZone(UIKitPickerContact.TIME_ZONE);
        long output = -1;
        try {
            Date date = sdf.parse(input.trim());
            output = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * @param dayOfWeek 1 为周一，6 为周六，其余为周日
     */
    public static String weekdayName(int dayOfWeek) {
        String weekday = "";
        switch (dayOfWeek) {
            case 1:
                weekday = "周一";
                break;
            case 2:
                weekday = "周二";
                break;
            case 3:
                weekday = "周三";
                break;
            case 4:
                weekday = "周四";
                break;
            case 5:
                weekday = "周五";
                break;
            case 6:
                weekday = "周六";
                break;
            default:
                weekday = "周日";
                break;
        }
        return weekday;
    }


    /**
     * Scans 0, step, 2*step and so on while the value is at most 60, and returns the first value
     * not below minute: 23 at step 10 gives 30, and 55 gives 60. When no value up to 60 reaches
     * minute, as for 58 at step 7, it returns 0.
     */
    public static int ceilMinute(int minute, int interval) {
        int i = interval;
        if (interval <= 0 || interval >= 60) {
            i = DEFAULT_TIME_STEP;
        }
        int output = 0;
        int item = 0;
        while (item <= 60) {
            if (item >= minute) {
                output = item;
                break;
            }
            item += i;
        }
        return output;
    }

}
