/*
 * Reads a value by key from an untyped payload that is a Map or JSONObject; a String payload is
 * returned whole and the key is ignored.
 */
package com.nio.lego.mix.container

import org.json.JSONObject

class MixContainerParams(
    var p: Any?
) {
    fun <T> getValueByKey(key: String?): T? {
        val p = this.p
        // A null or other-typed payload throws ClassCastException, and the casts to T are
        // unchecked, so a wrong T fails only where the caller uses the value.
        return when (p) {
            is Map<*, *> -> {
                p[key] as T?
            }
            is JSONObject -> {
                p.opt(key) as T?
            }
            is String -> {
                p as T?
            }
            else -> throw ClassCastException()
        }
    }
}
