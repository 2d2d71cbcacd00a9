/*
 * Fetches remote configuration through an LgNetwork, keeps it in in-memory maps that are persisted
 * to a secure store, and merges duplicate in-flight requests. init must run first: it stores the
 * network, bizCode and options, then loads cacheDataMap, mainDataMap and intervalMap from storage.
 * Every fetch goes through a synchronized internal method that registers callbacks in requestMap
 * under a request key and starts a network request only for the first caller; value requests for a
 * group whose group request is already in flight wait in requestGroupForKeyMap instead. The
 * requests run on MainScope with an IO network call and a timeout timer, write the results into
 * the maps and storage, then remove the request entry and notify the waiting callbacks.
 * intervalMap holds fetch times per group and per key, and reads start forced refreshes once those
 * times are older than options.cacheDuration.
 */
package com.nio.lego.lib.polaris

import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.storage.BaseSsp
import com.nio.lego.lib.core.storage.SecureSp
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @des 远程配置获取
 */
object LgConfig {

    private val tag: String = LgConfig::class.java.simpleName

    /**
     * 本地缓存key
     */
    private val storeName: String = "polaris_config"
    /**
     * Storage key for cacheDataMap, which holds non-main-data values as group name to (key to
     * value).
     */
    private val dataKey: String = "polaris_config_data"
    /**
     * Storage key for mainDataMap, which has the same shape but holds groups whose
     * GroupParams.isMainData is true.
     */
    private val mainDataKey: String = "polaris_config_main_data"
    /**
     * Storage key for intervalMap, the fetch timestamps in milliseconds keyed by buildCacheKey.
     */
    private val intervalKey: String = "polaris_config_interval"

    /**
     * Prefix for main-data interval keys and value request keys, so a group name used by both data
     * types keeps separate entries.
     */
    private const val mainDataPrefix = "MAIN_DATA#"
    /**
     * Prefix used only in buildValueKey for non-main-data groups; the notify methods compare it
     * with GroupParams.dataType.name.
     */
    private const val appPlatformPrefix = "APP_PLATFORM#"
    /**
     * Marks the request keys of forced refreshes, so forced and plain requests for the same groups
     * are merged separately.
     */
    private const val dataSuffix = "#d"
    private const val platformRegex = "[\\w-]+\\.platform\\.[\\w-]+\$"
    /**
     * Used in cacheGroupData to skip entries in the platform per-key form, such as
     * "g.platform.android.keyname.k".
     */
    private const val keyNameRegex = "[\\w-]+\\.platform\\.[\\w-]+\\.keyname\\.[\\w-]+\$"

    /**
     * Stays null until init; while it is null, the fetch paths report ErrorCode.NOT_INIT.
     */
    private var network: LgNetwork? = null

    /**
     * 缓存
     */
    private val ssp: BaseSsp by lazy { SecureSp.getSsp("MMKV_SSP", storeName) }
    /**
     * Declared var because initLocalCache replaces the whole map with the stored copy.
     */
    private var cacheDataMap = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    private var mainDataMap = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    /**
     * Holds one group-level entry (buildCacheKey without a key) and per-key entries; a missing
     * entry means never fetched.
     */
    private var intervalMap = ConcurrentHashMap<String, Long>()

    /**
     * 所有的请求，线程安全
     */
    private val requestMap: ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>
            by lazy { ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>() }

    /**
     * key请求，线程安全
     */
    private val requestGroupForKeyMap: ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>
            by lazy { ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>() }

    /**
     * Sent with every requestConfig call; a null or empty value makes both fetch paths fail with a
     * params error.
     */
    private var bizCode: String? = null
    /**
     * Supplies cacheDuration, used by the refresh checks, and connectTimeout, the default request
     * timeout.
     */
    private var options = Options()

