/*
 * Backs a community feed screen. Each public method launches a coroutine in viewModelScope, calls
 * the community repository, and posts the outcome to one of three LiveData fields for the UI to
 * observe. loadPostList keeps paging state in loadedCount and hasNext across calls: a refresh
 * starts again from offset zero, and later calls continue from the count built up by earlier
 * responses. followUser signals a failure with a null relationship and a success with the relation
 * read back from the follower summary.
 */
package com.nio.pe.niopower.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.response.PostListResponse
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class FeedViewModel : ViewModel() {
    // 社区仓库
    private val repository = CommunityRepository()

    // 贴子列表数据 LD
    var postListLiveData: MutableLiveData<Result<PostListResponse?>?> = MutableLiveData()

    //点赞的响应（是否成功以及点赞的贴子id）
    var likeLiveData: MutableLiveData<Pair<Boolean, Long>> = MutableLiveData()

    // 更新关注关系的响应 Pair(关系, userId)
    var relationLiveData: MutableLiveData<Pair<Relationship?, String>> = MutableLiveData()

    // 已加载的贴子数量
    var loadedCount = 0

    // 分页大小
    private val pageSize = 10

    // 是否还有下一页
    var hasNext = true


    /**
     * 关注用户/取消关注用户
     */
    fun followUser(uid: String, follow: Boolean) {
        viewModelScope.launch {
            if (!follow) {
                val result = repository.unFollowUser(uid)
                // A failed unfollow posts a null relationship, so observers can tell a failure
                // apart from any real relation for that uid.
                if (!result.isSucess) {
                    relationLiveData.postValue(Pair(null, uid))
                    return@launch
                }else {//刷新关系和粉丝数
                    val summaryResult = repository.getUserFollowingAndFollowerCount(uid)
                    if (summaryResult is Result.Success) {
                        relationLiveData.postValue(Pair(summaryResult.data.relation, uid))
                    } else {
                        // The unfollow itself succeeded here, so if the summary fetch fails,
                        // STRANGER is posted as the assumed relation.
                        relationLiveData.postValue(Pair(Relationship.STRANGER, uid))
                    }
                }
            } else {
                val result = repository.followUser(uid)
                if (!result.isSucess) {
                    relationLiveData.postValue(Pair(null, uid))
                } else {//刷新关系和粉丝数
                    val summaryResult = repository.getUserFollowingAndFollowerCount(uid)
                    if (summaryResult is Result.Success) {
                        relationLiveData.postValue(Pair(summaryResult.data.relation, uid))
                    } else {
                        // The follow succeeded here, so if the summary fetch fails, FOLLOWING is
                        // posted as the assumed relation.
                        relationLiveData.postValue(Pair(Relationship.FOLLOWING, uid))
                    }
                }
            }
        }
    }

    /**
     * 加载贴子列表
     * @param type
     *  #FOLLOW#=0;               //关注
     *  #HOT#=1;                  //热点
     *  #PERSONAL#=2;             //个人
     *  #RECOMMEND#=3;            //推荐
     *  #LATEST_RECOMMEND#=4;     //最新
     * @param refresh true - 需要重新加载数据， false - 从已加载的贴子数量处继续加载更多数据
     * @param accountId 用户id,type=PERSONAL时传递这个参数
     * @param topicId 话题id，type=RECOMMEND或LATEST_RECOMMEND时传递这个参数
     */
    fun loadPostList(
        type: Int,
        refresh: Boolean = true, accountId: String? = null,
        topicId: String? = null,
    ) {
        viewModelScope.launch {
            var result: Result<PostListResponse?>? = null
            if (refresh) {
                // A refresh resets only the offset; hasNext is overwritten later, once a response
                // with data arrives.
                loadedCount = 0
            } else {
                // Once a page has reported no further pages, a load-more call returns without
                // posting anything.
                if (!hasNext) {//没有下一页
                    return@launch
                }
            }
            // Types 0 and 3 both call getRecommendPost, and types 1 and 4 both call getLatestPost;
            // 0 and 1 pass no topicId. Any other type leaves result null.
            when (type) {
                0 -> {
                    result = repository.getRecommendPost(loadedCount, pageSize)
                }
                1 -> {
                    result = repository.getLatestPost(loadedCount, pageSize)
                }
                2 -> {
                    // Type 2 without an accountId leaves result null, and that null is still
                    // posted.
                    if (accountId != null) {
                        result = repository.getUserPost(accountId, loadedCount)
                    }
                }
                3 -> {
                    result = repository.getRecommendPost(loadedCount, pageSize, topicId)
                }
                4 -> {
                    result = repository.getLatestPost(loadedCount, pageSize, topicId)
                }
            }
            // With loadedCount 10 and a response of 7 posts, loadedCount becomes 17 and hasNext
            // follows the response. A null result or missing data changes neither value.
            result?.dataifExit?.let {
                hasNext = it.hasNext
                it.postList?.let {
                    loadedCount += it.size
                }
            }
            postListLiveData.postValue(result)
        }
    }


    /**
     * 点赞贴子
     */
    fun likePost(postId: Long, ownerId: String) {
        viewModelScope.launch {
            val likePostResult = repository.likePost(postId, ownerId)
            // The postId is paired with the success flag so the observer knows which post the
            // response belongs to.
            likeLiveData.postValue(Pair(likePostResult.isSucess, postId))
        }
    }

}
