/*
 * Opens the system notification settings for the host app and picks the intent action and extras
 * by API level. It returns a failure result only when no activity is attached. Once an activity is
 * present the result is success, even if launching settings throws.
 */
package com.nio.lego.widget.web.bridge.core

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "goToSetNotification")
class GoToSetNotificationBridge: BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        // The activity is needed both to read the package name and uid and to start the settings
        // screen.
        if (webviewJSInject.activity == null) {
            return ResultData.buildEmptyDataFail()
        }

        // Any launch error, such as a missing settings activity on some devices, is printed and
        // swallowed, so the caller still sees success.
        try {
            val intent = Intent()
            when {
                // Android 8.0 and later read the package from the documented EXTRA_APP_PACKAGE
                // key.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", webviewJSInject.activity!!.packageName)
                }
                // Android 5.0 to 7.1 expect the package and uid under the plain "app_package" and
                // "app_uid" extras.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", webviewJSInject.activity!!.packageName)
                    intent.putExtra("app_uid", webviewJSInject.activity!!.applicationInfo.uid)
                }
                else -> {
                    // Below 5.0 there is no app notification screen, so it falls back to the app
                    // details page addressed by a "package:" URI.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", webviewJSInject.activity!!.packageName, null)
                }
            }
            // NEW_TASK lets the settings screen start as its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            webviewJSInject.activity?.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
