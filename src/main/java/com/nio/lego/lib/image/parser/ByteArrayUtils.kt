package com.nio.lego.lib.image.parser

import java.io.IOException
import java.io.InputStream
import kotlin.math.abs

object ByteArrayUtils {
    /**
     * Throws if offset + len is past source.size.
     */
    fun  copyRange(source: ByteArray, offset: Int, len:Int): ByteArray {
        val bytes = ByteArray(len)
        for (i in 0 until  len) {
            bytes[i] =source[offset+i]
        }
        return bytes
    }

    /**
     * 读取从 offset 开始的 len 个字节；已读入 buffer 的部分直接复用，其余从 stream 中读取
     */
    @Throws(IOException::class)
    fun readHeaderBytes(
        stream: InputStream, buffer: ByteArray, offset: Int, len: Int
    ): ByteArray {
        var merged = buffer
        // The stream is taken to sit just after the bytes already in buffer. When diff >= 0, the
        // range starts at or past the end of buffer, e.g. size 16 and offset 18 skips 2 bytes.
        val diff = offset - merged.size
        val header = if (diff >= 0){
            if (diff != 0) stream.skip(diff.toLong())
            ByteArray(len).also { stream.read(it, 0, len) }
        }else{
            // Here the range starts inside buffer and rest counts the bytes past its end, e.g.
            // size 20, offset 18, len 8 reads 6 more.
            val rest = len - abs(diff)
            if(rest > 0){
                val temp = ByteArray(rest).also { stream.read(it, 0, rest) }
                merged = concat(merged, temp)
            }
            copyRange(merged, offset, len)
        }
        return header
    }

    fun concat(b1: ByteArray, b2: ByteArray): ByteArray {
        val bytes = ByteArray(b1.size + b2.size)
        System.arraycopy(b1, 0, bytes, 0, b1.size)
        System.arraycopy(b2, 0, bytes, b1.size, b2.size)
        return bytes
    }


    /**
     * Reverses in place and returns the same array, so the caller's source changes too.
     */
    fun reverse(source: ByteArray): ByteArray {
        val len = source.size
        val mid = len shr 1
        var temp: Byte
        var j: Int
        for (i in 0 until mid) {
            j = len - 1 - i
            temp = source[i]
            source[i] = source[j]
            source[j] = temp
        }
        return source
    }
}
