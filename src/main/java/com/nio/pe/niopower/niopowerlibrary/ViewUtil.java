/*
 * Converts dp to px and renders views into ARGB_8888 bitmaps. Conversions without a Context read
 * the system display metrics through density(), while the Context overloads read that context's
 * own metrics. getLifecycleOwner unwraps ContextWrappers until it reaches a LifecycleOwner.
 * getBitmapFromView measures and lays out a view that has no size yet, then hands it to
 * viewToBitmap to draw. The class keeps no state.
 */
package com.nio.pe.niopower.niopowerlibrary;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Sizes in screen pixels and bitmaps of views.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * The density comes from the system resources, not from an app context, so a, dp2px(float) and
     * dpToPx(float) all share it.
     */
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to px, rounded. */
    public static int a(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * density());
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return a(dp);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(float dp) {
        return a(dp);
    }

    public static float dpToPx(Context context, float dp) {
        // This result is not rounded: 1.5 dp at density 2 gives 3.0.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The lifecycle owner the context is, or wraps; null if none. */
    public static LifecycleOwner getLifecycleOwner(Context context) {
        while (context != null) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            // Each pass unwraps one ContextWrapper. A context that is neither an owner nor a
            // wrapper ends the loop, and the method returns null.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /** Draws the view as laid out now. */
    public static Bitmap viewToBitmap(View view) {
        // A zero side is raised to 1, so a view that was never laid out gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Measures and lays out the view at its wanted size first, for views not on screen. */
    public static Bitmap getBitmapFromView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The width is exact. It is the layout params width when that is positive, else the
            // screen width. MATCH_PARENT and WRAP_CONTENT are negative, so they also get the
            // screen width. The height is unspecified, so the content sets it.
            view.measure(view.getLayoutParams() != null && view.getLayoutParams().width > 0
                    ? View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), spec);
            // Laying out at the origin with the measured size gives the view the bounds that
            // viewToBitmap reads.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return viewToBitmap(view);
    }

    public static Bitmap convertViewToBitmap(View view) {
        return getBitmapFromView(view);
    }
}
