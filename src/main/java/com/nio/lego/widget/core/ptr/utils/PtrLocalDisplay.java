/*
 * Caches screen metrics in static fields through init and converts dp values to pixels, optionally
 * scaled against a 320dp-wide reference screen. All conversions read these fields, so before init
 * the density is 0 and every result is 0.
 */
package com.nio.lego.widget.core.ptr.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Ptr display util
 */
public class PtrLocalDisplay {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int screenWidthDp;
    public static int screenHeightDp;

    public PtrLocalDisplay() {
    }

    // 以 320dp 屏宽为基准缩放后转为 px
    public static int scaleToWidth(float px) {
        // Example: on a 360dp-wide screen at density 3, scaleToWidth(10) gives 10*360/320 =
        // 11.25dp, then 11.25*3 + 0.5 = 34.25, which truncates to 34px.
        return screenWidthDp != 320 ? dpToPx(px * (float) screenWidthDp / 320.0F) : dpToPx(px);
    }


    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel.
        return (int) (dp * density + 0.5F);
    }

    public static void init(Context context) {
        // A null context leaves any earlier values in place.
        if(context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            density = dm.density;
            // The dp sizes are truncated; for example, 1080px at density 2.625 is 411.43, stored
            // as 411.
            screenWidthDp = (int) ((float) screenWidth / density);
            screenHeightDp = (int) ((float) screenHeight / density);
        }
    }

    public static void setScaledPadding(View v, float left, float top, float right, float bottom) {
        // Horizontal padding scales with screen width, while vertical padding is a plain dp
        // conversion.
        v.setPadding(scaleToWidth(left), dpToPx(top), scaleToWidth(right), dpToPx(bottom));
    }

}
