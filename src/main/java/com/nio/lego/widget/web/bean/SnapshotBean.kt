/*
 * Snapshot request settings; SerializedName maps the snake_case JSON keys for Gson, and timeout
 * defaults to 10 only in Kotlin constructor calls.
 */
package com.nio.lego.widget.web.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SnapshotBean constructor(
    var url: String?,
    @SerializedName("notification_name") var notificationName: String,
    @SerializedName("client_id") var clientId: String,
    @SerializedName("client_secret") var clientSecret: String,
    @SerializedName("bucket_key") var bucketKey: String,
    var timeout: Long = 10L)
