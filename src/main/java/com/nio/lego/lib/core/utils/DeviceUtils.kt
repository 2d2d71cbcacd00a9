/*
 * Reads device, network, process and app-package facts from Android system services, the
 * framework's Build values and the application context returned by AppContext.getApp(). Network
 * helpers all start from the active ConnectivityManager network info. isWifi, is2gNetwork and
 * isGoodNetwork compare the labels returned by getNetworkType. Device ID, Android ID, process name
 * and version values are cached in fields of this singleton after the first successful lookup. The
 * device ID is also persisted in a SpUtils store named "device_info", so it survives restarts.
 * getProcessName feeds isMainProcess and falls back through several lookup strategies on systems
 * older than Android P.
 */
package com.nio.lego.lib.core.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.icu.util.TimeZone
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy
import com.nio.android.lego.xhook.core.privacy.sentry.MixedPrivacy
import com.nio.lego.lib.core.AppContext
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.FileReader
import java.lang.reflect.Method
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * 设备工具类
 */
object DeviceUtils {
    /**
     * Returns the singleton object itself, so DeviceUtils.instance and DeviceUtils refer to the
     * same object.
     */
    val instance: DeviceUtils get() = this


    private const val TAG = "DeviceUtils"

    @JvmStatic
    fun getNetworkType(): String {
        // A missing ConnectivityManager or no active network gives "unknown" before any type check
        // runs.
        val manager = AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = manager?.getActiveNetworkInfo()
            ?: return "unknown"

        if (network.type == ConnectivityManager.TYPE_WIFI) {
            return "wifi"
        } else if (network.type == ConnectivityManager.TYPE_MOBILE) {
            // Only the listed mobile subtypes are mapped. For example, a mobile network with
            // subtype LTE yields "4g", while an unlisted subtype falls through to "unknown", as do
            // non-Wi-Fi, non-mobile types such as Ethernet.
            when (network.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> return "2g"
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP -> return "3g"
                TelephonyManager.NETWORK_TYPE_LTE -> return "4g"
                TelephonyManager.NETWORK_TYPE_NR-> return "5g"
            }
        }

        return "unknown"
    }

    fun isNetworkException(e: Throwable?): Boolean {
        // The is checks also match subclasses of these four exceptions. Any other throwable counts
        // only if its message contains "Failed to connect", and null input gives false.
        return if (e is SocketTimeoutException || e is UnknownHostException || e is NoRouteToHostException || e is ConnectException) {
            true
        } else e != null && e.message != null && e.message!!.contains("Failed to connect")
    }

    fun is2gNetwork(): Boolean {
        val type = getNetworkType()
        return "2g" == type
    }

    fun isWifi(): Boolean {
        val type = getNetworkType()
        return "wifi" == type
    }

