/*
 * Static helpers for screen metrics and unit conversion, device-class checks (tablet, size bucket,
 * density bucket), window flag changes for fullscreen and layout, visible-frame measurement,
 * delayed scrolling to a view, reading raw XML attributes, and showing or hiding the soft
 * keyboard. Most methods read the given Context's metrics or configuration on every call.
 * getOneDpInPx is different: it caches its result in a static field, and a static switch can force
 * isTablet to report false. The version-gated methods return defaults on old API levels and call
 * newer methods through reflection. The attribute readers share getAttributeValue and
 * parseIntOrDefault to resolve numeric "@" references.
 */
package cn.com.evsano.common.base.utils;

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
import android.text.TextPaint;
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
	 * Threshold in dp, used only by the pre-Gingerbread branch of isTablet.
	 */
	public static final int tabletMinWidthDp = 600;

	/**
	 * dip转换为像素px
	 */
	public static float dipToPixels(Resources resources, float dipValue) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Returns the unrounded float, unlike dp2px, which rounds to an int.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	/**
	 * 四舍五入转化 dp为 px
	 */
	public static int dp2px(Context context,float dpValue) {
		float scale=context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results half up, e.g. density 2.75 and 10dp
		// gives 27.5 + 0.5 = 28.0, so 28. Negative inputs truncate toward zero, e.g. -10dp gives
		// -27.0, so -27.
		return (int)(dpValue * scale+0.5f);
	}

	/**
	 * 四舍五入转化 px为 dp
	 */
	public static int px2dp(Context context,float pxValue) {
		float scale= context.getResources().getDisplayMetrics().density;
		// The inverse of dp2px with the same rounding, e.g. 28px at density 2.75 gives 10.18 +
		// 0.5, so 10.
		return (int)(pxValue / scale+0.5f);
	}

	/**
	 * 本地屏幕高度
	 */
	public static int getMetricsHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 本地屏幕宽度
	 */
	public static int getMetricsWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Display getWidth
	 */
	public static int getDisplayWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}


	/**
	 * Display getHeight
	 */
	public static int getDisplayHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static boolean isScreenSizeAtLeast(int size, Context context) {
		// Sizes are in pixels, as returned by the display getters. The result is true only when
		// both sides reach size: a 1080x1920 display passes for 720, and an 800x600 display fails
		// for 720.
		return (getDisplayWidth(context) < size || getDisplayHeight(context) < size) ? false : true;
	}

	/**
	 * -1 marks "not yet computed"; any value of 0 or below triggers a new computation.
	 */
	private static float cachedOneDpPx = -1.0f;

	/**
	 * 1dp 对应的像素值，首次计算后缓存
	 */
	public static float getOneDpInPx(Context context) {
		// The first context's density is kept from then on, so a later change in density is not
		// seen.
		if (cachedOneDpPx <= 0) {
			cachedOneDpPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f,
					context.getResources().getDisplayMetrics());
		}
		return cachedOneDpPx;
	}

	/**
	 * Global switch. While it is true, isTablet, isPhone and isTabletDevice treat every device as
	 * a phone.
	 */
	private static boolean tabletDetectionDisabled = false;

	public static void setTabletDetectionDisabled(boolean disabled) {
		tabletDetectionDisabled = disabled;
	}

	public static boolean isTablet(Context context) {
		if (tabletDetectionDisabled) {
			return false;
		}
		// Before Gingerbread the smaller display side is compared in pixels to 600dp, e.g. at
		// density 1.5 the threshold is 900px.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) { // Don't have the large
			// attribute, check for
			// size in another way
			int columnWidth = Math.min(getDisplayWidth(context), getDisplayHeight(context));
			return (columnWidth >= getDensity(context) * tabletMinWidthDp);
		}
		if (isXlarge(context)) {
			return true;
		}
		// A large-bucket screen counts as a tablet unless its density is exactly DENSITY_HIGH.
		return (isLarge(context) && getDensityDpi(context) != DisplayMetrics.DENSITY_HIGH);
	}


	public static boolean isXlarge(Context context) {
		return Configuration.SCREENLAYOUT_SIZE_XLARGE == getScreenLayoutSize(context);
	}

	public static boolean isLarge(Context context) {
		return Configuration.SCREENLAYOUT_SIZE_LARGE == getScreenLayoutSize(context);
	}

	public static boolean isSmall(Context context) {
		return Configuration.SCREENLAYOUT_SIZE_SMALL == getScreenLayoutSize(context);
	}

	public static boolean isNormal(Context context) {
		return Configuration.SCREENLAYOUT_SIZE_NORMAL == getScreenLayoutSize(context);
	}

	public static int getScreenLayoutSize(Context context) {
		// screenLayout packs several fields into one int, so the size bits are masked out before
		// they are compared with the SCREENLAYOUT_SIZE_* constants.
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	public static boolean isPhone(Context context) {
		return !isTablet(context);
	}

	public static boolean isXhdpi(Context context) {
		return (getDensityDpi(context) == DisplayMetrics.DENSITY_XHIGH);
	}

	public static boolean isHdpi(Context context) {
		return (getDensityDpi(context) == DisplayMetrics.DENSITY_HIGH);
	}

	public static boolean isLdpi(Context context) {
		return (getDensityDpi(context) == 120);
	}

	public static boolean isMdpiScreen(Context context) {
		return (getDensityDpi(context) == DisplayMetrics.DENSITY_MEDIUM);
	}

	public static boolean isMdpiDensity(Context context) {
		// DENSITY_DEFAULT equals DENSITY_MEDIUM, so this returns the same result as isMdpiScreen.
		return (getDensityDpi(context) == DisplayMetrics.DENSITY_DEFAULT);
	}

	public static boolean isLandscape(Context context) {
		return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
	}

	public static boolean isCanvasHardwareAccelerated(Canvas canvas) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			return false;
		}
		Method isHardwareAcceleratedMethod = null;
		try {
			// Looked up by reflection; a lookup failure leaves the method null, and the result is
			// then false.
			isHardwareAcceleratedMethod = Canvas.class.getMethod("isHardwareAccelerated", new Class[] {});
			isHardwareAcceleratedMethod.setAccessible(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (isHardwareAcceleratedMethod != null) {
			try {
				Boolean result = (Boolean) isHardwareAcceleratedMethod.invoke(canvas, new Object[] {});
				return result;
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}
		}

		return false;
	}

	/**
	 * Below Ice Cream Sandwich this does nothing. Reflection failures are swallowed, so a caller
	 * cannot tell whether the layer type was applied.
	 */
	private static void setLayerTypeCompat(View view, Paint paint, int layerType) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		Method isLayerTypeMethod = null;
		Class[] paramTypes = new Class[2];
		Object[] objParam = new Object[2];
		try {
			// The parameter types must match setLayerType(int, Paint) exactly; layerType is boxed
			// into objParam, and invoke unboxes it.
			paramTypes[0] = Integer.TYPE;
			paramTypes[1] = Paint.class;
			objParam[0] = layerType;
			objParam[1] = paint;
			isLayerTypeMethod = View.class.getMethod("setLayerType", paramTypes);
			isLayerTypeMethod.setAccessible(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (isLayerTypeMethod != null) {
			try {
				isLayerTypeMethod.invoke(view, objParam);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	public static void setLayerTypeSoftware(View view, Paint paint) {
		setLayerTypeCompat(view, paint, View.LAYER_TYPE_SOFTWARE);
	}

	public static void setLayerTypeHardware(View view, Paint paint) {
		setLayerTypeCompat(view, paint, View.LAYER_TYPE_HARDWARE);
	}

	public static void setLayerTypeNone(View view, Paint paint) {
		setLayerTypeCompat(view, paint, View.LAYER_TYPE_NONE);
	}

	public static boolean isSamsungDevice() {
		// Build.BRAND must equal one fixed lowercase brand string exactly (case-sensitive), and
		// the API level must be at least Jelly Bean.
		return ("samsung".equals(Build.BRAND)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
	}

	public static void setFullscreen(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void clearFullscreen(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void setFullscreenMode(Activity activity) {
		Window window = activity.getWindow();
		// setFlags changes only the bits in the mask (second argument). Here the mask is
		// FLAG_LAYOUT_INSET_DECOR and the value has no such bit, so this clears LAYOUT_INSET_DECOR
		// and leaves LAYOUT_IN_SCREEN as it was.
		window.setFlags(
			WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
			WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
		WindowManager.LayoutParams lp = window.getAttributes();
		// FULLSCREEN is ORed into a copy of the attributes, and the copy takes effect only through
		// setAttributes below.
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(lp);
	}

	public static void clearFullscreenMode(Activity activity) {
		Window window = activity.getWindow();
		window.setFlags(
			WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
			WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Clears only the FULLSCREEN bit and leaves the other flags as they were.
		lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(lp);
	}

	public static void toggleFullscreen(Activity activity) {
		if (isNotFullscreen(activity)) {
			setFullscreenMode(activity);
		} else {
			clearFullscreenMode(activity);
		}
	}

	public static boolean isNotFullscreen(Activity activity) {
		int flags = activity.getWindow().getAttributes().flags;
		// Removing the FULLSCREEN bit leaves flags unchanged only when that bit was already clear.
		return (flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flags;
	}

	/**
	 * 在 FLAG_LAYOUT_IN_SCREEN 的掩码内设置该标志
	 */
	public static void setLayoutInScreen(Activity activity) {
		// The mask is LAYOUT_IN_SCREEN, and the complement of LAYOUT_INSET_DECOR has that bit set,
		// so only LAYOUT_IN_SCREEN changes and becomes set.
		activity.getWindow().setFlags(~WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	/**
	 * 在 FLAG_LAYOUT_IN_SCREEN 的掩码内清除该标志
	 */
	public static void clearLayoutInScreen(Activity activity) {
		// LAYOUT_INSET_DECOR does not contain the LAYOUT_IN_SCREEN bit, so the masked bit is
		// cleared.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	/**
	 * 获取可视区域的高度
	 *
	 */

	public static float getVisibleHeight(Activity context) {
		// The visible display frame excludes what system windows cover. Rect.height() is bottom -
		// top, so this and getVisibleHeightByBounds give the same number; both return 0 without a
		// decor view.
		if (context.getWindow().getDecorView() != null) {
			Rect r = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			return r.height();
		}
		return 0;
	}

	/**
	 * 获取可视区域的高度（bottom - top）
	 *
	 */

	public static float getVisibleHeightByBounds(Activity context) {
		if (context.getWindow().getDecorView() != null) {
			Rect r = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			return r.bottom - r.top;
		}
		return 0;
	}

	/**
	 * 获取可视区域
	 *
	 */

	public static Rect getVisibleFrame(Activity context) {
		// Without a decor view, the Rect comes back all zeros rather than null.
		Rect r = new Rect();
		if (context.getWindow().getDecorView() != null) {
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		}
		return r;
	}

	/**
	 * 获取可视区域的底部坐标
	 *
	 *
	 */
	public static float getVisibleBottom(Activity context) {
		if (context.getWindow().getDecorView() != null) {
			Rect r = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			return r.bottom;
		}
		return 0;
	}

	/**
	 * 获取可视区域的顶部坐标
	 *
	 */
	public static float getVisibleTop(Activity context) {
		if (context.getWindow().getDecorView() != null) {
			Rect r = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			return r.top;
		}
		return 0;
	}

	/**
	 * 获取可视区域的宽度
	 *
	 */

	public static float getVisibleWidth(Activity context) {
		if (context.getWindow().getDecorView() != null) {
			Rect r = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			return r.width();
		}
		return 0;
	}

	/**
	 * 获取可视区域的宽度（right - left）
	 *
	 */

	public static float getVisibleWidthByBounds(Activity context) {
		if (context.getWindow().getDecorView() != null) {
			Rect r = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			return r.right - r.left;
		}
		return 0;
	}

	/**
	 * 添加 FLAG_LAYOUT_NO_LIMITS，三星设备同时隐藏导航栏布局
	 *
	 */
	@SuppressWarnings("deprecation")
	public static void setStatusBarFlag(Activity activity) {
		if (isSamsungDevice()) {
			// setSystemUiVisibility replaces the whole visibility value, so any other system UI
			// flags set earlier are dropped on the matched brand.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * 清除 FLAG_LAYOUT_NO_LIMITS，三星设备同时重置系统 UI 状态
	 */
	@SuppressWarnings("deprecation")
	public static void clearStatusBarFlag(Activity activity) {
		if (isSamsungDevice()) {
			// Resets every system UI flag, not only the hide-navigation one set above.
			activity.getWindow().getDecorView().setSystemUiVisibility(0);
		}
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public static void smoothScrollScrollViewToView(final ScrollView scrollView, final View view, final int theGap) {
		final Rect scrollViewRect = new Rect();
		scrollView.getGlobalVisibleRect(scrollViewRect);
		final Rect viewRect = new Rect();
		view.getGlobalVisibleRect(viewRect);
		// Distance by which the view's top plus the gap passes the scroll view's bottom, in global
		// coordinates. Example: view top 950, gap 100, bottom 1000 gives 50; a result of 0 or
		// below means the target already fits, and nothing scrolls.
		final int distance = viewRect.top + theGap - scrollViewRect.bottom;
		if (distance > 0) {
			// new Handler() binds to the calling thread's Looper, so this must be called on a
			// thread that has one, normally the UI thread. The scroll runs 100 ms later using the
			// distance measured now.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.smoothScrollBy(0, distance);
				}
			}, 100);
		}
	}

	public static void smoothScrollListViewToView(final ListView listView, final View view, final int theGap) {
		final Rect listViewRect = new Rect();
		listView.getGlobalVisibleRect(listViewRect);
		final Rect viewRect = new Rect();
		view.getGlobalVisibleRect(viewRect);
		final int distance = viewRect.top + theGap - listViewRect.bottom;
		if (distance > 0) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// ListView.smoothScrollBy takes the distance first and the duration in ms
					// second, unlike ScrollView's (x, y) form.
					listView.smoothScrollBy(distance, 250);
				}
			}, 100);
		}
	}

	public static float getDensity(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the default display's metrics through WindowManager, not the context's resource
		// metrics that dp2px uses.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	public static int getDensityDpi(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.densityDpi;
	}

	/**
	 * 按照宽720， 高1280的设计尺寸缩放，最小为1
	 *
	 */
	public static int getScaledWidth(Context context, float screenShoWidth) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Scales a value from a 720px-wide design to the real width, e.g. 100 on a 1080px-wide
		// screen gives 150. Results of 1 or less, including zero and negative inputs, become 1.
		float scaledWidth = ((screenShoWidth * dm.widthPixels) / 720);
		return scaledWidth > 1 ? (int) scaledWidth : 1;
	}

	public static int getScaledHeight(Context context, float screenShoHeight) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float scaledHeight = ((screenShoHeight * dm.heightPixels) / 1280);
		// Same scaling against a 1280px design height, e.g. 100 on a 1920px-tall screen gives 150.
		return scaledHeight > 1 ? (int) scaledHeight : 1;
	}

	public static boolean isTabletDevice(Context context) {
		// Below KitKat this is always false. Otherwise one fixed brand string and one fixed model
		// string, matched exactly, are excluded, and isTablet (with its disable switch) decides
		// the rest.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			//android 4.3以下的屏幕保持手机的显示样式
			return !"Amazon".equals(Build.BRAND) && !"MI PAD".equals(Build.MODEL) && DisplaysUtil.isTablet(context);
		} else {
			return false;
		}
	}

	public static int parseIntOrDefault(String string, int defaultValue, int radix) {
		try {
			// Null or empty input returns the default. Otherwise the trimmed text is parsed, e.g.
			// " ff " with radix 16 gives 255, and any parse exception leaves the default.
			if (!TextUtils.isEmpty(string)) {
				defaultValue = Integer.parseInt(string.trim(), radix);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static int getLineCount(TextView view, int width) {
		// Width 0 would divide by zero below, and hidden views count as 0 lines.
		if (width == 0 || view.getVisibility() != View.VISIBLE) {
			return 0;
		}
		int lineCount;
		String str = view.getText().toString();
		TextPaint paint = view.getPaint();
		// Ceiling division of the total text width by width, e.g. 250px of text in 100px gives
		// (250 + 99) / 100 = 3.49, so 3. Explicit line breaks and word wrapping are not counted.
		lineCount = (int) ((paint.measureText(str) + (width - 1)) / width);
		return lineCount;
	}

	/**
	 * Returns the value of the first attribute whose name equals attributeName exactly, with no
	 * namespace check; null attrs or no match gives null.
	 */
	public static String getAttributeValue(Context context, AttributeSet attrs, String attributeName) {
		String strResult = null;
		if (attrs != null) {
			int count = attrs.getAttributeCount();
			for (int i = 0; i < count; i++) {
				String attr = attrs.getAttributeName(i);
				if (!TextUtils.isEmpty(attr)) {
					if (attr.equals(attributeName)) {
						strResult = attrs.getAttributeValue(i);
						return strResult;
					}
				}
			}
		}
		return strResult;
	}

	public static int getAttributeDimension(Context context, AttributeSet attrs, String attributeName) {
		// -1 is returned when the attribute is missing, is not an "@" reference, does not parse,
		// or the lookup throws.
		int nResult = -1;
		String strDimenValue = getAttributeValue(context, attrs, attributeName);
		if (!TextUtils.isEmpty(strDimenValue)) {
			if (strDimenValue.startsWith("@")) {
				String strIDValue = strDimenValue.substring(1);
				// Only a decimal id after "@", the form found in compiled XML, resolves; a
				// symbolic form such as "@dimen/name" fails to parse and yields -1.
				int nID = parseIntOrDefault(strIDValue, -1, 10);
				if (nID != -1) {
					try {
						nResult = context.getResources().getDimensionPixelSize(nID);
					} catch (Exception e) {
					}
				}
			}
		}
		return nResult;
	}

	public static Drawable getAttributeDrawable(Context context, AttributeSet attrs, String attributeName) {
		// Follows the same rules as getAttributeDimension but returns null instead of -1.
		Drawable drawableRetval = null;
		String strValue = getAttributeValue(context, attrs, attributeName);
		if (!TextUtils.isEmpty(strValue)) {
			if (strValue.startsWith("@")) {
				String strIDValue = strValue.substring(1);
				int nID = parseIntOrDefault(strIDValue, -1, 10);
				if (nID != -1) {
					try {
						drawableRetval = context.getResources().getDrawable(nID);
					} catch (Exception e) {
					}
				}
			}
		}
		return drawableRetval;
	}

	public static String getAttributeString(Context context, AttributeSet attrs, String attributeName) {
		// Unlike the two readers above, this returns the raw value when it is not a reference or
		// cannot be resolved, so a failed reference comes back as the "@..." string itself.
		String strRetval = getAttributeValue(context, attrs, attributeName);
		if (!TextUtils.isEmpty(strRetval)) {
			if (strRetval.startsWith("@")) {
				String strIDValue = strRetval.substring(1);
				int nID = parseIntOrDefault(strIDValue, -1, 10);
				if (nID != -1) {
					try {
						strRetval = context.getString(nID);
					} catch (Exception e) {
					}
				}
			}
		}
		return strRetval;
	}

	public static String getAttributeText(Context context, AttributeSet attrs) {
		return getAttributeString(context, attrs, "text");
	}

	public static float getDefaultStatusBarHeight(Context context) {
		// 25dp converted to pixels, e.g. 75 at density 3.0; StatusBarUtils uses it when the system
		// value is rejected.
		return context.getResources().getDisplayMetrics().density * 25;
	}

	public static boolean hideSoftInputWithReceiver(View view, ResultReceiver resultReceiver) {
		// Returns false when view is null or no InputMethodManager is found; otherwise returns
		// what hideSoftInputFromWindow reports. resultReceiver may be null, as hideSoftInput
		// passes.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				return imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
			}
			return false;
		}
		return false;
	}

	public static void hideSoftInput(View view) {
		hideSoftInputWithReceiver(view, null);
	}

	public static void showSoftInput(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, 0);
		}
	}

	public static void toggleSoftInput(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The view only supplies the context used to get the manager; the toggle itself is not
			// tied to the view.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
