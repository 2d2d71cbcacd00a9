/*
 * Matches any RIFF file and only checks that the form type is WEBP while reading dimensions. It
 * does not parse chunks itself; it rebuilds the whole file in memory and lets BitmapFactory decode
 * just the bounds.
 */
package com.nio.lego.lib.image.parser

import android.graphics.BitmapFactory
import com.nio.lego.lib.core.ext.readUnsignedInt
import com.nio.lego.lib.core.utils.IoUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.io.readBytes

/**
 * webp 图片解析器
 */
class WebpImageParser : IImageParser {
    private val riffMagic = 0x52494646L
    private val webpMagic = 0x57454250L
    private val chunkMarker = 0x565038L
    override fun matches(buffer: ByteArray): Boolean = riffMagic == buffer.readUnsignedInt()

    override fun getImageType() = ImageType.WEBP

    @Throws(IOException::class)
    override fun readDimensions(stream: InputStream, buffer: ByteArray): IntArray {
        val dimens = intArrayOf(getImageType().type, 0, 0)
        // The RIFF form type follows the 8 header bytes; any type other than WEBP is rejected.
        val formType = ByteArray(4)
        // readFully throws EOFException if fewer than four bytes remain, so truncated input fails
        // here.
        DataInputStream(stream).readFully(formType)
        if (webpMagic != formType.readUnsignedInt()) throw IOException("RIFF form is not WEBP")
        val bos = ByteArrayOutputStream()
        // Writing buffer and formType first restores the bytes already taken from the stream, so
        // the decoder sees the file from its start.
        bos.write(buffer)
        bos.write(formType)
        bos.write(stream.readBytes())
        val buff: ByteArray = bos.toByteArray()
        val bis = ByteArrayInputStream(buff)
        val bfo = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. If decoding
        // fails, both stay at -1, and that is what gets returned.
        bfo.inJustDecodeBounds = true
        BitmapFactory.decodeStream(bis, null, bfo)
        dimens[1] = bfo.outWidth
        dimens[2] = bfo.outHeight
        IoUtils.closeQuietly(bos)
        IoUtils.closeQuietly(bis)
        return dimens
    }
}
