package com.nio.lego.widget.core.view.wheel;

/**
 * Receives the picked date as a single millisecond value.
 */
public interface OnDateWheelListener {
    /**
     * 日期改变
     *
     * @param milliseconds 时间
     */
    void onDateChanged(long milliseconds);
}
