package com.nio.pe.niopower.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.decrypt.DectyptUtils
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.BaseResponseED
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.utils.AESUtils

import io.reactivex.Observable

import java.io.IOException
import java.lang.reflect.Type

import kotlin.reflect.KClass

open class BaseRepository {


    private val key: String
        get() {
            val chars = "".toCharArray()
            for (i in chars.indices) {
                chars[i] = (chars[i].toInt() xor 0x48).toChar()
            }

            return String(chars)
        }

    fun <T> API(clazz: Class<T>): T {
        return NioPowerNetwork.getInstance().create(clazz)
    }

    fun decrypt(encrypt: String?, key: String = DectyptUtils.getKey()): String? {
        return AESUtils.decrypt(encrypt)
    }

    fun <T : Any> defaultTrans(): (T) -> T {
        return { t: T -> t }
    }

    /**
     * 带有解密功能的请求
     * @param kc KClass<T>
     * @return Result<T>
     */
    suspend inline fun <reified T : Any> getDecryptedResult(
        kc: KClass<T>,
        function: suspend () -> BaseResponse<String>
    ): Result<T> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                val data = RxSchedulers.decryptResult(response, T::class.java).data
                if (data != null) {
                    return Result.Success(data)
                }
            }
            return Result.Error(NioPowerException(response))
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }

    /**
     * 带有解密功能的请求
     * @param kc KClass<T>
     * @return ResponseResult<T>
     */
    suspend inline fun <reified T : Any> getDecryptedResultNew(
        kc: KClass<T>,
        function: suspend () -> BaseResponse<String>
    ): ResponseResult<T> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                return Result.SuccessNew(RxSchedulers.decryptResult(response, T::class.java).data).responseResult
            }
            return Result.Error(NioPowerException(response)).responseResult
        } catch (e: Exception) {
            Result.Error(IOException("", e)).responseResult
        }
    }

    /**
     * 带有加解密功能的请求
     * @param type Type
     * @return Result<T>
     */
    suspend fun <T : Any> getEDResult(
        type: Type,
        function: suspend () -> BaseResponseED<T>
    ): Result<T> {
        return try {
            val response = function().decodeResponse(type)
            if (response.isSuccess() && response.data != null) {
                val data = response.data!!
                return Result.Success(data)
            }
            return Result.Error(NioPowerException(response))
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }

    /**
     * 网络请求
     */
    suspend fun <T : Any> getResponseResult(function: suspend () -> BaseResponse<T>): ResponseResult<T> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                return Result.SuccessNew(response.data).responseResult
            } else {
                Result.Error(NioPowerException(response)).responseResult
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e)).responseResult
        }
    }

    /**
     * 网络请求
     */
    suspend fun <T : Any> getResult(function: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                val data = response.data!!
                return Result.Success(data)
            }
            Result.Error(NioPowerException(response))
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }

    /**
     * 网络请求
     */
    suspend fun <T : Any> getResultNew(function: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                Result.SuccessNew(response.data)
            } else {
                Result.Error(NioPowerException(response))
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }

    /**
     * 网络请求 不带真实返回值
     */
    suspend fun getResultWithNoData(function: suspend () -> BaseResponse<Any>): Result<Any> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                Result.Success(Any())
            } else {
                Result.Error(NioPowerException(response))
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }


    suspend fun getResultWithNoDataNew(function: suspend () -> BaseResponse<Void>): Result<Void?> {
        return try {
            val response = function()
            if (response.isSuccess()) {
                Result.SuccessNew(null)
            } else {
                Result.Error(NioPowerException(response))
            }
        } catch (e: Exception) {
            Result.Error(IOException("", e))
        }
    }


    /**
     * 直接转换结果
     */
    fun <T : Any> resultValue(
        apimethod: Observable<BaseResponse<T>>,
        b: Boolean? = false
    ): LiveData<Result<T>> {
        return resultValue(apimethod, defaultTrans(), b)
    }

    /**
     * 直接转换结果
     */
    fun resultValueNull(apimethod: Observable<BaseResponse<Boolean>>): LiveData<Result<Boolean>> {
        val data = MutableLiveData<Result<Boolean>>()
        apimethod.compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResultWithoutData())
            .subscribe(
                { data.value = Result.SuccessNew(it) },
                { ex -> if (ex is Exception) data.value = Result.Error(ex) }
            )
        return data
    }

    @Deprecated("", ReplaceWith("resultValue"))
    fun <T : Any> resultValue__(apimethod: Observable<BaseResponse<T>>): LiveData<Result<T>> {
        return resultValue__(apimethod, defaultTrans())
    }

    /**
     * 直接转换结果
     */
    @Deprecated("", ReplaceWith("resultValue"))
    fun <T : Any> resultValuev_(apimethod: Observable<BaseResponse<T>>): LiveData<Result<T>> {
        return resultValuev_(apimethod, defaultTrans())
    }

    /**
     *  直接转换结果
     */
    @Deprecated("", ReplaceWith("resultValue"))
    fun <T : Any> resultValuevv(apimethod: Observable<BaseResponse<T>>): LiveData<Result<T>> {
        return resultValuevv(apimethod, defaultTrans())
    }

    /**
     * 安全的api调用
     */
    suspend fun <T : Any> safeApiCall(
        function: suspend () -> (Result<T>),
        message: String = ""
    ): Result<T> {
        return try {
            function()
        } catch (e: Exception) {
            Result.Error(IOException(message, e))
        }
    }

    /**
     * 对数据进行解密
     */
    fun <T> transformObservable(
        observable: Observable<BaseResponse<String>>,
        tClass: Class<T>
    ): Observable<BaseResponse<T>> {
        return observable.map { s ->
            val gson = PeContext.getGson()
            if (s.data == null) s.data = ""
            val data = gson.fromJson(
                AESUtils.decrypt(s.data as String), tClass
            )
            val response = BaseResponse<T>()
            response.data = data
            response.requestId = s.requestId
            response.message = s.message
            response.resultCode = s.resultCode
            response
        }
    }


    /**
     * 对数据进行解密
     */
    fun <T> transformObservablevv(
        observable: Observable<BaseResponse<String>>,
        tClass: Class<T>
    ): Observable<BaseResponse<T>> {
        return observable.map { s ->
            val gson = PeContext.getGson()
            if (s.data == null) s.data = ""
            val data = gson.fromJson(
                AESUtils.decrypt(s.data as String), tClass
            )
            val response = BaseResponse<T>()
            response.data = data
            response.requestId = s.requestId
            response.message = s.message
            response.resultCode = s.resultCode
            response
        }
    }

    /**
     * 直接转换结果
     */
    fun <T : Any, M : Any> resultValue(
        apimethod: Observable<BaseResponse<T>>,
        tRansformerdata: (T) -> M,
        b: Boolean? = false
    ): LiveData<Result<M>> {
        if (b == true) {
            val data = MutableLiveData<Result<M>>()
            apimethod.compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResultWithoutData())
                .subscribe(
                    { data.value = Result.SuccessNew(null) },
                    { ex -> if (ex is Exception) data.value = Result.Error(ex) }
                )
            return data
        }
        val data = MutableLiveData<Result<M>>()
        apimethod.compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult()).subscribe(
            { data.value = Result.SuccessNew(tRansformerdata(it)) },
            { ex -> if (ex is Exception) data.value = Result.Error(ex) }
        )
        return data
    }

    /**
     * 直接转换结果
     */
    @Deprecated("", ReplaceWith("resultValue"))
    fun <T : Any, M : Any> resultValue__(
        apimethod: Observable<BaseResponse<T>>,
        tRansformerdata: (T) -> M
    ): LiveData<Result<M>> {
        val data = MutableLiveData<Result<M>>()
        apimethod.compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult()).subscribe(
            { data.value = Result.SuccessNew(tRansformerdata(it)) },
            { ex -> if (ex is Exception) data.value = Result.Error(ex) }
        )
        return data
    }

    /**
     * 直接转换结果
     */
    @Deprecated("", ReplaceWith("resultValue"))
    fun <T : Any, M : Any> resultValuev_(
        apimethod: Observable<BaseResponse<T>>,
        tRansformerdata: (T) -> M
    ): LiveData<Result<M>> {
        val data = MutableLiveData<Result<M>>()
        apimethod.compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult()).subscribe(
            { data.value = Result.SuccessNew(tRansformerdata(it)) },
            { ex -> if (ex is Exception) data.value = Result.Error(ex) }
        )
        return data
    }

    /**
     * 直接转换结果
     */
    @Deprecated("", ReplaceWith("resultValue"))
    fun <T : Any, M : Any> resultValuevv(
        apimethod: Observable<BaseResponse<T>>,
        tRansformerdata: (T) -> M
    ): LiveData<Result<M>> {
        val data = MutableLiveData<Result<M>>()
        apimethod.compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult()).subscribe(
            { data.value = Result.SuccessNew(tRansformerdata(it)) },
            { ex -> if (ex is Exception) data.value = Result.Error(ex) }
        )
        return data
    }

    /**
     * 直接转换结果 不对数据进行解密
     */
    fun <T : Any> resultValue(apimethod: Observable<BaseResponse<T>>): LiveData<Result<BaseResponse<T>>> {
        val data = MutableLiveData<Result<BaseResponse<T>>>()
        apimethod.compose(RxSchedulers.io_main()).subscribe(
            { data.value = Result.SuccessNew(it) },
            { exception -> if (exception is Exception) data.value = Result.Error(exception) }
        )
        return data
    }

}
