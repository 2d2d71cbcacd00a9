/*
 * Resolves classes by name. Found classes go into a 64-entry LruCache, used only when SDK_INT is
 * at least 12, and names that threw ClassNotFoundException go into a set. Names in that set are
 * never retried and return null, as does any other Throwable.
 */
package com.dranelix.android.analytics.util

import android.annotation.SuppressLint
import android.os.Build
import android.util.LruCache
import java.util.HashSet

object NTReflectUtils {

    @SuppressLint("NewApi")
    private val classCache = LruCache<String, Class<*>>(64)
    private val missingClassNames = HashSet<String>()

    fun findClass(name: String): Class<*>? {
        try {
            var cls: Class<*>? = null
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 12) {
                cls = classCache.get(name)
            }
            if (null == cls && !missingClassNames.contains(name)) {
                cls = Class.forName(name)
                if (sdkInt >= 12) {
                    classCache.put(name, cls)
                }
            }
            return cls
        } catch (e: ClassNotFoundException) {
            // Remember the miss so the lookup is not repeated
            missingClassNames.add(name)
        } catch (e: Throwable) {
        }

        return null
    }

}
