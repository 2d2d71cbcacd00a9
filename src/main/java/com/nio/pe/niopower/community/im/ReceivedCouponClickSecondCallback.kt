/*
 * After the lookup it hides the loading view; when the result carries data, that info is tagged
 * with the transfer id and the detail screen opens.
 */
package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.repository.ResponseResult

class ReceivedCouponClickSecondCallback(
    private val fragment: MessageFragment,
    private val transferId: String?
) : Function1<ResponseResult<TransferCouponInfo>, Unit> {
    override fun invoke(result: ResponseResult<TransferCouponInfo>) {
        fragment.binding.nplLoading.hide()
        val info = result.data
        if (info != null) {
            info.transferId = transferId
            TransferCouponDetailActivity.start(fragment.context, info)
        }
    }


}
