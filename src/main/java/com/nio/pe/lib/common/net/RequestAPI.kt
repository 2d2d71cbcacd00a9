/*
 * Gives one shared RequestAPI that creates its network service through PENetSDK on the first
 * getService call and reuses it afterwards.
 */
package com.nio.pe.lib.common.net

import com.nio.pe.lib.net.PENetSDK
import kotlin.LazyThreadSafetyMode

class RequestAPI {
    private var sdkService: SDKService? = null

    fun getService(): SDKService {
        if (sdkService == null) {
            sdkService = PENetSDK.get().createService(ChargingPESDKService::class.java)
        }
        return sdkService!!
    }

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
