/*
 * Lists location results with name and address and shows a checkmark on one selected row. The
 * selection lives in selectedLocation, changes on a row tap or a selectPosition call, and each
 * change redraws every row so that only the matching one stays checked.
 */
package com.nio.pe.niopower.niopowerlibrary.map

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.coremodel.location.NioPowerLocation
import com.nio.pe.niopower.niopowerlibrary.R

class POIAdapter(layoutResId: Int, data: MutableList<NioPowerLocation>?) : BaseQuickAdapter<NioPowerLocation, BaseViewHolder>(layoutResId, data) {

    init {
        setOnItemClickListener { adapter, view, position ->
            selectedLocation = mData?.get(position)
            notifyDataSetChanged()
        }
    }
    var selectedLocation: NioPowerLocation? = null
        private set

    override fun convert(holder: BaseViewHolder?, item: NioPowerLocation?) {
        holder?.setText(R.id.tv_name, item?.name)
        holder?.setText(R.id.tv_address, item?.address)
        // While nothing is selected, binding the row at position 0 makes its item the default, so
        // the first result is checked without a tap.
        if(selectedLocation == null) {
            if(holder?.layoutPosition == 0) {
                selectedLocation = item
            }
        }
        if(item == selectedLocation) {
            holder?.setVisible(R.id.iv_checkmark, true)
        } else {
            holder?.setVisible(R.id.iv_checkmark, false)
        }

    }

    /**
     * The position must be a valid index into the data; with no data list, nothing changes.
     */
    fun selectPosition(position: Int) {
        mData?.let {
            selectedLocation = it[position]
            notifyDataSetChanged()
        }
    }



}
