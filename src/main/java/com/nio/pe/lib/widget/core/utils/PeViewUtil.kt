/*
 * Collects helpers for Android views: screen size and density queries, dp/sp/px conversions,
 * reading raw values out of an AttributeSet, building spanned text, drawing views into bitmaps,
 * switching window full-screen and layout flags, and showing or hiding the soft keyboard. The
 * attribute helpers share one path: getAttributeValue finds the raw string, and a leading "@"
 * followed by decimal digits is parsed by parseIntOrDefault into a resource id that is then
 * resolved. Two pieces of object-wide state exist: a one-dp pixel value cached on first use, and a
 * tablet override flag that, once set, makes isTabletLayout and isNotTablet report a tablet
 * layout. The window helpers edit the activity's current window flags, so calling them in
 * different orders leaves different flag sets.
 */
package com.nio.pe.lib.widget.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.regex.Pattern

object PeViewUtil {
    /**
     * Pixel size of one dp. -1 means it has not been computed yet; getDpUnitPx fills it on the
     * first call and reuses it afterwards, so a later density change is not picked up.
     */
    private var cachedOneDp = -1f

    /**
     * While true, isTabletLayout returns true for every caller of this object, and it stays that
     * way until it is set back to false.
     */
    private var tabletOverride = false
    fun setTabletOverride(isTablet: Boolean) {
        tabletOverride = isTablet
    }

    /**
     * Smallest display side, in dp, at which the pre-GINGERBREAD branch of isTabletLayout treats
     * the device as a tablet.
     */
    const val TABLET_THRESHOLD_DP = 600

    fun getScreenLayoutSize(context: Context): Int {
        // Masks screenLayout down to its size bucket so each is*Screen check can compare it with
        // one value; the other screenLayout bits are dropped.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    fun isLargeScreen(context: Context): Boolean {
        return Configuration.SCREENLAYOUT_SIZE_LARGE == getScreenLayoutSize(context)
    }

    fun isNormalScreen(context: Context): Boolean {
        return Configuration.SCREENLAYOUT_SIZE_NORMAL == getScreenLayoutSize(context)
    }

    fun isSmallScreen(context: Context): Boolean {
        return Configuration.SCREENLAYOUT_SIZE_SMALL == getScreenLayoutSize(context)
    }

    fun isXLargeScreen(context: Context): Boolean {
        return 4 == getScreenLayoutSize(context)
    }

    fun isLandscape(context: Context): Boolean {
        return Configuration.ORIENTATION_LANDSCAPE == context.resources.configuration.orientation
    }

    private fun scrollListViewBy(listView: ListView, distance: Int) {
        // Fixed 250 ms duration for the smooth scroll.
        listView.smoothScrollBy(distance, 250)
    }

    private fun scrollScrollViewBy(scrollView: ScrollView, distance: Int) {
        // Vertical only; the x distance is 0.
        scrollView.smoothScrollBy(0, distance)
    }

    /**
     * Scrolls the list just far enough that the child's top plus offsetY reaches the list's
     * visible bottom edge. Nothing happens when that point is already inside the list's visible
     * area.
     */
    fun scrollListToItem(lv: ListView, child: View, offsetY: Int) {
        val lvr = Rect()
        lv.getGlobalVisibleRect(lvr)

        //获取item的可见区域
        val cvr = Rect()
        child.getGlobalVisibleRect(cvr)

        // Both rects are in global screen coordinates, so they can be subtracted directly.
        // Example: list visible bottom 1000, child top 950 and offsetY 120 give delta 70, so the
        // list scrolls by 70 px; a delta of zero or less means no scroll.
        val delta = cvr.top + offsetY - lvr.bottom
        if (delta > 0) {
            // The scroll runs 100 ms later on a Handler bound to the calling thread's Looper, so
            // the caller's thread must have a Looper, normally the main thread.
            Handler().postDelayed({ scrollListViewBy(lv, delta) }, 100)
        }
    }

    /**
     * Same measurement as scrollListToItem, but for a ScrollView, whose smoothScrollBy uses its
     * own default duration.
     */
    fun scrollViewToItem(lv: ScrollView, child: View, offsetY: Int) {
        val lvr = Rect()
        lv.getGlobalVisibleRect(lvr)

        //获取item的可见区域
        val cvr = Rect()
        child.getGlobalVisibleRect(cvr)

        val delta = cvr.top + offsetY - lvr.bottom
        if (delta > 0) {
            Handler().postDelayed({ scrollScrollViewBy(lv, delta) }, 100)
        }
    }

