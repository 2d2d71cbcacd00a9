/*
 * Downloads the image at imageUrl with one blocking GET and writes the body to filePath through
 * CoreHttp.writeStreamStatic, unwrapping it first when the server marks it as gzip. run opens and
 * configures the connection, then checks the status and either writes the stream or reports the
 * failure. Every outcome reaches the optional callback through ThreadUtils.postToMain: onSuccess
 * carries filePath, onError carries a non-200 status or code 0 for an IOException. Logging happens
 * only when flags has both bit 2 and bit 4 set.
 */
package com.nio.lego.lib.core.http

import com.nio.lego.lib.core.http.CoreHttp.CoreHttpCallback
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.ThreadUtils
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream

/**
 * run blocks on network and file I/O, but it never calls the callback directly; each result is
 * handed to ThreadUtils.postToMain.
 */
class CoreHttpGetImageRunnable(private val imageUrl: String, private val flags: Int, private val coreHttp: CoreHttp, private val filePath: String, private val callback: CoreHttpCallback<String>?) : CoreHttpRunnable {

    override fun run() {
        try {
            val url = URL(imageUrl)
            val httpURLConnection = url.openConnection() as HttpURLConnection
            httpURLConnection.doInput = true
            httpURLConnection.useCaches = false
            // Redirects are not followed, so a 3xx answer arrives here as its own status and is
            // reported through onError with that code.
            httpURLConnection.instanceFollowRedirects = false
            httpURLConnection.connectTimeout = 60 * 1000
            httpURLConnection.readTimeout = 60 * 1000
            httpURLConnection.requestMethod = "GET"
            // Opening the input stream sends the request, and HttpURLConnection throws an
            // IOException here for status 400 and above. Those answers therefore reach the catch
            // block with code 0, not the non-200 branch below.
            val inputStream: InputStream = BufferedInputStream(httpURLConnection.inputStream)
            val httpCode: Int = httpURLConnection.responseCode
            val httpMessage = httpURLConnection.responseMessage
            val errorInfo = "Code : $httpCode, Response : $httpMessage, Url = $url"
            if (httpCode != HttpURLConnection.HTTP_OK) {
                // `and` binds tighter than `==`, so both bits must be set: flags 6 or 7 log, and
                // flags 2 or 4 alone do not.
                if (flags and 6 == 6) {
                    val tempDestDataInfo = """-->http error code:$httpCode
     error message:${httpURLConnection.responseMessage}
     """.trimIndent()
                    CoreLog.instance.info("CoreHttp", tempDestDataInfo)
                }
                ThreadUtils.getInstance().postToMain {
                    postErrorCode(callback, httpCode, errorInfo)
                }
                httpURLConnection.disconnect()
            } else {
                val contentEncoding = httpURLConnection.getHeaderField("Content-Encoding")
                // The comparison ignores case, so both "gzip" and "GZIP" are decompressed; any
                // other or missing encoding is written as received.
                if (contentEncoding != null && contentEncoding.equals("gzip", ignoreCase = true)) {
                    val gzipInputStream = GZIPInputStream(inputStream)
                    CoreHttp.writeStreamStatic(coreHttp, gzipInputStream, filePath)
                    ThreadUtils.getInstance().postToMain {
                        postFilePath(callback, filePath)
                    }
                } else {
                    CoreHttp.writeStreamStatic(coreHttp, inputStream, filePath)
                    ThreadUtils.getInstance().postToMain {
                        postFilePath(callback, filePath)
                    }
                }
            }
        } catch (ex: IOException) {
            // This uses the same flags test as the status log, so a failed download is logged only
            // when bits 2 and 4 are both set.
            if (flags and 6 == 6) {
                CoreLog.instance.info("CoreHttp", "--> Download Image exception$imageUrl exception is ${ex.message}")
            }
            ThreadUtils.getInstance().postToMain {
                postIOException(callback, ex)
            }
        }
    }

    companion object {
        /**
         * Each helper uses a safe call, so with a null callback the outcome is dropped without
         * notice.
         */
        private fun postErrorCode(callback: CoreHttpCallback<String>?, code: Int, message: String) {
            callback?.onError(code, Exception(message))
        }

        private fun postFilePath(callback: CoreHttpCallback<String>?, filePath: String) {
            callback?.onSuccess(filePath)
        }

        private fun postIOException(callback: CoreHttpCallback<String>?, ex: IOException) {
            // Code 0 marks a thrown exception, which sets it apart from the HTTP status codes
            // passed by postErrorCode.
            callback?.onError(0, ex)
        }
    }
}
