/*
 * Backs a refund form with three parts: a free-text other reason, a selected flag for that reason,
 * and server calls for the list of refund reasons and the refund submission. The flag lives in
 * LiveData. The input's visibility is mapped from the flag, so toggling the flag shows or hides
 * the input with no extra call.
 */
package com.nio.pe.niopower.member.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.api.request.MemberOrderRefundRequest
import com.nio.pe.niopower.common.service.MemberService
import com.nio.pe.niopower.coremodel.member.RefundReason
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel

class MemberOrderRefundViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This is a plain field, not LiveData, so setting it notifies no observer.
     */
    private var otherReason: String? = null

    fun getOtherReason() = otherReason

    fun setOtherReason(otherReason: String?) {
        this.otherReason = otherReason
    }

    private val otherReasonSelected = MutableLiveData<Boolean>(false)

    fun getOtherReasonSelected() = otherReasonSelected

    /**
     * true maps to View.VISIBLE and false to View.GONE. Since the flag starts false, the input
     * starts GONE.
     */
    private val otherReasonInputVisibility: LiveData<Int> =
        otherReasonSelected.map { if (it) View.VISIBLE else View.GONE }

    fun getOtherReasonInputVisibility() = otherReasonInputVisibility

    fun getRefundReason(): LiveData<PEResponse<RefundReason>> = requestLiveData(false) {
        MemberService.getInstance().getMemberApi().getRefundReason()
    }


    /**
     * A null refundReason or reasonCode is passed on as-is, as refundCause and refundCauseCode.
     */
    fun requestRefund(
        orderNo: String,
        refundReason: String?,
        reasonCode: String?
    ): LiveData<PEResponse<Any>> = requestLiveData {
        MemberService.getInstance().getMemberApi().requestRefund(
            MemberOrderRefundRequest(
                orderNo = orderNo,
                refundCause = refundReason,
                refundCauseCode = reasonCode
            )
        )
    }


}
