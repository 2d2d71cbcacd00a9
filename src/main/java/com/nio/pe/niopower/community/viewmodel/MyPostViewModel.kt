/*
 * Loads the current user's own posts and handles liking them. loadMyPosts fills postList and
 * reports the load outcome through likeState. likePost calls the backend first and, only on
 * success, flips hasLiked and likeCount on the matching post in place, then reports through
 * likeUpdate. Posts must be loaded before likePost, or the local update is skipped.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class MyPostViewModel(application: Application) : BaseViewModel(application) {

    private val repository = CommunityRepository()

    val postList = MutableLiveData<List<Post>>()
    val likeState = MutableLiveData<Boolean>()

    // Pair中的第一个Boolean表示是否成功，第二个Boolean表示点赞后的状态 (true: 已点赞, false: 未点赞)
    val likeUpdate = MutableLiveData<Pair<Boolean, Boolean>>()


    // 用于本地UI模拟点赞/取消点赞的内部方法
    private fun toggleLike(post: Post?) {
        // A null post arrives when no loaded post has the given ID.
        if (post == null) return

        if (post.hasLiked) {
            // 如果当前状态是“已点赞”，则执行取消点赞的UI逻辑
            post.hasLiked = false
            // Example: hasLiked true with likeCount 0 drops to -1 and is clamped back to 0.
            post.likeCount--
            if (post.likeCount < 0) post.likeCount = 0 // 保护逻辑
        } else {
            // 如果当前状态是“未点赞”，则执行点赞的UI逻辑
            post.hasLiked = true
            post.likeCount++
        }
    }


    /**
     * 加载“我的帖子”列表。
     */
    fun loadMyPosts() {
        viewModelScope.launch {
            val result = repository.getMyPost()
            if (result is Result.Success) {
                postList.value = result.data?.toMutableList()
                // likeState carries whether the load succeeded, not any like status.
                likeState.value = true
            } else {
                likeState.value = false
            }
        }
    }

    // 点赞/取消点赞
    fun likePost(postId: Long, postCreatorId: String) {
        viewModelScope.launch {
            // 1. 首先，调用后端接口更新点赞状态
            val result = repository.likePost(
                postId = postId,
                info = postCreatorId
            )

            // One call serves both like and unlike; the local direction comes from the post's
            // current hasLiked, not from the response.
            if (result is Result.Success) {
                // 2. 如果后端返回成功，则本地UI也更新
                val currentList = postList.value
                // If postList was never loaded, nothing is toggled and likeUpdate is not posted.
                currentList?.let {
                    // 找到要操作的 post
                    val postToToggle = it.find { p -> p.postId == postId }
                    // ** 调用点赞/取消点赞的方法来更新 hasLiked 和 likeCount 状态**
                    toggleLike(postToToggle)

                    // 通知UI成功，并带上点赞后的状态
                    if (postToToggle?.hasLiked == true) {
                        likeUpdate.value = Pair(true, true)
                    } else {
                        // Also reached when no post matches postId, which reports success with a
                        // not-liked state.
                        likeUpdate.value = Pair(true, false)
                    }
                }

            } else if (result is Result.Error) {
                // 3. 如果后端返回失败，通知UI
                likeUpdate.value = Pair(false, false)
            }
        }
    }


}
