/*
 * Gson maps the JSON keys webpage_identifier and target_url onto these fields; only the target URL
 * may be null.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GoBackToBean(
    @SerializedName("webpage_identifier")
    var webpageIdentifier: String,
    @SerializedName("target_url")
    var targetUrl: String?
)
