/*
 * Immutable event record: an int type id, a page, nullable strings and arguments, and a required
 * session map.
 */
package com.dranelix.android.analytics.event.nt

internal data class NTEvent(
        val eventTypeId: Int,
        val pageParam: PageParam,
        val spm3: String?,
        val spm4: String?,
        val arg1: String?,
        val arg2: String?,
        val arg3: String?,
        val args: Map<String, Any?>?,
        val appSession: Map<String, Any?>
)
