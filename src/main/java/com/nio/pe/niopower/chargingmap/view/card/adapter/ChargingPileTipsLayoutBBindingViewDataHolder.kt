/*
 * Binds a plain string to the text view of the second tips layout, using the string itself as the
 * holder's data.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPileTipsLayoutBBinding

class ChargingPileTipsLayoutBBindingViewDataHolder(data: String) :
    BindViewDataHolder<String, ChargingPileTipsLayoutBBinding>(data, R.layout.charging_pile_tips_layout_b) {

    override fun onBindViewHolder(binding: ChargingPileTipsLayoutBBinding, position: Int, data: String) {
        binding.text.text = data
    }
}
