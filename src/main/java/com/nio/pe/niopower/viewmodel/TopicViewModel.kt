/*
 * Fetches topic checks, details, share data and paged topic lists from the community API in
 * coroutines bound to this view model, publishing each result through LiveData with postValue. The
 * hot-topic and search calls share pageOffset, hasNext and hasFullText as one paging cursor: pass
 * reset true to start from zero, and each response advances the offset. listData pairs the list
 * with its search key, which is an empty string for hot topics.
 */
package com.nio.pe.niopower.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.CommunityApi
import com.nio.pe.niopower.api.ext.request
import com.nio.pe.niopower.api.response.ListResponse
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData
import com.nio.pe.niopower.coremodel.community.TopicDetailData
import com.nio.pe.niopower.coremodel.community.TopicShareData
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import kotlinx.coroutines.launch

class TopicViewModel : ViewModel() {

    private val api = NioPowerNetwork.getInstance().create(CommunityApi::class.java)

    /**
     * topic list data, paired with the search key
     */
    var listData = MutableLiveData<Pair<String?, List<FeedTopicAnnotationsData>>>()

    /**
     * check valid result
     */
    var validData = MutableLiveData<Boolean>()

    /**
     * topic detail data
     */
    var detailData = MutableLiveData<TopicDetailData>()

    /**
     * topic share data
     */
    var shareData = MutableLiveData<TopicShareData>()

    /**
     * 是否包含全文检索结果
     */
    var hasFullText = false

    private val pageSize = 10
    /**
     * This counts items already received, not pages: for example, after two full pages it is 20.
     */
    var pageOffset = 0

    /**
     * 验证话题
     */
    fun checkTopicValid(content: String) {
        viewModelScope.launch {
            val result = request { api.checkTopicValid(mutableMapOf<String, Any>().also { it["topic_text"] = content }) }
            // A failed request posts false here, so observers always get a result.
            validData.postValue(result.isSucess)
        }
    }

    /**
     * 获取热门话题
     */
    fun getHotTopic(reset: Boolean = true) {
        if (reset) {
            pageOffset = 0
        }
        viewModelScope.launch {
            val result = request(false) {
                api.getHotTopic(mutableMapOf<String, Any>().also {
                    it["offset"] = pageOffset
                    it["limit"] = pageSize
                })
            }
            // The result is null when the response carries no data; then an empty list is posted
            // and hasNext becomes false.
            val data = result.dataifExit as ListResponse<FeedTopicAnnotationsData>?
            hasFullText = pageOffset == 0 && data != null && data.has_full_text
            hasNext = data != null && data.has_next
            // This advances by the number of items actually returned: 7 items at offset 10 gives
            // 17.
            pageOffset += (data?.result_list?.size ?: 0)
            listData.postValue(Pair("", data?.result_list ?: ArrayList()))
        }
    }

    /**
     * 获取话题详情
     */
    fun getTopicDetail(id: String) {
        viewModelScope.launch {
            val result = request { api.getTopicDetail(id) }
            // Null is posted on failure, so observers see every outcome.
            detailData.postValue(if (result.isSucess) result.dataifExit as TopicDetailData? else null)
        }
    }

    /**
     * 获取话题分享数据
     */
    fun getTopicShare(id: String) {
        viewModelScope.launch {
            val result = request { api.getTopicShare(id) }
            shareData.postValue(if (result.isSucess) result.dataifExit as TopicShareData? else null)
        }
    }

    var hasNext = true
    /**
     * 搜索话题
     */
    fun searchTopic(reset: Boolean = true, key: String? = null) {
        if (reset) {
            pageOffset = 0
        }
        viewModelScope.launch {
            // This is captured before the request, so only a first-page search updates
            // hasFullText.
            val lastOffset = pageOffset
            val result = request {
                api.searchTopic(mutableMapOf<String, Any>().also {
                    it["offset"] = pageOffset
                    it["limit"] = pageSize
                    it["search_text"] = key ?: ""
                })
            }
            val data = result.dataifExit as ListResponse<FeedTopicAnnotationsData>?
            if (lastOffset == 0) {
                // This stays true when the request fails or has no data; only a successful
                // response with has_full_text false clears it.
                hasFullText = !(result.isSucess && data != null && !data.has_full_text)
            }
            hasNext = data != null && data.has_next
            pageOffset += (data?.result_list?.size ?: 0)
            listData.postValue(Pair(key, data?.result_list ?: ArrayList()))
        }
    }
}
