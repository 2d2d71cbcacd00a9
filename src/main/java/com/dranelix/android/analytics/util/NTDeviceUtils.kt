/*
 * Collects device facts for analytics: brand, manufacturer, model and OS version from Build, a
 * persisted device identifier, a screen size corrected for rotation, and HarmonyOS or Xiaomi
 * version strings. The device id is read from the key-value store first, and ANDROID_ID is read
 * only when nothing is stored, so the stored value wins on later calls. Version lookups read
 * system properties by reflection on android.os.SystemProperties. The HarmonyOS lookup falls back
 * to running getprop in a shell. Most accessors catch their own failures, log them, and return a
 * default such as "UNKNOWN", "", null or zeros instead of throwing.
 */
package com.dranelix.android.analytics.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.WindowManager
import com.dranelix.android.analytics.database.NTStoreService
import com.nio.android.lego.xhook.core.privacy.sentry.MixedPrivacy
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID

object NTDeviceUtils {

    /**
     * Tag for log lines from the shell command, the non-empty property read and the HarmonyOS
     * check.
     */
    private const val logTag = "HarmonyOSUtils"
    private const val  harmonyVersionProperty = "hw_sc.build.platform.version"
    /**
     * Shell form of the same property lookup, run through runCommand only when reflection returns
     * an empty value.
     */
    private const val harmonyVersionCommand = "getprop $harmonyVersionProperty"

    // Known placeholder values of ANDROID_ID that do not identify a device.
    private val invalidAndroidIds = listOf(
        "9774d56d682e549c",
        "0123456789abcdef",
        "0000000000000000"
    )

    val brand: String
        get() {
            var brand = "UNKNOWN"
            try {
                // A null Build.BRAND returns "UNKNOWN" directly; otherwise the value is trimmed
                // and uppercased with Locale.ROOT so the result does not depend on the user's
                // language, e.g. " xiaomi " becomes "XIAOMI".
                val str = Build.BRAND ?: return "UNKNOWN"
                brand = str.trim().uppercase(Locale.ROOT)
            } catch (exception: java.lang.Exception) {
                NTLog.logException(exception)
            }
            return brand
        }

    /**
     * Returns the id stored under "device_id" in NTStoreService. Only when that is empty does it
     * read ANDROID_ID, replace a missing or placeholder value with a random UUID, and store the
     * value it chose, so later calls return the same id. Any exception gives an empty string,
     * which is not stored.
     */
    fun getDeviceId(context: Context): String {
        var android_id: String = ""
        try {
            var id = NTStoreService.getInstance().getString("device_id") ?: ""
            if (TextUtils.isEmpty(id)) {
                // A null result becomes "", which isValidAndroidId rejects, so a UUID is generated
                // instead.
                id = MixedPrivacy.getSettingsSecureString(context.contentResolver, "android_id") ?: ""
                if (!isValidAndroidId(id)) {
                    id = UUID.randomUUID().toString()
                    NTStoreService.getInstance().putString("device_id", id)
                } else {
                    NTStoreService.getInstance().putString("device_id", id)
                }
            }
            android_id = id
        } catch (exception: java.lang.Exception) {
            NTLog.logException(exception)
        }
        return android_id
    }

    /**
     * The first argument receives the display rotation from getScreenSize, and the second and
     * third receive the measured x and y. For rotation 0 or 2 the y size is returned; for 1 or 3
     * the axes are swapped, so the result is the height in the display's natural orientation.
     */
    private fun getHeight(swidth: Int, sheight: Int, sdkInt: Int): Int {
        return if (swidth == 0 || swidth == 2) {
            sdkInt
        } else {
            sheight
        }
    }

    /**
     * Mirror of getHeight: a 2400x1080 measurement at rotation 1 gives a width of 1080, and
     * getHeight gives 2400.
     */
    private fun getWidth(swidth: Int, sheight: Int, sdkInt: Int): Int {
        return if (swidth == 0 || swidth == 2) {
            sheight
        } else {
            sdkInt
        }
    }

