/*
 * Stores config maps as JSON files under filesDir/config_files. Each file can have two sidecar
 * files, named by appending _expiration (an absolute expiry time in epoch milliseconds) and
 * _version (an integer) to its name. Every public operation except getFilePath holds one
 * ReentrantLock. Within the process, a file and its sidecars are therefore not changed while
 * another thread reads them. init must run before getInstance: it builds the single instance and
 * posts one sweep of expired files to the main looper 30 seconds later.
 */
package com.dranelix.android.analytics.database

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dranelix.android.analytics.util.NTLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class NTFileService(private val context: Context) {

    companion object {
        private const val TAG = "NTFileService"
        const val EXPIRATION_SUFFIX = "_expiration"
        const val VERSION_SUFFIX = "_version"

        /**
         * Delay between init and the one cleanup pass it posts; no further passes are scheduled by
         * this class.
         */
        const val CLEANUP_DELAY_MS = 30000L

        @Volatile
        private var instance: NTFileService? = null

        fun init(context: Application) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NTFileService(context)
                        instance?.scheduleCleanup()
                    }
                }
            }
        }

        /**
         * Throws instead of creating the instance lazily, because construction needs a Context
         * that only init receives.
         */
        fun getInstance(): NTFileService {
            if (instance == null) {
                throw IllegalStateException("NTFileService is not initialized. Call NTFileService.init(context) before using getInstance().")
            }
            return instance as NTFileService
        }
    }

    /**
     * Serializes file access across threads of this process only; other processes writing the same
     * directory are not covered.
     */
    private val lock = ReentrantLock()
    /**
     * Bound to the main looper, so the cleanup pass and its file I/O run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Creates the directory as a side effect and runs outside the lock. For example, "app.json"
     * maps to <filesDir>/config_files/app.json, and its sidecars become app.json_expiration and
     * app.json_version.
     */
    fun getFilePath(fileName: String): String {
        val configDir = File(context.filesDir, "config_files")
        if (!configDir.exists()) {
            configDir.mkdirs()
        }
        val file = File(configDir, fileName)
        return file.absolutePath
    }

    /**
     * Returns null when the file does not exist or an IOException is thrown while reading. The
     * version is null when the sidecar is missing or its text is not an integer, such as "2a".
     */
    fun readConfig(fileName: String): NTConfigData? {
        val filePath = getFilePath(fileName)
        val file = File(filePath)
        lock.withLock {
            try {
                if (file.exists()) {
                    val content = file.readText()
                    @Suppress("UNCHECKED_CAST")
                    val data = gson.fromJson(content, Map::class.java) as Map<String, String>
                    val versionFile = File(file.parentFile, "${file.name}$VERSION_SUFFIX")
                    val version = if (versionFile.exists()) versionFile.readText().toIntOrNull() else null
                    return NTConfigData(data, version)
                }
            } catch (e: IOException) {
                NTLog.printStackTrace(e)
            }
        }
        return null
    }

    fun writeConfig(fileName: String, content: Map<String, Any>, expire: Long = 0L, version: Int = 1): Boolean {
        val filePath = getFilePath(fileName)
        // Encoding happens before taking the lock, so the lock is held only for disk work.
        val jsonString = encodeData(content)
        lock.withLock {
            val fileObj = File(filePath)
            var fos: FileOutputStream? = null
            return try {
                // Opening the stream truncates any existing file, so the new JSON fully replaces
                // the old content.
                fos = FileOutputStream(fileObj)
                fos.write(jsonString.toByteArray(Charsets.UTF_8))
                // Example: expire = 60000 at currentTimeMillis 1,000,000 stores 1,060,000.
                if (expire > 0) {
                    val expiresAt = System.currentTimeMillis() + expire
                    val expirationFile = File(fileObj.parentFile, "${fileObj.name}$EXPIRATION_SUFFIX")
                    expirationFile.writeText(expiresAt.toString())
                } else {
                    // Removes any older expiry so that a rewrite without expire is not deleted
                    // later by the sweep.
                    File(fileObj.parentFile, "${fileObj.name}$EXPIRATION_SUFFIX").delete()
                }
                val versionFile = File(fileObj.parentFile, "${fileObj.name}$VERSION_SUFFIX")
                // Written on every call, so a rewrite without a version argument resets the
                // version to 1.
                versionFile.writeText(version.toString())
                true
            } catch (e: IOException) {
                NTLog.printStackTrace(e)
                false
            } finally {
                // Runs after the sidecar writes, so the main stream stays open until both sidecars
                // are handled.
                fos?.close()
            }
        }
    }

    fun cleanExpiredFiles() {
        val configDir = File(context.filesDir, "config_files")
        if (!configDir.exists() || !configDir.isDirectory) return

        lock.withLock {
            // Sidecar files are listed too. For a sidecar such as x_version, the probed
            // x_version_expiration normally does not exist, so the sidecar is skipped and only
            // removed together with its main file.
            configDir.listFiles()?.forEach { file ->
                val expirationFile = File(file.parentFile, "${file.name}$EXPIRATION_SUFFIX")
                if (expirationFile.exists()) {
                    // An expiration file with non-numeric text leaves that file and its sidecars
                    // in place.
                    val expirationTime = expirationFile.readText().toLongOrNull() ?: return@forEach
                    // Strict comparison: with expiresAt 1,060,000, a pass at exactly 1,060,000
                    // keeps the file and one at 1,060,001 deletes it.
                    if (System.currentTimeMillis() > expirationTime) {
                        val mainFile = File(file.parentFile, file.name)
                        val versionFile = File(file.parentFile, "${file.name}$VERSION_SUFFIX")
                        mainFile.delete() // Delete the main file
                        expirationFile.delete() // Delete the expiration file
                        versionFile.delete() // Delete the version file
                    }
                }
            }
        }
    }

    /**
     * The result reflects only the main file's deletion; missing sidecars are ignored.
     */
    fun removeFile(fileName: String): Boolean {
        val filePath = getFilePath(fileName)
        val file = File(filePath)
        lock.withLock {
            val expirationFile = File(file.parentFile, "${file.name}$EXPIRATION_SUFFIX")
            val versionFile = File(file.parentFile, "${file.name}$VERSION_SUFFIX")
            val deletedMainFile = file.delete() // Delete the main file
            expirationFile.delete() // Delete the expiration file
            versionFile.delete() // Delete the version file
            return deletedMainFile
        }
    }

    /**
     * Values are the raw sidecar text, not parsed. The result is an empty map when neither sidecar
     * exists, and has at most the keys "expiration" and "version".
     */
    fun readFileMetadata(fileName: String): Map<String, String> {
        val filePath = getFilePath(fileName)
        val file = File(filePath)
        val metadata = mutableMapOf<String, String>()
        lock.withLock {
            val expirationFile = File(file.parentFile, "${file.name}$EXPIRATION_SUFFIX")
            if (expirationFile.exists()) {
                metadata["expiration"] = expirationFile.readText()
            }
            val versionFile = File(file.parentFile, "${file.name}$VERSION_SUFFIX")
            if (versionFile.exists()) {
                metadata["version"] = versionFile.readText()
            }
        }
        return metadata
    }

    private fun getAppName(): String {
        return "nap"
    }

    private fun decodeData(data: String): Map<String, Any> {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(data, type)
    }

    private fun encodeData(data: Map<String, Any>): String {
        return gson.toJson(data)
    }

    /**
     * Called only from init, so the cleanup runs once per process.
     */
    private fun scheduleCleanup() {
        handler.postDelayed(cleanupRunnable, CLEANUP_DELAY_MS)
    }

    private val cleanupRunnable = Runnable {
        cleanExpiredFiles()
    }

    private val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(Map::class.java, MapDeserializer())
    }.create()
}
