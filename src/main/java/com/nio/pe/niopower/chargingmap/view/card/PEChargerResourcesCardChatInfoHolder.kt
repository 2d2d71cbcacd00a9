/*
 * Binds one chat-group row of the charger resources card. It shows the group description, fills a
 * horizontal list with one avatar holder per user, and wires a click that opens the group link and
 * sends a tracking event.
 */
package com.nio.pe.niopower.chargingmap.view.card

import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingpile.data.model.ChartInfo
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.IconTextChatArrowrightLayoutBinding
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.utils.Router

class PEChargerResourcesCardChatInfoHolder(
    data: ChartInfo,
    private val card: PEChargerResourcesCard,
    res: Int
) : BindViewDataHolder<ChartInfo, IconTextChatArrowrightLayoutBinding>(
    data, res
) {
    override fun onBindViewHolder(binding: IconTextChatArrowrightLayoutBinding, position: Int, data: ChartInfo) {
        // A null customize or groupDesc sets the text to null, which leaves the label empty.
        binding.text.text = data.customize?.groupDesc
        // The avatar list and the click listener are set only when users is non-null.
        data.users?.let { users ->
            binding.userIcon.layoutManager =
                LinearLayoutManager(card.context, LinearLayoutManager.HORIZONTAL, false)
            binding.userIcon.adapter = DataBindRecycleViewAdapter().also {
                // Null head image URLs become empty strings, so every user still yields exactly
                // one holder, in list order.
                it.setItems(users.map { userChatInfo -> userChatInfo.headImageUrl }
                    .map { url -> PEChargerResourcesCardUserIconHolder(card, url.orEmpty(), R.layout.charging_user_icon) })
            }
            binding.clickView.setOnClickListener(NoDoubleClickListener.newInstance {
                // The tracking event below is sent even when groupUrl is null and nothing is
                // opened.
                data.customize?.groupUrl?.let { url -> Router.openUrlWithContext(card.context, url) }
                MapTrackEvent.sendCsCardChatEntranceClick(card.context, card.createCardStatus())
            })
        }
    }
}
