/*
 * Abstract analytics event holding the shared fields that each subclass turns into text through
 * serialize().
 */
package com.dranelix.android.analytics.event

abstract class Event {

    abstract fun serialize(): String

    var lib: Map<String, Any>? = null
    var project: String? = null
    var token: String? = null
    var trackId = 0
    var extras: Map<String, Any>? = null
    /**
     * While time is unset (0), each read returns the current clock; setting a value of 0 or less
     * stores the clock instead.
     */
    var time: Long = 0L
        get() =
                if (field == 0L) System.currentTimeMillis() else field
        set(value) {
            field = if (value > 0) value else System.currentTimeMillis()
        }
    var properties: Map<String, Any> = mutableMapOf()

}
