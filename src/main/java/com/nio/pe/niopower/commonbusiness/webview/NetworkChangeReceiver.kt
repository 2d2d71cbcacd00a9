/*
 * Watches connectivity broadcasts and sends the current network kind (Wi-Fi, cellular or unknown)
 * to a page in a DWebView through NetworkChangeRegister.networkChange. The receiver holds the web
 * view and a context only through weak references, so it does not keep either of them alive.
 * onDestory clears both references, and after that every broadcast returns without doing anything.
 * Below API level M, the type of the active NetworkInfo picks the status. From M on, the
 * transports in the active network's capabilities pick it.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.nio.lego.widget.web.webview.DWebView
import java.lang.ref.WeakReference

class NetworkChangeReceiver(webview: DWebView?, context: Context?) :
    BroadcastReceiver() {

    /**
     * Weak, so a registered receiver that outlives the screen does not pin the web view in memory;
     * get() reads it again on each broadcast.
     */
    private val mWebView: WeakReference<DWebView?>
    private val mContext: WeakReference<Context?>

    fun onDestory() {
        mWebView.clear()
        mContext.clear()
    }

    override fun onReceive(context: Context, intent: Intent) {

        // The context the system passes in is not used. The stored one looks up
        // ConnectivityManager, so a cleared or collected reference stops all reporting.
        if (mWebView.get() == null || mContext.get() == null) {
            return
        }
        val cm = mContext.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A missing ConnectivityManager or no active network reports UNKNOW_NET_STATUS. So
            // does any type other than Wi-Fi or mobile, such as ethernet.
            val info = cm?.activeNetworkInfo

            if (info != null) {
                when (info.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is WiFi")
                        NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.WIFI)
                    }
                    ConnectivityManager.TYPE_MOBILE -> {
                        MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is Cellular")
                        NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.CELLULAR)
                    }
                    else -> {
                        MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is unknow_net_status")
                        NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.UNKNOW_NET_STATUS)
                    }
                }
            } else {
                MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is unknow_net_status")
                NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.UNKNOW_NET_STATUS)
            }
        } else {
            val nw = cm?.activeNetwork
            if (nw != null) {
                val actNw = cm?.getNetworkCapabilities(nw)
                // When the capabilities are null, no status is sent at all. A null active network,
                // by contrast, reports unknown.
                if (actNw != null) {
                    // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports
                    // is sent as WIFI.
                    when {

                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is WiFi")
                            NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.WIFI)
                        }
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is Cellular")
                            NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.CELLULAR)
                        }
                        else -> {
                            MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is unknow_net_status")
                            NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.UNKNOW_NET_STATUS)
                        }
                    }
                }
            } else {
                MpWebLog.d(TAG, "ON_NET_WORK_CHANGE is unknow_net_status")
                NetworkChangeRegister.networkChange(mWebView.get(), NetworkChangeRegister.UNKNOW_NET_STATUS)
            }
        }
    }


    companion object {
        val TAG: String = "NetworkChangeReceiver"
    }

    /**
     * Runs after the property declarations and assigns both vals. A null argument gives a
     * reference that is empty from the start, so onReceive returns early.
     */
    init {
        mWebView = WeakReference(webview)
        mContext = WeakReference(context)
    }
}
