package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.commonbusiness.R

import me.yokeyword.indexablerv.IndexableAdapter

/**
 * Feeds the indexable list with two row kinds: content rows show the brand name and title rows
 * show the index title.
 */
class VehicleBrandAdapter(val context: Context) : IndexableAdapter<VehicleBrand>() {
    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder?,
        brand: VehicleBrand?
    ) {
        (holder as ContentVH).brandText.text = brand?.brand
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, title: String?) {
        (holder as IndexVH).titleText.text = title
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_brand, parent, false)
        return ContentVH(view)
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_brand_title, parent, false)
        return IndexVH(view)
    }


    inner class ContentVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Both holders look up tvBrand, each in its own layout: item_vehicle_brand here and
         * item_vehicle_brand_title for IndexVH.
         */
        var brandText: TextView = itemView.findViewById(R.id.tvBrand)
    }
    inner class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        var titleText:TextView = itemView.findViewById(R.id.tvBrand)
    }
}
