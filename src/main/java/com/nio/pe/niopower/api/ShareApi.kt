/*
 * Declares Retrofit GETs for share settings and invite info. Most of them hit the same share
 * templet path and differ only in the share_type and templet id they send and in the model the
 * reply is decoded into, so the share_type passed has to match the reply that type expects. Two
 * more read the profile share path, one as a Flow and one as an Observable.
 */
package com.nio.pe.niopower.api

import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.share.InvitationCarPurchaseButtonShareInfo
import com.nio.pe.niopower.coremodel.share.InvitationCarPurchaseShareInfo
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.coremodel.share.PosterShareInfo
import com.nio.pe.niopower.coremodel.share.RecommendShareInfo
import com.nio.pe.niopower.coremodel.share.RecommendedCommentsShare
import com.nio.pe.niopower.coremodel.share.ShareType
import com.nio.pe.niopower.coremodel.share.VpcOnlineShare
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface ShareApi {

    /**
     * ShareType is sent as text through the Retrofit string converter, which falls back to
     * toString(), while getShareConfig below takes the raw string instead.
     */
    @GET("/pe/app/misc/v1/share/templet")
    fun getMapBannerShareConfig(@Query("share_type") type: ShareType,
                                @Query("share_templet_id") templetId: String): Observable<BaseResponse<PosterShareInfo>>

    /**
     * This and the two calls after it send no templet id, only share_type.
     */
    @GET("/pe/app/misc/v1/share/templet")
    fun getInvitationCarPurchaseShareConfig(@Query("share_type") type: ShareType): Observable<BaseResponse<InvitationCarPurchaseShareInfo>>

    @GET("/pe/app/misc/v1/share/templet")
    fun getInvitationCarPurchaseButtonShareConfig(@Query("share_type") type: ShareType): Observable<BaseResponse<InvitationCarPurchaseButtonShareInfo>>

    @GET("/pe/app/misc/v1/share/templet")
    fun getRecommandShareConfig(@Query("share_type") type: ShareType): Observable<BaseResponse<RecommendShareInfo>>

    /**
     * Returning Flow only works if a call adapter for Flow is registered on the Retrofit instance
     * that builds this interface.
     */
    @GET("/pe/app/profile/v1/share")
    fun getShareProfile(@Query("invite_scene") inviteScene: MyInviteInfo.Scene): Flow<BaseResponse<MyInviteInfo>>

    @GET("/pe/app/profile/v1/share")
    fun getMyInviteInfo(@Query("invite_scene") inviteScene: MyInviteInfo.Scene): Observable<BaseResponse<MyInviteInfo>>

    /**
     * 支持VPC Online分享参数
     */
    @GET("/pe/app/misc/v1/share/templet")
    fun getShareConfigVpcOnline(@Query("share_type") type: ShareType = ShareType.VPC_ONLINE): Observable<BaseResponse<VpcOnlineShare>>

    /**
     * 支持推荐评论分享参数
     */
    @GET("/pe/app/misc/v1/share/templet")
    fun getShareConfigRecommendedComments(@Query("share_type") type: ShareType = ShareType.RECOMMENDED_COMMENTS): Observable<BaseResponse<RecommendedCommentsShare>>

    /**
     * 通用分享参数
     */
    @GET("/pe/app/misc/v1/share/templet")
    fun getShareConfig(@Query("share_type") shareType: String,
                       @Query("share_templet_id") templetId: String): Observable<BaseResponse<PosterShareInfo>>
}
