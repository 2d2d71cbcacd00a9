/*
 * Static helpers for request parameters: device and app values read from AppContext, Build and the
 * package manager, each falling back to a default instead of throwing, plus small list, string and
 * form-body utilities.
 */
package com.nio.lego.lib.core.network.interceptor

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import okhttp3.FormBody
import okio.ByteString.Companion.encodeUtf8
import java.util.Collections
import java.util.concurrent.ThreadLocalRandom

class RequestParamUtils {
    companion object {

        @JvmStatic
        fun getChannel(): String? {
            var channel: String? = AppContext.getChannel()
            // A null or empty channel becomes "dev".
            if (TextUtils.isEmpty(channel)) {
                channel = "dev"
            }
            return channel
        }

        fun getDeviceModel(): String? {
            val deviceModel = Build.MODEL ?: return ""
            // Strips every whitespace character, so "Pixel 7 Pro" becomes "Pixel7Pro".
            return deviceModel.trim { it <= ' ' }.replace("\\s*".toRegex(), "")
        }

        @JvmStatic
        fun getPureMode(): Int {
            val mode = 0
            return try {
                // If the value is missing or is not an Int, the cast throws and 0 is returned.
                AppContext.getCustomValue("pure_mode") as Int
            } catch (ex: Exception) {
                mode
            }
        }

        @JvmStatic
        fun getVersionName(context: Context): String? {
            val packageName = context.packageName
            var version: String? = ""
            try {
                // If the package lookup fails, the empty string is kept.
                version = context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (ex: Exception) {
            }
            return version
        }

        fun <T> unmodifiableCopy(list: List<T>?): List<T>? {
            // The list is copied first, so later changes to the source list don't show through.
            return Collections.unmodifiableList(ArrayList(list))
        }

        fun isNullOrEmpty(cs: CharSequence?): Boolean {
            return cs == null || cs.isEmpty()
        }

        @JvmStatic
        fun copyFormBody(formBody: FormBody): FormBody.Builder {
            val builder = FormBody.Builder()
            // Copies the names and values in order, so the caller can add more fields to the
            // returned builder before building.
            for (i in 0 until formBody.size) {
                builder.add(formBody.name(i), formBody.value(i))
            }
            return builder
        }

        @JvmStatic
        fun randomMd5Hex(): String {
            // Takes the MD5 hex of a random integer from 0 to 31 written as decimal text, so only
            // 32 different results can occur.
            return ThreadLocalRandom.current().nextInt(32).toString().encodeUtf8().md5().hex()
        }
    }
}
