/*
 * Callback for reporting analytics events by id, optionally with string attributes.
 */
package cn.com.evsano.chargingpile.integration;

import android.content.Context;

import java.util.Map;

public interface ChargingMapEventTracker {
    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, Map<String, String> map);
}
