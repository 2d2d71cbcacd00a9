/*
 * Declares the Retrofit service for membership orders: paged listing, detail lookup, refund
 * reasons and refund requests. Each method is a suspend call that returns PEResponse.
 */
package com.nio.pe.niopower.api

import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.request.MemberOrderRefundRequest
import com.nio.pe.niopower.coremodel.member.MemberOrderDetailResp
import com.nio.pe.niopower.coremodel.member.MemberOrderListResponse
import com.nio.pe.niopower.coremodel.member.RefundReason
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {

    /**
     * Callers that omit pageSize get 10 per page. A null pageNo drops page_no from the query.
     */
    @GET("/pe/app/vip/v1/order/list")
    suspend fun getMemberOrderList(
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int = 10,
    ): PEResponse<MemberOrderListResponse>


    /**
     * Retrofit omits order_no when orderNo is null.
     */
    @GET("/pe/app/vip/v1/order/detail")
    suspend fun getMemberOrderDetail(
        @Query("order_no") orderNo: String?,
    ): PEResponse<MemberOrderDetailResp>

    @GET("/pe/app/vip/v1/order/refund/reasons")
    suspend fun getRefundReason(): PEResponse<RefundReason>

    @POST("/pe/app/vip/v1/order/refund")
    suspend fun requestRefund(@Body req: MemberOrderRefundRequest): PEResponse<Any>
}
