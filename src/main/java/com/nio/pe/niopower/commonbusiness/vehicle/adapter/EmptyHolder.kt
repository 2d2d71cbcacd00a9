/*
 * Holder whose bind does nothing, so items of unmapped view types show an empty view.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.view.View
import android.view.ViewGroup

import com.nio.pe.niopower.coremodel.IBaseData

class EmptyHolder<T : IBaseData>(view: View) : BaseViewHolder<T>(view) {
    override fun bind(position: Int, data: T, itemCount: Int, parent: ViewGroup?) {}
}
