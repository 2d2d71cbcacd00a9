/*
 * Request body carrying app code, app version, platform and a list of VersionBean entries,
 * serialized under the given keys.
 */
package com.nio.lego.lib.web.offline.bean

import com.google.gson.annotations.SerializedName

/**
 * When callers leave them out, combineOldApi defaults to false and accountId to null.
 */
data class CheckRequest(
    @SerializedName("appCode")
    val appCode: String,
    @SerializedName("appVer")
    val appVer: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("h5vers")
    val h5vers: List<VersionBean>,
    @SerializedName("combineOldApi")
    val combineOldApi: Boolean = false,
    @SerializedName("accountId")
    val accountId: String? = null
)
