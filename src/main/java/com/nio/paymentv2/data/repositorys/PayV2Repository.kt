/*
 * Exposes the payment and Telegraph endpoints of PayV2Api as Flows of BaseEntry, through one
 * shared instance. Each method forwards its JSONObject body unchanged, so callers build the
 * request JSON themselves. The two no-argument Telegraph queries differ:
 * getTelegraphUserInfoDefault sends an empty JSONObject body, while getTelegraphListInfoV2 sends
 * none.
 */
package com.nio.paymentv2.data.repositorys

import com.google.gson.JsonObject
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.api.PayV2Api
import com.nio.paymentv2.data.bean.PayResultBean
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.data.bean.TelegraphCompanyListBean
import com.nio.paymentv2.data.bean.TelegraphHomeBean
import com.nio.paymentv2.data.bean.TelegraphListBean
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import shellsuperv.vmppro

class PayV2Repository {

    /**
     * Looked up from the PAY_NETWORK client when the repository is constructed, which through
     * instance happens once, on first access.
     */
    private val api = LgNetwork.getByKey("PAY_NETWORK").getService(PayV2Api::class.java)

    companion object {
        // Registers the native implementations of this class.
        init {
            vmppro.init(678)
            vmppro.init(677)
            vmppro.init(676)
            vmppro.init(675)
            vmppro.init(674)
            vmppro.init(673)
            vmppro.init(672)
            vmppro.init(671)
            vmppro.init(891)
        }

        // SYNCHRONIZED lazy makes concurrent first callers share one repository, and so one api
        // service.
        val instance: PayV2Repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PayV2Repository()
        }
    }

    fun payResultQuery(json: JSONObject): Flow<BaseEntry<PayResultBean>> = api.payResultQuery(json)

    /**
     * 查询订单支付信息
     */
    fun queryOrderAndMethod(json: JSONObject): Flow<BaseEntry<QueryOrderPayMethodBean>> = api.queryOrderAndMethod(json)

    fun getPayCredential(json: JSONObject): Flow<BaseEntry<JsonObject>> = api.getPayCredential(json)

    fun getTelegraphUserInfoDefault(): Flow<BaseEntry<TelegraphHomeBean>> = api.getTelegraphUserInfoDefault(JSONObject())

    fun getCompanyInfo(json: JSONObject): Flow<BaseEntry<TelegraphCompanyListBean>> = api.getCompanyInfo(json)

    fun getTelegraphListInfoV2(): Flow<BaseEntry<TelegraphListBean>> = api.getTelegraphListInfoV2()

    /**
     * The cast only relabels the Flow's element type, with no runtime check because of generic
     * erasure. The body comes from TelegraphBean.toJSONObject with the given type.
     */
    @Suppress("UNCHECKED_CAST")
    fun editTelegraphInfo(telegraphBean: TelegraphBean, type: Int): Flow<BaseEntry<Any>> =
        api.editTelegraphInfo(telegraphBean.toJSONObject(type)) as Flow<BaseEntry<Any>>

}
