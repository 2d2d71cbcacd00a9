/*
 * Holds the state for one main comment and its replies. Once commentId is set, loadCommentDetail
 * fetches the comment and its replies from CommunityRepository and publishes them as LiveData. The
 * post-time and reply-count strings are derived from that LiveData. postReply and deleteComment
 * run repository calls in viewModelScope and report their outcome through postReplyResult and
 * deleteResult.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.response.CommentResponse
import com.nio.pe.niopower.coremodel.community.Comment
import com.nio.pe.niopower.coremodel.community.ReplyType
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch
import timber.log.Timber

class CommentDetailViewModel(application: Application) : BaseViewModel(application) {
    private val repository = CommunityRepository()
    var commentId = MutableLiveData<String>()          //mainCommentId
    val replyPrefix = MutableLiveData<String>()          //一级评论作者
    val comment2 = MutableLiveData<Comment>()               //要展示的一级评论

    /**
     * Yields an empty string while comment2 holds null; otherwise it yields the post time
     * formatted by DateTimeUtil as relative text.
     */
    val commentPostTime: LiveData<String> = Transformations.map(comment2) { comment ->
        if (comment != null) DateTimeUtil.formatRelativeTime(comment.postTime) else ""
    }

    val replyList2 = MutableLiveData<List<Comment>>()  //回复列表
    /**
     * Counts only the loaded replies, not the main comment, so three replies give "3"; a null list
     * gives "0".
     */
    val replyCount: LiveData<String> = Transformations.map(replyList2) { list ->
        if (list != null) list.size.toString() else "0"
    }

    val postReplyResult = MutableLiveData<Boolean>() //发送回复结果, true 成功, false 失败

    /**
     * 删除主评论或者回复
     * @return Pair<Boolean, Boolean>, first: 删除是否成功, second: 是否是主评论
     */
    val deleteResult = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * A null id returns false without calling the repository.
     */
    suspend fun isReplyDeleted(replyId: String?): Boolean {
        if (replyId == null) {
            return false
        }
        return repository.isReplyDeleted(replyId)
    }

    fun deleteComment(commentId: Long) {
        viewModelScope.launch {
            when (val result = repository.deleteComment(commentId)) {
                is Result.Success -> {
                    // Compares the deleted id with the id string held in commentId. For example,
                    // deleting 42 while commentId holds "42" posts Pair(true, true), so observers
                    // can tell the main comment from a reply.
                    val isMainComment = commentId.toString() == this@CommentDetailViewModel.commentId.value
                    deleteResult.value = Pair(true, isMainComment)
                }
                is Result.Error -> {
                    // A failed delete always reports second as false, whichever comment was
                    // targeted.
                    deleteResult.value = Pair(false, false)
                }
                else -> {}
            }
        }
    }

    fun loadCommentDetail() {
        viewModelScope.launch {
            // With no id set, nothing is requested and the existing LiveData values stay as they
            // are.
            val commentId = commentId.value ?: return@launch
            when (val result = repository.getCommentDetail(commentId)) {
                is Result.Success -> {
                    val data = result.data as CommentResponse
                    // Stamps each reply with the main comment poster's accountId before the list
                    // is published.
                    data.replyList?.forEach {
                        it.parentCommentCreatorId = data.comment.poster.accountId
                    }
                    replyList2.value = data.replyList
                    comment2.value = data.comment
                    replyPrefix.value = "回复 ${data.comment?.poster?.nickName}:"
                }
                else -> {}
            }
        }
    }

    fun postReply(commentId: Long, replyToAccountId: String, replyText: String) {
        viewModelScope.launch {
            val comment = this@CommentDetailViewModel.comment2.value
            // Replies need the postId of the loaded main comment; until loadCommentDetail succeeds
            // this returns without setting postReplyResult.
            val postId = comment?.postId ?: return@launch
            // commentId here is the comment being replied to, which may be a reply itself, while
            // postId always comes from the loaded main comment.
            val result = repository.postComment(ReplyType.REPLY, postId, commentId, replyToAccountId, replyText)
            when (result) {
                is Result.Success -> {
                    Timber.d("post reply success")
                    postReplyResult.value = true
                }
                is Result.Error -> {
                    Timber.d("post reply fail")
                    postReplyResult.value = false
                }
                else -> {}
            }
        }
    }

}
