/*
 * Binds one recommended-resource row of a RecyclerView. onBindViewHolder copies text, badge,
 * detail, icon and highlight state from a Data holder onto the generated binding, and fills two
 * nested horizontal flexbox lists with tip and equipment holders. It wires two tap targets that
 * call the navClick and resClick lambdas stored in Data, through onNavClick and onResClick. Data
 * is mutable and filled by the caller before binding.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.HomeRecommendResourceItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.map.api.marker.business.PinIconDownload
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.utils.SpacesItemDecoration

open class HomeRecommendResourceItemBindingViewDataHolder(data: HomeRecommendResourceItemBindingViewDataHolder.Data):
    BindViewDataHolder<HomeRecommendResourceItemBindingViewDataHolder.Data, HomeRecommendResourceItemBinding>(data, R.layout.home_recommend_resource_item) {

    data class Data(var tag: RecommendResource) {
        var title:String?=null
        var badge:CharSequence?=null
        var subtitle:String?=null
        var badgeVisible:Boolean? = false
        var iconRes:Int?=null
        var detail:CharSequence = ""
        var highlighted: Boolean = false
        var selectable:Boolean = false
        var expanded:Boolean = false
        var equipments:List<ChargingPileResourceDetailEquipmentItemBindingDataViewHolder.Data>?=null
        var tips:List<ChargingPileTipsLayoutABindingViewDataHolder.Data>?=null
        var position:Int=0
        /**
         * Equality and hashCode use only tag, so two Data with the same RecommendResource match
         * even when title, expanded, position or the click lambdas differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

        var navClick:()->Unit = {}
        var resClick:()->Unit = {}
    }

    private fun onResClick(data: Data,view:View){
        data.resClick()
    }

    private fun onNavClick(data:Data,view:View){
        data.navClick()
    }

    override fun onBindViewHolder(binding: HomeRecommendResourceItemBinding, position: Int, data: Data) {
        binding.title.text=data.title
        binding.subtitle.text=data.subtitle
        // A recycled row keeps the layout manager it already has; one is created only on the first
        // bind of this view.
        var flexboxLayoutManager = binding.tipsList.layoutManager
        if(flexboxLayoutManager==null){
            binding.tipsList.layoutManager = FlexboxLayoutManager(binding.root.context,RecyclerView.HORIZONTAL)
        }
        // The count check keeps repeated binds from stacking another spacing decoration; two of
        // its arguments are 5dp converted to pixels.
        if(binding.tipsList.itemDecorationCount==0){
            binding.tipsList.addItemDecoration(SpacesItemDecoration(0,0,DisplayUtil.dipToPx(binding.root.context.resources, 5.0f).toInt()
                ,DisplayUtil.dipToPx(binding.root.context.resources, 5.0f).toInt(),0))
        }
        // The tips adapter is created once and reused, and its items are replaced on each bind.
        if(binding.tipsList.adapter==null){
            binding.tipsList.adapter=DataBindRecycleViewAdapter()
        }
        val tipsAdapter:DataBindRecycleViewAdapter = binding.tipsList.adapter as DataBindRecycleViewAdapter
        tipsAdapter.setItems(data.tips?.map { ChargingPileTipsLayoutABindingViewDataHolder(it) })

        // Unlike the tips list, the equipment list gets a new layout manager and a new adapter on
        // every bind.
        binding.equipmentList.layoutManager = FlexboxLayoutManager(binding.root.context,RecyclerView.HORIZONTAL)
        binding.equipmentList
            .setAdapter(DataBindRecycleViewAdapter().apply {
                setItems(data.equipments?.map { ChargingPileResourceDetailEquipmentItemBindingDataViewHolder(it) })
            })


        // The listeners are set again on every bind, so they capture the Data currently shown: a
        // tap on the container runs resClick and a tap on the subtitle runs navClick.
        binding.resourceContainer.setOnClickListener(NoDoubleClickListener.newInstance { view -> onResClick(data, view) })

        binding.subtitle.setOnClickListener(NoDoubleClickListener.newInstance { view -> onNavClick(data, view) })

        // Prefers a cached bitmap for a non-empty icon_url and falls back to iconRes. When neither
        // exists, the image view keeps whatever it showed before.
        var bitmap:Bitmap?=null
        val iconUrl = data.tag.icon_url
        if(iconUrl!=null&&iconUrl.length>0){
            bitmap= PinIconDownload.getCachedBitmap(iconUrl)
        }
        if(bitmap!=null){
            binding.icon.setImageBitmap(bitmap)
        }else {
            data.iconRes?.let {
                binding.icon.setImageResource(it)
            }
        }
        // A null badge shows as empty text. A null badgeVisible hides the badge just as false
        // does.
        binding.badge.text = data.badge?:""
        binding.badge.visibility = if(data.badgeVisible==true)
            View.VISIBLE else View.GONE
        binding.detail.text = data.detail

        // Highlighted rows get a tinted background; all other rows are reset to white, so a
        // recycled view does not keep an earlier highlight.
        if(data.highlighted){
            binding.root.setBackgroundColor(Color.parseColor("#F3FBFB"))
        }else {
            binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }
}
