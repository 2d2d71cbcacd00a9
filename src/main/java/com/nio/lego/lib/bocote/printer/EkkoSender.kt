/*
 * Uploads finished log files. A singleton holds a FileSender configured from BocConfig, whose
 * callback forwards each file path to uploadFile. uploadFile reads the file as a JSON array and
 * posts it through BocHttpLogic.reportLog. It then blocks the calling thread until a callback
 * counts down the latch or idleTimeoutMillis passes, and returns the outcome as a Boolean. flush
 * must be called to start the sender; EkkoWriter calls it when it is created.
 */
package com.nio.lego.lib.bocote.printer

import android.util.Log
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.internal.BocHttpLogic
import com.nio.lego.lib.bocote.internal.BocUtils
import com.nio.lego.lib.bocote.internal.FileSender
import com.nio.lego.lib.core.http.CoreHttpCallbackWithDataResponse
import com.nio.lego.lib.core.utils.FileUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ekko 日志文件发送类
 */
class EkkoSender private constructor() {

    companion object {
        fun getInstance(): EkkoSender {
            return EkkoSenderHolder.instance
        }
    }

    private val fileSender: FileSender? = FileSender.Builder()
        .withMaxTotalSize(BocConfig.maxLogSize) // 文件夹最大大小
        .withRenameAge(BocConfig.flushIntervalMillis) // 无条件转移 temp 文件的时间
        .withSleepInterval(BocConfig.idleTimeoutMillis) // 检查和发送的间隔
        .withExpireAge(BocConfig.retentionMillis)//删除文件的时间
        .withDirectory(BocConfig.logFolderName)
        .withPendingTag(BocConfig.pendingLogExt)
        .withReadyTag(BocConfig.logFileExt) // 转移完成后的 Tag
        .withCallback(object : FileSender.SendFileCallback {
            override fun sendFile(filePath: String): Boolean {
                return this@EkkoSender.uploadFile(filePath)
            }
        })
        .build()

    private fun uploadFile(filePath: String): Boolean {
        val jsonBatch = BocUtils.readJsonArray(filePath, BocConfig.isUploadEnabled)
        // A null or empty batch skips the request: the file is deleted, a warning is logged and
        // false is returned.
        if (jsonBatch != null && jsonBatch.size() != 0) {
            // Each send gets its own flag, so a late callback from an earlier send cannot set it.
            val sendSucceeded = AtomicBoolean()
            val latch = CountDownLatch(1)
            BocHttpLogic.getInstance().reportLog(jsonBatch,
                object : CoreHttpCallbackWithDataResponse<BocHttpLogic.ReportDataResponse<*>?>() {
                    override fun onDataSuccess(data: BocHttpLogic.ReportDataResponse<*>?) {
                        sendSucceeded.set(true)
                        FileUtils.deletePath(filePath)
                        latch.countDown()
                    }

                    // An unhandled response is treated like success: the file is deleted and true
                    // is reported, with the server's display message logged when it is present.
                    override fun onUnhandledResponse(errorResponse: BocHttpLogic.ReportDataResponse<*>?): Boolean {
                        sendSucceeded.set(true)
                        errorResponse?.let {
                            Log.e("Bocote", "Send log file failed: ${it.displayMsg}")
                        }
                        FileUtils.deletePath(filePath)
                        latch.countDown()
                        return true
                    }

                    // Errors leave the file in place and report false.
                    override fun onError(code: Int, exception: Throwable?) {
                        exception?.printStackTrace()
                        sendSucceeded.set(false)
                        latch.countDown()
                    }
                })
            try {
                // If no callback arrives within idleTimeoutMillis, the flag keeps its initial
                // false, so a timeout reports failure.
                latch.await(BocConfig.idleTimeoutMillis, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return sendSucceeded.get()
        }
        FileUtils.deletePath(filePath)
        Log.w("Bocote", "Deleted the corrupted file")

        return false
    }

    fun flush() {
        // The !! throws if the builder returned null.
        fileSender!!.start()
    }

    object EkkoSenderHolder {
        val instance = EkkoSender()
    }
}
