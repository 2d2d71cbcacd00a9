/*
 * Backs a post detail screen: each action starts a coroutine in viewModelScope, calls
 * CommunityRepository and reports back through LiveData. Calls about the post itself use the
 * shared postId, so it must be set before they run. Some results go to long-lived fields that
 * observers watch. Others (IM id, reply deletion, follow) go to a new LiveData returned by each
 * call, so the caller must observe that returned instance. Failures become a boolean false or an
 * error message string, which falls back to a fixed text when no UI error is derived.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.ReplyType
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch
import timber.log.Timber

class PostDetailViewModel(application: Application) : BaseViewModel(application) {

    private val repository = CommunityRepository()

    /**
     * A null value means the comment was posted. A non-null value is the error message, which falls
     * back to a generic message if no UI error is derived.
     */
    val commentResult = MutableLiveData<String>()
    
    /**
     * Follows the same convention as commentResult: null after a successful reply, otherwise the
     * error message.
     */
    val replyResult = MutableLiveData<String>()
    /**
     * The first value is an empty string on success or the error message on failure. The second is
     * the liked state after the call, and it is always false on failure.
     */
    val likeResult = MutableLiveData<Pair<String, Boolean>>()

    val deletePostResult = MutableLiveData<Boolean>()
    val deleteCommentResult = MutableLiveData<Boolean>()

    val shareInfoResult = MutableLiveData<ShareInfo>()

    private val postData = MutableLiveData<Post>()
    val post: MutableLiveData<Post>
        get() = postData

    /**
     * Stays -1 until set, and every post-scoped request sends whatever value it holds.
     */
    var postId: Long = -1

    /**
     * A blank account id produces null without calling the repository.
     */
    fun getIMId(accountId: String): LiveData<String> {
        val imId = MutableLiveData<String>()
        
        viewModelScope.launch {
            if (accountId.isBlank()){
                imId.value = null
            } else {
                val targetUserImId = repository.getImIdByUserId(accountId)
                imId.value = targetUserImId
            }
        }
        
        return imId
    }

    /**
     * Uses postValue, so it can be called from any dispatcher. Any result other than Success posts
     * null, so observers of post also see failures.
     */
    suspend fun getPostDetail(): Post? {
        return when (val result = repository.getPostDetail(postId)) {
            is Result.Success -> {
                postData.postValue(result.data)
                result.data
            }
            else -> {
                postData.postValue(null)
                null
            }
        }
    }

    /**
     * Only a Success result is emitted. On failure shareInfoResult keeps its previous value and
     * observers get no signal.
     */
    fun requestShareInfo(){
        viewModelScope.launch {
            val result = repository.getPostShareInfo(postId)

            if (result is Result.Success) {
                shareInfoResult.value = result.data
            }

        }
    }
    
    /**
     * 挂起版本的获取分享信息方法，直接返回Result对象
     */
    suspend fun getPostShareInfoSuspend(): Result<ShareInfo?> {
        return repository.getPostShareInfo(postId)
    }

    fun isReplyDeleted(replyId: String): LiveData<Boolean> {
        val isDeleted = MutableLiveData<Boolean>()
        
        viewModelScope.launch {
            isDeleted.value = repository.isReplyDeleted(replyId)
        }
        
        return isDeleted
    }

    fun likePost(postCreatorId: String) {
        viewModelScope.launch {
            when (val result = repository.likePost(postId, postCreatorId)) {
                is Result.Success -> {
                    // The liked state is read from the string form of the data. For example, a
                    // Double 1.0 gives "1.0" and an Int 1 gives "1", so both count as liked.
                    // "0.0", "0" and null all give false.
                    val resultStr = result.data?.toString()
                    // 判断点赞状态
                    val isLiked = resultStr == "1.0" || (resultStr?.toIntOrNull() == 1)
                    // 成功时返回空字符串表示没有错误
                    likeResult.value = Pair("", isLiked)
                }
                is Result.Error -> {
                    var uiError = result.toUIError()
                    likeResult.value = Pair(uiError?.message ?: "请求失败", false)
                }
                else -> {}
            }
        }
    }

    fun postComment(replyToAccountId: String, commentText: String) {
        viewModelScope.launch {
            // For a top-level comment the post id is also passed as the target id. postReply
            // passes the comment id there instead.
            val result = repository.postComment(ReplyType.POST, postId, postId, replyToAccountId, commentText)
            if (result is Result.Success) {
                Timber.d("post comment success")
                commentResult.value = null
            } else if (result is Result.Error) {
                Timber.d("post comment fail")
                var uiError = result.toUIError()
                commentResult.value = uiError?.message ?: "请求失败"
            }
        }
    }
    
    // 回复评论
    fun postReply(commentId: Long, replyToAccountId: String, replyText: String) {
        viewModelScope.launch {
            val result = repository.postComment(ReplyType.REPLY, postId, commentId, replyToAccountId, replyText)
            if (result is Result.Success) {
                Timber.d("post reply success")
                replyResult.value = null
            } else if (result is Result.Error) {
                Timber.d("post reply fail")
                val uiError = result.toUIError()
                replyResult.value = uiError?.message ?: "请求失败"
            }
        }
    }

    fun toggleFollow(accountId: String, follow: Boolean): LiveData<Boolean> {
        val followSuccess = MutableLiveData<Boolean>()
        
        // The follow flag chooses followUser or unFollowUser. Both branches mark loading before
        // the request and mark loading success afterwards, whatever the result.
        if (follow) {
            viewModelScope.launch {
                setLoading()
                val result =  repository.followUser(accountId)
                followSuccess.value = result is Result.Success
                setLoadingSuccess()
            }
        } else {
            viewModelScope.launch {
                setLoading()
                val result = repository.unFollowUser(accountId)
                followSuccess.value = result is Result.Success
                setLoadingSuccess()
            }
        }

        return followSuccess
    }

    fun deleteComment(commentId: Long){
        viewModelScope.launch {
            val result = repository.deleteComment(commentId)
            // Results that are neither Success nor Error leave deleteCommentResult unset.
            // postComment and postReply handle their results the same way.
            if (result is Result.Success){
                deleteCommentResult.value = true
            }else if (result is Result.Error){
                deleteCommentResult.value = false
            }
        }
    }
    
    /**
     * 删除帖子
     */
    fun deletePost(){
        viewModelScope.launch {
            val result = repository.deletePost(postId)
            // Unlike deleteComment, any result that is not Success is emitted as false.
            deletePostResult.value = result is Result.Success
        }
    }
}
