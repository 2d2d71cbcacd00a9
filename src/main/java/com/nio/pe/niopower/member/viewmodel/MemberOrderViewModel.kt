/*
 * Keeps the member order screen state in one MemberOrderViewData held by a LiveData. getOrderInfo
 * fills it from the order-detail API response, and dispatchAction passes user actions into the
 * same object. Both change that object in place.
 */
package com.nio.pe.niopower.member.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.common.service.MemberService
import com.nio.pe.niopower.coremodel.member.MemberOrderDetailResp
import com.nio.pe.niopower.member.view.viewdata.MemberOrderViewData
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel

class MemberOrderViewModel(application: Application) : BaseViewModel(application) {

    //界面数据
    var viewData = MutableLiveData<MemberOrderViewData>(MemberOrderViewData())

    /**
     * Setting the same instance again still notifies observers, which setResp's in-place changes
     * need.
     */
    private fun refreshValue(){
        this.viewData.value = this.viewData.value
    }

    private fun applyOrderDetail(resp: MemberOrderDetailResp?){
        viewData.value?.apply {
            setResp(resp)
        }
        refreshValue()
    }

    fun getOrderInfo(orderNo: String): LiveData<PEResponse<MemberOrderDetailResp>> =
        requestLiveData {
            MemberService.getInstance().getMemberApi().getMemberOrderDetail(orderNo)
        }.map {
            // This runs only while the returned LiveData is observed; null data leaves the view
            // data unchanged, but the response still passes through.
            it.data?.apply {
                applyOrderDetail(this)
            }
            it
        }

    fun dispatchAction(action: MemberOrderViewData.Action) {
        viewData.value?.apply {
            setAction(action)
        }
    }
}
