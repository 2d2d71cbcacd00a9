/*
 * A RecyclerView adapter that shows one row per opening-hour entry. It inflates the given layout
 * for each row and hands the entry at that position to the view holder's bind. The list is fixed
 * at construction.
 */
package com.nio.pe.niopower.chargingmap.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.chargingpile.data.model.ResourceOpeningHour
import com.nio.pe.niopower.chargingmap.home.view.adapter.viewholder.ResourceOpeningHoursViewHolder

class ResourceOpeningHoursAdapter(data: List<ResourceOpeningHour.HoursDetail>, private val layoutId: Int)
    : RecyclerView.Adapter<ResourceOpeningHoursViewHolder>() {

    /**
     * Held as nullable, so getItemCount and onBindViewHolder both guard against null, and a null
     * list reports zero rows.
     */
    private var hoursDetails: List<ResourceOpeningHour.HoursDetail>? = data

    override fun onBindViewHolder(holder: ResourceOpeningHoursViewHolder, position: Int) {
        hoursDetails?.let {
            holder.bind(it[position])
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ResourceOpeningHoursViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)
        return ResourceOpeningHoursViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return hoursDetails?.size ?: 0
    }
}
