package com.nio.lego.lib.image.parser

import com.nio.lego.lib.core.ext.readUnsignedShort
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream

/**
 * jpg 图片解析器
 */
class JpgImageParser : IImageParser {
    private val jpgSignature = 0xFFD8

    override fun matches(buffer: ByteArray): Boolean = buffer.size >= 2 && jpgSignature == buffer.readUnsignedShort()

    override fun getImageType() = ImageType.JPG

    /**
     * Walks the marker segments after SOI until a SOFn frame header, whose bytes 3..6 hold the
     * height and width (big-endian).
     */
    @Throws(IOException::class)
    override fun readDimensions(stream: InputStream, buffer: ByteArray): IntArray {
        val dimens = intArrayOf(getImageType().type, 0, 0)
        if (buffer.size < 2) return dimens
        val input = DataInputStream(SequenceInputStream(buffer.copyOfRange(2, buffer.size).inputStream(), stream))
        while (true) {
            var marker = input.readUnsignedByte()
            if (marker != 0xFF) return dimens
            while (marker == 0xFF) marker = input.readUnsignedByte()
            if (marker == 0xD9 || marker == 0xDA) return dimens
            if (marker == 0x01 || marker in 0xD0..0xD7) continue
            val length = input.readUnsignedShort()
            if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                input.readUnsignedByte()
                dimens[2] = input.readUnsignedShort()
                dimens[1] = input.readUnsignedShort()
                return dimens
            }
            input.skipBytes(length - 2)
        }
    }
}
