/*
 * Maps Gson-read JSON for 3D model resources: per-platform maps of bundles under string keys, plus
 * a string-to-string version map.
 */
package cn.com.evsano.chargingmap.service.model

import com.google.gson.annotations.SerializedName

data class Vehicle3DModel(
    @SerializedName("default_resource")
    val defaultResource: DefaultResource? = null,
    @SerializedName("version_map")
    val versionMap: Map<String, String>? = null
) {
    data class DefaultResource(
        @SerializedName("iOS")
        val iOS: Map<String, Bundle>? = null,
        @SerializedName("android")
        val android: Map<String, Bundle>? = null,
    )
    /**
     * All three fields are nullable and have no defaults, so callers must handle any of them being
     * missing.
     */
    data class Bundle(
        @SerializedName("md5")
        val md5: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("url")
        val url: String?,
    )
}
