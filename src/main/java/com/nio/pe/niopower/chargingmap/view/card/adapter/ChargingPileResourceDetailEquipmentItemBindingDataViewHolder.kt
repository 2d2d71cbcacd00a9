/*
 * Binds one equipment row of a charging pile's detail card, showing an optional icon beside a text
 * line from the holder's Data.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPileResourceDetailEquipmentItemBinding

class ChargingPileResourceDetailEquipmentItemBindingDataViewHolder(data: Data) :
    BindViewDataHolder<ChargingPileResourceDetailEquipmentItemBindingDataViewHolder.Data, ChargingPileResourceDetailEquipmentItemBinding>(
        data,
        R.layout.charging_pile_resource_detail_equipment_item
    ) {
    override fun onBindViewHolder(
        binding: ChargingPileResourceDetailEquipmentItemBinding,
        position: Int,
        data: Data
    ) {
        data.iconRes?.let {
            binding.icon.setImageResource(it)
        }
        // Visibility is set on every bind, so a reused view that earlier showed an icon is hidden
        // when iconRes is null.
        binding.icon.visibility = if (data.iconRes == null) View.GONE else View.VISIBLE
        binding.text.text = data.text
    }

    data class Data(
        var iconRes: Int ?= null,
        var text: CharSequence ?= null
    )
}
