/*
 * Track event that Gson writes as a JSON object with fixed keys for time, type, event and
 * properties, plus identity, lib, project and token keys added only when set.
 */
package com.dranelix.android.analytics.event

import com.google.gson.Gson
import com.dranelix.android.analytics.util.NTLog

class TrackEvent(
        val event: String,
        val type: EventType,
        val trackCode: String?
) : Event() {

    var distinctId: String? = null
    var loginId: String? = null
    var anonymousId: String? = null
    var originalId: String? = null
    var identities: Map<String, Any>? = null

    override fun serialize(): String {

        val o = mutableMapOf<String, Any>()

        try {

            // A trackId of 0 counts as unset, so the key is left out.
            if (trackId != 0) {
                o["_track_id"] = trackId
            }

            // This reads through Event's getter, so an unset time becomes the current clock here.
            o["time"] = time
            o["type"] = type.value
            if (!trackCode.isNullOrEmpty()) {
                o["track_code"] = trackCode
            }

            distinctId?.let { o["distinct_id"] = it }
            loginId?.let { o["login_id"] = it }
            anonymousId?.let { o["anonymous_id"] = it }
            identities?.let { o["identities"] = it }

            lib?.let { o["lib"] = it }

            o["event"] = event
            o["properties"] = properties

            project?.let { o["project"] = it }
            token?.let { o["token"] = it }
            originalId?.let { o["original_id"] = it }

        } catch (e: Exception) {
            NTLog.logException(e)
        }

        return Gson().toJson(o)
    }
}
