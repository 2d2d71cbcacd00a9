/*
 * Builds the request parameters for one module's version check.
 */
package cn.com.evsano.chargingmap.checkversion

import android.os.Build

class MapVersionRequestBuilder {
    val osName = "android"
    var versionName = ""
    var versionCode = 0
    var channel = ""

    /**
     * Each buildParams call overwrites the same four keys in this one shared map and returns the
     * map itself.
     */
    val params = hashMapOf<String, Any>()

    fun buildParams(module: String): HashMap<String, Any> {
        params["os"] = osName
        params["os_ver"] = Build.VERSION.SDK_INT.toString()
        params["app_ver_code"] = 55
        params["module"] = module
        return params
    }
}
