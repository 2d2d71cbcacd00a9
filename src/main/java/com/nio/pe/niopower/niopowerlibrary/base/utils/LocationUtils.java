/*
 * Decides whether a new Android Location fix should replace the previous one, and turns a
 * comma-separated "longitude,latitude" string into a map LatLng.
 */
package com.nio.pe.niopower.niopowerlibrary.base.utils;

import android.location.Location;

import androidx.annotation.Nullable;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class LocationUtils {

    /**
     * Two minutes in milliseconds; fixes further apart than this are judged on time alone.
     */
    private final static int maxTimeDelta = 1000 * 60 * 2;

    public static boolean isBetterLocation(Location newLocation, Location prevLocation) {
        if(prevLocation == null)
            return true;

        long timeDelta = newLocation.getTime() - prevLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > maxTimeDelta;
        boolean isSignificantlyOlder = timeDelta < -maxTimeDelta;
        boolean isNewer = timeDelta > 0;

        if(isSignificantlyNewer)
            return true;
        else if(isSignificantlyOlder)
            return false;

        // Accuracy is a radius in metres, so a positive delta means a worse fix; the int cast
        // truncates, so differences under one metre count as equal.
        int accuracyDelta = (int)(newLocation.getAccuracy() - prevLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        boolean isFromSameProvider = isSameProvider(newLocation.getProvider(), prevLocation.getProvider());

        // Example: a fix 30 s newer, 150 m worse, same provider passes the third test and wins; at
        // 250 m worse it loses.
        if(isMoreAccurate)
            return true;
        else if(isNewer && !isLessAccurate)
            return true;
        else if(isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
            return true;

        return false;
    }

    private static boolean isSameProvider(String provider1, String provider2) {
        if(provider1 == null)
            return provider2 == null;
        return provider1.equals(provider2);
    }

    @Nullable
    public static LatLng parseLatLng(String strLatLng) {
        if(strLatLng == null)
            return null;

        try {
            String[] pairs = strLatLng.split(",");
            // Longitude comes first, so "121.47,31.23" gives latitude 31.23; any other field count
            // or an unparsable number returns null.
            if (pairs != null && pairs.length == 2) {
                double latitude = Double.parseDouble(pairs[1]);
                double longitude = Double.parseDouble(pairs[0]);
                return new LatLng(latitude, longitude);
            }
        } catch (Exception e) {

        }

        return null;
    }

}
