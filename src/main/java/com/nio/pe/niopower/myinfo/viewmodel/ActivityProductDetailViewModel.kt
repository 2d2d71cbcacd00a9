/*
 * View model for a product order detail screen. fetchProductDetail passes the order id, which may
 * be null, to a repository owned by this view model, and returns that repository's LiveData for
 * the caller to observe.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse

class ActivityProductDetailViewModel(application: Application) : AndroidViewModel(application) {
    var productOrderLiveData: MutableLiveData<ProductHistoryOrderResponse.ProductOrder> =
        MutableLiveData<ProductHistoryOrderResponse.ProductOrder>()
    private var repository: MyInfoRepository = MyInfoRepository()
    fun fetchProductDetail(orderId: String?): LiveData<ProductHistoryOrderResponse.ProductOrder> {
        return repository.getProductDetail(orderId)
    }
}
