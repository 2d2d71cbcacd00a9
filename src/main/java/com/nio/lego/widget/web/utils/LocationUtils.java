/*
 * Reads the device position and returns latitude and longitude as a two-element string array, and
 * can also register itself for live updates. Both public entry points go through fetchLocation. It
 * checks the fine-location permission, tries the network provider first and then GPS, and caches
 * the first fix in lastLocation. After requestLocation registers for updates, onLocationChanged
 * pushes new coordinates to the stored listener until clearListener or stopLocationUpdates is
 * called. The coordinates and lastLocation fields are shared by the one-shot read and the update
 * callback, so one instance carries its state from call to call.
 */
package com.nio.lego.widget.web.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.nio.android.lego.xhook.core.privacy.sentry.LocationPrivacy;
import com.nio.lego.lib.core.AppContext;

@SuppressLint("MissingPermission")
public class LocationUtils implements LocationListener {

    /**
     * Last accepted result as [latitude, longitude], written by fetchLocation and
     * onLocationChanged; nothing in this class sets it back to null, so it persists across calls.
     */
    private String[] coordinates;
    private boolean gpsEnabled, networkEnabled, passiveEnabled;
    private LocationManager locationManager;
    /**
     * Cached first fix. Once it is non-null, fetchLocation skips both provider lookups and both
     * update registrations and reuses this value.
     */
    private Location lastLocation;
    private UpdateLocationListener updateListener;
    /**
     * Latitude and longitude must both be strictly greater than this to be accepted. With 0, a fix
     * at 31.2, 121.5 passes, while 51.5, -0.1 is dropped because the longitude is negative.
     */
    private double threshold = 0;
    /**
     * Shared worker for both entry points: isRequest decides whether to register for updates. The
     * listener receives null on every failure path, but it is not called with an immediate
     * success, which is only returned to the caller.
     */
    private String[] fetchLocation(boolean isRequest, UpdateLocationListener listener) {
        this.updateListener = listener;
        // Without fine-location permission no provider is queried; the listener is told null and
        // the caller gets null.
        if (ContextCompat.checkSelfPermission(AppContext.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onLocationResult(null);
            }
            return null;
        }
        try {
            locationManager = (LocationManager) AppContext.getApp().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // getting GPS status
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // getting passive status
                passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
                // getting network status
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // The passive status is read, but only GPS or network being enabled lets the
                // lookup run.
                if (gpsEnabled || networkEnabled) {
                    // 首先尝试网络定位
                    if (networkEnabled && lastLocation == null) {
                        // Registers for updates every 500 ms with no minimum distance. If the
                        // network provider gives no last-known fix, the GPS branch below registers
                        // too, so both providers may then deliver to onLocationChanged.
                        if (isRequest)
                            LocationPrivacy.requestLocationUpdates(locationManager, LocationManager.NETWORK_PROVIDER, 1000 / 2, 0, this);
                        if (locationManager != null) {
                            lastLocation = LocationPrivacy.getLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
                        }
                    }
                    // 如果网络定位没有获取到位置，尝试GPS定位
                    if (gpsEnabled && lastLocation == null) {
                        if (isRequest)
                            LocationPrivacy.requestLocationUpdates(locationManager, LocationManager.GPS_PROVIDER, 1000 / 2, 0, this);
                        if (locationManager != null) {
                            lastLocation = LocationPrivacy.getLastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
                        }
                    }
                    if (lastLocation != null) {
                        if (lastLocation.getLatitude() > threshold && lastLocation.getLongitude() > threshold) {
                            coordinates = new String[2];
                            coordinates[0] = lastLocation.getLatitude() + "";
                            coordinates[1] = lastLocation.getLongitude() + "";
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception from the provider calls is printed and then treated as "no fix" by the
            // check below.
            ex.printStackTrace();
        }
        if (coordinates != null && coordinates.length > 1) {
            return coordinates;
        } else {
            if (listener != null) {
                listener.onLocationResult(null);
            }
            return null;
        }
    }

    /**
     * Returns true when GPS or network is on; a device with only the passive provider counts as
     * off. No permission check is made here.
     */
    public static boolean isLocationEnabled(Context cx) {
        LocationManager locationProviders = (LocationManager) cx.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationProviders.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationProviders.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    public interface UpdateLocationListener {
        void onLocationResult(String[] location);
    }

    /**
     * One-shot read that neither registers for updates nor notifies any listener.
     */
    public String[] getLocation() {
        return fetchLocation(false, null);
    }

    /**
     * Returns any fix available now and registers for updates, which later reach the listener
     * through onLocationChanged; on failure the listener receives null.
     */
    public String[] requestLocation(UpdateLocationListener listener) {
        return fetchLocation(true, listener);
    }

    /**
     * Stops fixes from reaching the caller while the provider registrations stay active;
     * onLocationChanged then ignores every update.
     */
    public void clearListener() {
        updateListener = null;
    }

    /**
     * Unregisters this listener from the providers; does nothing if fetchLocation never obtained a
     * LocationManager.
     */
    public void stopLocationUpdates() {
        if (locationManager != null) LocationPrivacy.removeUpdates(locationManager, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (updateListener != null && location != null) {
            location.getLatitude(); //纬度
            location.getLongitude(); // 经度
            // Applies the same positive-coordinate rule as fetchLocation; a rejected fix is
            // dropped without notifying the listener.
            if (location.getLatitude() > threshold && location.getLongitude() > threshold) {
                coordinates = new String[2];
                coordinates[0] = location.getLatitude() + "";
                coordinates[1] = location.getLongitude() + "";
                updateListener.onLocationResult(coordinates);
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

}
