/*
 * Finds the three-value IntArray of header-derived info for an image source by trying a memory
 * cache, then a disk cache, then decoding the stream itself. The one engine instance is private
 * and is handed out only inside the ImageParserTask objects that createTask builds, so callers
 * pass the task back into getImageInfo, getImageInfoAsync or getImageInfoByApm. Each path derives
 * a key from the source, calls lookupImageInfo, falls back to decodeFromStream, and stores fresh
 * results through cacheImageInfo. On disk, each key holds three 4-byte big-endian ints, written by
 * writeDiskInfo and read back by readDiskInfo.
 */
package com.nio.lego.lib.image.engine

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.IoUtils
import com.nio.lego.lib.image.apm.ImageApm
import com.nio.lego.lib.image.parser.BmpImageParser
import com.nio.lego.lib.image.parser.GifImageParser
import com.nio.lego.lib.image.parser.IImageParser
import com.nio.lego.lib.image.parser.ImageParserTask
import com.nio.lego.lib.image.parser.JpgImageParser
import com.nio.lego.lib.image.parser.PngImageParser
import com.nio.lego.lib.image.parser.WebpImageParser
import com.nio.lego.lib.image.parser.cache.DiskLruCache
import com.nio.lego.lib.image.parser.cache.MemoryCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Image parser engine: supports JPG / PNG / GIF / WebP / BMP
 *
 * Detect type by file header, dispatch to the matching parser.
 * Double cache: LruCache (memory) + DiskLruCache (disk).
 */
class ImageParserEngine private constructor() {

    val tag: String = "ImageParserEngine"

    /**
     * decodeFromStream checks these in list order and takes the first parser whose matches accepts
     * the header, so a header matched by two parsers goes to the earlier one.
     */
    private val parsers = mutableListOf<IImageParser>().apply {
        addAll(
            listOf(
                JpgImageParser(),
                PngImageParser(),
                GifImageParser(),
                WebpImageParser(),
                BmpImageParser()
            )
        )
    }

    // LRU memory cache
    private val memoryCache = MemoryCache(500)
    // Disk cache
    private var diskCache: DiskLruCache? = null

    /**
     * If resolving the cache directory or opening the cache throws, diskCache stays null,
     * readDiskInfo and writeDiskInfo do nothing, and only the memory cache is used.
     */
    init {
        try {
            val cacheDir = File(FileUtils.getExternalCachePath("image_parser"))
            // valueCount=1, maxSize=5MB
            diskCache = DiskLruCache.open(cacheDir, 1, 1, 5 * 1024 * 1024L)
        } catch (e: Throwable) {
            CoreLog.instance.logger.d(tag, e.toString())
        }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy builds the engine once even if several threads call createTask at the
         * same moment; the parser list, the caches and the disk open all happen on that first
         * call.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ImageParserEngine()
        }

        private val instance: ImageParserEngine
            get() = instanceLazy.value

