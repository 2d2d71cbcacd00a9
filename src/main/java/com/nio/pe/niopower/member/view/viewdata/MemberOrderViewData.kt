/*
 * Turns a member order detail response into data models for the order detail screen's sections and
 * the invoice type picker. The response and the click callbacks are mutable state, set through
 * setResp and setAction. Each build call reads them again when it runs, so setAction must come
 * before buildDetailItems if the refund and invoice callbacks are to be attached.
 */
package com.nio.pe.niopower.member.view.viewdata

import com.nio.lego.widget.dialog.data.LgOptionExpandItem
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.coremodel.member.MemberOrderDetail
import com.nio.pe.niopower.coremodel.member.MemberOrderDetailResp
import com.nio.pe.niopower.member.view.vh.MemberOrderInvoiceVh
import com.nio.pe.niopower.member.view.vh.MemberOrderMemberInfoVh
import com.nio.pe.niopower.member.view.vh.MemberOrderOrderInfoVh
import com.nio.pe.niopower.member.view.vh.MemberOrderPaymentVh
import com.nio.pe.niopower.member.view.vh.MemberOrderRefundVh
import com.nio.pe.niopower.member.view.vh.RefundStepAdapter
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

/**
 * resp相关的数据整合在这里  绑定数据特殊逻辑也在此处理
 *
 */
class MemberOrderViewData(
    private var resp: MemberOrderDetailResp? = null
) {
    /**
     * Copied into the section data only when buildDetailItems runs, so calling setAction later
     * does not change items that were already built.
     */
    private var action: Action? = null

    /**
     * Always returns a Data object, even when resp is null; in that case all three fields are
     * null.
     */
    fun buildInvoiceData(): Data? {
        return Data(
            orderNo = resp?.orderInfo?.orderNo,
            hasInvoice = resp?.orderInfo?.hasInvoice,
            invoiceLink = resp?.orderInfo?.invoiceLink
        )
    }

    fun buildDetailItems(): List<Any>? {
        val refundStepItems = resp?.orderInfo?.refundInfoList?.map {
            RefundStepAdapter.Data(
                title = it.title,
                desc = it.desc,
                time = DateTimeUtil.formatDate(it.time, DateTimeUtil.slashDateTimeFormat),
                isRefundFail = it.refundStatus == MemberOrderDetail.RefundInfo.RefundStatus.REFUND_FAIL
            )
        }
        // The refund section is left out entirely when the mapped step list counts as empty.
        val refundVhData = if (refundStepItems.isEmptyObject()) {
            null
        } else {
            MemberOrderRefundVh.Data(
                totalAmount = "¥${resp?.orderInfo?.refundAmount.orEmpty()}",
                stepList = refundStepItems
            )
        }

        val memberInfoVhData = MemberOrderMemberInfoVh.Data(
            memberType = resp?.vipInfo?.vipTypeDesc,
            effectiveTime = resp?.vipInfo?.vipDays?.let { "${it}天" },
            effectiveStartTime = resp?.vipInfo?.vipEffectiveTime,
            effectiveStatus = resp?.vipInfo?.vipStatusDesc,
            vipStatus = resp?.vipInfo?.vipStatus,
            tips = resp?.vipInfo?.refundDesc,
            onRefundClick = this.action?.onRefundClick,
            showRefundEntrance = resp?.vipInfo?.showRefundEntrance,
            refundEntranceDesc = resp?.vipInfo?.refundEntranceDesc
        )

        // takeIf turns blank or null amounts into null rather than a lone currency sign.
        val orderTotalAmount = resp?.orderInfo?.orderTotalAmount?.takeIf { it.isNotBlank() }?.let { "￥$it" }
        val orderPayAmount = resp?.orderInfo?.orderPayAmount?.takeIf { it.isNotBlank() }?.let { "￥$it" }

        val paymentVhData = MemberOrderPaymentVh.Data(
            priceItems = listOf(MemberOrderDetail.OrderPriceItemsResp(itemName = "会员费用", itemPrice = orderTotalAmount)) +
                (resp?.orderInfo?.priceItems ?: emptyList()),
            totalFee = orderPayAmount
        )

        // The invoice section appears only when showInvoice is exactly true; null counts as false.
        val invoiceVhData = if (resp?.orderInfo?.showInvoice == true) {
            MemberOrderInvoiceVh.Data(
                hasInvoice = resp?.orderInfo?.hasInvoice,
                invoiceEntranceDesc = resp?.orderInfo?.invoiceEntranceDesc,
                onInvoiceClick = this.action?.onInvoiceClick
            )
        } else {
            null
        }

        val orderInfoVhData = MemberOrderOrderInfoVh.Data(
            orderNo = resp?.orderInfo?.orderNo,
            orderTime = resp?.orderInfo?.createTime,
            payTime = resp?.orderInfo?.payTime,
            payMethod = resp?.orderInfo?.payChannel
        )

        // The order of these adds sets the order of the sections on screen; the refund and invoice
        // sections appear only when present.
        val result = mutableListOf<Any>()
        refundVhData?.let { result.add(it) }
        result.add(memberInfoVhData)
        result.add(paymentVhData)
        invoiceVhData?.let { result.add(it) }
        result.add(orderInfoVhData)
        return result
    }

    fun getInvoiceTypeItems(): List<LgOptionExpandItem>? {
        // Entries with no type code or a blank description are dropped. The result is null when
        // resp or invoiceType is null, and an empty list when every entry is dropped.
        return resp?.orderInfo?.invoiceType?.mapNotNull {
            LgOptionExpandItem(
                code = it.type?.type ?: return@mapNotNull null,
                desc = it.typeDesc.takeIf { typeDesc -> !typeDesc.isNullOrBlank() } ?: return@mapNotNull null
            )
        }
    }

    fun getOrderStatusDesc(): String? {
        return resp?.orderInfo?.orderStatusDesc
    }

    /**
     * Call this before buildDetailItems; that method reads the callbacks when it runs.
     */
    fun setAction(action: Action?) {
        this.action = action
    }

    fun setResp(resp: MemberOrderDetailResp?) {
        this.resp = resp
    }

    data class Action(
        val onRefundClick: (() -> Unit)?,
        val onInvoiceClick: (() -> Unit)?
    )

    data class Data(
        val orderNo: String? = null,
        val hasInvoice: Boolean? = null,
        val invoiceLink: String? = null
    )
}
