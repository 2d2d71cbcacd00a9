/*
 * Uploads stored stat event files one file at a time. A FileSender built from BocConfig limits
 * calls sendFile for each ready file. sendFile reads the file as a JSON array, wraps it in a
 * device payload and posts it through BocHttpLogic, then blocks until a callback fires or the idle
 * timeout ends. The file is deleted after a success, after an unhandled response, or when it is
 * empty or unreadable; after an error or a timeout it stays on disk. flush starts the sender, and
 * one shared instance is reached through the holder.
 */
package com.nio.lego.lib.bocote.stat

import android.os.Build
import android.util.Log
import com.google.gson.JsonArray
import com.nio.lego.lib.bocote.BocConfig
import com.nio.lego.lib.bocote.internal.BocHttpLogic
import com.nio.lego.lib.bocote.internal.BocUtils
import com.nio.lego.lib.bocote.internal.FileSender
import com.nio.lego.lib.core.http.CoreHttpCallbackWithDataResponse
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.FileUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class DcSender private constructor() {

    /**
     * Uses the same folder name and pending and ready suffixes as DcWriter, so it picks up the
     * files that the writer finishes.
     */
    private val fileSender: FileSender? = FileSender.Builder()
        .withMaxTotalSize(BocConfig.maxLogSize)
        .withRenameAge(BocConfig.flushIntervalMillis)
        .withSleepInterval(BocConfig.idleTimeoutMillis)
        .withExpireAge(BocConfig.retentionMillis)
        .withDirectory(BocConfig.statFolderName)
        .withPendingTag(BocConfig.pendingStatExt)
        .withReadyTag(BocConfig.statFileExt)
        .withCallback(object : FileSender.SendFileCallback {
            // The Boolean returned here is the upload result from sendFile below.
            override fun sendFile(filePath: String): Boolean {
                return this@DcSender.sendFile(filePath)
            }
        })
        .build()


    /**
     * Builds a new map for each upload: the event lines go under "events" and the other keys
     * describe the device and the release channel.
     */
    private fun buildPayload(array: JsonArray): Map<String, Any> {
        val root = HashMap<String, Any>()
        root["brand"] = Build.BRAND
        root["model"] = DeviceUtils.getModel()
        root["channel"] = BocConfig.releaseChannel
        root["device_id"] = DeviceUtils.getDeviceId()
        root["os_ver"] = DeviceUtils.getOsVersion()
        root["os_timezone"] = DeviceUtils.getTimeZoneId()
        root["os_lang"] = DeviceUtils.getLanguage()
        root["events"] = array
        return root
    }

    /**
     * Returns true only if onDataSuccess or onUnhandledResponse ran before the idle timeout. If
     * neither has run by then, the method returns false and leaves the file in place; a success
     * that arrives later still deletes the file.
     */
    private fun sendFile(path: String): Boolean {
        val array = BocUtils.readJsonArray(path, BocConfig.isUploadEnabled)

        // 去除损坏的文件
        if (array == null || array.size() == 0) {
            FileUtils.deletePath(path)
            Log.w("Bocote", "Deleted the corrupted file")
            return false
        }

        // Each upload has its own `sent` flag, so a late callback only touches its own result.
        val sent = AtomicBoolean(false)
        val latch = CountDownLatch(1)

        val logic = BocHttpLogic.getInstance()
        logic.reportDcStat(
            buildPayload(array),
            object :
                CoreHttpCallbackWithDataResponse<BocHttpLogic.ReportDataResponse<*>>() {
                // Marks the upload as sent and deletes the file even though the server rejected
                // it, so this batch is not uploaded again.
                override fun onUnhandledResponse(response: BocHttpLogic.ReportDataResponse<*>?): Boolean {
                    sent.set(true)
                    response?.let {
                        Log.e("Bocote", "Send dc file failed: " + it.displayMsg)
                    }
                    FileUtils.deletePath(path)
                    latch.countDown()
                    return true
                }

                override fun onError(code: Int, err: Throwable?) {
                    err?.printStackTrace()
                    // The file is not deleted here, so the batch stays on disk.
                    sent.set(false)
                    latch.countDown()
                }

                override fun onDataSuccess(response: BocHttpLogic.ReportDataResponse<*>?) {
                    sent.set(true)
                    FileUtils.deletePath(path)
                    latch.countDown()
                }
            })

        try {
            // The result of await is ignored: when the wait times out, the flag still holds false
            // unless a callback has already set it.
            latch.await(BocConfig.idleTimeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // An interrupted wait also reaches this line and returns whatever the flag holds at that
        // moment.
        return sent.get()
    }

    fun flush() {
        // DcWriter calls this when its single instance is created.
        this.fileSender!!.start()
    }

    /**
     * The JVM builds the holder object only on the first read of instance, so the sender is
     * created lazily and only once.
     */
    private object DcSenderHolder {
        val instance = DcSender()
    }

    companion object {
        val instance: DcSender
            get() = DcSenderHolder.instance
    }
}
