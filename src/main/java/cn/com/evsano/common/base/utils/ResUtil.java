/*
 * Thin wrappers that read colors, dimensions, strings and drawables from resources by id. Colors
 * go through ContextCompat; the other lookups use the context's Resources.
 */
package cn.com.evsano.common.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ResUtil {
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static float getDimension(Context context, @DimenRes int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    public static int getDimensionPixelOffset(Context context, @DimenRes int dimenId) {
        // Truncates the pixel size toward zero, whereas getDimension keeps the fraction.
        return context.getResources().getDimensionPixelOffset(dimenId);
    }

    public static String getString(Context context, @StringRes int titleId) {
        // Both string methods resolve through the application context, not the context passed in.
        return context.getApplicationContext().getResources().getString(titleId);
    }

    public static String getFormattedString(Context context, @StringRes int stringId, Object... formatArgs) {
        return context.getApplicationContext().getResources().getString(stringId, formatArgs);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        // The single-argument Resources.getDrawable applies no theme.
        return context.getResources().getDrawable(resId);
    }
}
