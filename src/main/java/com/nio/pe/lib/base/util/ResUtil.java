/*
 * Thin wrappers that resolve color, dimension, drawable and string resources through a Context the
 * caller supplies. String lookups go through the application context, so they use its
 * configuration rather than an activity's.
 */
package com.nio.pe.lib.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ResUtil {

    public static int getColor(Context mContext, @ColorRes int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    public static float getDimension(Context mContext, @DimenRes int dimenId) {
        return mContext.getResources().getDimension(dimenId);
    }

    /**
     * Returns the dimension converted to pixels and truncated to an int, unlike getDimension,
     * which keeps the fraction.
     */
    public static int getDimensionOffset(Context mContext, @DimenRes int dimenId) {
        return mContext.getResources().getDimensionPixelOffset(dimenId);
    }

    public static Drawable getDrawable(Context mContext, @DrawableRes int drawableId) {
        return mContext.getResources().getDrawable(drawableId);
    }

    public static String getString(Context mContext, @StringRes int resId) {
        return mContext.getApplicationContext().getResources().getString(resId);
    }

    /**
     * The args fill the string's format specifiers; e.g. "%1$d items" with 3 gives "3 items".
     */
    public static String getFormattedString(Context mContext, @StringRes int resId, Object... args) {
        return mContext.getApplicationContext().getResources().getString(resId, args);
    }
}
