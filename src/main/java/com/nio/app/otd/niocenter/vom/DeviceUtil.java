/*
 * Static display and device helpers: dp, sp and px conversions, screen and window sizes,
 * status-bar and navigation-bar heights, and a one-line app and OS description. Methods without a
 * Context parameter use PeContext.getAppContext().
 */
package com.nio.app.otd.niocenter.vom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.nio.pe.lib.base.context.PeContext;

/**
 * desc: 设备信息
 */
public class DeviceUtil {

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float value) {
        float scale = PeContext.getAppContext().getResources().getDisplayMetrics().density;
        return (int) ((value * scale) + 0.5f);
    }


    /**
     * Real display height minus the app-visible height, for example 2400 - 2274 = 126 px. If the
     * reflective lookup fails, the real height is 0 and the result is negative.
     */
    public static int getNavigationBarHeightByDisplay(Context context) {
        int realDisplayHeightApp = getRealDisplayHeight(context);
        return realDisplayHeightApp - getScreenHeight();
    }

    public static float getDensity() {
        return PeContext.getAppContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Produces "App Version: name_code OS Version: release_sdk Vendor: ... Model: ...". When the
     * package lookup fails, the app part is omitted and the string starts at "OS Version".
     */
    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        Context appContext = PeContext.getAppContext();
        PackageManager packageManager = appContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 1);
            if (packageInfo != null) {
                sb.append("App Version: ");
                sb.append(packageInfo.versionName);
                sb.append('_');
                sb.append(packageInfo.versionCode);
                sb.append(' ');
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb.append("OS Version: ").append(Build.VERSION.RELEASE).append("_").append(Build.VERSION.SDK_INT).append(' ').append("Vendor: ").append(Build.MANUFACTURER).append(' ').append("Model: ").append(Build.MODEL).toString();
    }

    /**
     * Calls Display.getRealMetrics by reflection; any exception is printed and 0 is returned.
     */
    public static int getRealDisplayHeight(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int height = 0;
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
            height = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Unlike getStatusBarHeight, this does not check the identifier, so a missing resource makes
     * getDimensionPixelSize throw.
     */
    public static int getNavigationBarResHeight() {
        Resources resources = PeContext.getAppContext().getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    /**
     * Scales size by the pixel ratio toDp / fromDp, e.g. (100, 50, 200) -> about 100. fromDp must
     * convert to a non-zero pixel count, or the division throws.
     */
    public static int getScaledSize(int fromDp, int toDp, int size) {
        return (dpToPx((float) toDp) * size) / dpToPx((float) fromDp);
    }

    /**
     * Scales against a 375 dp reference width, multiplying before dividing: 100 dp at density 3 on
     * a 1080 px screen gives 300 * 1080 / 1125 = 288.
     */
    public static int getWidthScaledPx(int dp) {
        return (dpToPx((float) dp) * getScreenWidth()) / dpToPx(375.0f);
    }

    public static int getScreenHeight() {
        new DisplayMetrics();
        return PeContext.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full physical height including system bars, read by a direct call rather than by reflection.
     */
    public static int getRealDisplayHeightApp() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) PeContext.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        new DisplayMetrics();
        return PeContext.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns -1 when the system dimension is not found.
     */
    public static int getStatusBarHeight() {
        Resources resources = PeContext.getAppContext().getResources();
        int height = -1;
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            height = resources.getDimensionPixelSize(identifier);
        }
        return height;
    }

    public static int pxToDp(float px) {
        float scale = PeContext.getAppContext().getResources().getDisplayMetrics().density;
        return (int) ((px / scale) + 0.5f);
    }

    /**
     * Both sp methods use scaledDensity, which includes the user's font scale, so their results
     * differ from the dp methods when that scale is not 1.
     */
    public static int pxToSp(float px) {
        float scaledDensity = PeContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) ((px / scaledDensity) + 0.5f);
    }

    public static int spToPx(float sp) {
        float scaledDensity = PeContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) ((sp * scaledDensity) + 0.5f);
    }
}
