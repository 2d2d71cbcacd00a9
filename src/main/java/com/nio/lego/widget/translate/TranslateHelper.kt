/*
 * Keeps translated texts in a 60-entry LRU cache that is stored as JSON in secure storage, and
 * fetches missing translations from the translate API. Single-item lookups check memory first,
 * then storage on first use, then the network. List requests load storage into memory and always
 * call the network. Before any network call a one-button notice dialog may be shown, and the
 * request is then sent only from its confirm callback. Results and errors reach callers through
 * callbacks launched in MainScope, while the requests run as flows in GlobalScope.
 */
package com.nio.lego.widget.translate

import android.content.Context
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.network.BaseResponse
import com.nio.lego.lib.core.network.toDefaultFlow
import com.nio.lego.lib.core.storage.BaseSecureStorage
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.lego.widget.translate.bean.CTranslateResponseBody
import com.nio.lego.widget.translate.bean.TranslateItem
import com.nio.lego.widget.translate.net.TranslateApiProxy
import com.nio.lego.widget.translate.net.toResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * The cache field is replaced, not merged, when storage is loaded, so a reference taken earlier
 * can point to an outdated map.
 */
class TranslateHelper : BaseSecureStorage() {
    companion object {
        /**
         * Created on the first getInstance call; the constructor is public, so getInstance is not
         * the only way to get an instance.
         */
        private val lazyInstance by lazy { TranslateHelper() }
        private const val spFileName = "im_c_translate_sp"
        /**
         * The single storage entry that holds the whole serialized cache.
         */
        private const val cacheKey = "key_im_c_translate"

        fun getInstance() = lazyInstance
        /**
         * Set by loadCacheFromSp before it reads storage, even when nothing is stored; once true,
         * getTranslateContent no longer re-reads storage on a memory miss.
         */
        var isLoaded = false
    }

    private val cacheSize = 60

    /**
     * Maps buildCacheKey strings to translated text; at 60 entries, the least recently used entry
     * is evicted on the next put.
     */
    var cache = LruCache<String, String>(cacheSize)

    /**
     * Storage is read only when memory is empty, and the loaded map replaces the field even if it
     * is empty; checkResult runs afterwards whether or not anything was found.
     */
    suspend fun checkGetCache(checkResult: () -> Unit) {
        if (this.cache.size() == 0) {
            this.cache = loadCacheFromSp()
        }
        MainScope().launch { checkResult() }
    }

    private fun loadCacheFromSp(): LruCache<String, String> {
        isLoaded = true
        // A null or empty stored string gives a fresh empty cache, as does JSON that JsonUtils
        // turns into null.
        val ssSSP = ssp.getString(cacheKey)
        return if (ssSSP?.isEmpty() == false) {
            // TypeToken keeps the String, String type arguments that erasure would drop, so Gson
            // gets the full target type.
            val type = object : TypeToken<LruCache<String, String>>() {}.type
            JsonUtils.fromJsonType(ssSSP, type) ?: LruCache(cacheSize)
        } else LruCache(cacheSize)
    }

    fun isCacheEmpty() = cache.size() == 0

    // Key is the origin language, a hash of the content and the target language
    fun buildCacheKey(originLang: String, content: String, targetLang: String) =
        "$originLang${CryptoUtils.md5(content)}$targetLang"

