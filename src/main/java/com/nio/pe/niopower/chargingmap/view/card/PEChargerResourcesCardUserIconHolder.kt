/*
 * Binds one user avatar in the card's horizontal list by loading its URL into a circular image
 * view.
 */
package com.nio.pe.niopower.chargingmap.view.card

import base.BindViewDataHolder
import cn.com.evsano.chargingpile.ui.common.GlideCircleTransformation
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingUserIconBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PEChargerResourcesCardUserIconHolder(
    private val card: PEChargerResourcesCard,
    data: String,
    res: Int
) : BindViewDataHolder<String, ChargingUserIconBinding>(data, res) {
    override fun onBindViewHolder(binding: ChargingUserIconBinding, position: Int, data: String) {
        // Skips the memory cache but keeps the transformed resource on disk. CenterCrop runs
        // before the circle transformation with white and 3, and the default avatar shows while
        // loading.
        Glide.with(card.context).load(data)
            .placeholder(R.drawable.common_default_avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(true).transform(CenterCrop(), GlideCircleTransformation(card.context, 3, R.color.white))
            .into(binding.avatar)
    }
}
