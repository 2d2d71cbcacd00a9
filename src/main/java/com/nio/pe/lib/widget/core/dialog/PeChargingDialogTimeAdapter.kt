/*
 * Binds charging time entries into rows whose layout holds two variants: a title variant and a
 * plain time variant. Each bind picks one variant by switching visibility.
 */
package com.nio.pe.lib.widget.core.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.PeChargingTimeAdapterItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class PeChargingDialogTimeAdapter :
    BaseAdapter<PeChargingDialog.ChargingTime, PeChargingTimeAdapterItemBinding>() {
    override fun bindItem(
        holder: BaseViewHolder<PeChargingTimeAdapterItemBinding>, position: Int, item: PeChargingDialog.ChargingTime?
    ) {
        holder.bind.apply {
            if (item != null) {
                // In title rows, soc goes to socNameView and time goes to socView; in plain rows,
                // soc goes to titleView and time goes to timeNameView.
                if (item.isTitle) {
                    timeView.visibility = View.VISIBLE
                    chargeTimeRoot.visibility = View.GONE
                    socNameView.text = item.soc
                    socView.text = item.time
                } else {
                    timeView.visibility = View.GONE
                    chargeTimeRoot.visibility = View.VISIBLE
                    titleView.text = item.soc
                    timeNameView.text = item.time
                    // The background is set in both plain branches so a recycled row never keeps
                    // the highlight from a marked item. Title rows leave it alone because
                    // chargeTimeRoot is hidden there.
                    if (item.isMark) {
                        chargeTimeRoot.setBackgroundResource(R.drawable.pe_background_bottom_light_bg)
                    } else {
                        chargeTimeRoot.setBackgroundResource(R.drawable.pe_background_bottom_line_bg)
                    }
                }
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): PeChargingTimeAdapterItemBinding {
        return PeChargingTimeAdapterItemBinding.inflate(layoutInflater, parent, false)
    }
}
