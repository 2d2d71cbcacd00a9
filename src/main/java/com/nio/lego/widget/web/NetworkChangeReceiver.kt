/*
 * Turns system connectivity broadcasts into a network label ("WIFI", "Cellular" or
 * "unknow_net_status") and passes it, with the attached web view, to NetworkChangeRegister. The
 * view and context are held only weakly, so this receiver does not keep them alive. Once
 * clearReferences drops both, every later broadcast is ignored. Below API 23 the label comes from
 * the active NetworkInfo type; from API 23 on it comes from the active network's transport
 * capabilities.
 */
package com.nio.lego.widget.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.nio.lego.widget.web.register.NetworkChangeRegister
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import java.lang.ref.WeakReference

class NetworkChangeReceiver(view: DWebView?, context: Context?) : BroadcastReceiver() {
    /**
     * Weak so that holding this receiver does not keep the view or its context from being
     * collected.
     */
    private val viewRef: WeakReference<DWebView> = WeakReference(view)
    private val contextRef: WeakReference<Context> =
        WeakReference(context)


    /**
     * After this both references read null, so onReceive does nothing for the rest of this
     * receiver's life.
     */
    fun clearReferences() {
        viewRef.clear()
        contextRef.clear()
    }

    /**
     * The broadcast's own context parameter is not used; the service lookup uses the weakly held
     * context. Nothing runs if either reference was collected or cleared.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (viewRef.get() != null && contextRef.get() != null) {
            //获取联网状态的NetworkInfo对象
            var networkInfo: NetworkInfo? = null
            //获得ConnectivityManager对象
            val connMgr = contextRef.get()
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {   // 旧版本
                networkInfo = connMgr?.activeNetworkInfo
                if (networkInfo != null) { // 判断网络是否可用
                    // Only the mobile and wifi types get their own label; an ethernet type, for
                    // example, falls to the else branch and reports unknow_net_status.
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> {
                            MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is Cellular")
                            NetworkChangeRegister.registerNetworkChange(viewRef.get(), "Cellular")
                        }
                        ConnectivityManager.TYPE_WIFI -> {
                            MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is WiFi")
                            NetworkChangeRegister.registerNetworkChange(viewRef.get(), "WIFI")
                        }
                        else -> {
                            MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is unknow_net_status")
                            NetworkChangeRegister.registerNetworkChange(
                                viewRef.get(), "unknow_net_status")
                        }
                    }
                } else {
                    MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is unknow_net_status")
                    NetworkChangeRegister.registerNetworkChange(viewRef.get(), "unknow_net_status")
                }
            } else {
                // When no network is active, the outer else branch reports unknow_net_status.
                val network = connMgr?.activeNetwork
                if (network != null) { // 判断网络是否可用
                    val nc = connMgr?.getNetworkCapabilities(network)
                    // If the capabilities come back null, nothing is reported at all, whereas a
                    // null network still reports unknow_net_status.
                    if (nc != null) {
                        // Wifi is checked before cellular, so a network advertising both
                        // transports is labelled WIFI.
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is WiFi")
                            NetworkChangeRegister.registerNetworkChange(viewRef.get(), "WIFI")
                        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is Cellular")
                            NetworkChangeRegister.registerNetworkChange(viewRef.get(), "Cellular")
                        } else {
                            MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is unknow_net_status")
                            NetworkChangeRegister.registerNetworkChange(
                                viewRef.get(), "unknow_net_status")
                        }
                    }
                } else {
                    MpWebLog.d(logTag, "ON_NET_WORK_CHANGE is unknow_net_status")
                    NetworkChangeRegister.registerNetworkChange(viewRef.get(), "unknow_net_status")
                }
            }
        }
    }
    companion object {
        /**
         * Tag shared by every MpWebLog call in this class.
         */
        val logTag = NetworkChangeReceiver::class.java.simpleName
    }
}
