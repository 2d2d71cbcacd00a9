/*
 * A ViewModel that fetches the payment channels for a charge group through PaymentRepository.
 */
package cn.com.evsano.chargingmap.viewmodel

import android.app.Application
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.PaymentRepository
import com.nio.pe.niopower.repository.Result

class OrderInfoViewModel(application: Application) : BaseViewModel(application){

    private val paymentRepository = PaymentRepository()
    /**
     * Because this is a suspend function, it must be called from a coroutine. The cast is
     * unchecked due to generic erasure, so the elements are not checked at this point.
     */
    suspend fun getPayChannels(chargeGroup: String?): Result<List<PayChannel>> {
        // The repository drops channels without a pay type, so every element is non-null.
        @Suppress("UNCHECKED_CAST")
        return paymentRepository.getChargingGroupPayChannel(chargeGroup) as Result<List<PayChannel>>
    }

}
