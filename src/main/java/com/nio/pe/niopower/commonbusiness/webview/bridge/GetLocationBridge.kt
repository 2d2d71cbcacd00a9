/*
 * Answers a web page's "getLocation" call with the device's last known coarse position.
 * onActionImpl asks for coarse and fine location permission on the UI thread and, once granted,
 * hands off to callJsGPS. callJsGPS picks the best enabled low-power provider, reads its cached
 * fix through LocationPrivacy and completes the handler once, with success or fail. After a
 * success, the shared locationListener is registered for ongoing updates that are only logged.
 * onDestroy removes that listener from the locationManager field that callJsGPS last stored.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.nio.android.lego.xhook.core.privacy.sentry.LocationPrivacy
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.core.permission.askLgPermissionCustomActivity
import com.nio.lego.widget.web.bridge.bean.WebLocationBean
import com.nio.lego.widget.web.bridge.contract.GetLocationContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "getLocation", priority = 1)
class GetLocationBridge : GetLocationContract() {
    companion object {
        const val TAG = "GetLocationBridge"
    }

    /**
     * Set by callJsGPS. It stays null if callJsGPS never passed its activity check, and then
     * onDestroy has nothing to unregister.
     */
    var locationManager: LocationManager? = null
    /**
     * Chosen by getBestProvider with enabledOnly set to true, so it can be null when no provider
     * is switched on; later calls pass an empty string in that case.
     */
    var locationProvider: String? = null
    /**
     * Holds the injector from the latest onActionImpl call.
     */
    var mWebviewJSInject: WebviewJSInject? = null

    /**
     * Receives fixes only after callJsGPS has already answered the page. Each callback just logs,
     * so later positions never reach the page.
     */
    var locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            MpWebLog.d("GetLocationBridge" + "onLocationChanged: ${Thread.currentThread().name}")
            showLocation(location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }

        override fun onProviderEnabled(provider: String) {
            MpWebLog.d("GetLocationBridge" + " onProviderEnabled: $provider.. ${Thread.currentThread().name}")
        }

        override fun onProviderDisabled(provider: String) {
            MpWebLog.d("GetLocationBridge" + " onProviderDisabled: $provider.. ${Thread.currentThread().name}")
        }
    }

    //请求定位权限后获取定位
    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<WebLocationBean?>,
    ) {

        mWebviewJSInject = webviewJSInject
        // The permission request runs on the UI thread. If the activity is null here, the request
        // is skipped and the page gets a fail result.
        runOnUI {
            if (webviewJSInject.activity == null) {
                // Every failure reply here carries a WebLocationBean with both coordinates null.
                // The page can tell success from failure only by the result status.
                completionHandler.complete(ResultData.buildFail<WebLocationBean?>().builderData(WebLocationBean(null, null)))
                return@runOnUI
            }
            (webviewJSInject.activity as FragmentActivity).askLgPermissionCustomActivity(
                *arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            ) {
                // Runs only when permission is granted. callJsGPS still rechecks the activity and
                // the permissions itself.
                callJsGPS(webviewJSInject, completionHandler)
            }.onDeclined { e ->
                val mWebLocationBean = WebLocationBean(null, null)
                // A declined request still completes the handler, so the page always gets a reply
                // on this path.
                completionHandler.complete(ResultData.buildFail<WebLocationBean?>().builderData(mWebLocationBean))
                MpWebLog.d(TAG, "accept is false")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates together with the page, using the manager stored by the most recent
        // callJsGPS.
        locationManager?.let { LocationPrivacy.removeUpdates(it, locationListener) }
    }

    // 展示定位
    private fun showLocation(location: Location) {
        MpWebLog.d(" GetLocationBridge showLocation location ：${location.latitude} Longitude:${location.longitude}")
    }

    /**
     * Completes the handler with the cached fix, or with a fail result when there is no activity
     * or no fix. A success also starts live updates on the same provider. If neither location
     * permission is held, it logs and returns without completing the handler.
     */
    fun callJsGPS(
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<WebLocationBean?>,
    ) {
        if (webviewJSInject.activity == null) {
            val mWebLocationBean = WebLocationBean(null, null)
            val result = ResultData.buildFail<WebLocationBean?>().builderData(mWebLocationBean)
            MpWebLog.d(TAG + " getlocation" + ": 未获取到")
            completionHandler.complete(result)
            return
        }
        // Fetched anew on each call and written over the field, so onDestroy only unregisters from
        // the latest manager.
        locationManager = webviewJSInject.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        //设置定位参数
        val criteria = Criteria()
        // 定位精度: 粗略
        criteria.accuracy = Criteria.ACCURACY_COARSE
        // 海拔信息
        criteria.isAltitudeRequired = false
        // 方位信息:是否需要获取用户移动方向
        criteria.isBearingRequired = false
        // 是否产生费用
        criteria.isCostAllowed = true
        // 设置电量消耗等级: 低功耗
        criteria.powerRequirement = Criteria.POWER_LOW

        locationProvider = locationManager?.getBestProvider(criteria, true)

        //判断定位权限
        if (ContextCompat.checkSelfPermission(
                webviewJSInject.activity!!.applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                webviewJSInject.activity!!.applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The handler is not completed in this branch, so the page receives no result.
            MpWebLog.d(" \$ {TAG } callJsGPS: no permission ")
        } else {
            var location: Location? = null
            // 得到最新的位置信息
            locationManager?.let { lm ->
                location = LocationPrivacy.getLastKnownLocation(lm, locationProvider ?: "")
            }

            // The cached fix is null when the provider has no stored position, or when no provider
            // was found.
            if (location != null) {
                val mWebLocationBean =
                    WebLocationBean(location!!.latitude.toString(), location!!.longitude.toString())
                val result = ResultData.buildSuccessful<WebLocationBean?>().builderData(mWebLocationBean)
                MpWebLog.d(TAG + " getlocation" + ": ${location!!.latitude}/${location!!.longitude}")
                completionHandler.complete(result)
                // Updates are registered only after a successful reply. The 0 ms interval and 0 m
                // distance pass every fix to the listener until the page is destroyed.
                locationManager?.let { lm ->
                    LocationPrivacy.requestLocationUpdates(
                        lm,
                        locationProvider ?: "",
                        0L,
                        0f,
                        locationListener,
                    )
                }
            } else {
                val mWebLocationBean = WebLocationBean(null, null)
                val result = ResultData.buildFail<WebLocationBean?>().builderData(mWebLocationBean)
                MpWebLog.d(TAG + " getlocation" + ": 未获取到")
                completionHandler.complete(result)
            }
        }
    }
}
