/*
 * Finds which of four map apps are installed and launches one of them with a route encoded as an
 * app-specific URI. Callers take a display name from getInstalledMapNames and pass it back as
 * appName to a start method. buildNavigationIntent compares that name with the four name
 * properties to pick the URI format, so the listed names and the compared names stay the same
 * strings. Each start method forwards its arguments to buildNavigationIntent and starts the
 * result. The Context variants pass a null Activity, which adds task flags to the intent.
 */
package com.nio.lego.widget.map.api.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.RestrictTo
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.widget.map.api.entity.ViaPointBean

/**
 * 地图导航工具类
 */
object LgMapNavigatorUtils {
    //MODE
    /**
     * 公交方式
     */
    const val MODE_TRANSIT = 1

    /**
     * 骑行方式
     */
    const val MODE_RIDING = 2

    /**
     * 步行方式
     */
    const val MODE_WALKING = 3

    /**
     * Package names probed by isAppInstalled. The Google package is also set as the explicit
     * target of the Google intent.
     */
    private const val BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap"
    private const val AMAP_PACKAGE = "com.autonavi.minimap"
    private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    private const val TENCENT_MAP_PACKAGE = "com.tencent.map"

    /**
     * Each prefix ends where the first parameter begins, so the builders append the first key with
     * no separator.
     */
    private const val BAIDU_NAVI_URI_PREFIX = "baidumap://map/direction?"
    private const val AMAP_URI_PREFIX = "amapuri://route/plan/?"
    private const val GOOGLE_NAVIGATION_PREFIX = "google.navigation:q="
    private const val QQ_MAP_URI_PREFIX = "qqmap://map/routeplan?"

    /**
     * 注意：四个地图只有百度支持
     */
    const val COORD_BD09LL = "bd09ll"
    /**
     * Passed as coordType. Only the Baidu branch of buildNavigationIntent writes it into the URI;
     * the other branches ignore it.
     */
    const val COORD_BD09MC = "bd09mc"
    const val COORD_GCJ02 = "gcj02"
    const val COORD_WGS84 = "wgs84"

    /**
     * Display names returned by getInstalledMapNames and matched by equality in
     * buildNavigationIntent. Changing one changes both what callers see and which branch that
     * appName selects. If two names were equal, the branch tested first (Baidu, then Tencent,
     * Amap, Google) would win.
     */
    var baiduMapName = "百度地图"
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        set
    var amapName = "高德地图"
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        set
    var googleMapName = "谷歌地图"
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        set
    var tencentMapName = "腾讯地图"
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        set

