/*
 * Collects static helpers for screen metrics, unit conversion, window flags, the soft keyboard,
 * scrolling to a view and reading raw XML attributes. Most methods query the Context's resources,
 * the WindowManager's default display or an Activity's decor view afresh on each call. getPxPerDp
 * is the only one that caches, and setTabletDetectionDisabled sets a process-wide switch that
 * isTablet and the methods built on it read. The attribute helpers share one path:
 * getAttributeValueByName finds the raw string, parseIntOrDefault turns an "@"-prefixed number
 * into a resource id, and a resource lookup resolves it, falling back to -1, null or the raw text.
 */
package com.nio.pe.lib.base.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nio.pe.lib.base.context.PeContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 屏幕适配
 *
 */
@SuppressLint("NewApi")
public class DisplayUtil {
    /**
     * Shorter-side threshold in dp that isTablet uses before Gingerbread; it is multiplied by
     * density before being compared with pixels.
     */
    public static final int TABLET_MIN_WIDTH_DP = 600;

    /**
     * Lazy cache for getPxPerDp; any value of 0 or less means not yet computed, so the first
     * caller's context fixes the value for the process.
     */
    private static float cachedPxPerDp = -1f;
    /**
     * Process-wide switch; when true, isTablet treats every device as a phone, and so do isPhone
     * and isTabletCompat through it.
     */
    private static boolean tabletDetectionDisabled = false;

    public static int getTextLineCount(TextView textView, int width) {
        // Counts lines as the single-line text width divided by the available width, rounded up
        // through (w + width - 1) / width: 250 px of text in 100 px gives 349 / 100 = 3.49, cast
        // to 3. Returns 0 for a zero width or a view that is not VISIBLE; explicit line breaks and
        // word wrapping are not taken into account.
        return width == 0 || textView.getVisibility() != View.VISIBLE ? 0 : (int) ((textView.getPaint().measureText(
                textView.getText().toString()) + width - 1) / width);
    }

    public static String getAttributeValueByName(Context context, AttributeSet attrs, String name) {
        if (attrs != null) {
            // Scans linearly and returns the raw value of the first attribute whose name matches
            // exactly, or null when attrs is null or nothing matches; the *Attr helpers below
            // treat a value of "@" plus a decimal number as a resource id.
            for (int i = 0, count = attrs.getAttributeCount(); i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if (!TextUtils.isEmpty(attrName) && attrName.equals(name)) {
                    return attrs.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    public static float getVisibleHeight(Activity activity) {
        float h = 0;
        // The visible-frame getters share this pattern: the window's visible display frame leaves
        // out areas covered by system bars and the soft keyboard, and a missing decor view yields
        // 0.
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            h += r.height();
        }
        return h;
    }

    public static Rect getVisibleFrame(Activity activity) {
        // Returns an empty Rect, not null, when there is no decor view.
        Rect r = new Rect();
        if (activity.getWindow().getDecorView() != null) {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        }
        return r;
    }

    public static float getVisibleWidth(Activity activity) {
        float w = 0;
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            w += r.width();
        }
        return w;
    }

    public static void hideSoftInput(View view) {
        hideSoftInputWithReceiver(view, null);
    }

    public static boolean hideSoftInputWithReceiver(View view, ResultReceiver resultReceiver) {
        boolean isKeyboardHide = false;
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // Stays false when the view is null or there is no InputMethodManager; otherwise
                // it is what hideSoftInputFromWindow reports, and a non-null resultReceiver is
                // told the resulting keyboard state.
                isKeyboardHide = inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
            }
        }
        return isKeyboardHide;
    }

    public static void setFullscreen(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN, LayoutParams.FLAG_LAYOUT_INSET_DECOR);

