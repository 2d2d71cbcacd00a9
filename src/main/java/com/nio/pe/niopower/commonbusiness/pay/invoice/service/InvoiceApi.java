/*
 * Declares the Retrofit endpoints for the invoice flow: list the orders that can be invoiced,
 * estimate the amount for a selection, submit a merged or single-order invoice, issue it, and read
 * back request details and history. Methods that take a trailing Continuation and return Object
 * are Kotlin suspend functions seen from Java, and they must be called from a coroutine. The two
 * submit calls instead return RxJava Observables, which send nothing until subscribed. Every
 * response is wrapped in BaseResponse, so callers check that wrapper before using the body.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.service;

import com.nio.pe.niopower.api.request.CreateInvoiceRequest;
import com.nio.pe.niopower.api.response.PagerResponse;
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyDetail;
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyRecord;
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData;
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo;
import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paging differs between endpoints: the available-order list takes an offset and a limit, while
 * the request history takes a page number and a page size. On the detail call, Retrofit omits any
 * null query value, so a caller can look a request up either by serial number or by order ID and
 * type. The estimate and issue calls post a flat string-to-string map as the JSON body, while the
 * merged invoice accepts any body object.
 */
public interface InvoiceApi {

    /**
     * 获取可开票的列表
     */
    @GET("/pe/app/invoice/v1/available-list")
    Object availableInvoiceOrderList(@org.jetbrains.annotations.NotNull @Query("invoice_type") String invoiceType, @Query("offset") int offset, @Query("limit") int limit, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super BaseResponse<PagerResponse<InvoiceOrderInfo>>> $completion);


    /**
     * 获取可开票的金额
     */
    @POST("/pe/app/invoice/v1/estimated-detail")
    Object availableInvoiceOrderEstimated(@org.jetbrains.annotations.NotNull @Body Map<java.lang.String,java.lang.String> paramiters, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super BaseResponse<InvoiceOrderApplyResponseData>> $completion);


    /**
     * 合并开票接口
     */
    @POST("/pe/app/invoice/v1/invoice")
    @org.jetbrains.annotations.NotNull
    Observable<BaseResponse<Object>> createMergeInvoice(@org.jetbrains.annotations.NotNull @Body Object body);

    /**
     * 提交开票请求
     */
    @POST("/pe/app/invoice/v1/{orderId}/invoice")
    @org.jetbrains.annotations.NotNull()
    Observable<BaseResponse<Object>> submitCreateInvoiceRequest(@org.jetbrains.annotations.NotNull @Path("orderId") String orderId, @org.jetbrains.annotations.NotNull @Body CreateInvoiceRequest requestBody);

    /**
     * 开具发票接口
     */
    @POST("/pe/app/invoice/v1/issue-invoice")
    Object issueInvoice(@org.jetbrains.annotations.NotNull @Body Map<java.lang.String,java.lang.String> requestParams, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super BaseResponse<Map<String,String>>> $completion);

    /**
     * 获取发票详情
     */
    @GET("/pe/app/invoice/v1/request-detail")
    Object invoiceRequestDetail(@org.jetbrains.annotations.Nullable @Query("invoice_serial_no") String invoiceNo, @org.jetbrains.annotations.Nullable @Query("business_type") Integer businessType, @org.jetbrains.annotations.Nullable @Query("order_id") String id, @org.jetbrains.annotations.Nullable @Query("order_type") String orderType, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super BaseResponse<InvoiceApplyDetail>> $completion);

    /**
     * 获取历史发票申请记录列表
     */
    @GET("/pe/app/invoice/v1/request-history")
    Object invoiceRequestHistory(@Query("page_no") int pageNo, @Query("page_size") int pageSize, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<? super BaseResponse<PagerResponse<InvoiceApplyRecord>>> $completion);

}