    /**
     * Example: with an empty memory cache and isLoaded false, storage is read once; a hit calls
     * onSuccess with no network request, and a miss falls through to getTranslateContentFromNet.
     */
    suspend fun getTranslateContent(
        context: Context,
        translateItem: TranslateItem,
        onSuccess: (String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        if (cache.size() > 0) {
            val get =
                this.cache.get(
                    buildCacheKey(
                        translateItem.origin_lang.orEmpty(),
                        translateItem.content.orEmpty(),
                        translateItem.target_lang.orEmpty()
                    )
                )
            if (get != null) {
                MainScope().launch { onSuccess(get) }
                return
            }
        }
        // After the first load, a memory miss goes straight to the network.
        if (isLoaded) {
            getTranslateContentFromNet(context, translateItem, onSuccess, onError)
        } else {
            // This local shadows the field; the field is replaced only when storage held entries,
            // so an empty read keeps the current memory cache.
            val cache = loadCacheFromSp()
            if (cache.size() > 0) {
                this.cache = cache
                val get =
                    this.cache.get(
                        buildCacheKey(
                            translateItem.origin_lang.orEmpty(),
                            translateItem.content.orEmpty(),
                            translateItem.target_lang.orEmpty()
                        )
                    )
                if (get != null) {
                    MainScope().launch { onSuccess(get) }
                    return
                }
            }
            getTranslateContentFromNet(context, translateItem, onSuccess, onError)
        }
    }

    suspend fun getTranslateContentFromNet(
        context: Context,
        translateItem: TranslateItem,
        onSuccess: (String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The notice is skipped when shouldShowNotice is false or the context is not a
        // FragmentActivity, since the dialog needs an activity host; in both cases the request is
        // sent at once.
        if (!shouldShowNotice()) {
            requestTranslateItem(translateItem, onSuccess, onError)
            return
        }

        val activity = context as? FragmentActivity
        if (activity == null) {
            requestTranslateItem(translateItem, onSuccess, onError)
            return
        }

        showNoticeDialog(activity) {
            requestTranslateItem(translateItem, onSuccess, onError)
        }
    }

    /**
     * Same notice flow as the single-item version, but no cache lookup is made.
     */
    suspend fun getTranslateContentFromNetWithList(
        context: Context,
        list: ArrayList<TranslateItem>,
        onSuccess: (List<TranslateItem>?) -> Unit,
        onError: (String?) -> Unit
    ) {
        if (!shouldShowNotice()) {
            requestTranslateItems(list, onSuccess, onError)
            return
        }

        val activity = context as? FragmentActivity
        if (activity == null) {
            requestTranslateItems(list, onSuccess, onError)
            return
        }

        showNoticeDialog(activity) {
            requestTranslateItems(list, onSuccess, onError)
        }
    }

    /**
     * True whenever isFirstTranslate() returns false; the dialog's confirm callback calls
     * markFirstTranslate.
     */
    private fun shouldShowNotice(): Boolean =
        !TranslateFirstCacheHelper.getLazyInstance().isFirstTranslate()

    /**
     * Overwrites the previous stored copy with the whole current cache as one JSON string.
     */
    private fun saveCacheToSp() {
        ssp.putString(cacheKey, JsonUtils.toJson(cache))
    }

    // Stores only the first returned item, and only while the cache is empty
    private fun cacheResponseItem(response: BaseResponse<CTranslateResponseBody>) {
        // The key uses the response item's own language and content fields, so a later lookup hits
        // only if the server returns them as they were sent.
        val item = response.data?.items?.firstOrNull() ?: return
        if (cache.size() != 0) {
            return
        }
        val cacheKey = buildCacheKey(
            item.origin_lang.orEmpty(),
            item.content.orEmpty(),
            item.target_lang.orEmpty()
        )
        cache.put(cacheKey, item.result.orEmpty())
        saveCacheToSp()
    }

    private suspend fun showNoticeDialog(host: FragmentActivity, confirm: () -> Unit) {
        // The dialog is built and shown on the main thread whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            LgCommonDialog(host).apply {
                setTitle(host.getString(R.string.lg_menu_translate_notice))
                message = host.getString(R.string.lg_menu_translate_notice_detail)
                confirmText = host.getString(R.string.lg_menu_translate_notice_gotit)
                confirmCallback = {
                    host.lifecycleScope.launch {
                        TranslateFirstCacheHelper.getLazyInstance().markFirstTranslate()
                    }
                    confirm()
                }
            }.showStoredSingleButton()
        }
    }

    private fun requestTranslateItem(
        translateItem: TranslateItem,
        onSuccess: (String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // If translate returns null, no flow is launched and neither callback runs.
        TranslateApiProxy
            .translate(arrayListOf(translateItem))
            ?.toResult()
            ?.toDefaultFlow()
            ?.onEach { result ->
                if (result.success()) {
                    val item = result.data?.items?.firstOrNull()
                    val content = item?.result
                    // The key comes from the request item; a null result is stored as an empty
                    // string, which a later getTranslateContent returns as a hit.
                    val cacheKey =
                        buildCacheKey(
                            translateItem.origin_lang.orEmpty(),
                            translateItem.content.orEmpty(),
                            translateItem.target_lang.orEmpty()
                        )
                    this.cache.put(cacheKey, content.orEmpty())
                    saveCacheToSp()
                    MainScope().launch { onSuccess(content) }
                } else {
                    MainScope().launch { onError(result.displayMsg) }
                }
            }
            ?.catch { MainScope().launch { onError(null) } }
            ?.launchIn(GlobalScope)
    }

    private fun requestTranslateItems(
        list: ArrayList<TranslateItem>,
        onSuccess: (List<TranslateItem>?) -> Unit,
        onError: (String?) -> Unit
    ) {
        TranslateApiProxy
            .translate(list)
            ?.toResult()
            ?.toDefaultFlow()
            ?.onEach { result ->
                if (result.success()) {
                    // Caches at most the first item and only while the memory cache is empty; the
                    // full list still goes to onSuccess.
                    cacheResponseItem(result)
                    val items = result.data?.items
                    MainScope().launch { onSuccess(items) }
                } else {
                    MainScope().launch { onError(result.displayMsg) }
                }
            }
            ?.catch { MainScope().launch { onError(null) } }
            ?.launchIn(GlobalScope)
    }

    suspend fun getTranslateItems(
        context: Context,
        list: ArrayList<TranslateItem>,
        onSuccess: (List<TranslateItem>?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Memory is refreshed from storage only when it is empty and storage has entries; the list
        // is then always sent to the network without cache hits being checked.
        if (cache.size() == 0) {
            val cache = loadCacheFromSp()
            if (cache.size() > 0) {
                this.cache = cache
            }
        }
        getTranslateContentFromNetWithList(context, list, onSuccess, onError)
    }
    /**
     * Uses spFileName as the store name and version 1; the remaining overrides return fixed values
     * or do nothing.
     */
    override fun getBaseName(): String = spFileName
    override fun getVersion(): Int = 1
    override fun onUpdated(sspName: String?, oldVersion: Int, newVersion: Int): Boolean {
        return false
    }
    override fun getSspType(): String {
        return "ANDROID_SSP"
    }
    override fun shouldClearWhenLogOut(): Boolean {
        return false
    }
    override fun onUpdateFail() {
    }
    override fun onUpdateSuccess() {
    }

}