    /**
     * 判断 app 是否安装
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        // getApplicationInfo throws NameNotFoundException when the package is absent, so reaching
        // the next line means the app was found.
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Builds the launch intent for appName. Origin coordinates count as absent when fromLat is
     * null, and destination coordinates count as absent when toLat is 0.0. fromLng and toLng are
     * never checked on their own. Any mode other than the three MODE constants, including the
     * default 0, becomes driving in every branch.
     */
    private fun buildNavigationIntent(
        activity: Activity?,
        appName: String,
        fromLat: Double?,
        fromLng: Double?,
        toLat: Double,
        toLng: Double,
        fromAddresses: String,
        toAddresses: String,
        mode: Int,
        coordType: String,
        viaPoints: List<ViaPointBean>? = null
    ): Intent {
        val intent: Intent
        if (appName == baiduMapName) {
            val type = when (mode) {
                MODE_TRANSIT -> {
                    "transit"
                }
                MODE_RIDING -> {
                    "riding"
                }
                MODE_WALKING -> {
                    "walking"
                }
                else -> "driving"
            }
            // Stays empty unless via points are given. It then becomes a viaPoints object wrapping
            // the list as serialized by JsonUtils.
            var via = ""
            if (!viaPoints.isNullOrEmpty()) {
                via = "&viaPoints={viaPoints:"+ JsonUtils.toJson(viaPoints) + "}"
            }

            val stringBuilder = StringBuilder("${BAIDU_NAVI_URI_PREFIX}coord_type=$coordType")
            // The origin becomes name:X|latlng:lat,lng, with the name part dropped when blank, or
            // just name:X when only an address is known. With neither, it is left out. For
            // example, fromLat=31.2, fromLng=121.5 and an empty address give
            // &origin=|latlng:31.2,121.5.
            if (fromLat != null) {
                stringBuilder.append("&origin=")
                if (fromAddresses.isNotEmpty()) {
                    stringBuilder.append("name:${Uri.encode(fromAddresses)}")
                }
                stringBuilder.append("|latlng:$fromLat,$fromLng")
            } else if (fromAddresses.isNotEmpty()) {
                stringBuilder.append("&origin=")
                stringBuilder.append("name:${Uri.encode(fromAddresses)}")
            }
            // Same rule as the origin, but 0.0 marks missing coordinates. A destination exactly on
            // latitude 0.0 therefore falls back to its name only.
            if (toLat != 0.0) {
                stringBuilder.append("&destination=")
                if (toAddresses.isNotEmpty()) {
                    stringBuilder.append("name:${Uri.encode(toAddresses)}")
                }
                stringBuilder.append("|latlng:$toLat,$toLng")
            } else if (toAddresses.isNotEmpty()) {
                stringBuilder.append("&destination=")
                stringBuilder.append("name:${Uri.encode(toAddresses)}")
            }

            // mode, the fixed src value and the via parameter are appended last, in that order.
            intent = Intent().setData(
                Uri.parse(
                    stringBuilder
                        .append("&mode=$type&src=andr.baidu.lgAppDemo$via")
                        .toString()
                )
            )
        } else if (appName == tencentMapName) {
            // Tencent uses its own mode words, and names and coordinates go in separate
            // parameters. Each parameter is added only when its value is present.
            val type = when (mode) {
                MODE_TRANSIT -> {
                    "bus"
                }
                MODE_RIDING -> {
                    "bike"
                }
                MODE_WALKING -> {
                    "walk"
                }
                else -> "drive"
            }
            val stringBuilder = StringBuilder("${QQ_MAP_URI_PREFIX}type=$type")
            if (fromAddresses.isNotEmpty()) {
                stringBuilder.append("&from=${Uri.encode(fromAddresses)}")
            }
            if (fromLat != null) {
                stringBuilder.append("&fromcoord=$fromLat,$fromLng")
            }
            if (toAddresses.isNotEmpty()) {
                stringBuilder.append("&to=${Uri.encode(toAddresses)}")
            }
            if (toLat != 0.0) {
                stringBuilder.append("&tocoord=$toLat,$toLng")
            }
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(stringBuilder.toString())
            )
        } else if (appName == amapName) {
            // Amap mode codes: transit is 1, walking is 2 and riding is 3. This differs from the
            // order of the MODE constants.
            val type = when (mode) {
                MODE_TRANSIT -> {
                    "1"
                }
                MODE_RIDING -> {
                    "3"
                }
                MODE_WALKING -> {
                    "2"
                }
                else -> "0"
            }
            var viaLons = StringBuilder("")
            var viaLats = StringBuilder("")
            var viaNames = StringBuilder("")
            // Each list joins values with '|' in point order. Two points give &vialons=lng1|lng2,
            // with matching vialats and vianames. Only the names are URI-encoded.
            if (!viaPoints.isNullOrEmpty()) {
                viaLons = StringBuilder("&vialons=")
                viaLats = StringBuilder("&vialats=")
                viaNames = StringBuilder("&vianames=")
                viaPoints.forEachIndexed { index, viaPoint ->
                    if (index != 0) {
                        viaLons.append("|"+viaPoint.lng)
                        viaLats.append("|"+viaPoint.lat)
                        viaNames.append("|"+Uri.encode(viaPoint.name))
                    } else {
                        viaLons.append(viaPoint.lng)
                        viaLats.append(viaPoint.lat)
                        viaNames.append(Uri.encode(viaPoint.name))
                    }
                }
            }
            val stringBuilder = StringBuilder("${AMAP_URI_PREFIX}t=$type")
            if (fromAddresses.isNotEmpty()) {
                stringBuilder.append("&sname=${Uri.encode(fromAddresses)}")
            }
            if (fromLat != null) {
                stringBuilder.append("&slat=$fromLat&slon=$fromLng")
            }
            if (toAddresses.isNotEmpty()) {
                stringBuilder.append("&dname=${Uri.encode(toAddresses)}")
            }
            if (toLat != 0.0) {
                stringBuilder.append("&dlat=$toLat&dlon=$toLng")
            }
            // Via parameters go last. Without points the three builders are empty and add nothing.
            stringBuilder.append("$viaLons$viaLats$viaNames")
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()))
        } else if (appName == googleMapName) {
            // Google mode letters: l is transit, b is riding, w is walking and d is driving.
            val type = when (mode) {
                MODE_TRANSIT -> {
                    "l"
                }
                MODE_RIDING -> {
                    "b"
                }
                MODE_WALKING -> {
                    "w"
                }
                else -> "d"
            }
            // The destination is named by the encoded toAddresses followed by the mode letter.
            // Origin values and via points are not part of this URI.
            val mUri =
                Uri.parse("$GOOGLE_NAVIGATION_PREFIX${Uri.encode(toAddresses)}&mode=$type")
                    ?: Uri.parse("${GOOGLE_NAVIGATION_PREFIX}mode=$type$toLat,$toLng")
            // setPackage limits resolution to the Google Maps package.
            intent = Intent(Intent.ACTION_VIEW, mUri).setPackage(GOOGLE_MAPS_PACKAGE)
        } else {
            // Used when appName matches none of the four names. The geo URI carries only the
            // destination coordinates and can open in any app that handles it.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$toLat,$toLng"))
        }
        // Without an Activity the intent is started from a plain Context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    /**
     * 获取设备上的地图名列表
     *
     * @return 设备上的地图名列表
     */
    fun getInstalledMapNames(appContext: Context): List<String> {
        // Checks apps in a fixed order, so the list follows baiduMapName, amapName, googleMapName,
        // tencentMapName, keeping only installed ones. It is empty when none is found.
        val installedMapNames = ArrayList<String>()
        if (isAppInstalled(appContext, BAIDU_MAP_PACKAGE)) {
            installedMapNames.add(baiduMapName)
        }
        if (isAppInstalled(appContext, AMAP_PACKAGE)) {
            installedMapNames.add(amapName)
        }
        if (isAppInstalled(appContext, GOOGLE_MAPS_PACKAGE)) {
            installedMapNames.add(googleMapName)
        }
        if (isAppInstalled(appContext, TENCENT_MAP_PACKAGE)) {
            installedMapNames.add(tencentMapName)
        }
        return installedMapNames
    }

    /**
     * 调用地图进行导航
     *
     * @param appName       四种地图中的app名称
     * @param fromLat       纬度(起点)
     * @param fromLng       经度(起点)
     * @param toLat         纬度(终点)
     * @param toLng         经度(终点)
     * @param fromAddresses 地址(起点)
     * @param toAddresses   地址(终点)
     * @param mode          四种交通模式
     */
    fun startNavigation(
        activity: Activity,
        appName: String,
        fromLat: Double? = null,
        fromLng: Double? = null,
        toLat: Double = 0.0,
        toLng: Double = 0.0,
        fromAddresses:String = "",
        toAddresses:String = "",
        mode: Int = 0,
        coordType: String = COORD_GCJ02
    ) {
        // Starts from the Activity, so no task flags are added, and viaPoints stays null. If no
        // app resolves the intent, startActivity throws ActivityNotFoundException, which this
        // method does not catch.
        activity.startActivity(
            buildNavigationIntent(
                activity,
                appName,
                fromLat,
                fromLng,
                toLat,
                toLng,
                fromAddresses,
                toAddresses,
                mode,
                coordType
            )
        )
    }

    /**
     * 以 Context 调用地图进行导航
     *
     * @param appName       四种地图中的app名称
     * @param fromLat       纬度(起点)
     * @param fromLng       经度(起点)
     * @param toLat         纬度(终点)
     * @param toLng         经度(终点)
     * @param fromAddresses 地址(起点)
     * @param toAddresses   地址(终点)
     * @param mode          四种交通模式
     */
    @Deprecated("In some scenarios, activity must be passed instead of context")
    fun startNavigationFromContext(
        context: Context,
        appName: String,
        fromLat: Double? = null,
        fromLng: Double? = null,
        toLat: Double = 0.0,
        toLng: Double = 0.0,
        fromAddresses: String = "",
        toAddresses: String = "",
        mode: Int = 0,
        coordType: String = COORD_GCJ02
    ) {
        // Passing null as the Activity makes buildNavigationIntent add NEW_TASK and CLEAR_TOP.
        // Without NEW_TASK, a non-Activity context cannot start the activity.
        context.startActivity(
            buildNavigationIntent(
                null,
                appName,
                fromLat,
                fromLng,
                toLat,
                toLng,
                fromAddresses,
                toAddresses,
                mode,
                coordType
            )
        )
    }

    /**
     * 调用地图进行导航（带途经点）
     *
     * @param appName       四种地图中的app名称
     * @param fromLat       纬度(起点)
     * @param fromLng       经度(起点)
     * @param toLat         纬度(终点)
     * @param toLng         经度(终点)
     * @param fromAddresses 地址(起点)
     * @param toAddresses   地址(终点)
     * @param viaPoints     途径点
     * @param mode          四种交通模式
     */
    fun startNavigationWithViaPoints(
        activity: Activity,
        appName: String,
        fromLat: Double? = null,
        fromLng: Double? = null,
        toLat: Double = 0.0,
        toLng: Double = 0.0,
        fromAddresses: String = "",
        toAddresses: String = "",
        viaPoints: List<ViaPointBean>? = null,
        mode: Int = 0,
        coordType: String = COORD_GCJ02
    ) {
        // Works like startNavigation but forwards viaPoints. Only the Baidu and Amap branches
        // write them into the URI; Tencent, Google and the geo fallback drop them.
        activity.startActivity(
            buildNavigationIntent(
                activity,
                appName,
                fromLat,
                fromLng,
                toLat,
                toLng,
                fromAddresses,
                toAddresses,
                mode,
                coordType,
                viaPoints
            )
        )
    }

    /**
     * 以 Context 调用地图进行导航（带途经点）
     *
     * @param appName       四种地图中的app名称
     * @param fromLat       纬度(起点)
     * @param fromLng       经度(起点)
     * @param toLat         纬度(终点)
     * @param toLng         经度(终点)
     * @param fromAddresses 地址(起点)
     * @param toAddresses   地址(终点)
     * @param viaPoints     途径点
     * @param mode          四种交通模式
     */
    @Deprecated("In some scenarios, activity must be passed instead of context")
    fun startNavigationWithViaPointsFromContext(
        context: Context,
        appName: String,
        fromLat: Double? = null,
        fromLng: Double? = null,
        toLat: Double = 0.0,
        toLng: Double = 0.0,
        fromAddresses: String = "",
        toAddresses: String = "",
        viaPoints: List<ViaPointBean>? = null,
        mode: Int = 0,
        coordType: String = COORD_GCJ02
    ) {
        // Combines the null-Activity task flags with via point forwarding. The points reach the
        // URI only for Baidu or Amap.
        context.startActivity(
            buildNavigationIntent(
                null,
                appName,
                fromLat,
                fromLng,
                toLat,
                toLng,
                fromAddresses,
                toAddresses,
                mode,
                coordType,
                viaPoints
            )
        )
    }

}
