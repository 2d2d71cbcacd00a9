/*
 * Shows a letter header row by writing the item's character into the row view.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.vehicle.api.data.FirstCharData

class FirstCharHolder constructor(var context: Context,
                                  itemView: View) : BaseViewHolder<FirstCharData>(itemView) {

    override fun bind(position: Int, data: FirstCharData, type: Int, viewGroup: ViewGroup?) {
        // The inflated row root must itself be a TextView, otherwise this cast throws.
        val textView = itemView as TextView
        textView.text = data.ch
    }
}
