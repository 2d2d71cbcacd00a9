/*
 * Loads a charging group's payment channels and prepay products on the IO dispatcher and publishes
 * each list through its own LiveData. Both loaders read groupId, and loadProducts also reads
 * chargeType and businessType, so callers set these fields before calling.
 */
package cn.com.evsano.chargingmap.viewmodel

import android.app.Application
import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.Product
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.PaymentRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrePayViewModel(application: Application) : BaseViewModel(application){
    val paymentRepository: PaymentRepository = PaymentRepository()
    var assets: AssetManager? = null
    var groupId: String? = null
    var selectedChannelId: String? = null
    var chargeType: String = "1"
    var businessType: String = "prepay"
    val payChannelsLiveData = MutableLiveData<List<PayChannel>>()
    var productsLiveData  = MutableLiveData<List<Product>>()

    init {
        assets =  application.assets
    }


    fun loadPayChannels() {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed result posts nothing, so observers keep whatever list they last received.
            when(val result = paymentRepository.getChargingGroupPayChannel(groupId)) {
                is Result.Success -> payChannelsLiveData.postValue(result.data.filterNotNull())
                else -> {}
            }
        }
    }
    fun loadProducts() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = paymentRepository.getChargingGroupProductInfo(groupId, chargeType, businessType)
            val products = response?.data
            // A failed call, null data or an empty list all post null, so observers must treat
            // null as "no products".
            if (response?.isSuccess() == true && products != null && products.size > 0) {
                productsLiveData.postValue(response.data)
            } else {
                productsLiveData.postValue(null)
            }
        }
    }
}
