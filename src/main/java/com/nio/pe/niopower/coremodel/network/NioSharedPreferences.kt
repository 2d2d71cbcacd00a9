/*
 * Typed view of one value in a SharedPreferences file, stored under the given key plus the current
 * account's profile id so each user keeps a separate value. Types SharedPreferences supports
 * natively are stored directly and anything else as Gson JSON. Reads fall back to the caller's
 * default when an exception is thrown, and writes commit synchronously.
 */
package com.nio.pe.niopower.coremodel.network

import android.content.Context
import com.nio.pe.lib.base.util.GsonCore
import java.lang.reflect.Type

/**
 * permission is the preferences file name, not an access mode; every instance left on the default
 * shares one file.
 */
class NioSharedPreferences<T : Any>(
    var context: Context?,
    var key: String,
    private val permission: String? = NIO_DEFAULT_SHAREDPREFERENCES
) {

    /**
     * Computed on every access, e.g. key "theme" with profile id "42" gives "theme42", and with no
     * logged-in profile "themenio_".
     */
    private fun getshareKey() =
        key + (AccountManager.getInstance()?.userInfo?.profileId ?: "nio_").also {
            log("key", key)
            log("userId", it)
        }


    private fun getvalue(default: T): T {
        try {
            val sp = context?.getSharedPreferences(permission, Context.MODE_PRIVATE)
            // The default's runtime type picks the getter; for other types the default, serialized
            // to JSON, serves as the fallback string and is parsed back with its own class.
            var value = when (default) {
                is String -> sp?.getString(getshareKey(), default)
                is Int -> sp?.getInt(getshareKey(), default)
                is Boolean -> sp?.getBoolean(getshareKey(), default)
                is Long -> sp?.getLong(getshareKey(), default)
                is Float -> sp?.getFloat(getshareKey(), default)
                else -> GsonCore.fromJson(
                    sp?.getString(getshareKey(), GsonCore.toJson(default)),
                    default::class.java
                )
            }
            // 取不到值时抛出异常，回退到默认值
            return value as T
        } catch (e: Exception) {
        }
        return default
    }

    private fun setvalue(default: T): Boolean {
        try {
            val editor =
                context?.getSharedPreferences(permission, Context.MODE_PRIVATE)?.edit()
            // A null editor yields false through the elvis, and an exception falls through to
            // false too.
            return when (default) {
                is String -> editor?.putString(getshareKey(), default)?.commit()
                is Int -> editor?.putInt(getshareKey(), default)?.commit()
                is Boolean -> editor?.putBoolean(getshareKey(), default)?.commit()
                is Long -> editor?.putLong(getshareKey(), default)?.commit()
                is Float -> editor?.putFloat(getshareKey(), default)?.commit()
                else -> editor?.putString(getshareKey(), GsonCore.toJson(default))?.commit()
            }
                ?: false
        } catch (e: Exception) {
        }
        return false
    }

    fun get(default: T): T {
        val any = getvalue(default).apply {
            log("getvalue", this)
        }
        return any
    }

    fun set(value: T) {
        setvalue(value)
        log("setvalue", value)
    }

    /**
     * Takes a full Type so generic values keep type arguments that default::class.java would drop;
     * exceptions give null.
     */
    fun get(type: Type): T? {
        return getvalue(type)
    }


    private fun getvalue(type: Type): T? {
        try {
            val sp = context?.getSharedPreferences(permission, Context.MODE_PRIVATE)
            return GsonCore.fromJsonType(
                sp?.getString(getshareKey(), ""),
                type
            ) as T?
        } catch (e: Exception) {
        }
        return null
    }

    private fun log(key: String, value: Any?) {
    }

    companion object {
        const val NIO_DEFAULT_SHAREDPREFERENCES = "NIO_DEFAULT_SHAREDPREFERENCES"
    }
}
