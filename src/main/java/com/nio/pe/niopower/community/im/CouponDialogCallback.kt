/*
 * Applies a coupon status reported by the dialog to the held message, if there is one, then
 * redraws every row of the fragment's list.
 */
package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo

class CouponDialogCallback(
    private val message: UIMessage?,
    private val fragment: MessageFragment
) : GetCouponDialogFragment.Callback {
    override fun updateCouponStatus(status: TransferCouponInfo.Status?) {
        message?.updateCouponStatus(status)
        fragment.mAdapter?.notifyDataSetChanged()
    }
}
