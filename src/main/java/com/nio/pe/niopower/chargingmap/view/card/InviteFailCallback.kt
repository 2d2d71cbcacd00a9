/*
 * On a failed invite info request, this hides the card's loading state and shows a fixed failure
 * toast; it ignores the response content.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.share.MyInviteInfo

internal class InviteFailCallback(private val card: PEChargerResourcesCard) : (BaseResponse<MyInviteInfo>) -> Unit {
    override fun invoke(response: BaseResponse<MyInviteInfo>) {
        card.loadingAdapter.hide()
        ToastUtil.showToast("获取分享信息失败")
    }
}
