/*
 * Keeps the web widget's host allow-list in a secure-storage subclass, with one lazily created
 * instance shared through the companion. Reads and writes both go through the inherited ssp object
 * under one fixed key.
 */
package com.nio.lego.widget.web

import com.nio.lego.lib.core.storage.BaseSecureStorage
import com.nio.lego.widget.web.bean.LgWebWhiteConfig

class LgWebStorage : BaseSecureStorage() {

    override fun getSspType(): String = "ANDROID_SSP"

    override fun getBaseName(): String {
        return "LgKeyStorage"
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun onUpdated(sspName: String?, oldVersion: Int, newVersion: Int): Boolean {
        return false
    }

    override fun shouldClearWhenLogOut(): Boolean {
        return false
    }

     /**
      * Reads back what saveWhiteConfig stored under the same key, asking the store for an
      * LgWebWhiteConfig. The nullable return leaves the no-config case to the caller.
      */
     fun getWhiteConfig() :LgWebWhiteConfig?{
        return ssp.getObjectByClass(whiteHostKey, LgWebWhiteConfig::class.java)
    }

     fun saveWhiteConfig(config: LgWebWhiteConfig){
        ssp.putObject(whiteHostKey, config)
    }

    override fun onUpdateSuccess() {
    }

    override fun onUpdateFail() {
    }

    companion object {
        private const val whiteHostKey = "lg_web_white_host"
        private const val retryLimit = 10
        /**
         * SYNCHRONIZED lazy initialisation means concurrent first calls still build only one
         * storage object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LgWebStorage() }
    }
}
