package com.nio.pe.niopower.coremodel.trackevent;

import com.nio.pe.lib.base.util.GsonDataFormatUtil;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class TrackEventParaUtilsKt {

    /**
     * Serializes any object to a single JSON string and stores it under the OTHER_PARA_KEY entry,
     * so the result always has exactly one entry.
     */
    @NotNull
    public static final <T> HashMap<String, String> getTrackeOtherMapTypePara(T any) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TrackerEvent.INSTANCE.getOTHER_PARA_KEY(), GsonDataFormatUtil.instance.toJson(any));
        return hashMap;
    }


}
