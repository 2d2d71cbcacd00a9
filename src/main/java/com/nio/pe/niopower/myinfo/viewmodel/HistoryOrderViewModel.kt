/*
 * Exposes paged order-history queries as LiveData. Four methods wrap a MyInfoRepository LiveData
 * with Transformations.map, turning each emitted response into a pair of a flag and the response.
 * getMemberOrder and getPrepayList build request LiveData straight from a service call, and
 * getPaymentInfo returns the repository LiveData unchanged. Calls share only the one repository
 * instance, so no call order is needed.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.lib.net.requestResponseLiveData
import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.common.service.MemberService
import com.nio.pe.niopower.coremodel.member.MemberOrderListResponse
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.myinfo.service.response.ChargingHistoryOrderResponse
import com.nio.pe.niopower.myinfo.service.response.OneClickPowerHistoryOrderResponse
import com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse
import unnamed.getPEService

class HistoryOrderViewModel(application: Application) : AndroidViewModel(application) {

    var assetManager = application.assets

    /**
     * One repository per ViewModel, reused by every repository-backed query below.
     */
    private var repository = MyInfoRepository()

    /**
     * 充电记录总充电
     */
    fun getChargingOrder(page: Int, size: Int):LiveData<Pair<Boolean,ChargingHistoryOrderResponse?>> {
        // The mapping runs on each value the repository LiveData emits; a null response becomes
        // (false, null), so observers should test the flag before reading the second element.
        return Transformations.map(repository.getChargingHistoryOrder(page, size)) {
            if (it != null) {
                Pair(true,it)
            } else {
                Pair(false,null)
            }
        }
    }

    /**
     * 充电记录其他订单
     */
    fun getProductOrder(page: Int, size: Int):LiveData<Pair<Boolean,ProductHistoryOrderResponse?>> {
        return Transformations.map(repository.getProductHistoryOrder(page, size)) {
            if (it != null) {
                Pair(true,it)
            } else {
                Pair(false,null)
            }
        }
    }

    /**
     * 充电记录一键加电订单列表
     */
    fun getOneClickPowerOrder(page:Int,size:Int):LiveData<Pair<Boolean,OneClickPowerHistoryOrderResponse?>> {
            return Transformations.map(repository.getOneClickPowerHistoryOrder(page, size)) {
                if (it != null) {
                    Pair(true,it)
                } else {
                    Pair(true,null)
                }
            }
    }

    fun getPrepayOrder(page: Int, size: Int):LiveData<Pair<Boolean,PrepayHistoryResponse?>> {
        // For example, if the repository emits null, the observer receives (false, null).
        return Transformations.map(repository.getPrepayHistoryOrder(page, size)) {
            if (it != null) {
                Pair(true,it)
            } else {
                Pair(false,null)
            }
        }
    }

    /**
     * pageNo may be null and is passed to getMemberOrderList as is; the result keeps the full
     * PEResponse wrapper instead of a flag pair.
     */
    fun getMemberOrder(pageNo: Int?):LiveData<PEResponse<MemberOrderListResponse>> {
        return requestResponseLiveData(false) {
            MemberService.getInstance().getMemberApi().getMemberOrderList(pageNo)
        }
    }

    fun getPaymentInfo(orderId: String):LiveData<OneClickPowerOrder.PaymentInfo> {
        return repository.getPaymentInfo(orderId)
    }

    /**
     * Queries prepay history through getPEService directly, bypassing the repository that
     * getPrepayOrder uses; the return type is whatever requestLiveData infers.
     */
    fun getPrepayList(pageNum: Int, pageSize: Int) = requestLiveData{
        getPEService().getPrepayHistoryOrder(pageNum, pageSize)
    }
}
