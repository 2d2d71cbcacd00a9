/*
 * Holds the step size of each wheel; every step starts at 1 except minutes, which start at
 * DEFAULT_TIME_STEP. The setters and the array constructor accept a value only inside its range: a
 * setter then keeps the old step, and the constructor uses the default.
 */
package com.nio.fd.uikit.pickerview.model;

import static com.nio.fd.uikit.pickerview.utils.UIKitPickerContact.DEFAULT_TIME_STEP;

public class IntervalBean {
    public int year = 1;
    public int month = 1;
    public int day = 1;
    public int hour = 1;
    public int minute = DEFAULT_TIME_STEP;

    public void setYear(int year) {
        this.year = year > 0 ? year : this.year;
    }

    public void setMonth(int month) {
        this.month = month > 0 && month < 12 ? month : this.month;
    }

    public void setDay(int day) {
        this.day = day > 0 ? day : this.day;
    }

    public void setHour(int hour) {
        this.hour = hour > 0 && hour < 24 ? hour : this.hour;
    }

    public void setMinute(int minute) {
        this.minute = minute > 0 && minute < 60 ? minute : this.minute;
    }

    public IntervalBean() {
    }

    public IntervalBean(int[] values) {
        year = values[0] > 0 ? values[0] : 1;
        // Example: {1, 3, 0, 30, 15} gives year 1, month 3, day 1 because 0 is rejected, hour 1
        // because 30 is not below 24, and minute 15.
        month = values[1] > 0 && values[1] < 12 ? values[1] : 1;
        day = values[2] > 0 ? values[2] : 1;
        hour = values[3] > 0 && values[3] < 24 ? values[3] : 1;
        minute = values[4] > 0 && values[4] < 60 ? values[4] : DEFAULT_TIME_STEP;
    }

}