    /**
     * 初始化配置
     * network 网络请求实现
     * bizCode，项目标识
     * options 优化配置，开发者可根据业务需求自由配置，支持kotlin命名参数
     */
    @JvmStatic
    @JvmOverloads
    fun init(lgNetwork: LgNetwork, bizCode: String, options: Options? = null) {
        this.bizCode = bizCode
        this.network = lgNetwork
        // A null options keeps whatever Options is already set instead of resetting it to the
        // defaults.
        if (options != null) {
            this.options = options
        }
        // Runs after network and bizCode are assigned; fetches started before init fail with
        // NOT_INIT.
        initLocalCache()
    }

    /**
     * 加载缓存
     */
    private fun initLocalCache() {
        // One start time serves all three log lines, so each logged duration is cumulative from
        // here.
        val startTime = System.currentTimeMillis()
        // A map is loaded only while it is empty, so calling init again does not overwrite data
        // fetched since; an absent stored value falls back to an empty map.
        if (cacheDataMap.isEmpty()) {
            cacheDataMap =
                ssp.getRawObjectByType(
                    dataKey,
                    object : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}
                ) ?: ConcurrentHashMap()
            CoreLog.logger.debug(
                tag, "init local cacheDataMap " + (System.currentTimeMillis() - startTime) + "ms"
            )
        }
        if (mainDataMap.isEmpty()) {
            mainDataMap = getMainDataCache()
            CoreLog.logger.debug(
                tag, "init local mainDataMap " + (System.currentTimeMillis() - startTime) + "ms"
            )
        }
        if (intervalMap.isEmpty()) {
            intervalMap =
                ssp.getRawObjectByType(
                    intervalKey,
                    object : TypeToken<ConcurrentHashMap<String, Long>>() {}
                ) ?: ConcurrentHashMap()
            CoreLog.logger.debug(
                tag, "init local intervalMap " + (System.currentTimeMillis() - startTime) + "ms"
            )
        }
    }

    /**
     * 清理缓存
     */
    fun clearAll() {
        // Clears memory and then the whole store, including the stored main data.
        cacheDataMap.clear()
        mainDataMap.clear()
        intervalMap.clear()
        ssp.clear()
    }

    /**
     * 清理配置
     */
    fun clearData() {
        // Leaves mainDataMap and its stored copy alone; with the timestamps gone, the next reads
        // of platform values go to the network.
        cacheDataMap.clear()
        intervalMap.clear()
        // Overwrites the stored copies with an empty string instead of removing the entries.
        ssp.putRawObject(dataKey, "")
        ssp.putRawObject(intervalKey, "")
    }

    /**
     * 清理间隔
     */
    fun clearInterval() {
        // Cached values stay readable, but with no timestamps fetchValue takes the network branch
        // and getValue forces a key refresh.
        intervalMap.clear()
        ssp.putRawObject(intervalKey, "")
    }

    /**
     * 读取本地缓存的mainData
     */
    fun getMainDataCache(): ConcurrentHashMap<String, ConcurrentHashMap<String, String>> {
        // Reads the stored copy directly rather than mainDataMap, so it reflects the last
        // persisted state.
        return ssp.getRawObjectByType(
            mainDataKey,
            object : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {}
        ) ?: ConcurrentHashMap()
    }

    /**
     * 预加载配置，不会回调结果
     */
    @JvmStatic
    @JvmOverloads
    fun prefetchGroups(groupList: List<String>, options: FetchOptions? = null) {
        // With no callback, the result only lands in the cache; it still joins or starts a shared
        // request by key.
        fetchGroups(groupList, options)
    }

    /**
     * fetch 方式拉取配置，适用于优先拉取配置方式
     */
    @JvmStatic
    fun fetchGroupParams(
        groupList: List<GroupParams>, options: FetchOptions? = null,
        callback: ((FetchResult<Map<GroupParams, Map<String, String>>>) -> Unit)? = null
    ) {
        // A null callback stays null, so nothing is registered for this caller and the request
        // only fills the cache.
        fetchGroupsInternal(groupList, options, callback?.let { nonNullCallback ->
            IFetchGroupCallback { result -> nonNullCallback(result) }
        })
    }

    /**
     * fetch 方式拉取配置，适用于优先拉取配置方式
     * groupList 可按照业务模块来分组
     * options，拉取配置的策略
     * callback 配置拉取完成后回调
     */
    @JvmStatic
    @JvmOverloads
    fun fetchGroups(
        groupList: List<String>,
        options: FetchOptions? = null,
        callback: ((success: Boolean, data: Map<String, Map<String, String>>?) -> Unit)? = null
    ) {
        if (callback == null) {
            fetchGroupsInternal(groupList.toGroupParams(), options, null)
        } else {
            fetchGroupsInternal(groupList.toGroupParams(), options, IFetchGroupCallback { result ->
                val dataMap = result.data
                // Results keyed by GroupParams are reduced to group names; if two GroupParams
                // share a name, associate keeps the later one.
                val mappedData = dataMap?.entries?.associate { it.key.group to it.value }
                callback(result.success, mappedData)
            })
        }
    }

    /**
     * fetch 方式拉取配置，适用于优先拉取配置方式
     */
    @Synchronized
    private fun fetchGroupsInternal(
        groupList: List<GroupParams>, options: FetchOptions? = null, callback: IFetchGroupCallback? = null
    ) {
        // The init check comes before parameter validation, so an uninitialized call always
        // reports NOT_INIT.
        if (network == null) {
            callback?.onResult(
                FetchResult.fromErrorCode(
                    ErrorCode.NOT_INIT, linkedMapOf()
                )
            )
            CoreLog.logger.error(
                tag, "please init LgNetwork !!! please init LgNetwork !!! please init LgNetwork !!! "
            )
            return
        }
        // Groups with a null or empty name are dropped; if none remain, GROUP_PARAMS_ERROR is
        // returned.
        val filteredGroups = groupList.filter { isNotNullOrEmpty(it.group) }
        if (bizCode.isNullOrEmpty() || filteredGroups.isEmpty()) {
            callback?.onResult(
                FetchResult.fromErrorCode(
                    ErrorCode.GROUP_PARAMS_ERROR, linkedMapOf()
                )
            )
            CoreLog.logger.error(tag, "bizCode and groupList can`t be empty!!!")
            return
        }
        // For groups "a" and "b" with a forced refresh the key is "[a, b]#d"; the order counts, so
        // ["b", "a"] is a separate request.
        val key = buildGroupKey(filteredGroups, options)
        val list = requestMap[key]
        // The method is synchronized on LgConfig, the same lock realRequestGroup takes to remove
        // the entry, so the check and insert cannot interleave with completion; the first caller
        // starts the request and later callers only append.
        if (list == null) {
            val newList = CopyOnWriteArrayList<Any>()
            requestMap[key] = newList
            // The list is created even without a callback, so callers arriving later still join
            // this request.
            callback?.let { newList.add(it) }
            realRequestGroup(filteredGroups, options, callback)
        } else {
            callback?.let { list.add(it) }
        }
    }

    /**
     * fetch 方式拉取配置，适用于优先拉取配置方式
     */
    @Synchronized
    private fun fetchValueInternal(
        groupParams: GroupParams, key: String?, options: FetchOptions? = null, callback: IFetchValueCallback? = null
    ) {
        if (network == null) {
            callback?.onResult(FetchResult.fromErrorCode(ErrorCode.NOT_INIT))
            CoreLog.logger.error(
                tag, "please init LgNetwork !!! please init LgNetwork !!! please init LgNetwork !!!"
            )
            return
        }
        val group = groupParams.group
        // Also rejects a null key, which refreshExpiredKey can pass in.
        if (bizCode.isNullOrEmpty() || group.isNullOrEmpty() || key.isNullOrEmpty()) {
            callback?.onResult(FetchResult.fromErrorCode(ErrorCode.VALUE_PARAMS_ERROR))
            CoreLog.logger.error(tag, "bizCode, group, key can`t be empty!!!")
            return
        }
        // Example: platform group "g", key "k" gives "APP_PLATFORM#g#k", or "APP_PLATFORM#g#k#d"
        // when forced.
        val srcRequestKey = buildValueKey(groupParams, key, options)
        // group + key 是否有正在进行中的组请求
        val groupRequest = requestMap.filter {
            // A key starting with "[" is a group request from buildGroupKey, and group must be
            // one of its listed names. The "#d" suffixes must agree, so a forced refresh only
            // waits on a forced group request, and a plain fetch only on a plain one.
            it.key.startsWith("[") && it.key.contains("]")
                    && it.key.substringBefore("]").removePrefix("[").split(", ").contains(group)
                    && srcRequestKey.endsWith(dataSuffix) == it.key.endsWith(dataSuffix)
        }
        // filter returns a map that is never null, so this checks only for emptiness.
        if (groupRequest.isNullOrEmpty()) {
            // 是否有正在进行中group key/value请求，防止重复发起
            val list = requestMap[srcRequestKey]
            if (list == null) {
                val newList = CopyOnWriteArrayList<Any>()
                requestMap[srcRequestKey] = newList
                callback?.let { newList.add(it) }
                realRequestKey(groupParams, key, options, callback)
            } else {
                callback?.let { list.add(it) }
            }
        } else {
            // 是否有正在进行中group key/value请求，防止重复发起
            val list = requestGroupForKeyMap[srcRequestKey]
            if (list == null) {
                val newList = CopyOnWriteArrayList<Any>()
                requestGroupForKeyMap[srcRequestKey] = newList
                callback?.let { newList.add(it) }
            } else {
                callback?.let { list.add(it) }
            }
        }
    }

    /**
     * fetch 方式拉取配置，适用于优先拉取配置方式
     */
    @JvmStatic
    fun fetchValue(
        groupParams: GroupParams, key: String, options: FetchOptions? = null, callback: (FetchResult<String>) -> Unit): Boolean {
        // Returns false only when served from cache; it returns true whenever the call went to
        // fetchValueInternal, even if that rejected it or joined an existing request.
        when {
            // FetchType.NETWORK bypasses the cache, even if a fresh value is stored.
            options?.fetchType == FetchType.NETWORK -> {
                // 同步缓存和请求网络
                fetchValueInternal(
                    groupParams, key, options, IFetchValueCallback { result -> callback(result) }
                )
            }
            // 优先取缓存
            getIntervalTime(groupParams, key) != null -> {
                // A per-key timestamp decides the cache hit, not the value itself; the callback
                // runs at once with the cached value, and any refresh that follows only updates
                // the cache for later reads.
                val value = getGroupCache(groupParams)?.get(key)
                callback(FetchResult.success(value))
                refreshExpiredKey(groupParams, key)
                return false
            }
            // 本地没有缓存，走网络缓存
            else -> {
                fetchValueInternal(
                    groupParams, key, options, IFetchValueCallback { result -> callback(result) }
                )
            }
        }
        return true
    }

    /**
     * 按组名拉取单个配置
     */
    @JvmStatic
    fun fetchValue(
        group: String, key: String, options: FetchOptions? = null, callback: (FetchResult<String>) -> Unit
    ): Boolean {
        return fetchValue(GroupParams(group), key, options, callback)
    }

    /**
     * 按组名拉取单个配置，回调是否成功和配置值
     */
    @JvmStatic
    @JvmOverloads
    fun fetchValue(
        group: String, key: String, options: FetchOptions? = null,
        callback: (success: Boolean, value: String?) -> Unit
    ): Boolean {
        // Adapts FetchResult to the success and data pair expected by this callback form.
        return fetchValue(GroupParams(group), key, options) { result ->
            callback(result.success, result.data)
        }
    }

    /**
     * 直接读取配置，走缓存
     */
    @JvmStatic
    @JvmOverloads
    fun getValueByGroupName(group: String, key: String, defValue: String): String {
        val groupParams = GroupParams(group)
        return getValue(groupParams, key, defValue)
    }

    /**
     * 直接读取配置，走缓存
     */
    @JvmStatic
    @JvmOverloads
    fun getValue(groupParams: GroupParams, key: String, defValue: String): String {
        // After a group fetch the group-level timestamp exists and the whole group is checked;
        // otherwise only this key is. For a group never fetched, the missing timestamp forces a
        // key refresh.
        if (getIntervalTime(groupParams, null) != null) {
            refreshExpiredGroups(listOf(groupParams))
        } else {
            refreshExpiredKey(groupParams, key)
        }
        // Returns the value cached now; a refresh started above only affects later reads, and
        // defValue covers a missing group or key.
        return getGroupCache(groupParams)?.get(key) ?: defValue
    }

    /**
     * 缓存组
     */
    private fun cacheGroupData(
        map: ConcurrentHashMap<String, ConcurrentHashMap<String, String>>,
        groupParams: GroupParams,
        data: HashMap<String, String>?
    ) {
        // Handles main-data responses, whose entries look like "group.key". For group "g", entry
        // "g.timeout" = "30" stores timeout = 30 and the timestamp "MAIN_DATA#g#timeout".
        val cacheKey = groupParams.group
        map.putIfAbsent(cacheKey, ConcurrentHashMap())
        val millis = System.currentTimeMillis()
        data?.entries?.forEach { (key, value) ->
            val prefix = "$cacheKey."
            // Entries in the platform per-key form or belonging to other groups are skipped.
            if (key.matches(Regex(keyNameRegex)) || !key.startsWith(prefix)) return@forEach
            val group = key.substring(prefix.length)
            value?.let { map[cacheKey]?.put(group, it) }
            putIntervalTime(groupParams, group, millis)
        }
        // The group timestamp is set even when no entry matched, which marks the group as fetched.
        putIntervalTime(groupParams, null, millis)
    }

    /**
     * 缓存key
     */
    private fun cacheKeyData(
        map: ConcurrentHashMap<String, ConcurrentHashMap<String, String>>,
        groupParams: GroupParams,
        cacheKey: String,
        data: HashMap<String, String>?
    ) {
        // Handles platform responses. With cacheKey "g.platform.android", the entry
        // "g.platform.android.keyname.k" is stored as key "k" under group "g".
        val group = groupParams.group
        map.putIfAbsent(group, ConcurrentHashMap())
        val millis = System.currentTimeMillis()
        data?.entries?.forEach { (key, value) ->
            val prefix = "$cacheKey.keyname."
            if (!key.startsWith(prefix)) return@forEach
            val actualKey = key.substring(prefix.length)
            // Common values are stored before android values, which overwrite them.
            // With common x=1 and android x=2, x ends as 2.
            value?.let { map[group]?.put(actualKey, it) }
            putIntervalTime(groupParams, actualKey, millis)
        }
        // Sets the group-level timestamp on every call; realRequestKey undoes this for single-key
        // fetches.
        putIntervalTime(groupParams, null, millis)
    }

    private fun refreshExpiredKey(groupParams: GroupParams, key: String?) {
        // A missing timestamp counts as 0, so diff is the current epoch time and normally exceeds
        // cacheDuration; a negative diff from a timestamp in the future also forces a refresh.
        // Example: cacheDuration 60000 and a fetch 90 s ago gives diff 90000, which triggers a
        // refresh.
        val intervalTime = getIntervalTime(groupParams, key) ?: 0L
        val diff = System.currentTimeMillis() - intervalTime
        if (diff in 0..options.cacheDuration) {
            return
        }
        // A forced fetch without a callback; repeated reads while it is in flight join it instead
        // of starting new requests.
        fetchValueInternal(groupParams, key, FetchOptions().setForceRefresh(true))
    }

    private fun refreshExpiredGroups(groupParams: List<GroupParams>) {
        // Only stale groups are kept, and they are refreshed together as one forced group request.
        val expiredGroups = groupParams.filterNot { groupParam ->
            val intervalTime = getIntervalTime(groupParam, null) ?: 0L
            val diff = System.currentTimeMillis() - intervalTime
            diff in 0..options.cacheDuration
        }
        if (expiredGroups.isNotEmpty()) {
            fetchGroupsInternal(expiredGroups, FetchOptions().setForceRefresh(true))
        }
    }

    private fun getGroupCache(
        groupParams: GroupParams
    ): ConcurrentHashMap<String, String>? {
        val groupName = groupParams.group
        return if (groupParams.isMainData) {
            mainDataMap[groupName]
        } else {
            cacheDataMap[groupName]
        }
    }

    /**
     * Examples: main-data "g" with key "k" gives "MAIN_DATA#g#k"; platform "g" with no key gives
     * "g". Unlike buildValueKey, platform keys carry no prefix.
     */
    private fun buildCacheKey(groupParams: GroupParams, key: String? = null): String {
        val mainDataKey = if (groupParams.isMainData) mainDataPrefix else ""
        val keyPart = if (key != null) "#$key" else ""
        return "$mainDataKey${groupParams.group}$keyPart"
    }

    private fun getIntervalTime(groupParams: GroupParams, key: String?): Long? {
        val cacheKey = buildCacheKey(groupParams, key)
        return intervalMap[cacheKey]
    }

    private fun putIntervalTime(groupParams: GroupParams, key: String?, millis: Long) {
        val cacheKey = buildCacheKey(groupParams, key)
        intervalMap[cacheKey] = millis
    }

    private fun putGroupCache(
        groupParams: GroupParams,
        cache: ConcurrentHashMap<String, String>
    ) {
        val groupName = groupParams.group
        if (groupParams.isMainData) {
            mainDataMap[groupName] = cache
        } else {
            cacheDataMap[groupName] = cache
        }
    }

    private fun buildValueKey(groupParams: GroupParams, key: String?, options: FetchOptions?): String {
        val mainData = if (groupParams.isMainData) mainDataPrefix else appPlatformPrefix
        val suffix = if (options?.isForceRefresh == true) dataSuffix else ""
        return "$mainData${groupParams.group}#$key$suffix"
    }

    private fun buildGroupKey(
        groupParams: List<GroupParams>,
        options: FetchOptions?
    ): String {
        val suffix = if (options?.isForceRefresh == true) dataSuffix else ""
        val groupNames = groupParams.map { it.group }
        return "${groupNames.toTypedArray().contentToString()}$suffix"
    }

    /**
     * 请求一组配置，结果写入缓存后通知等待中的回调
     */
    private fun realRequestGroup(
        groupList: List<GroupParams>, options: FetchOptions? = null, callback: IFetchGroupCallback? = null
    ) {
        // Each GroupParams is paired with the names sent to the server: a main-data group goes as
        // its bare name, and a platform group "g" goes as "g.platform.common" and
        // "g.platform.android".
        val forceRefresh = options?.isForceRefresh == true
        val requestKey = buildGroupKey(groupList, options)
        var callbackList = requestMap[requestKey]
        val requestGroups = ArrayList<Pair<GroupParams, String>>()
        for (groupParams in groupList) {
            val group = groupParams.group
            if (groupParams.isMainData) {
                requestGroups.add(Pair(groupParams, group.toString()))
                continue
            }
            requestGroups.add(Pair(groupParams, "$group.platform.common"))
            requestGroups.add(Pair(groupParams, "$group.platform.android"))
        }
        // A per-call timeout overrides connectTimeout; delay takes milliseconds.
        val timeout = options?.timeout ?: this.options.connectTimeout
        var isTimeout = false
        var isFinished = false
        // The timer is a child coroutine on the same main dispatcher, and withContext returns to
        // it, so isTimeout and isFinished are only touched from one thread.
        MainScope().launch {
            // 超时后先回调失败，之后返回的数据只写入缓存
            val timer = launch {
                delay(timeout)
                if (!isFinished) {
                    isTimeout = true
                    CoreLog.logger.error(tag, "request timeout $requestKey")
                    // Removing the entry under the fetch lock means callers arriving after the
                    // timeout start a fresh request instead of joining this one.
                    callbackList = synchronized(LgConfig) { requestMap.remove(requestKey) }
                    notifyGroupCallbacks(groupList, callbackList, FetchResult.fromErrorCode(ErrorCode.REQUEST_TIMEOUT))
                }
            }
            // A null network or a null response both count as failure and lead to NETWORK_ERROR.
            val data = withContext(Dispatchers.IO) {
                network?.requestConfig(bizCode, requestGroups.map { it.second }, forceRefresh)
            }
            isFinished = true
            timer.cancel()
            if (data != null) {
                // cacheGroupData and cacheKeyData create an entry for each requested group with
                // putIfAbsent, so each group's map is replaced as a whole; keys missing from the
                // response are not kept.
                val newCache = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
                requestGroups.forEach { (groupParams, name) ->
                    if (groupParams.isMainData) {
                        cacheGroupData(newCache, groupParams, data)
                    } else {
                        cacheKeyData(newCache, groupParams, name, data)
                    }
                }
                groupList.forEach { groupParams ->
                    newCache[groupParams.group]?.let { putGroupCache(groupParams, it) }
                }
                // All three maps are persisted after every successful response, even when it
                // arrives after the timeout.
                ssp.putRawObject(dataKey, cacheDataMap)
                ssp.putRawObject(mainDataKey, mainDataMap)
                ssp.putRawObject(intervalKey, intervalMap)
            }
            // After a timeout the callers have already received REQUEST_TIMEOUT, so the late data
            // only updates the cache.
            if (isTimeout) return@launch
            callbackList = synchronized(LgConfig) { requestMap.remove(requestKey) }
            if (data == null) {
                notifyGroupCallbacks(groupList, callbackList, FetchResult.fromErrorCode(ErrorCode.NETWORK_ERROR))
            } else {
                // Each group's data is read back from the live cache, falling back to an empty
                // map.
                notifyGroupCallbacksWithData(
                    groupList, callbackList,
                    groupList.associateWith { getGroupCache(it) ?: ConcurrentHashMap<String, String>() }
                )
            }
        }
    }

    /**
     * 请求单个配置，结果写入缓存后通知等待中的回调
     */
    private fun realRequestKey(
        groupParams: GroupParams, key: String, options: FetchOptions?, callback: IFetchValueCallback? = null
    ) {
        val forceRefresh = options?.isForceRefresh == true
        val requestKey = buildValueKey(groupParams, key, options)
        var callbackList = requestMap[requestKey]
        val requestKeys = ArrayList<String>()
        val group = groupParams.group
        // A main-data key is requested as "g.k"; a platform key is requested in both its common
        // and android keyname forms.
        if (groupParams.isMainData) {
            requestKeys.add("$group.$key")
        } else {
            requestKeys.add("$group.platform.common.keyname.$key")
            requestKeys.add("$group.platform.android.keyname.$key")
        }
        val timeout = options?.timeout ?: this.options.connectTimeout
        var isTimeout = false
        var isFinished = false
        MainScope().launch {
            // 超时后先回调失败，之后返回的数据只写入缓存
            val timer = launch {
                delay(timeout)
                if (!isFinished) {
                    isTimeout = true
                    CoreLog.logger.error(tag, "request timeout $requestKey")
                    callbackList = synchronized(LgConfig) { requestMap.remove(requestKey) }
                    notifyValueCallbacks(callbackList, FetchResult.fromErrorCode(ErrorCode.REQUEST_TIMEOUT))
                }
            }
            val data = withContext(Dispatchers.IO) {
                network?.requestConfig(bizCode, requestKeys, forceRefresh)
            }
            isFinished = true
            timer.cancel()
            if (data != null) {
                // Saves the group-level timestamp first, because the cache methods overwrite it.
                // Restoring it afterwards keeps a single-key fetch from making the whole group
                // look fresh and switching getValue to group-level refresh.
                val groupTime = getIntervalTime(groupParams, null)
                if (groupParams.isMainData) {
                    // Merges into the existing maps, so the group's other keys are kept.
                    cacheGroupData(mainDataMap, groupParams, data)
                    ssp.putRawObject(mainDataKey, mainDataMap)
                } else {
                    cacheKeyData(cacheDataMap, groupParams, "$group.platform.common", data)
                    cacheKeyData(cacheDataMap, groupParams, "$group.platform.android", data)
                    ssp.putRawObject(dataKey, cacheDataMap)
                }
                if (groupTime == null) intervalMap.remove(buildCacheKey(groupParams, null))
                else putIntervalTime(groupParams, null, groupTime)
                ssp.putRawObject(intervalKey, intervalMap)
            }
            if (isTimeout) return@launch
            callbackList = synchronized(LgConfig) { requestMap.remove(requestKey) }
            if (data == null) {
                notifyValueCallbacks(callbackList, FetchResult.fromErrorCode(ErrorCode.NETWORK_ERROR))
            } else {
                // The value is read back from the cache, so if the server omitted the key, the
                // earlier cached value or null is reported as a success.
                notifyValueCallbacksByValue(callbackList, getGroupCache(groupParams)?.get(key))
            }
        }
    }

    /**
     * A null list, which means the entry was already removed, notifies nobody.
     */
    private fun notifyValueCallbacksByValue(list: CopyOnWriteArrayList<Any>?, value: String?) {
        list?.forEach { holder ->
            if (holder is IFetchValueCallback) {
                holder.onResult(FetchResult.success(value))
            }
        }
    }

    private fun notifyValueCallbacks(
        list: CopyOnWriteArrayList<Any>?, onResult: FetchResult<String>
    ) {
        list?.forEach { holder ->
            if (holder is IFetchValueCallback) {
                holder.onResult(onResult)
            }
        }
    }

    // 通知所有key-value是这个group的更新请求的结果
    private fun notifyGroupCallbacksWithData(
        groupParams: List<GroupParams>,
        list: CopyOnWriteArrayList<Any>?,
        data: Map<GroupParams, Map<String, String>>
    ) {
        // Group callbacks receive the data first, then value requests waiting on these groups are
        // answered.
        list?.forEach { holder ->
            if (holder is IFetchGroupCallback) {
                holder.onResult(FetchResult.success(data))
            }
        }
        for (entry in requestGroupForKeyMap.entries) {
            // Example: "APP_PLATFORM#g#k" splits into type "APP_PLATFORM", group "g" and key "k";
            // a trailing "#d" lands in a fourth part that is ignored. A matched entry is removed
            // before its callbacks run, and the ConcurrentHashMap iterator tolerates that removal.
            val idList = entry.key.split("#")
            val dataTypeName = idList[0]
            val groupName = idList[1]
            val groupParam = groupParams.find { it.group == groupName && it.dataType.name == dataTypeName }
            if (groupParam != null) {
                requestGroupForKeyMap.remove(entry.key)
                entry.value.forEach {
                    if (it is IFetchValueCallback) {
                        val key = idList[2]
                        it.onResult(FetchResult.success(data[groupParam]?.get(key)))
                    }
                }
            }
        }
    }

    // 通知所有key-value是这个group的更新请求的结果
    @Suppress("UNCHECKED_CAST")
    private fun notifyGroupCallbacks(
        groupParams: List<GroupParams>,
        list: CopyOnWriteArrayList<Any>?,
        result: FetchResult<Any>
    ) {
        list?.forEach { holder ->
            if (holder is IFetchGroupCallback) {
                // The same FetchResult instance goes to every callback: data is set to an empty
                // map for group callbacks and then to null for value callbacks, and erased
                // generics let the unchecked casts pass.
                result.data = linkedMapOf<GroupParams, Map<String, String>>()
                holder.onResult(result as FetchResult<Map<GroupParams, Map<String, String?>>>)
            }
        }
        requestGroupForKeyMap.entries.forEach { entry ->
            val idList = entry.key.split("#")
            val dataTypeName = idList[0]
            val groupName = idList[1]
            val param = groupParams.find { it.group == groupName && it.dataType.name == dataTypeName }
            if (param != null) {
                requestGroupForKeyMap.remove(entry.key)
                entry.value.forEach {
                    if (it is IFetchValueCallback) {
                        result.data = null
                        it.onResult(result as FetchResult<String?>)
                    }
                }
            }
        }
    }

}
