/*
 * Static helpers for location: whether a GPS or network provider is on, whether fine or coarse
 * location permission is granted, and a dialog whose callback opens the system location settings.
 * checkGpsAndPrompt ties the first and last together by showing the dialog only when location is
 * off.
 */
package cn.com.evsano.chargingmap.view.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.nio.pe.lib.widget.core.R;

import kotlin.Unit;

import timber.log.Timber;

public final class GpsUtil {

    private static final String TAG = "PEGps";

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private GpsUtil() {
        throw new AssertionError("No instance.");
    }

    /**
     * No dialog when either provider is on; permission is not checked here.
     */
    public static void checkGpsAndPrompt(Context context) {
        if (!isGpsEnabled(context)) {
            Timber.tag(TAG).i("ChargingMap current user GPS Permission");
            showGpsDialog(context);
        }
    }

    /**
     * A network-only location setting counts as enabled.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Returns true when either fine or coarse location is granted; both API-level branches apply
     * the same test.
     */
    public static Boolean hasLocationPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }

    /**
     * Returns null as the Unit result the Kotlin callback type expects.
     */
    private static Unit openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
        return null;
    }

    /**
     * Passes an empty title, the message and two button labels from resources, a null for one
     * callback, and the settings launcher as the last callback.
     */
    public static void showGpsDialog(Context context) {
        LgCommonDialogProxy.INSTANCE.createDialogWithCallbacks(context,
                "",
                context.getString(R.string.chargingpile_permission_gps),
                context.getString(R.string.chargingpile_dialog_canel),
                context.getString(R.string.chargingpile_open_gps),
                null,
                () -> openLocationSettings(context));
    }

}
