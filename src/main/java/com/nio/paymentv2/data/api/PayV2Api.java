package com.nio.paymentv2.data.api;

import com.google.gson.JsonObject;
import com.nio.paymentsdk.http.BaseEntry;
import com.nio.paymentv2.data.bean.PayResultBean;
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean;
import com.nio.paymentv2.data.bean.TelegraphCompanyListBean;
import com.nio.paymentv2.data.bean.TelegraphHomeBean;
import com.nio.paymentv2.data.bean.TelegraphListBean;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付v2接口API
 */
public interface PayV2Api {

    /**
     * 付款方式查询
     */
    @FormUrlEncoded
    @POST("cashier/query")
    @NotNull
    Flow<BaseEntry<QueryOrderPayMethodBean>> queryOrderAndMethod(@Field("data") @NotNull JSONObject data);

    /*电讯汇款信息*/

    /**
     * 获取默认电讯汇款信息
     * @param data 详情入参
     * @return 电汇账户状态信息
     */
    @FormUrlEncoded
    @POST("user/info/default")
    @NotNull
    Flow<BaseEntry<TelegraphHomeBean>> getTelegraphUserInfoDefault(@Field("data") @NotNull JSONObject data);

    /**
     * 获取用户电讯汇款信息列表
     *
     * @return 电汇账户信息集合
     */
    @POST("user/info/list")
    @NotNull
    Flow<BaseEntry<TelegraphListBean>> getTelegraphListInfoV2();

    /**
     * 获取公司账户电讯汇款信息
     *
     * @param data 公司账户入参
     * @return 出纳-公司账户电讯汇款信息
     */
    @FormUrlEncoded
    @POST("company/account/list")
    @NotNull
    Flow<BaseEntry<TelegraphCompanyListBean>> getCompanyInfo(@Field("data") @NotNull JSONObject data);

    /**
     * 对收款公司编辑电讯信息
     *
     * @param data 编辑用入参
     * @return 数据是否保存成功
     */
    @FormUrlEncoded
    @POST("user/info/operate")
    @NotNull
    Flow<BaseEntry<Object>> editTelegraphInfo(@Field("data") @NotNull JSONObject data);

    /**
     * 支付信息获取
     */
    @FormUrlEncoded
    @POST("paytrade/create")
    @NotNull
    Flow<BaseEntry<JsonObject>> getPayCredential(@Field("data") @NotNull JSONObject data);

    /**
     * 查询支付凭证
     */
    @FormUrlEncoded
    @POST("paytrade/query")
    @NotNull
    Flow<BaseEntry<PayResultBean>> payResultQuery(@Field("data") @NotNull JSONObject data);

}
