/*
 * Declares suspend calls that Retrofit turns into HTTP requests; each call's body comes back
 * inside a PEResponse, and the interface holds no logic of its own. PECommonService builds one
 * instance through PENetSDK, and getPEService hands it out. Arguments travel as single query
 * values, as a query map or as a request body, and Retrofit leaves a null query value out of the
 * URL.
 */
package net

import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.response.ChargingOrderBannerResponse
import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.api.response.UserInfoListResponse
import com.nio.pe.niopower.api.response.WebimData
import com.nio.pe.niopower.api.response.WxNsPaySignDataResponse
import com.nio.pe.niopower.api.response.WxNsPaySignStatus
import com.nio.pe.niopower.coremodel.activity.Activity
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.member.InviteRecordResponse
import com.nio.pe.niopower.coremodel.poster.MemberInviteSharePoster
import com.nio.pe.niopower.coremodel.poster.MemberInviteSharePosterRequest
import net.cyvevan.AgreementData
import net.cyvevan.ApplyCancellationData
import net.cyvevan.GuideBookData
import net.cyvevan.GuideBookShareData
import net.cyvevan.PosterShareData
import net.cyvevan.TianyuData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service for the app's common calls: banners, agreements, account cancellation, guide
 * books, invitations, share posters, pay signing, content review and customer service.
 */
interface PEService {

    /**
     * Latitude and longitude may be null, so a banner can be asked for without a location.
     */
    @GET("/pe/app/act/v1/operation/position")
    suspend fun getBanner(
        @Query("business_module") businessModule: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): PEResponse<List<Banner>>

    /**
     * Like getBanner, with order_id added to ask for the banner of one charging order.
     */
    @GET("/pe/app/act/v1/operation/position/order")
    suspend fun getChargingOrderBanner(
        @Query("business_module") businessModule: String,
        @Query("order_id") orderId: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): PEResponse<ChargingOrderBannerResponse>

    @GET("/pe/app/act/v1/activity")
    suspend fun getActivity(@Query("activity_type") activityType: String): PEResponse<Activity>

    /**
     * The request object is sent as the body of a POST.
     */
    @POST("/pe/app/act/v1/invite/poster")
    suspend fun getInvitePoster(@Body request: MemberInviteSharePosterRequest): PEResponse<MemberInviteSharePoster>

    @GET("/pe/app/act/v1/invite/record")
    suspend fun getInviteRecord(
        @Query("activity_code") activityCode: String,
        @Query("status") status: String
    ): PEResponse<InviteRecordResponse>

    @GET("/pe/app/misc/v1/share/posters")
    suspend fun getSharePosterData(@QueryMap params: Map<String, String>): PEResponse<MutableList<PosterShareData>>

    @GET("/pe/app/conf/v1/agreement")
    suspend fun getAgreement(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): PEResponse<AgreementData>

    /**
     * The cancellation status comes back in the same AgreementData type as an agreement text.
     */
    @GET("/pe/app/account/v1/cancellation/status")
    suspend fun getCancellationStatus(): PEResponse<AgreementData>

    /**
     * A POST with no arguments and no body.
     */
    @POST("/pe/app/account/v1/cancellation/apply")
    suspend fun applyCancellation(): PEResponse<ApplyCancellationData>

    @GET("/pe/app/map/v1/roadbook/detail")
    suspend fun getGuideBookDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): PEResponse<GuideBookData>

    @GET("/pe/app/map/v1/roadbook/share")
    suspend fun getGuideBookShare(@Query("resource_id") resourceId: String): PEResponse<GuideBookShareData>

    /**
     * offset and limit page through the prepay order list.
     */
    @GET("/pe/app/order/v1/prepay/order/list")
    suspend fun getPrepayHistoryOrder(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): PEResponse<PrepayHistoryResponse>

    /**
     * The map is sent as the request body.
     */
    @POST("/pe/app/peuds/user/v2/accounts")
    suspend fun getUserImInfoV2(@Body params: Map<String, @JvmSuppressWildcards Any>): PEResponse<UserInfoListResponse>

    /**
     * A POST whose arguments all go in the query string; spot_id, connector_id and group_id drop
     * out when they are null.
     */
    @POST("/pe/app/payment/v3/wx-ns-pay/sign")
    suspend fun getWxNsPaySign(
        @Query("grant_type") grantType: String,
        @Query("interface_level") interfaceLevel: String,
        @Query("spot_id") spotId: String?,
        @Query("connector_id") connectorId: String?,
        @Query("group_id") groupId: String?
    ): PEResponse<WxNsPaySignDataResponse>

    @GET("/pe/app/payment/v3/wx-ns-pay/sign-status")
    suspend fun getWxNsPaySignStatus(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): PEResponse<WxNsPaySignStatus>

    /**
     * TianyuData has no fields, so only PEResponse's own fields say how the review went.
     */
    @POST("/pe/app/misc/v1/content/review")
    suspend fun tianyuCheck(@Body params: Map<String, @JvmSuppressWildcards Any>): PEResponse<TianyuData>

    /**
     * PEResponse<Any> leaves the answer's data untyped; the map of strings is the body.
     */
    @POST("/pe/app/metrics/v1/decrypt/fail")
    suspend fun reportDecryptFail(@Body params: Map<String, String>): PEResponse<Any>

    /**
     * The query map's entries become query parameters of the GET.
     */
    @GET("/pe/app/misc/v1/webim/url")
    suspend fun getWebimUrl(@QueryMap params: Map<String, String>): PEResponse<WebimData>
}
