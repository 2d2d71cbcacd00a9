package com.nio.lego.lib.image.parser.cache

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * 解析结果的磁盘缓存：每个 key 的第 i 个值存为文件 "key.i"，编辑写入临时文件，commit 后生效；
 * flush 时按最近使用时间淘汰，使总大小不超过 maxSize
 */
class DiskLruCache private constructor(
    private val directory: File,
    private val valueCount: Int,
    private val maxSize: Long
) {
    companion object {
        @Throws(IOException::class)
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskLruCache {
            require(valueCount > 0 && maxSize > 0)
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("cannot create $directory")
            return DiskLruCache(directory, valueCount, maxSize)
        }
    }

    class Snapshot internal constructor(private val files: List<File>) {
        @Throws(IOException::class)
        fun getInputStream(index: Int): InputStream = FileInputStream(files[index])
    }

    inner class Editor internal constructor(private val key: String) {
        @Throws(IOException::class)
        fun newOutputStream(index: Int): OutputStream = FileOutputStream(tmpFile(key, index))

        @Throws(IOException::class)
        fun commit() {
            synchronized(this@DiskLruCache) {
                for (i in 0 until valueCount) {
                    val tmp = tmpFile(key, i)
                    if (tmp.exists() && !tmp.renameTo(cleanFile(key, i))) throw IOException("commit failed: $key")
                }
            }
        }
    }

    @Synchronized
    fun get(key: String): Snapshot? {
        val files = (0 until valueCount).map { cleanFile(key, it) }
        if (files.any { !it.isFile }) return null
        val now = System.currentTimeMillis()
        files.forEach { it.setLastModified(now) }
        return Snapshot(files)
    }

    fun edit(key: String): Editor? = Editor(key)

    @Synchronized
    fun flush() {
        val files = directory.listFiles { f -> f.isFile && !f.name.endsWith(".tmp") }?.sortedBy { it.lastModified() } ?: return
        var size = files.sumOf { it.length() }
        for (f in files) {
            if (size <= maxSize) break
            size -= f.length()
            f.delete()
        }
    }

    private fun cleanFile(key: String, index: Int) = File(directory, "$key.$index")

    private fun tmpFile(key: String, index: Int) = File(directory, "$key.$index.tmp")
}
