/*
 * Reads the given context's display metrics for dp conversion and screen size. Nothing is cached,
 * so each call sees the context's current metrics.
 */
package com.nio.pe.niopower.niopowerlibrary.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion for a context's display.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds the float result: 1 dp at density 2.625 gives 2.625, which becomes 3.
        return Math.round(dpToPx(context, dp));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
