package com.nio.pe.niopower.member.api

import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.kts.bean.BaseTypeResp
import com.nio.pe.niopower.member.data.req.BuyMemberReq
import com.nio.pe.niopower.member.data.resp.BannerResp
import com.nio.pe.niopower.member.data.resp.MemberEquityInfoResp
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.data.resp.MemberPaymentInfoResp
import com.nio.pe.niopower.member.util.getRetrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Suspend Retrofit endpoints. The companion forwards every call to a Retrofit-generated service:
 * the one built from MemberInfoUtil's Retrofit, else PENetSDK's.
 */
interface MemberApiService {
    companion object : MemberApiService by (
        getRetrofit()?.create(MemberApiService::class.java)
            ?: PENetSDK.getInstance().createService(MemberApiService::class.java)
    )

    @GET("/pe/app/vip/v1/get")
    suspend fun getMemberInfo(): BaseTypeResp<MemberInfoResp>

    @GET("/pe/app/vip/v1/equity/get")
    suspend fun getMemberEquity(): BaseTypeResp<MemberEquityInfoResp>

    @POST("/pe/app/vip/v1/equity/buy")
    suspend fun buyMember(@Body buyMemberReq: BuyMemberReq): BaseTypeResp<MemberPaymentInfoResp>

    /**
     * Fetches the banners for the given business module and position. Latitude and longitude
     * default to the current location; with no known location they stay null, and Retrofit leaves
     * a null @Query value out of the URL.
     */
    @GET("/pe/app/act/v1/operation/position")
    suspend fun getBanner(
        @Query("business_module") businessModule: String,
        @Query("latitude") latitude: Double? = getCurrentLocation()?.latitude,
        @Query("longitude") longitude: Double? = getCurrentLocation()?.longitude
    ): BaseTypeResp<List<BannerResp>>
}
