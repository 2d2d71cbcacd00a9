/*
 * Keeps the user's last known map position in a static field and mirrors it into a private
 * SharedPreferences file, so the position survives a process restart. setData writes both copies.
 * getData prefers the in-memory value and otherwise rebuilds a LatLng from the stored strings.
 * Callers need no instance, since both methods are static.
 */
package com.nio.pe.niopower.coremodel.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserLocation {
    @Nullable
    private static LatLng userlatlng;
    @NotNull
    public static final UserLocation INSTANCE = new UserLocation();
    /**
     * Prefix for both preference keys: each key is this string followed directly by "latitude" or
     * "longitude", with no separator.
     */
    @NotNull
    private static final String keyP = "com.nio.pe.niopower.coremodel.location.UserLocation";

    private UserLocation() {
    }

    @JvmStatic
    public static final void setData(@Nullable Context context, @Nullable LatLng latlng) {
        if (latlng != null) {
            try {
                // The memory copy is set before anything is persisted, so it stays updated even if
                // the preference write throws and the exception is swallowed. A null context
                // updates memory only.
                userlatlng = latlng;
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("new_badge_info_hit", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        if (edit != null) {
                            edit.putString(keyP + "latitude", String.valueOf(latlng.latitude));
                            edit.putString(keyP + "longitude", String.valueOf(latlng.longitude));
                            // commit writes synchronously on the calling thread.
                            edit.commit();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @JvmStatic
    @Nullable
    public static final LatLng getData(@Nullable Context context) {
        Double latitude;
        Double longitude;
        LatLng latLng = userlatlng;
        if (latLng == null) {
            // the value read from preferences is returned but not cached
            LatLng stored = null;
            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("new_badge_info_hit", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    String latitudeStr = sharedPreferences.getString(keyP + "latitude", "");
                    String longitudeStr = sharedPreferences.getString(keyP + "longitude", "");
                    // Both strings must parse as doubles; a missing key yields the default, which
                    // does not parse, so the result is null. Example: stored "31.2" and "121.5"
                    // give LatLng(31.2, 121.5).
                    if (!(latitudeStr == null || (latitude = StringsKt.toDoubleOrNull(latitudeStr)) == null)) {
                        double latitude2 = latitude.doubleValue();
                        if (!(longitudeStr == null || (longitude = StringsKt.toDoubleOrNull(longitudeStr)) == null)) {
                            stored = new LatLng(latitude2, longitude.doubleValue());
                        }
                    }
                }
            }
            latLng = stored;
        }
        return latLng;
    }
}
