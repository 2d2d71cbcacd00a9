/*
 * Holds a version-check response that Gson fills by the serialized names; every field starts as an
 * empty string, so a key missing from the JSON leaves it empty.
 */
package com.nio.pe.niopower.commonbusiness.version.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class VersionModel {
    companion object {
        const val TYPE_NONE = "none"
        const val TYPE_ADVICE = "advice"
        const val TYPE_FORCE = "force"
        const val TYPE_DEVICE = "android"
    }
    @SerializedName("version")
    var version = ""
    @SerializedName("action")
    var action = ""
    @SerializedName("release_note")
    var releaseNote = ""
    @SerializedName("download_url")
    var downloadUrl = ""
    @SerializedName("package_md5")
    var packageMD5 = ""
}
