// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a location device that reports
// the position set on this machine by the system property stub.location=lat,lng (default: a fixed point).
package com.tencent.map.geolocation;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    static final String DEFAULT_LOCATION = "31.230416,121.473701";

    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private final List<TencentLocationListener> listeners = new ArrayList<>();
    private int coordinateType = COORDINATE_TYPE_GCJ02;
    private String deviceId;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public int getCoordinateType() { return coordinateType; }

    public void setCoordinateType(int type) { this.coordinateType = type; }

    public void setDeviceID(Context context, String id) { this.deviceId = id; }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper());
    }

    /**
     * The real SDK keeps sending fixes at the request's interval, while this stub posts one fix
     * per registration and ignores the request's options.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (listener == null) {
            return 1;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        report(listener, looper, true);
        return 0;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (listener == null) {
            return 1;
        }
        report(listener, looper, false);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (listeners) {
            if (listener == null) {
                listeners.clear();
            } else {
                listeners.remove(listener);
            }
        }
    }

    /**
     * This is empty here, while the real SDK keeps locating as a foreground service with this
     * notification.
     */
    public void enableForegroundLocation(int id, Notification notification) {
    }

    public void disableForegroundLocation(boolean removeNotification) {
    }

    /**
     * The real SDK returns its last cached fix, while this stub builds a fresh one from the
     * property on each call.
     */
    public TencentLocation getLastKnownLocation() {
        return current();
    }

    private void report(TencentLocationListener listener, Looper looper, boolean registered) {
        Looper target = looper != null ? looper : Looper.getMainLooper();
        new Handler(target).post(() -> {
            if (registered) {
                synchronized (listeners) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                }
            }
            listener.onLocationChanged(current(), TencentLocation.ERROR_OK, "OK");
        });
    }

    /** The position of this machine's location setting. */
    static Fix current() {
        String value = System.getProperty("stub.location", DEFAULT_LOCATION);
        String[] parts = value.split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            String[] d = DEFAULT_LOCATION.split(",");
            lat = Double.parseDouble(d[0]);
            lng = Double.parseDouble(d[1]);
        }
        return new Fix(lat, lng);
    }

    static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final long time = System.currentTimeMillis();

        Fix(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override public String getProvider() { return "gps"; }
        @Override public double getLatitude() { return latitude; }
        @Override public double getLongitude() { return longitude; }
        @Override public double getAltitude() { return 0; }
        @Override public float getAccuracy() { return 10f; }
        @Override public float getBearing() { return 0f; }
        @Override public double getDirection() { return 0; }
        @Override public long getTime() { return time; }
        @Override public String getCity() { return System.getProperty("stub.location.city", "上海市"); }
        @Override public String getCityCode() { return System.getProperty("stub.location.citycode", "310000"); }
        /**
         * This is always GCJ02 here, whatever setCoordinateType chose, while the real SDK reports
         * the type it was asked for.
         */
        @Override public int getCoordinateType() { return COORDINATE_TYPE_GCJ02; }
        @Override public String getAddress() { return ""; }
        @Override public String getName() { return ""; }
    }
}