        LayoutParams params = window.getAttributes();
        // FLAG_FULLSCREEN is ORed into the current attributes and written back with setAttributes
        // so that the window applies it.
        params.flags |= LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(params);
    }

    public static boolean isMdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_MEDIUM;
    }

    @SuppressWarnings("deprecation")
    public static boolean isTabletCompat(Context context) {
        // Devices of the Amazon brand or the MI PAD model count as non-tablets whatever their
        // screen size.
        if ("Amazon".equals(Build.BRAND)) {
            return false;
        }
        if ("MI PAD".equals(Build.MODEL)) {
            return false;
        }
        // Below KitKat this is always false; otherwise the answer comes from isTablet.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isTablet(context);
    }

    /**
     * @note always returns false in Android < 3.0.
     */
    @SuppressWarnings("deprecation")
    public static boolean isHardwareAccelerated(Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return false;
        } else {
            Method method = null;
            try {
                // The method is looked up by reflection; a failed lookup leaves it null, and any
                // failure while invoking falls through to false.
                method = Canvas.class.getMethod("isHardwareAccelerated");
                method.setAccessible(true);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            if (method != null) {
                try {
                    Object retObj = method.invoke(canvas);
                    return (Boolean) retObj;
                } catch (IllegalArgumentException e) {
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                }
            }
        }
        return false;
    }

    public static boolean isHdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_HIGH;
    }

    public static boolean isLandscape(Context context) {
        return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
    }

    public static boolean isLargeScreen(Context context) {
        return Configuration.SCREENLAYOUT_SIZE_LARGE == getScreenLayoutSize(context);
    }

    public static boolean isLdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_LOW;
    }

    public static boolean isMediumDensity(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_MEDIUM;
    }

    public static boolean isNormalScreen(Context context) {
        return Configuration.SCREENLAYOUT_SIZE_NORMAL == getScreenLayoutSize(context);
    }

    public static boolean isTablet(Context context) {
        if (tabletDetectionDisabled) {
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            int screenPixels = Math.min(getScreenWidth(context), getScreenHeight(context));
            float density = getDensity(context);
            return screenPixels >= TABLET_MIN_WIDTH_DP * density;
        } else if (isXLargeScreen(context)) {
            return true;
        } else if (isLargeScreen(context) && getDensityDpi(context) != DisplayMetrics.DENSITY_HIGH) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isSamsungDevice() {
        return "samsung".equals(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isSmallScreen(Context context) {
        return Configuration.SCREENLAYOUT_SIZE_SMALL == getScreenLayoutSize(context);
    }

    public static boolean isNotFullscreen(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // Masking out FLAG_FULLSCREEN changes flags only if that bit was set, so equality means
        // the window is not fullscreen.
        return (flags & ~LayoutParams.FLAG_FULLSCREEN) == flags;
    }

    public static boolean isXhdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_XHIGH;
    }

    public static boolean isXLargeScreen(Context context) {
        return Configuration.SCREENLAYOUT_SIZE_XLARGE == getScreenLayoutSize(context);
    }

    public static int pxToDp(Context context, float px) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 301 px at
        // density 2 gives 150.5 + 0.5 = 151 dp.
        return (int) (px / density + 0.5f);
    }

    public static boolean isMinScreenSize(int minDp, Context context) {
        int w = Math.min(getScreenWidth(context), getScreenHeight(context));
        return w >= minDp;
    }

    public static int scaleByScreenHeight(Context context, float p) {
        // Scales p against a 1280 px reference height: p = 100 on a 1920 px tall screen gives 150.
        // Any result of 1 or less, including zero and negatives, becomes 1, so the return is never
        // below 1.
        int result = (int) (p * context.getResources().getDisplayMetrics().heightPixels / 1280);
        if (result <= 1) {
            result = 1;
        }
        return result;
    }

    public static void scrollListToView(final ListView listView, final View target, int margin) {
        Rect listRect = new Rect();
        listView.getGlobalVisibleRect(listRect);
        Rect targetRect = new Rect();
        target.getGlobalVisibleRect(targetRect);
        // A positive distance means the target's top plus margin lies below the list's visible
        // bottom: with list bottom 800, target top 780 and margin 50, the list scrolls down 30 px.
        // Otherwise nothing happens, so this only ever scrolls down.
        final int distance = targetRect.top + margin - listRect.bottom;
        if (distance > 0) {
            // new Handler() binds to the calling thread's Looper, so the caller must be on a
            // thread that has one, normally the UI thread; the scroll starts after 100 ms and runs
            // over 250 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    listView.smoothScrollBy(distance, 250);
                }
            }, 100);
        }
    }

    public static int scaleByScreenWidth(Context context, float p) {
        // Same as scaleByScreenHeight with a 720 px reference width: p = 100 on a 1080 px wide
        // screen gives 150.
        int result = (int) (p * context.getResources().getDisplayMetrics().widthPixels / 720);
        if (result <= 1) {
            result = 1;
        }
        return result;
    }

    public static void scrollScrollViewToView(final ScrollView scrollView, View target, int margin) {
        Rect listRect = new Rect();
        scrollView.getGlobalVisibleRect(listRect);
        Rect targetRect = new Rect();
        target.getGlobalVisibleRect(targetRect);
        final int distance = targetRect.top + margin - listRect.bottom;
        // Same distance rule as scrollListToView; ScrollView.smoothScrollBy takes no duration, so
        // only the vertical offset is passed.
        if (distance > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    scrollView.smoothScrollBy(0, distance);
                }
            }, 100);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void clearFullscreenFlag(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The setting is static and applies to every later isTablet call in the process until it is
     * set again.
     */
    public static void setTabletDetectionDisabled(boolean disabled) {
        DisplayUtil.tabletDetectionDisabled = disabled;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void clearLayoutNoLimitsFlag(Activity activity) {
        activity.getWindow().setFlags(~LayoutParams.FLAG_LAYOUT_INSET_DECOR, LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    /**
     * 添加全屏标志
     */
    public static void addFullscreenFlag(Activity activity) {
        activity.getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void clearTranslucentStatus(Activity activity) {
        if (isSamsungDevice()) {
            // On Samsung devices from Jelly Bean on, the decor view's system UI visibility is
            // reset to 0, undoing the flag that addTranslucentStatus sets.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
        activity.getWindow().clearFlags(LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * call <code>View::setLayerType(int, android.graphics.Paint)</code> by reflection for compatibility.
     */
    private static void setLayerTypeCompat(View view, Paint paint, int layerType) {
        // Below Ice Cream Sandwich this does nothing; otherwise setLayerType(int, Paint) is found
        // and invoked by reflection, and every failure is swallowed, so the view keeps its current
        // layer type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        Method method = null;
        Class<?>[] argTypes = new Class[2];
        Object[] argVal = new Object[2];
        try {
            argTypes[0] = int.class;
            argTypes[1] = Paint.class;
            argVal[0] = layerType;
            argVal[1] = paint;
            method = View.class.getMethod("setLayerType", argTypes);
            method.setAccessible(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (method != null) {
            try {
                method.invoke(view, argVal);
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up for positive input: 9 dp at density 1.5 gives 13.5 + 0.5 = 14 px.
        return (int) (dp * scale + 0.5f);
    }

    public static void setLayerTypeSoftware(View view, Paint paint) {
        setLayerTypeCompat(view, paint, View.LAYER_TYPE_SOFTWARE);
    }

    /**
     * 代码 dp -> px 转换
     */
    public static int dpToPxGlobal(float dp) {
        // Takes the application context from PeContext, so callers need no Context of their own.
        Context context = PeContext.getAppContext();
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static void setLayerTypeNone(View view, Paint paint) {
        setLayerTypeCompat(view, paint, View.LAYER_TYPE_NONE);
    }

    @SuppressWarnings("deprecation")
    public static float dipToPx(Resources resources, float dip) {
        // Unlike dpToPx, this returns the unrounded float from TypedValue.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

    public static void setLayerTypeHardware(View view, Paint paint) {
        setLayerTypeCompat(view, paint, View.LAYER_TYPE_HARDWARE);
    }

    public static float getDisplayFrameHeight(Activity activity) {
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Gives the same value as getVisibleHeight, since r.bottom - r.top is the frame's
            // height.
            return r.bottom - r.top;
        } else {
            return 0;
        }
    }

    public static void setLayoutNoLimits(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(LayoutParams.FLAG_LAYOUT_INSET_DECOR, LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    public static float getVisibleBottom(Activity activity) {
        float h = 0;
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            h += r.bottom;
        }
        return h;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void addTranslucentStatus(Activity activity) {
        // Only on Samsung devices is SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION also set on the decor
        // view; clearTranslucentStatus clears it again.
        if (isSamsungDevice()) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        activity.getWindow().addFlags(LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static float getVisibleTop(Activity activity) {
        float h = 0;
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            h += r.top;
        }
        return h;
    }

    public static void showSoftInput(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, 0);
        }
    }

    public static float getDisplayFrameWidth(Activity activity) {
        if (activity.getWindow().getDecorView() != null) {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            return r.right - r.left;
        } else {
            return 0;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void disableFullscreen(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(LayoutParams.FLAG_LAYOUT_IN_SCREEN, LayoutParams.FLAG_LAYOUT_INSET_DECOR);

        LayoutParams params = window.getAttributes();
        // having to reset the flap with disabledFullscreen value
        int disabledFullscreen = ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags &= disabledFullscreen;
        window.setAttributes(params);
    }

    public static float getDensity(Context context) {
        // Each call reads the default display's metrics into a new DisplayMetrics; getDensityDpi
        // does the same for densityDpi, which the dpi checks and isTablet compare with
        // DisplayMetrics constants.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    public static float spToPx(Context context, float sp) {
        // A null context yields 0; otherwise sp is scaled through the display metrics, which
        // include the user's font scale.
        if (context == null) {
            return 0;
        } else {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        }
    }

    public static int getDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    public static int parseIntOrDefault(String str, int defaultValue, int radix) {
        // Returns defaultValue for null, empty or unparsable input, since any exception is caught;
        // the string is trimmed first, so " 42 " in radix 10 gives 42, while "4x" gives the
        // default.
        int parseString = defaultValue;
        try {
            if (!TextUtils.isEmpty(str)) {
                parseString = Integer.parseInt(str.trim(), radix);
            }
        } catch (Exception e) {
        }
        return parseString;
    }

    public static int getDimensionPixelSizeAttr(Context context, AttributeSet attrs, String attrName) {
        String attr = getAttributeValueByName(context, attrs, attrName);
        // Only values starting with "@" are resolved, and the rest must be a decimal resource id;
        // anything else, such as a literal "12dp", yields -1.
        if (!TextUtils.isEmpty(attr) && attr.startsWith("@")) {
            int resId = parseIntOrDefault(attr.substring(1), -1, 10);
            if (resId != -1) {
                try {
                    // Any failure in the lookup, such as a missing resource or one of the wrong
                    // type, is swallowed and falls through to -1.
                    return context.getResources().getDimensionPixelSize(resId);
                } catch (Exception e) {
                    // ignore me
                }
            }
        }
        return -1;
    }

    public static void toggleSoftInput(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput acts on the current input method window, so the view only supplies
            // the Context; with HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED is not hidden.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static float getPxPerDp(Context context) {
        // Computed once from the first context passed in; later calls return the cached value
        // whatever context they pass.
        if (cachedPxPerDp <= 0f) {
            cachedPxPerDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                    context.getResources().getDisplayMetrics());
        }
        return cachedPxPerDp;
    }

    public static void toggleFullscreen(Activity activity) {
        // Chooses by the FLAG_FULLSCREEN bit: if it is clear, setFullscreen runs; if it is set,
        // disableFullscreen runs.
        if (isNotFullscreen(activity)) {
            setFullscreen(activity);
        } else {
            disableFullscreen(activity);
        }
    }

    /**
     * @see android.view.Display#getHeight()
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        // Uses the deprecated Display.getHeight on the default display, in pixels; getScreenWidth
        // does the same for width, and isTablet and isMinScreenSize use both.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * @see android.view.Display#getWidth()
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static Drawable getDrawableAttr(Context context, AttributeSet attrs, String attrName) {
        String attr = DisplayUtil.getAttributeValueByName(context, attrs, attrName);
        // Uses the same "@"-plus-decimal-id convention as getDimensionPixelSizeAttr, and returns
        // null when the value is missing, is not a reference or fails to load.
        if (!TextUtils.isEmpty(attr) && attr.startsWith("@")) {
            int resId = DisplayUtil.parseIntOrDefault(attr.substring(1), -1, 10);
            if (resId != -1) {
                try {
                    return context.getResources().getDrawable(resId);
                } catch (Exception e) {
                    // ignore me
                }
            }
        }
        return null;
    }

    public static int[] getImageSize(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth and
        // outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options); // 此时返回bm为空

        // BitmapFactory sets these to -1 when the file cannot be decoded, so a missing or
        // unreadable path yields {-1, -1}.
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        return new int[]{imageWidth, imageHeight};
    }

    @Deprecated
    public static int getScreenHeightPixels(Context context) {
        try {
            // Null resources, or any exception while reading them, give 0.
            if (context.getResources() != null) {
                return context.getResources().getDisplayMetrics().heightPixels;
            }
        } catch (Exception ignored) {
            // ignore
        }
        return 0;
    }

    /**
     * @see Configuration#screenLayout
     */
    public static int getScreenLayoutSize(Context context) {
        // Masking keeps only the size bits of screenLayout, so the result compares directly with
        // the SCREENLAYOUT_SIZE_* constants in the screen-size checks.
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDefaultLineHeight(Context context) {
        // 25 dp in pixels, unrounded: 50 at density 2.
        return context.getResources().getDisplayMetrics().density * 25;
    }

    public static String getTextAttr(Context context, AttributeSet attrs) {
        return getStringAttr(context, attrs, "text");
    }

    public static String getStringAttr(Context context, AttributeSet attrs, String attrName) {
        String title = getAttributeValueByName(context, attrs, attrName);
        // Resolves "@" plus a decimal id through context.getString; if the value is not a
        // reference, the id does not parse or the lookup fails, the raw attribute text, which may
        // be null, is returned unchanged.
        if (!TextUtils.isEmpty(title) && title.startsWith("@")) {
            int resId = parseIntOrDefault(title.substring(1), -1, 10);
            if (resId != -1) {
                try {
                    title = context.getString(resId);
                } catch (Exception e) {
                    // ignore me
                }
            }
        }
        return title;
    }
}
