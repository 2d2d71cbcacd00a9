/*
 * Finds one device location and passes it to a callback, with its coordinates converted by gcjToBd
 * before delivery. It tries the cached GPS fix first, then the cached network fix, and reads each
 * only when both fine and coarse location permissions are granted. If neither cache gives a
 * location, it registers live listeners on every enabled provider and reports the first fix that
 * arrives. The shared lastLocation field is cleared on each call and then holds whatever was
 * delivered, so a later call replaces the value from an earlier one.
 */
package com.nio.pe.niopower.chargingmap.nionavigation.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.nio.android.lego.xhook.core.privacy.sentry.LocationPrivacy
import com.nio.pe.niopower.chargingmap.pemap.base.GPSToBdToGcj

object NioNavigationLocationsUnit {
    /**
     * Holds the converted location from the latest call. It is null from the start of a call until
     * a cached or live fix is assigned, and it stays null if no fix ever arrives.
     */
    var lastLocation: Location? = null

    /**
     * The callback runs synchronously when a cached fix exists. Otherwise it runs later, from the
     * first live location callback.
     */
    fun getLocation(activity: Activity,result: (Location?) -> Unit) {
        val locationManager: LocationManager? =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        //每次重新定位前清空上次的位置
        lastLocation = null


        //GPS与网络定位均未开启
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && lastLocation == null
        ) {
            // The lastLocation test above always holds because the field was cleared just before
            // it. The method does not return after this call, so the cached and live steps below
            // still run.
            result(null)
        }

        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            var gpsLastLocation: Location? = null
            // Both permissions must be granted. If either is missing, gpsLastLocation stays null
            // and the method falls through to the network step.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (locationManager != null) {
                    gpsLastLocation =
                        LocationPrivacy.getLastKnownLocation(
                            locationManager,
                            LocationManager.GPS_PROVIDER
                        )
                }
            }
            if (gpsLastLocation != null) {
                // The conversion result is written back into the returned Location object itself.
                // The first element becomes the latitude and the second the longitude.
                val ds = GPSToBdToGcj.instance.gcjToBd(
                    gpsLastLocation!!.latitude,
                    gpsLastLocation!!.longitude
                )
                // When gcjToBd returns null, the fix keeps its unconverted coordinates instead of
                // being discarded.
                if (ds != null) {
                    gpsLastLocation!!.latitude = ds[0]
                    gpsLastLocation!!.longitude = ds[1]
                }
            }

            // A null value is assigned too, and that is what lets the network fallback below run.
            lastLocation = gpsLastLocation
        }

        // This step also runs when GPS is disabled. It reads the network cache without checking
        // whether the network provider is enabled.
        if (lastLocation == null) {
            var networkLastLocation: Location? = null
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (locationManager != null) {
                    networkLastLocation =
                        LocationPrivacy.getLastKnownLocation(
                            locationManager,
                            LocationManager.NETWORK_PROVIDER
                        )
                }
            }
            if (networkLastLocation != null) {
                val ds = GPSToBdToGcj.instance.gcjToBd(
                    networkLastLocation!!.latitude,
                    networkLastLocation!!.longitude
                )
                if (ds != null) {
                    networkLastLocation!!.latitude = ds[0]
                    networkLastLocation!!.longitude = ds[1]
                }
            }

            lastLocation = networkLastLocation

        }

        // No cached fix was usable, so the code waits for live updates. Nothing is reported here,
        // and if neither provider is enabled no listener is registered.
        if (lastLocation == null) {
            val pendingListeners = mutableListOf<LocationListener>()
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A minimum time and distance of 0 ask for the first fix as soon as possible. After
                // the first fix every pending listener is removed, so result runs at most once.
                LocationPrivacy.requestLocationUpdates(locationManager, LocationManager.GPS_PROVIDER,
                    0,0F,
                    object : LocationListener {
                        // The object is built as an argument before requestLocationUpdates
                        // receives it, so it is already in pendingListeners before any callback
                        // can reach it.
                        init {
                            pendingListeners.add(this)
                        }

                        override fun onLocationChanged(location: Location) {
                            // After the first fix clears pendingListeners, a late callback on this
                            // listener or the other one is ignored here.
                            if (this !in pendingListeners) {
                                return
                            }
                            // The platform's Location instance is stored and then mutated in place
                            // with the converted coordinates.
                            lastLocation = location
                            val ds: DoubleArray? = GPSToBdToGcj.instance.gcjToBd(
                                location.latitude,
                                location.longitude
                            )
                            if (ds != null) {
                                lastLocation?.latitude = ds[0]
                                lastLocation?.longitude = ds[1]
                            }
                            result(lastLocation)
                            if (locationManager != null) {
                                // This removes every registered listener, including the other
                                // provider's, so neither listener reports a second fix.
                                pendingListeners.forEach { LocationPrivacy.removeUpdates(locationManager, it) }
                                pendingListeners.clear()
                            }
                        }

                        override fun onStatusChanged(
                            provider: String?,
                            status: Int,
                            extras: Bundle?
                        ) {
                        }

                        override fun onProviderEnabled(provider: String) {}

                        override fun onProviderDisabled(provider: String) {}
                    })
            }
            // When both providers are enabled, both listeners are registered and only the first
            // fix to arrive is delivered.
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                LocationPrivacy.requestLocationUpdates(locationManager, LocationManager.NETWORK_PROVIDER,
                    0,0F,
                    object : LocationListener {
                        // Same registration rule as the GPS listener: it joins pendingListeners
                        // before it can receive any callback.
                        init {
                            pendingListeners.add(this)
                        }

                        override fun onLocationChanged(location: Location) {
                            // Skips callbacks that arrive after either listener has already
                            // delivered a fix.
                            if (this !in pendingListeners) {
                                return
                            }
                            lastLocation = location
                            val ds: DoubleArray? = GPSToBdToGcj.instance.gcjToBd(
                                location.latitude,
                                location.longitude
                            )
                            if (ds != null) {
                                lastLocation?.latitude = ds[0]
                                lastLocation?.longitude = ds[1]
                            }
                            result(lastLocation)
                            if (locationManager != null) {
                                // Unregisters both providers' listeners and empties the list,
                                // which ends the live lookup.
                                pendingListeners.forEach { LocationPrivacy.removeUpdates(locationManager, it) }
                                pendingListeners.clear()
                            }
                        }

                        override fun onStatusChanged(
                            provider: String?,
                            status: Int,
                            extras: Bundle?
                        ) {
                        }

                        override fun onProviderEnabled(provider: String) {}

                        override fun onProviderDisabled(provider: String) {}
                    })
            }
        } else {
            // A cached GPS or network fix, already converted, is delivered on the caller's thread
            // before the method returns.
            result(lastLocation)
        }
    }
}
