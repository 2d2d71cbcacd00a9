/*
 * Puts the card into its loading state when the invite info request starts; it never reads the
 * response.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.share.MyInviteInfo

internal class InviteLoadingCallback(private val card: PEChargerResourcesCard) : (BaseResponse<MyInviteInfo>) -> Unit {
    override fun invoke(response: BaseResponse<MyInviteInfo>) {
        card.loadingAdapter.showLoading()
    }
}
