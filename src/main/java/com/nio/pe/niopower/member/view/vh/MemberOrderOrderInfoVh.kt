/*
 * Feeds the order information card of a member order: onBind hands Data to the generated binding,
 * and Data keeps the order number, timestamps and payment method private, turning each into an
 * NpFormItemView row with a fixed title.
 */
package com.nio.pe.niopower.member.view.vh

import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderOrderInfoBinding
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView

class MemberOrderOrderInfoVh(
    private val binding: MemberItemMemberOrderOrderInfoBinding
) : LgConvenientViewHolder<MemberOrderOrderInfoVh.Data>(binding.root) {

    override fun onBind(data: Data) {
        binding.setData(data)
    }

    /**
     * All inputs except title default to null.
     */
    data class Data(
        private val title: String? = "订单信息",
        private val orderNo: String? = null,
        private val orderTime: Long? = null,
        private val payTime: Long? = null,
        private val payMethod: String? = null,
    ) {
        val titleValue
            get() = title

        val orderNoValue
            get() = orderNo

        val orderTimeValue
            get() = orderTime

        val payTimeValue
            get() = payTime

        val payMethodValue
            get() = payMethod

        /**
         * Unlike the other rows, this one adds a RightText beside the order number value.
         */
        fun toOrderNoItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "订单编号",
                value = orderNo,
                rightText = NpFormItemView.Data.RightText("复制", true)
            )
        }

        /**
         * Order and pay times share the seconds-precision slash format; the nullable Long is
         * handed to formatDate unchanged.
         */
        fun toOrderTimeItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "下单时间",
                value = DateTimeUtil.formatDate(orderTime, DateTimeUtil.slashDateTimeSecondsFormat)
            )
        }

        fun toPayTimeItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "支付时间",
                value = DateTimeUtil.formatDate(payTime, DateTimeUtil.slashDateTimeSecondsFormat)
            )
        }

        /**
         * The payment method is shown as given, with no formatting or fallback.
         */
        fun toPayMethodItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "支付方式",
                value = payMethod
            )
        }
    }
}
