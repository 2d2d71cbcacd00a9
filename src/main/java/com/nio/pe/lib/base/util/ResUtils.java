/*
 * Performs the same resource lookups as ResUtil without a Context parameter; each one takes its
 * context from PeContext.getAppContext(), so that call must return a usable context before any of
 * these methods run.
 */
package com.nio.pe.lib.base.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.nio.pe.lib.base.context.PeContext;

public class ResUtils {

    /**
     * Unlike the other lookups here, resolves the color through ContextCompat.
     */
    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(PeContext.getAppContext(), colorId);
    }

    public static float getDimension(@DimenRes int dimenId) {
        return PeContext.getAppContext().getResources().getDimension(dimenId);
    }

    /**
     * Returns the pixel size truncated to an int; e.g. 10.6 px becomes 10.
     */
    public static int getDimensionOffset(@DimenRes int dimenId) {
        return PeContext.getAppContext().getResources().getDimensionPixelOffset(dimenId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return PeContext.getAppContext().getResources().getDrawable(drawableId);
    }

    public static String getString(@StringRes int resId) {
        return PeContext.getAppContext().getApplicationContext().getResources().getString(resId);
    }

    /**
     * Fills format specifiers from args, as in ResUtil.getFormattedString.
     */
    public static String getFormattedString(@StringRes int resId, Object... args) {
        return PeContext.getAppContext().getApplicationContext().getResources().getString(resId, args);
    }
}
