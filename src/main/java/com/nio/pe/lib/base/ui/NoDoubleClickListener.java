/*
 * Wraps View.OnClickListener so that onViewClick runs only when more than mMinDelay milliseconds
 * (default one second) have passed since the last accepted click; quicker taps are dropped.
 */
package com.nio.pe.lib.base.ui;

import android.view.View;

/**
 * 防止短时间内多次点击listener
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private long mMinDelay = MIN_CLICK_DELAY_TIME;
    private long mLastClickTime = 0;

    public static final int MIN_CLICK_DELAY_TIME = 1 * 1000;

    public NoDoubleClickListener() {
    }

    public NoDoubleClickListener(int minDelay) {
        mMinDelay = minDelay;
    }

    public NoDoubleClickListener(long minDelay) {
        mMinDelay = minDelay;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks reset the timer, and the test is strict: with a 1000 ms delay, taps
        // at t, t+600 and t+1000 fire only at t, and a tap at t+1100 fires.
        if (currentTime - mLastClickTime > mMinDelay) {
            mLastClickTime = currentTime;
            onViewClick(view);
        }
    }

    public abstract void onViewClick(View viewId);

}
