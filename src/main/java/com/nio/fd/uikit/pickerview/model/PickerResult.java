/*
 * Picker outcome: start and end milliseconds for time wheels, or text for a single-column wheel;
 * fields a constructor doesn't set stay 0 or null.
 */
package com.nio.fd.uikit.pickerview.model;

public class PickerResult {

    public long startTime;
    public long endTime;
    public String text; //单列UI滚轮的时候，称之为文字

    public PickerResult() {
    }

    public PickerResult(long startTime) {
        this.startTime = startTime;
    }

    public PickerResult(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public PickerResult(String text) {

        this.text = text;
    }
}
