/*
 * Gives one shared RequestAPI that creates its network service through PENetSDK on the first
 * getService call and reuses it afterwards.
 */
package com.nio.pe.lib.common.net

import com.nio.pe.lib.net.PENetSDK
import kotlin.LazyThreadSafetyMode

class RequestAPI {
    private val sdkService: SDKService by lazy {
        PENetSDK.getInstance().createService(ChargingPESDKService::class.java)
    }

    fun getService(): SDKService = sdkService

    companion object {
        /**
         * SYNCHRONIZED mode builds the instance only once, even when several threads access it
         * first at the same time.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RequestAPI()
        }
    }


}

/**
 * Reads the service from RequestAPI's lazy instance on every call rather than caching it here.
 */
fun getSdkService(): SDKService {
    return RequestAPI.instance.getService()
}
