/*
 * Supplies PENetSDK with the app's credentials, HTTP client and endpoint. The user id and secret
 * come from DectyptUtils, and the auth token comes from AccountManager. Both the OkHttp client and
 * the base URL follow the backend environment that PEContext reports at the time of each call.
 * saveCredentials reports a path and a reason to the backend from a GlobalScope coroutine without
 * waiting for the result.
 */
package com.nio.pe.niopower.app

import android.content.Context
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.request
import com.nio.pe.niopower.coremodel.decrypt.DectyptUtils
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.utils.PEContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import unnamed.getPEService

class PENetAdapter(private val context: Context) : PENetSDK.IPENetSDK {
    override fun getUserId(): String {
        val keyII = DectyptUtils.getKeyII()
        return keyII
    }
    override fun getAuthToken(): String? {
        return AccountManager.getInstance().getAccessToken()
    }
    /**
     * Only non-null values are sent, path under the key url and reason under the key reason. If
     * both are null, an empty map is posted.
     */
    override fun saveCredentials(path: String?, reason: String?) {
        GlobalScope.launch {
            request(showToast = false) {
                getPEService().reportDecryptFail(
                    mutableMapOf<String, String>().apply {
                        path?.let {
                            put("url", it)
                        }
                        reason?.let { put("reason", it) }
                    }
                )
            }
        }
    }

    override fun getSecret(): String {
        return DectyptUtils.getIv()
    }
    override fun getOkHttpClient(): OkHttpClient? {
        return NioPowerNetwork.createClient(context, PEContext.getBackendEnv2())
    }

    override fun getBaseUrl(): String {
        return PEContext.getBackendEnv2().backendUrl()
    }
    override fun getInterceptors(): MutableList<Interceptor>? {
        return null
    }

    override fun getAppKey(): String {
        return "YOUR_APP_ID"
    }

    override fun getChannel(): String {
        return "请求错误"
    }

    override fun onError(e: PENetError) {
    }

}
