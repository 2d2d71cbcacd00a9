/*
 * Sends signed HTTP requests to a backend and delivers parsed results through a callback. Each
 * public request method either builds a task object and hands it to the shared thread pool, or,
 * for DELETE, builds the whole request inline in an anonymous task. The chains of get, post and
 * postForm overloads only fill in a null SSL context and FLAG_DEFAULT logging before reaching that
 * point. Signing sorts the parameters, path, secret and token into a string digested by
 * generateSign, or uses the legacy signature from HttpUtils when the instance was built for MD5.
 * Network work runs on the pool, callbacks are posted back to the main thread, and the companion's
 * static helpers let the task classes reach this class's private logging and file-writing code.
 */
package com.nio.lego.lib.core.http

import android.text.TextUtils
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.lib.core.utils.ThreadPoolUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Comparator
import java.util.TreeMap
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * The constructor is private, so only the two companion instances exist; hashType is sent as the
 * hash_type parameter and, through isSha256Hash, picks which signing scheme a request uses.
 */
class CoreHttp private constructor(val hashType: String = HASH_SHA256) {

    fun cancelRequests() {
        // Only tasks still waiting in the pool's queue are visited; a task that has already
        // started is not in this collection.
        val tasks = ThreadPoolUtils.getInstance().queue
        for (runnable in tasks) {
            // Other work queued on the same pool is left alone; only request tasks implement
            // CoreHttpRunnable.
            if (runnable is CoreHttpRunnable) {
                try {
                    ThreadUtils.getInstance().removeTask(runnable)
                } catch (e: RuntimeException) {
                    // A failed removal is logged and the loop moves on to the remaining queued
                    // tasks.
                    logError(e)
                }
            }
        }
    }

    fun <T> get(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: Map<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
    ) {
        // Equivalent to getWithContext with no custom SSL context.
        getWithContext<T>(baseUrl, path, secret, token, headers, extras, params, type, callback, null)
    }

    fun <T> getWithContext(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: Map<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
    ) {
        // Equivalent to getWithFlags with FLAG_DEFAULT, so request line, response and errors are
        // all logged.
        getWithFlags(baseUrl, path, secret, token, headers, extras, params, type, callback, sslContext, FLAG_DEFAULT)
    }

    fun <T> getWithFlags(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: Map<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
    ) {
        // Null path, token and baseUrl become empty strings here, while secret is passed through
        // unchanged; headers and callback are cast unchecked so a single runnable type serves
        // every T.
        ThreadUtils.getInstance().executeOnPool(
            CoreHttpGetRunnable(
                params,
                extras,
                secret,
                this,
                path.orEmpty(),
                token.orEmpty(),
                baseUrl.orEmpty(),
                loggingFlags,
                headers as Map<String, Any>?,
                sslContext,
                type,
                callback as CoreHttpCallback<Any>?,
            )
        )
    }

    fun downloadImage(
        imgUrl: String,
        filePath: String,
        reTry: Boolean,
        callback: CoreHttpCallback<String>?,
        loggingFlags: Int,
    ) {
        // Masking with the flag and comparing back tests that the request bit is set; FLAG_DEFAULT
        // (0x007) passes this check.
        if (loggingFlags and FLAG_LOG_REQUEST == FLAG_LOG_REQUEST) {
            CoreLog.info(LOG_TAG, "--> Download Image $imgUrl")
            CoreLog.info(LOG_TAG, "--> Download filePath $filePath")
        }
        val file = File(filePath)
        // An existing file with reTry false ends the call without scheduling anything, so the
        // callback is never invoked for it.
        if (file.exists()) {
            if (!reTry) return
            // With reTry true the old file is removed first so the download writes into a fresh
            // file.
            file.delete()
        }
        ThreadUtils.getInstance().executeOnPool(
            CoreHttpGetImageRunnable(imgUrl, loggingFlags, this, filePath, callback)
        )
    }

