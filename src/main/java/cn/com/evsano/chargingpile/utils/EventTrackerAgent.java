/*
 * Forwards analytics events to whatever event tracker the ChargingMapIntegrationSDK singleton
 * currently holds, dropping them silently when none is set.
 */
package cn.com.evsano.chargingpile.utils;

import android.content.Context;

import cn.com.evsano.chargingpile.integration.ChargingMapEventTracker;
import cn.com.evsano.chargingpile.integration.ChargingMapIntegrationSDK;

import java.util.Map;

public class EventTrackerAgent {


    /**
     * Holds only static forwarding methods, so no instances are made.
     */
    private EventTrackerAgent() {}

    public static void onEvent(Context context, String event) {
        ChargingMapEventTracker tracker = ChargingMapIntegrationSDK.getInstance().getEventTracker();
        if (tracker != null) {
            tracker.onEvent(context, event);
        }
    }

    /**
     * Same as the two-argument form, with the params map handed to the tracker as given.
     */
    public static void onEvent(Context context, String event, Map<String,String> params) {
        ChargingMapEventTracker tracker = ChargingMapIntegrationSDK.getInstance().getEventTracker();
        if (tracker != null) {
            tracker.onEvent(context, event, params);
        }
    }

}
