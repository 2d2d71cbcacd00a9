/*
 * Tracks connectivity in a process-wide LiveData. A ConnectivityManager callback is registered
 * when the property is first touched. isNetworkAvailable answers from the cached value and
 * otherwise asks whether the active network has validated capability.
 */
package com.nio.pe.niopower.kts.exts.global

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.exts.obs.postLiveValue
import com.nio.pe.niopower.kts.exts.obs.setDistinctValue
import kotlinx.coroutines.delay

/**
 * 网络连接监听
 */
private val networkAvailable = MutableLiveData<Boolean>().also { ld ->
    (AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
        registerNetworkCallback(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                ld.postLiveValue(true)
            }

            // The loss of any one network posts false, even when another network is still
            // connected.
            override fun onLost(network: Network) {
                ld.postLiveValue(false)
            }
        })
    }
}

suspend fun isNetworkAvailable(): Boolean {
    // Before the callback has reported anything, wait 500 ms once to give it a chance.
    if (networkAvailable.value == null) {
        delay(500)
    }
    // Only a cached true returns early; false or a value still null goes on to the direct check.
    if (networkAvailable.value == true) return true

    // A missing manager gives false without touching the cache; otherwise the checked result is
    // written back through setDistinctValue.
    return ContextCompat.getSystemService(AppContext.getApp(), ConnectivityManager::class.java)?.let { c ->
                c.getNetworkCapabilities(c.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        ?: false
            }?.also { networkAvailable.setDistinctValue(it) }
            ?: false
}
