/*
 * Sends one JSON POST request and hands the outcome to a callback on the main thread. run()
 * serializes the body, can add a hash type and a signature to the query map, builds the URL and
 * opens an HttpURLConnection. It then writes the payload, gzipped if asked, and reads the reply. A
 * 200 reply is parsed into responseType when one is given, or passed on as raw text; other codes
 * and any exception become onError calls. The bit field flags decides which requests, responses
 * and throwables are logged through CoreHttp.
 */
package com.nio.lego.lib.core.http

import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.lib.core.utils.ThreadUtils
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * All request inputs arrive through the constructor, and run() reads them without replacing any
 * field; only the map passed as params is changed.
 */
class PostBodyRunnable(
    private val body: Any?,
    private val params: MutableMap<String, Any?>?,
    private val headers: Map<String, Any?>?,
    private val signRequest: Boolean,
    private val gzipBody: Boolean,
    private val http: CoreHttp,
    private val path: String,
    private val appKey: String,
    private val secret: String,
    private val baseUrl: String,
    private val flags: Int,
    private val sslContext: SSLContext?,
    private val responseType: Type?,
    private val callback: CoreHttp.CoreHttpCallback<Any>?
) : CoreHttpRunnable {

    /**
     * Each notify helper does nothing when callback is null; run() calls them only from inside
     * postToMain blocks.
     */
    private fun notifySuccess(callback: CoreHttp.CoreHttpCallback<Any>?, data: Any?) {
        callback?.onSuccess(data)
    }

    private fun notifySuccessBuffer(callback: CoreHttp.CoreHttpCallback<Any>?, buffer: StringBuffer) {
        callback?.onSuccess(buffer.toString())
    }

    private fun notifyFailure(callback: CoreHttp.CoreHttpCallback<Any>?, code: Int, message: String) {
        callback?.onError(code, Exception(message))
    }

    /**
     * Code 0 marks a thrown exception, so callers can tell it apart from a real HTTP status passed
     * through notifyFailure.
     */
    private fun notifyError(callback: CoreHttp.CoreHttpCallback<Any>?, e: Exception) {
        callback?.onError(0, e)
    }

    @Throws(IOException::class)
    private fun openReader(conn: HttpURLConnection): BufferedReader {
        val stream = if ("gzip" == conn.contentEncoding) {
            GZIPInputStream(conn.inputStream)
        } else {
            conn.inputStream
        }
        return BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
    }

    /**
     * isSha256Hash picks between CoreHttp.generateSign and the legacy HttpUtils signature; a null
     * legacy result becomes an empty sign value.
     */
    private fun computeSignature(bodyArg: String?, query: Map<String, Any?>): String {
        return if (CoreHttp.isSha256Hash(http)) {
            CoreHttp.generateSign("POST", path, appKey, secret, query, bodyArg)
        } else {
            HttpUtils.getLegacySignature("POST", path, appKey, secret, query, bodyArg).orEmpty()
        }
    }

    override fun run() {
        var conn: HttpURLConnection? = null
        var writer: OutputStream? = null
        var reader: BufferedReader? = null
        try {
            val bodyText = if (body != null) JsonUtils.toJson(body) else ""

            // When params is non-null this is the caller's own map, so hash_type and sign end up
            // in it.
            val query = params ?: hashMapOf<String, Any?>()
            val headerMap = headers ?: hashMapOf<String, Any?>()

            // hash_type is put in before signing, so it is part of the signed query. With a
            // gzipped body, null is passed instead of the JSON, so the body is left out of the
            // signature.
            if (signRequest) {
                query["hash_type"] = http.hashType
                if (gzipBody) {
                    query["sign"] = computeSignature(null, query)
                } else {
                    query["sign"] = computeSignature(bodyText, query)
                }
            }

            // Each pair becomes key=encoded&, and the trailing & is cut off below; {a=1, b="x y"}
            // gives "a=1&b=x+y", and a null value gives "b=".
            val queryBuffer = StringBuilder()
            for ((key, value) in query) {
                queryBuffer.append(key).append("=")
                queryBuffer.append(
                    if (value == null) "" else URLEncoder.encode(value.toString(), "UTF-8")
                )
                queryBuffer.append("&")
            }
            val queryString = if (queryBuffer.isNotEmpty()) {
                queryBuffer.substring(0, queryBuffer.length - 1)
            } else ""

            var urlString = StringUtils.concat(baseUrl, path)
            if (queryString.isNotEmpty()) {
                urlString = when {
                    !urlString.contains("?") -> "$urlString?$queryString"
                    urlString.endsWith("?") -> urlString + queryString
                    else -> "$urlString&$queryString"
                }
            }

            // Bit 1 of flags logs the request URL and the uncompressed JSON body.
            if (flags and 1 == 1) {
                CoreHttp.logPostRequest(http, urlString, bodyText)
            }

            val url = URL(urlString)
            conn = url.openConnection() as HttpURLConnection
            conn.doOutput = true
            conn.doInput = true
            conn.useCaches = false
            // Redirects are not followed, so a 3xx status takes the failure path below.
            conn.instanceFollowRedirects = false

            if (conn is HttpsURLConnection) {
                conn.hostnameVerifier = HttpUtils.getHostnameVerifier()
                // Without an sslContext the connection keeps its default socket factory, but the
                // hostname verifier is always replaced.
                sslContext?.let { ssl -> conn.sslSocketFactory = ssl.socketFactory }
            }

            conn.connectTimeout = 60_000
            conn.readTimeout = 60_000
            conn.requestMethod = "POST"

            for ((key, value) in headerMap) {
                conn.addRequestProperty(key, value?.toString() ?: "")
            }

            var payload = bodyText.toByteArray(StandardCharsets.UTF_8)
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("charset", "utf-8")

            if (gzipBody) {
                conn.setRequestProperty("Content-Encoding", "gzip")
                val byteStream = ByteArrayOutputStream()
                val gzipWriter = GZIPOutputStream(byteStream)
                gzipWriter.write(payload)
                gzipWriter.flush()
                gzipWriter.close()
                payload = byteStream.toByteArray()
                byteStream.close()
                conn.setRequestProperty("Accept-Encoding", "gzip")
            }

            // Set after compression, so the length matches the bytes actually written.
            conn.setRequestProperty("Content-Length", payload.size.toString())
            writer = conn.outputStream
            writer.write(payload)
            writer.flush()
            writer.close()

            val httpResponseCode = conn.responseCode
            val httpResponseMsg = conn.responseMessage
            // Only status, message and URL go to the callback; the error body read below is used
            // just for logging.
            val errorMessage = "Code : $httpResponseCode, Response : $httpResponseMsg, Url = $url"

            // Only 200 counts as success; 201 or 204 fall through to notifyFailure.
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                // Despite its name this buffer holds the success body, one "\n" after each line,
                // so the text ends with a newline.
                val errorBuffer = StringBuffer()
                reader = openReader(conn)
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    errorBuffer.append(line).append("\n")
                }
                reader.close()

                // Both bits 2 and 4 must be set to log every 200 response here; flags == 2 exactly
                // logs only the cases handled below.
                if (flags and 6 == 6) {
                    CoreHttp.logResponseStatic(http, urlString, httpResponseCode, httpResponseMsg, errorBuffer.toString())
                }

                if (responseType != null) {
                    val params = HashMap<String, String>()
                    params["original_token"] = CryptoUtils.md5(secret)
                    params["original_url"] = url.toString()
                    val responseResultBean = HttpUtils
                        .parseResponse<Any>(errorBuffer.toString(), responseType, params)

                    // True unless the parsed result is a DataResponse whose success() holds, so
                    // flags == 2 logs only replies that are not DataResponse or report failure.
                    val logResponseBean = !(responseResultBean is DataResponse<*>
                        && responseResultBean.success())
                    if (logResponseBean && flags == 2) {
                        CoreHttp.logResponseStatic(http, urlString, httpResponseCode, httpResponseMsg, errorBuffer.toString())
                    }

                    ThreadUtils.getInstance()
                        .postToMain { notifySuccess(callback, responseResultBean) }
                    // Returning skips the failure path; the finally block still disconnects.
                    return
                }

                if (flags == 2) {
                    CoreHttp.logResponseStatic(http, urlString, httpResponseCode, httpResponseMsg, errorBuffer.toString())
                }
                ThreadUtils.getInstance()
                    .postToMain { notifySuccessBuffer(callback, errorBuffer) }
                return
            }

            val errorBuffer = StringBuffer()
            // A length of -1, as with chunked replies, or 0 leaves the buffer empty.
            if (conn.contentLength > 0) {
                try {
                    val errorStream = conn.errorStream
                    reader = BufferedReader(InputStreamReader(
                        if ("gzip" == conn.contentEncoding) GZIPInputStream(errorStream) else errorStream,
                        StandardCharsets.UTF_8))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        errorBuffer.append(line).append("\n")
                    }
                    reader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (flags and 2 == 2) {
                CoreHttp.logResponseStatic(http, urlString, httpResponseCode, httpResponseMsg, errorBuffer.toString())
            }
            ThreadUtils.getInstance()
                .postToMain { notifyFailure(callback, httpResponseCode, errorMessage) }
        } catch (e: Exception) {
            if (flags and 2 == 2) {
                CoreHttp.logThrowable(http, e)
            }
            // writer and reader stay set after a normal close, so these calls may close a stream a
            // second time; an IOException from that is only logged.
            if (writer != null) {
                try {
                    writer.close()
                } catch (ioe: IOException) {
                    CoreHttp.logThrowable(http, ioe)
                }
            }
            if (reader != null) {
                try {
                    reader.close()
                } catch (ioe: IOException) {
                    CoreHttp.logThrowable(http, ioe)
                }
            }
            ThreadUtils.getInstance()
                .postToMain { notifyError(callback, e) }
        } finally {
            // Runs on every path, including the early returns after success.
            conn?.disconnect()
        }
    }
}
