/*
 * Runs one JSON PUT request through HttpURLConnection and reports the outcome to an optional
 * callback on the main thread. The body is serialized to JSON. The query map gets hash_type and a
 * sign computed over method, appKey, version, token, query and JSON. The encoded query is then
 * appended to url joined with appKey. A 200 reply is read, parsed by HttpUtils.parseResponse into
 * clazz and passed to onSuccess. Any other status goes to onError with that code, and a thrown
 * exception goes to onError with code 0, while bits of logLevel choose what gets logged.
 */
package com.nio.lego.lib.core.http

import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.JsonUtils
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

class PutRunnable constructor(private val body: Any?, private val queryMap: MutableMap<String, Any?>?,
                              private val headerMap: Map<String, Any?>?, private val http:CoreHttp,
                              private val appKey: String, private val version: String, private val token:String,
                              private val url:String, private val logLevel: Int,
                              private val sslContext: SSLContext?, private val clazz:Type,private val callback: CoreHttp.CoreHttpCallback<Any>?):CoreHttpRunnable {
    override fun run() {
        var urlConnection: HttpURLConnection? = null
        var os: OutputStream? = null
        var reader: BufferedReader? = null
        try {
            // Starts as empty so a null body is signed as "" and sent with Content-Length 0.
            var json: String? = ""
            if (body != null) {
                json = JsonUtils.toJson(body)
            }
            var mQueryMap = queryMap
            var mHeaderMap = headerMap
            if (mQueryMap == null) {
                mQueryMap = HashMap()
            }
            if (mHeaderMap == null) {
                mHeaderMap = HashMap()
            }
            // hash_type is inserted before signing so it is covered by the sign, and sign is
            // inserted after so it is not signed over itself; when queryMap was supplied, both
            // entries are written into the caller's map.
            mQueryMap["hash_type"] = http.hashType
            val sign: String? = if (CoreHttp.isSha256Hash(http)) {
                CoreHttp.generateSign("PUT", appKey,
                    version, token, mQueryMap, json)
            } else {
                HttpUtils.getLegacySignature("PUT", appKey,
                    version, token, mQueryMap, json)
            }
            mQueryMap["sign"] = sign

            val sb = StringBuilder()
            // Only values are URL-encoded, keys go in as they are, and a null value yields "key=";
            // for {a=1, b=null} this builds "a=1&b=&", whose trailing "&" is trimmed below.
            for ((key1, value) in mQueryMap) {
                sb.append(key1)
                sb.append("=")
                sb.append(if (value == null) "" else URLEncoder.encode(value.toString(), "UTF-8"))
                sb.append("&")
            }
            val params = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
            var urlString = StringUtils.concat(url, appKey)
            if (params.isNotEmpty()) {
                // With params "a=1": "x?" becomes "x?a=1", "x?p=2" becomes "x?p=2&a=1", and "x"
                // becomes "x?a=1".
                urlString = if (urlString!!.contains("?")) {
                    if (urlString.endsWith("?")) urlString + params else "$urlString&$params"
                } else {
                    "$urlString?$params"
                }
            }
            // Bit 1 of logLevel logs the outgoing URL and JSON.
            if ((logLevel and 1) == 1) {
                CoreHttp.logPostRequest(http, urlString, json)
            }
            val url = URL(urlString)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.doOutput = true
            urlConnection.doInput = true
            urlConnection.useCaches = false
            // Redirects are not followed, so a 3xx status lands in the failure branch.
            urlConnection.instanceFollowRedirects = false
            if (urlConnection is HttpsURLConnection) {
                urlConnection.hostnameVerifier = HttpUtils.getHostnameVerifier()
                if (sslContext != null) {
                    urlConnection.sslSocketFactory = sslContext.socketFactory
                }
            }
            urlConnection.connectTimeout = 60 * 1000
            urlConnection.readTimeout = 60 * 1000
            urlConnection.requestMethod = "PUT"
            // These headers go on first, so the Content-Type, charset and Content-Length set below
            // replace any same-named entries from headerMap.
            for ((key1, value) in mHeaderMap) {
                urlConnection.addRequestProperty(key1, if (value == null) "" else value.toString())
            }

            val strs = json!!.toByteArray(StandardCharsets.UTF_8)
            urlConnection.setRequestProperty("Content-Type", "application/json")
            urlConnection.setRequestProperty("charset", "utf-8")
            urlConnection.setRequestProperty("Content-Length", strs.size.toString())
            os = urlConnection.outputStream
            os.write(strs)
            os.flush()
            // The body is fully written and closed before responseCode is read, which is what
            // sends the request and waits for the status.
            os.close()
            val responseCode = urlConnection.responseCode
            val responseMessage = urlConnection.responseMessage
            val message = "Code : $responseCode, Response : $responseMessage, Url = $url"

            // Only exactly 200 counts as success; 201 or 204 go to the failure branch.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                reader = openReader(urlConnection)

                val sb1 = StringBuffer()
                var data = reader.readLine()
                while (data != null) {
                    // Every line gets "\n" appended, so the text always ends with a newline and
                    // original line endings are normalized.
                    sb1.append(data).append("\n")
                    data = reader.readLine()
                }
                //关闭结果流
                reader.close()

                // Requires both bits 2 and 4; value 6 or 7 logs every 200 response here.
                if ((logLevel and 6) == 6) {
                    CoreHttp.logResponseStatic(http, urlString, responseCode, responseMessage, sb1.toString());
                }
                // extra hands the MD5 of the token and the final URL to the parser alongside the
                // body.
                val extra: MutableMap<String, Any?> = HashMap()
                extra["original_token"] = CryptoUtils.md5(token)
                extra["original_url"] = url.toString()

                val obj = HttpUtils.parseResponse<Any>(sb1.toString(), clazz, extra)
                // When logLevel is exactly 2, a 200 reply is logged only when it does not parse to
                // a successful DataResponse.
                if (obj !is DataResponse<*> || !obj.success() ) {
                    if ( logLevel == 2 ) {
                        CoreHttp.logResponseStatic(http, urlString, responseCode, responseMessage, sb1.toString());
                    }
                }
                ThreadUtils.getInstance().postToMain {
                    notifySuccess(callback, obj) }
            } else {
                var sb1 = StringBuffer()
                // The error body is read only when a positive length is declared; a length of -1
                // leaves it empty.
                if (urlConnection.contentLength > 0) {
                    reader = openReader(urlConnection); //返回信息
                    var data = reader.readLine()
                    while (data != null) {
                        sb1.append(data).append("\n")
                        data = reader.readLine()
                    }
                    reader.close() //关闭流
                }
                if ((logLevel and 2) == 2) {
                    CoreHttp.logResponseStatic(http, urlString, responseCode, responseMessage, sb1.toString())
                }
                ThreadUtils.getInstance().postToMain { notifyFailure(callback, responseCode, message) }
            }
        } catch (e: Exception) {
            // Bit 2 of logLevel logs the exception; the streams are closed here because the
            // success paths close them only on completion.
            if ((logLevel and 2) == 2) {
                CoreHttp.logThrowable(http, e)
            }
            try {
                os?.close()
            } catch (e1: IOException) {
                CoreHttp.logThrowable(http, e1)
            }
            try {
                reader?.close()
            } catch (throwable1: IOException) {
                CoreHttp.logThrowable(http, throwable1)
            }
            ThreadUtils.getInstance().postToMain { notifyException(callback, e) }
        } finally {
            // Disconnects on every path, whether success, failure or exception.
            if (urlConnection != null) urlConnection.disconnect()
        }
    }

    private fun openReader(urlConnection: HttpURLConnection): BufferedReader {
        // Only an exact "gzip" encoding is decompressed; any other value is read as plain UTF-8.
        return if (urlConnection.contentEncoding != null && "gzip" == urlConnection.contentEncoding) {
            BufferedReader(InputStreamReader(GZIPInputStream(urlConnection.inputStream), StandardCharsets.UTF_8))
        } else {
            BufferedReader(InputStreamReader(urlConnection.inputStream, StandardCharsets.UTF_8))
        }
    }

    companion object {
        private fun notifySuccess(callback: CoreHttp.CoreHttpCallback<Any>?, obj:Any?) {
            callback?.onSuccess(obj)
        }

        private fun notifyFailure(callback: CoreHttp.CoreHttpCallback<Any>?, responseCode: Int, message: String) {
            callback?.onError(responseCode, Exception(message))
        }

        private fun notifyException(callback: CoreHttp.CoreHttpCallback<Any>?, e: Exception) {
            // Code 0 distinguishes a thrown exception from an HTTP error status.
            callback?.onError(0, e)
        }
    }
}
