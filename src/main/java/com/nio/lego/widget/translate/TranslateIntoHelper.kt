/*
 * Remembers the language chosen as the translation target, both in memory and as JSON in secure
 * storage, and fetches the list of languages the translation service supports. Readers fall back
 * from the in-memory language to a lazy load from storage, and then to the device locale.
 * setCurrentTranslateIntoLang updates memory at once and persists in the background. Loads,
 * updates and writes all lock on the shared instance.
 */
package com.nio.lego.widget.translate

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.core.network.withDefaultScope
import com.nio.lego.lib.core.storage.BaseSecureStorage
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.widget.translate.bean.TranslateIntoCache
import com.nio.lego.widget.translate.net.TranslateApiProxy
import com.nio.lego.widget.translate.net.toResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TranslateIntoHelper : BaseSecureStorage() {
	
	//当前翻译
	private var currentLang: String? = null
	/**
	 * Holds both lang and lgLangCode; null until it is loaded from storage or set.
	 */
	private var translateIntoCache: TranslateIntoCache? = null
	
	/**
	 * Loads both in-memory fields from storage unless a cache is already held, so with nothing
	 * stored both become null.
	 */
	private fun readTranslateIntoFromSp(): String? {
		return synchronized(this) {
		// Once a cache is held, storage is not read again, so values written to storage elsewhere
		// are not picked up.
		if (translateIntoCache != null) return@synchronized currentLang
		val json = ssp.getRawString(translateIntoKey)
		// an empty stored value counts as no cache
		translateIntoCache = json?.takeIf { it.isNotEmpty() }?.let {
			JsonUtils.fromJsonType<TranslateIntoCache>(it, object : TypeToken<TranslateIntoCache>() {}.type)
		}
		currentLang = translateIntoCache?.lang
		currentLang
		}
	}
	
	private fun writeTranslateIntoToSp() {
		// A null cache writes null under the key.
		val translateIntoJsonStr: String? = translateIntoCache?.let { JsonUtils.toJson(it) }
		ssp.putStringRaw(translateIntoKey, translateIntoJsonStr)
	}
	
	fun isTranslateIntoEmpty(): Boolean {
		// Storage is read only when the in-memory language is empty; that read also loads the
		// cache fields when none are held.
		return TextUtils.isEmpty(currentLang) && TextUtils.isEmpty(readTranslateIntoFromSp())
	}
	
	fun getCurrentLang(): String {
		var lang = if (currentLang.isNullOrEmpty()) readTranslateIntoFromSp() else currentLang
		if (lang.isNullOrEmpty()) {
			// Falls back to the part of the locale code before the first hyphen, e.g. "zh-CN"
			// becomes "zh" and "en" stays "en".
			lang = LgLocaleHelper.getCurrentLangCode().split("-").firstOrNull() ?: ""
		}
		return lang
	}
	
	/**
	 * Returns the field as held; it stays null until a read from storage or a set has filled it.
	 */
	fun getTranslateIntoCache() = translateIntoCache
	
	fun setCurrentTranslateIntoLang(lang: String?, lgLangCode: String?) {
		synchronized(this) {
		currentLang = lang
		// An existing cache object is mutated rather than replaced, so a reference obtained
		// earlier from getTranslateIntoCache sees the new values.
		if (translateIntoCache == null) {
			translateIntoCache = TranslateIntoCache(lang, lgLangCode)
		} else {
			translateIntoCache?.lang = lang
			translateIntoCache?.lgLangCode = lgLangCode
		}
		}
		// The write runs later on the IO dispatcher under the same lock, so it serialises whatever
		// fields are current when it runs, not necessarily the ones just set.
		GlobalScope.launch(Dispatchers.IO) {
			synchronized(this@TranslateIntoHelper) { writeTranslateIntoToSp() }
		}
	}
	
	override fun getBaseName(): String {
		return translateIntoSpName
	}
	
	override fun getSspType(): String {
		return "ANDROID_SSP"
	}
	
	override fun getVersion(): Int {
		return 1
	}
	
	override fun shouldClearWhenLogOut(): Boolean {
		return false
	}
	
	override fun onUpdated(name: String?, oldVersion: Int, newVersion: Int): Boolean {
		return false
	}
	
	override fun onUpdateSuccess() {
		//do nothing
	}
	
	override fun onUpdateFail() {
		//do nothing
	}
	
	fun getTranslateSupport(onSuccess: (list: List<String>) -> Unit, onError: (msg: String?) -> Unit) {
		// Each step is null-safe, so if any stage yields null no request starts and neither
		// callback runs.
		TranslateApiProxy.getSupportedLanguages()
			?.toResult()
			?.withDefaultScope()
			?.onEach { response ->
				if (response.success()) {
					MainScope().launch {
						// Callbacks are posted to the main thread, and a missing data list is
						// passed as empty.
						onSuccess.invoke(response.data.orEmpty())
					}
				} else {
					MainScope().launch {
						// A missing message becomes an empty string, which lets callers tell a
						// server failure from a thrown error, which is reported as null.
						onError.invoke(response.displayMsg ?: "")
					}
				}
			}
			?.catch {
				MainScope().launch {
					onError.invoke(null)
				}
			}
			?.launchIn(GlobalScope)
	}
	
	companion object {
		private val INSTANCE: TranslateIntoHelper by lazy { TranslateIntoHelper() }
		
		private const val translateIntoSpName = "im_c_translate_into_sp"
		private const val translateIntoKey = "key_im_c_translate_into"
		
		fun getLazyInstance(): TranslateIntoHelper {
			return INSTANCE
		}
	}
}
