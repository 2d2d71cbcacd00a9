/*
 * Shows a list of strings as rows, inflating one text row per entry and sending each tap to
 * clickFunction with the row's text and position. updateItems swaps the whole list and then
 * notifies the attached view so it rebuilds its rows.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.com.evsano.map.databinding.HomepoibanneritemholderlayoutBinding

class HomePoiBannerItemHolder(
    val context: Context,
    val clickFunction: (String, Int) -> Unit
) : BaseAdapter() {

    var items = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<String>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A fresh binding is inflated on every call and convertView is never reused, so each row gets
     * its own listener tied to its current position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = HomepoibanneritemholderlayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        val text = getItem(position).toString()
        binding.text.text = text
        binding.root.tag = text
        // The clicked text is read back from the view's tag
        binding.root.setOnClickListener { v ->
            val clickText = v?.tag ?: ""
            clickFunction(clickText.toString(), position)
        }
        return binding.root
    }
}
