/*
 * Builds a vertical list that mixes brand rows, letter headers and series rows, choosing a holder
 * by view type and inflating the matching item layout. Creating the adapter also installs a
 * TopLayoutManager and attaches the adapter to the given RecyclerView. The series holder receives
 * the current selectedSeries when it is created.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder.FirstCharHolder
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder.VehicleBrandHolder
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder.VehicleSeriesHolder
import com.nio.pe.niopower.commonbusiness.vehicle.view.TopLayoutManager
import com.nio.pe.niopower.coremodel.BaseData

class VehicleBrandListAdapter constructor(val context: Context,
                                          val recyclerView: RecyclerView) : BaseAdapter<BaseData>() {
    /**
     * Read only when a series holder is created, so a holder made before this changes keeps the
     * old value.
     */
    var selectedSeries: String? = null

    companion object {
        const val viewTypeBrand = 1
        const val viewTypeFirstChar = 2
        const val viewTypeSeries = 3
    }

    /**
     * Runs during construction, so the RecyclerView is wired to this adapter before any data
     * arrives.
     */
    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = TopLayoutManager(this@VehicleBrandListAdapter.context, RecyclerView.VERTICAL, false)
            adapter = this@VehicleBrandListAdapter
        }
    }

    /**
     * Each row is inflated with recyclerView as the parent for its layout params but is not
     * attached. The casts to BaseViewHolder<BaseData> hold at runtime because generic arguments
     * are erased. Any other view type goes to the base adapter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<BaseData> {
        return when (viewType) {
            viewTypeBrand -> VehicleBrandHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.item_vehicle_brand, recyclerView, false)
            ) as BaseViewHolder<BaseData>
            viewTypeFirstChar -> {
                FirstCharHolder(
                    context,
                    LayoutInflater.from(context).inflate(R.layout.item_first_char, recyclerView, false)
                ) as BaseViewHolder<BaseData>
            }
            viewTypeSeries -> VehicleSeriesHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.item_vehicle_series, recyclerView, false),
                selectedSeries
            ) as BaseViewHolder<BaseData>
            else -> {
                super.onCreateViewHolder(group, viewType)
            }
        }
    }
}
