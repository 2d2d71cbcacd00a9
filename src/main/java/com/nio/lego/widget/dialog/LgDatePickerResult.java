/*
 * Holds a picked date as three separate integers for year, month and day, with no range checks and
 * no stated base for month or day. Equality and hashing use all three fields, so two results match
 * only when every field matches. Every field is mutable through its setter, while copy and
 * copy$default return a new instance and leave the source untouched. component1 to component3
 * expose the fields by position.
 */
package com.nio.lego.widget.dialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LgDatePickerResult {
    private int year;
    private int month;
    private int day;

    public LgDatePickerResult(int year, int month, int day) {
        super();
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return this.day;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    /**
     * Setters accept any int, including values that form no real date, so callers must check
     * values themselves.
     */
    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Bits 1, 2 and 4 keep this result's year, month and day in place of the passed values, and
     * the handler is ignored. Example: copy$default(r, 7, 8, 9, 4, null) returns copy(7, 8,
     * r.day).
     */
    public static LgDatePickerResult copy$default(LgDatePickerResult result, int year, int month, int day, int mask, Object handler) {
        return result.copy((mask & 1) != 0 ? result.year : year, (mask & 2) != 0 ? result.month : month, (mask & 4) != 0 ? result.day : day);
    }

    public int component1() {
        return this.year;
    }

    public int component2() {
        return this.month;
    }

    public int component3() {
        return this.day;
    }

    @NotNull
    public LgDatePickerResult copy(int year, int month, int day) {
        return new LgDatePickerResult(year, month, day);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LgDatePickerResult)) {
            return false;
        }
        LgDatePickerResult result = (LgDatePickerResult) other;
        // Fields are compared in declaration order, and the first difference returns false.
        if (year != result.year) {
            return false;
        }
        if (month != result.month) {
            return false;
        }
        return day == result.day;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so year 1, month 2, day 3 gives (1 * 31 + 2) * 31
        // + 3 = 1026. Int overflow just wraps.
        return (Integer.hashCode(year) * 31 + Integer.hashCode(month)) * 31 + Integer.hashCode(day);
    }

    @Override
    @NotNull
    public String toString() {
        return "LgDatePickerResult(year=" + year + ", month=" + month + ", day=" + day + ")";
    }
}
