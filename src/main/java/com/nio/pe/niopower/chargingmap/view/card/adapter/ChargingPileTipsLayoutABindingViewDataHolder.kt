/*
 * Binds one tip chip: its background, an optional icon from a resource or a URL, and its label and
 * colours. Each falls back to a default when its Data field is null.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.graphics.Color
import android.net.Uri
import androidx.core.view.isVisible
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPileTipsLayoutABinding
import com.bumptech.glide.Glide

class ChargingPileTipsLayoutABindingViewDataHolder(data: Data) :
    BindViewDataHolder<ChargingPileTipsLayoutABindingViewDataHolder.Data, ChargingPileTipsLayoutABinding>(
        data,
        R.layout.charging_pile_tips_layout_a
    ) {
    override fun onBindViewHolder(
        binding: ChargingPileTipsLayoutABinding,
        position: Int,
        data: Data
    ) {
        // With a null backgroundRes the default rounded background is used, and the tint step
        // below recolours it.
        binding.rootLayout.setBackgroundResource(data.backgroundRes ?: R.drawable.radius_bg)


        data.iconRes?.let {
            binding.icon.setImageResource(it)
        }
        // If both iconRes and iconUrl are set, Glide loads after setImageResource, so the URL
        // image replaces the resource image.
        data.iconUrl?.let {
            Glide.with(binding.icon).load(Uri.parse(it)).into(binding.icon)
        }

        // Example: a null iconRes with a blank iconUrl hides the icon, and a null iconRes with a
        // non-blank URL shows it.
        binding.icon.isVisible = when {
            data.iconRes != null -> true
            data.iconUrl.isNullOrBlank() -> false
            else -> true
        }

        binding.text.text = data.name ?: ""
        binding.text.setTextColor(data.foregroundTextcolor ?: Color.parseColor("#ff363c54"))

        // mutate() keeps the tint from reaching other views that share this drawable.
        if (data.backgroundRes == null) {
            binding.rootLayout.background.mutate().setTint(data.backgroundColor ?: Color.parseColor("#F0F1F2"))
        }

        binding.icon.setColorFilter(data.icontint ?: Color.WHITE)
    }

    data class Data(
        var name: String ?= null,
        var iconRes: Int ?= null,
        var backgroundRes: Int ?= null,
        var iconUrl: String ?= null,
        var backgroundColor: Int ?= null,
        var foregroundTextcolor: Int ?= null,
        var icontint: Int ?= null
    )
}
