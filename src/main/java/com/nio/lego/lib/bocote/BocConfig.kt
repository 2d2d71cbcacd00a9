/*
 * Holds process-wide settings for the logging and stats code as one mutable object, with timing,
 * size, folder and file-naming values that other code reads directly. The host URL getters pick
 * from per-environment tables on every read, using the environment reported by AppContext. The
 * user log file name and the mobile and token fallbacks are also derived from AppContext each time
 * they are read.
 */
package com.nio.lego.lib.bocote

import android.text.TextUtils
import android.util.SparseArray
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.FileUtils
import java.util.concurrent.TimeUnit

object BocConfig {
    val instance: BocConfig get() = this

    const val logTag = "Bocote"
    const val tenSecondsMillis = 10000L
    const val oneMinuteMillis = 60000L

    /**
     * 100 * 1024 = 102400 bytes.
     */
    const val defaultMaxSize = 100 * 1024L

    var isDebug = false
    /**
     * Defaults in milliseconds: flush 600000 (10 min), retry 60000, idle 300000 (5 min), check
     * 30000 and retention 604800000 (7 days).
     */
    var flushIntervalMillis = TimeUnit.SECONDS.toMillis(10 * 60L)
    var retryIntervalMillis = TimeUnit.SECONDS.toMillis(60L)
    var idleTimeoutMillis = TimeUnit.SECONDS.toMillis(5 * 60L)
    var checkIntervalMillis = TimeUnit.SECONDS.toMillis(30L)
    var retentionMillis = TimeUnit.DAYS.toMillis(7)
    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    var maxLogSize: Long = 10 * 1024 * 1024L

    /**
     * Resolved once, when BocConfig is first touched; assigning it later changes only this field.
     */
    var logFolderName: String = FileUtils.getExternalFilesPath("boclog")
    var logTypeName = "log"
    var pendingLogExt = ".ing"
    var logFileExt = ".log"
    var smallBatchSize: Long = 100 * 1024L
    var largeBatchSize: Long = 200 * 1024L

    var statFolderName: String = FileUtils.getExternalFilesPath("bocstat")
    var statFileType = "stat"
    var pendingStatExt = ".ing"
    var statFileExt = ".stat"
    var minStatBatchBytes = 10 * 1024L
    var maxStatBatchBytes = 100 * 1024L

    var releaseChannel = "official"

    var isTagPrefixEnabled = true

    var isUploadEnabled = true

    var isStatEnabled = true

    // Host URLs keyed by environment (0 = production, 1 = staging, 2 = test, 3 = dev)
    private val ekkoHostUrls = SparseArray<String>().apply {
        put(3, "https://ekko-dev.vendor.example/")
        put(2, "https://ekko-test.vendor.example/")
        put(1, "https://ekko-stg.vendor.example/")
        put(0, "https://ekko.vendor.example/")
    }

    private val tspHostUrls = SparseArray<String>().apply {
        put(3, "https://tsp-dev.vendor-int.example/")
        put(2, "https://tsp-test.vendor.example/")
        put(1, "https://tsp-stg.vendor.example/")
        put(0, "https://tsp.vendor.example/")
    }

    private val dcHostUrls = SparseArray<String>().apply {
        put(3, "https://stat-dev.vendor.example/")
        put(2, "https://stat-test.vendor.example/")
        put(1, "https://stat-stg.vendor.example/")
        put(0, "https://stat.vendor.example/")
    }

    /**
     * Each read looks up the current environment, so a change in AppContext switches hosts without
     * resetting anything here.
     */
    val tspHostUrl: String get() = tspHostUrls[environment]
    val dcHostUrl: String get() = dcHostUrls[environment]
    val ekkoHostUrl: String get() = ekkoHostUrls[environment]

    val mobileOrDefault get() = AppContext.getMobile() ?: "mobile"
    val accessTokenOrEmpty get() = AppContext.getAccessToken() ?: ""

    val environment get() = AppContext.getEnv()

    val userLogFileName: String
        get() {
            // The hash is computed first but discarded when the user id is null or empty, so such
            // users share the name "default".
            val hash = CryptoUtils.shortHash("log${AppContext.getUserId()}")
            return if (TextUtils.isEmpty(AppContext.getUserId())) "default" else hash
        }
}
