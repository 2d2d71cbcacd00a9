/*
 * Fills key/value rows from CharingKVInfo: a key with an optional sub-key, a value shown as "--"
 * when null and bold only when isValueBold is true, an optional second value drawn with
 * strike-through, and an optional error tip. Each optional view is shown only when its text is
 * non-null and non-empty, and visibility and text are set on every bind, so recycled rows hide
 * leftovers from earlier items.
 */
package com.nio.pe.lib.widget.core.swapcharging

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.ext.setTextBold
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.databinding.PeOrderKeyvaluetextviewLayoutBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class KeyValueInfoAdapter : BaseAdapter<CharingKVInfo, PeOrderKeyvaluetextviewLayoutBinding>() {

    override fun bindItem(
        holder: BaseViewHolder<PeOrderKeyvaluetextviewLayoutBinding>,
        position: Int,
        item: CharingKVInfo?
    ) {

        holder.bind.keyText.text = item?.key
        holder.bind.subKeyText.isVisible = item?.subkey.isNotNullOrEmpty()
        holder.bind.subKeyText.text = item?.subkey
        holder.bind.valueText.text = item?.value ?: "--"
        holder.bind.valueText.setTextBold(item?.isValueBold == true)

        holder.bind.valueTextinLine.isVisible = item?.subValue.isNotNullOrEmpty()
        holder.bind.valueTextinLine.text = item?.subValue
        // A null subValue gives false here; strike-through is set in both branches, and only
        // anti-aliasing differs: on when a sub-value is shown, off otherwise.
        val isNotNullOrEmpty = item?.subValue?.isNotNullOrEmpty() ?: false
        if (isNotNullOrEmpty) {
            holder.bind.valueTextinLine.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            holder.bind.valueTextinLine.paint.isAntiAlias =
                true
        } else {
            holder.bind.valueTextinLine.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            holder.bind.valueTextinLine.paint.isAntiAlias =
                false
        }

        // An empty or null tip hides the view while its text is still overwritten.
        holder.bind.errorTips.isVisible = item?.errorTip.isNotNullOrEmpty()
        holder.bind.errorTips.text = item?.errorTip
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PeOrderKeyvaluetextviewLayoutBinding {
        return PeOrderKeyvaluetextviewLayoutBinding.inflate(layoutInflater, parent, false)
    }
}
