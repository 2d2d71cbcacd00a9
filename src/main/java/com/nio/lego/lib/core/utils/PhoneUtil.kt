/*
 * Reads facts about the device from system services: the battery charge, the navigation bar height
 * from framework resources, and the screen's pixel size and height-to-width ratio. getPhoneRatio
 * is built on the two size getters, which choose how to measure by API level and log what they
 * return. The battery getter uses the application context from AppContext; the other methods use
 * the context the caller passes in.
 */
package com.nio.lego.lib.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog

object PhoneUtil {
    private val TAG: String = PhoneUtil::class.java.simpleName

    /**
     * 获得电量信息，并返回当前电量
     */
    val batteryLevel: Int
        get() {
            // Reads the charge as a percentage from BatteryManager; if the service is not a
            // BatteryManager or the call throws, the code falls through to 0, so 0 can mean an
            // empty battery or no reading at all.
            try {
                val bm = AppContext.getApp().getSystemService(Context.BATTERY_SERVICE)
                if (bm is BatteryManager) {
                    return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return 0
        }

    /**
     * 获得导航栏的高度
     */
    @SuppressLint("InternalInsetResource")
    fun getNavigationBarHeight(context: Context): Int {
        // The value is the framework dimen named navigation_bar_height, not a measurement of the
        // current window, so it is returned even when no bar is shown; if the name is not found,
        // getIdentifier gives 0 and getDimensionPixelSize throws.
        return context.resources.getDimensionPixelSize(context.resources.getIdentifier("navigation_bar_height", "dimen", "android"))
    }

    /**
     * 得到手机的高度
     *
     * @param context The context
     * @return the phone's height
     */
    fun getPhoneHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        var phoneHei = 0
        // From API 17, getRealMetrics reports the whole display including system bars; on API 14
        // to 16, the hidden getRawHeight is called by reflection, with getMetrics as a fallback
        // that may leave out decoration areas; below API 14 the result is 0.
        phoneHei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)
            outMetrics.heightPixels
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                val mRealSizeMethod = Display::class.java.getMethod("getRawHeight")
                mRealSizeMethod.invoke(display) as Int
            } catch (e: Exception) {
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                outMetrics.heightPixels
            }

        } else {
            0
        }
        CoreLog.logger.debug(TAG, "getPhoneHei: $phoneHei")
        return phoneHei
    }

    /**
     * Get the phone ratio, that is height / width. Such as the screen is 1920 * 1080, the ratio
     * is 1920/1080 ≈ 1.78
     *
     * @param context The context
     * @return The ratio.
     */
    fun getPhoneRatio(context: Context): Float {
        // Worked example: 2400 by 1080 pixels gives about 2.22; below API 14 both getters return
        // 0, and 0f divided by 0 gives NaN.
        val ratio = getPhoneHeight(context).toFloat() / getPhoneWidth(context)
        CoreLog.logger.debug(TAG, "getPhoneRatio: $ratio")
        return ratio
    }

    /**
     * 得到手机的宽度
     *
     * @param context The context
     * @return the phone's width
     */
    fun getPhoneWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        var phoneWid = 0
        // Uses the same API-level paths as getPhoneHeight, reading widthPixels or calling
        // getRawWidth instead.
        phoneWid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)
            outMetrics.widthPixels
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                val mRealSizeMethod = Display::class.java.getMethod("getRawWidth")
                mRealSizeMethod.invoke(display) as Int
            } catch (e: Exception) {
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                outMetrics.widthPixels
            }

        } else {
            0
        }

        CoreLog.logger.debug(TAG, "getPhoneWid: $phoneWid")
        return phoneWid
    }
}
