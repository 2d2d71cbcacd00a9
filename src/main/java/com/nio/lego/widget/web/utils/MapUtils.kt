/*
 * Starts navigation to a latitude and longitude with a VIEW intent, either pinned to one of three
 * map app packages or left to any geo handler. The install checks let callers pick an app
 * beforehand.
 */
package com.nio.lego.widget.web.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens a navigation to a point in an installed map app (Google Maps, Sygic, Waze) or in
 * whatever app handles a geo: link.
 */
object MapUtils {
    private const val GOOGLE = "com.google.android.apps.maps"
    private const val SYGIC = "com.sygic.aura"
    private const val WAZE = "com.waze"

    /**
     * getPackageInfo throws when the package is absent, so reaching true means the package is
     * installed.
     */
    private fun isInstalled(context: Context, pkg: String): Boolean = try {
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isGoogleInstalled(context: Context) = isInstalled(context, GOOGLE)

    fun isSygicInstalled(context: Context) = isInstalled(context, SYGIC)

    fun isWazeInstalled(context: Context) = isInstalled(context, WAZE)

    /**
     * A missing handler only prints the stack trace; the caller gets no signal that nothing
     * opened.
     */
    private fun open(context: Context, uri: String, pkg: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        pkg?.let { intent.setPackage(it) }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openGoogleMap(context: Context, latitude: String, longitude: String) =
        open(context, "google.navigation:q=$latitude,$longitude", GOOGLE)

    fun openSygicMap(context: Context, latitude: String, longitude: String) =
        open(context, "com.sygic.aura://coordinate|$longitude|$latitude|drive", SYGIC)

    fun openWazeMap(context: Context, latitude: String, longitude: String) =
        open(context, "https://waze.com/ul?ll=$latitude,$longitude&navigate=yes", WAZE)

    fun openDefaultMap(context: Context, latitude: String, longitude: String) =
        open(context, "geo:$latitude,$longitude?q=$latitude,$longitude", null)
}
