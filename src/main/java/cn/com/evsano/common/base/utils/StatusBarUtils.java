/*
 * Inserts a status-bar-height spacer view as the first child of a container. It acts only when
 * innerView is null and context is non-null. The created view is not handed back to the caller,
 * and any exception is ignored, in which case nothing is added.
 */
package cn.com.evsano.common.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtils {

    public static void addStatusBarPlaceholder(Context context, View containerView, View innerView) {
        if (innerView == null && context != null) {
            try {
                innerView = new View(context);
                int metricsWidth = DisplaysUtil.getMetricsWidth(context);
                // getIdentifier returns 0 when the system dimension is absent;
                // getDimensionPixelSize then throws, and the catch below skips the insert.
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                // Values of 0 or above 100px are replaced with the 25dp default, e.g. 75px at
                // density 3.0.
                if (statusBarHeight == 0 || statusBarHeight > 100) {
                    statusBarHeight = (int) DisplaysUtil.getDefaultStatusBarHeight(context);
                }
                innerView.setLayoutParams(new ViewGroup.LayoutParams(metricsWidth, statusBarHeight));
                innerView.requestLayout();
                // A container that is not a ViewGroup gets nothing, and the created view is
                // dropped.
                if (containerView instanceof ViewGroup) {
                    ((ViewGroup) containerView).addView(innerView, 0);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
