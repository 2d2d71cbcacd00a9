/*
 * Static helpers for an Android UI: they read the visible window frame and screen metrics, convert
 * between dp and pixels, and classify screens by density and size bucket. They also toggle
 * fullscreen and status-bar window flags, show or hide the soft keyboard, schedule scrolls that
 * bring an anchor view into sight, and resolve raw layout attributes into dimensions, drawables or
 * strings. Tablet detection feeds isPhone and isFullScreenSupported, and all three obey the
 * ignoreTabletCheck switch. The density cache and that switch are the only shared state; both are
 * static, so they apply to every caller in the process.
 */
package com.nio.pe.lib.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class DisplaysUtil {
	/**
	 * Smallest screen side, in dp, that counts as a tablet; only the pre-Gingerbread path of
	 * isTablet uses it.
	 */
	public static final int TABLET_MIN_WIDTH_DP = 600;

	/**
	 * Holds the density cached by getCachedDensity; -1, or any value at or below zero, means it
	 * has not been computed yet.
	 */
	private static float cachedDensity = -1;

	/**
	 * When true, isTablet returns false without checking anything, which also makes isPhone true
	 * and isFullScreenSupported false.
	 */
	private static boolean ignoreTabletCheck;

	/**
	 * Height of the part of the window not covered by system decorations such as the status bar or
	 * a shown keyboard; returns 0 when the decor view is absent.
	 */
	public static float getVisibleHeight(Activity activity) {
		float height = 0;
		if (activity.getWindow().getDecorView() != null) {
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			height = rect.height();;
		}
		return height;
	}
	
	/**
	 * Returns an empty Rect when the decor view is absent, so callers get zero sizes instead of
	 * null.
	 */
	public static Rect getVisibleFrame(Activity activity) {
		Rect rect = new Rect();
		if (activity.getWindow().getDecorView() != null) {
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);;
		}
		return rect;
	}

	public static float getVisibleWidth(Activity activity) {
		float width = 0;
		if (activity.getWindow().getDecorView() != null) {
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			width = rect.width();
		}
		return width;
	}

	/**
	 * Variant that discards the hide result.
	 */
	public static void hideSoftInput(View view) {
		hideSoftInput(view, null);
	}

	/**
	 * Returns true only when the input method manager accepts the hide request for the view's
	 * window; a null view or a missing manager yields false. The optional receiver gets the
	 * outcome from the input method.
	 */
	public static boolean hideSoftInput(View view, ResultReceiver resultReceiver) {
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
			}
		}
		return false;
	}

	public static void setFullScreen(Activity activity) {
		final Window win = activity.getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
		WindowManager.LayoutParams winParams = win.getAttributes();
		int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// ORs FLAG_FULLSCREEN into the current attributes so the other flags are kept, then
		// applies them with setAttributes.
		winParams.flags |= bits;
		win.setAttributes(winParams);
	}
    
	public static boolean isMdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_MEDIUM;
    }

	/**
	 * Reports support only for tablets on KitKat or later, and returns false for two specific
	 * brand and model strings, which are matched exactly.
	 */
	public static boolean isFullScreenSupported(Context context) {
		if ("Amazon".equals(android.os.Build.BRAND)) {
			return false;
		}
		if ("MI PAD".equals(android.os.Build.MODEL)) {
			return false;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		return isTablet(context);
	}

	/**
	 * Queries the canvas through reflection; if the method can't be found or invoked, the result
	 * is false rather than an exception.
	 */
	public static boolean isHardwareAccelerated(Canvas canvas) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return false;
		}
		Method method = null;
	    try {
	    	method = Canvas.class.getMethod("isHardwareAccelerated", new Class<?>[] {});
	    	method.setAccessible(true);
	    } catch (SecurityException se) {
			se.printStackTrace();
	    } catch (NoSuchMethodException nsme) {
	    	nsme.printStackTrace();
	    }
		boolean result = false;
		if (method != null) {
			try {
				result = (Boolean) method.invoke(canvas, (Object[])null);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		return result;
	}

	public static boolean isHdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_HIGH;
    }    

	public static boolean isLandscape(Context context) {
		return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
	}
    
	public static boolean isLargeScreen(Context context) {
	    return Configuration.SCREENLAYOUT_SIZE_LARGE == DisplaysUtil.getScreenSize(context);
	}

	public static boolean isLdpi(Context context) {
		return getDensityDpi(context) == DisplayMetrics.DENSITY_LOW;
	}

	public static boolean isMdpiDevice(Context context) {
		return getDensityDpi(context) == DisplayMetrics.DENSITY_MEDIUM;
	}

	public static boolean isNormalScreen(Context context) {
	    return Configuration.SCREENLAYOUT_SIZE_NORMAL == DisplaysUtil.getScreenSize(context);
	}

	/**
	 * It tells whether a device is tablet or not
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context) {
		// Before Gingerbread the check compares the shorter screen side in pixels with 600 dp
		// converted to pixels; e.g. 800x1280 px at density 1.33 gives 800 >= 798, so a tablet.
		// Later versions use the configured size bucket: xlarge counts as a tablet, and large
		// counts only when the density is not hdpi.
		if (ignoreTabletCheck) {
			return false;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return Math.min(getScreenWidth(context), getScreenHeight(context)) >= TABLET_MIN_WIDTH_DP * getDensity(context);
		}
		if (isXLargeScreen(context)) {
			return true;
		}
		if (isLargeScreen(context) && getDensityDpi(context) != DisplayMetrics.DENSITY_HIGH) {
			return true;
		}
		return false;
	}

	/**
	 * It tells whether a device is normal phone
	 * @param context
	 * @return
	 */
	public static boolean isPhone(Context context) {
		return !isTablet(context);
	}

	/**
	 * True only for an exact, case-sensitive brand match on Jelly Bean or later; it gates the
	 * system UI visibility calls in showStatusBar and hideStatusBar.
	 */
	public static boolean isSamsung() {
		return "samsung".equals(android.os.Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isSmallScreen(Context context) {
	    return Configuration.SCREENLAYOUT_SIZE_SMALL == DisplaysUtil.getScreenSize(context);
	}
	
	public static boolean isNotFullScreen(Activity activity) {
		int flagsIn = activity.getWindow().getAttributes().flags;
		int bits = ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// Masking out the fullscreen bit leaves the flags unchanged only if that bit was already
		// clear; e.g. flags holding just FLAG_FULLSCREEN become 0, which differs, so the result is
		// false.
		int flagsOut = flagsIn & bits;
		return flagsOut == flagsIn;
	}

	public static boolean isXhdpi(Context context) {
        return getDensityDpi(context) == DisplayMetrics.DENSITY_XHIGH;
    }
    
	public static boolean isXLargeScreen(Context context) {
	    return Configuration.SCREENLAYOUT_SIZE_XLARGE == DisplaysUtil.getScreenSize(context);
	}

	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to nearest: 301 px at density 2
		// gives 150.5 + 0.5, cast to 151 dp. Negative results are truncated toward zero instead.
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Both screen sides are in pixels, and the argument is converted from dp to pixels before the
	 * comparison.
	 */
	public static boolean isMinScreenWidthAtLeast(int minScreenWidthDp, Context context) {
		// E.g. at density 2, a 1080x1920 screen passes for 540 dp (1080 >= 1080) but fails for 600
		// dp.
		return Math.min(getScreenWidth(context), getScreenHeight(context)) >= minScreenWidthDp * getDensity(context);
	}
	
	/**
	 * Scrolls only when the anchor's top plus the allowance reaches below the list's visible
	 * bottom; e.g. anchor top 900, allowance 100 and list bottom 950 scroll by 50 px. Both rects
	 * are in global screen coordinates, so they can be compared directly.
	 */
	public static void scrollListToVisible(final ListView listView, View anchorView, final int allowance) {
		Rect rectListView = new Rect();
		listView.getGlobalVisibleRect(rectListView);
		final Rect rectAnchorViewInList = new Rect();
		anchorView.getGlobalVisibleRect(rectAnchorViewInList);
		final int amount = rectAnchorViewInList.top + allowance - rectListView.bottom;
		if (amount > 0) {
			// The Handler binds to the calling thread's Looper, so this must run on a thread that
			// has one; the scroll starts 100 ms later and animates over 250 ms.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.smoothScrollBy(amount, 250);
				}
			}, 100);
		}
	}
	
	/**
	 * Same check and delay as scrollListToVisible, but the ScrollView scrolls vertically by the
	 * overshoot using its default animation.
	 */
	public static void scrollViewToVisible(final ScrollView scrollView, View anchorView, final int allowance) {
		Rect rectScrollView = new Rect();
		scrollView.getGlobalVisibleRect(rectScrollView);
		final Rect rectAnchorViewInScrollView = new Rect();
		anchorView.getGlobalVisibleRect(rectAnchorViewInScrollView);
		final int amount = rectAnchorViewInScrollView.top + allowance - rectScrollView.bottom;
		if (amount > 0) {
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollView.smoothScrollBy(0, amount);
						}
			}, 100);
		}
	}
	
	/**
	 * Scales a height given for a 1280 px tall reference screen to this display; e.g. 100 on a
	 * 1920 px display gives 150. Results at or below 1 become 1, so an input of zero still returns
	 * 1.
	 */
	public static int scaleHeight(Context context, float bitmapHeight) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float newHeight = bitmapHeight * metrics.heightPixels / 1280f;
		return newHeight > 1 ? (int) newHeight : 1;
	}
	
	public static void setIgnoreTabletCheck(boolean ignoreTabletCheck) {
		DisplaysUtil.ignoreTabletCheck = ignoreTabletCheck;
	}
	
	/**
	 * Width counterpart of scaleHeight, using a 720 px wide reference; e.g. 360 on a 1080 px
	 * display gives 540, with a minimum of 1.
	 */
	public static int scaleWidth(Context context, float bitmapWidth) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float newWidth = bitmapWidth * metrics.widthPixels / 720f;
		return newWidth > 1 ? (int) newWidth : 1;
	}

	public static void addFullScreenFlag(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public static void clearFullScreenFlag(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Calls View.setLayerType reflectively and does nothing before Ice Cream Sandwich; lookup
	 * failures are printed and invocation failures are ignored, so callers never see an exception
	 * from it.
	 */
	private static void invokeSetLayerType(View targetView, Paint paint, int layerType) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		Method method = null;
		Class<?>[] types = new Class[]{int.class, Paint.class};
		Object[] params = new Object[]{layerType, paint};
		try {
			method = View.class.getMethod("setLayerType", types);
			method.setAccessible(true);
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (NoSuchMethodException nsme) {
			nsme.printStackTrace();
		}
		if (method != null) {
			try {
				method.invoke(targetView, params);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	public static void clearTranslucentStatus(Activity activity) {
		activity.getWindow().setFlags(~WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	public static void setHardwareLayer(View targetView, Paint paint) {
		invokeSetLayerType(targetView, paint, View.LAYER_TYPE_HARDWARE);
	}
	
	/**
	 * Clears FLAG_LAYOUT_NO_LIMITS, which hideStatusBar sets; when isSamsung holds it also resets
	 * system UI visibility to 0, undoing the flag hideStatusBar requests.
	 */
	public static void showStatusBar(Activity activity) {
		if (isSamsung()) {
			activity.getWindow().getDecorView().setSystemUiVisibility(0);
		}
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public static void setNoneLayer(View targetView, Paint paint) {
		invokeSetLayerType(targetView, paint, View.LAYER_TYPE_NONE);
	}

	public static int dpToPx(Context context, float dpValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float scale = metrics.density;
		// Rounds to nearest like pxToDp: 10 dp at density 2.625 gives 26.25 + 0.5, cast to 26 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static void setSoftwareLayer(View targetView, Paint paint) {
		invokeSetLayerType(targetView, paint, View.LAYER_TYPE_SOFTWARE);
	}

	/**
	 * Keeps the fractional result; e.g. 10 dp at density 2.625 gives 26.25f.
	 */
	public static float dipToPxFloat(Resources resources, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

	public static void setTranslucentStatus(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}
	
	/**
	 * Gives the same value as getVisibleHeight, computed from the frame edges.
	 */
	public static float getWindowFrameHeight(Activity activity) {
		float height = 0;
		if (activity.getWindow().getDecorView() != null) {
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			height = rect.bottom - rect.top;;
		}
		return height;
	}

	/**
	 * Lets the window lay out beyond the screen limits via FLAG_LAYOUT_NO_LIMITS; when isSamsung
	 * holds it also requests SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION. showStatusBar reverses both
	 * steps.
	 */
	public static void hideStatusBar(Activity activity) {
		if (isSamsung()) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	public static float getVisibleBottom(Activity activity) {
		float bottom = 0;
		if (activity.getWindow().getDecorView() != null) {
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			bottom = rect.bottom;
		}
		return bottom;
	}
	
	public static void showSoftInput(View view) {
		if (view != null) {
			final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(view, 0);
		}
	}
	
	public static float getVisibleTop(Activity activity) {
		float top = 0;
		if (activity.getWindow().getDecorView() != null) {
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			top = rect.top;;
		}
		return top;
	}
	
	public static void exitFullScreen(Activity activity) {
		final Window win = activity.getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
		WindowManager.LayoutParams winParams = win.getAttributes();
		int bits = ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// Clears only the fullscreen bit from the current attributes and leaves the others intact;
		// toggleFullScreen pairs this with setFullScreen.
		winParams.flags &= bits;
		win.setAttributes(winParams);
	}

	public static float getWindowFrameWidth(Activity activity) {
		float width = 0;
		if (activity.getWindow().getDecorView() != null) {
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			width = rect.right - rect.left;
		}
		return width;
	}
	
	/**
	 * Trims before parsing, so " 42 " gives 42; null, empty, non-numeric or out-of-range text
	 * returns defaultValue, because every exception is swallowed.
	 */
	public static int parseIntOrDefault(String value, int defaultValue, int radix) {
		int result = defaultValue;
		try {
			if (!TextUtils.isEmpty(value)) {
				result = Integer.parseInt(value.trim(), radix);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Reads metrics from the default display through the window manager rather than from
	 * resources, unlike getCachedDensity and dpToPx.
	 */
	public static float getDensity(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.density;
	}

	public static void toggleSoftInput(View view) {
		if (view != null) {
			final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The isLdpi through isXhdpi checks compare this value for exact equality, so a value between
	 * the DisplayMetrics buckets matches none of them.
	 */
	public static int getDensityDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

	/**
	 * Uses the window's current FLAG_FULLSCREEN bit to choose between setFullScreen and
	 * exitFullScreen.
	 */
	public static void toggleFullScreen(Activity activity) {
		if (isNotFullScreen(activity)) {
			setFullScreen(activity);
		} else {
			exitFullScreen(activity);
		}
	}
	
	/**
	 * Resolves only a value of the form "@" followed by a decimal number, reading it as a
	 * dimension resource in pixels; literal values such as "16dp", missing attributes and lookups
	 * that throw all give -1.
	 */
	public static int getDimensionAttr(Context context, AttributeSet attrs, String name) {
		String value = getAttributeValue(context, attrs, name);
		if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
			int resID = parseIntOrDefault(value.substring(1), -1, 10);
			if (resID != -1) {
				try {
					return context.getResources().getDimensionPixelSize(resID);
				} catch (Exception e) {
				}
			}
		}
		return -1;
	}

	/**
	 * Caches the density from the first context for the rest of the process, so later calls ignore
	 * their context; a computed value of 0 or less is recomputed on the next call.
	 */
	public static float getCachedDensity(Context context) {
		if (cachedDensity <= 0) {
			cachedDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
		}
		return cachedDensity;
	}

	public static int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay().getHeight();
	}

	public static int getScreenWidth(Context context) {
	    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    return windowManager.getDefaultDisplay().getWidth();
    }

	/**
	 * Resolves "@"-prefixed decimal ids the same way as getDimensionAttr; anything else, including
	 * a failed lookup, gives null.
	 */
	public static Drawable getDrawableAttr(Context context, AttributeSet attrs, String name) {
		String value = getAttributeValue(context, attrs, name);
		if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
			int resID = parseIntOrDefault(value.substring(1), -1, 10);
			if (resID != -1) {
				try {
					return context.getResources().getDrawable(resID);
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

	/**
	 * Masks screenLayout down to the size bucket that isSmallScreen, isNormalScreen, isLargeScreen
	 * and isXLargeScreen compare against.
	 */
	public static int getScreenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

	public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

	/**
	 * Density times 25; e.g. 75 at density 3.
	 */
	public static float getDensityScaled25(Context context) {
		return context.getResources().getDisplayMetrics().density * 25.0f;
	}

	public static String getTextAttr(Context context, AttributeSet attrs) {
		return getStringAttr(context, attrs, "text");
	}

	/**
	 * Resolves "@"-prefixed decimal ids to string resources; otherwise, or when the lookup fails,
	 * it returns the raw attribute text unchanged, which is null if the attribute is absent.
	 */
	public static String getStringAttr(Context context, AttributeSet attrs, String name) {
		String value = getAttributeValue(context, attrs, name);
		if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
			int resID = parseIntOrDefault(value.substring(1), -1, 10);
			if (resID != -1) {
				try {
					return context.getString(resID);
				} catch (Exception e) {
				}
			}
		}
		return value;
	}

	public static int getLineCount(TextView tv, int width) {
		if (width == 0 || tv.getVisibility() != TextView.VISIBLE) {
			return 0;
		}
		final float textWidth = tv.getPaint().measureText(tv.getText().toString());
		// Estimates the line count by dividing the full text width by the available width and
		// rounding up: 250 px of text in 100 px gives (99 + 250) / 100 = 3. Only the total width
		// counts, not word breaks or newlines; a zero width or a view that is not VISIBLE returns
		// 0.
		return (int) ((width - 1 + textWidth) / width);
	}

	/**
	 * Scans the attributes in order and returns the value of the first one whose name matches
	 * exactly; returns null when attrs is null or nothing matches.
	 */
	public static String getAttributeValue(Context context, AttributeSet attrs, String name) {
		if (attrs != null) {
			String attributeName;
			for (int i = 0, count = attrs.getAttributeCount(); i < count; ++i) {
				attributeName = attrs.getAttributeName(i);
				if (!TextUtils.isEmpty(attributeName) && attributeName.equals(name)) {
					return attrs.getAttributeValue(i);
				}
			}
		}
		return null;
	}

}
