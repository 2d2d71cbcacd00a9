/*
 * Binds one product order to a row: the name, the formatted creation time, the price, an order
 * status label and a payment label. Exceptions while binding are reported through TouchQos with
 * the tag cat52.
 */
package com.nio.pe.niopower.myinfo.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.qos.TouchQos

class ProductOrderAdapter(layoutResId: Int, data: MutableList<ProductHistoryOrderResponse.ProductOrder>?) :
    BaseQuickAdapter<ProductHistoryOrderResponse.ProductOrder, BaseViewHolder>(layoutResId, data) {

    /**
     * These labels are mutable and shared by every instance of the adapter, so changing one
     * changes all rows bound after that.
     */
    companion object{
        var createdStatusText = "已创建"
        var pendingShipmentText = "待发货"
        var completedStatusText = "已完成"
    }

    override fun convert(holder: BaseViewHolder?, item: ProductHistoryOrderResponse.ProductOrder?) {
        try {
            holder?.setText(R.id.tv_charger_product, item?.productName)
            holder?.setText(R.id.tv_time, DateTimeUtil.formatDate(item?.createTime, DateTimeUtil.dateTimeFormat))
            // A null productPrice shows as the text "null", since toString on a null value returns
            // that string.
            holder?.setText(R.id.tv_pay_amount, item?.productPrice.toString())

            // Only the codes "1", "2" and "3" set tv_status; any other value leaves the text the
            // view already had.
            when (item?.orderStatus) {
                "1" -> holder?.setText(R.id.tv_status, createdStatusText)
                "2" -> holder?.setText(R.id.tv_status, pendingShipmentText)
                "3" -> holder?.setText(R.id.tv_status, completedStatusText)
            }

            // Payment status "1" shows the pending label; every other value, "2" and null
            // included, shows the paid label.
            if (item?.paymentStatus == "1") {
                holder?.setText(R.id.textView9,"待支付")
            } else if (item?.paymentStatus == "2") {
                holder?.setText(R.id.textView9,"实付")
            } else {
                holder?.setText(R.id.textView9,"实付")
            }

        } catch (e: Exception) {
            TouchQos.reportThrowable("cat52", e)
        }

    }
}
