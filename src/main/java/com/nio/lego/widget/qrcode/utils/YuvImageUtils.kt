package com.nio.lego.widget.qrcode.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

/**
 * Writes NV21 into bytes: the Y plane first, then V and U interleaved. channelOffset must equal
 * the Y byte count, so V lands at channelOffset and U one byte after it.
 */
private fun Image.copyPlanesInto(bytes: ByteArray, channelOffset: Int) {
  val format = format
  val crop = cropRect
  val planes = planes
  planes.forEachIndexed { planeIndex, plane ->
    var outputChannel: Int
    val outputStride: Int
    // Y goes first; NV21 then interleaves V (plane 2) before U (plane 1)
    when (planeIndex) {
      0 -> {
        outputChannel = 0
        outputStride = 1
      }
      1 -> {
        outputChannel = channelOffset + 1
        outputStride = 2
      }
      2 -> {
        outputChannel = channelOffset
        outputStride = 2
      }
      else -> return@forEachIndexed
    }

    val buffer = plane.buffer
    val rowStride = plane.rowStride
    val pixelStride = plane.pixelStride

    // The chroma planes are subsampled by 2 in both directions
    val planeCrop = if (planeIndex == 0) {
      crop
    } else {
      // Integer halving, so an odd crop edge rounds down on chroma planes.
      Rect(crop.left / 2, crop.top / 2, crop.right / 2, crop.bottom / 2)
    }

    val planeWidth = planeCrop.width()
    val planeHeight = planeCrop.height()

    val rowBuffer = ByteArray(plane.rowStride)

    // Size of a full row of the input buffer starting at the cropped offset
    val length = if (pixelStride == 1 && outputStride == 1) {
      planeWidth
    } else {
      // Take into account the padding between pixels if this is a pixel plane
      (planeWidth - 1) * pixelStride + 1
    }

    for (row in 0 until planeHeight) {
      // Move buffer to the beginning of the cropped row
      buffer.position((planeCrop.top + row) * rowStride + planeCrop.left * pixelStride)

      if (pixelStride == 1 && outputStride == 1) {
        // When there is a single stride value for pixel and output
        // we can just copy the entire row in a single step
        buffer.get(bytes, outputChannel, length)
        outputChannel += length
      } else {
        // When either pixel or output have a stride > 1 we must copy
        // pixel by pixel
        buffer.get(rowBuffer, 0, length)
        for (col in 0 until planeWidth) {
          bytes[outputChannel] = rowBuffer[col * pixelStride]
          outputChannel += outputStride
        }
      }
    }
  }
}

private fun YuvImage.yuvToBitmap(): Bitmap? {
  val outputStream = ByteArrayOutputStream()
  // BitmapFactory cannot decode raw NV21, so the frame goes through a quality-100 JPEG. A failed
  // compress returns null.
  if (!compressToJpeg(Rect(0, 0, width, height), 100, outputStream)) return null
  val imageBytes = outputStream.toByteArray()
  return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

/**
 * Returns null for a null image or any exception during conversion.
 */
fun Image?.imageToBitmap(): Bitmap? {
  if (this == null) return null
  try {
    val imageBytes = imageToYuvBytes()
    return YuvImage(imageBytes, ImageFormat.NV21, width, height, null).yuvToBitmap()
  } catch (e: Exception) {
    e.printStackTrace()
    return null
  }
}

private fun Image?.imageToYuvBytes(): ByteArray? {
  var imageBytes: ByteArray? = null
  val crop = this?.cropRect
  if (this != null && crop != null) {
    val imagePixels = crop.width() * crop.height()
    // YUV_420_888 reports 12 bits per pixel. A 640x480 crop gives 460800 bytes: 307200 for Y and
    // 153600 for chroma.
    imageBytes = ByteArray(ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * imagePixels / 8)
    copyPlanesInto(imageBytes, imagePixels)
  }
  return imageBytes
}
