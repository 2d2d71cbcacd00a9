/*
 * Gson reads the share picture list from the invitation_car_purchase_button JSON key into the
 * nested ShareInfo.
 */
package com.nio.pe.niopower.coremodel.share

import com.google.gson.annotations.SerializedName

data class InvitationCarPurchaseButtonShareInfo(
    @SerializedName("invitation_car_purchase_button")
    var shareInfo: ShareInfo
) {
    data class ShareInfo(
        @SerializedName("share_pic")
        var sharePicList: List<String>
    )
}
