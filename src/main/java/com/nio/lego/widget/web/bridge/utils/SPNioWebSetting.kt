/*
 * Stores H5StoreData objects by key in the secure store "nio_mp_web_store", reached through one
 * shared instance from get(). getValue, setValue and removeValue delegate to the inherited ssp
 * store. The overrides fix version 0, keep data across logout, make onUpdated return false and
 * leave the update hooks empty.
 */
package com.nio.lego.widget.web.bridge.utils

import com.nio.lego.lib.core.storage.BaseSecureStorage
import com.nio.lego.widget.web.bridge.bean.H5StoreData

class SPNioWebSetting : BaseSecureStorage(){

    companion object {
        /**
         * Created once when the companion initializes, so every get() returns this same object.
         */
        private val sInstance: SPNioWebSetting = create(SPNioWebSetting::class.java)
        private const val NAME = "nio_mp_web_store"
        val expire = "EXPIRE={%s}"

        fun get():SPNioWebSetting {
            return sInstance
        }
    }

    fun getValue(key: String): H5StoreData? {
        return ssp.getObjectByClass(key,H5StoreData::class.java)
    }

    fun removeValue(key: String) {
        ssp.remove(key)
    }

    fun setValue(key: String,h5StoreData:H5StoreData) {
        ssp.putObject(key,h5StoreData)
    }

    override fun getBaseName(): String {
        return NAME
    }

    override fun getVersion(): Int {
        return 0
    }

    override fun shouldClearWhenLogOut(): Boolean {
        return false
    }

    override fun onUpdated(sspName: String?, oldVersion: Int, newVersion: Int): Boolean {
        return false
    }

    override fun onUpdateSuccess() {
    }

    override fun onUpdateFail() {
    }

    override fun getSspType(): String {
        return "ANDROID_SSP"
    }

}
