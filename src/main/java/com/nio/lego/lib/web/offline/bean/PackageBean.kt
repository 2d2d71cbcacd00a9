/*
 * Describes one module package: its id, download URL, MD5 checksum, active flag, release note and
 * version.
 */
package com.nio.lego.lib.web.offline.bean

import com.google.gson.annotations.SerializedName

/**
 * loadStrategy is the only field declared nullable, so it alone can be absent.
 */
data class PackageBean(
    @SerializedName("moduleId")
    val moduleId: String,
    @SerializedName("packageUrl")
    val packageUrl: String,
    @SerializedName("packageMD5")
    val packageMD5: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("releaseNote")
    val releaseNote: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("loadStrategy")
    val loadStrategy: String?
)
