package com.nio.pe.niopower.coremodel.trackevent

import com.nio.pe.lib.base.util.GsonDataFormatUtil

/**
 * Serializes any object to a single JSON string and stores it under the OTHER_PARA_KEY entry,
 * so the result always has exactly one entry.
 */
fun <T> T.getTrackeOtherMapTypePara(): HashMap<String, String> =
    hashMapOf(TrackerEvent.OTHER_PARA_KEY to GsonDataFormatUtil.toJson(this))