        @JvmStatic
        fun createTask(source: String): ImageParserTask {
            return ImageParserTask(instance, source)
        }
    }

    /**
     * Get image info: memory → disk → decode.
     * When cache is enabled, result is written to memory and disk on miss.
     *
     * @return parsed info, or null
     */
    fun getImageInfo(parserTask: ImageParserTask): IntArray? {
        var result: IntArray? = null
        try {
            val source = parserTask.source
            // The key is the MD5 of the source, or the decimal string of source.hashCode() when
            // MD5 yields null or empty; the same key is used for both memory and disk.
            var key = CryptoUtils.md5(source)
            if (key.isNullOrEmpty()) {
                key = source.hashCode().toString()
            }
            // The task's cancelled flag is what turns on cache reads and writes; when it is false,
            // every call decodes and nothing is stored.
            val cacheEnabled = parserTask.cancelled

            result = lookupImageInfo(key, cacheEnabled)
            if (result == null) {
                result = decodeFromStream(parserTask)
                if (result != null) {
                    cacheImageInfo(key, result, cacheEnabled)
                }
            }
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so callers get null just as they would for a
            // source that cannot be parsed.
            CoreLog.instance.logger.d(tag, e.toString())
        }
        return result
    }

    /**
     * Get image info asynchronously. Three-level lookup: memory → disk → decode.
     *
     * @param parserTask Parse task
     * @param onResult Callback on Main thread, parsed info or null
     */
    fun getImageInfoAsync(parserTask: ImageParserTask, onResult: (IntArray?) -> Unit) {
        // Each call makes a new IO scope that is not tied to any lifecycle; the result, even null,
        // is then posted to a new Main scope so onResult runs on the main thread.
        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch {
            val result = getImageInfo(parserTask)
            val mainScope = CoroutineScope(Dispatchers.Main)
            mainScope.launch {
                onResult(result)
            }
        }
    }

    /**
     * Async logic with APM reporting.
     *
     * @param parserTask Parse task
     * @param onResult Optional callback on Main thread; params: imageInfo, isFromCache (true if from memory/disk cache, false otherwise)
     */
    fun getImageInfoByApm(
        parserTask: ImageParserTask,
        onResult: ((IntArray?, Boolean) -> Unit)? = null
    ) {
        // With APM off, no work runs and onResult is never called.
        if (!ImageApm.isEnabled) return
        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch {
            try {
                val source = parserTask.source
                var key = CryptoUtils.md5(source)
                if (key.isNullOrEmpty()) {
                    key = source.hashCode().toString()
                }
                val cacheEnabled = parserTask.cancelled

                var result = lookupImageInfo(key, cacheEnabled)
                // fromCache is fixed before any failure placeholder is stored, so a source first
                // cached as a failure reads back later as {0,0,0} with fromCache true.
                val fromCache = result != null
                if (result == null) {
                    result = decodeFromStream(parserTask)
                    if (result != null) {
                        cacheImageInfo(key, result, cacheEnabled)
                    }
                }

                val page = parserTask.page

                if (AppContext.isDebug()) {
                    CoreLog.instance.logger.info(
                        tag,
                        "ParserResult: ${result.contentToString()}  fromCache:$fromCache  source=$source page=$page"
                    )
                }

                // Caching {0,0,0} lets later calls for this key skip decoding; this task's
                // callback gets the placeholder rather than null.
                if (result == null) {
                    // Store a zero result for sources that could not be parsed
                    val fail = intArrayOf(0, 0, 0)
                    result = fail
                    cacheImageInfo(key, fail, cacheEnabled)
                } else if (!fromCache) {
                    val apmParams = mutableMapOf<String, String?>().apply {
                        put("sourceType", if (fromCache) "CACHE" else "REMOTE")
                        put("page", page)
                    }
                    // This reports only on fresh decodes, so a key is reported once while its
                    // cache entry lasts; the values at indexes 1 and 2 are passed on with the map.
                    ImageApm.engine?.shouldReport(source, result[1], result[2], 0, 0, 0, apmParams)
                }

                onResult?.let {
                    // Copying the var into a val gives the Main-thread lambda a fixed reference.
                    val imageInfo = result
                    CoroutineScope(Dispatchers.Main).launch { it(imageInfo, fromCache) }
                }

            } catch (e: Throwable) {
                CoreLog.instance.logger.d(tag, e.toString())
            }
        }
    }

    private fun lookupImageInfo(key: String, cacheEnabled: Boolean): IntArray? {
        if (!cacheEnabled) return null
        var result: IntArray? = null
        // A memory hit returns at once; a disk hit is copied up into memory so the next lookup for
        // that key skips the disk.
        memoryCache?.let { result = it.get(key) }
        if (result == null) {
            result = readDiskInfo(key)
            if (result != null) {
                memoryCache?.put(key, result!!)
            }
        }
        return result
    }

    private fun readDiskInfo(key: String): IntArray? {
        val cache = diskCache ?: return null
        var result: IntArray? = null
        var inputStream: InputStream? = null
        try {
            // A missing entry returns null; otherwise value slot 0 is expected to hold 12 bytes.
            val snapshot = cache.get(key) ?: return null
            inputStream = snapshot.getInputStream(0)
            val info = IntArray(3)
            result = info
            val buf = ByteArray(Int.SIZE_BYTES)
            for (i in 0 until 3) {
                val len = inputStream?.read(buf)
                // A short read makes this return null, so a truncated entry counts as a miss; the
                // finally block still closes the stream.
                if (len == null || len < Int.SIZE_BYTES) {
                    return null
                }
                // ByteBuffer reads big-endian by default, which matches writeDiskInfo, so the
                // bytes 0, 0, 1, 44 give 300.
                info[i] = ByteBuffer.wrap(buf).int
            }
        } catch (e: Throwable) {
            CoreLog.instance.logger.d(tag, e.toString())
        } finally {
            IoUtils.closeQuietly(inputStream)
        }
        return result
    }

    private fun decodeFromStream(task: ImageParserTask): IntArray? {
        var inputStream: InputStream? = null
        try {
            inputStream = task.inputProvider.openStream(task.source)
            if (inputStream == null) return null
            val header = ByteArray(8)
            // Up to 8 bytes are read, and the stream is left just past them; the chosen parser
            // gets both the header and that stream to read the rest.
            inputStream.read(header, 0, header.size)
            val parser = parsers.firstOrNull { it.matches(header) }
            if (parser != null) {
                return parser.readDimensions(inputStream, header)
            }
        } catch (e: Throwable) {
            CoreLog.instance.logger.d(tag, e.toString())
        } finally {
            IoUtils.closeQuietly(inputStream)
        }
        return null
    }

    private fun cacheImageInfo(key: String, info: IntArray, cacheEnabled: Boolean) {
        // This uses the same gate as lookupImageInfo, so a task that skips cache reads also skips
        // cache writes.
        if (!cacheEnabled) return
        memoryCache?.put(key, info)
        writeDiskInfo(key, info)
    }

    private fun writeDiskInfo(key: String, info: IntArray) {
        val cache = diskCache ?: return
        var outputStream: OutputStream? = null
        try {
            // A null editor ends the write without storing anything for this key.
            val editor = cache.edit(key) ?: return
            outputStream = editor.newOutputStream(0)
            // Each value is written big-endian, 4 bytes
            for (value in info) {
                // Shifts of 24, 16, 8 and 0 emit the bytes from most to least significant, so 300
                // (0x0000012C) becomes 0, 0, 1, 44, and three values take 12 bytes.
                for (shift in 24 downTo 0 step 8) {
                    outputStream?.write(value shr shift and 0xFF)
                }
            }
            // commit and flush both run before the finally block closes the stream, and any
            // exception from them is only logged.
            editor.commit()
            cache.flush()
        } catch (e: Throwable) {
            CoreLog.instance.logger.d(tag, e.toString())
        } finally {
            IoUtils.closeQuietly(outputStream)
        }
    }
}
