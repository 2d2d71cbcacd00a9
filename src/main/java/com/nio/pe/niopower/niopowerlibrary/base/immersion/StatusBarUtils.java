/*
 * Reads status and navigation bar heights from the platform's dimen resources, and can insert a
 * screen-wide placeholder of status bar height as the first child of a ViewGroup; every failure is
 * swallowed.
 */
package com.nio.pe.niopower.niopowerlibrary.base.immersion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nio.pe.lib.base.util.DisplayUtil;

public class StatusBarUtils {
    public static void addStatusBarView(Context context, View view, View statusBarView) {
        // Does nothing when a statusBarView is already given or the context is null.
        if (statusBarView == null && context != null) {
            try {
                int screenWidthPixels = DisplayUtil.getScreenWidthPixels(context);
                // getIdentifier returns 0 when the resource is absent, and getDimensionPixelSize
                // then throws, so no placeholder is added.
                int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(identifier);
                // Sizes of 0 or above 160 px are treated as implausible; for example, a reported 0
                // falls back to the default line height.
                if (dimensionPixelSize == 0 || dimensionPixelSize > 160) {
                    dimensionPixelSize = (int) DisplayUtil.getDefaultLineHeight(context);
                }
                View placeholder = new View(context);
                placeholder.setLayoutParams(new ViewGroup.LayoutParams(screenWidthPixels, dimensionPixelSize));
                placeholder.requestLayout();
                // Index 0 makes the placeholder the first child; a view that is not a ViewGroup
                // gets nothing.
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).addView(placeholder, 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static int getNavigationBarHeight(Context context) {
        try {
            // Returns 0 when the resource is missing or the context is null, since both throw
            // inside the try.
            return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        try {
            return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        } catch (Exception ignored) {
            return 0;
        }
    }
}
