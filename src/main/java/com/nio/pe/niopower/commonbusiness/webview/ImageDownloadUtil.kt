/*
 * Downloads a URL with a shared OkHttp client and saves the response body to a file whose
 * extension comes from the response content type. download wraps the asynchronous enqueue in a
 * Flowable whose create block runs on the io scheduler. The callback then runs on OkHttp's own
 * thread, streams the body to disk in 2048-byte chunks, and emits the saved path or an error. The
 * subscription passes that path to the listener's onComplete(path), or the error to its onError,
 * on the Android main thread. The single instance comes from a synchronized companion getter.
 */
package com.nio.pe.niopower.commonbusiness.webview

import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.IoUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ImageDownloadUtil private constructor() {
    private val client: OkHttpClient

    /**
     * Rx callbacks default to no-ops, and errors are printed; onNext narrows each item to Int
     * through Number, and subclasses must supply onComplete(path).
     */
    abstract class OnDownloadListener : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}
        abstract fun onComplete(path: String?)
        override fun onNext(o: Any) {
            onNext((o as Number).toInt())
        }

        open fun onNext(i: Int) {}
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {}
    }

    fun download(url: String?, saveDir: String, listener: OnDownloadListener) {
        // A null url returns at once without calling the listener.
        url ?: return
        Flowable.create(FlowableOnSubscribe<String> { emitter ->
            val request: Request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    emitter.onError(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        var `is`: InputStream? = null
                        // 储存地址处理
                        val savePath = saveDir + "." + response.body?.contentType()?.subtype
                        val buf = ByteArray(2048)
                        var len = 0
                        val file = File(savePath)
                        FileUtils.createOrExistsFile(file)
                        var fos: FileOutputStream? = null
                        try {
                            `is` = response.body?.byteStream()
                            fos = FileOutputStream(file)
                            // read returns -1 at end of stream, and a null stream is also mapped
                            // to -1, so the loop ends at once.
                            while (`is`?.read(buf).also { len = it ?: -1 } != -1) {
                                // once cancelled, the rest of the body is drained but not written
                                if (!call.isCanceled()) {
                                    fos.write(buf, 0, len)
                                }
                            }
                            fos.flush()
                            // 下载完成
                            emitter.onNext(savePath)
                            emitter.onComplete()
                        } catch (e: Exception) {
                            // After cancellation an exception is only printed and never reaches
                            // the subscriber.
                            if (!call.isCanceled()) {
                                emitter.onError(e)
                            }
                            e.printStackTrace()
                        } finally {
                            IoUtils.closeQuietly(`is`)
                            IoUtils.closeQuietly(fos)
                        }
                    } else {
                        // The unread body is closed before the error is reported; the message
                        // joins code and reason, e.g. "404::Not Found".
                        response.close()
                        emitter.onError(Exception("${response.code}::${response.message}"))
                    }
                }
            })
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onComplete(it) }, { listener.onError(it) })
    }

    companion object {
        const val TAG = "ImageDownloadUtil"
        private var downloadUtils: ImageDownloadUtil? = null

        /**
         * Returns the shared instance, creating it on first use.
         */
        @JvmStatic
        val instance: ImageDownloadUtil?
            get() {
                // The lock is taken on every access, so concurrent first calls still build one
                // instance.
                synchronized(ImageDownloadUtil::class.java) {
                    if (downloadUtils == null) {
                        downloadUtils = ImageDownloadUtil()
                    }
                }
                return downloadUtils
            }
    }

    init {
        // Connect attempts give up after 10 seconds, and individual reads and writes after 30
        // seconds.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        //配置连接超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS)
        //配置写的超时时间
        builder.writeTimeout(30, TimeUnit.SECONDS)
        //配置读的超时时间
        builder.readTimeout(30, TimeUnit.SECONDS)
        client = builder.build()
    }
}
