/*
 * Sends a signed GET request and parses the UTF-8 response text into `type` through
 * HttpUtils.parseResponse. run works in one pass: it merges and signs the parameters, builds the
 * query string and joins it to baseUrl and path. It then sets TLS options and headers, sends the
 * request, checks the status and reads the body, decompressing gzip when needed. A parsed object,
 * a non-200 status or any thrown Exception (code 0) reaches the optional callback through
 * ThreadUtils.postToMain. Flag bits control logging: bit 1 logs the URL, bit 2 logs errors, and
 * bits 2 and 4 together log the successful body.
 */
package com.nio.lego.lib.core.http

import android.text.TextUtils
import com.nio.lego.lib.core.http.CoreHttp.CoreHttpCallback
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * Performs a GET request and delivers the parsed response to the callback on the main thread.
 */
class CoreHttpGetRunnable(private val params: MutableMap<String, Any?>?,
                          private val extraParams: Map<String, Any?>?,
                          private val query: String?,
                          private val coreHttp: CoreHttp,
                          private val path: String,
                          private val token: String,
                          private val baseUrl: String,
                          private val flags: Int,
                          private val headers: Map<String, Any>?,
                          private val sslContext: SSLContext?,
                          private val type: Type,
                          private val callback: CoreHttpCallback<Any>?) : CoreHttpRunnable {

    override fun run() {
        var reader: BufferedReader? = null
        try {
            // When params is non-null this is the caller's own map, so the extra params, hash_type
            // and sign are written into it. When params is null a fresh HashMap is used instead.
            var paramsTemp = params
            if (paramsTemp == null) {
                paramsTemp = HashMap()
            }
            // An entry in extraParams replaces a params entry with the same key, and a null
            // extraParams adds nothing.
            paramsTemp.putAll(extraParams.orEmpty())

            // Signing happens only when query is non-empty. The sign value is computed before it
            // is stored, so it covers hash_type and the merged params but not itself. isSha256Hash
            // decides between generateSign and the legacy signature.
            if (!TextUtils.isEmpty(query)) {
                paramsTemp["hash_type"] = coreHttp.hashType
                paramsTemp["sign"] = if (CoreHttp.isSha256Hash(coreHttp)) {
                    CoreHttp.generateSign("GET", path, query, token, paramsTemp, null)
                } else {
                    HttpUtils.getLegacySignature("GET", path, query, token, paramsTemp, null)
                }
            }
            val sb = StringBuilder()
            // Keys are appended as they are, and only values are URL-encoded as UTF-8. A null
            // value gives an empty value, and pairs follow the map's iteration order. For example,
            // {a=1, b=null, c="x y"} gives "a=1&b=&c=x+y&".
            for ((key, value) in paramsTemp) {
                sb.append(key).append("=")
                        .append(if (value == null) "" else URLEncoder.encode(value.toString(), Charsets.UTF_8.name()))
                        .append("&")
            }
            // This drops the trailing "&". With no params the string stays empty and the URL gets
            // no "?" at all.
            val paramString = if (sb.isNotEmpty()) {
                sb.substring(0, sb.length - 1)
            } else ""
            val urlString: String = if (paramString.isNotEmpty()) {
                val tempUrl = StringUtils.concat(baseUrl, path)
                if (tempUrl.contains("?")) {
                    // The base URL may already carry a query string
                    if (tempUrl.endsWith("?")) {
                        tempUrl + paramString
                    } else {
                        "$tempUrl&$paramString"
                    }
                } else {
                    "$tempUrl?$paramString"
                }
            } else {
                StringUtils.concat(baseUrl, path)
            }
            // The logged URL is the full one, so it includes the sign and any other parameter
            // values.
            if (flags and 1 == 1) {
                CoreLog.instance.info("CoreHttp", "--> GET $urlString")
            }
            val httpHeaders = headers ?: HashMap()
            val url = URL(urlString)
            val httpURLConnection = url.openConnection() as HttpURLConnection
            httpURLConnection.doInput = true
            httpURLConnection.useCaches = false
            httpURLConnection.instanceFollowRedirects = false
            httpURLConnection.connectTimeout = 60 * 1000
            httpURLConnection.readTimeout = 60 * 1000
            httpURLConnection.requestMethod = "GET"
            // Every HTTPS connection gets the HttpUtils hostname verifier. The socket factory is
            // replaced only when an sslContext is given; otherwise the default one stays.
            if (httpURLConnection is HttpsURLConnection) {
                httpURLConnection.hostnameVerifier = HttpUtils.getHostnameVerifier()
                if (sslContext != null) {
                    // Set security parameters of HttpsURLConnection
                    val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
                    httpURLConnection.sslSocketFactory = sslSocketFactory
                }
            }
            // Headers must be added before responseCode is read, because that call sends the
            // request and HttpURLConnection rejects property changes made after connecting.
            for ((key, value) in httpHeaders.entries) {
                httpURLConnection.addRequestProperty(key, value.toString())
            }
            // Redirects are not followed, so a 3xx status lands in the non-200 branch and is
            // reported with that code.
            val httpCode: Int = httpURLConnection.responseCode
            val httpMessage = httpURLConnection.responseMessage
            val errorInfo = "Code : $httpCode, Response : $httpMessage, Url = $url"
            if (httpCode != HttpURLConnection.HTTP_OK) {
                val builder = StringBuffer()
                // The error body is read only when Content-Length is positive. A chunked or
                // length-less error response leaves builder empty, so its log shows no body.
                // errorStream falls back to inputStream when it is null.
                if (httpURLConnection.contentLength > 0) {
                    val errorBody = httpURLConnection.errorStream ?: httpURLConnection.inputStream
                    // Decompression here needs the header to equal "gzip" exactly.
                    reader = if ("gzip" == httpURLConnection.contentEncoding) {
                        BufferedReader(InputStreamReader(GZIPInputStream(errorBody), StandardCharsets.UTF_8))
                    } else {
                        BufferedReader(InputStreamReader(errorBody, StandardCharsets.UTF_8))
                    }
                    var tempLine: String?
                    while (reader.readLine().also { tempLine = it } != null) {
                        builder.append(tempLine).append("\n")
                    }
                    reader.close()
                }
                // Bit 2 alone is enough to log a non-200 response with its body.
                if (flags and 2 == 2) {
                    CoreHttp.logResponseStatic(coreHttp, urlString, httpCode, httpMessage, builder.toString())
                }
                ThreadUtils.getInstance().postToMain {
                    postErrorCode(callback, httpCode, errorInfo)
                }
            } else {
                val builder = StringBuffer()
                reader = if ("gzip" == httpURLConnection.contentEncoding) {
                    BufferedReader(InputStreamReader(GZIPInputStream(httpURLConnection.inputStream), StandardCharsets.UTF_8))
                } else {
                    BufferedReader(InputStreamReader(httpURLConnection.inputStream, StandardCharsets.UTF_8))
                }
                var tempLine: String?
                while (reader.readLine().also { tempLine = it } != null) {
                    builder.append(tempLine).append("\n")
                }
                reader.close()
                if (flags and 6 == 6) {
                    CoreHttp.logResponseStatic(coreHttp, urlString, httpCode, httpMessage, builder.toString())
                }
                // Parse server data and encapsulate into obj
                val httpErrorParams = HashMap<String, String?>()
                // The token is passed to parseResponse only as its MD5 digest, together with the
                // final URL, as context for the parse.
                httpErrorParams["original_token"] = CryptoUtils.md5(token)
                httpErrorParams["original_url"] = url.toString()
                val obj: Any? = HttpUtils.parseResponse(builder.toString(), type, httpErrorParams)
                // With flags 2, `flags and 6` is 2, so the earlier body log is skipped and this
                // one logs only when the result is not a successful DataResponse. With flags 6 the
                // earlier log runs and this one does not, because flags is not 2.
                if ((obj !is DataResponse<*> || !obj.success()) && flags == 2) {
                    CoreHttp.logResponseStatic(coreHttp, urlString, httpCode, httpMessage, builder.toString())
                }
                ThreadUtils.getInstance().postToMain { postSuccess(callback, obj) }
            }
        } catch (ex: Exception) {
            if (flags and 2 == 2) {
                CoreHttp.logThrowable(coreHttp, ex)
            }
            // The reader may already have been closed on the normal path, but closing a
            // BufferedReader a second time has no effect.
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    CoreHttp.logThrowable(coreHttp, e)
                }
            }
            ThreadUtils.getInstance().postToMain { postException(callback, ex) }
        }
    }

    companion object {
        /**
         * A null callback drops the parsed object, which may itself be null, without notice.
         */
        private fun postSuccess(callback: CoreHttpCallback<Any>?, obj: Any?) {
            callback?.onSuccess(obj)
        }

        private fun postErrorCode(callback: CoreHttpCallback<Any>?, code: Int, message: String) {
            callback?.onError(code, Exception(message))
        }

        private fun postException(callback: CoreHttpCallback<Any>?, ex: Exception) {
            // Code 0 separates thrown exceptions from the HTTP status codes delivered by
            // postErrorCode.
            callback?.onError(0, ex)
        }
    }
}
