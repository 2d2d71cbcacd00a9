/*
 * Keeps a single boolean flag in secure storage, shared through one lazily built instance. The
 * flag reads false until markFirstTranslate stores true, and it survives logout because clearing
 * is turned off; the storage stays at version 1 with no migration work.
 */
package com.nio.lego.widget.translate

import com.nio.lego.lib.core.storage.BaseSecureStorage

class TranslateFirstCacheHelper : BaseSecureStorage() {
	
	override fun getBaseName(): String {
		return firstTranslateSpName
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
	
	fun isFirstTranslate(): Boolean {
		// Returns false when nothing has been stored under the key yet.
		return ssp.getBooleanRaw(firstTranslateKey, false)
	}
	
	fun markFirstTranslate() {
		ssp.putBooleanRaw(firstTranslateKey, true)
	}
	companion object {
		/**
		 * Built on the first call to getLazyInstance, so every caller shares one storage handle.
		 */
		private val INSTANCE: TranslateFirstCacheHelper by lazy { TranslateFirstCacheHelper() }
		
		private const val firstTranslateSpName = "first_translate_sp"
		private const val firstTranslateKey = "key_first_translate"
		
		fun getLazyInstance(): TranslateFirstCacheHelper {
			return INSTANCE
		}
	}
}
