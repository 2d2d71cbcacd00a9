/*
 * Recognises BMP data by comparing the buffer's leading unsigned 16-bit value with a signature
 * constant, and reads width and height as two 4-byte header fields. The result is [type, width,
 * height], with both sizes zero when the buffer is empty.
 */
package com.nio.lego.lib.image.parser

import com.nio.lego.lib.core.ext.readUnsignedShort
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * bmp 图片解析器
 */
class BmpImageParser : IImageParser {
    private val bmpSignature = 0x424D

    override fun matches(buffer: ByteArray): Boolean = bmpSignature == buffer.readUnsignedShort()

    override fun getImageType() = ImageType.BMP

    @Throws(IOException::class)
    override fun readDimensions(stream: InputStream, buffer: ByteArray): IntArray {
        var dimens = intArrayOf(getImageType().type, 0, 0)
        if (buffer.isEmpty()) return dimens
        val head = ByteArrayUtils.readHeaderBytes(stream, buffer, 18, 8)
        val widthBytes = ByteArrayUtils.copyRange(head, 0, 4)
        val heightBytes = ByteArrayUtils.copyRange(head, 4, 4)
        val width = ByteArrayUtils.reverse(widthBytes)
        val height = ByteArrayUtils.reverse(heightBytes)
        // ByteBuffer reads big-endian by default, which is why the reversed copies are wrapped
        // here rather than the raw header slices.
        dimens[1] = ByteBuffer.wrap(width).int
        dimens[2] = ByteBuffer.wrap(height).int
        return dimens
    }
}
