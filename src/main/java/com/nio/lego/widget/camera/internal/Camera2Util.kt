/*
 * Helpers for a Camera2 capture flow: choosing an output size, copying a captured image into
 * bytes, measuring a pinch, naming a timestamped JPEG file and checking whether the orientations
 * swap width and height. chooseOptimalSize filters the supported sizes by area and aspect ratio
 * and returns the one with the lowest CompareBySimilarity score.
 */
package com.nio.lego.widget.camera.internal

import android.annotation.SuppressLint
import android.media.ImageReader
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.widget.camera.LgCameraLog
import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import kotlin.math.abs
import kotlin.math.sqrt

internal object Camera2Util {
    private const val logTag = "Camera2Util"

    /**
     * Gets aspect ratio of the image size.
     */
    private fun computeAspectRatio(width: Int, height: Int): Float {
        return aspectRatioOf(Size(width, height))
    }

    private fun aspectRatioOf(size: Size): Float {
        // Long side over short side, so orientation does not matter: 1920x1080 and 1080x1920 both
        // give about 1.78.
        return size.width.coerceAtLeast(size.height).toFloat() / size.width.coerceAtMost(size.height)
    }

    fun chooseOptimalSize(
        choices: Array<Size>, viewWidth: Int, viewHeight: Int, maxWidth: Int, maxHeight: Int
    ): Size {
        // When a user swaps a device, width and height will be also swapped
        var requiredWidth = viewWidth.coerceAtLeast(viewHeight)
        var requiredHeight = viewWidth.coerceAtMost(viewHeight)
        // An unmeasured view reports zero, so the maximum size stands in as the target.
        if (requiredWidth == 0 || requiredHeight == 0) {
            requiredWidth = maxWidth
            requiredHeight = maxHeight
        }

        val newChoices = ArrayList<Size>()
        for (option in choices) {
            // Keeps options no larger in area than the maximum whose width/height is within 0.3 of
            // the target. That ratio is taken as given, not long over short. Against 1920x1080
            // (1.78), 1280x720 passes and 1440x1080 (1.33) fails.
            if (option.width * option.height <= maxWidth * maxHeight && abs(
                    (option.width / option.height.toDouble() - requiredWidth / requiredHeight.toDouble())
                ) <= 0.3f
            ) {
                newChoices.add(option)
                LgCameraLog.log.info(
                    logTag,
                    "Camera option: $option"
                )
            }
        }

        // With no aspect match, the first option in array order that fits the area is used alone.
        // If none fits, indexing the empty list throws IndexOutOfBoundsException.
        if (newChoices.isEmpty()) {
            val supportedChoices = ArrayList<Size>()
            for (option in choices) {
                if (option.width * option.height <= maxWidth * maxHeight) {
                    supportedChoices.add(option)
                }
            }
            newChoices.add(supportedChoices[0])
        }

        return Collections.min(newChoices, CompareBySimilarity(requiredWidth, requiredHeight))
    }

    /**
     * The score is the distance of the area ratio from 1 plus the distance of the aspect-ratio
     * quotient from 1, and lower is closer. Against 1920x1080, 1280x720 scores about 0.56 and
     * 1920x1080 scores 0.
     */
    class CompareBySimilarity(val width: Int, val height: Int) : Comparator<Size>, Serializable {
        private fun similarityScore(size: Size): Double {
            val sizeRatio = size.width * size.height / (width * height).toDouble()
            val ratioScore = abs(sizeRatio - 1)
            val aspectScore = abs(aspectRatioOf(size) / computeAspectRatio(width, height) - 1)
            return ratioScore + aspectScore
        }

        override fun compare(size1: Size, size2: Size): Int {
            val factor = 1_000
            // Score differences are scaled by 1000 and truncated, so gaps under 0.001 compare
            // equal and Collections.min keeps the earlier size.
            return ((similarityScore(size1) - similarityScore(size2)) * factor).toInt()
        }
    }

    /**
     * Returns a byte array holding all planes of the latest image of an [ImageReader].
     *
     * @param reader Capture result reader
     * @return Byte array of all image planes
     */
    fun readImageBytes(reader: ImageReader): ByteArray {
        val image = reader.acquireLatestImage()
        // Planes are appended in order. put drains each plane buffer, so the sizes are summed
        // first. Closing the image afterwards lets the reader hand out further images.
        val byteSize = image.planes.sumOf { it.buffer.remaining() }
        val totalBuffer = ByteBuffer.allocate(byteSize)
        image.planes.forEach { plane ->
            totalBuffer.put(plane.buffer)
        }
        image.close()
        return totalBuffer.array()
    }

    /**
     * Needs at least two pointers. Pointers 300 px apart on x and 400 px apart on y give 500 times
     * previewSize.
     */
    fun getPinchDistance(event: MotionEvent, previewSize: Float): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return (sqrt((x * x + y * y).toDouble()) * previewSize).toFloat()
    }

    fun createImageFile(): File? {
        val rootDir = File(FileUtils.getExternalFilesPath(""))
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            LgCameraLog.log.error(logTag, "failed to create directory")
            return null
        }

        @SuppressLint("SimpleDateFormat")
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss_" + Calendar.getInstance()[Calendar.MILLISECOND]).format(
            Date()
        )
        return File(rootDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }

    /**
     * True when sensor and display are a quarter turn apart, for example ROTATION_0 with sensor
     * 90. Unknown rotations log a warning and give false.
     */
    fun isAspectRatioSwapped(displayRotation: Int, sensorOrientation: Int): Boolean {
        return when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                sensorOrientation == 90 || sensorOrientation == 270
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                sensorOrientation == 0 || sensorOrientation == 180
            }
            else -> {
                LgCameraLog.log.warn(
                    logTag,
                    "Display rotation is invalid: $displayRotation"
                )
                false
            }
        }
    }
}