    fun <T> delete(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any>?,
        extras: Map<String, Any?>?,
        body: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
    ) {
        val runnable = object : CoreHttpRunnable {
            override fun run() {
                var mReader: BufferedReader? = null
                try {
                    // When a body map is given it is used directly, so the caller's map receives
                    // the extras, hash_type and sign entries.
                    val map: MutableMap<String, Any?> = body ?: HashMap()
                    extras?.also { map.putAll(it) }
                    // hash_type is added before signing, so it is part of the signed parameters.
                    map["hash_type"] = hashType

                    // SHA-256 instances sign with generateSign and MD5 instances with HttpUtils'
                    // legacy signature; DELETE has no body, so null is passed for it.
                    val signStr: String? = if (isSha256Hash) {
                        generateSign("DELETE", path, secret, token, map, null)
                    } else {
                        HttpUtils.getLegacySignature("DELETE", path, secret, token, map, null)
                    }
                    // Setting sign after signing is harmless to the digest because generateSign
                    // skips the sign key.
                    map["sign"] = signStr

                    val builder = StringBuilder()
                    // Values are URL-encoded but keys are not; a null value yields "key=". The
                    // order follows the map's iteration order, so a HashMap gives no fixed order.
                    // Example: entries a=1 and b=null produce "a=1&b=&" before trimming.
                    for ((key, value) in map) {
                        builder.append(key).append("=").append(value?.let { URLEncoder.encode(it.toString(), "UTF-8") } ?: "").append("&")
                    }
                    // Drops the trailing "&" left by the loop.
                    val queryString = if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else ""
                    var url = StringUtils.concat(baseUrl.orEmpty(), path.orEmpty())
                    if (queryString.isNotEmpty()) {
                        url = if (url!!.contains("?")) {
                            if (url.endsWith("?")) {
                                url.plus(queryString)
                            } else {
                                url.plus("&").plus(queryString)
                            }
                        } else {
                            url.plus("?").plus(queryString)
                        }
                    }

                    if (loggingFlags and FLAG_LOG_REQUEST == FLAG_LOG_REQUEST) {
                        CoreLog.info(LOG_TAG, "--> DELETE $url")
                    }

                    val url1 = URL(url)
                    val connection = url1.openConnection() as HttpURLConnection
                    connection.run {
                        doInput = true
                        useCaches = false
                        // Redirects are not followed, so a 3xx response lands in the error branch.
                        instanceFollowRedirects = false
                        connectTimeout = 60 * 1000
                        // Both connect and read time out after 60 seconds.
                        readTimeout = connectTimeout
                        requestMethod = "DELETE"
                        // The hostname verifier comes from HttpUtils; the default socket factory
                        // is replaced only when a context is supplied.
                        if (this is HttpsURLConnection) {
                            hostnameVerifier = HttpUtils.getHostnameVerifier()
                            if (sslContext != null) {
                                sslSocketFactory = sslContext.socketFactory
                            }
                        }
                    }
                    (headers ?: HashMap()).forEach { (key, value) ->
                        connection.addRequestProperty(key, value.toString())
                    }

                    // Reading the response code sends the request, so every header must already
                    // have been added above.
                    val responseCode = connection.responseCode
                    val responseMsg = connection.responseMessage
                    val errorStr = "Code : " + responseCode + ", Response : " + responseMsg + ", Url = " + url1
                    // Only exactly 200 counts as success; any other status, including other 2xx
                    // codes, is reported through onError.
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        val response = StringBuffer()
                        // The stream is wrapped in a gzip decoder only when Content-Encoding is
                        // exactly "gzip"; either way it is decoded as UTF-8.
                        mReader = if ((connection.contentEncoding != null) && ("gzip" == connection.contentEncoding)) {
                            BufferedReader(InputStreamReader(GZIPInputStream(connection.inputStream), StandardCharsets.UTF_8))
                        } else {
                            BufferedReader(InputStreamReader(connection.inputStream, StandardCharsets.UTF_8))
                        }
                        var reader: String?
                        while (mReader.readLine().also { reader = it } != null) {
                            // Every line, the last included, gets a trailing newline, so the text
                            // passed to the parser ends with "\n".
                            response.append(reader).append("\n")
                        }
                        mReader.close()

                        if (loggingFlags and FLAG_LOG_RESPONSE == FLAG_LOG_RESPONSE) {
                            logResponse(url, responseCode, responseMsg, response.toString())
                        }

                        // The parser receives an MD5 of the token and the final URL alongside the
                        // body.
                        val extrasMap = HashMap<String, String?>().apply {
                            put("original_token", CryptoUtils.md5(token))
                            put("original_url", StringUtils.concat(url1.toString()))
                        }
                        val dataResponse = HttpUtils.parseResponse<T>(response.toString(), type, extrasMap)
                        // This extra log fires only when the flags equal FLAG_LOG_ERROR exactly,
                        // and only for results that are not a successful DataResponse.
                        if ((dataResponse !is DataResponse<*> || !dataResponse.success())
                            && loggingFlags == FLAG_LOG_ERROR
                        ) {
                            logResponse(url, responseCode, responseMsg, response.toString())
                        }
                        // Parsing runs on the pool thread; only the callback call is moved to the
                        // main thread.
                        ThreadUtils.getInstance().postToMain {
                            callback?.onSuccess(dataResponse)
                        }
                    } else {
                        val response = StringBuffer()
                        // The error body is read only when the server declares a positive
                        // Content-Length, so a body of unknown length (-1) is not read or logged.
                        if (connection.contentLength > 0) {
                            // The error stream is preferred, falling back to the normal input
                            // stream when it is null.
                            val body = connection.errorStream ?: connection.inputStream
                            mReader = if ("gzip" == connection.contentEncoding) {
                                BufferedReader(InputStreamReader(GZIPInputStream(body), StandardCharsets.UTF_8))
                            } else {
                                BufferedReader(InputStreamReader(body, StandardCharsets.UTF_8))
                            }
                            var reader: String?
                            while (mReader.readLine().also { reader = it } != null) {
                                response.append(reader).append("\n")
                            }
                            mReader.close()
                        }
                        // FLAG_LOG_RESPONSE (0x006) contains the error bit, so setting it also
                        // passes this check.
                        if (loggingFlags and FLAG_LOG_ERROR == FLAG_LOG_ERROR) {
                            logResponse(url, responseCode, responseMsg, response.toString())
                        }
                        // The callback gets the HTTP status plus an exception carrying the code,
                        // message and URL.
                        ThreadUtils.getInstance().postToMain { callback?.onError(responseCode, Exception(errorStr)) }
                    }
                } catch (exception: Exception) {
                    // Any failure, from URL building, connecting, reading or parsing, lands here.
                    if (loggingFlags and FLAG_LOG_ERROR == FLAG_LOG_ERROR) {
                        logError(exception)
                    }
                    // The reader is closed here only if the failure happened after it was opened;
                    // the success paths close it themselves.
                    if (mReader != null) {
                        try {
                            mReader.close()
                        } catch (e: IOException) {
                            logError(e)
                        }
                    }
                    // Code 0 tells callers that no HTTP status was obtained.
                    ThreadUtils.getInstance().postToMain { callback?.onError(0, exception) }
                }
            }
        }
        ThreadUtils.getInstance().executeOnPool(runnable)
    }

    fun <T> put(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        body: Any?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
        signRequest: Boolean,
    ) {
        // Null strings become empty; the signing, body encoding and sending are done by
        // PutRunnable.
        val runnable = PutRunnable(
            body,
            extras,
            headers,
            this,
            path.orEmpty(),
            secret.orEmpty(),
            token.orEmpty(),
            baseUrl.orEmpty(),
            loggingFlags,
            sslContext,
            type,
            callback as CoreHttpCallback<Any>?,
        )
        ThreadUtils.getInstance().executeOnPool(runnable)
    }

    fun <T> post(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        body: Any?,
        type: Type,
        callback: CoreHttpCallback<T>?,
    ) {
        // Equivalent to postWithContext with no custom SSL context.
        postWithContext(baseUrl, path, secret, token, headers, extras, body, type, callback, null)
    }

    fun <T> postWithContext(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        body: Any?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
    ) {
        // Equivalent to postWithFlags with FLAG_DEFAULT logging.
        postWithFlags(baseUrl, path, secret, token, headers, extras, body, type, callback, sslContext, FLAG_DEFAULT)
    }

    fun <T> postWithFlags(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        body: Any?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
    ) {
        // The normal POST path always signs the request and always logs it through the
        // request-logging switch.
        executePostBody(baseUrl, path, secret, token, headers, extras, body, type, callback, sslContext, loggingFlags, true, true)
    }

    fun <T> executePostBody(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        body: Any?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
        signRequest: Boolean,
        logRequest: Boolean,
    ) {
        // The runnable takes the arguments in a different order from this method, with body,
        // extras and headers first.
        ThreadUtils.getInstance().executeOnPool(
            PostBodyRunnable(
                body,
                extras,
                headers,
                logRequest,
                signRequest,
                this,
                path.orEmpty(),
                secret.orEmpty(),
                token.orEmpty(),
                baseUrl.orEmpty(),
                loggingFlags,
                sslContext,
                type,
                callback as CoreHttpCallback<Any>?,
            )
        )
    }

    fun <T> postForm(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
    ) {
        // Equivalent to postFormWithContext with no custom SSL context.
        postFormWithContext(baseUrl, path, secret, token, headers, extras, params, type, callback, null)
    }

    fun <T> postFormWithContext(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
    ) {
        // Equivalent to postFormWithFlags with FLAG_DEFAULT logging.
        postFormWithFlags(baseUrl, path, secret, token, headers, extras, params, type, callback, sslContext, FLAG_DEFAULT)
    }

    fun <T> postFormWithFlags(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
    ) {
        // Forms sent through this chain are always signed.
        executePostForm(
            baseUrl,
            path,
            secret,
            token,
            headers,
            extras,
            params,
            type,
            callback,
            sslContext,
            loggingFlags,
            true,
        )
    }

    fun <T> executePostForm(
        baseUrl: String?,
        path: String?,
        secret: String?,
        token: String?,
        headers: Map<String, Any?>?,
        extras: MutableMap<String, Any?>?,
        params: MutableMap<String, Any?>?,
        type: Type,
        callback: CoreHttpCallback<T>?,
        sslContext: SSLContext?,
        loggingFlags: Int,
        signRequest: Boolean,
    ) {
        ThreadUtils.getInstance().executeOnPool(
            PostFormRunnable(
                params,
                extras,
                headers?.toMutableMap(),
                this,
                path.orEmpty(),
                secret.orEmpty(),
                token.orEmpty(),
                baseUrl.orEmpty(),
                sslContext,
                loggingFlags,
                signRequest,
                type,
                callback as CoreHttpCallback<Any>?,
            )
        )
    }

    /**
     * Only the exact string "sha256" counts; the MD5 instance returns false, which selects the
     * legacy signature.
     */
    private val isSha256Hash: Boolean
        get() = HASH_SHA256 == hashType

    private fun logError(throwable: Throwable) {
        CoreLog.debugWithThrowable(LOG_TAG, throwable.message, throwable)
    }

    private fun logResponse(
        url: String?,
        responseCode: Int,
        message: String,
        responseBody: String,
    ) {
        CoreLog.info(
            LOG_TAG,
            StringUtils.concat(
                "<-- ",
                responseCode.toString() + " ",
                message + " ",
                url.orEmpty(),
                "\n\n",
                responseBody,
                "\n",
                "<-- Response",
                "(" + responseBody.length,
                "B body)",
            ),
        )
    }

    private fun logPost(url: String?, body: String?) {
        // A null body throws here; the assertion also lets the length below be read without a null
        // check.
        body!!
        // trimIndent strips the common leading indentation of the template, so the logged lines
        // start at column zero.
        CoreLog.info(
            LOG_TAG,
            """
            --> POST $url
            --> BODY 
            
            $body
            --> END POST (${body.length}B body)
            """.trimIndent(),
        )
    }

    private fun logResponseHeaders(url: String?, code: Int, message: String?) {
        // Logs only status and URL, at warn level, without any body.
        CoreLog.warn(
            LOG_TAG,
            StringUtils.concat(
                "<-- ",
                code.toString() + " ",
                message + " ",
                url.orEmpty(),
            ),
        )
    }

    private fun writeStreamToFile(stream: InputStream, filePath: String) {
        val file = File(filePath)
        // FileOutputStream truncates an existing file, so old content is replaced rather than
        // appended to.
        if (!file.exists()) file.createNewFile()
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(4 * 1024)
        var count: Int
        try {
            // Copies 4 KiB at a time until read returns -1 at the end of the stream.
            while (stream.read(buffer).also { count = it } > -1) {
                outputStream.write(buffer, 0, count)
            }
            outputStream.flush()
        } catch (e: IOException) {
            // A read or write error is logged, not rethrown, so the caller cannot tell a partial
            // file from a complete one.
            logError(e)
        } finally {
            // Both streams are closed here, including the input stream the caller passed in.
            IoUtils.closeQuietly(stream)
            IoUtils.closeQuietly(outputStream)
        }
    }

    /**
     * In the shown DELETE code, onError receives the HTTP status, or 0 when an exception happened
     * before a status was obtained; onSuccess receives whatever HttpUtils.parseResponse returned.
     */
    interface CoreHttpCallback<T> {
        fun onError(responseCode: Int, exception: Throwable?)
        fun onSuccess(response: T?)
    }

    class MapValueComparator : Comparator<String> {
        /**
         * Plain String ordering is case-sensitive, so "Zeta" sorts before "alpha"; in a TreeMap,
         * keys that compare equal collapse into one entry.
         */
        override fun compare(me1: String, me2: String): Int {
            return me1.compareTo(me2)
        }
    }

    companion object {
        private const val LOG_TAG = "CoreHttp"

        /** 不写日志 */
        const val FLAG_NONE = 0

        /** 写入一些请求信息，不包含 request/response 的 Body */
        const val FLAG_LOG_REQUEST = 0x001

        /** 当发生网络异常时写入请求和响应 */
        const val FLAG_LOG_ERROR = 0x002

        /** 无论是否网络异常都写入请求和响应 */
        const val FLAG_LOG_RESPONSE = 0x006

        /** 默认：写入请求信息，并始终写入请求和响应 */
        const val FLAG_DEFAULT = FLAG_LOG_REQUEST or FLAG_LOG_RESPONSE or FLAG_LOG_ERROR

        /**
         * Besides selecting the signing path, this value is sent to the server as hash_type.
         */
        const val HASH_SHA256 = "sha256"

        const val HASH_MD5 = "md5"

        /**
         * Shares the default hashType, so it signs with generateSign.
         */
        private val SHA256_INSTANCE = CoreHttp()

        private val MD5_INSTANCE = CoreHttp(HASH_MD5)

        fun getMd5Instance(): CoreHttp {
            return MD5_INSTANCE
        }

        fun getSha256Instance(): CoreHttp {
            return SHA256_INSTANCE
        }

        /**
         * 生成 SIGN
         */
        fun generateSign(
            method: String?,
            path: String?,
            appSecret: String?,
            token: String?,
            params: Map<String, Any?>?,
            body: String?,
        ): String {
            // Without a method or path there is nothing to sign and an empty string is returned
            // instead of a digest.
            if (method == null || path == null) {
                return ""
            }
            val postBody = body ?: ""
            val accessToken = token ?: ""
            val secret = appSecret ?: ""
            // Sorting makes the signature independent of the order in which the caller filled the
            // map.
            val sortedMap = TreeMap<String, Any?>(MapValueComparator())
            params?.let { sortedMap.putAll(it) }
            if (!TextUtils.isEmpty(postBody)) {
                // A non-empty body is signed as one more parameter named jsonBody, sorted among
                // the others.
                sortedMap["jsonBody"] = postBody
            }
            val sb = StringBuilder()
            sb.append(method)
            // A leading slash is added when missing, so "api/x" and "/api/x" sign the same.
            if (!path.startsWith("/")) {
                sb.append("/").append(path)
            } else {
                sb.append(path)
            }
            sb.append("?")
            for (entry in sortedMap.entries) {
                val key = entry.key
                var value = entry.value
                if (!TextUtils.isEmpty(key)) {
                    // The "sign" and "sig" keys are left out of the signing string. Empty keys are
                    // also skipped.
                    if (key != "sign" && key != "sig") {
                        // Values are appended raw, not URL-encoded, and null becomes an empty
                        // value. Example: POST, path "api/x", params b=2, a=1, sign=s, body "{}",
                        // secret "S", token "T" build "POST/api/x?a=1&b=2&jsonBody={}ST".
                        sb.append(key).append("=").append(value ?: "").append("&")
                    }
                }
            }
            if (!sortedMap.isEmpty()) {
                // Removes the last appended character: the trailing "&" normally, or the "?" when
                // every entry was skipped.
                sb.deleteCharAt(sb.length - 1)
            }
            // Secret and token are appended with no separator after the query part.
            sb.append(secret).append(accessToken)
            return CryptoUtils.sha256(sb.toString())
        }

        /**
         * Lets classes outside this one read the private hash check.
         */
        fun isSha256Hash(http: CoreHttp): Boolean {
            return http.isSha256Hash
        }

        /**
         * This and the wrappers below let task classes that receive a CoreHttp call its private
         * helpers.
         */
        fun logThrowable(http: CoreHttp, throwable: Throwable) {
            http.logError(throwable)
        }

        fun logPostRequest(http: CoreHttp, url: String?, body: String?) {
            http.logPost(url, body)
        }

        fun logResponseStatic(
            http: CoreHttp,
            url: String?,
            responseCode: Int,
            message: String,
            responseBody: String,
        ) {
            http.logResponse(url, responseCode, message, responseBody)
        }

        /**
         * The stream and target path are passed to writeStreamToFile, which closes the stream when
         * done.
         */
        fun writeStreamStatic(http: CoreHttp, stream: InputStream, filePath: String) {
            http.writeStreamToFile(stream, filePath)
        }
    }
}
