package com.nio.lego.widget.web.bridge

import android.Manifest
import androidx.lifecycle.lifecycleScope
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.WebLocationBean
import com.nio.lego.widget.web.bridge.contract.GetLocationContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * Asks for coarse and fine location, then returns one location fix to the page. No activity means
 * no permission request and no reply to the handler.
 */
@WebAction(actionName = "getLocation")
class GetLocationBridge : GetLocationContract() {
    companion object {
        const val TAG = "GetLocationBridge"
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<WebLocationBean?>
    ) {
        // Both a missing payload and a missing key default to true, so the settings dialog is
        // offered unless the page passes false explicitly.
        val goSetting: Boolean = data?.optBoolean("should_go_setting", true) ?: true
        webviewJSInject.activity?.let { fragmentActivity ->
            AppEngines.permissionEngine?.askLgPermission(
                fragmentActivity,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                { _, _ ->
                    AppEngines.locationEngine?.getLocation(
                        success = { lgLocation ->
                            MpWebLog.i(
                                TAG,
                                "Single Location Success: {${lgLocation.city}:${lgLocation.latitude}, ${lgLocation.longitude}}"
                            )
                            completionHandler.complete(
                                ResultData.buildSuccessful()
                                    .builderData(
                                        WebLocationBean(
                                            latitude = lgLocation.latitude.toString(),
                                            longitude = lgLocation.longitude.toString()
                                        )
                                    )
                            )
                        },
                        fail = { code, message ->
                            MpWebLog.e(TAG, "Single Location Fail: {$code, $message}")
                            completionHandler.complete(ResultData.buildFail().builderData(WebLocationBean(null, null)))
                        },
                        scope = fragmentActivity.lifecycleScope
                    ) ?: run {
                        // Runs whenever the getLocation call yields null, which includes
                        // locationEngine not being set, so the page still gets a reply.
                        MpWebLog.e(TAG, "LocationEngine Not Init")
                        // Failure paths send WebLocationBean(null, null) rather than no data, so
                        // the page sees the same shape on success and failure.
                        completionHandler.complete(ResultData.buildFail().builderData(WebLocationBean(null, null)))
                    }
                },
                { _, _ ->
                    completionHandler.complete(ResultData.buildFail().builderData(WebLocationBean(null, null)))
                    MpWebLog.d(TAG, "accept is false")
                },
                null,
                LgPermissionOptions().setForceSetting(goSetting)
            )
        }
    }
}
