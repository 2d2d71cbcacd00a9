/*
 * Tracks network availability in a process-wide LiveData. A ConnectivityManager callback,
 * registered when that LiveData is first created, feeds it. The LiveData holds no value until the
 * callback first reports a network gained or lost. The synchronous check reads the cached value
 * first and otherwise queries the active network directly.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.android.app.pe.lib.kts.exts.obs.setValueOnMain
import com.nio.lego.lib.core.AppContext

private val mutableNetworkStatus = MutableLiveData<Boolean>().apply {
    val networkRequest = NetworkRequest.Builder()
        .build()
    val connectivityManager =
        AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.registerNetworkCallback(
        networkRequest,
        object : ConnectivityManager.NetworkCallback() {
            // Holds every network currently reported as available, so losing one of two
            // connections keeps the status true.
            private val availableNetworks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                availableNetworks.add(network)
                this@apply.setValueOnMain(true)
            }

            override fun onLost(network: Network) {
                // Posts false only once no other network is still up.
                availableNetworks.remove(network)
                this@apply.setValueOnMain(availableNetworks.isNotEmpty())
            }
        }
    )
}
private val networkStatusLive: LiveData<Boolean> = mutableNetworkStatus

/**
 * 获取网络可用状态, 注意，当网络状态改变时，才会更新，所以初始状态为 null
 * @return 网络可用状态
 */
fun getNetworkStatus(): LiveData<Boolean> {
    return networkStatusLive
}

fun isNetworkAvailable(): Boolean {
    // A cached true returns at once. False or null falls through to a direct query, and a missing
    // service or missing capabilities yield false.
    if (networkStatusLive.value == true) return true
    val connectivityManager =
        ContextCompat.getSystemService(AppContext.getApp(), ConnectivityManager::class.java) ?: return false
    val network = connectivityManager.activeNetwork
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return false
    // Requires the validated capability, so a connected network that has not passed the system
    // connectivity check counts as unavailable.
    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
