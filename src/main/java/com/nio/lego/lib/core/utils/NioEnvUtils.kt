/*
 * Maps integer environment codes 0 to 3 to the names "prod", "staging", "test" and "dev".
 */
package com.nio.lego.lib.core.utils

import android.util.SparseArray

object NioEnvUtils {

    private val envNames: SparseArray<String> = SparseArray()

    init {
        envNames.put(3, "dev")
        envNames.put(2, "test")
        envNames.put(1, "staging")
        envNames.put(0, "prod")
    }

    fun getEnvName(env: Int): String = envNames.get(env)
}
