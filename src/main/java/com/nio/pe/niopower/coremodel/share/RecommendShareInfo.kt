/*
 * Wraps recommendation share data under recommendation_share_info, whose nested ShareInfo lists
 * pictures from share_pic.
 */
package com.nio.pe.niopower.coremodel.share

import com.google.gson.annotations.SerializedName

data class RecommendShareInfo(
    @SerializedName("recommendation_share_info")
    var shareInfo : ShareInfo
) {
    data class ShareInfo(
        @SerializedName("share_pic")
        var sharePicList : List<String>
    )
}
