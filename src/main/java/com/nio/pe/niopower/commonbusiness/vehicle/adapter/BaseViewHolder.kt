/*
 * Base holder whose bind receives the item, its position and the total count; BaseAdapter passes
 * null for parent.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.coremodel.IBaseData

abstract class BaseViewHolder<T : IBaseData>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, data: T, itemCount: Int, parent: ViewGroup?)
}
