/*
 * Handles a coupon lookup result for a chat message: it stamps the transfer id, updates the
 * message's coupon status and redraws the list, then opens the detail screen or the coupon dialog.
 */
package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.repository.ResponseResult

class CouponClickResultCallback(
    private var fragment: MessageFragment,
    private var transferId: String?,
    private var message: UIMessage
) : Function1<ResponseResult<TransferCouponInfo>, Unit> {
    override fun invoke(result: ResponseResult<TransferCouponInfo>) {
        fragment.binding.nplLoading.hide()
        val info = result.data
        if (info != null) {
            info.transferId = transferId
            message.updateCouponStatus(info.status)
            fragment.mAdapter?.notifyDataSetChanged()
            // The sender's own unexpired coupon, or one the user already received, opens the
            // detail screen; an expired coupon the sender views gets the dialog.
            if ((message.isSelf && !info.isCouponExpired()) || info.isCouponReceivedByMe()) {
                TransferCouponDetailActivity.start(fragment.context, info)
            } else {
                fragment.showCouponDialog(info, message);
            }
        }
    }

}
