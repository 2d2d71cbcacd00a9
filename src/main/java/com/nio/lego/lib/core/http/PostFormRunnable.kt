/*
 * Sends one signed form POST on whatever thread runs it and delivers the outcome to a callback on
 * the main thread. run merges the URL parameters and form data to compute a signature. It then
 * puts the form data, plus hash_type and sign, into the query string and sends the remaining URL
 * parameters as a url-encoded body. A 200 reply is read, gunzipped when the server says gzip,
 * parsed into responseType and passed to onSuccess. Any other status goes to onError with the
 * status code, a thrown exception goes to onError with code 0, and bits of flags decide what is
 * logged through CoreHttp.
 */
package com.nio.lego.lib.core.http

import com.nio.lego.lib.core.utils.CollectionUtils
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * Holds everything for a single request; apart from the constructor values it keeps no state, but
 * run writes into the formData map it was given.
 */
class PostFormRunnable(
        private val urlParams: MutableMap<String, Any?>?,
        private val formData: MutableMap<String, Any?>?,
        private val headers: MutableMap<String, Any?>?,
        private val http: CoreHttp,
        private val path: String,
        private val appKey: String,
        private val token: String,
        private val baseUrl: String,
        private val sslContext: SSLContext?,
        private val flags: Int,
        private val gzipEnabled: Boolean,
        private val responseType: Type,
        private val callback: CoreHttp.CoreHttpCallback<Any>?
) : CoreHttpRunnable {
    /**
     * No exception escapes run: every failure, parse errors included, ends in a callback posted to
     * the main thread.
     */
    override fun run() {
        var stream: OutputStream? = null
        var reader: BufferedReader? = null
        try {
            // Null maps become fresh empty maps; a non-null formData is the same object, so the
            // hash_type and sign added below land in the caller's map.
            val realUrlParams = urlParams ?: HashMap()
            val realFormData = formData ?: HashMap()
            val realHeaders = headers ?: HashMap()
            // newUrlParams is what the request body is built from, and it is computed before
            // hash_type and sign are added to the form data.
            val newUrlParams: MutableMap<String, Any?> =
                    HttpUtils.removeKeys(realUrlParams, realFormData)
            // hash_type is set before signing so the signature covers it; sign itself is added
            // only afterwards.
            realFormData["hash_type"] = http.hashType
            // CoreHttp.isSha256Hash picks legacy or SHA-256 signing; both sign the same inputs:
            // "POST", path, appKey, token and the merged parameter map.
            val sign: String? = if (!CoreHttp.isSha256Hash(http)) {
                HttpUtils.getLegacySignature(
                        "POST", path, appKey, token,
                        CollectionUtils.mergeMaps(newUrlParams, realFormData), null
                )
            } else {
                CoreHttp.generateSign(
                        "POST", path, appKey, token,
                        CollectionUtils.mergeMaps(newUrlParams, realFormData), null
                )
            }
            realFormData["sign"] = sign
            // The signed form data goes into the query string, the remaining parameters form the body
            var param = ""
            val payload = StringBuilder()
            // Keys are appended raw and only values are URL-encoded as UTF-8; a null value yields
            // "key=". Every pair ends with "&", which is trimmed below, so {a="x y", b=null}
            // becomes "a=x+y&b=". Pair order follows the map's iteration order.
            for ((key, value) in realFormData.entries) {
                payload.append(key).append("=")
                if (value != null) {
                    val str = URLEncoder.encode(value.toString(), "UTF-8")
                    payload.append(str)
                } else {
                    payload.append("")
                }
                payload.append("&")
            }
            if (payload.isNotEmpty()) {
                param = payload.substring(0, payload.length - 1)
            }
            var url = StringUtils.concat(baseUrl, path)
            if (param.isNotEmpty()) {
                url = url + if (url.contains("?")) {
                    if (url.endsWith("?")) param else "&$param"
                } else {
                    "?$param"
                }
            }
            val requestUrl = URL(url)
            val urlConnection = requestUrl.openConnection() as HttpURLConnection
            urlConnection.doOutput = true
            urlConnection.doInput = true
            urlConnection.useCaches = false
            urlConnection.instanceFollowRedirects = true
            // For HTTPS the hostname verifier always comes from HttpUtils; the socket factory is
            // replaced only when an sslContext was passed, otherwise the connection's default
            // stays.
            if (urlConnection is HttpsURLConnection) {
                urlConnection.hostnameVerifier = HttpUtils.getHostnameVerifier()
                sslContext?.let { urlConnection.sslSocketFactory = it.socketFactory }
            }
            urlConnection.connectTimeout = 60000
            urlConnection.readTimeout = 60000
            urlConnection.requestMethod = "POST"
            // Caller headers are added first, so the Content-Type, charset and Content-Length set
            // below with setRequestProperty replace any caller header of the same name.
            for ((key, value) in realHeaders.entries) {
                val headerValue = value?.toString() ?: ""
                urlConnection.addRequestProperty(key, headerValue)
            }
            val formPayload = StringBuilder()
            for ((key, value) in newUrlParams.entries) {
                val keyValue = key
                formPayload.append(keyValue).append("=")
                if (value != null) {
                    val str = URLEncoder.encode(value.toString(), "UTF-8")
                    formPayload.append(str)
                } else {
                    formPayload.append("")
                }
                formPayload.append("&")
            }
            // An empty newUrlParams sends an empty body with Content-Length 0.
            val content = if (formPayload.isNotEmpty()) {
                formPayload.substring(0, formPayload.length - 1)
            } else {
                ""
            }
            // Bit 1 of flags logs the full URL, which carries the signed form data, and the body.
            if (flags and 1 == 1) {
                CoreHttp.logPostRequest(http, url, content)
            }
            val contentBlob: ByteArray = content.toByteArray(StandardCharsets.UTF_8)
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            urlConnection.setRequestProperty("charset", "utf-8")
            // The length counts bytes of the UTF-8 body, so a raw non-ASCII key still yields the
            // right length.
            urlConnection.setRequestProperty("Content-Length", Integer.toString(contentBlob.size))
            if (gzipEnabled) {
                urlConnection.setRequestProperty("Accept-Encoding", "gzip")
            }
            // The body must be written before responseCode is read; on the normal path the stream
            // is closed here, and the catch block closes it only if something failed.
            stream = urlConnection.getOutputStream()
            stream.write(contentBlob)
            stream.flush()
            stream.close()
            val status = urlConnection.responseCode
            val responseMessage = urlConnection.responseMessage
            val message = "Code : $status, Response : $responseMessage, Url = $requestUrl"
            // Only exactly 200 counts as success; 201 or 204 take the error branch.
            if (status == 200) {
                val chars = StringBuffer()
                reader = if (urlConnection.contentEncoding != null && "gzip" == urlConnection.contentEncoding) {
                    BufferedReader(
                            InputStreamReader(
                                    GZIPInputStream(urlConnection.inputStream),
                                    StandardCharsets.UTF_8
                            )
                    )
                } else {
                    BufferedReader(
                            InputStreamReader(
                                    urlConnection.inputStream,
                                    StandardCharsets.UTF_8
                            )
                    )
                }
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    chars.append(line).append("\n")
                }
                reader.close()
                // Both bits 2 and 4 must be set, as in flags 6 or 7, to log a successful body
                // here.
                if (flags and 6 == 6) {
                    CoreHttp.logResponseStatic(http, url, status, responseMessage, chars.toString())
                }
                // parseResponse receives an MD5 of the token rather than the token itself, plus
                // the request URL.
                val context: MutableMap<String, String> = HashMap()
                context["original_token"] = CryptoUtils.instance.md5(token)
                context["original_url"] = requestUrl.toString()
                val result: Any? = HttpUtils.parseResponse(chars.toString(), responseType, context)
                // This log fires only when flags is exactly 2: with flags 6 the body was already
                // logged above, and with flags 3 a failed result is not logged. Any result that is
                // not a DataResponse counts as failed here.
                if ((result !is DataResponse<*> || !result.success()) && flags == 2) {
                    CoreHttp.logResponseStatic(http, url, status, responseMessage, chars.toString())
                }
                // The callback runs later on the main thread, so exceptions it throws never reach
                // the catch block below.
                ThreadUtils.getInstance()
                        .postToMain { notifySuccess(callback, result) }
            } else {
                val chars = StringBuffer()
                // A body is read only when Content-Length is known and positive; chunked or empty
                // error replies leave chars empty, and the log then shows an empty body.
                if (urlConnection.contentLength > 0) {
                    // Error bodies are only readable from the error stream
                    val errorInput = urlConnection.errorStream ?: urlConnection.inputStream
                    // Decompression happens only when the server's Content-Encoding is exactly
                    // "gzip".
                    reader = if ("gzip" == urlConnection.contentEncoding) {
                        BufferedReader(
                                InputStreamReader(
                                        GZIPInputStream(errorInput),
                                        StandardCharsets.UTF_8
                                )
                        )
                    } else {
                        BufferedReader(
                                InputStreamReader(
                                        errorInput,
                                        StandardCharsets.UTF_8
                                )
                        )
                    }
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        chars.append(line).append("\n")
                    }
                    reader.close()
                }
                // Bit 2 of flags logs the error reply.
                if (flags and 2 == 2) {
                    CoreHttp.logResponseStatic(http, url, status, responseMessage, chars.toString())
                }
                // message carries the status, reason phrase and URL, but not the error body.
                ThreadUtils.getInstance().postToMain { notifyFailure(callback, status, message) }
            }
        } catch (e2: Exception) {
            // Bit 2 also controls exception logging, while close failures below are logged
            // regardless of flags and never stop the callback.
            if (flags and 2 == 2) {
                CoreHttp.logThrowable(http, e2)
            }
            if (stream != null) {
                try {
                    stream.close()
                } catch (io: IOException) {
                    CoreHttp.logThrowable(http, io)
                }
            }
            if (reader != null) {
                try {
                    reader.close()
                } catch (io: IOException) {
                    CoreHttp.logThrowable(http, io)
                }
            }
            // The original exception is passed on with code 0, which no HTTP status uses.
            ThreadUtils.getInstance().postToMain { notifyException(callback, e2) }
        }
    }

    companion object {
        /**
         * Each of the three helpers does nothing when callback is null.
         */
        private fun notifySuccess(callback: CoreHttp.CoreHttpCallback<Any>?, value: Any?) {
            callback?.onSuccess(value)
        }

        private fun notifyFailure(callback: CoreHttp.CoreHttpCallback<Any>?, code: Int, message: String) {
            callback?.onError(code, Exception(message))
        }

        private fun notifyException(callback: CoreHttp.CoreHttpCallback<Any>?, exception: Exception) {
            callback?.onError(0, exception)
        }
    }
}
