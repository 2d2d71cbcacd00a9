/*
 * Wraps one poster's share data under poster_share_info, whose nested ShareInfo takes picture,
 * title, description and landing page from their annotated keys.
 */
package com.nio.pe.niopower.coremodel.share

import com.google.gson.annotations.SerializedName

data class PosterShareInfo(
    @SerializedName("poster_share_info")
    var shareInfo: ShareInfo
) {
    data class ShareInfo(
        @SerializedName("share_pic")
        var pic: String,

        @SerializedName("share_title")
        var title: String,

        @SerializedName("description")
        var description: String,

        @SerializedName("landing_page")
        var landingPage: String
    )
}
