/*
 * Stream helpers: close while swallowing IOException, copy in 4 KB chunks, and write a whole
 * stream to a file.
 */
package com.nio.lego.lib.core.utils

import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object IoUtils {
    private const val BUFFER_SIZE = 1024 * 4

    /**
     * 关闭流，异常时打印堆栈
     *
     * @param closeable 需要关闭的对象
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 输入流复制到输出流
     *
     * @param inStream  输入流
     * @param outStream 输出流
     */
    @Throws(IOException::class)
    fun copy(inStream: InputStream, outStream: OutputStream) {
        val buffer = ByteArray(BUFFER_SIZE)
        var readed: Int
        // read() may return fewer than 4096 bytes, so only that count is written. Neither stream
        // is closed here; the caller owns both.
        while (inStream.read(buffer).also { readed = it } != -1) {
            outStream.write(buffer, 0, readed)
        }
    }

    /**
     * 将流写入文件
     *
     * @param file 文件
     * @param stream 输入流
     * @param append 是否追加
     */
    fun writeStreamToFile(file: File?, stream: InputStream?, append: Boolean): Boolean {
        //调用CreateOrExistsFile函数来创建文件
        if (!FileUtils.createOrExistsFile(file) || stream == null) return false
        // Reached only once the file exists and the stream is non-null. The earlier false return
        // does not close the stream.
        var os: OutputStream? = null
        return try {
            // With append false, an existing file is truncated first.
            os = BufferedOutputStream(FileOutputStream(file, append))
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val readed = stream.read(buffer, 0, BUFFER_SIZE)
                if (readed != -1) {
                    os.write(buffer, 0, readed)
                } else {
                    break
                }
            }
            os.flush()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // On both success and IOException, the input stream and the file stream are closed, so
            // the caller's stream is consumed.
            closeQuietly(stream)
            closeQuietly(os)
        }
    }

}
