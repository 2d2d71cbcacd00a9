/*
 * Exposes the device location as an RxJava Observable built on Android's LocationManager. attach
 * must be called first to get the manager. observeLocation checks the last known fixes from GPS
 * and then from the network, and keeps the better one using LocationUtils.isBetterLocation. If a
 * fix exists, it is emitted at once. If neither provider is enabled, the stream fails. Otherwise,
 * subscribing registers this object for updates from the enabled providers, and each update is
 * pushed through the stored emitter. destroy unregisters the listener and drops the manager and
 * the emitter.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.nio.android.lego.xhook.core.privacy.sentry.LocationPrivacy;
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

public class SystemLocationProvider implements ILocationProvider,LocationListener {
    /**
     * Kept between calls, so a later observeLocation can answer from this cached fix without
     * asking for new updates.
     */
    private Location lastLocation;
    /**
     * 1 second becomes 1000 ms. These two values are the time and distance limits given to
     * requestLocationUpdates.
     */
    private final long minTime;
    private final long minDistance;
    private LocationManager locationManager;
    /**
     * Set on each subscription, so a new subscriber replaces the previous one and only the latest
     * gets updates.
     */
    private ObservableEmitter<Location> emitter;

    public SystemLocationProvider(){
        minTime = TimeUnit.SECONDS.toMillis(1);
        minDistance = 500;
    }


    @Override
    public void attach(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    }

    @SuppressLint("MissingPermission")
    @Override
    public Observable<Location> observeLocation() {
        final boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(gpsEnable) {
            Location last = LocationPrivacy.getLastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
            if(null != last){
                // The network fix is checked after GPS and replaces it only when isBetterLocation
                // prefers it.
                if(LocationUtils.isBetterLocation(last,lastLocation)){
                    this.lastLocation = last;
                }

            }
        }
        final boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(networkEnable){
            Location last = LocationPrivacy.getLastKnownLocation(locationManager,LocationManager.NETWORK_PROVIDER);
            if(null != last){
                if(LocationUtils.isBetterLocation(last,lastLocation)){
                    this.lastLocation = last;
                }
            }
        }

        // Observable.just emits the cached fix once and completes, and no listener is registered.
        if (lastLocation != null){
            return Observable.just(lastLocation);
        }

        if(!gpsEnable && !networkEnable){
            return Observable.error(new Exception("no location provider"));
        } else {
            try {
                // Listener registration waits until subscription. The stream never completes by
                // itself; destroy ends the updates.
                return Observable.create(new ObservableOnSubscribe<Location>() {
                    @Override
                    public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
                       SystemLocationProvider.this.emitter = emitter;
                       if(gpsEnable){
                           LocationPrivacy.requestLocationUpdates(locationManager,LocationManager.GPS_PROVIDER,minTime,minDistance,SystemLocationProvider.this);
                       }
                       if(networkEnable){
                           LocationPrivacy.requestLocationUpdates(locationManager,LocationManager.NETWORK_PROVIDER,minTime,minDistance,SystemLocationProvider.this);
                       }
                    }
                });
            } catch (Exception e){
                return Observable.error(e);
            }

        }
    }

    @Override
    public void destroy() {
        // After destroy, attach must be called again before observeLocation, since the manager is
        // set to null.
        LocationPrivacy.removeUpdates(locationManager, this);
        this.locationManager = null;
        this.emitter = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The current best fix is emitted, not the incoming one. A worse fix therefore re-emits
        // the previous best.
        if(LocationUtils.isBetterLocation(location,lastLocation)){
            this.lastLocation = location;
        }

        if(emitter != null){
            emitter.onNext(lastLocation);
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
