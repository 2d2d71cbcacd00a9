/*
 * Holds SGC session state in one lazily built, process-wide instance that SgcH5Manager.login
 * fills, plus fixed configuration values returned by companion getters.
 */
package cn.com.evsano.chargingpile.manager

class SgcH5TokenManager private constructor() {
    var online: Boolean? = null
    var userId: String = ""
    var userToken: String? = null
    var verified: Boolean? = null
    var userTokenAvailableTime: Int? = null

    var tokenExpired: Boolean = false

    var enabled: Boolean = true

    var url: String = ""

    companion object {
        /**
         * Built on first access; by lazy synchronizes that first build by default.
         */
        val instance: SgcH5TokenManager by lazy { SgcH5TokenManager() }
        val appId: String get() = "YOUR_APP_ID"
        val appSecret: String get() = "YOUR_APP_SECRET"
        val clientKey: String get() = "YOUR_CLIENT_KEY"
        val sceneId: String get() = "114"
        val channelId: String get() = "YOUR_CHANNEL_ID"
    }
}
