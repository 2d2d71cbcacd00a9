/*
 * Holds a version-check response parsed by Gson, where each field's SerializedName gives its JSON
 * key.
 */
package cn.com.evsano.chargingmap.checkversion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing these fields, which Gson reads by reflection.
 * Keys missing from the JSON leave the defaults 0 or empty.
 */
@Keep
class VersionDescModel {
    @SerializedName("new_version_code")
    var new_version_code = 0

    @SerializedName("new_version")
    var new_version: String = ""

    @SerializedName("action")
    var action: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("desc")
    var desc: String = ""

    @SerializedName("confirm_text")
    var confirm_text: String = ""

    @SerializedName("download_url")
    var download_url: String = ""

    @SerializedName("package_md5")
    var package_md5: String = ""
}
