/*
 * Backs a community user profile screen: once userId is set, it loads that user's summary and
 * posts into LiveData fields the screen observes, and derives display strings from the summary.
 * With userId null, loadUserSummary, follow, unfollow and addOrRemoveBlacklist return without
 * sending a request. Follow and unfollow re-read the summary afterwards, so the counts, following
 * and the button text track the new relation. A like is sent to the repository first and only then
 * applied to the matching cached Post in place, with the outcome posted to likeStatus.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.community.CommunityUserSummary
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class UserInfoViewModel constructor(application: Application) : BaseViewModel(application) {
    private val repository = CommunityRepository()

    // 点赞状态，第一个代表网络请求是否成功，第二个代表点赞状态(是点赞还是取消点讚)
    val likeStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    /**
     * Each coroutine reads this when it starts, so setting it later only affects calls made
     * afterwards.
     */
    var userId: String? = null

    val posts = MutableLiveData<List<Post>>()
    val following = MutableLiveData<Boolean>()
    val userSummary: MutableLiveData<CommunityUserSummary> = MutableLiveData()

    /** The IM id of the user shown, looked up by account id when first observed. */
    val imId: LiveData<String?> = liveData {
        // Runs when first observed; if userId is still null at that point, nothing is emitted.
        userId?.let { emit(repository.getImIdByUserId(it)) }
    }


    // 如果用户关注数大于10000，显示的格式如12.8万，否则就显示真实的数量如1234
    val followingCount: LiveData<String> = Transformations.map(userSummary) {
        // Counts above 10000 become tens of thousands with one decimal, e.g. 128000 gives 12.8万,
        // while exactly 10000 stays "10000"; a null summary or count gives "-".
        it?.followingCount?.let { count ->
            if (count > 10000) {
                String.format("%.1f万", count.toFloat() / 10000.0f)
            } else {
                count.toString()
            }
        } ?: run {
            return@map "-"
        }
    }

    /**
     * Same formatting as followingCount, applied to the follower count.
     */
    val followerCount: LiveData<String> = Transformations.map(userSummary) {
        it?.followerCount?.let { count ->
            if (count > 10000) {
                String.format("%.1f万", count.toFloat() / 10000.0f)
            } else {
                count.toString()
            }
        } ?: run {
            return@map "-"
        }
    }
    val postCountText = MutableLiveData<String>()


    val buttonMessage: LiveData<String> = liveData {
        // emitSource keeps the label tied to userSummary, so when follow or unfollow refreshes the
        // summary the button text changes with it.
        emitSource(Transformations.map(userSummary) {
            when (it.relation) {
                Relationship.FOLLOWING -> "已关注"
                Relationship.FRIEND, Relationship.XIAONENG, Relationship.SELF_XIAONENG -> "聊天"
                else -> "关注"
            }
        })
    }

    // 获取用户信息
    private suspend fun refreshUserInfo() {
        this.userId ?: return
        val summaryInfoRes = repository.getUserFollowingAndFollowerCount(this.userId!!)
        // Failures are dropped here, unlike in loadUserSummary, so the caller's own UIError stays
        // the only error reported.
        if (summaryInfoRes is Result.Success) {
            userSummary.value = summaryInfoRes.data
            following.value = summaryInfoRes.data.isFollowing()
        }
    }

    /**
     * Summary and posts are fetched one after the other within a single loading phase. A failed
     * summary shows a toast, but posts are still requested, and setLoadingSuccess runs even if
     * either request failed.
     */
    fun loadUserSummary() {
        viewModelScope.launch {
            val id = userId ?: return@launch
            setLoading()
            val summaryInfoRes = repository.getUserFollowingAndFollowerCount(id)
            if (summaryInfoRes is Result.Success) {
                userSummary.value = summaryInfoRes.data
                following.value = summaryInfoRes.data.isFollowing()
            } else {
                val error = summaryInfoRes.toUIError()
                ToastUtil.showToast(error?.message)
            }

            // get user posts
            val totalRes = repository.getUserPostWithTotalCount(id)
            if (totalRes is Result.Success) {
                posts.value = totalRes.data?.postList
                val count = totalRes.data?.totalResult
                postCountText.value = count.toString()
            }
            setLoadingSuccess()
        }
    }

    /**
     * Flips hasLiked and moves likeCount by one on the same Post object, so the list in posts
     * changes without a new value being set; the count never drops below 0.
     */
    private fun toggleLike(post: Post?) {
        post?.let {
            if (it.hasLiked) {
                it.hasLiked = false
                it.likeCount -= 1

                if (it.likeCount < 0) {
                    it.likeCount = 0
                }
            } else {
                it.hasLiked = true
                it.likeCount += 1
            }
        }

    }

    /**
     * likeStatus receives (true, new liked state) on success, (true, false) when no post has this
     * postId, (false, false) on Result.Error, and nothing while posts holds no list.
     */
    fun likePost(postId: Long, postCreatorId: String) {
        viewModelScope.launch {
            // invoke like post api
            val likePostResp = repository.likePost(postId, postCreatorId)
            if (likePostResp is Result.Success) {
                posts.value?.let {
                    val found = it.firstOrNull { p -> p.postId == postId }
                    toggleLike(found)

                    if (found != null && found.hasLiked) {
                        likeStatus.value = Pair(true, true)
                    } else {
                        likeStatus.value = Pair(true, false)
                    }
                }
            } else if (likePostResp is Result.Error) {
                likeStatus.value = Pair(false, false)
            }

        }
    }


    /**
     * Each call returns a new LiveData that gets its value only after the request and
     * refreshUserInfo finish, so userSummary and following are already updated when it emits; with
     * userId null it never emits.
     */
    fun follow(): LiveData<UIError> {
        val followResult = MutableLiveData<UIError>()
        viewModelScope.launch {
            userId ?: return@launch
            setLoading()
            val followUserResult = repository.followUser(userId!!)
            // 关注后刷新状态
            refreshUserInfo()
            followResult.value = followUserResult.toUIError()
            setLoadingSuccess()
        }
        return followResult
    }

    /**
     * Same sequence as follow, using the unfollow request.
     */
    fun unfollow(): LiveData<UIError> {
        val unfollowResult = MutableLiveData<UIError>()
        viewModelScope.launch {
            userId ?: return@launch
            setLoading()
            val unFollowUserResult = repository.unFollowUser(userId!!)
            refreshUserInfo()
            unfollowResult.value =unFollowUserResult.toUIError()
            setLoadingSuccess()
        }
        return unfollowResult
    }

    /**
     * The request targets the userId parameter; the view model's own userId only decides whether
     * the request runs.
     */
    fun addOrRemoveBlacklist(isAdd: Boolean,userId:String): LiveData<UIError> {
        val unfollowResult = MutableLiveData<UIError>()
        viewModelScope.launch {
            this@UserInfoViewModel.userId ?: return@launch
            setLoading()
            val addBlackListRet = repository.addOrRemoveBlacklist(isAdd,userId)
            unfollowResult.value = addBlackListRet.toUIError()
            setLoadingSuccess()
        }
        return unfollowResult
    }


    /**
     * Unlike imId, every call does a fresh lookup, and it posts null when userId is null or blank.
     */
    fun getIMId(): LiveData<String> {
        val result = MutableLiveData<String>()
        viewModelScope.launch {
            if (userId.isNullOrBlank()) {
                result.value = null
            } else {
                result.value = repository.getImIdByUserId(userId!!)
            }
        }
        return result
    }

}
