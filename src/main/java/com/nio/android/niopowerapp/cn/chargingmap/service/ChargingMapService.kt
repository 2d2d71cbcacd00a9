/*
 * Holds a single process-wide ChargingMapService whose getApi builds a ChargingMapApi through
 * PENetSDK on its first call and returns the same object afterwards.
 */
package com.nio.android.niopowerapp.cn.chargingmap.service

import com.nio.pe.lib.net.PENetSDK

class ChargingMapService {

    private var api: ChargingMapApi? = null

    companion object {
        /**
         * SYNCHRONIZED mode builds the instance only once, even if several threads call
         * getInstance at the same time.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChargingMapService()
        }

        fun getInstance(): ChargingMapService {
            return instanceLazy.value
        }
    }

    fun getApi(): ChargingMapApi {
        if (api == null)
            api = PENetSDK.getInstance().createService(ChargingMapApi::class.java)
        return api!!
    }
}
