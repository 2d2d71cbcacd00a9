/*
 * Loads the product list for the charging resource store into LiveData. getProductList returns an
 * empty MutableLiveData at once and fills it later from a coroutine in viewModelScope, which is
 * cancelled when the ViewModel is cleared.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.payment.Product
import com.nio.pe.niopower.repository.PaymentRepository
import kotlinx.coroutines.launch

class MallViewModel(application: Application) : AndroidViewModel(application) {
    val paymentRepository = PaymentRepository()
    val assetManager = application.assets

    fun getProductList(): LiveData<List<Product>> {
        val liveData = MutableLiveData<List<Product>>()
        viewModelScope.launch {
            paymentRepository.getChargingGroupProductInfo(null, null, "charging_resource_store")?.let { result ->
                val list = result.data
                // A null result, a failed result or an empty list sets nothing, so observers then
                // never get a value.
                if (result.isSuccess() && list != null && list.size > 0) {
                    liveData.value = result.data
                }
            }
        }
        return liveData
    }
}
