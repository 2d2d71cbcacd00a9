/*
 * Checks whether a location provider is on and, if none is, offers a dialog that opens the system
 * location settings. The class has only static methods, and its private constructor throws, so no
 * instance can be made.
 */
package cn.com.evsano.chargingpile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener;

public final class GpsUtil {

    private GpsUtil() {
        throw new AssertionError("No instance.");
    }

    public static void promptEnableGps(Context context) {
        // No dialog appears when either provider is enabled.
        if (!isGpsEnabled(context)) {
            new CommonAlertDialog.Builder(context)
                    .setContentRes(R.string.chargingpile_permission_gps)
                    .setLeftButtonRes(android.R.string.cancel, null)
                    .setRightButtonRes(R.string.chargingpile_open_gps, new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The Intent has no FLAG_ACTIVITY_NEW_TASK, so the context passed in
                            // is expected to be an Activity.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Returns true if either the GPS or the network provider is enabled. Example: with GPS off and
     * network on, the result is true and no prompt appears.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