    fun createRotateAnimation(
        fromDegrees: Float,
        toDegrees: Float,
        pivotXType: Int,
        pivotXValue: Float,
        pivotYType: Int,
        pivotYValue: Float
    ): RotateAnimation {
        return RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue)
    }

    /**
     * Reads only the image header: with inJustDecodeBounds set, decodeFile returns no bitmap but
     * fills outWidth and outHeight. The context argument is not used.
     */
    fun getImageSize(context: Context?, path: String?): IntArray? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    fun getDensity(context: Context): Float {
        // These metrics come from the default display via the window service rather than from
        // context.resources, which getScreenWidth and the dp helpers use.
        val dm = DisplayMetrics()
        val windowMgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowMgr.defaultDisplay.getMetrics(dm)
        return dm.density
    }

    fun getDensityDpi(context: Context): Int {
        val dm = DisplayMetrics()
        val windowMgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowMgr.defaultDisplay.getMetrics(dm)
        return dm.densityDpi
    }

    /**
     * Returns 0 when resources are null or any exception is thrown, so callers must treat 0 as
     * unknown.
     */
    fun getScreenHeight(context: Context): Int {
        try {

            if (context.resources != null) {
                val dm = context.resources.displayMetrics
                return dm.heightPixels
            }
        } catch (e: Exception) {
        }
        return 0
    }

    fun getScreenWidth(context: Context): Int {
        // Unlike getScreenHeight, this has no guard; it reads the pixel width straight from the
        // context's resources.
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 25dp 对应的像素值
     */
    fun getDefaultStatusBarHeight(context: Context): Float {
        // Fixed estimate of density times 25, e.g. density 3.0 gives 75 px; it does not read the
        // real status bar height.
        return context.resources.displayMetrics.density * 25
    }

    fun getDimensionAttribute(
        context: Context,
        attributeSet: AttributeSet?,
        key: String
    ): Int {
        // Only values of the form "@" plus a decimal id are resolved; a literal such as "16dp", an
        // id that fails to parse or a failed lookup returns -1.
        var ret = -1
        val value = getAttributeValue(context, attributeSet, key)
        if (!TextUtils.isEmpty(value)) {

            if (value!!.startsWith("@")) {
                // Example: "@123" parses to id 123; a tail that is not a decimal number gives -1,
                // and the lookup is skipped.
                val id = parseIntOrDefault(value.substring(1), -1, 10)
                if (id != -1) {
                    try {
                        // Lookup failures are swallowed, so ret stays -1.
                        ret = context.resources.getDimensionPixelSize(id)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return ret
    }

    /**
     * 解析数字,容错
     */
    fun parseIntOrDefault(strInt: String, defValue: Int, radix: Int): Int {

        // Trims leading and trailing characters up to ' ' (space and ASCII control characters),
        // then parses in the given radix. Empty input or any parse error returns defValue.
        // Example: "  42\n" with radix 10 gives 42, while "4 2" fails and gives defValue.
        var ret = defValue
        try {
            if (!TextUtils.isEmpty(strInt)) {
                var start = 0
                var end = strInt.length - 1

                // 去掉首尾的空白字符
                var flag = false
                // For an all-whitespace string, start passes end, and the empty subsequence then
                // fails toInt, which gives defValue.
                while (start <= end) {

                    val c = strInt[if (flag) end else start]
                    val isSpace = c <= ' '
                    if (!flag) {
                        if (!isSpace) {
                            flag = true
                        } else {
                            ++start
                        }
                    } else {
                        if (!isSpace) {
                            break
                        }
                        --end
                    }
                }
                val s = strInt.subSequence(start, end + 1)
                // A number outside the Int range throws here and is caught, so defValue is
                // returned.
                ret = s.toString().toInt(radix)
            }
        } catch (e: Exception) {
        }
        return ret
    }

    /**
     * 解析属性
     */
    fun getAttributeValue(
        context: Context?,
        attributeSet: AttributeSet?,
        key: String
    ): String? {
        // Linear scan by attribute name: the first exact, case-sensitive match wins, and its raw
        // string is returned without resolving references. A null set or no match gives null, and
        // context is unused.
        if (attributeSet != null) {
            val count = attributeSet.attributeCount
            for (i in 0 until count) {
                val name = attributeSet.getAttributeName(i)
                if (!TextUtils.isEmpty(name)) {
                    if (name == key) {
                        return attributeSet.getAttributeValue(i)
                    }
                }
            }
        }
        return null
    }

    fun getDrawableAttribute(
        context: Context,
        attributeSet: AttributeSet?,
        key: String
    ): Drawable? {
        // Uses the same "@"-plus-id parsing as getDimensionAttribute. Any other value, a bad id or
        // a lookup exception gives null. The drawable comes from Resources.getDrawable(id), which
        // takes no theme.
        val value = getAttributeValue(context, attributeSet, key)
        if (!TextUtils.isEmpty(value)) {

            if (value!!.startsWith("@")) {
                val id = parseIntOrDefault(value.substring(1), -1, 10)
                if (id != -1) {
                    try {
                        return context.resources.getDrawable(id)
                    } catch (e: Exception) {
                        return null
                    }
                }
            }
        }
        return null
    }

    fun getTextAttribute(context: Context, attributeSet: AttributeSet?): String? {
        // Reads the attribute named "text", resolving it when it is a string resource reference.
        return getResolvedAttributeString(context, attributeSet, "text")
    }

    /**
     * 属性值为资源引用时返回对应的字符串，否则返回原始值
     */
    fun getResolvedAttributeString(
        context: Context,
        attributeSet: AttributeSet?,
        key: String
    ): String? {
        val value = getAttributeValue(context, attributeSet, key)
        // ret starts as the raw value. A literal string, a reference that does not parse, or a
        // failed getString therefore all return the raw attribute text; only a missing attribute
        // gives null. Example: "@123" returns that resource's string, or "@123" itself if
        // getString throws.
        var ret: String? = value
        if (!TextUtils.isEmpty(value)) {

            if (value!!.startsWith("@")) {
                val id = parseIntOrDefault(value.substring(1), -1, 10)
                if (id != -1) {
                    val c = context
                    try {
                        ret = c.getString(id)
                    } catch (e: Exception) {
                    }

                }
            }
        }

        return ret
    }

    fun setSoftwareLayer(view: View, paint: Paint) {
        // Each of the three layer wrappers passes one of View's layer types, together with the
        // paint, to setLayerTypeReflect.
        setLayerTypeReflect(view, paint, View.LAYER_TYPE_SOFTWARE)
    }


    fun setNoneLayer(view: View, paint: Paint) {
        setLayerTypeReflect(view, paint, View.LAYER_TYPE_NONE)
    }


    fun setHardwareLayer(view: View, paint: Paint) {
        setLayerTypeReflect(view, paint, View.LAYER_TYPE_HARDWARE)
    }

    private fun setLayerTypeReflect(view: View, paint: Paint?, type: Int) {
        // Below ICE_CREAM_SANDWICH this returns without doing anything. Otherwise it looks up
        // View.setLayerType(int, Paint) by reflection and invokes it: lookup failures are printed,
        // and invocation failures are ignored, so the call does nothing in those cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return
        }
        var method: Method? = null
        try {
            method = View::class.java.getMethod("setLayerType", Integer.TYPE, Paint::class.java)
            if (method != null) {
                method!!.isAccessible = true
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

        try {
            if (method != null) {
                method!!.invoke(view, type, paint)
            }
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }

    }


    /**
     * Height of the window's visible display frame as reported by getWindowVisibleDisplayFrame;
     * returns 0 if the decor view is null.
     */
    fun getVisibleFrameHeight(activity: Activity): Float {
        var ret = 0f
        val decorView = activity.window.decorView
        if (decorView != null) {
            val rect = Rect()
            //获取activity View 显示区域
            decorView.getWindowVisibleDisplayFrame(rect)
            ret = rect.bottom.toFloat() - rect.top.toFloat()
        }
        return ret
    }


    /**
     * 获取从屏幕左上角到右下角的长方形区域
     */
    fun getVisibleDisplayRect(activity: Activity): Rect? {
        // Always returns a Rect in screen coordinates; it stays all zeros if the decor view is
        // null.
        val ret = Rect()
        val decorView = activity.window.decorView
        if (decorView != null) {
            activity.window.decorView.getWindowVisibleDisplayFrame(ret)
        }
        return ret
    }


    fun getVisibleDisplayWidth(activity: Activity): Float {
        var ret = 0f
        val decorView = activity.window.decorView
        if (decorView != null) {
            val rect = Rect()
            //获取activity View 显示区域
            decorView.getWindowVisibleDisplayFrame(rect)
            // Gives the same value as getVisibleFrameWidth.
            ret = rect.right.toFloat() - rect.left.toFloat()
        }
        return ret
    }

    fun getVisibleDisplayHeight(activity: Activity): Float {
        var ret = 0f
        val decorView = activity.window.decorView
        if (decorView != null) {
            val rect = Rect()
            //获取activity View 显示区域
            decorView.getWindowVisibleDisplayFrame(rect)
            // rect.height() is bottom minus top, so this equals getVisibleFrameHeight.
            ret = rect.height().toFloat()
        }
        return ret
    }


    fun getVisibleFrameBottom(activity: Activity): Float {
        var ret = 0f
        val decorView = activity.window.decorView
        if (decorView != null) {
            val rect = Rect()
            //获取activity View 显示区域
            decorView.getWindowVisibleDisplayFrame(rect)
            // Bottom edge in screen coordinates, not a height.
            ret = rect.bottom.toFloat()
        }
        return ret
    }

    fun getVisibleFrameTop(activity: Activity): Float {
        var ret = 0f
        val decorView = activity.window.decorView
        if (decorView != null) {
            val rect = Rect()
            //获取activity View 显示区域
            decorView.getWindowVisibleDisplayFrame(rect)
            // Top edge in screen coordinates; 0 if the decor view is null.
            ret = rect.top.toFloat()
        }
        return ret
    }

    fun getVisibleFrameWidth(activity: Activity): Float {
        var ret = 0f
        val decorView = activity.window.decorView
        if (decorView != null) {
            val rect = Rect()
            //获取activity View 显示区域
            decorView.getWindowVisibleDisplayFrame(rect)
            ret = rect.right.toFloat() - rect.left.toFloat()
        }
        return ret
    }

    fun isXhdpi(context: Context): Boolean {
        //xhdpi
        return getDensityDpi(context) == 320
    }


    fun isDensity240(context: Context): Boolean {
        return getDensityDpi(context) == 240
    }


    fun isDensity160(context: Context): Boolean {
        return getDensityDpi(context) == 160
    }


    fun isDensity160Device(context: Context): Boolean {
        //标准 density 160
        return getDensityDpi(context) == 160
    }


    fun isDensity120(context: Context): Boolean {
        return getDensityDpi(context) == 120
    }

    fun isTabletLayout(context: Context): Boolean {
        // While the override is set, this always reports a tablet layout.
        if (tabletOverride) {
            return true
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            // Example: a 1200x1920 px display at density 2.0 has a smaller side of 1200, which is
            // at least 600 * 2.0 = 1200, so it counts as a tablet.
            return Math.min(
                getDisplayWidth(context),
                getDisplayHeight(context)
            ) >= TABLET_THRESHOLD_DP * getDensity(context)
        }
        if (isXLargeScreen(context)) {
            return true
        } else {
            if (isLargeScreen(context)) {
                val density = getDensityDpi(context)
                if (density != DisplayMetrics.DENSITY_HIGH) {
                    return true
                }
            }
        }
        return false
    }

    fun isNotTablet(context: Context): Boolean {
        return !isTabletLayout(context)
    }


    fun isTabletDevice(context: Context): Boolean {

        // Returns false for one Build.BRAND value and one Build.MODEL value before anything else,
        // so the tablet override does not apply to them. Any other device needs KITKAT or newer
        // and a tablet layout.
        val android = Build.BRAND == "Amazon"
        if (android) {
            return false
        }
        if ("MI PAD" == Build.MODEL) {
            return false
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isTabletLayout(context)
    }

    fun isMinSizeAtLeast(size: Int, context: Context): Boolean {
        // size is compared with raw pixels from getDisplayWidth and getDisplayHeight, not with dp.
        return Math.min(
            getDisplayWidth(context),
            getDisplayHeight(context)
        ) >= size
    }


    fun getDisplayWidth(context: Context): Int {
        val windowMgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Pixel size of the default display, read through the window service.
        return windowMgr.defaultDisplay.width
    }


    fun getDisplayHeight(context: Context): Int {
        val windowMgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowMgr.defaultDisplay
        return display.height
    }

    /**
     * 文本在给定像素宽度下所需的行数
     */
    fun getTextLineCount(tv: TextView, pxWidth: Int): Int {
        var pxWidth = pxWidth
        val measuredWidth = pxWidth
        // Returns 0 when the width is 0 or the view is not VISIBLE; INVISIBLE counts as not
        // visible here.
        if (measuredWidth != 0 && tv.visibility == View.VISIBLE) {
            val text = tv.text.toString()
            val sourceTextWidth = tv.paint.measureText(text)
            pxWidth = measuredWidth - 1
            // Ceiling division of the single-line text width by the given width. Example: 250 px
            // of text in 100 px gives (250 + 99) / 100 = 3.49, truncated to 3 lines. The estimate
            // ignores word wrapping, explicit newlines and padding.
            var sourceLineCount = ((sourceTextWidth + pxWidth) / measuredWidth).toInt()

            return sourceLineCount

        }
        return 0
    }


    fun createViewBitmap(v: View?): Bitmap? {
        var bitmap: Bitmap? = null
        // Draws the view at its current laid-out size into a new ARGB_8888 bitmap. Returns null if
        // the view is null or does not yet have a positive width and height; transparent areas
        // stay transparent.
        if (v != null && v!!.getWidth() > 0 && v!!.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(v!!.getWidth(), v!!.getHeight(), Bitmap.Config.ARGB_8888)

            //使 View 中的内容全部打印再Bitmap中的Canvas 里面
            v!!.draw(Canvas(bitmap))
        }
        return bitmap
    }


    fun createViewBitmapWithWhiteBackground(v: View?): Bitmap? {
        var bitmap: Bitmap? = null
        // Same as createViewBitmap, but the canvas is filled with white first, so the transparent
        // parts of the view come out white.
        if (v != null && v!!.getWidth() > 0 && v!!.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(v!!.getWidth(), v!!.getHeight(), Bitmap.Config.ARGB_8888)

            val cvs = Canvas(bitmap)

            //使 View 中的内容全部打印再Bitmap中的Canvas 里面
            cvs.drawColor(Color.WHITE)
            v!!.draw(cvs)
        }
        return bitmap
    }

    fun createMeasuredViewBitmap(v: View?): Bitmap? {

        if (v == null) {
            return null
        }
        // Measures with UNSPECIFIED specs so the view takes the size it asks for, then lays it out
        // at (0,0). This replaces any layout an attached view already has. The view must measure
        // to a positive width and height, because Bitmap.createBitmap rejects zero sizes.
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v!!.measure(widthMeasureSpec, heightMeasureSpec)
        val width = v!!.getMeasuredWidth()
        val height = v!!.getMeasuredHeight()
        v!!.layout(0, 0, width, height)

        val cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Clears the bitmap to fully transparent before drawing.
        cacheBitmap.eraseColor(0)
        val canvas = Canvas(cacheBitmap)

        //使 View 中的内容全部打印再Bitmap中的Canvas 里面
        v!!.draw(canvas)
        return cacheBitmap
    }


    fun applyLeadingMargin(context: Context, text: String, marginDp: Float): SpannableString {
        val span = SpannableString(text)
        // Indents every line after the first by marginDp converted to px. The first line gets no
        // indent, because the first argument of LeadingMarginSpan.Standard is 0.
        val margin = LeadingMarginSpan.Standard(0, dpToPx(context, marginDp))
        span.setSpan(margin, 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return span
    }


    fun applyBoldSpan(text: String?, keyWord: String?): SpannableString? {
        if (text == null) {
            return null
        }
        val span = SpannableString(text)
        if (keyWord == null || keyWord.length == 0) {
            return span
        }
        // keyWord is compiled as a regular expression, so characters such as '.' or '(' act as
        // regex syntax, and an invalid pattern throws PatternSyntaxException. Only the first match
        // is bolded.
        val p = Pattern.compile(keyWord)
        val m = p.matcher(span)
        if (m.find()) {
            val st = m.start()
            val end = m.end()
            val boldSpan = StyleSpan(Typeface.BOLD)
            span.setSpan(boldSpan, st, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * 关键字最后一次出现处着色，其前面的文本用另一种颜色
     */
    fun highlightLastKeyword(
        originText: String,
        keyword: String,
        keywordColor: Int,
        prefixColor: Int
    ): CharSequence {
        // Colors are applied only when the index is above 0; a keyword that is not found (-1) or
        // found only at the start leaves the text plain. Example: "ab-cd-x" with keyword "-" gives
        // index 5, so [5,6) gets keywordColor, [0,5) gets prefixColor, and the text after the
        // keyword is left as it is.
        val index = originText.lastIndexOf(keyword)
        val span = SpannableString(originText)
        if (index > 0) {
            span.setSpan(
                ForegroundColorSpan(keywordColor),
                index,
                keyword.length + index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(ForegroundColorSpan(prefixColor), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }


    /**
     * 1dp 对应的像素值，首次计算后缓存
     */
    fun getDpUnitPx(context: Context): Float {
        // The first context passed decides the cached value for all later callers.
        if (cachedOneDp <= 0) {
            cachedOneDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                context.resources.displayMetrics
            )
        }
        return cachedOneDp
    }

    fun dpToPxByWidth(context: Context, dp: Float): Int {
        val width = context.resources.displayMetrics.widthPixels//width
        // Scales dp linearly against a 720 px wide reference, with a floor of 1. Example: dp 10 on
        // a 1080 px wide screen gives 10 * 1080 / 720 = 15 px. Any result of 1 or less, including
        // zero or negative dp, gives 1.
        return if (dp * width / 720 > 1) (dp * width / 720).toInt() else 1
    }

    fun dpToPxByHeight(context: Context, dp: Float): Int {
        // Same linear scaling against a 1280 px tall reference, also with a floor of 1.
        return if (dp * context.resources.displayMetrics.heightPixels / 1280 > 1) (dp * context.resources.displayMetrics.heightPixels / 1280).toInt() else 1
    }

    /**
     * 默认标准
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // Adds 0.5 before truncating, so positive values round to the nearest pixel; e.g. 10 dp at
        // density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }


    fun dpToPxExact(context: Context, dp: Float): Float {
        // Unrounded float version of dpToPx.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun pxToDp(context: Context, px: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Inverse of dpToPx with the same +0.5 rounding; e.g. 75 px at density 3.0 gives 25 dp.
        return (px / scale + 0.5f).toInt()
    }

    fun spToPx(context: Context?, sp: Float): Float {
        // A null context returns 0. SP scaling includes the user's font scale, so the result can
        // differ from the dp conversion of the same number.
        return if (context == null) {
            0f
        } else TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
    }

    fun getSystemScreenWidth(): Int {
        // Reads system resources, so no context is needed, but the value reflects the system-wide
        // configuration rather than a particular activity's.
        return Resources.getSystem().displayMetrics.widthPixels
    }



    fun dpToPxSystem(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun dpToPxSystemRounded(dp: Float): Int {
        // Same formula as dpToPxSystem.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun setNavigationTranslucentFlags(activity: Activity) {
        val window = activity.window
        // setFlags with mask FLAG_LAYOUT_INSET_DECOR and value FLAG_LAYOUT_IN_SCREEN changes only
        // the INSET_DECOR bit. The value lacks that bit, so the bit is cleared, and
        // FLAG_LAYOUT_IN_SCREEN is not set by this call.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
        )
        val lp = window.attributes
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        // Writing the attributes back is what makes the window apply the changed FLAG_FULLSCREEN
        // bit.
        window.attributes = lp
    }


    fun isNotFullScreen(context: Activity): Boolean {
        val addr = context.window.attributes.flags
        // True when FLAG_FULLSCREEN is clear: masking that bit out leaves the flags unchanged only
        // if the bit was already 0.
        return addr and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() == addr
    }

    fun toggleFullScreen(context: Activity) {
        // Enters full screen through setNavigationTranslucentFlags when the window is not yet full
        // screen; otherwise leaves it through exitFullScreen.
        if (isNotFullScreen(context)) {
            setNavigationTranslucentFlags(context)
        } else {
            exitFullScreen(context)
        }
    }

    fun exitFullScreen(context: Activity) {
        val window = context.window
        // Clears INSET_DECOR the same way setNavigationTranslucentFlags does, then removes
        // FLAG_FULLSCREEN.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
        )
        val lp = window.attributes
        lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = lp
    }

    fun isSamsungDevice(): Boolean {
        // Matches one Build.BRAND value on JELLY_BEAN or newer; only the two no-limits helpers
        // below use it.
        return "samsung" == Build.BRAND && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
    }

    fun setLayoutNoLimitsFlagForFullScreen(activity: Activity) {
        val w = activity.window

        if (isSamsungDevice()) {
            // On matched devices this replaces all systemUiVisibility bits with
            // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION alone, so any other visibility bits set
            // earlier are lost.
            w.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    fun clearNavigationTranslucent(activity: Activity) {
        val window = activity.window
        // The mask is FLAG_LAYOUT_IN_SCREEN and the value is every bit except INSET_DECOR, so the
        // net effect is to set FLAG_LAYOUT_IN_SCREEN. INSET_DECOR lies outside the mask and is
        // left untouched.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR.inv(),
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
    }

    fun setNavigationTranslucent(activity: Activity) {
        val window = activity.window
        // The value FLAG_LAYOUT_INSET_DECOR masked by FLAG_LAYOUT_IN_SCREEN is 0, so this clears
        // FLAG_LAYOUT_IN_SCREEN and leaves INSET_DECOR unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
    }

    fun setFullScreenFlag(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun clearFullScreenFlag(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


    fun clearLayoutNoLimits(activity: Activity) {
        val w = activity.window

        if (isSamsungDevice()) {
            // Resets every systemUiVisibility flag, not only the one that
            // setLayoutNoLimitsFlagForFullScreen sets.
            w.decorView.systemUiVisibility = 0
        }
        w.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }


    fun createTextView(context: Context, colorId: Int): TextView {
        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        // colorId is a color resource id, resolved without a theme.
        tv.setTextColor(context.resources.getColor(colorId))
        return tv
    }

    fun hideSoftInput(view: View?) {
        // Passes no receiver, and the boolean result is dropped.
        hideSoftInputWithReceiver(view, null)
    }


    fun showSoftInput(view: View?) {
        if (view != null) {
            val imm = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // Flags 0 make a plain show request for this view.
            imm.showSoftInput(view, 0)
        }
    }

    fun toggleSoftInput(view: View?) {
        if (view != null) {
            val imm = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // The view is used only to reach the InputMethodManager; the toggle applies to the
            // current input state, not to this view in particular.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    fun hideSoftInputWithReceiver(view: View?, receiver: ResultReceiver?): Boolean {
        if (view != null) {
            val imm = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            // Uses the view's window token, so the view should be attached to a window; the
            // receiver, if given, gets the input method's result. A null view returns false.
            return imm.hideSoftInputFromWindow(view.windowToken, 0, receiver)
        }
        return false
    }


    private fun enableClickable(view: View) {
        view.isClickable = true
    }

    /**
     * 防止连续点击
     */
    fun disableClickTemporarily(view: View?) {
        try {
            val delay = 300
            // Turns clicks off and posts a Runnable to the view that turns them back on after 300
            // ms. A null view throws inside the try and is ignored. Re-enabling always sets
            // clickable to true, even if the view was not clickable before.
            view!!.isClickable = false
            view.postDelayed({ enableClickable(view) }, delay.toLong())
        } catch (e: Exception) {
        }

    }

    fun getLifecycleOwner(context: Context?): LifecycleOwner? {
        // Example: an activity that is a LifecycleOwner, reached through a ContextThemeWrapper, is
        // found on the second step. A chain that ends in a context which is not a ContextWrapper
        // returns null.
        var context = context
        // Loop over the ContextWrapper classes, and access the `LifecycleOwner` associated with
        // the context. If none is found, return null.
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * 判断app是否安装
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        // A NameNotFoundException counts as not installed and returns false after printing the
        // trace. packageName must be non-null because of the !! below.
        var packageInfo: PackageInfo?
        try {
            val packageManager = context.packageManager
            packageInfo = packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageInfo = null
        }

        return packageInfo != null
    }

}
