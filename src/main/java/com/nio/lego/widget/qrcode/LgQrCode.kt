/*
 * Builds QR code bitmaps with ZXing, either returning them or writing them as PNG files with an
 * optional centered logo, reads QR codes from bitmaps, and starts the scanning screens. Decoding
 * first passes a converted zbar Image to QrCodeDecoder and only falls back to the HMS scan kit
 * when that text is empty. Scanning starts either through the startScan helpers, which all route
 * through startCapture with a request code, or through the ActivityResult API, where
 * registerForFragment or registerForActivity wrap StartActivityContract in an LgQrCodeLauncher.
 * Either way the scanned text is read from RESULT_EXTRA.
 */
package com.nio.lego.widget.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.qrcode.activity.QrCodeCaptureActivity
import com.nio.lego.widget.qrcode.activity.QrCodeCaptureHdActivity
import com.nio.lego.widget.qrcode.core.Result
import com.nio.lego.widget.qrcode.utils.QrCodeDecoder
import com.yanzhenjie.zbar.Image
import java.io.FileOutputStream
import java.io.IOException
import java.util.EnumMap
import java.util.HashMap

object LgQrCode {
    const val REQUEST_CODE_EXTRA = "request_code"
    const val INTENT_EXTRA = "intent"
    const val RESULT_EXTRA = "result"

    /**
     * Pixel-count ceiling used by decodeQrCode, read once when the object is first used; the
     * default is 1400 * 10 * 1000 = 14,000,000 pixels, and toInt truncates any fraction from the
     * test value.
     */
    private var maxResolution = LgABTestHelper.getDouble(
        "nio-app-device",
        "lg_qrcode_max_resolution",
        1400 * 10 * 1000.0
    ).toInt()

    /**
     * Same as saveQrCodeWithMargin with a fixed quiet-zone margin of 4 modules.
     */
    @JvmStatic
    fun saveColoredQrCode(
        content: String?,
        width: Int,
        height: Int,
        @ColorInt color: Int,
        logoBitmap: Bitmap?,
        path: String
    ) = saveQrCodeWithMargin(content, width, height, color, 4, logoBitmap, path)

