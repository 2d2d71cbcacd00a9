/*
 * Has the same shape as the button variant, but Gson reads share_pic from the
 * invitation_car_purchase_posters key instead.
 */
package com.nio.pe.niopower.coremodel.share

import com.google.gson.annotations.SerializedName

data class InvitationCarPurchaseShareInfo(
    @SerializedName("invitation_car_purchase_posters")
    var shareInfo: ShareInfo
) {
    data class ShareInfo(
        @SerializedName("share_pic")
        var sharePicList: List<String>
    )
}
