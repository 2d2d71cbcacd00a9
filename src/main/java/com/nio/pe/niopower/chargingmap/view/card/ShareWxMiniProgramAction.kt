/*
 * Sends a WeChat share click event tagged with the station id. It then requests invite info for
 * the profile scene and passes the resulting page to InviteRequestBlock, which handles the
 * loading, sharing and error display.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent

internal class ShareWxMiniProgramAction(private val card: PEChargerResourcesCard, private val data: ChargerStationCardData) : () -> Unit {
    override fun invoke() {
        // 分享到微信小程序内容
        //微信分享埋点
        val params: MutableMap<String, Any?> = mutableMapOf()
        data.let {
            params["resourcesid"] = it.id
        }

        // The cast changes only the static type; the same map, holding whatever id value the
        // station has, is sent.
        @Suppress("UNCHECKED_CAST")
        TrackerEvent.sendEvent(card.context, "peapp_sourcewechatshare_click", params as Map<String, Any>)
        card.shareViewModel.getInviteInfo(MyInviteInfo.Scene.PROFILE).show(card.lifecycleOwner, InviteRequestBlock(card, data))
    }
}
