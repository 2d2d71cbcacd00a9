/*
 * Converts lists and single values to and from JSON with the shared Gson instance from PeContext.
 * Only list parsing catches failures, returning null.
 */
package com.nio.pe.lib.base.util

import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext

object GsonDataFormatUtil {
    /**
     * The reified T lets the TypeToken keep the real element type at run time, so Gson builds
     * elements of T.
     */
    inline fun <reified T> fromListTypeGson(json: String): List<T>? {
        val gson = PeContext.getGson()
        var ret: List<T>? = null
        try {
            ret = gson.fromJson<List<T>>(
                json,
                object : TypeToken<List<T>?>() {}.type
            )
        } catch (e: Exception) {
            ret = null
        }
        return ret
    }

    fun <T> toListTypeGson(data: List<T>): String {
        val gson = PeContext.getGson()
        return gson.toJson(data, object : TypeToken<List<T>?>() {}.type)
    }

    fun <T> toJson(t: T): String {
        val gson = PeContext.getGson()
        return gson.toJson(t)
    }
}
