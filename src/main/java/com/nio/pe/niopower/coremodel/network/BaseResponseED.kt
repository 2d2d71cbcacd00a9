/*
 * Handles a reply whose data field is ciphertext: decodeObj decrypts it with AESUtils and parses
 * the resulting JSON with the shared Gson, and decodeResponse wraps the parsed value in a plain
 * BaseResponse through newBaseResponse. Any decrypt or parse exception is swallowed and becomes
 * null data, while status and result code still carry over.
 */
package com.nio.pe.niopower.coremodel.network

import android.util.Log
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.api.ext.RequestStatus
import com.nio.pe.niopower.utils.AESUtils
import java.lang.reflect.Type

/**
 * 加密的Api返回，data为密文
 *
 */
class BaseResponseED<D>(status: RequestStatus) : BaseResponse<String>() {


    /**
     * 将data解析为对象
     */
    fun <D> decodeObj(s: String?, classs: Class<D>): D? {
        try {
            val tmp: String? = AESUtils.decrypt(s ?: "")
            Log.e("dddd", tmp ?: "")
            return PeContext.getGson().fromJson<D>(AESUtils.decrypt(s ?: ""), classs)
        } catch (e: Exception) {
        }
        return null
    }

    fun decodeResponse(typeOfT: Class<D>): BaseResponse<D> {
        return BaseResponse.newBaseResponse(this, decodeObj(data, typeOfT))
    }


    fun <D> decodeObj(s: String?, type: Type): D? {
        try {
            return PeContext.getGson().fromJson<D>(AESUtils.decrypt(s ?: ""), type)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Takes a Type so generic payloads keep their type arguments.
     */
    fun decodeResponse(typeOfT: Type): BaseResponse<D> {
        return BaseResponse.newBaseResponse(this, decodeObj<D>(data, typeOfT))
    }
}
