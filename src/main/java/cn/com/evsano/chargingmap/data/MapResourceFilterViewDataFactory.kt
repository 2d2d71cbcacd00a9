/*
 * Loads, stores and encodes map resource filter settings. Filter configs come either from the
 * server through PEApi or, for the "way" code, from the bundled way_json. Both request methods
 * adjust the received list and pass it to mListener, while mDisposable holds the latest
 * subscription and is disposed when a stream completes. Companion helpers keep the last config,
 * the selected-filter history and a save-history flag in the "key_sp_filter_config" preferences
 * file, and they turn selected items into a "filter" request parameter. Set mListener before
 * requesting, because a result that arrives with no listener is dropped.
 */
package cn.com.evsano.chargingmap.data

import android.content.Context
import android.text.TextUtils
import cn.com.evsano.chargingmap.ui.MapResourceFilterAdapter
import cn.com.evsano.chargingpile.data.api.PEApi
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class MapResourceFilterViewDataFactory {

    /**
     * Receives the results of both request methods: the adjusted lists arrive through
     * onGetMapResourceFilterConfig or onPrePayOption, and either method reports a failure through
     * onGetMapResourceFilterConfigError.
     */
    interface OnMapResourceFilterConfigRequestListener {
        fun onGetMapResourceFilterConfig(filterViewDataList: MutableList<MapresourceFilterViewData>)
        fun onGetMapResourceFilterConfigError()
        fun onPrePayOption(filterViewDataList: MutableList<MapresourceFilterViewData>)
    }

    /**
     * Read when each result arrives, not when the request starts, so replacing or clearing it
     * during a request redirects or drops that result.
     */
    var mListener: OnMapResourceFilterConfigRequestListener? = null

    /**
     * Shared by both request methods: each new subscription overwrites it, and the onComplete of
     * either callback disposes whatever is stored at that moment.
     */
    var mDisposable: Disposable? = null

    class Constants {
        companion object {
            /**
             * Held in a companion object, so one value is shared by all users in the process
             * rather than kept per factory instance.
             */
            var isRoutePlanning = false;
        }
    }

    companion object {
        const val FILTER_CONFIG_HISTORY = "history_local_nio"
        const val FILTER_CONFIG_REQUEST_CODE_AROUND = "around"
        const val FILTER_CONFIG_REQUEST_CODE_WAY = "way"
        const val FILTER_CONFIG_REQUEST_CODE_AMOUNT = "amount"
        const val FILTER_CONFIG_REQUEST_CODE_PAYMENT = "payment"

        const val FILTER_CONFIG_REQUEST_CODE_ENERGYMAPMULTI = "energymapMulti"

        /** 直流  */
        const val FILTER_TYPE_DC_CHARGER = "has_dc"
        /** 交流  */
        const val FILTER_TYPE_AC_CHARGER = "has_ac"
        /** 换电  */
        const val FILTER_TYPE_POWER_SWAP = "PS"

        /** 充电桩  */
        const val RESOURCE_TYPE_CHARGER = "CS"



        /**
         * Returns the stored selected-filter history, or null when nothing is stored. The first
         * parse only probes the string: if it throws, the stored history is removed, and the
         * returned value then comes from a second parse of the same string, which was already
         * read.
         */
        fun getFilterSelectedHistory(context: Context): List<MapResourceFilterAdapter.ResourceFilterItemData>? {
            val historyStr = context.getSharedPreferences(
                "key_sp_filter_config",
                Context.MODE_PRIVATE)
                .getString("key_sp_filter_history",
                    "")

            if (TextUtils.isEmpty(historyStr)) {
                return null
            }

            val gson = PeContext.gson()
            val type = object : TypeToken<List<MapResourceFilterAdapter.ResourceFilterItemData>>() {}.type
            try {
                // 解析失败时清除本地历史
                gson.fromJson<List<MapResourceFilterAdapter.ResourceFilterItemData>>(historyStr, type)
            } catch (exception: Exception) {
                removeFilterSelectedHistory(context)
            }

            return GsonCore.fromJsonType<List<MapResourceFilterAdapter.ResourceFilterItemData>>(historyStr, type)
        }

        fun removeFilterSelectedHistory(context: Context) {
            context.getSharedPreferences(
                "key_sp_filter_config",
                Context.MODE_PRIVATE)
                .edit()
                .remove("key_sp_filter_history")
                .apply()
        }

        /**
         * True only when a history exists and holds at least one item; reading it also clears a
         * history whose first parse throws.
         */
        fun getFilterSelectedHistoryHasFilter(context: Context): Boolean {
            val historyData = getFilterSelectedHistory(context)

            return historyData != null && historyData.isNotEmpty()
        }

        /**
         * Clears only the cached config under key_sp_filter_data; the history and the save-history
         * flag remain.
         */
        fun removeLocalData(context: Context) {
            context.getSharedPreferences("key_sp_filter_config", Context.MODE_PRIVATE).edit()
                .remove("key_sp_filter_data").apply()
        }

        /**
         * Returns the config written by saveFilterViewData2Local, or null when none is stored;
         * unlike the history read, a parse failure here is not caught.
         */
        fun getLocalFilterViewData(context: Context): MapresourceFilterViewData? {
            val strLocalData = context.getSharedPreferences("key_sp_filter_config", Context.MODE_PRIVATE)
                .getString("key_sp_filter_data", "")

            if (TextUtils.isEmpty(strLocalData)) {
                return null
            }

            return PeContext.gson().fromJson(strLocalData,
                MapresourceFilterViewData::class.java)
        }

        fun getSaveHistoryFlag(context: Context): Boolean {
            return context.getSharedPreferences("key_sp_filter_config", Context.MODE_PRIVATE)
                .getBoolean("key_sp_save_history_flag", false)
        }

        /**
         * A null flag leaves the stored value unchanged, so getSaveHistoryFlag keeps returning the
         * earlier value, or false if it was never set.
         */
        fun saveSaveHistoryFlag(saveHistoryFlag: Boolean?, context: Context) {
            if (saveHistoryFlag != null) {
                context.getSharedPreferences("key_sp_filter_config", Context.MODE_PRIVATE).edit()
                    .putBoolean("key_sp_save_history_flag", saveHistoryFlag).apply()
            }
        }

        /**
         * 获取默认的筛选项
         */
        fun getRouteFilterDefaultElement(needChangePowerStation: Boolean): ArrayList<String> {
            // Example: with needChangePowerStation true the result is [CS_DC, CS_AC, 0, PS]; with
            // false the PS entry is left out. These values match options listed in way_json.
            val defaultSelectedElements: ArrayList<String> = ArrayList()
            // 单桩-直流
            defaultSelectedElements.add(RESOURCE_TYPE_CHARGER + "_DC")

            // 单桩-交流
            defaultSelectedElements.add(RESOURCE_TYPE_CHARGER + "_AC")

            // 路线偏好-推荐路线
            defaultSelectedElements.add("0")


            if (needChangePowerStation) {
                defaultSelectedElements.add(FILTER_TYPE_POWER_SWAP)

            }
            return defaultSelectedElements
        }


        /**
         * 按筛选类型分组，拼接为筛选参数
         */
        fun getFoundResourceFilterParameters(resourceList: List<MapResourceFilterAdapter.ResourceFilterItemData>?): Map<String, String>? {
            // Null or empty input gives null rather than an empty map.
            if (resourceList.isNullOrEmpty()) return null

            // A linked map keeps groups in first-seen order, so the output follows the input
            // order; a null filterType forms its own group and is printed as null.
            val resourceMap = linkedMapOf<String?, MutableList<MapResourceFilterAdapter.ResourceFilterItemData>>()
            for (item in resourceList) {
                resourceMap.getOrPut(item.filterType) { mutableListOf() }
                    .add(item)
            }

            val map = linkedMapOf<String, String>()
            val buffer = StringBuffer()
            try {
                resourceMap.forEach { resource ->
                    val id = resource.value.mapNotNull { it.filterValue }.joinToString(separator = ",", postfix = ";")
                    buffer.append("${resource.key}=$id")
                }
                map["filter"] = buffer.toString()
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat223", e)
                e.printStackTrace()
            }
            return map
        }

        /**
         * Walks the config's groups in config order and keeps only the options present in the
         * selection, matched by type and tagId. Groups are separated by ';' with no trailing one.
         * Example: a group PS_direct with options t1 and t2, and a selection containing t2, yields
         * filter=PS_direct=t2. Returns an empty map, never null, when inputs are missing or
         * nothing matches.
         */
        fun getFoundResourceFilterParameters2(mapresourceFilterViewData_NULL_def: MapresourceFilterViewData?,
            selectelist_NULL_def: List<MapResourceFilterItemData>?): HashMap<String, String> {
            /**
             * 将筛选数据转为key:val
             * key-数据类型 : PS_direct
             * val-数据id : tag_id1,tag_id2...
             */
            val params = HashMap<String, String>()
            val filterStr = StringBuffer()
            if (mapresourceFilterViewData_NULL_def != null
                && mapresourceFilterViewData_NULL_def.filter.size != 0
                && selectelist_NULL_def != null && selectelist_NULL_def.size != 0) {
                for (mapResourceFilterData in mapresourceFilterViewData_NULL_def.filter) {
                    // Lists filled by Gson can contain null entries despite the declared types, so
                    // these are skipped here and for options below.
                    if (mapResourceFilterData == null) continue
                    val direct = mapResourceFilterData.type
                    // A group without a type can't form a key=value pair, so it is dropped even
                    // when its options are selected.
                    if (TextUtils.isEmpty(direct)) continue
                    val idStr = StringBuffer()
                    for (filterItemData in mapResourceFilterData.filterOptions) {
                        if (filterItemData == null) continue
                        //遍历所有选项，且已经勾选了
                        if (isContainFilterItem(selectelist_NULL_def, filterItemData)) {
                            if (idStr.isNotEmpty()) {
                                idStr.append(",")
                            }
                            idStr.append(filterItemData.tagId)
                        }
                    }
                    // A group with no selected option adds nothing, not even an empty key.
                    if (idStr.isNotEmpty()) {
                        if (filterStr.isNotEmpty()) {
                            filterStr.append(";")
                        }
                        filterStr.append(direct)
                            .append("=")
                            .append(idStr)
                    }
                }
                if (filterStr.isNotEmpty()) {
                    params["filter"] = filterStr.toString()
                }
            }
            return params
        }

        /**
         * A linear scan for each option, so encoding costs options times selections.
         * requestMapResourceFilterConfig copies each group's type onto its options, which lets
         * configs from that method match selections by type.
         */
        private fun isContainFilterItem(
            selectelist_NULL_def: List<MapResourceFilterItemData>?,
            filterItemData: MapResourceFilterItemData?): Boolean {
            if (selectelist_NULL_def.isNullOrEmpty() || filterItemData == null) return false

            selectelist_NULL_def.forEach {
                if (it.type == filterItemData.type && it.tagId == filterItemData.tagId) {
                    return true
                }
            }
            return false
        }

        /**
         * Overwrites any earlier history with the whole list as JSON; an empty list is stored as
         * "[]", which getFilterSelectedHistoryHasFilter reports as having no filter.
         */
        fun saveFilterSelectedHistory(saveHistory: List<MapResourceFilterAdapter.ResourceFilterItemData>,
            context: Context) {
            val favoriteHistoryStr = context.getSharedPreferences(
                "key_sp_filter_config",
                Context.MODE_PRIVATE)
            val gson = PeContext.gson()
            val saveData = gson.toJson(saveHistory)
            favoriteHistoryStr.edit()
                .putString("key_sp_filter_history",
                    saveData)
                .apply()
        }

        /**
         * Overwrites the single cached config that getLocalFilterViewData reads back.
         */
        fun saveFilterViewData2Local(viewData: MapresourceFilterViewData, context: Context) {
            val sp = context.getSharedPreferences("key_sp_filter_config", Context.MODE_PRIVATE)
            sp.edit().putString("key_sp_filter_data", PeContext.gson().toJson(viewData)).apply()
        }

        // code 为 way 时使用的本地筛选配置
        const val way_json = "[{\"code\":\"around\",\"filter\":[{\"type\":\"resource_types\",\"desc\":\"资源类型\",\"option\":[{\"value\":\"CS_DC\",\"desc\":\"直流\"},{\"value\":\"CS_AC\",\"desc\":\"交流\"},{\"value\":\"PS\",\"desc\":\"换电站\"}]},{\"type\":\"tactics\",\"desc\":\"路线偏好\",\"option\":[{\"value\":\"0\",\"desc\":\"推荐路线\"},{\"value\":\"3\",\"desc\":\"不走高速\"},{\"value\":\"4\",\"desc\":\"高速优先\"},{\"value\":\"5\",\"desc\":\"躲避拥堵\"}]}]}]"
    }

    /**
     * Fetches the config for code and passes it to onPrePayOption. Unlike
     * requestMapResourceFilterConfig, it does not copy group types onto options.
     */
    fun requestPrePayOption(code: String?) {
        val param: MutableMap<String, Any> = HashMap()
        val callback = object : ConsumerObserver<MutableList<MapresourceFilterViewData>>() {
            override fun onNext(filterViewDataList: MutableList<MapresourceFilterViewData>) {
                // Only the first entry's "tactics" group is switched to single choice; an empty
                // list goes to the listener as it is.
                if (filterViewDataList.getOrNull(0) != null && filterViewDataList[0].filter.size > 0) {
                    for (itemData in filterViewDataList[0].filter) {
                        if ("tactics" == itemData.type) {
                            // 路线偏好改为单选
                            itemData.operation = "one"
                        }
                    }
                }


                mListener?.onPrePayOption(filterViewDataList)
            }

            override fun onError(
                errorCode: Int,
                errorMessage: String?,
                errorDetail: String?,
                response: BaseResponse<*>?
            ) {
                mListener?.onGetMapResourceFilterConfigError()
            }

            override fun onComplete() {
                super.onComplete()
                // Disposes whatever mDisposable holds now, which is the most recent subscription
                // from either method and not necessarily this one.
                mDisposable?.let { disposable ->
                    disposable.dispose()
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mDisposable = d
            }
        }
        // A null or empty code sends the request with no code parameter; the !! holds because
        // isEmpty is true for null.
        if (!TextUtils.isEmpty(code)) {
            param["code"] = code!!
        }

        // way 使用本地配置，其他 code 请求服务端
        if (code == FILTER_CONFIG_REQUEST_CODE_WAY) {
            // way_json is parsed inside create, so parsing runs on subscription. The stream emits
            // one list and never calls onComplete, so the disposal in onComplete does not run on
            // this path. A null parse result throws at the !!, and RxJava signals that as an
            // error.
            Observable.create<MutableList<MapresourceFilterViewData>> { emitter ->
                val type = object : TypeToken<ArrayList<MapresourceFilterViewData>>() {}.type
                val elist = GsonCore.fromJsonType<MutableList<MapresourceFilterViewData>>(way_json, type)
                emitter.onNext(elist!!)
            }.compose(RxSchedulers.io_main()).subscribe(callback)
        } else {
            // Any code other than "way", including null, goes to the server.
            PEApi.getFilterConfig(param)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(callback)
        }
    }

    /**
     * Same fetch as requestPrePayOption, but the result passes through one more step and goes to
     * onGetMapResourceFilterConfig.
     */
    fun requestMapResourceFilterConfig(code: String?) {
        val param: MutableMap<String, Any> = HashMap()
        val callback = object : ConsumerObserver<MutableList<MapresourceFilterViewData>>() {
            override fun onNext(filterViewDataList: MutableList<MapresourceFilterViewData>) {

                // Only the first entry's tactics group is made single choice; later entries keep
                // their operation.
                if (filterViewDataList.getOrNull(0) != null && filterViewDataList[0].filter.size > 0) {
                    for (itemData in filterViewDataList[0].filter) {
                        if ("tactics" == itemData.type) {
                            // 路线偏好改为单选
                            itemData.operation = "one"
                        }
                    }
                }


                // Copies each group's type onto all its options in every entry, so
                // isContainFilterItem can match options to selected items by type and tagId.
                for (mapresourceFilterViewData in filterViewDataList) {
                    mapresourceFilterViewData.filter?.let { list ->
                        for (mapResourceFilterData in list) {
                            val type = mapResourceFilterData.type

                            for (resource in mapResourceFilterData.filterOptions) {
                                resource.type = type
                            }
                        }
                    }
                }

                mListener?.onGetMapResourceFilterConfig(filterViewDataList)
            }

            override fun onError(
                errorCode: Int,
                errorMessage: String?,
                errorDetail: String?,
                response: BaseResponse<*>?
            ) {
                mListener?.onGetMapResourceFilterConfigError()
            }

            override fun onComplete() {
                super.onComplete()
                mDisposable?.let { disposable ->
                    disposable.dispose()
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mDisposable = d
            }
        }
        if (!TextUtils.isEmpty(code)) {
            param["code"] = code!!
        }

        // way 使用本地配置，其他 code 请求服务端
        if (code == FILTER_CONFIG_REQUEST_CODE_WAY) {
            Observable.create<MutableList<MapresourceFilterViewData>> { emitter ->
                val type = object : TypeToken<ArrayList<MapresourceFilterViewData>>() {}.type
                val elist = GsonCore.fromJsonType<MutableList<MapresourceFilterViewData>>(way_json, type)
                emitter.onNext(elist!!)
            }.compose(RxSchedulers.io_main()).subscribe(callback)
        } else {
            PEApi.getFilterConfig(param)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(callback)
        }
    }
}