    /**
     * Returns true if any network, not just the active one, is connected or connecting. Any
     * throwable from the lookup is printed and treated as not connected.
     */
    fun isNetworkConnected(): Boolean {
        try {
            val manager = AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            manager ?: return false
            val infoArray = manager.getAllNetworkInfo()
                ?: return false
            for (info in infoArray) {
                if (info.isConnectedOrConnecting) {
                    return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    fun isGoodNetwork(): Boolean {
        // Both conditions come from separate lookups, so a connected network of unknown type still
        // counts as good.
        return isNetworkConnected() && !is2gNetwork()
    }

    fun isMainProcess(): Boolean {
        val processName = getProcessName()
        val mainProcessName = AppContext.getApp().packageName
        // A null process name gives false; otherwise the name must equal the package name,
        // ignoring case, which excludes secondary processes such as "pkg:remote".
        return processName != null && processName.equals(mainProcessName, ignoreCase = true)
    }

    fun isPackageInstalled(packageName: String?): Boolean {
        val packageManager = AppContext.getApp().packageManager
        // Scans the full installed-package list linearly and compares names case-insensitively; a
        // null packageName never matches.
        val packageInfos = packageManager.getInstalledPackages(0)
        val packageInfoCount = packageInfos.size
        for (index in 0 until packageInfoCount) {
            if (packageInfos[index].packageName.equals(packageName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun isServiceRunning(context: Context, serviceName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        manager ?: return false
        // Only the first 20 services returned by the system are examined, so a running service
        // beyond that count is reported as not running.
        val runningServices = manager.getRunningServices(20)
        runningServices ?: return false

        for (si in runningServices) {
            val service = si.service.className
            // Requires an exact, case-sensitive match against the fully qualified class name of
            // the service component.
            if (service == serviceName) {
                return true
            }
        }

        return false
    }

    /**
     * 是否是平板设备
     */
    fun isTablet(): Boolean {
        // The infix and binds tighter than >=, so the masked screen-size bits are compared with
        // LARGE, and both LARGE and XLARGE screens count as tablets.
        return Resources.getSystem().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * 获取剪切板数据
     */
    @Deprecated("Android Q禁止使用剪贴板")
    fun getClipboardText(context: Context?): String {
        if (context == null) {
            return ""
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard ?: return ""
        // Only the first clip item is read; an empty clip, or an item with no text, yields an
        // empty string.
        val clipData = clipboard.getPrimaryClip()
        if (clipData != null && clipData.getItemCount() > 0) {
            val item = clipData.getItemAt(0)
            return item.getText()?.toString() ?: ""
        }
        return ""
    }

    /**
     * 复制文字到剪贴板
     */
    fun copyToClipboard(context: Context?, text: String?) {
        var text = text
        // Null or empty text, or a null context, returns without touching the clipboard.
        if (context == null || TextUtils.isEmpty(text)) {
            return
        }

        var clipboard: ClipboardManager? = null
        clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        clipboard ?: return

        text ?: return

        var clipData: ClipData? = null
        // The clip is created with the fixed label "text".
        clipData = ClipData.newPlainText("text", text)

        clipboard.setPrimaryClip(clipData)
    }

    /**
     * 设备ID
     */
    @Volatile
    private var deviceId: String? = null

    /**
     * Lookup order is memory, then the persisted key "device_id_new", then a new
     * CryptoUtils.generateToken value that is written back. Synchronization together with the
     * volatile field makes concurrent first calls share one generated ID.
     */
    @SuppressLint("HardwareIds")
    @Synchronized
    fun getDeviceId(): String {
        if (deviceId != null) {
            return deviceId!!
        }

        val spUtils = SpUtils(AppContext.getApp(), "device_info")

        deviceId = spUtils.getString("device_id_new")
        // An empty persisted value is treated as absent and replaced by a newly generated token.
        if (!deviceId.isNullOrEmpty()) {
            return deviceId!!
        }
        deviceId = CryptoUtils.generateToken()
        spUtils.putString("device_id_new", deviceId)

        return deviceId!!
    }

    fun setDeviceId(value: String) {
        // require throws IllegalArgumentException when the value is empty or
        // StringUtils.isAlphanumeric rejects it.
        require(!(TextUtils.isEmpty(value) || !StringUtils.isAlphanumeric(value))) { "Device ID is illegal, Device ID should only contains letter and digits" }

        // Writes to memory and storage only when the value differs from the current in-memory ID
        // according to StringUtils.isSameText.
        if (!StringUtils.isSameText(value, deviceId)) {
            deviceId = value
            SpUtils(AppContext.getApp(), "device_info").putString("device_id_new", value)
        }
    }

    private var androidIdCache: String? = null

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? {
        // Only a non-empty result is reused, so a null or empty lookup is retried on every call.
        if (!androidIdCache.isNullOrEmpty()) {
            return androidIdCache
        }
        androidIdCache = MixedPrivacy.getSettingsSystemString(AppContext.getApp().contentResolver, Settings.Secure.ANDROID_ID)

        return androidIdCache
    }

    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 获取 App 的名字
     *
     * @return 名字
     */
    @Synchronized
    fun getAppName(): String? {
        try {
            val pm = AppContext.getApp().getPackageManager()
            val packageInfo = pm.getPackageInfo(
                AppContext.getApp().getPackageName(), 0
            )
            // Despite its name, icon holds the application label resource ID, which is then
            // resolved through the app's resources.
            val icon = packageInfo.applicationInfo.labelRes
            return AppContext.getApp().getResources().getString(icon)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getNetworkName(): String {
        val mConnectivityManager = AppContext.getApp()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val mNetworkInfo = mConnectivityManager?.getActiveNetworkInfo()
        // Returns the subtype name when it is non-empty, otherwise the type name, and an empty
        // string when no network is active and available.
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            val typeName = mNetworkInfo.getTypeName()
            var subTypeName = mNetworkInfo.getSubtypeName()
            if (!TextUtils.isEmpty(subTypeName)) {
                return subTypeName
            } else {
                return typeName
            }
        }
        return ""
    }

    fun getLanguage(): String {
        var language = ""

        if (AppContext.getApp() != null) {
            // Uses the first locale of the application's configuration, not the system locale
            // list.
            language =
                AppContext.getApp().getResources().getConfiguration().getLocales().get(0)
                    .getLanguage()
        }

        return language
    }

    /**
     * 获取包信息
     */
    private fun getPackageInfo3(context: Context?): PackageInfo? {
        try {
            // A null context makes the !! throw, and that exception is caught along with lookup
            // failures, so the method returns null.
            val packageManager = context!!.getPackageManager()
            return packageManager.getPackageInfo(context.getPackageName(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private var longVersionCodeCache: Long? = null

    @Synchronized
    fun getLongVersionCode(): Long? {
        if (longVersionCodeCache != null) {
            return longVersionCodeCache
        }

        // If package info can't be read, the cache stays null and the lookup is repeated on the
        // next call.
        getPackageInfo3(AppContext.getApp())?.let {
            // From Android P onward the full long version code is used; earlier versions widen the
            // int versionCode.
            longVersionCodeCache = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.longVersionCode
            } else {
                it.versionCode.toLong()
            }
        }

        return longVersionCodeCache
    }

    fun getManufacturer(): String? {
        return Build.MANUFACTURER
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getTrimmedModel(): String? {
        // trim strips control characters and spaces from the ends, then the regex removes all
        // remaining whitespace. For example, "Pixel 7 Pro" becomes "Pixel7Pro", and a null MODEL
        // gives "".
        return (Build.MODEL ?: "").trim { it <= ' ' }.replace(Regex("\\s*"), "")
    }

    fun getAppSignature(): String? {
        var sign: String? = null
        try {
            val signatures = AppContext.getApp()
                .packageManager.getPackageInfo(
                    AppContext.getApp().packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures

            // Only the first signing certificate is used. Its encoded form is hashed with
            // CryptoUtils.sha256Bytes and hex-encoded, and null is returned if there are no
            // signatures or either caught exception occurs.
            if (signatures.isNotEmpty()) {
                val bytes = signatures[0].toByteArray()
                val inputStream = ByteArrayInputStream(bytes)
                val cf = CertificateFactory.getInstance("X509")
                val cert = cf.generateCertificate(inputStream) as X509Certificate
                IoUtils.closeQuietly(inputStream)
                val data = cert.encoded
                sign = StringUtils.toHex(CryptoUtils.sha256Bytes(data))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        return sign
    }

    private var processNameCache: String? = null

    @Synchronized
    fun getProcessName(): String? {
        val cached = processNameCache
        // An empty cached name is treated as missing and resolved again.
        if (!cached.isNullOrEmpty()) return cached
        val app = AppContext.getApp()

        processNameCache = resolveProcessName(app)
        return processNameCache
    }

    /**
     * Tries three strategies in order.
     * Returns null only when all fail (best-effort).
     */
    fun resolveProcessName(context: Context): String? {
        // Android P and later read the name directly; older versions try cmdline, then
        // ActivityThread, then ActivityManager, moving on only when a strategy returns null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            getProcessNameFromCmdline()
                ?: getProcessNameFromActivityThread(context)
                ?: getProcessNameFromActivityManager(context)
        }
    }

    // ── Strategy 1: /proc/self/cmdline ───────────────
    private fun getProcessNameFromCmdline(): String? =
        BufferedReader(FileReader("/proc/self/cmdline")).use { reader ->
            val sb = StringBuilder()
            var char: Int
            // Reading stops at the first NUL byte, which ends the process name in cmdline, or at
            // end of stream (-1); surrounding whitespace is then trimmed and an empty result
            // becomes null.
            while (reader.read().also { char = it } > 0) {
                sb.append(char.toChar())
            }
            val name = sb.toString().trim()
            name.takeIf { it.isNotEmpty() }
        }

    // ── Strategy 2: ActivityThread.currentProcessName() via reflection ────
    private fun getProcessNameFromActivityThread(context: Context): String? {
        // Returns null at once if LgActivityThreadUtils cannot supply the class.
        val cls = LgActivityThreadUtils.getActivityThreadClass(context) ?: return null
        return try {
            // currentProcessName is static, so it is invoked with a null receiver; a non-String
            // result becomes null through the as? cast.
            val mid: Method = cls.getMethod("currentProcessName")
            mid.isAccessible = true
            mid.invoke(null) as? String
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ── Strategy 3: ActivityManager.getRunningAppProcesses() fallback ────
    private fun getProcessNameFromActivityManager(context: Context): String? =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.let { AMPrivacy.getRunningAppProcesses(it) }
            ?.firstOrNull { it.pid == Process.myPid() }
            ?.processName

    fun getTimeZoneId(): String {
        // Uses the android.icu TimeZone default, returning its ID string.
        return TimeZone.getDefault().getID()
    }

    /**
     * 获得版本号
     */
    private var versionCodeCache: Int? = null

    @Synchronized
    fun getVersionCode(): Int? {
        if (versionCodeCache != null) {
            return versionCodeCache
        }
        // Caches the int versionCode only when package info is available, so failures are retried
        // on the next call.
        getPackageInfo3(AppContext.getApp())?.let {
            versionCodeCache = it.versionCode
        }

        return versionCodeCache
    }

    /**
     * 获得版本名称
     */
    private var versionNameCache: String? = null

    @Synchronized
    fun getVersionName(): String? {
        // An empty version name is not trusted as cached and is looked up again.
        if (!versionNameCache.isNullOrEmpty()) {
            return versionNameCache
        }

        getPackageInfo3(AppContext.getApp())?.let {
            versionNameCache = it.versionName
        }

        return versionNameCache
    }

    /**
     * @description android 开发人员选项连接成功，说明可以进行调试
     */
    fun isAdbEnabled():Boolean{
        // A setting value greater than zero means enabled; if the setting is absent, the default
        // of 0 gives false.
        if (Settings.Secure.getInt(AppContext.getApp().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Android Q以上需要权限
     */
    @Deprecated("Android Q以上使用TelephonyManager.getNetworkType()才需要PHONE_STATE权限")
    @JvmStatic
    fun ensurePhoneStatePermission() {
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    @Deprecated("Android Q以上需要权限")
    @JvmStatic
    fun ensurePermissions() {
    }
}
