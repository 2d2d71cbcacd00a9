/*
 * Fetches share configurations for several share scenarios, plus the user's invite info, from
 * ShareApi. Most methods follow one pattern: they create a fresh MutableLiveData, start an Rx
 * request composed with io_main and handleResult, set the result on success or null on failure,
 * and return the LiveData at once, before the request finishes. Each call therefore sends a new
 * request, and nothing is cached between calls. The last three methods instead pass the call to
 * the inherited resultValuevv or convert it into a Flow.
 */
package com.nio.pe.niopower.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nio.pe.niopower.api.ShareApi
import com.nio.pe.niopower.api.ext.toDetailResponse
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.share.InvitationCarPurchaseButtonShareInfo
import com.nio.pe.niopower.coremodel.share.InvitationCarPurchaseShareInfo
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.coremodel.share.PosterShareInfo
import com.nio.pe.niopower.coremodel.share.RecommendShareInfo
import com.nio.pe.niopower.coremodel.share.ShareType

import kotlinx.coroutines.flow.Flow

class ShareRepository : BaseRepository() {
    /**
     * Built once per repository instance and shared by every method below.
     */
    private val shareApi = NioPowerNetwork.getInstance().create(ShareApi::class.java)


    /**
     * Observers see no value until the request completes, and a failure delivers null, so they
     * must treat null as an error rather than as an empty config.
     */
    fun getInvitationCarPurchaseShare(): LiveData<InvitationCarPurchaseShareInfo> {
        val liveData = MutableLiveData<InvitationCarPurchaseShareInfo>()
        shareApi.getInvitationCarPurchaseShareConfig(ShareType.INVITATION_CAR_PURCHASE)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                // Assigning value uses setValue, which LiveData accepts only on the main thread,
                // so this callback has to run there.
                liveData.value = it
            }, {
                liveData.value = null
            })
        return liveData
    }

    fun getInvitationCarPurchaseButtonShare(): LiveData<InvitationCarPurchaseButtonShareInfo> {
        val liveData = MutableLiveData<InvitationCarPurchaseButtonShareInfo>()
        shareApi.getInvitationCarPurchaseButtonShareConfig(ShareType.INVITE_CAR_PURCHASE_BUTTON)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                liveData.value = null
            })
        return liveData
    }

    fun getMapBannerShare(shareTemplateId: String): LiveData<PosterShareInfo> {
        val liveData = MutableLiveData<PosterShareInfo>()
        shareApi.getMapBannerShareConfig(ShareType.MAP_BANNER, shareTemplateId)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                liveData.value = null
            })
        return liveData
    }

    fun getMyInviteInfo(): LiveData<MyInviteInfo> {
        val liveData = MutableLiveData<MyInviteInfo>()
        // The scene is fixed to PROFILE here, while getShareProfile below takes it as a parameter.
        shareApi.getMyInviteInfo(MyInviteInfo.Scene.PROFILE)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                liveData.value = null
            })
        return liveData
    }

    fun getRecommendShare(): LiveData<RecommendShareInfo> {
        val liveData = MutableLiveData<RecommendShareInfo>()
        shareApi.getRecommandShareConfig(ShareType.RECOMMENDATION)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                liveData.value = null
            })
        return liveData
    }

    fun postShareConfig(shareTemplateId: String, shareType: String): LiveData<PosterShareInfo> {
        val liveData = MutableLiveData<PosterShareInfo>()
        // Arguments go in the opposite order to this method's parameters: shareType first, then
        // shareTemplateId.
        shareApi.getShareConfig(shareType, shareTemplateId)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                liveData.value = null
            })
        return liveData
    }

    /**
     * 获取推荐评论分享
     */
    fun getRecommendedCommentsShare() = resultValuevv(shareApi.getShareConfigRecommendedComments())


    fun getVpcOnlineShare() = resultValuevv(shareApi.getShareConfigVpcOnline())

    /**
     * Returns the whole BaseResponse wrapper as a Flow instead of unwrapping the data into
     * LiveData, so the caller inspects the response itself.
     */
    fun getShareProfile(scene: MyInviteInfo.Scene): Flow<BaseResponse<MyInviteInfo>> =
        shareApi.getShareProfile(scene).toDetailResponse()

}
