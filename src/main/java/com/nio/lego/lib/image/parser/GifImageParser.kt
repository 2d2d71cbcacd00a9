/*
 * Recognises GIF data by its leading 24-bit signature and reads width and height as two 2-byte
 * header fields. The result is [type, width, height], with both sizes zero when the buffer is
 * empty.
 */
package com.nio.lego.lib.image.parser

import com.nio.lego.lib.core.ext.readUnsignedInt24
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * gif 图片解析器
 */
class GifImageParser : IImageParser {
    private val gifSignature = 0x474946L

    override fun matches(buffer: ByteArray): Boolean = gifSignature == buffer.readUnsignedInt24()

    override fun getImageType() = ImageType.GIF

    @Throws(IOException::class)
    override fun readDimensions(stream: InputStream, buffer: ByteArray): IntArray {
        var dimens = intArrayOf(getImageType().type, 0, 0)
        if (buffer.isEmpty()) return dimens
        val head = ByteArrayUtils.readHeaderBytes(stream, buffer, 6, 4)
        val suffix = byteArrayOf(0, 0)
        // Two zero bytes are put before the reversed 2-byte field to make the four bytes
        // ByteBuffer.int needs, so the result stays in 0..65535. For example, reversed bytes 01 40
        // become 00 00 01 40, which is 320.
        val width = ByteArrayUtils.concat(suffix, ByteArrayUtils.reverse(ByteArrayUtils.copyRange(head, 0, 2)))
        val height = ByteArrayUtils.concat(suffix, ByteArrayUtils.reverse(ByteArrayUtils.copyRange(head, 2, 2)))
        dimens[1] = ByteBuffer.wrap(width).int
        dimens[2] = ByteBuffer.wrap(height).int
        return dimens

    }
}
