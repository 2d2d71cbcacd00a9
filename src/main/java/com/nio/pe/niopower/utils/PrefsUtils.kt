/*
 * Opens a SharedPreferences file by name in MODE_PRIVATE, or an editor on it.
 */
package com.nio.pe.niopower.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Private shared preference files by name.
 */
object PrefsUtils {

    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns a new Editor; nothing is saved until apply or commit is called.
     */
    @JvmStatic
    fun edit(context: Context, name: String): SharedPreferences.Editor = getPreferences(context, name).edit()
}
