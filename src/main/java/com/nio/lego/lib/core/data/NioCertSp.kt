/*
 * Persists one NioCertData object as JSON under a fixed key in a BaseSecureStorage singleton. save
 * serializes whatever it is given, and restoreNioCertData reads it back. restoreNioCertData
 * returns null when nothing is stored, when parsing throws, or when the parsed object is not
 * ready, so callers only receive data whose isReady() holds.
 */
package com.nio.lego.lib.core.data

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.storage.BaseSecureStorage
import com.nio.lego.lib.core.utils.JsonUtils
import java.lang.reflect.Type

class NioCertSp : BaseSecureStorage() {

    companion object {
        private const val TAG = "NioCertSp"

        private const val KEY_CERT = "nio_cert_data"

        fun get() = sInstance

        /**
         * Built once when the companion initializes, so get() always returns this same instance.
         */
        private val sInstance: NioCertSp = create(NioCertSp::class.java)
    }

    fun restoreNioCertData(): NioCertData? {
        val data: String = ssp.getString(KEY_CERT) ?: ""
        if (TextUtils.isEmpty(data)) {
            return null
        }
        var nioCertData: NioCertData?
        nioCertData = try {
            // The Gson TypeToken captures NioCertData as a Type so the JSON helper can build that
            // class from the stored string.
            val type: Type = object : TypeToken<NioCertData>() {}.type
            JsonUtils.fromJsonType(data, type)
        } catch (e: Exception) {
            CoreLog.debugWithThrowable(TAG, "restoreString:$data", e)
            return null
        }
        if (nioCertData != null && nioCertData.isReady()) {
            return nioCertData
        } else {
            return null
        }
    }

    fun save(nioCertData: NioCertData?) {
        val json: String = JsonUtils.toJson(nioCertData)
        ssp.putString(KEY_CERT, json)
    }

    override fun getSspType(): String {
        return "ANDROID_SSP"
    }

    override fun getBaseName(): String {
        return KEY_CERT
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun onUpdated(value: String?, oldVersion: Int, newVersion: Int): Boolean {
        return false
    }

    override fun onUpdateSuccess() {

    }

    override fun onUpdateFail() {
    }

    /**
     * Returning false keeps the stored certificate data across logout.
     */
    override fun shouldClearWhenLogOut(): Boolean {
        return false
    }

}
