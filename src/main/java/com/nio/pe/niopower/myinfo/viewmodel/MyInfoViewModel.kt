/*
 * Backs a profile screen by exposing LiveData for the user's name, avatar, community counts,
 * vehicle status, quota and banner. refreshUserInfo is the main entry point. When the user is
 * logged in and cached user info exists, it copies account fields from AccountManager, stores
 * profileId, loads community counts for that id and then sets the vehicle label. Otherwise
 * resetState fills in placeholders. viewData holds one MyInfoViewData that is changed in place and
 * then re-assigned so observers fire. Quota, special-account status, store-entrance config and car
 * info are each loaded on separate calls.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.user.PrivilegedUserQuota
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.myinfo.view.viewdata.MyInfoViewData
import com.nio.pe.niopower.repository.CollectionRepository
import com.nio.pe.niopower.repository.CommonRepository
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.repository.VehicleRepository
import kotlinx.coroutines.launch

class MyInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val myInfoRepository = MyInfoRepository()
    private val communityRepository = CommunityRepository()
    /**
     * A second CommunityRepository instance; loadCommunityInfo uses this one for its counts, while
     * loadSpecialAccountStatus uses communityRepository.
     */
    private val communitySummaryRepository = CommunityRepository()
    private val vehicleRepository = VehicleRepository()

    var userName = MutableLiveData<String?>()
    var avatarUrl = MutableLiveData<String?>()
    var loginButtonVisible = MutableLiveData<Boolean?>()
    var interactionCount = MutableLiveData<String?>()
    var followingCount = MutableLiveData<String?>()
    var followerCount = MutableLiveData<String?>()
    var postCount = MutableLiveData<String?>()
    /**
     * Written by loadAccountInfo and read by loadCommunityInfo; while it is null, community counts
     * are not requested.
     */
    var profileId: String? = null

    val vehicleStatus = MutableLiveData<String?>()

    var privilegedQuota = MutableLiveData<PrivilegedUserQuota>()
    var quotaLoaded = MutableLiveData<Boolean>()
    var quotaAmount = MutableLiveData<Double>()
    var expireSoonAvailable = MutableLiveData<Boolean>()

    var bannerActivity = MutableLiveData<BannerActivityModel?>()
    /**
     * Starts with an empty MyInfoViewData, so the in-place edits below have an object to write to.
     */
    val viewData: MutableLiveData<MyInfoViewData?> = MutableLiveData(MyInfoViewData())
    private val commonRepositoryLazy = lazy { CommonRepository() }
    /**
     * The CommonRepository is only created on the first getEntranceDisplayConfig call.
     */
    private val commonRepository by commonRepositoryLazy

    // Re-posts the current value so that observers are notified of in-place changes.
    private fun refreshViewData() {
        viewData.value = viewData.value
    }

    /**
     * If viewData holds null, the user is dropped and only the re-post happens.
     */
    private fun applyUserToViewData(user: User?) {
        viewData.value.apply {
            this?.user = user
        }
        refreshViewData()
    }

    fun loadPowerCarBalance() {
        // Without a login and cached user info, no request is made and quotaLoaded is set to false
        // straight away.
        if (PeAccountManager.isLogin2() && AccountManager.getInstance().userInfo != null) {
            viewModelScope.launch {
                when (val quotaResult = myInfoRepository.getUserQuota()) {
                    is Result.Success -> {
                        quotaLoaded.value = true
                        quotaAmount.value = quotaResult.data.quotaAmount
                        privilegedQuota.value = quotaResult.data
                        expireSoonAvailable.value = quotaResult.data.expireSoonAvailable
                    }
                    else -> {
                        // On any non-success result only the flag changes, so the previous quota
                        // values stay in place.
                        quotaLoaded.value = false
                    }
                }
            }
        } else {
            quotaLoaded.value = false
        }
    }

    fun loadSpecialAccountStatus(): LiveData<Boolean> {
        // A new LiveData is returned on each call and gets its one value when the coroutine
        // finishes: true if the repository returned a non-null special account.
        val isSpecialAccount = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val specialAccount = communityRepository.getSpecialAccount()
            TencentIMApplication.updateSpecialAccount(specialAccount)
            isSpecialAccount.value = specialAccount != null
        }
        return isSpecialAccount
    }

    // The argument is not used; the stored profileId is read instead.
    fun loadCommunityInfo(id: String?) {
        viewModelScope.launch {
            // A local copy of the field, so the null check below lets it be used as a non-null
            // String.
            val profileId =  this@MyInfoViewModel.profileId
            if (PeAccountManager.isLogin2() && AccountManager.getInstance().userInfo != null && profileId != null) {
                // Each request is handled on its own, and a failed one leaves that count's earlier
                // value unchanged.
                when (val summary = communitySummaryRepository.getUserFollowingAndFollowerCount(profileId)) {
                    is Result.Success -> {
                        followingCount.value = summary.data.followingCount.toString()
                        followerCount.value = summary.data.followerCount.toString()
                    }
                    else -> {}
                }

                when (val postResult = communitySummaryRepository.getUserPostWithTotalCount(profileId)) {
                    is Result.Success -> {
                        val postResponse = postResult.data
                        postCount.value = postResponse?.totalResult.toString()
                    }
                    else -> {}
                }

                val collectionCountsLiveData = CollectionRepository().getCollectionCounts()
                // Key "1" and key "2" are summed. For example, 3 and 4 give "7". If either value
                // is -1, the text is then overwritten with "--": -1 and 5 first set "4", then
                // "--".
                collectionCountsLiveData.observeForever { collectionCountsMap ->
                    val likeCount = collectionCountsMap?.get("1")
                    val collectCount = collectionCountsMap?.get("2")
                    if (likeCount != null && collectCount != null) {
                        val totalCount = likeCount + collectCount
                        interactionCount.value = totalCount.toString()
                    }

                    if(likeCount == -1 || collectCount == -1) {
                        interactionCount.value = "--"
                    }
                }

            }
        }
    }

    /**
     * Placeholder state for a logged-out user. The counts show "-", unlike the "--" that marks a
     * failed interaction count.
     */
    fun resetState() {
        userName.value = "注册/登录"
        loginButtonVisible.value = true
        followingCount.value = "-"
        followerCount.value = "-"
        postCount.value = "-"
        interactionCount.value = "-"
        avatarUrl.value = null
        vehicleStatus.value = "添加后推荐更智能"
        applyUserToViewData(null)
    }

    fun refreshUserInfo() {
        // The same guard as loadPowerCarBalance. loadAccountInfo relies on it, because it reads
        // userInfo without a null check.
        if (PeAccountManager.isLogin2() && AccountManager.getInstance().userInfo != null) {
            loadAccountInfo()
            loadVehicleInfo()
        } else {
            resetState()
        }
    }

    fun observeUserSaved(): LiveData<Boolean> =
        myInfoRepository.getUserInfo().map { user ->
            when {
                user != null -> {
                    applyUserToViewData(user)
                    AccountManager.getInstance().saveUserInfo(user)
                    true
                }
                else -> false
            }
        }

    fun dispatchAction(action: MyInfoViewData.Action?) {
        // The action is changed without refreshViewData, so observers see it only at the next
        // re-post.
        viewData.value?.action = action
    }

    fun loadAccountInfo() {
        avatarUrl.value = AccountManager.getInstance().userInfo.headImageUrl
        userName.value = AccountManager.getInstance().userInfo.name
        profileId = AccountManager.getInstance().userInfo.profileId
        // Runs after profileId is assigned, because loadCommunityInfo reads the field and not this
        // argument.
        loadCommunityInfo(profileId)
        loginButtonVisible.value = false

    }

    fun loadVehicleInfo() {
        val curVehicle = VehicleManager.getSelectedCar(getApplication())
        // A selected car with a blank plate gets its own label. No selected car gets the same text
        // as resetState.
        if (curVehicle != null) {
            val licenseNumber = curVehicle.plateNumber
            vehicleStatus.value =
                if (licenseNumber.isBlank()) "车牌待完善" else licenseNumber
        } else {
            vehicleStatus.value = "添加后推荐更智能"
        }
    }

    fun getEntranceDisplayConfig(): LiveData<String?> =
        commonRepository.getConfigDictionary2("pe_app_store_entrance_display")
            .map { result ->
                if (result is Result.SuccessNew) result.data else ""
            }

    /**
     * Passes the repository's LiveData through unchanged.
     */
    fun getVehicleCarInfo(): LiveData<UserCarInfoResponseData> =
        vehicleRepository.getUserCarInfo()
}
