/*
 * Formats timestamps given in epoch seconds into Chinese display labels. Both methods move one
 * Calendar backwards through boundaries: end of today or now, today's midnight, yesterday's
 * midnight, then January 1 of the current year. The first boundary the timestamp is after picks
 * the format, so the checks must run in this order. A zero timestamp returns an empty string.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private TimeUtil() {
    }

    public static String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        Calendar paramDate = Calendar.getInstance();
        // The input is in seconds, so it is multiplied by 1000 for milliseconds.
        paramDate.setTimeInMillis(time * 1000);
        String targetDateTimeStr = null;
        Date targetDate = paramDate.getTime();
        Calendar curDate = Calendar.getInstance();
        // Timestamps later than now are shown as time only.
        if (curDate.before(paramDate)) {
            targetDateTimeStr = new SimpleDateFormat("HH:mm")
                    .format(targetDate);
            return targetDateTimeStr;
        }
        // 当天0点
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.SECOND, 0);
        curDate.set(Calendar.MILLISECOND, 0);
        if (curDate.before(paramDate)) { // 同天
            targetDateTimeStr = new SimpleDateFormat("HH:mm").format(targetDate);
            return targetDateTimeStr;
        }
        // Example: at 14:00 now, the midnight boundary moves back one day, so a timestamp at 22:15
        // on the previous day prints "昨天 22:15".
        curDate.add(Calendar.DAY_OF_MONTH, -1); // 前一天
        if (curDate.before(paramDate)) {
            targetDateTimeStr = "昨天 " + new SimpleDateFormat("HH:mm").format(targetDate);
            return targetDateTimeStr;
        }
        // 当年
        curDate.set(Calendar.DAY_OF_MONTH, 1);
        curDate.set(Calendar.MONTH, Calendar.JANUARY);
        if (curDate.before(paramDate)) {
            return new SimpleDateFormat("M月d日 HH:mm").format(targetDate);
        }

        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(targetDate);
    }

    public static String formatCompactDate(long time) {
        if (0 == time) {
            return "";
        }
        Calendar paramDate = Calendar.getInstance();
        paramDate.setTimeInMillis(time * 1000);
        String targetDateTimeStr = null;
        SimpleDateFormat simpleDateFormat;
        Date targetDate = paramDate.getTime();
        Calendar curDate = Calendar.getInstance();

        // Seconds and milliseconds keep their current values, so the boundary is 23:59 today plus
        // the current seconds; anything later shows only the year.
        curDate.set(Calendar.HOUR_OF_DAY, 23); // 最晚时间
        curDate.set(Calendar.MINUTE, 59);
        if (curDate.before(paramDate)) {
            simpleDateFormat = new SimpleDateFormat("yyyy");
            targetDateTimeStr = simpleDateFormat.format(targetDate);
            return targetDateTimeStr;
        }

        // 当天0点
        curDate.set(Calendar.HOUR_OF_DAY, 0);
        curDate.set(Calendar.MINUTE, 0);
        curDate.set(Calendar.SECOND, 0);
        curDate.set(Calendar.MILLISECOND, 0);
        if (curDate.before(paramDate)) { // 同天
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            targetDateTimeStr = simpleDateFormat.format(targetDate);
            return targetDateTimeStr;
        }
        curDate.add(Calendar.DAY_OF_MONTH, -1); // 前一天
        if (curDate.before(paramDate)) {
            // Yesterday shows the bare word with no time.
            targetDateTimeStr = "昨天";
            return targetDateTimeStr;
        }
        // 当年
        curDate.set(Calendar.DAY_OF_MONTH, 1);
        curDate.set(Calendar.MONTH, Calendar.JANUARY);
        if (curDate.before(paramDate)) {
            // Earlier this year shows only the month number, for example "3" for March.
            simpleDateFormat = new SimpleDateFormat("M");
            targetDateTimeStr = simpleDateFormat.format(targetDate);
            return targetDateTimeStr;
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy");
        }
        targetDateTimeStr = simpleDateFormat.format(targetDate);
        return targetDateTimeStr;
    }
}
