/*
 * Binds one charging order to a list row: the station group name, the formatted start time, the
 * paid amount, a coloured status label and an optional reward line. The payment status is checked
 * before the order status code, so an unpaid order shows the pending-payment label whatever its
 * code is. Every status branch sets both the text and the colour, and the reward group's
 * visibility is reset on each bind, so a recycled row keeps no state from an earlier order.
 */
package com.nio.pe.niopower.myinfo.view.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.coremodel.order.ChargingOrder
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

class ChargingOrderAdapter(layoutResId: Int, data: MutableList<ChargingOrder>?) :
    BaseQuickAdapter<ChargingOrder, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: ChargingOrder?) {
        holder?.setText(R.id.tv_charger_name, item?.groupName)
        holder?.setText(R.id.tv_time, DateTimeUtil.formatDate(item?.startTime, DateTimeUtil.dateTimeFormat))
        // Only a payStatus of exactly "paid" shows the actual price; any other value, null
        // included, shows a dash.
        if (item?.payStatus == "paid") {
            holder?.setText(R.id.tv_pay_amount, item?.actualPrice.toString())
        } else {
            holder?.setText(R.id.tv_pay_amount, "--")
        }

        if (item?.payStatus == "unpaid"){
            holder?.setText(R.id.tv_status, "待支付")
            holder?.getView<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#FF00BEBE"))
        }else{
            // Codes are compared with the codes of ChargingOrder.Status. Created and charging use
            // the teal colour and the rest use grey, and a code that matches none of them gets the
            // unknown label.
            if (item?.status == ChargingOrder.Status.CREATED.code) {
                holder?.setText(R.id.tv_status, "已创建")
                holder?.getView<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#FF00BEBE"))
            } else if (item?.status == ChargingOrder.Status.CHARGING.code) {
                holder?.setText(R.id.tv_status, "进行中")
                holder?.getView<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#FF00BEBE"))
            } else if (item?.status == ChargingOrder.Status.CANCELED.code) {
                holder?.setText(R.id.tv_status, "已取消")
                holder?.getView<TextView>(R.id.tv_status)?.setTextColor(Color.parseColor("#FF54585A"))
            } else if (item?.status == ChargingOrder.Status.FINISHED.code) {
                holder?.getView<TextView>(R.id.tv_status)?.setTextColor(
                    Color.parseColor(
                        "#FF54585A"
                    )
                )
                holder?.setText(R.id.tv_status, "已完成")
            } else if (item?.status == ChargingOrder.Status.EXCEPT_END.code) {
                holder?.getView<TextView>(R.id.tv_status)
                    ?.setTextColor(Color.parseColor("#FF54585A"))

                holder?.setText(R.id.tv_status, "异常结束")
            } else {
                holder?.getView<TextView>(R.id.tv_status)
                    ?.setTextColor(Color.parseColor("#FF54585A"))
                holder?.setText(R.id.tv_status, "状态未知")
            }
        }

        holder?.getView<View>(R.id.rewards_group)?.let{view ->
            // the last matching reward is shown
            var dto = item?.rewards?.findLast { it.rewardCommandStatus == 1 && it.rewardType ==1|| it.rewardType ==3 }
            // Because && binds tighter than ||, the filter above reads as (command status 1 and
            // type 1) or type 3, so a type 3 reward matches whatever its command status is. The
            // group is hidden when isEmptyObject reports the match as empty.
            view.isGone = dto.isEmptyObject()
            dto?.let {
                val spanString = SpannableStringBuilder()
                if(it.rewardType==1 ){
                    spanString.append(it.rewardText+it.rewardValue+it.rewardUnit)
                    runCatching {
                        val searchString = "${it.rewardValue}${it.rewardUnit}"
                        if (!searchString.isEmptyObject()) {
                            // The green span runs from the first occurrence of value plus unit to
                            // the end of the text. For example, text "Save ", value 5 and unit
                            // "kWh" give "Save 5kWh"; "5kWh" is found at index 5, so the span
                            // covers 5 to 9. runCatching stops any failure here from ending the
                            // bind.
                            spanString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#0D8C01")),
                                spanString.indexOf(searchString),
                                spanString.length,
                                0
                            )
                        }
                    }
                }else{
                    spanString.append(it.rewardText)
                }
                holder.getView<TextView>(R.id.tx_energy)?.text = spanString
            }
        }
    }
}
