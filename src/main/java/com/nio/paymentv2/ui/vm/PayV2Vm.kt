/*
 * Exposes payment-order, pay-result, credential and telegraph account requests from the shared
 * PayV2Repository to the UI as LiveData. Every public method forwards to the repository and wraps
 * the returned Flow with the private asLiveData. Its liveData builder starts collecting once an
 * observer is active, and it sends any thrown error to the caller's fail callback instead of the
 * stream.
 */
package com.nio.paymentv2.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.gson.JsonObject
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.PayResultBean
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.data.bean.TelegraphCompanyListBean
import com.nio.paymentv2.data.bean.TelegraphHomeBean
import com.nio.paymentv2.data.bean.TelegraphListBean
import com.nio.paymentv2.data.repositorys.PayV2Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.json.JSONObject
import shellsuperv.vmppro

class PayV2Vm : ViewModel() {
    /**
     * A getter, so PayV2Repository.instance is read on each access rather than held in a field.
     */
    private val repository get() = PayV2Repository.instance

    /**
     * 收集接口结果为LiveData，异常交给fail
     */
    private fun <T> Flow<T>.asLiveData(fail: (Throwable) -> Unit): LiveData<T> = liveData {
        catch { fail(it) }.collect { emit(it) }
    }

    fun queryOrderAndMethod(json: JSONObject, fail: (Throwable) -> Unit): LiveData<BaseEntry<QueryOrderPayMethodBean>> =
        repository.queryOrderAndMethod(json).asLiveData(fail)

    /**
     * The four arguments become payOrderNo, transactionNo, payType and payMode. With org.json a
     * null value removes its key, so a null payMethod sends no payMode at all.
     */
    fun queryPayResult(orderId: String?, payId: String?, payType: String?, payMethod: String?, fail: (Throwable) -> Unit): LiveData<BaseEntry<PayResultBean>> {
        val json = JSONObject()
            .put("payOrderNo", orderId)
            .put("transactionNo", payId)
            .put("payType", payType)
            .put("payMode", payMethod)
        // After an error is passed to fail, the LiveData emits nothing more from that Flow.
        return repository.payResultQuery(json).asLiveData(fail)
    }

    fun getPayCredential(json: JSONObject, fail: (Throwable) -> Unit): LiveData<BaseEntry<JsonObject>> =
        repository.getPayCredential(json).asLiveData(fail)

    fun getTelegraphUserInfoDefault(fail: (Throwable) -> Unit): LiveData<BaseEntry<TelegraphHomeBean>> =
        repository.getTelegraphUserInfoDefault().asLiveData(fail)

    /**
     * typeId goes to the repository unchanged, alongside the bean.
     */
    fun editTelegraphInfo(telegraphBean: TelegraphBean, typeId: Int, fail: (Throwable) -> Unit): LiveData<BaseEntry<Any>> =
        repository.editTelegraphInfo(telegraphBean, typeId).asLiveData(fail)

    fun getTelegraphListInfoV2(fail: (Throwable) -> Unit): LiveData<BaseEntry<TelegraphListBean>> =
        repository.getTelegraphListInfoV2().asLiveData(fail)

    fun getCompanyInfo(json: JSONObject, fail: (Throwable) -> Unit): LiveData<BaseEntry<TelegraphCompanyListBean>> =
        repository.getCompanyInfo(json).asLiveData(fail)

    companion object {
        // registers the native implementations of the methods above
        init {
            vmppro.init(376)
            vmppro.init(375)
            vmppro.init(374)
            vmppro.init(373)
            vmppro.init(372)
            vmppro.init(371)
            vmppro.init(370)
        }
    }

}
