/*
 * Connects each stage of an invite info request page to the card. Loading shows the loading state,
 * success hides it and opens the group share, and failure hides it and shows a toast.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.api.ext.LiveDataPage
import com.nio.pe.niopower.coremodel.share.MyInviteInfo

internal class InviteRequestBlock(private val card: PEChargerResourcesCard, private val data: ChargerStationCardData) : (LiveDataPage<MyInviteInfo>) -> Unit {
    override fun invoke(page: LiveDataPage<MyInviteInfo>) {
        //加载中
        page.loading(InviteLoadingCallback(card))

        //请求成功
        page.success(InviteSuccessCallback(card, data))

        //请求失败
        page.fail(InviteFailCallback(card))
    }
}
