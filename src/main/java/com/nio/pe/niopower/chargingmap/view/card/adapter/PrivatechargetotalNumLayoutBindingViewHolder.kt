/*
 * Shows a count text with its label and an optional discount icon. All values come from a Data
 * whose display fields are set after it is constructed.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.view.View
import androidx.annotation.DrawableRes
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.PrivatechargetotalNumLayoutBinding

class PrivatechargetotalNumLayoutBindingViewHolder<T>(
    data: Data<T>,
) : BindViewDataHolder<PrivatechargetotalNumLayoutBindingViewHolder.Data<T>, PrivatechargetotalNumLayoutBinding>(
    data, R.layout.privatechargetotal_num_layout,
) {

    override fun onBindViewHolder(binding: PrivatechargetotalNumLayoutBinding, i: Int, data: Data<T>) {
        // A null title or subtitle becomes an empty string, so a reused view does not keep its
        // earlier text.
        binding.chargerCountText.text = data.title ?: ""
        binding.chargerCountLabel.text = data.subtitle ?: ""

        // The icon is hidden when no drawable is set and shown only when one is given.
        binding.discountIcon.visibility = if (data.iconRes == null) View.GONE else View.VISIBLE
        data.iconRes?.let {
            binding.discountIcon.setImageResource(it)
        }
    }

    /**
     * The generic payload is not read during binding; only iconRes, title and subtitle reach the
     * view.
     */
    data class Data<T>(
        val data: T? = null,
    ) {
        @DrawableRes
        var iconRes: Int? = null
        var title: CharSequence? = null
        var subtitle: CharSequence? = null
    }

}
