/*
 * Static helpers that read app and device values and fall back to a fixed default when a value is
 * missing or can't be read, plus small copying and hashing utilities; none keeps state between
 * calls.
 */
package com.nio.lego.lib.core.network.interceptor

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import java.util.Collections
import java.util.concurrent.ThreadLocalRandom
import okhttp3.FormBody
import okio.ByteString.Companion.encodeUtf8

@Deprecated(message = "use RequestParamUtils")
class Utils {

    companion object {

        @JvmStatic
        fun getChannel(): String? {
            var channel = AppContext.getChannel()
            // A null or empty channel becomes dev.
            if (TextUtils.isEmpty(channel)) {
                channel = "dev"
            }
            return channel
        }

        fun getDeviceModel(): String? {
            // Trimming and then removing all whitespace turns " Pixel 7 " into Pixel7; a null
            // model gives an empty string.
            return Build.MODEL?.trim { it <= ' ' }
                ?.replace("\\s*".toRegex(), "") ?: ""
        }

        @JvmStatic
        fun getPureMode(): Int {
            return try {
                // A missing value, or one that is not an Int, makes the cast throw, and the result
                // is 0.
                AppContext.getCustomValue("pure_mode") as Int
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        fun getVersionName(context: Context): String? {
            val packageName = context.packageName
            var versionName: String? = ""
            try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                // An unknown package leaves the empty default in place.
                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // falls back to an empty version name
            }
            return versionName
        }

        fun <T> unmodifiableCopy(list: List<T>?): List<T>? {
            // The list is copied first, so later changes to the input do not show through the
            // read-only view.
            return Collections.unmodifiableList(ArrayList(list))
        }

        fun isEmpty(s: CharSequence?): Boolean {
            return if (s == null) true else s.length == 0
        }

        @JvmStatic
        fun copyFormBody(originalBody: FormBody): FormBody.Builder {
            val builder = FormBody.Builder()
            for (i in 0 until originalBody.size) {
                val key = originalBody.name(i)
                val value = originalBody.value(i)
                builder.add(key, value)
            }
            return builder
        }

        @JvmStatic
        fun randomHash(): String {
            // nextInt(32) gives 0 to 31. The result is the MD5 hex of that number's decimal text,
            // for example of "7", so only 32 distinct hashes are possible.
            val value = ThreadLocalRandom.current().nextInt(32)
            return value.toString().encodeUtf8().md5().hex()
        }
    }


}
