/*
 * Forwards every call to one of three helper singletons: TranslateHelper for translations and
 * their cache, TranslateIntoHelper for the chosen target language and the supported-language list,
 * and TranslateFirstCacheHelper for language-type data. Callback wrappers turn a null result or
 * error message into an empty list or empty string before calling the caller's lambda.
 * translateCallback is lateinit, so reading it before it is assigned throws.
 */
package com.nio.lego.widget.translate

import android.content.Context
import com.nio.lego.widget.translate.bean.TranslateIntoCache
import com.nio.lego.widget.translate.bean.TranslateItem

object TranslateModule {

    /**
     * 清除翻译缓存数据
     */
    fun clearTranslateCache() {
        TranslateHelper.getInstance().clear()
    }

    /**
     * 清输出到指定选择的语言类型缓存数据
     */
    fun clearTranslateIntoCache() {
        TranslateIntoHelper.getLazyInstance().clear()
    }

    /**
     * 清除语言类型数据
     */
    fun clearFirstCache() {
        TranslateFirstCacheHelper.getLazyInstance().clear()
    }

    /**
     * Both values pass through unchanged, nulls included, to set the current target language.
     */
    fun updateTranslateIntoCache(language: String?, code: String?) {
        TranslateIntoHelper.getLazyInstance()
            .setCurrentTranslateIntoLang(language, code)
    }

    fun getTranslateIntoCache(): TranslateIntoCache? {
        return TranslateIntoHelper.getLazyInstance().getTranslateIntoCache()
    }

    fun getTranslateIntoLang(): String {
        return TranslateIntoHelper.getLazyInstance().getCurrentLang()
    }

    /**
     * 是否准备好了
     */
    fun isIntoReady(): Boolean = !TranslateIntoHelper.getLazyInstance().isTranslateIntoEmpty()

    /**
     * 获取 translate_text 的缓存key
     */
    fun translateText(originLang: String, content: String, targetLang: String): String {
        // Only builds the cache key for these three values; no translation request is made.
        return TranslateHelper.getInstance().buildCacheKey(originLang, content, targetLang)
    }

    // ========================= 翻译逻辑相关

    /**
     * 外部调用初始化配置类
     */
    lateinit var translateCallback: TranslateCallback

    /**
     * 翻译支持语言
     * [onSuccess] 成功回调
     * [onError] 失败回调
     */
    fun fetchTranslateIntoLangs(onSuccess: (List<String>) -> Unit, onError: (String) -> Unit) {
        // A null error message reaches onError as an empty string.
        return TranslateIntoHelper.getLazyInstance().getTranslateSupport(onSuccess) { onError(it.orEmpty()) }
    }

    /**
     * 列表批量翻译，支持自动识别语言
     * [list] 翻译原文，支持自动识别
     * [onSuccess] 成功回调
     * [onError] 失败回调
     */
    suspend fun translateListAuto(
        context: Context,
        list: ArrayList<TranslateItem>, onSuccess: (List<TranslateItem>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Overwrites origin_lang on the caller's own items, so they still hold "auto" after the
        // call returns.
        list.forEach {
            // 自动识别
            it.origin_lang = "auto"
        }
        // A null result list reaches onSuccess as an empty list.
        TranslateHelper.getInstance().getTranslateItems(context, list, { onSuccess(it.orEmpty()) }, { onError(it.orEmpty()) })
    }

    /**
     * 列表批量翻译，需要指定原语言
     * [list] 翻译原文，需要指定原语言
     * [onSuccess] 成功回调
     * [onError] 失败回调
     */
    suspend fun translateList(
        context: Context,
        list: ArrayList<TranslateItem>, onSuccess: (List<TranslateItem>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Unlike translateListAuto, each item's origin_lang is sent as the caller set it.
        TranslateHelper.getInstance().getTranslateItems(context, list, { onSuccess(it.orEmpty()) }, { onError(it.orEmpty()) })
    }


    /**
     * 列表单个翻译，需要指定原语言
     * [item] 翻译原文，需要指定原语言
     * [onSuccess] 成功回调
     * [onError] 失败回调
     */
    suspend fun translateItem(
        context: Context,
        item: TranslateItem,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // A null translation reaches onSuccess as an empty string.
        TranslateHelper.getInstance().getTranslateContent(context, item, { onSuccess(it.orEmpty()) }, { onError(it.orEmpty()) })
    }

    /**
     * 加载翻译缓存数据
     */
    suspend fun loadTranslateCache() {
        // Skips the load once TranslateHelper reports it is loaded, so repeated calls do not
        // reload.
        if (!TranslateHelper.isLoaded) {
            // The completion lambda is empty, so this method gives the caller no signal when
            // loading finishes.
            TranslateHelper.getInstance().checkGetCache {
            }
        }
    }

}
