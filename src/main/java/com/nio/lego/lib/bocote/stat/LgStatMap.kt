/*
 * Map of event properties that keeps insertion order, with chained puts that skip absent values.
 */
package com.nio.lego.lib.bocote.stat

class LgStatMap : LinkedHashMap<String, Any>() {

    /**
     * Skips only null and empty strings. A string of spaces is still stored.
     */
    fun putIfNotBlank(key: String, value: String?): LgStatMap {
        if (!value.isNullOrEmpty()) {
            this[key] = value
        }
        return this
    }

    /**
     * Stores any value that is not null, including blank strings that reach this overload as Any.
     */
    fun putIfNotBlank(key: String, value: Any?): LgStatMap {
        if (value != null) {
            this[key] = value
        }
        return this
    }
}
