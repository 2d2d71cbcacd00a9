/*
 * Location helpers that callers use together. A check treats the device as located when either the
 * GPS or the network provider is enabled. Another check reports whether fine or coarse location
 * permission is granted. A dialog can send the user to the system location settings.
 * enableGpsIfDisabled chains the provider check to that dialog.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener;

public final class GpsUtil {
    private GpsUtil() {
        // Throwing here makes any attempt to create an instance fail, not just calls from outside
        // the class.
        throw new AssertionError("No instance.");
    }

    public static void enableGpsIfDisabled(final Context context) {
        if (!isGpsEnabled(context)) {
            showGpsDisabledDialog(context);
        }
    }

    public static boolean isGpsEnabled(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Network location alone is enough, so this returns true even with GPS switched off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static Boolean checkLocationPermission(final Context context) {
        // On M and later this returns early only when both permissions are denied. Every other
        // case reaches the final expression, which returns TRUE if either permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return Boolean.FALSE;
            }
        }
        int fineLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLocation == PackageManager.PERMISSION_GRANTED
                || coarseLocation == PackageManager.PERMISSION_GRANTED
                ? Boolean.TRUE : Boolean.FALSE;
    }

    public static void showGpsDisabledDialog(final Context context) {
        // Only the right button has an action; the cancel button is given no listener.
        new CommonAlertDialog.Builder(context)
                .setContent("GPS已关闭，请在设置中打开")
                .setLeftButtonRes(android.R.string.cancel, null)
                .setRightButton("去开启", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system screen where location sources are switched on, then
                        // closes the dialog.
                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .build().show();
    }
}
