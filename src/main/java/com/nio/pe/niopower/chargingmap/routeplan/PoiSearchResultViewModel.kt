/*
 * Backs a search screen where the user looks up places, charging or swapping resources, forum
 * posts and users, and picks one result. getPoiSuggest runs one keyword search at a time and sets
 * uiState and suggestData. The select methods publish the chosen item through selectedData and add
 * it to a history list. That history lives in a companion cache shared by every instance and is
 * stored in shared preferences. searchType should be set before searching or selecting, because it
 * supplies the request's business module and turns history recording off for location_select.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.repository.ChargingMapRepository
import com.nio.pe.niopower.repository.CommonRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PoiSearchResultViewModel(private val appContext: Application) :
    AndroidViewModel(appContext) {


    /**
     * Set by every select method and by selectHistoryItem, so observers get the picked item
     * however it was reached.
     */
    val selectedData = MutableLiveData<PoiLocalData>()


    /**
     * Written only by getPoiSuggest.
     */
    val uiState = MutableLiveData<Uitype>()

    val repository by lazy { ChargingMapRepository() }

    /**
     * Holds the query last passed to getPoiSuggest. trackPoiClick reports it, and the search
     * coroutine reads it again after the request returns.
     */
    val keywords = MutableLiveData<String>()
    val searchText = MutableLiveData<String>()
    val lastSearchText = MutableLiveData<String>()
    val suggestData = MutableLiveData<PoiSuggestData>()
    val historyList = MutableLiveData<List<PoiLocalData>>()
    /**
     * Holds the running suggest request so the next non-empty search can cancel it.
     */
    private var searchJob: Job? = null

    //自己collect的电源
    val chargingRepository by lazy { ChargingPileRepository() }
    fun getUserCollectedPower(page: Int, pageSize: Int): LiveData<PowerCollectionDataModel?> {
        val response = chargingRepository.fetchUserCollectedPower(page, pageSize)
        return response.map { it.dataifExit }
    }

    /**
     * Blank or null input records nothing. Going through addHistory keeps the location_select
     * rule.
     */
    fun addHistoryByKey(context: Context, it: String?) {
        if (!it.isEmptyObject()) {
            addHistory(context, PoiLocalData.key(it!!))
        }
    }

    /**
     * The cast is unchecked because generic type arguments are erased, so a wrong element type
     * would only fail where page items are read.
     */
    fun getUsersPage(keywords: String?, pageSize: Int, pageCount: Int): LiveData<BaseResponse<PagerResponse<PoiSuggestData.User>>> {
        @Suppress("UNCHECKED_CAST")
        return repository.searchUsers(keywords, pageSize, pageCount).toLiveData() as LiveData<BaseResponse<PagerResponse<PoiSuggestData.User>>>
    }

    fun getPostsPage(
        keywords: String?,
        pageSize: Int,
        pageCount: Int
    ): LiveData<BaseResponse<PagerResponse<PoiSuggestData.Posts>>> {
        @Suppress("UNCHECKED_CAST")
        return repository.searchForums(keywords, pageSize, pageCount).toLiveData() as LiveData<BaseResponse<PagerResponse<PoiSuggestData.Posts>>>
    }

    /**
     * Sets one id field from the item type, then picks the tracking call from the search type.
     * Both collect and res items are labelled as charging resources, but they take resId from
     * different fields.
     */
    fun trackPoiClick(context: Context?, data: PoiLocalData?, params: PoiSearchParams?) {
        var typeStr: String? = null
        var resId: String? = null
        var poiName: String? = null
        var userId: String? = null
        var postId: String? = null

        // For example, a collect item sets typeStr and resId from resourceId, and leaves poiName,
        // userId and postId null.
        when (data?.type) {
            PoiLocalData.Type.poi -> {
                poiName = data?.getPoi()?.poiName
                typeStr = "地点"
            }
            PoiLocalData.Type.collect -> {
                resId = data?.getCollect()?.resourceId
                typeStr = "充换电资源"
            }
            PoiLocalData.Type.res -> {
                resId = data?.getRes()?.ext?.power?.id
                typeStr = "充换电资源"
            }
            PoiLocalData.Type.posts -> {
                postId = data?.getPost()?.postId
                typeStr = "帖子"
            }
            PoiLocalData.Type.user -> {
                userId = data?.getUser()?.accountId
                typeStr = "用户"
            }
            else -> {}
        }


        // location_select, or a null params, sends no event at all.
        when (params?.poiSearchType) {
            PoiSearchType.route_plan -> {
                MapTrackEvent.trackRoutePlanSearchClick(
                    context,
                    data?.issearched,
                    keywords.value,
                    typeStr,
                    resId,
                    poiName,
                    userId,
                    postId
                )
            }

            PoiSearchType.forum -> {
                MapTrackEvent.trackForumSearchClick(
                    context,
                    data?.issearched,
                    keywords.value,
                    typeStr,
                    resId,
                    poiName,
                    userId,
                    postId
                )
            }
            PoiSearchType.home_page -> {
                MapTrackEvent.trackHomePageSearchClick(
                    context,
                    data?.issearched,
                    keywords.value,
                    typeStr,
                    resId,
                    poiName,
                    userId,
                    postId
                )
            }
            else -> {}
        }
    }

    enum class Uitype {
        EMPTYKEY_WITH_LOCAL_HOT_COLLECT, //没有关键字的UI
        EMPTY_RESULT, //为搜索到资源点
        RESULT_SUCCESS,
        SEARCHLOADING,
    }

    /**
     * addHistory compares it with location_select, and getPoiSuggest reads its business_module. If
     * it is null, the request gets a null module.
     */
    val searchType = MutableLiveData<PoiSearchType>()

    /**
     * State kept here is per process, not per view model, so all search screens see the same
     * history.
     */
    companion object {
        /**
         * 历史记录
         */
        private val prefsKey = "localhistorylists"
        // Stays null until getHistory or addToHistory with a context loads it from preferences.
        private var historyCache: ArrayList<PoiLocalData>? = null
        // Reads preferences only when the cache is empty. After that it returns the cached list
        // itself, not a copy.
        fun getHistory(context: Context): List<PoiLocalData> {
            if (historyCache.isEmptyObject()) {
                historyCache = arrayListOf()
                SharedPreferencesUtil.getNioSharedPreferences<List<PoiLocalData>>(context, prefsKey).run {
                    get(object : TypeToken<List<PoiLocalData>>() {}.type)?.also {
                        historyCache?.addAll(it)
                    }
                }
            }
            return historyCache ?: emptyList()
        }


        // The list is kept most-recent-first, without duplicates, and capped at 10. For example,
        // with 10 entries, re-adding the one at index 4 moves it to index 0 and keeps 10 entries.
        // Adding a new item makes 11, and take(10) drops the oldest. When a context is given the
        // cache is loaded first; without one, nothing is added until getHistory has loaded it.
        fun addToHistory(context: Context?, item: PoiLocalData) {
            context?.also { getHistory(it) }
            // Duplicates are found with PoiLocalData equality, and every equal entry is removed
            // before the item is put back at the front.
            historyCache?.filter { it == item }?.also {
                historyCache?.removeAll(it)
            }
            historyCache?.add(0, item)
            // This assigns a new list, so a list returned earlier by getHistory stops tracking
            // later changes.
            historyCache = ArrayList((historyCache?.take(10) ?: emptyList()))
            context?.also {
                SharedPreferencesUtil.getNioSharedPreferences<List<PoiLocalData>>(it, prefsKey)
                    .set(historyCache ?: ArrayList())
            }
        }

        // The in-memory list is cleared even without a context. The empty list is written to
        // preferences only when a context is given.
        fun clearStoredHistory(context: Context?) {
            historyCache?.clear()
            context?.also {
                SharedPreferencesUtil.getNioSharedPreferences<List<PoiLocalData>>(it, prefsKey)
                    .set(historyCache ?: ArrayList())
            }
        }
    }

    /**
     * Location picks are never recorded.
     */
    fun addHistory(context: Context?, item: PoiLocalData) {
        if (searchType.value != PoiSearchType.location_select) {
            addToHistory(context, item)
        }
    }

    /**
     * The flow emits the history once, filters it by search type, and stores the filtered list in
     * historyList as a side effect when it is collected. key entries survive all three filters.
     * For example, with route_plan, poi, res and key entries stay, while posts, user and collect
     * entries are dropped.
     */
    fun getHistoryData(
        type: PoiSearchType?,
        context: Context?
    ): LiveData<List<PoiLocalData>> {
        return flow {
            emit(getHistory(context ?: appContext.applicationContext))
        }.map {
            when (type) {
                PoiSearchType.route_plan -> {
                    it.filter { data ->
                        (data.type == PoiLocalData.Type.poi || data.type == PoiLocalData.Type.res || data.type == PoiLocalData.Type.key)
                    }
                }
                PoiSearchType.forum -> {
                    it.filter { data ->
                        (data.type == PoiLocalData.Type.posts || data.type == PoiLocalData.Type.user || data.type == PoiLocalData.Type.key)
                    }
                }
                PoiSearchType.home_page -> {
                    it.filter { data ->
                        (data.type == PoiLocalData.Type.poi || data.type == PoiLocalData.Type.res || data.type == PoiLocalData.Type.posts || data.type == PoiLocalData.Type.user || data.type == PoiLocalData.Type.key)
                    }
                }
                else -> it
            }.apply {
                historyList.value = this
            }
        }.asLiveData()
    }

    /**
     * With a null context nothing is cleared, but the flow still emits true.
     */
    fun clearHistoryData(context: Context?): LiveData<Boolean> {
        return flow {
            context?.also {
                clearStoredHistory(context)
            }
            emit(true)
        }.asLiveData()
    }


    val commonRepository by lazy { CommonRepository() }

    /**
     * Only a Result.SuccessNew gives the string. Any other result maps to null.
     */
    fun getRoutePlaningSerachPopular(): LiveData<String?> {
        return commonRepository.getConfigDictionary2("pe_app_routing_popular_search_items")
            .map { (it as? Result.SuccessNew)?.data }
    }

    fun getConfigkey(key: String): LiveData<String?> {
        return commonRepository.getConfigDictionary2(key).map { it.dataifExit }
    }

    /**
     * The dictionary value is split on semicolons, so "a;b" becomes ["a", "b"]. An empty value
     * maps to null instead of a list.
     */
    fun getConfigDictionary(searchType: PoiSearchType): LiveData<List<String>?> {
        return commonRepository.getConfigDictionary2(searchType.hotkey).map {
            val data = it.dataifExit
            when {
                data.isEmptyObject() -> {
                    null
                }
                else -> {
                    data?.split(";")
                }
            }
        }
    }

    /**
     * 根据关键字搜索地点、资源、帖子和用户；关键字为空时显示本地历史、热词与收藏
     */

    fun getPoiSuggest(
        city: String?,
        keywords: String,
        location: String?,
        cluster: Boolean,
        only: Boolean
    ) {

        // Set before the empty check so that a request still in flight can see when the field has
        // been cleared.
        this@PoiSearchResultViewModel.keywords.value = keywords

        // An empty query starts no request and does not cancel the one already running. That job
        // catches the change through its keyword re-check after it returns.
        if (keywords.isEmpty()) {
            uiState.value = Uitype.EMPTYKEY_WITH_LOCAL_HOT_COLLECT
            suggestData.postValue(null)
        } else {
            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                // viewModelScope runs on the main dispatcher, so setting LiveData values directly
                // here is allowed.
                uiState.value = Uitype.SEARCHLOADING
                val result =
                    repository.fetchPoiSuggestsFull(
                        city,
                        keywords,
                        searchType.value?.business_module,
                        location,
                        cluster,
                        only
                    )
                val data = result.dataifExit
                // An error message is shown as a toast, but suggestData is still assigned from the
                // same result afterwards.
                val exception2Message = (result as? Result.Error)?.exception?.message
                if (exception2Message.isNotNullOrEmpty()) {
                    LgToastUtils.showText((result as? Result.Error)?.exception?.message ?: "")
                }
                suggestData.value = data


                // If the user cleared the query while the request ran, the state goes back to the
                // empty-key screen even though results arrived.
                val currentkeywords = this@PoiSearchResultViewModel.keywords.value

                // Example: the query "abc" returning four empty lists gives EMPTY_RESULT, and any
                // non-empty list gives RESULT_SUCCESS.
                if (data?.pois.isEmptyObject() && data?.resources.isEmptyObject() && data?.posts.isEmptyObject() && data?.users.isEmptyObject()) {
                    if (currentkeywords.isEmptyObject()) {
                        uiState.value = Uitype.EMPTYKEY_WITH_LOCAL_HOT_COLLECT
                    } else {
                        uiState.value = Uitype.EMPTY_RESULT
                    }
                } else {
                    if (currentkeywords.isEmptyObject()) {
                        uiState.value = Uitype.EMPTYKEY_WITH_LOCAL_HOT_COLLECT
                    } else {
                        uiState.value = Uitype.RESULT_SUCCESS
                    }
                }
            }
        }
    }

    //<editor-fold desc="item点击事件">
    fun selectRes(context: Context?, data: PoiSearchItemData) {
        // Each select method wraps its item in PoiLocalData, publishes it, and records it in
        // history, with the same location_select rule.
        PoiLocalData.res(data).also {
            selectedData.value = it
            addHistory(context, it)
        }
    }

    fun selectPoi(context: Context?, data: PoiSearchItemData) {
        PoiLocalData.poi(data).also {
            selectedData.value = it
            addHistory(context, it)
        }
    }

    fun selectPosts(context: Context?, data: PoiSuggestData.Posts) {
        PoiLocalData.posts(data).also {
            selectedData.value = it
            addHistory(context, it)
        }
    }

    fun selectUser(context: Context?, data: PoiSuggestData.User) {
        PoiLocalData.user(data).also {
            selectedData.value = it
            addHistory(context, it)
        }
    }

    /**
     * Sets the current text and the last-searched text to the same value.
     */
    fun updateKeyword(data: String) {
        searchText.value = data
        lastSearchText.value = data
    }

    /**
     * Sets issearched to 0 on the object itself, which may be the same instance held in the
     * history cache. It does not re-add the item, so the history order stays as it was.
     */
    fun selectHistoryItem(context: Context?, data: PoiLocalData) {
        selectedData.value = data.also {
            it.issearched = 0
        }
    }

    /**
     * Unlike the other select methods, a collected power pick is not recorded in history.
     */
    fun selectCollectedPower(data: PowerCollectionDataModel.PowerCollectionItem) {
        selectedData.value = PoiLocalData.collect(data)
    }

    //</editor-fold>
}
