/*
 * Holds the state of one community user's profile screen as LiveData. After userId is set,
 * loadUserInfo fills userSummary, following, posts and postCount, and myName and buttonMessage are
 * derived from those. likePost and toggleFollow call the repository and change local state only
 * when the call succeeds.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.community.CommunityUserSummary
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class MyCommunityInfoViewModel(application: Application) : BaseViewModel(application) {
    private val repository = CommunityRepository()
    val posts: MutableLiveData<MutableList<Post>> = MutableLiveData()
    val following: MutableLiveData<Boolean> = MutableLiveData()
    val userSummary: MutableLiveData<CommunityUserSummary> = MutableLiveData()
    val postCount: MutableLiveData<String> = MutableLiveData()
    val likeState: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData() //first is Success or error second is isliked

    val myName: LiveData<String> =
        Transformations.map(userSummary) {
            it.account?.nickName?.let { name ->
                "$name >"
            }
        }

    val buttonMessage: LiveData<String> = liveData {
        // Emits nothing until following has a value, then maps true to the followed label and
        // false to the follow label.
        emitSource(Transformations.map(following) {
            if (it) "已关注" else "关注"
        })
    }

    /**
     * Changes the cached post in place, and a null post changes nothing. Unliking clamps the count
     * at zero, so a liked post at 0 stays at 0; liking a post at 4 gives 5.
     */
    private fun toggleLike(post: Post?) {
        if (post?.hasLiked == true) {
            post.hasLiked = false
            post.likeCount - 1
            post.likeCount -= 1
            if (post.likeCount < 0) {
                post.likeCount = 0
            }
        } else {
            post?.hasLiked = true
            post?.likeCount = post?.likeCount?.plus(1) ?: 1
        }
    }

    /**
     * Must be set before loadUserInfo or toggleFollow; while it is null, both launch but do
     * nothing.
     */
    var userId: String? = null

    fun loadUserInfo() {
        viewModelScope.launch {
            userId?.let { id ->
                setLoading()
                val response = repository.getUserFollowingAndFollowerCount(id)
                // A failed request keeps the earlier values, and the post request and
                // setLoadingSuccess still run.
                if (response is Result.Success) {
                    userSummary.value = response.data
                    following.value = response.data.isFollowing()
                }

                val postResponse = repository.getUserPostWithTotalCount(id)
                if (postResponse is Result.Success) {
                    posts.value = postResponse.data.postList.toMutableList()
                    postCount.value = postResponse.data.totalResult.toString()
                }

                setLoadingSuccess()
            }
        }

    }

    fun likePost(postId: Long, postCreatorId: String) {
        viewModelScope.launch {
            val likeResponse = repository.likePost(postId, postCreatorId)
            if (likeResponse is Result.Success) {
                // posts itself is not reassigned, so observers learn of the change only through
                // likeState. Nothing is emitted if posts was never loaded.
                posts.value?.let { list ->
                    val post = list.firstOrNull {
                        it.postId == postId
                    }
                    toggleLike(post)
                    // If no post has this id, this still reports success with isliked false.
                    if (post?.hasLiked == true) {
                        likeState.value = Pair(true, true)
                    } else {
                        likeState.value = Pair(true, false)
                    }
                }
            } else if (likeResponse is Result.Error) {
                likeState.value = Pair(false, false)
            }
        }
    }


    fun toggleFollow() {
        // A null value counts as not following, so the follow request is sent.
        if (following.value == true) {
            viewModelScope.launch {
                userId?.let { id ->
                    setLoading()
                    // On failure following keeps its value, so the button label stays the same.
                    if (repository.unFollowUser(id) is Result.Success) {
                        following.value = false
                    }
                    setLoadingSuccess()
                }
            }

        } else {
            viewModelScope.launch {
                userId?.let { id ->
                    setLoading()
                    if (repository.followUser(id) is Result.Success) {
                        following.value = true
                    }
                    setLoadingSuccess()
                }
            }

        }
    }

}
