/*
 * Lets the user pick an installed navigation app for a coordinate. Each entry point checks which
 * of three known map packages are installed and lists them in an LgOptionDialog, using the label
 * as both text and code. On selection it launches that app with a deep link for the coordinate.
 * When nothing can be listed, it falls back to a generic geo: intent. openMapWithOptions also
 * places the caller's own items first and forwards their selections to a callback.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.nio.lego.widget.dialog.data.LgOptionItem

object LgMapNavigationDialog {

    const val TAG: String = "LgMapNavigationDialog"

    private const val googleMapsPackage = "com.google.android.apps.maps"
    private const val sygicPackage = "com.sygic.aura"
    private const val wazePackage = "com.waze"

    private const val googleLabel = "Google"
    private const val sygicLabel = "Sygic"
    private const val wazeLabel = "Waze"

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // getApplicationInfo throws NameNotFoundException for a package the PackageManager cannot
        // see, and that case maps to false.
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (ignor: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun isGoogleMapsInstalled(context: Context): Boolean {
        return isPackageInstalled(context, googleMapsPackage)
    }

    private fun isSygicInstalled(context: Context): Boolean {
        return isPackageInstalled(context, sygicPackage)
    }

    private fun isWazeInstalled(context: Context): Boolean {
        return isPackageInstalled(context, wazePackage)
    }

    private fun openGeoLocation(context: Context, latitude: String, longitude: String) {
        // Any launch failure, such as no app handling geo URIs, is caught and ignored, so the call
        // then does nothing.
        try {
            val geoUri = "geo:$latitude,$longitude"
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
            context.startActivity(mapIntent)
        } catch (e: Exception) {
        }
    }

    private fun startGoogleNavigation(context: Context, latitude: String, longitude: String) {
        // Installation is checked again at launch, so an app removed after the dialog opened is
        // skipped without error.
        if (isGoogleMapsInstalled(context)) {
            val gmmIntentUri =
                Uri.parse("google.navigation:q=$latitude,$longitude")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Targets the Google Maps package so the navigation URI is not offered to other apps.
            mapIntent.setPackage(googleMapsPackage)
            context.startActivity(mapIntent)
        }
    }

    private fun startSygicNavigation(context: Context, latitude: String, longitude: String) {
        if (isSygicInstalled(context)) {
            // Sygic's URI takes longitude before latitude, e.g. lat 52.1 and lon 4.3 give
            // coordinate|4.3|52.1|drive.
            val uri = "com.sygic.aura://coordinate|$longitude|$latitude|drive"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    private fun startWazeNavigation(context: Context, latitude: String, longitude: String) {
        if (isWazeInstalled(context)) {
            val uri =
                "https://waze.com/ul?ll=$latitude%2C$longitude&navigate=yes"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    fun openMap(context: Context, latitude: String, longitude: String) {
        val items = mutableListOf<LgOptionItem>()
        // The order of these checks fixes the list order: Google, Sygic, then Waze.
        if (isGoogleMapsInstalled(context)) {
            items.add(LgOptionItem(googleLabel, googleLabel))
        }

        if (isSygicInstalled(context)) {
            items.add(LgOptionItem(sygicLabel, sygicLabel))
        }

        if (isWazeInstalled(context)) {
            items.add(LgOptionItem(wazeLabel, wazeLabel))
        }

        // With no map app installed, no dialog is shown and the geo: fallback runs directly.
        if (items.isEmpty()) {
            openGeoLocation(context, latitude, longitude)
            return
        }

        LgOptionDialog(context).apply {
            setItems(items)
            setItemSelectListener { code, _, _ ->
                when (code) {
                    googleLabel -> {
                        startGoogleNavigation(context, latitude, longitude)
                    }
                    sygicLabel -> {
                        startSygicNavigation(context, latitude, longitude)
                    }
                    wazeLabel -> {
                        startWazeNavigation(context, latitude, longitude)
                    }
                }
                false
            }
        }.showFromContext()
    }

    fun openMapWithOptions(context: Context, latitude: String, longitude: String, otherList: List<LgOptionItem>, itemClick: (String, Int, Boolean) -> Unit) {
        val items = mutableListOf<LgOptionItem>()
        // Caller items go first, so they stay above the map apps in their given order.
        items.addAll(otherList)

        if (isGoogleMapsInstalled(context)) {
            items.add(LgOptionItem(googleLabel, googleLabel))
        }

        if (isSygicInstalled(context)) {
            items.add(LgOptionItem(sygicLabel, sygicLabel))
        }

        if (isWazeInstalled(context)) {
            items.add(LgOptionItem(wazeLabel, wazeLabel))
        }

        // The list is empty only when otherList is empty and no map app is installed.
        if (items.isEmpty()) {
            openGeoLocation(context, latitude, longitude)
            return
        }

        LgOptionDialog(context).apply {
            setItems(items)
            setItemSelectListener { code, index, state ->
                when (code) {
                    googleLabel -> {
                        startGoogleNavigation(context, latitude, longitude)
                    }
                    sygicLabel -> {
                        startSygicNavigation(context, latitude, longitude)
                    }
                    wazeLabel -> {
                        startWazeNavigation(context, latitude, longitude)
                    }
                    else -> {
                        // Selections other than the three labels go to the caller. A caller item
                        // whose code equals one of the labels is handled as that map app instead.
                        itemClick(code, index, state)
                    }
                }
                false
            }
        }.showFromContext()
    }
}
