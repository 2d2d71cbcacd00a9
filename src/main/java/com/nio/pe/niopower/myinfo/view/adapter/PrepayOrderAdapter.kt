/*
 * Binds one prepayment history record to a row: the top-up amount, refund amount, payment time,
 * prepayment order number and refund status. Each text field gets its label prefix only when
 * isEmptyObject says the value is present. Otherwise it is set to an empty string, so a recycled
 * row does not keep the previous record's text. Any exception while binding is caught and reported
 * through TouchQos with the tag cat49, which can leave the row partly filled.
 */
package com.nio.pe.niopower.myinfo.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.qos.TouchQos

class PrepayOrderAdapter(layoutResId: Int, data: MutableList<PrepayHistoryResponse.Prepay>?) :
    BaseQuickAdapter<PrepayHistoryResponse.Prepay, BaseViewHolder>(layoutResId, data) {

    companion object {}

    override fun convert(holder: BaseViewHolder?, item: PrepayHistoryResponse.Prepay?) {
        try {
            if(!item?.prepaymentAmountDesc.isEmptyObject()){
                holder?.setText(
                    R.id.prepay_amount,
                    "充值:" + item?.prepaymentAmountDesc
                )
            } else {
                holder?.setText(
                    R.id.prepay_amount,
                   ""
                )
            }

            if(!item?.refundAmountDesc.isEmptyObject()){
                holder?.setText(
                    R.id.return_amount,
                    "退款:" + item?.refundAmountDesc
                )
            } else {
                holder?.setText(
                    R.id.return_amount,
                    ""
                )
            }
            // The divider between the two amounts shows only when both a top-up amount and a
            // refund amount are present; with one or none it is hidden.
            if(!item?.refundAmountDesc.isEmptyObject() && !item?.prepaymentAmountDesc.isEmptyObject()) {
                holder?.setVisible(R.id.tv_time_line, true)
            }else {
                holder?.setVisible(R.id.tv_time_line, false)
            }
            if(!item?.prepaymentTimeDesc.isEmptyObject()) {
                holder?.setText(
                    R.id.tv_prepay_time,
                    "支付时间: " + item?.prepaymentTimeDesc
                )
            }else{
                holder?.setText(
                    R.id.tv_prepay_time,
                    ""
                )
            }

            if(!item?.orderId.isEmptyObject()) {
                holder?.setText(
                    R.id.tv_prepay_create,
                    "预付单号: " + item?.orderId
                )
            } else {
                holder?.setText(
                    R.id.tv_prepay_create,
                    ""
                )
            }
            // The refund status text is set as given, with no label and no empty check.
            holder?.setText(R.id.tv_status, item?.refundStatusDesc)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat49", e)
        }
    }
}
