/*
 * Tags channel-callback events with whether their name is seen for the first time, and keeps the
 * seen names as a persisted string list under one store key. addChannelProperties adds nothing
 * unless isChannelCallBack is true.
 */
package com.dranelix.android.analytics.util

import com.google.gson.reflect.TypeToken
import com.dranelix.android.analytics.database.NTStoreService
import org.json.JSONException

object NTChannelUtils {
    private const val FIRST_CHANNEL_KEY = "is_first_channel"
    private const val CHANNEL_EVENT_KEY = "channel_event"

    private fun isFirstChannelEvent(eventName: String): Boolean {
        val typeToken = object : TypeToken<List<String>>() {}
        val firstChannels = NTStoreService.getInstance().getObjectByType(
            FIRST_CHANNEL_KEY,
            typeToken
        ) ?: mutableListOf()

        // A name counts as first only until it is recorded: the first call for "a" returns true
        // and stores "a", and later calls return false.
        val isFirst = !firstChannels.contains(eventName)
        if (isFirst) {
            // The new name is added to a new mutable list because the stored value is read as a
            // read-only List.
            val firstChannelsCopy = firstChannels.toMutableList()
            firstChannelsCopy.add(eventName)
            NTStoreService.getInstance().putObject(FIRST_CHANNEL_KEY, firstChannelsCopy)
        }
        return isFirst
    }

    fun addChannelProperties(
        isChannelCallBack: Boolean,
        eventName: String,
        properties: MutableMap<String, Any>
    ) {
        try {
            if (isChannelCallBack) {
                properties.put(
                    "\$is_channel_callback_event",
                    isFirstChannelEvent(eventName)
                )
                properties.put("\$channel_device_info", "1")
            }
        } catch (e: JSONException) {
            NTLog.logException(e)
        }
    }

}
