/*
 * Recognises PNG data by its leading 32-bit signature and reads width and height as two big-endian
 * 4-byte header values. The result is [type, width, height], or zeros when the buffer is empty.
 */
package com.nio.lego.lib.image.parser

import com.nio.lego.lib.core.ext.readUnsignedInt
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * png 图片解析器
 */
class PngImageParser : IImageParser {

    private val pngSignature = 0x89504E47

    override fun matches(buffer: ByteArray): Boolean = pngSignature == buffer.readUnsignedInt()

    override fun getImageType() = ImageType.PNG

    @Throws(IOException::class)
    override fun readDimensions(stream: InputStream, buffer: ByteArray): IntArray {
        var dimens = intArrayOf(getImageType().type, 0, 0)
        if (buffer.isEmpty()) return dimens
        val head = ByteArrayUtils.readHeaderBytes(stream, buffer, 16, 8)
        dimens[1] = ByteBuffer.wrap(head, 0, 4).int
        // wrap with an offset sets the buffer's position there, so this reads head[4..7].
        dimens[2] = ByteBuffer.wrap(head, 4, 4).int
        return dimens
    }
}
