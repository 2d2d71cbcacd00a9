/*
 * Binds a brand row whose tap opens VehicleSeriesActivity for result, handing it that brand's
 * series list under "key_selected_vehicle".
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleSeriesActivity
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import java.util.ArrayList

class VehicleBrandHolder constructor(val context: Context,
                                     itemView: View) : BaseViewHolder<VehicleBrand>(itemView) {
    private var brandView: TextView? = null

    /**
     * Launches only from an Activity context, since startActivityForResult needs one. Any other
     * context makes the tap do nothing.
     */
    private fun startSeriesActivity(list: ArrayList<VehicleBrand.Series>) {
        if (context is Activity) {
            val intent = Intent(context, VehicleSeriesActivity::class.java)
            intent.putExtra("key_selected_vehicle", list)
            context.startActivityForResult(intent, 886)
        }
    }

    override fun bind(position: Int, data: VehicleBrand, type: Int, viewGroup: ViewGroup?) {
        // Looked up again on every bind, and the click listener is replaced each time so it always
        // carries the brand currently bound.
        brandView = itemView.findViewById(R.id.tvBrand)
        brandView?.apply {
            text = data.brand
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    startSeriesActivity(data.modelSeries)
                }
            })
        }
    }
}
