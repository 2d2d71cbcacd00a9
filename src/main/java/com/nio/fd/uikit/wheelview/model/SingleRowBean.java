/*
 * Holds a start and end timestamp and turns each into zero-padded date and time fields for
 * display. The two-argument constructor converts both millisecond values into Calendars in the
 * picker time zone. Each public getter picks the start or end Calendar by TIMETYPE, reads one
 * field and pads it to two digits; getStartTime and getEndTime dispatch to them by LABELTYPE.
 */
package com.nio.fd.uikit.wheelview.model;

import com.nio.fd.uikit.pickerview.utils.UIKitPickerContact;

import java.util.Calendar;

public class SingleRowBean {

    public long startTime;
    public long endTime;
    public Calendar startDate;
    public Calendar endDate;


    public enum TIMETYPE{
        START,END
    }

    public enum LABELTYPE{
        YEAR,MONTH,DAY,HOUR,MINUTE
    }

    public SingleRowBean() {
    }

    /**
     * Derives startDate and endDate once, so assigning startTime or endTime later does not refresh
     * them. The no-argument constructor leaves both Calendars null, and every field getter then
     * throws NullPointerException until they are set.
     */
    public SingleRowBean(long startTime, long endTime) {

        this.startTime = startTime;
        this.endTime = endTime;
        startDate = parseDateFromTime(this.startTime);
        endDate = parseDateFromTime(this.endTime);
    }

    /**
     * 不足10补0
     */
    private String isNeedCover(int value){
      // Values below 10 get one leading zero, so 7 becomes "07", while 12 or a four-digit year
      // pass through unchanged.
      return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * timestamp to Calendar
     */
    private Calendar parseDateFromTime(long time){
        // Builds a new Calendar per call, set to the epoch milliseconds and read in the picker
        // time zone constant rather than the device default.
        Calendar calendar = Calendar.getInstance(UIKitPickerContact.TIME_ZONE);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private int getYear(Calendar calendar){
        return calendar.get(Calendar.YEAR);
    }

    public String getYear(TIMETYPE timetype){
        Calendar calendar ;
        // Any value other than START, null included, selects endDate; the other field getters
        // branch the same way.
        if(timetype == TIMETYPE.START){
            calendar = startDate;
        }else{
            calendar = endDate;
        }
        return  isNeedCover(getYear(calendar));
    }

    private int getMonth(Calendar calendar){
        // Calendar.MONTH counts from 0, so a month index of 2 becomes 3 and is shown as "03".
        return calendar.get(Calendar.MONTH)+1;
    }

    public String getMonth(TIMETYPE timetype){
        Calendar calendar ;
        if(timetype == TIMETYPE.START){
            calendar = startDate;
        }else{
            calendar = endDate;
        }
        return  isNeedCover(getMonth(calendar));
    }

    private int getDay(Calendar calendar){
        return calendar.get(Calendar.DATE);
    }

    public String getDay(TIMETYPE timetype){
        Calendar calendar ;
        if(timetype == TIMETYPE.START){
            calendar = startDate;
        }else{
            calendar = endDate;
        }
        return  isNeedCover(getDay(calendar));
    }

    private int getHour(Calendar calendar){
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public String getHour(TIMETYPE timetype){
        Calendar calendar ;
        if(timetype == TIMETYPE.START){
            calendar = startDate;
        }else{
            calendar = endDate;
        }
        return  isNeedCover(getHour(calendar));
    }

    private int getMinute(Calendar calendar){
        return calendar.get(Calendar.MINUTE);
    }

    public String getMinute(TIMETYPE timetype){
        Calendar calendar ;
        if(timetype == TIMETYPE.START){
            calendar = startDate;
        }else{
            calendar = endDate;
        }
        return  isNeedCover(getMinute(calendar));
    }

    /**
     * Only year, month and day have unit characters; HOUR, MINUTE and null all return an empty
     * string.
     */
    public String getLabel(LABELTYPE labeltype){
        if(labeltype == LABELTYPE.YEAR){
            return "年";
        }else if(labeltype == LABELTYPE.MONTH){
            return "月";
        }else if(labeltype == LABELTYPE.DAY){
            return "日";
        }else {
            return "";
        }
    }

    /**
     * A null labeltype matches no branch and yields an empty string; getEndTime applies the same
     * mapping to endDate.
     */
    public String getStartTime(LABELTYPE labeltype){
        if(labeltype == LABELTYPE.YEAR){
            return getYear(TIMETYPE.START);
        }else if(labeltype == LABELTYPE.MONTH){
            return getMonth(TIMETYPE.START);
        }else if(labeltype == LABELTYPE.DAY){
            return getDay(TIMETYPE.START);
        }else if(labeltype == LABELTYPE.HOUR){
            return getHour(TIMETYPE.START);
        }else if(labeltype == LABELTYPE.MINUTE){
            return getMinute(TIMETYPE.START);
        }else {
            return "";
        }
    }

    public String getEndTime(LABELTYPE labeltype){
        if(labeltype == LABELTYPE.YEAR){
            return getYear(TIMETYPE.END);
        }else if(labeltype == LABELTYPE.MONTH){
            return getMonth(TIMETYPE.END);
        }else if(labeltype == LABELTYPE.DAY){
            return getDay(TIMETYPE.END);
        }else if(labeltype == LABELTYPE.HOUR){
            return getHour(TIMETYPE.END);
        }else if(labeltype == LABELTYPE.MINUTE){
            return getMinute(TIMETYPE.END);
        }else {
            return "";
        }
    }

    /**
     * Shows only year, month and day of each end, with no day label and no time of day, the two
     * dates joined by a spaced dash.
     */
    @Override
    public String toString() {
        return  getYear(TIMETYPE.START)+getLabel(LABELTYPE.YEAR)
                +getMonth(TIMETYPE.START)+getLabel(LABELTYPE.MONTH)
                +getDay(TIMETYPE.START)+" – "
                +getYear(TIMETYPE.END)+getLabel(LABELTYPE.YEAR)
                +getMonth(TIMETYPE.END)+getLabel(LABELTYPE.MONTH)
                +getDay(TIMETYPE.END);
    }



}
