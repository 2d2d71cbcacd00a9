/*
 * Supplies fixed base URLs for four environments and two channel names, and getBaseUrl picks the
 * base URL for whatever environment AppContext reports at the moment of the call.
 */
package com.nio.lego.lib.web.offline.env

import com.nio.lego.lib.core.AppContext

class ServiceConfig {

    companion object {
        private val prodBaseUrl = "https://api.prod.example"
        private val testBaseUrl = "https://api.test.example"
        private val devBaseUrl = "https://api.dev.example"
        private val stgBaseUrl = "https://api.stg.example"

        private val offlineV2Channel = "offlinev2"
        private val offlineV4Channel = "offlinev4"


        fun getDevBaseUrl(): String {
            return devBaseUrl
        }

        fun getOfflineV2Channel(): String {
            return offlineV2Channel
        }

        fun getProdBaseUrl(): String {
            return prodBaseUrl
        }

        fun getStgBaseUrl(): String {
            return stgBaseUrl
        }

        fun getTestBaseUrl(): String {
            return testBaseUrl
        }

        fun getOfflineV4Channel(): String {
            return offlineV4Channel
        }

        fun getBaseUrl(): String {
            // The env value is read again on every call, so nothing is cached; 1 gives the stg
            // URL, 2 test, 3 dev, and any other value, including 0 or a negative, falls back to
            // prod.
            return when (AppContext.getEnv()) {
                1 -> getStgBaseUrl()
                2 -> getTestBaseUrl()
                3 -> getDevBaseUrl()
                else -> getProdBaseUrl()
            }
        }
    }
}