    /**
     * Returns true only when PNG compression into path succeeds; null or empty content, a
     * WriterException or an IOException all give false, while other exceptions reach the caller.
     */
    @JvmStatic
    fun saveQrCodeWithMargin(
        content: String?,
        width: Int,
        height: Int,
        @ColorInt color: Int,
        margin: Int,
        logoBitmap: Bitmap?,
        path: String
    ): Boolean {
        try {
            if (null == content || "" == content) {
                return false
            }
            val hints: MutableMap<EncodeHintType, Any> = HashMap()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            // H is the highest correction level, which helps the code still scan when the logo
            // hides its center.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = margin
            val bitMatrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, width, height, hints
            )
            // Row-major buffer: with width 200, the module at x 5, y 2 lands at index 2 * 200 + 5
            // = 405; set modules become opaque black and clear ones take the given color.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix[x, y]) {
                        pixels[y * width + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * width + x] = color
                    }
                }
            }
            var bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            // overlay can return null, in which case the null check below makes the method return
            // false without writing a file.
            logoBitmap?.let { bitmap = overlay(bitmap, logoBitmap) }
            return bitmap?.let { bmp ->
                FileOutputStream(path).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } == true
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun saveQrCodeWithLogo(
        content: String?,
        width: Int,
        height: Int,
        logoBitmap: Bitmap?,
        path: String
    ) = saveColoredQrCode(content, width, height, Color.WHITE, logoBitmap, path)

    /**
     * Draws second over the center of first, scaled so its width is one fifth of first's: first
     * 500 wide and a logo 200 wide give scale 500 / 5 / 200 = 0.5, so the logo appears 100 wide. A
     * null or zero-sized first gives null, a null or zero-sized second returns first unchanged,
     * and a drawing exception gives null.
     */
    private fun overlay(first: Bitmap?, second: Bitmap?): Bitmap? {
        if (first == null) {
            return null
        }
        if (second == null) {
            return first
        }
        val w1 = first.width
        val h1 = first.height
        val w2 = second.width
        val h2 = second.height
        if (w1 == 0 || h1 == 0) {
            return null
        }
        if (w2 == 0 || h2 == 0) {
            return first
        }
        val scaleSize = w1 * 1.0f / 5 / w2
        var bitmap: Bitmap? = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap!!)
            canvas.drawBitmap(first, 0f, 0f, null)
            // Scaling around the canvas center while drawing the logo at the centered unscaled
            // offset keeps the logo's center on the canvas center after scaling.
            canvas.scale(scaleSize, scaleSize, (w1 / 2).toFloat(), (h1 / 2).toFloat())
            canvas.drawBitmap(second, ((w1 - w2) / 2).toFloat(), ((h1 - h2) / 2).toFloat(), null)
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            bitmap = null
            e.stackTrace
        }
        return bitmap
    }

    private fun createDecoder(): QrCodeDecoder {
        return QrCodeDecoder()
    }

    /**
     * Null for a null intent or one without RESULT_EXTRA.
     */
    @JvmStatic
    fun getResultFromIntent(intent: Intent?): String? {
        return intent?.getStringExtra(LgQrCode.RESULT_EXTRA)
    }

    /**
     * With a target class and an activity, the capture screen starts without a result, carrying a
     * nested intent for the target under INTENT_EXTRA that holds requestCode under
     * REQUEST_CODE_EXTRA plus the bundle. Otherwise the bundle goes on the capture intent itself,
     * which starts for a result from the activity or else from the fragment. A fragment with no
     * activity returns without starting anything.
     */
    private fun startCapture(
        activity: Activity?, fragment: Fragment?, targetActivityClazz: Class<*>?, requestCode: Int,
        bundle: Bundle?, useHdCamera: Boolean
    ) {
        val intent = Intent()
        val captureActivity = if (useHdCamera) {
            QrCodeCaptureHdActivity::class.java
        } else {
            QrCodeCaptureActivity::class.java
        }
        if (null != activity) {
            intent.setClass(activity, captureActivity)
        } else if (null != fragment) {
            if (null == fragment.activity) {
                return
            }
            intent.setClass(fragment.requireActivity(), captureActivity)
        }
        if (null != targetActivityClazz && null != activity) {
            val args = Intent()
            args.setClass(activity, targetActivityClazz)
            args.putExtra(REQUEST_CODE_EXTRA, requestCode)
            if (null != bundle) {
                args.putExtras(bundle)
            }
            intent.putExtra(INTENT_EXTRA, args)
            activity.startActivity(intent)
        } else {
            if (null != bundle) {
                intent.putExtras(bundle)
            }
            if (null != activity) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment?.let {
                    if (it.activity != null) {
                        it.startActivityForResult(intent, requestCode)
                    }
                }
            }
        }
    }

    /**
     * White background with a 4-module margin.
     */
    @Throws(WriterException::class)
    fun createQrBitmap(contents: String, size: Int) = createQrBitmapWithColor(contents, size, Color.WHITE)

    @Throws(WriterException::class)
    fun createQrBitmapWithColor(contents: String, size: Int, @ColorInt color: Int): Bitmap {
        return createQrBitmapWithMargin(contents, size, color, 4)
    }

    /**
     * No error-correction hint is set here, so ZXing's default level applies. The bitmap takes the
     * matrix size, which ZXing can make larger than size when the code needs more modules than
     * size pixels.
     */
    @Throws(WriterException::class)
    fun createQrBitmapWithMargin(contents: String, size: Int, @ColorInt color: Int, margin: Int): Bitmap {
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hints[EncodeHintType.MARGIN] = margin

        val result = QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints)
        // RGB_565 stores no alpha, so a transparent background needs ARGB_8888; any other color
        // uses the smaller RGB_565 format.
        val bitmap = Bitmap.createBitmap(result.width, result.height,
            if (color == Color.TRANSPARENT) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        for (j in 0 until result.width) {
            for (jj in 0 until result.height) {
                bitmap.setPixel(j, jj, if (result.get(j, jj)) Color.BLACK else color)
            }
        }
        return bitmap
    }

    /**
     * Follows the ActivityResult API rule that registration happens before the fragment reaches
     * STARTED; the callback receives the text parsed by StartActivityContract.
     */
    fun registerForFragment(fragment: Fragment, callback: ActivityResultCallback<String>): LgQrCodeLauncher {
        val launch = fragment.registerForActivityResult(StartActivityContract(), callback)
        return LgQrCodeLauncher(launch)
    }

    /**
     * Same as registerForFragment, registered on the activity, with the same timing rule.
     */
    fun registerForActivity(activity: FragmentActivity, callback: ActivityResultCallback<String>): LgQrCodeLauncher {
        val launch = activity.registerForActivityResult(StartActivityContract(), callback)
        return LgQrCodeLauncher(launch)
    }

    /**
     * Returns null for a null bitmap or one above maxResolution; a 4000 x 4000 bitmap has
     * 16,000,000 pixels, above the default 14,000,000, so it is rejected before any pixel copy.
     */
    fun decodeQrCode(bitmap: Bitmap?): String? {
        bitmap ?: return null
        val width = bitmap.width
        val height = bitmap.height
        val dataSize = width * height
        // exceed the internal max resolution
        if (dataSize > maxResolution) {
            return null
        }

        // The ARGB pixels are copied into an RGB4 Image and converted to Y800, and that converted
        // data goes to QrCodeDecoder with the original width and height.
        val bmp = Image(width, height, "RGB4")
        val data = IntArray(dataSize)
        bitmap.getPixels(data, 0, width, 0, 0, width, height)
        bmp.setData(data)
        val input: Image = bmp.convert("Y800")
        val qrResult = createDecoder().decode(input.data, width, height, null)
        if (!TextUtils.isEmpty(qrResult)) {
            // The Result wrapper is filled and read back at once, so the returned text equals
            // qrResult.
            val result = Result()
            result.text = qrResult
            return result.text
        } else {
            // Fallback runs HMS photo-mode decoding for QR and DataMatrix types on the original
            // bitmap, using only the first hit; a missing, empty or blank result gives null.
            val options = HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
                .setPhotoMode(true)
                .create()
            val hmsScans = ScanUtil.decodeWithBitmap(AppContext.getApp(), bitmap, options)
            if (hmsScans != null && hmsScans.isNotEmpty()) {
                val result = hmsScans[0].showResult
                LgQrCodeLog.log.i("HMS + result hms :: $result")
                if (!result.isNullOrBlank()) {
                    val rSult = Result()
                    rSult.text = result
                    return rSult.text
                }
            }
            return null
        }
    }

    /**
     * A null logger is ignored and keeps the current one; the logger set here is the one the HMS
     * fallback logs through.
     */
    fun setLogger(customLogger: LgLog?) {
        if (null != customLogger) {
            LgQrCodeLog.log = customLogger
        }
    }

    /**
     * Pass a null target class to get a plain startActivityForResult on the capture screen instead
     * of forwarding.
     */
    fun startScanActivity(srcActivity: Activity?, targetActivityClass: Class<*>?, requestCode: Int) {
        startCapture(srcActivity, null, targetActivityClass, requestCode, null, false)
    }

    fun startScanActivityWithBundle(
        srcActivity: Activity?, targetActivityClass: Class<*>?, requestCode: Int, args: Bundle?
    ) {
        startCapture(srcActivity, null, targetActivityClass, requestCode, args, false)
    }

    fun startScanForResult(activity: Activity?, requestCode: Int) {
        startCapture(activity, null, null, requestCode, null, false)
    }

    fun startScanForResultWithBundle(activity: Activity?, requestCode: Int, args: Bundle?) {
        startCapture(activity, null, null, requestCode, args, false)
    }

    /**
     * Targets always go through startActivityForResult on the fragment, since startCapture only
     * forwards when an activity is passed.
     */
    fun startScanFromFragment(fragment: Fragment?, requestCode: Int) {
        startCapture(null, fragment, null, requestCode, null, false)
    }

    fun startScanFromFragmentWithBundle(fragment: Fragment?, requestCode: Int, args: Bundle?) {
        startCapture(null, fragment, null, requestCode, args, false)
    }

    /**
     * HD variants open QrCodeCaptureHdActivity and take no bundle.
     */
    fun startHdScanForResult(activity: Activity?, requestCode: Int) {
        startCapture(activity, null, null, requestCode, null, true)
    }

    fun startHdScanFromFragment(fragment: Fragment?, requestCode: Int) {
        startCapture(null, fragment, null, requestCode, null, true)
    }

    /**
     * createIntent ignores its options and always opens QrCodeCaptureActivity; parseResult ignores
     * resultCode and yields null when the result intent is null or has no RESULT_EXTRA.
     */
    class StartActivityContract : ActivityResultContract<LgQrCodeOptions, String?>() {

        override fun createIntent(context: Context, input: LgQrCodeOptions?): Intent {
            return Intent(context, QrCodeCaptureActivity::class.java)
        }

        override fun parseResult(resultCode: Int, result: Intent?): String? {
            return result?.getStringExtra(LgQrCode.RESULT_EXTRA)
        }
    }
}
