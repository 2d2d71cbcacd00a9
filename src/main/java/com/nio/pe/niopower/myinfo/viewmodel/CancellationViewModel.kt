/*
 * Drives an account-cancellation screen: it loads an agreement by key, loads the current
 * cancellation status, and submits a cancellation request, each in a coroutine that ends with the
 * ViewModel. Each result is posted to its own LiveData field for the screen to observe, and the
 * three calls are independent of one another. Before submitting, the auto-pay setting is read from
 * the repository, and some setting states end the flow locally with a message code instead of a
 * service call.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.net.request
import com.nio.pe.lib.net.requestData
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import kotlinx.coroutines.launch
import net.cyvevan.AgreementData
import net.cyvevan.ApplyCancellationData
import unnamed.getPEService

class CancellationViewModel: ViewModel() {

    private var repository = MyInfoRepository()

    var agreementLiveData = MutableLiveData<AgreementData>()
    var applyCancellationLiveData = MutableLiveData<ApplyCancellationData>()
    /**
     * The status result is read into the same AgreementData type as the agreement, so both carry
     * the same fields.
     */
    var cancellationStatusLiveData = MutableLiveData<AgreementData>()

    /**
     * 获取协议
     */
    fun getAgreement(key: String) {
        viewModelScope.launch {
            val response = requestData<AgreementData?>(true) {
                getPEService().getAgreement(mutableMapOf<String, Any>("agreement_key" to key))
            }
            agreementLiveData.postValue(response.data)
        }
    }

    /**
     * 获取注销状态
     */
    fun getCancellationStatus() {
        viewModelScope.launch {
            val response = requestData<AgreementData?>(true) {
                getPEService().getCancellationStatus()
            }
            cancellationStatusLiveData.postValue(response.data)
        }
    }

    /**
     * app发起注销流程申请
     */
    fun applyCancellation() {
        viewModelScope.launch {
            val autoPayInfo = repository.getAutoPaySetting()
            // A missing setting sends the failure code and skips the service request entirely.
            if (autoPayInfo == null) {
                applyCancellationLiveData.postValue(
                    ApplyCancellationData("APPLY_MSG_NSPAY_FAIL", null, null, null)
                )
                return@launch
            }

            // An open auto-pay setting also blocks the request, with a different code, so
            // observers can tell the two cases apart by the first field.
            if (autoPayInfo.isOpenNsPay()) {
                applyCancellationLiveData.postValue(
                    ApplyCancellationData("APPLY_MSG_NSPAY_OPEN", null, null, null)
                )
                return@launch
            }

            val response = request {
                getPEService().applyCancellation()
            }
            applyCancellationLiveData.postValue(response.data)
        }
    }

}