    /**
     * Returns [width, height] in pixels, normalised to the natural orientation through getWidth
     * and getHeight. On any exception it falls back to displayMetrics, which is not corrected for
     * rotation; if that is null too, the array stays [0, 0].
     */
    fun getScreenSize(context: Context):IntArray {
        val screenSize = IntArray(2)
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val defaultDisplay = windowManager.defaultDisplay
            val rotation = defaultDisplay.rotation
            val outSize = Point()
            val sdkInt = Build.VERSION.SDK_INT
            // getRealSize on API 17+ includes system decoration such as the navigation bar,
            // getSize on 13-16 excludes it, and older releases use the deprecated width and
            // height.
            if (sdkInt >= 17) {
                defaultDisplay.getRealSize(outSize)
            } else if (sdkInt >= 13) {
                defaultDisplay.getSize(outSize)
            } else {
                outSize.x = defaultDisplay.width
                outSize.y = defaultDisplay.height
            }
            screenSize[0] = getWidth(rotation, outSize.x, outSize.y)
            screenSize[1] = getHeight(rotation, outSize.x, outSize.y)
        } catch (e: Exception) {
            val metrics = context.resources.displayMetrics
            if (metrics != null) {
                screenSize[0] = metrics.widthPixels
                screenSize[1] = metrics.heightPixels
            }
        }
        return screenSize
    }

    /**
     * Get Harmony version
     */
    fun getHarmonyVersion(): String? {
        // Returns null on anything other than HarmonyOS, as detected through the Huawei BuildEx
        // reflection.
        if (!isHarmonyOs) return null
        val theVersion = readSystemPropertyNonEmpty(harmonyVersionProperty, "")
        // An empty result from reflection falls back to the getprop shell command, whose result
        // can itself be null on failure or empty.
        if (theVersion.isEmpty()) {
            return runCommand(harmonyVersionCommand)
        }
        return theVersion
    }

    /**
     * Get MIUI版本
     */
    val miuiVersion: String?
        get() {
            // Only Xiaomi-branded devices read the property, and others yield null. A missing
            // property gives "", which extractVersion returns unchanged.
            var theVersion: String? = null
            if (isXiaomi) {
                val str = readSystemPropertyOrDefault("ro.mi.os.version.name", "")
                theVersion = str
            }
            return extractVersion(theVersion)
        }

    val manufacturer: String
        get() {
            var manufacturer = "UNKNOWN"
            try {
                // Same normalisation as brand: null keeps "UNKNOWN", and anything else is trimmed
                // and uppercased with Locale.ROOT.
                val str = Build.MANUFACTURER
                if (str != null) {
                    val trim = str.trim()
                    manufacturer = trim.uppercase(Locale.ROOT)
                }
            } catch (exception: java.lang.Exception) {
                NTLog.logException(exception)
            }
            return manufacturer
        }

    val model: String
        get() = Build.MODEL?.trim() ?: "UNKNOWN"

    val osVersion: String
        get() = Build.VERSION.RELEASE?:"UNKNOWN"

    /**
     * 判断当前的ROM是否小米
     */
    val isXiaomi: Boolean
        get() = Build.BRAND.equals("Xiaomi", ignoreCase = true)

    /**
     * Runs the command and joins every stdout line with the line breaks removed. A failure
     * starting or reading the process is logged and returns null; stderr is not read.
     */
    private fun runCommand(command: String): String? {
        var result: String? = null
        var bufferedReader: BufferedReader? = null
        var inputStreamReader: InputStreamReader? = null
        var closeErrorMsg = "Error closing stream"

        try {
            val process = Runtime.getRuntime().exec(command)
            inputStreamReader = InputStreamReader(process.inputStream)
            bufferedReader = BufferedReader(inputStreamReader)

            var line: String?
            val stringBuilder = StringBuilder()
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            result = stringBuilder.toString()
        } catch (e: Throwable) {
            val errMsg = e.message ?: "Error executing command"
            NTLog.e(logTag, errMsg)
        }

        // Both readers are closed after either outcome. A close failure is logged and does not
        // change the returned result.
        try {
            bufferedReader?.close()
            inputStreamReader?.close()
        } catch (e: IOException) {
            closeErrorMsg = e.message ?: closeErrorMsg
            NTLog.e(logTag, closeErrorMsg)
        }
        return result
    }

    // Reduces a version name to its leading "major.minor" number.
    private fun extractVersion(version: String?): String? {
        return if (version != null && !version.isBlank()) {
            // Example: "V14.0.2" becomes "14.0". The pattern needs at least one leading non-digit,
            // so "14.0.2" or a string without a dotted number is returned unchanged. Null and
            // blank input pass through as they are.
            Regex("^[^\\d]+(\\d+\\.\\d+).*$").replace(version, "$1")
        } else {
            version
        }
    }

    /**
     * Returns the property value only when it is non-empty, else the default. Reflection failures
     * are logged under logTag and also give the default.
     */
    private fun readSystemPropertyNonEmpty(name: String, default: String): String {
        var value = default
        try {
            // 反射调用 android.os.SystemProperties.get
            val cls = Class.forName("android.os.SystemProperties")
            val getMethod = cls.getDeclaredMethod("get", String::class.java)
            // get is static, so the receiver passed to invoke is ignored.
            val result = getMethod.invoke(cls, name) as String
            if (result.isNotEmpty()) value = result
        } catch (t: Throwable) {
            val errMsg = t.message ?: "Error getting system property"
            NTLog.e(logTag, errMsg)
        }
        return value
    }

    /**
     * Unlike readSystemPropertyNonEmpty, an empty value is returned as is rather than replaced,
     * and errors only go to printStackTrace.
     */
    private fun readSystemPropertyOrDefault(prop: String, def: String): String {
        var result = def
        try {
            // 反射调用 android.os.SystemProperties.get
            val cls = Class.forName("android.os.SystemProperties")
            val method = cls.getDeclaredMethod("get", String::class.java)
            val value = method.invoke(cls, prop) as String?
            if (value != null) result = value
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    private val isHarmonyOs: Boolean
        get() {
            try {
                // True only when com.huawei.system.BuildEx exists and its getOsBrand reports
                // "harmony" in any letter case. Elsewhere the missing class throws, is logged and
                // gives false; the result is not cached, so this repeats on each access.
                val cls = Class.forName("com.huawei.system.BuildEx")
                val method = cls.getMethod("getOsBrand")
                val result = method.invoke(cls)
                return "harmony".equals(result?.toString(), ignoreCase = true)
            } catch (e: Throwable) {
                val errMsg = e.message ?: "Error checking HarmonyOS"
                NTLog.e(logTag, errMsg)
            }
            return false
        }

    private fun isValidAndroidId(androidId: String?): Boolean {
        // A null or empty id counts as invalid.
        if (androidId == null || androidId.isEmpty()) return false
        // Lowercasing with the default locale lets an uppercase form of a listed placeholder match
        // as well.
        val normalized = androidId.lowercase(Locale.getDefault())
        return !invalidAndroidIds.contains(normalized)
    }
}
