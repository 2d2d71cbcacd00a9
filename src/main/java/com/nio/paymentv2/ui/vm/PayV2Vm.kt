package com.nio.paymentv2.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.PayResultBean
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.data.bean.TelegraphCompanyListBean
import com.nio.paymentv2.data.bean.TelegraphHomeBean
import com.nio.paymentv2.data.bean.TelegraphListBean
import org.json.JSONObject
import shellsuperv.vmppro

class PayV2Vm : ViewModel() {
    /**
     * The bodies of these external methods are native. Calling one before its implementation is
     * registered throws UnsatisfiedLinkError.
     */
    external fun queryOrderAndMethod(json: JSONObject, fail: (Throwable) -> Unit): LiveData<BaseEntry<QueryOrderPayMethodBean>>
    external fun queryPayResult(orderId: String?, payId: String?, payType: String?,payMethod:String?, fail: (Throwable) -> Unit): LiveData<BaseEntry<PayResultBean>>
    external fun getPayCredential(json: JSONObject, fail: (Throwable) -> Unit): LiveData<BaseEntry<JsonObject>>
    external fun getTelegraphUserInfoDefault(fail: (Throwable) -> Unit): LiveData<BaseEntry<TelegraphHomeBean>>
    external fun editTelegraphInfo(telegraphBean: TelegraphBean,typeId: Int,fail: (Throwable) -> Unit): LiveData<BaseEntry<Any>>
    external fun getTelegraphListInfoV2(fail: (Throwable) -> Unit): LiveData<BaseEntry<TelegraphListBean>>
    external fun getCompanyInfo(json: JSONObject, fail: (Throwable) -> Unit): LiveData<BaseEntry<TelegraphCompanyListBean>>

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
