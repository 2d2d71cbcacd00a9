package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.api.response.VehicleSeries
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class CardGuideListAdapter( layoutResId: Int, data: List<VehicleSeries.Vehicle>?) :
    BaseQuickAdapter<VehicleSeries.Vehicle, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: VehicleSeries.Vehicle?) {
        // Exceptions during binding are caught and ignored, so a failing row keeps what it showed
        // before.
        try {
            // Items of type "more" show the fixed more_card drawable and their own description
            // in card_name. A null item or type takes the else branch with null picture and text.
            if (!item?.type.isNullOrEmpty() && item?.type.equals("more")){
                // 更多车辆
                holder?.getView<AvatarImageView>(R.id.card_image_view)?.setDrawable(R.drawable.more_card)
                holder?.getView<TextView>(R.id.card_name)?.text = item?.description
            }else{
                // 车辆图片
                holder?.getView<AvatarImageView>(R.id.card_image_view)?.setUrl(item?.pic)
                // 车辆提示文字
                holder?.getView<TextView>(R.id.card_name)?.text = item?.description
            }
        }catch (e:Exception){
        }

    }
}
