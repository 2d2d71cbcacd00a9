/*
 * Binds a generic row with an icon, title, optional subtitle, arrow and an ellipsis marker, where
 * Data<T> wraps a payload that is passed to click. onBindViewHolder applies the fields and then
 * runs the caller's onBindViewHolder hook. When showArrow is false, it schedules
 * updateEllipsisIndicator to show the marker only if the title was truncated. onClick calls click
 * only while the ellipsis view is visible, so that visibility decides whether a tap does anything.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.net.Uri
import android.view.View
import androidx.core.view.isGone
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.IconTextArrowrightLayoutBinding
import com.bumptech.glide.Glide
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class IconTextArrowrightLayoutViewDataHolder<T>(data: IconTextArrowrightLayoutViewDataHolder.Data<T>):
    BindViewDataHolder<IconTextArrowrightLayoutViewDataHolder.Data<T>, IconTextArrowrightLayoutBinding>(data, R.layout.icon_text_arrowright_layout) {

    data class Data<T>(val data:T?=null) {

        var imageUrl:String?=null
        var iconRes:Int?=null

        var badgeRes:Int?=null

        /** 拓展字段 */
        var clickable:Boolean = true
        /** 拓展字段 */
        var subtitleVisible:Boolean = false
        var subtitle:String?=null
        var maxLines:Int?=1
        var text: CharSequence?=null
        var showArrow=false
        var hasSeatFee = false
        var seatFeeOutShow: String? = null
        var onBindViewHolder:(IconTextArrowrightLayoutBinding,Int)->Unit = { _,_->}
        var click:(T?)->Unit = {}
        /**
         * Equality and hash use only the payload; two Data with null payloads are equal and hash
         * to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }
    }

    private fun onClick(binding: IconTextArrowrightLayoutBinding, data:Data<T>, view: View){
        if(binding.ellipsis.visibility==View.VISIBLE){
            data.click(data.data)
        }
    }

    override fun onBindViewHolder(binding: IconTextArrowrightLayoutBinding, position: Int, data: Data<T>) {
        // A null maxLines falls back to one line.
        binding.title.maxLines = data.maxLines ?: 1
        binding.title.text = data.text
        binding.root.setOnClickListener(NoDoubleClickListener.newInstance { view -> onClick(binding, data, view) })
        binding.ellipsis.visibility = if(data.showArrow) View.VISIBLE else View.INVISIBLE
        data.iconRes?.let {
            binding.icon.setImageResource(it)
        }
        // Glide loads any non-null imageUrl over the resource icon and shows iconRes, or
        // pe_default when iconRes is null, if the load fails.
        data.imageUrl?.let {
            Glide.with(binding.root.context).load(Uri.parse(it))
                .error(data.iconRes?:R.drawable.pe_default)
                .into(binding.icon)
        }

        // The icon is hidden only when there is no resource and the URL is null or empty.
        binding.icon.isGone = data.iconRes==null && data.imageUrl.isNullOrEmpty()
        binding.arrow.isGone = !data.clickable
        // The hook runs after the fields above and can override them, but the subtitle lines below
        // run after it.
        data.onBindViewHolder(binding,position)


        if(!data.showArrow){
            // The 200 ms delay lets the title lay out first, because the title has no layout to
            // read until it is measured.
            binding.title.postDelayed({
                updateEllipsisIndicator(binding)
            },200)
        }
        binding.subtitle.visibility = if (data.subtitleVisible) View.VISIBLE else View.GONE
        binding.subtitle.text = data.subtitle

    }

    private fun updateEllipsisIndicator(binding: IconTextArrowrightLayoutBinding){
        // Reads the ellipsis count of the last visible line. A null layout gives null, which
        // leaves the marker hidden.
        val ellipsisCount: Int? = binding.title.layout?.getEllipsisCount(binding.title.lineCount - 1)

        // 有省略，展示 ...（注意 顺序 要保持先 ... 后箭头，同时，尽可能靠右）
        // 无省略，隐藏 ...
        if(ellipsisCount!=null && ellipsisCount>0){
            binding.ellipsis.visibility = View.VISIBLE
        }else{
            binding.ellipsis.visibility = View.INVISIBLE
        }
    }

}
